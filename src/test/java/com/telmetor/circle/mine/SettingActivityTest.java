package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J8: log out from the settings screen: the session ends on both sides and the app closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private static final String MOBILE = "13800000061";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, MOBILE, "secret1");
        Store.User stored = server.store().userByMobile(MOBILE);
        stored.token = "tok61";
        User user = new User();
        user.userId = stored.userId;
        user.token = stored.token;
        MyApplication.getInstance().saveLoginInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndClosesTheApp() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.loginOutBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定要退出当前账号，并关闭应用?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitFor(setting::isFinishing);
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(server.store().userByMobile(MOBILE).token);
    }
}
