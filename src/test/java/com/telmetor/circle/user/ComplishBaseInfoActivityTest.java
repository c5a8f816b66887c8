/*
 * Checks the profile-completion step that follows a first login. setUp registers an account, gives
 * the stored user a token and saves a matching local login, so the screen's requests authenticate
 * as that user. One test fills nickname and sex and expects the server to mark the profile
 * finished and the main screen to open. The other checks that a blank nickname or a missing sex is
 * refused before anything is sent. tearDown stops the server and logs out.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.wheel.AbWheelView;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Nickname and sex after the first login, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ComplishBaseInfoActivityTest {
    private static final String MOBILE = "13800000021";
    private BackendServer server;
    private ComplishBaseInfoActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        AppRun.register(server, MOBILE, "secret1");
        Store.User stored = server.store().userByMobile(MOBILE);
        // The token is written into the store and copied into the local user; the two must match
        // for the backend to accept the screen's requests.
        stored.token = "tok21";
        User user = new User();
        user.userId = stored.userId;
        user.token = stored.token;
        user.mobile = MOBILE;
        // Saving login info before building the screen means the activity starts as a logged-in
        // user.
        MyApplication.getInstance().saveLoginInfo(user);
        screen = Robolectric.buildActivity(ComplishBaseInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    /**
     * Clicks submit and idles the main looper so validation toasts and any started activity are
     * visible to the asserts.
     */
    private void submit() {
        screen.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameAndSexAreSavedAndTheMainScreenOpens() throws Exception {
        ((EditText) screen.findViewById(R.id.realNameEt)).setText(" 小红 ");
        // Tapping the sex field opens the wheel picker instead of a keyboard, and idling lets it
        // appear before the wheel is looked up.
        screen.findViewById(R.id.realSexEt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AbWheelView) screen.findViewById(R.id.wheelView)).setCurrentItem(1);
        screen.findViewById(R.id.okBtn).performClick();
        assertEquals("女", ((EditText) screen.findViewById(R.id.realSexEt)).getText().toString());
        submit();

        assertEquals(MaineActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        Store.User stored = server.store().userByMobile(MOBILE);
        assertEquals("小红", stored.username);
        // sex is boxed, so the expected value is an Integer, not an int.
        assertEquals(Integer.valueOf(0), stored.sex);
        // isFinishedRequire set to 1 marks the profile complete, which the login flow uses to pick
        // the main screen.
        assertEquals(1, stored.isFinishedRequire);
        assertEquals("小红", MyApplication.getInstance().getUser_2().username);
        assertEquals("信息完善成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingNicknameOrSexIsRefused() throws Exception {
        ((EditText) screen.findViewById(R.id.realNameEt)).setText("  ");
        submit();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.realNameEt)).setText("小红");
        submit();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // The flag staying at 0 and no activity starting prove neither refused submit reached the
        // server.
        assertEquals(0, server.store().userByMobile(MOBILE).isFinishedRequire);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
