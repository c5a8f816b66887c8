package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J26 activity detail, J27 sign up, J29 quit, J30 cancel, J34 location. */
@RunWith(RobolectricTestRunner.class)
public class ActiveInfoDetailActivityTest {
    static final String HOST = "13800000011", ME = "13800000012";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, HOST, "老王");
        Fixture.user(server, ME, "小李");
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    static ActiveInfoDetailActivity open(String activeId, String auditStatus) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoDetailActivity.class)
                .putExtra("activeId", activeId).putExtra("auditStatus", auditStatus);
        ActiveInfoDetailActivity detail = Robolectric.buildActivity(ActiveInfoDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.activeTitleTv);
        AppRun.waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    static String button(ActiveInfoDetailActivity detail) {
        return ((Button) detail.findViewById(R.id.joinActiveBtn)).getText().toString();
    }

    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    static void waitToast(String text) throws InterruptedException {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheActivityAndAFreeSignUpJoinsAtOnce() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        assertTrue(AppRun.texts(detail).containsAll(java.util.List.of("西湖徒步", "西湖", "西湖徒步，欢迎参加",
                "1人成局，最多10人报名，已有1人报名", "老王", "报名")));

        detail.findViewById(R.id.joinActiveBtn).performClick();
        waitToast("报名成功，请记得及时参与");
        assertEquals("申请退出", button(detail));
        assertTrue(server.store().activities().get(0).members.containsKey(server.store().userByMobile(ME).userId));
    }
}
