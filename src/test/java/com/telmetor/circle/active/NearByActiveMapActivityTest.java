/*
 * Checks the nearby map against a local backend. One open activity sits at the device's position
 * and another in a distant city. Fine location permission is granted, and the position comes from
 * system properties. The test taps just above the near activity's projected screen point until the
 * map gains a child view, then reads that view's title and sign-up text. Clicking the view must
 * start the detail with the near activity's id. The menu's oneItem entry must start
 * NearByActiveListActivity.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activities near the device's position on the map, a marker's window opening the detail, and the same as a list. */
@RunWith(RobolectricTestRunner.class)
public class NearByActiveMapActivityTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
        // The device properties are process-wide, so they are cleared along with the backend and
        // the login.
        System.clearProperty("device.latitude");
        System.clearProperty("device.longitude");
    }

    @Test
    public void showsNearbyActivitiesOnTheMapAndAsAList() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000111", "老王");
        String near = Fixture.open(server, "13800000111", "西湖徒步", 30.25, 120.15);
        Fixture.open(server, "13800000111", "北京骑行", 39.9, 116.4);
        Fixture.logIn(server, "13800000111");
        System.setProperty("device.latitude", "30.25");
        System.setProperty("device.longitude", "120.15");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        NearByActiveMapActivity map = Robolectric.buildActivity(NearByActiveMapActivity.class).setup().get();
        MapView view = map.findViewById(R.id.mapViewMv);
        // The projection is recomputed and the tap repeated on each poll, so the wait ends only
        // once a tap has added a child view to the map.
        AppRun.waitFor(() -> {
            Point p = view.getMap().getProjection().toScreenLocation(new LatLng(30.25, 120.15));
            tap(view, p.x, p.y - 10);
            shadowOf(Looper.getMainLooper()).idle();
            return view.getChildCount() > 0;
        });
        // The map's first child is the view the tap opened, so the near activity's title and
        // sign-up count are read from it.
        View shown = view.getChildAt(0);
        assertEquals("西湖徒步", ((TextView) shown.findViewById(R.id.activeTitleTv)).getText().toString());
        assertEquals("已报名1人", ((TextView) shown.findViewById(R.id.activeJoinNumTv)).getText().toString());
        shown.performClick();
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(near, detail.getStringExtra("activeId"));

        // The map screen's oneItem menu entry switches to the list form of the same nearby search.
        shadowOf(map).clickMenuItem(R.id.oneItem);
        Intent listIntent = AppRun.nextStarted();
        assertEquals(NearByActiveListActivity.class.getName(), listIntent.getComponent().getClassName());
    }

    /**
     * Sends a down and an up event at one point straight to the view, which handles them as a tap.
     * Both events carry zero down and event times.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
