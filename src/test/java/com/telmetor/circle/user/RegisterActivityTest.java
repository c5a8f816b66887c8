/*
 * Tests registration under Robolectric against a local backend. It requests an SMS code, reads the
 * code back from the backend store and submits, which creates the account, logs the app in and
 * opens the base-info screen. Other tests follow the agreement and back-to-login links, and show
 * how the field rules gate both buttons and which errors the submit reports. Each test starts from
 * a freshly built RegisterActivity and logs out afterwards.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.zenvitec.manager.HttpManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register with an SMS code, auto-login, then the base-info screen; the agreement link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String MOBILE = "13800000011";
    private BackendServer server;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    /**
     * Setting the text runs the screen's text watchers, which is what enables or disables the
     * buttons checked later.
     */
    private void fill(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /**
     * Drains the main looper so the toast and any started activity are visible when the method
     * returns.
     */
    private void submit() {
        register.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeThenSubmitCreatesTheAccountLogsInAndAsksForBaseInfo() throws Exception {
        fill(R.id.mobileEt, MOBILE);
        register.findViewById(R.id.getCodeTv).performClick();
        // The code request runs in the background, so the test waits for the success toast.
        AppRun.waitFor(() -> register.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // the countdown locks the number the code was sent to
        AppRun.waitFor(() -> !register.findViewById(R.id.mobileEt).isEnabled());
        // The backend keeps the last code sent to each mobile, and the test uses it to pass the
        // code check.
        fill(R.id.codeEt, server.store().lastValidateCode(MOBILE));
        fill(R.id.passwordEt, "secret1");
        submit();

        Intent next = AppRun.nextStarted();
        assertEquals(ComplishBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("secret1", server.store().userByMobile(MOBILE).password);
        // The token the application holds matches the backend's, which proves that registering
        // also logged in.
        assertEquals(server.store().userByMobile(MOBILE).token, MyApplication.getInstance().getUser_2().token);
        assertTrue(register.isFinishing());
    }

    @Test
    public void linksOpenTheAgreementAndGoBackToLogin() {
        register.findViewById(R.id.useAgreementTv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HttpManager.API_URL + "user/registerProtocol.app", next.getStringExtra("advUrl"));
        assertEquals(register.getString(R.string.register_protocol_title), next.getStringExtra("title"));
        // Builds the agreement screen from the intent it was sent, to check that it starts with
        // those extras.
        Robolectric.buildActivity(ProtocolActivity.class, next).setup();

        register.findViewById(R.id.backLoginTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void fieldChecksGateTheButtonsAndStopBadInput() throws Exception {
        // Ten digits leave get-code disabled, while eleven enable it even with a leading 2. Only
        // submit rejects that number as invalid.
        fill(R.id.mobileEt, "1380000001");
        assertFalse(register.findViewById(R.id.getCodeTv).isEnabled());
        fill(R.id.mobileEt, "23800000011");
        assertTrue(register.findViewById(R.id.getCodeTv).isEnabled());
        // The submit button needs a six-character code. Five keeps it disabled.
        fill(R.id.codeEt, "12345");
        assertFalse(register.findViewById(R.id.submitBtn).isEnabled());
        fill(R.id.codeEt, "123456");
        assertTrue(register.findViewById(R.id.submitBtn).isEnabled());

        submit();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        fill(R.id.mobileEt, MOBILE);
        submit();
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        // A leading space is refused with its own message, and no account is created.
        fill(R.id.passwordEt, " secret1");
        submit();
        assertEquals(register.getString(R.string.pwd_blank), ShadowToast.getTextOfLatestToast());
        assertNull(server.store().userByMobile(MOBILE));

        // This code was never sent, so the backend refuses it and still creates no user.
        fill(R.id.passwordEt, "secret1");
        submit();
        AppRun.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().userByMobile(MOBILE));
    }
}
