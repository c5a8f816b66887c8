/*
 * Checks login and the main screen that follows, against an in-process backend with one registered
 * account. submit fills the two fields and clicks login; tests then read the started intent to see
 * where the login led. The main-screen test rebuilds MaineActivity from that intent to check its
 * tabs, the first-start overlay, the "+" button and the device token upload. Other tests cover the
 * incomplete-profile route, empty fields and a server-side refusal.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.active.ActiveOrDynamicPublishOldActivity;
import com.telmetor.circle.fragment.MainFragment;
import com.telmetor.circle.fragment.MineFragment;
import com.telmetor.circle.MainPagerAdapter;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, and the main screen it opens (two tabs, first-start overlay, "+" chooser, push token upload). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String MOBILE = "13800000001";
    private BackendServer server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, MOBILE, "secret1");
        // The login screen is built after registration, so the account exists before any submit.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Idling after the click lets validation toasts and the started activity show before
     * asserting.
     */
    private void submit(String mobile, String password) {
        ((EditText) login.findViewById(R.id.loginNameEt)).setText(mobile);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodLoginSavesTheUserAndOpensTheMainScreenWithBothTabs() throws Exception {
        // Marking the profile complete sends login to the main screen; left at its default, login
        // goes to the base-info screen as the second test shows.
        server.store().userByMobile(MOBILE).isFinishedRequire = 1;
        submit(MOBILE, "secret1");
        Intent main = AppRun.nextStarted();
        assertEquals(MaineActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.store().userByMobile(MOBILE).token, MyApplication.getInstance().getUser_2().token);
        // The mobile is remembered in app config under LAST_LOGIN_NAME for the next login.
        assertEquals(MOBILE, MyApplication.getAppConfig().getString("LAST_LOGIN_NAME"));

        // Setting the first-login flag before building the main screen makes it show the zzyRl
        // overlay.
        MyApplication.getInstance().setFristLogin(true);
        // Building from the intent login started passes along any extras it set.
        MaineActivity home = Robolectric.buildActivity(MaineActivity.class, main).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.zzyRl).getVisibility());
        ViewPager pager = home.findViewById(R.id.mainVp);
        MainPagerAdapter tabs = (MainPagerAdapter) pager.getAdapter();
        assertEquals(2, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof MainFragment);
        assertTrue(tabs.getItem(1) instanceof MineFragment);
        home.findViewById(R.id.mineRb).performClick();
        // The tab radio switches the pager synchronously, so no idle is needed before this check.
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle(); // Butter Knife takes one click a frame
        home.findViewById(R.id.addRl).performClick();
        Intent chooser = AppRun.nextStarted();
        while (chooser.getComponent() == null) { // the runtime permission request that follows
            chooser = AppRun.nextStarted();
        }
        assertEquals(ActiveOrDynamicPublishOldActivity.class.getName(), chooser.getComponent().getClassName());
        // Tapping "+" hides the first-start overlay as well as opening the chooser.
        assertEquals(View.GONE, home.findViewById(R.id.zzyRl).getVisibility());

        // push registration, then the device token upload
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRun.waitFor(() -> server.store().userByMobile(MOBILE).umDeviceToken != null);
    }

    @Test
    public void unfinishedProfileGoesToBaseInfoFirst() throws Exception {
        submit(MOBILE, "secret1");
        assertEquals(ComplishBaseInfoActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyFieldShowsItsMessageAndSendsNothing() throws Exception {
        submit(MOBILE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("", "secret1");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A null token shows no login request reached the server for either empty field.
        assertNull(server.store().userByMobile(MOBILE).token);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        submit(MOBILE, "wrong");
        // The message comes from the server's response, so the test waits for it instead of
        // checking right after the idle.
        AppRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
