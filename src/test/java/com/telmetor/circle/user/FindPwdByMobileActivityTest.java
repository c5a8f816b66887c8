/*
 * Checks the forgotten-password screen against an in-process backend with a registered account.
 * The happy path requests an SMS code, reads the code the server issued, and submits a new
 * password. It then expects the screen to close and the store to hold the new password. The other
 * test checks the submit button's enable rule and the refusals for a padded password and a wrong
 * code.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdByMobileActivityTest {
    private static final String MOBILE = "13800000031";
    private BackendServer server;
    private FindPwdByMobileActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, MOBILE, "secret1");
        screen = Robolectric.buildActivity(FindPwdByMobileActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets text directly on an EditText, so text watchers run and update the submit button's
     * enabled state.
     */
    private void fill(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void codeAndNewPasswordResetThePasswordAndCloseTheScreen() throws Exception {
        fill(R.id.mobileEt, MOBILE);
        screen.findViewById(R.id.getCodeBtn).performClick();
        // Waiting for the success toast confirms the server issued a code before the test reads
        // it.
        AppRun.waitFor(() -> screen.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // lastValidateCode returns the code the backend generated for this mobile.
        fill(R.id.codeEt, server.store().lastValidateCode(MOBILE));
        fill(R.id.passwordEt, "newpass1");
        assertTrue(screen.findViewById(R.id.submitBtn).isEnabled());
        screen.findViewById(R.id.submitBtn).performClick();
        AppRun.waitFor(() -> screen.isFinishing());
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", server.store().userByMobile(MOBILE).password);
    }

    @Test
    public void shortFieldsKeepSubmitOffAndBadInputIsRefused() throws Exception {
        fill(R.id.mobileEt, MOBILE);
        fill(R.id.codeEt, "123456");
        // A five-character password keeps submit disabled, so the length rule needs at least six
        // characters.
        fill(R.id.passwordEt, "12345");
        assertFalse(screen.findViewById(R.id.submitBtn).isEnabled());
        // With a leading space the password is long enough to enable submit, but the click handler
        // still refuses it with the pwd_blank message.
        fill(R.id.passwordEt, " newpass1");
        assertTrue(screen.findViewById(R.id.submitBtn).isEnabled());
        screen.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.pwd_blank), ShadowToast.getTextOfLatestToast());

        fill(R.id.passwordEt, "newpass1");
        screen.findViewById(R.id.submitBtn).performClick();
        // The code 123456 was never issued, so the server rejects it; the screen stays open and
        // the stored password is unchanged.
        AppRun.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("secret1", server.store().userByMobile(MOBILE).password);
    }
}
