package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alipay.PaidForTest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign up and pay online for a paid activity: unpaid leaves me out, a paid order signs me up. */
@RunWith(RobolectricTestRunner.class)
public class AcitvitySignActivityTest {
    private BackendServer server;
    private Account me;
    private String activeId;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // The activity belongs to a second account, so me joins as a plain member. Its id feeds
        // every sign-up intent.
        activeId = Account.other(server, "13900000003").confirmedActivity("骑行", false, 50);
        me = Account.app(server, "13800000065");
    }

    @After
    public void tearDown() {
        // PaidForTest is reset here because its value would otherwise carry into the next test.
        PaidForTest.set(false);
        MyApplication.getInstance().logout();
        server.stop();
    }

    private AcitvitySignActivity signUp() throws Exception {
        Intent intent = new Intent().putExtra("title", "骑行").putExtra("activeId", activeId)
                .putExtra("joinActivityCost", "50").putExtra("sourceType", 1);
        AcitvitySignActivity sign = Robolectric.buildActivity(AcitvitySignActivity.class, intent).setup().get();
        assertEquals("骑行", ((TextView) sign.findViewById(R.id.activeTitleTv)).getText().toString());
        assertEquals("￥50", ((TextView) sign.findViewById(R.id.totalCostTv)).getText().toString());
        sign.findViewById(R.id.activitySignBtn).performClick();
        // Waits for the store to hold two orders. Both tests then treat index 1 as the order this
        // sign-up created.
        AppRun.waitFor(() -> server.store().orders().size() == 2);
        return sign;
    }

    /**
     * Setup creates a single activity, so index 0 is always it.
     */
    private Store.Activity activity() {
        return server.store().activities().get(0);
    }

    @Test
    public void unpaidSignUpLeavesMeOut() throws Exception {
        AcitvitySignActivity sign = signUp();
        AppRun.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The sign-up created an order, but it stays unpaid and no membership is recorded.
        assertFalse(server.store().orders().get(1).paid);
        assertFalse(activity().members.containsKey(me.userId));
        assertFalse(sign.isFinishing());
    }

    @Test
    public void paidSignUpIsConfirmedAndReturnsSuccess() throws Exception {
        PaidForTest.set(true);
        AcitvitySignActivity sign = signUp();
        // The backend order is marked paid directly. The loop below then advances simulated time
        // one second per poll, so the screen's delayed steps run until it finishes.
        server.store().markOrderPaid(server.store().orders().get(1).orderNo);
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return sign.isFinishing();
        });
        assertEquals("报名缴费成功", ShadowToast.getTextOfLatestToast());
        // The screen hands back RESULT_OK with signSuccess=1 to whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertEquals(1, shadowOf(sign).getResultIntent().getIntExtra("signSuccess", 0));
        assertTrue(activity().members.containsKey(me.userId));
    }
}
