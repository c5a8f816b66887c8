/*
 * Checks the refund list and refund detail screens against a local backend. A logged-in member
 * with a paid activity applies for a refund through the backend path first. The list screen must
 * then show the activity with the pending state. Tapping the first row must start the detail with
 * the stored refund's id in "activityRefundId". The detail built from that intent must show the
 * status, the reason and the amount.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My refund request is listed with its state, and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRefundListActivityTest {
    private BackendServer server;

    /**
     * Each test gets a fresh backend, and tearDown stops it and logs the app out.
     */
    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void refundRowOpensItsDetail() throws Exception {
        User me = Member.login(server, "13800000020");
        String activityId = Member.paidActivity(server, me);
        // The applyRemark value "busy" is what the detail screen must later show as the refund
        // reason.
        Member.post(server, me, "activity/applyRefund", "activityId=" + activityId + "&applyRemark=busy");

        ApplyRefundListActivity list = Robolectric.buildActivity(ApplyRefundListActivity.class).setup().get();
        // Rows load asynchronously, so the test polls until the activity's text appears before it
        // reads the state line.
        AppRun.waitFor(() -> AppRun.texts(list).contains("徒步"));
        assertTrue(AppRun.texts(list).contains("状态： 审核中"));
        ListView rows = list.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent toDetail = AppRun.nextStarted();
        // The id comes from the backend's first stored refund, the one created by applyRefund
        // above.
        assertEquals(server.store().refunds().get(0).refundId, toDetail.getStringExtra("activityRefundId"));

        ApplyRefundDetailActivity detail = Robolectric.buildActivity(ApplyRefundDetailActivity.class, toDetail).setup().get();
        TextView status = detail.findViewById(R.id.refoundStatusTv);
        AppRun.waitFor(() -> "退款状态： 审核中".equals(status.getText().toString()));
        assertTrue(AppRun.texts(detail).contains("退款原因： busy"));
        assertTrue(AppRun.texts(detail).contains("退款金额：￥ 20"));
    }
}
