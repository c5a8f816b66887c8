package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alipay.PaidForTest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import com.telmetor.circle.dynamic.DynamicCommentListActivity;
import com.alibaba.fastjson.JSONObject;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy VIP: the plans load, the purchase makes an order, and only a paid order makes the user a VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseActivityTest {
    private BackendServer server;
    private Account me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Account.app(server, "13800000018");
    }

    @After
    public void tearDown() {
        PaidForTest.set(false);
        MyApplication.getInstance().logout();
        server.stop();
    }

    private VipPurchaseActivity buy() throws Exception {
        VipPurchaseActivity vip = Robolectric.buildActivity(VipPurchaseActivity.class).setup().get();
        ListView list = vip.findViewById(R.id.listview);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        vip.findViewById(R.id.purchaseBtn).performClick();
        AppRun.waitFor(() -> !server.store().orders().isEmpty());
        return vip;
    }

    @Test
    public void unpaidPurchaseLeavesTheVipOffAndSaysSo() throws Exception {
        VipPurchaseActivity vip = buy();
        Store.Order order = server.store().orders().get(0);
        assertEquals("V2", order.targetId);
        assertEquals(80, order.amount);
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

    @Test
    public void anExpiredVipIsRefusedAndSentToThePurchaseScreen() throws Exception {
        me.post("dynamic/doDynamic", "content", "过期前");
        String dynamicId = ((JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1"))
                .getJSONArray("dynamicList").getJSONObject(0).getString("dynamicId");
        server.store().userByMobile(me.mobile).vipUntil = 1000;
        DynamicCommentListActivity comments = Robolectric.buildActivity(DynamicCommentListActivity.class,
                new Intent().putExtra("dynamicId", dynamicId)).setup().get();
        comments.findViewById(R.id.activeCommentRl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText("还能评论吗");
        dialog.findViewById(R.id.confirmBtn).performClick();
        Intent purchase = AppRun.nextStarted();
        assertEquals(VipPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals(1, purchase.getIntExtra("restart", 0));
        AppRun.waitFor(() -> "您的会员已过期，请续费".equals(ShadowToast.getTextOfLatestToast()));
    }
}
