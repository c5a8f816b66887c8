/*
 * Launches StartActivity against a local backend that is started before each test and stopped
 * after it, and checks both launch paths. With no saved APP_VERSION, the splash shows the version
 * and loads province data into DataManager. Its skip button then opens IndicatorActivity, whose
 * last guide page's enter button opens LoginActivity and stores APP_VERSION. With APP_VERSION
 * already set and a login saved, advancing the main looper opens MaineActivity instead. Teardown
 * logs out and removes APP_VERSION and APP_CODE, so neither test inherits the other's first-start
 * state.
 */
package com.telmetor.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.common.DataManager;
import com.telmetor.circle.user.LoginActivity;
import com.zenvitec.activity.welcome.IndicatorActivity;
import com.zenvitec.bean.User;
import com.zenvitec.manager.AppConfig;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash loads the areas, then the first start shows the guide and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
        // settings and login live in process-wide singletons that outlive each test's Application
        MyApplication.getInstance().logout();
        AppConfig.getAppConfig(RuntimeEnvironment.getApplication()).remove("APP_VERSION", "APP_CODE");
    }

    private static StartActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER builds the same intent a start from the launcher icon
        // carries.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartGoesThroughTheGuideToLogin() throws Exception {
        StartActivity start = launch();
        assertEquals("1.0", ((TextView) start.findViewById(R.id.versionTv)).getText().toString());
        // Blocks until DataManager holds at least one province, so skipping happens only after the
        // area data has arrived from the local backend.
        AppRun.waitFor(() -> DataManager.getInstance().getmProvinceDatas(false).size() > 0);

        start.findViewById(R.id.skipBtn).performClick();
        Intent guide = AppRun.nextStarted();
        assertEquals(IndicatorActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // turned on the way: the recreated guide still reports its end
        IndicatorActivity indicator = Robolectric.buildActivity(IndicatorActivity.class, guide).setup().recreate().get();
        ViewPager pager = indicator.findViewById(R.id.indicator_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the third and last of the three pages; idling lets the page change and its
        // layout finish before the buttons are inspected.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        // The loop keeps the last child whose enter button is VISIBLE instead of relying on child
        // order. If none shows its button, enter stays null and the click throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.indicatorEnterBtn);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
        // The stored version equals the one the splash displayed. The second test presets that
        // same value to get the later-start path.
        assertEquals("1.0", AppConfig.getAppConfig(RuntimeEnvironment.getApplication()).getString("APP_VERSION"));
    }

    @Test
    public void laterStartWithASavedLoginGoesToTheMainScreenAfterTheSplash() throws Exception {
        // A stored version matching the displayed "1.0" plus a saved user with id and token set up
        // the later-start-with-login case.
        AppConfig.getAppConfig(RuntimeEnvironment.getApplication()).setString("APP_VERSION", "1.0");
        User user = new User();
        user.userId = "u1";
        user.token = "t1";
        MyApplication.getInstance().saveLoginInfo(user);

        launch();
        // Advances simulated main-looper time by 4100 ms, so the splash's delayed step runs
        // without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(MaineActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
