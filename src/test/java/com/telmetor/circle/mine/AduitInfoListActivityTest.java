/*
 * Seeds the backend with two witness members and an application that names both, then walks the
 * first witness's audit list. The list has three tabs, each backed by a fragment and tallied by
 * audits(). Opening the first row starts the detail screen, and its approve button records an
 * approved audit under that witness and finishes. The tabs are then polled until tab 2 is empty
 * and tabs 0 and 1 each show the application. A second detail screen built from the same intent
 * checks that the reject button no longer acts once the audit is decided.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.bean.AuditInfo;
import com.zenvitec.bean.User;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A witness sees the applications naming them, opens one and approves it; every tab shows the decision. */
@RunWith(RobolectricTestRunner.class)
public class AduitInfoListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Counts only rows whose item is an AuditInfo, so rows of any other type add nothing to the
     * tally. get(tab) throws if the pager has not yet created that tab's fragment, which is why
     * callers for tab 2 first check that three fragments exist.
     */
    private static int audits(AduitInfoListActivity list, int tab) {
        Fragment fragment = list.getSupportFragmentManager().getFragments().get(tab);
        ListAdapter rows = ((ListView) fragment.getView().findViewById(R.id.listview)).getAdapter();
        int n = 0;
        for (int i = 0; i < rows.getCount(); i++) {
            n += rows.getItem(i) instanceof AuditInfo ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aWitnessApprovesAnApplication() throws Exception {
        // Only the first witness logs in, so the list and the approval both act as this member.
        User witness = Member.login(server, "13800000071");
        Member.user(server, "13800000072");
        // Posted as the logged-in witness, this creates one application with 13800000071 and
        // 13800000072 as first and second witness, sex 1 and a monthly salary of 3000 to 5000.
        Member.post(server, witness, "user/submitApply", "mobile=13900000073&password=secret1&sex=1&areaId=110100"
                + "&realName=" + URLEncoder.encode("王五", StandardCharsets.UTF_8) + "&firstWitnessMobile=13800000071"
                + "&secondWitnessMobile=13800000072&minMonthSalary=3000&maxMonthSalary=5000");

        AduitInfoListActivity list = Robolectric.buildActivity(AduitInfoListActivity.class).setup().get();
        Fragment all = list.getSupportFragmentManager().getFragments().get(0);
        ListView rows = all.getView().findViewById(R.id.listview);
        // Waits for a real AuditInfo in row 0, because a non-zero count alone could be satisfied
        // by a row of another type.
        AppRun.waitFor(() -> rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) instanceof AuditInfo);
        ListAdapter adapter = rows.getAdapter();
        assertEquals("王五", ((AuditInfo) adapter.getItem(0)).getRealName());
        ((ViewPager) list.findViewById(R.id.tabListVp)).setCurrentItem(2); // the user looks at 未审核 too
        // The third fragment exists only after the pager has moved to it, and the size check keeps
        // get(2) inside audits from failing before then.
        AppRun.waitFor(() -> list.getSupportFragmentManager().getFragments().size() == 3 && audits(list, 2) == 1);
        // Tab 1 holds nothing before the decision. After approval the same application is expected
        // to appear there.
        assertEquals(0, audits(list, 1));
        // A null view and id 0 are enough to fire the first tab's item listener for position 0.
        rows.performItemClick(null, 0, 0);
        Intent next = AppRun.nextStarted();
        assertEquals(AduitInfoDetailActivity.class.getName(), next.getComponent().getClassName());

        AduitInfoDetailActivity detail = Robolectric.buildActivity(AduitInfoDetailActivity.class, next).setup().get();
        TextView name = detail.findViewById(R.id.realnameTv);
        AppRun.waitFor(() -> "王五".equals(name.getText().toString()));
        // Sex 1 from the submitted form is displayed as 男. The salary fields are joined with a
        // hyphen, so 3000 and 5000 become 3000-5000.
        assertEquals("男", ((TextView) detail.findViewById(R.id.sexTv)).getText().toString());
        assertEquals("3000-5000", ((TextView) detail.findViewById(R.id.incomeTv)).getText().toString());
        detail.findViewById(R.id.auditPassBtn).performClick();
        AppRun.waitFor(detail::isFinishing);
        assertEquals("审核信息提交成功", ShadowToast.getTextOfLatestToast());
        // get(0) relies on this application being the only audit in the freshly started store.
        Store.Audit audit = server.store().audits().get(0);
        assertEquals(witness.userId, audit.witnessUserId);
        assertEquals(Store.AUDIT_APPROVED, audit.status);
        AppRun.waitFor(() -> audits(list, 0) == 1 && audits(list, 1) == 1 && audits(list, 2) == 0); // every tab

        // a decided application: the buttons no longer act
        AduitInfoDetailActivity decided = Robolectric.buildActivity(AduitInfoDetailActivity.class, next).setup().get();
        TextView decidedName = decided.findViewById(R.id.realnameTv);
        AppRun.waitFor(() -> "王五".equals(decidedName.getText().toString()));
        decided.findViewById(R.id.auditNoPassBtn).performClick();
        // Draining the main looper lets any work posted by the click run, so the isFinishing check
        // below is meaningful and not just early.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, decided.isFinishing());
        assertEquals(Store.AUDIT_APPROVED, server.store().audits().get(0).status);
    }
}
