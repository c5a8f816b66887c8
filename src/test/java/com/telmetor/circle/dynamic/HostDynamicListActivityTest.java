/*
 * Opens a host's page as a second user and checks the header built from the host's profile, the
 * list of the host's dynamics, and that a dynamic's row opens its comments. Data comes from
 * Fixture helpers: the host opens one activity and posts one dynamic, and sex is written straight
 * into the stored user. The server is started inside the test, and tearDown stops it before
 * logging out.
 */
package com.telmetor.circle.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.active.Fixture;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host's page: a header about the host and the host's dynamics, each opening its comments. */
@RunWith(RobolectricTestRunner.class)
public class HostDynamicListActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void showsTheHostAndTheHostsDynamics() throws Exception {
        server = AppRun.startBackend();
        String wang = Fixture.user(server, "13800000101", "老王");
        Fixture.user(server, "13800000102", "小李");
        // Setting sex on the stored user is what makes the header read "老王，男".
        server.store().userByMobile("13800000101").sex = 1;
        Fixture.open(server, "13800000101", "西湖徒步", 30.25, 120.15);
        // The content is URL-encoded because Fixture.post takes a raw form body.
        Fixture.post(server, "13800000101", "dynamic/doDynamic", "content=" + java.net.URLEncoder.encode("今天爬山", "UTF-8"));
        // The page is viewed while signed in as the second user, not as the host.
        Fixture.logIn(server, "13800000102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostDynamicListActivity.class)
                .putExtra("hostUserId", wang).putExtra("hostUsername", "老王");
        HostDynamicListActivity page = Robolectric.buildActivity(HostDynamicListActivity.class, intent).setup().get();
        ListView rows = page.findViewById(R.id.listview);
        TextView count = page.findViewById(R.id.hostNumTv);
        // The adapter counts 2 for a single posted dynamic; position 1 is the dynamic's row, which
        // the click below relies on. Waiting on the count text as well makes sure the header
        // request has also returned.
        AppRun.waitFor(() -> rows.getAdapter().getCount() == 2 && count.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count.getText().toString());
        assertEquals("老王，男", ((TextView) page.findViewById(R.id.hostuserInfoTv)).getText().toString());
        assertEquals("有理想的地方，地狱都是天堂", ((TextView) page.findViewById(R.id.signatureTv)).getText().toString());
        assertTrue(AppRun.texts(page).contains("今天爬山"));

        // Tapping the dynamic's row must start the comment list screen.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent comments = AppRun.nextStarted();
        assertEquals(DynamicCommentListActivity.class.getName(), comments.getComponent().getClassName());
    }
}
