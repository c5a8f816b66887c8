/*
 * Checks the chooser screen with no backend: each button starts its screen without closing the
 * chooser, and an "action_login" broadcast closes it.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.telmetor.circle.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login-or-register chooser opens either screen and closes once a login is broadcast. */
@RunWith(RobolectricTestRunner.class)
public class LoginOrRegistActivityTest {

    @Test
    public void buttonsOpenLoginAndRegisterAndALoginClosesTheChooser() {
        LoginOrRegistActivity chooser = Robolectric.buildActivity(LoginOrRegistActivity.class).setup().get();
        // getNextStartedActivity removes each started intent as it returns it, so the two reads
        // see the login and register intents in order.
        chooser.findViewById(R.id.loginBtn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        chooser.findViewById(R.id.registerBtn).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(chooser.isFinishing());

        // The chooser listens for this broadcast action; idling the main looper delivers it to the
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_login"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
    }
}
