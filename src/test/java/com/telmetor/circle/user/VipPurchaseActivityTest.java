package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alipay.PaidForTest;
import android.os.Looper;
import android.widget.ListView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Session;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18 buy VIP: the plans load, the purchase makes an order, and only a paid order makes the user a VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseActivityTest {
    private BackendServer server;
    private Session me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Session.app(server, "13800000018");
    }

    @After
    public void tearDown() {
        PaidForTest.set(false);
        MyApplication.getInstance().logout();
        server.stop();
    }

    private VipPurchaseActivity buy() throws Exception {
        VipPurchaseActivity vip = Robolectric.buildActivity(VipPurchaseActivity.class).setup().get();
        ListView list = (ListView) vip.findViewById(R.id.listview);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        vip.findViewById(R.id.purchaseBtn).performClick();
        AppRun.waitFor(() -> !server.store().orders().isEmpty());
        return vip;
    }

    @Test
    public void unpaidPurchaseLeavesTheVipOffAndSaysSo() throws Exception {
        VipPurchaseActivity vip = buy();
        Store.Order order = server.store().orders().get(0);
        assertEquals("V1", order.targetId);
        AppRun.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(order.paid);
        assertFalse(server.store().userByMobile(me.mobile).isVip());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void paidPurchaseIsConfirmedByTheServerAndMakesTheUserVip() throws Exception {
        PaidForTest.set(true);
        VipPurchaseActivity vip = buy();
        server.store().markOrderPaid(server.store().orders().get(0).orderNo);
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return vip.isFinishing();
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().userByMobile(me.mobile).isVip());
        assertEquals("", MyApplication.getAppConfig().getString("PAY_INFO"));
    }
}
