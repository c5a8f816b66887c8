package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Verify the old mobile with code + password, then bind a new mobile (ExecuteMoblieActivity). */
@RunWith(RobolectricTestRunner.class)
public class ValidateOldPhoneActivityTest {
    private static final String OLD = "13800000051";
    private static final String NEW = "13900000051";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, OLD, "secret1");
        Store.User stored = server.store().userByMobile(OLD);
        stored.token = "tok51";
        User user = new User();
        user.userId = stored.userId;
        user.token = stored.token;
        user.mobile = OLD;
        MyApplication.getInstance().saveLoginInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    private static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldMobileThenNewMobileChangesTheBoundNumber() throws Exception {
        ValidateOldPhoneActivity old = Robolectric.buildActivity(ValidateOldPhoneActivity.class).setup().get();
        fill(old, R.id.mobileEt, OLD);
        click(old, R.id.getCodeTv);
        AppRun.waitFor(() -> old.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        fill(old, R.id.codeEt, server.store().lastValidateCode(OLD));
        fill(old, R.id.passwordEt, "secret1");
        click(old, R.id.submitBtn);
        Intent next = AppRun.nextStarted();
        assertEquals(ExecuteMoblieActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("validateToken"));

        ExecuteMoblieActivity execute = Robolectric.buildActivity(ExecuteMoblieActivity.class, next).setup().get();
        fill(execute, R.id.mobileEt, NEW);
        click(execute, R.id.getCodeBtn);
        AppRun.waitFor(() -> server.store().lastValidateCode(NEW) != null);
        fill(execute, R.id.codeEt, server.store().lastValidateCode(NEW));
        click(execute, R.id.submitBtn);
        AppRun.waitFor(execute::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().userByMobile(OLD));
        assertNotNull(server.store().userByMobile(NEW));
        assertEquals(NEW, MyApplication.getInstance().getUser_2().mobile);
    }

    @Test
    public void emptyOrWrongPasswordKeepsTheUserOnTheOldMobileStep() throws Exception {
        ValidateOldPhoneActivity old = Robolectric.buildActivity(ValidateOldPhoneActivity.class).setup().get();
        fill(old, R.id.mobileEt, OLD);
        click(old, R.id.getCodeTv);
        AppRun.waitFor(() -> old.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        fill(old, R.id.codeEt, server.store().lastValidateCode(OLD));
        click(old, R.id.submitBtn);
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());
        fill(old, R.id.passwordEt, "wrong12");
        click(old, R.id.submitBtn);
        AppRun.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
