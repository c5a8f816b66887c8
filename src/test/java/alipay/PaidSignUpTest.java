package alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.active.Fixture;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paid sign-up: once the payment service reports the order paid, the sign-up completes. */
@RunWith(RobolectricTestRunner.class)
public class PaidSignUpTest {
    private BackendServer server;

    @After
    public void tearDown() {
        PayUtils.paidForTest = false;
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void paidSignUpIsCheckedWithTheServerAndJoins() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000021", "老王");
        Fixture.user(server, "13800000022", "小李");
        String id = Fixture.launch(server, "13800000021", "烘焙课", 30, 30.25, 120.15);
        server.store().auditActivity(id, true);
        // The organizer's confirmation order is paid first, so orders already holds one entry
        // before the sign-up.
        server.store().markOrderPaid(Fixture.post(server, "13800000021", "activity/confirmActivity", "activityId=" + id)
                .getJSONObject("data").getString("alipayOrderNo"));
        Fixture.logIn(server, "13800000022");
        PayUtils.paidForTest = true;
        ActiveInfoDetailActivity detail = com.telmetor.circle.active.ActiveInfoDetailActivityTest.open(id, null);

        detail.findViewById(R.id.joinActiveBtn).performClick();
        // Idling lets the join click's work finish so the payment popup exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirmPayBtn).performClick();
        // Waits for the second order, the one this sign-up creates; get(1) below relies on it
        // coming after the launch order.
        AppRun.waitFor(() -> server.store().orders().size() == 2);
        // the payment service tells the backend
        server.store().markOrderPaid(server.store().orders().get(1).orderNo);
        // a check that raced the payment report is retried 2 s later
        AppRun.waitFor(() -> {
            // Each poll moves the paused looper on by 500 ms, so a retry posted 2 s later runs
            // after about four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "报名缴费成功".equals(ShadowToast.getTextOfLatestToast());
        });
        AppRun.waitFor(() -> "申请退出".equals(((android.widget.Button) detail.findViewById(R.id.joinActiveBtn)).getText().toString()));
        assertTrue(server.store().activities().get(0).members.containsKey(server.store().userByMobile("13800000022").userId));
        // The payment record kept under PAY_INFO is emptied once the sign-up completes.
        assertEquals("", MyApplication.getAppConfig().getString("PAY_INFO"));
    }
}
