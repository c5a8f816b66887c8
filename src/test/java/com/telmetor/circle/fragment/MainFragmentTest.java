/*
 * Builds data through Fixture (a host with one open activity, and a second user whose own launch
 * is audited), then opens the main activity as that second user and checks that every home section
 * fills and leads to its screen. The test waits until all four adapters are set and the badge is
 * visible, then idles the looper so the bound data is drawn. next() skips any started intents that
 * are not for the expected screen, so each tap is checked only by the screen it must open.
 */
package com.telmetor.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.active.Fixture;
import com.telmetor.circle.active.HostListActivity;
import com.telmetor.circle.active.NearByActiveMapActivity;
import com.telmetor.circle.active.ThemeActiveListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.youth.banner.Banner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab: banner, hot hosts, themes, "guess you like" and the unread notice badge, each leading on. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void homeShowsEverySectionAndLeadsToItsScreens() throws Exception {
        server = AppRun.startBackend();
        String wang = Fixture.user(server, "13800000131", "老王");
        Fixture.user(server, "13800000132", "小李");
        String hike = Fixture.open(server, "13800000131", "西湖徒步", 30.25, 120.15);
        // the operator's verdict on my own launch is (one more) unread notice
        server.store().auditActivity(Fixture.launch(server, "13800000132", "读书会", 0, 30.25, 120.15), false);
        Fixture.logIn(server, "13800000132");
        MaineActivity home = Robolectric.buildActivity(MaineActivity.class).setup().get();
        ViewPager ads = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        AdapterView<?> hosts = home.findViewById(R.id.hotHostHlv);
        AdapterView<?> themes = home.findViewById(R.id.themeLv);
        AdapterView<?> guess = home.findViewById(R.id.guessYouLoveActiveLv);
        TextView badge = home.findViewById(R.id.systemMessageCountTv);
        // The sections load independently, so all of them are awaited together before any count is
        // read.
        AppRun.waitFor(() -> ads.getAdapter() != null && hosts.getAdapter() != null && themes.getAdapter() != null
                && guess.getAdapter() != null && badge.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected counts are 3 banner pages, 1 hot host (the one account with an open
        // activity), 4 themes, and 1 guess-you-like entry, which is the hike checked by id below.
        assertEquals(3, ads.getAdapter().getCount());
        assertEquals(1, hosts.getAdapter().getCount());
        assertEquals(4, themes.getAdapter().getCount());
        assertEquals(1, guess.getAdapter().getCount());
        // The badge is compared with the server's own unread count rather than with a fixed
        // number.
        assertEquals(Fixture.post(server, "13800000132", "systemMessage/getUnreadSystemMessageCount", "")
                .getJSONObject("data").getString("singleStr"), badge.getText().toString());
        assertTrue(AppRun.texts(home).containsAll(java.util.List.of("老王", "户外运动", "西湖徒步")));

        hosts.performItemClick(hosts.getChildAt(0), 0, 0);
        Intent host = next(HostDynamicListActivity.class);
        // The hot-host tap passes the host's user id, the same id that Fixture.user returned.
        assertEquals(wang, host.getStringExtra("hostUserId"));
        themes.performItemClick(themes.getChildAt(0), 0, 0);
        // The first theme row passes the theme id "T1".
        assertEquals("T1", next(ThemeActiveListActivity.class).getStringExtra("activityThemeId"));
        guess.performItemClick(guess.getChildAt(0), 0, 0);
        assertEquals(hike, next(ActiveInfoDetailActivity.class).getStringExtra("activeId"));
        home.findViewById(R.id.moreHotHostIv).performClick();
        next(HostListActivity.class);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        home.findViewById(R.id.nearByActiveIv).performClick();
        next(NearByActiveMapActivity.class);
    }

    /**
     * Drains started intents in order until one targets the given screen class, and returns that
     * intent.
     */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent intent = AppRun.nextStarted();
        while (!screen.getName().equals(intent.getComponent().getClassName())) {
            intent = AppRun.nextStarted();
        }
        return intent;
    }
}
