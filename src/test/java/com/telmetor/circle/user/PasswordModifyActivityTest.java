/*
 * Checks the change-password screen. setUp registers an account, gives it a token and saves a
 * matching local login so the screen's requests authenticate. Submit first shows a confirmation
 * dialog, and only its positive button sends the change. On success the session ends and login
 * reopens with loginType 103; on a wrong old password the server's message shows and both the
 * password and session are kept.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** Change the password after confirming, then log in again (loginType 103). */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyActivityTest {
    private static final String MOBILE = "13800000041";
    private BackendServer server;
    private PasswordModifyActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, MOBILE, "secret1");
        Store.User stored = server.store().userByMobile(MOBILE);
        // The stored token and the local user's token must match for the backend to accept the
        // change request.
        stored.token = "tok41";
        User user = new User();
        user.userId = stored.userId;
        user.token = stored.token;
        MyApplication.getInstance().saveLoginInfo(user);
        screen = Robolectric.buildActivity(PasswordModifyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void confirmedChangeStoresTheNewPasswordAndAsksForANewLogin() throws Exception {
        ((EditText) screen.findViewById(R.id.oldPwdEt)).setText("secret1");
        ((EditText) screen.findViewById(R.id.newPwdEt)).setText("newpass1");
        assertTrue(screen.findViewById(R.id.submitBtn).isEnabled());
        // Submit only shows the confirmation dialog; nothing is sent until the positive button is
        // clicked.
        screen.findViewById(R.id.submitBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("密码修改成功后,需要重新登录,确认修改?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the request's result handling so the started intent, toast and logout can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("loginType", 0));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", server.store().userByMobile(MOBILE).password);
        // A successful change logs the user out locally, so login must happen again.
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() throws Exception {
        ((EditText) screen.findViewById(R.id.oldPwdEt)).setText("wrong12");
        ((EditText) screen.findViewById(R.id.newPwdEt)).setText("newpass1");
        screen.findViewById(R.id.submitBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The message comes from the server, so the test waits for it; afterwards the password and
        // the session are both unchanged.
        AppRun.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", server.store().userByMobile(MOBILE).password);
        assertTrue(MyApplication.getInstance().isLogin());
    }
}
