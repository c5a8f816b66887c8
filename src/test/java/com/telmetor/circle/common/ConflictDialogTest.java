/*
 * Sets up a saved login whose token the backend has since replaced, so the next request from the
 * settings screen gets a conflict reply. The test follows that reply to the conflict dialog and
 * confirms it. It must then land on a login screen with the app logged out. Logging in again with
 * the same mobile and password must reach the main screen.
 */
package com.telmetor.circle.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.mine.SettingActivity;
import com.telmetor.circle.user.LoginActivity;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A request refused because the account logged in elsewhere leads through the conflict dialog to a new login. */
@RunWith(RobolectricTestRunner.class)
public class ConflictDialogTest {
    private static final String MOBILE = "13800000071";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        // Registers with the password that is typed again at the final login.
        AppRun.register(server, MOBILE, "secret1");
        Store.User stored = server.store().userByMobile(MOBILE);
        stored.isFinishedRequire = 1;
        // A User built by hand with the stored id and the old token is saved as the app's login.
        User user = new User();
        user.userId = stored.userId;
        user.token = "tok71";
        MyApplication.getInstance().saveLoginInfo(user);
        // the same account has since logged in on another device
        stored.oldTokens.add("tok71");
        // tok71 moves to the old tokens and tok71b becomes current, so the token the app saved is
        // now stale.
        stored.token = "tok71b";
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void conflictReplyShowsTheDialogAndConfirmLeadsToANewLogin() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // This click sends a request carrying the stale token; the next started activity must be
        // the conflict dialog.
        setting.findViewById(R.id.versionInfoRl).performClick();
        Intent dialogIntent = AppRun.nextStarted();
        assertEquals(ConflictDialog.class.getName(), dialogIntent.getComponent().getClassName());

        ConflictDialog dialog = Robolectric.buildActivity(ConflictDialog.class, dialogIntent).setup().get();
        // The dialog must show the connect_conflict string resource.
        assertEquals(dialog.getString(R.string.connect_conflict), ((TextView) dialog.findViewById(R.id.msgTv)).getText().toString());
        dialog.findViewById(R.id.confirmBtn).performClick();
        Intent loginIntent = AppRun.nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals(102, loginIntent.getIntExtra("loginType", 0));
        // Confirming must already have logged the app out before any new login.
        assertFalse(MyApplication.getInstance().isLogin());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.loginNameEt)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.passwordEt)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();
        // Running the main looper lets the login request complete and start the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MaineActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
