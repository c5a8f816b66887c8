/*
 * Reuses the ActiveLists data and moves its two stored activities by latitude. It places the
 * device at a fixed point with an address, set through system properties. The test checks the
 * shown address and the two listed titles in order. Row 1 must open othersInstant's detail.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.telmetor.circle.R;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nearby activities: the device's fix is shown and only activities within 2.5 km are listed. */
@RunWith(RobolectricTestRunner.class)
public class NearByActiveActivityTest extends ActiveLists {
    /**
     * The device properties are process-wide, so they are cleared after each test to keep them out
     * of later tests.
     */
    @After
    public void forgetDevice() {
        System.clearProperty("device.latitude");
        System.clearProperty("device.longitude");
        System.clearProperty("device.address");
    }

    @Test
    public void listsTheActivitiesAroundTheDevice() throws Exception {
        // At latitude 39.9, activity 0 is over 8.6 degrees north of the device's 31.21, roughly
        // 960 km or more, far beyond 2.5 km.
        server.store().activities().get(0).latitude = 39.9;
        server.store().activities().get(1).latitude = 31.23;
        System.setProperty("device.latitude", "31.21");
        System.setProperty("device.longitude", "121.5");
        System.setProperty("device.address", "上海市黄浦区");
        Activity screen = Robolectric.buildActivity(NearByActiveActivity.class).setup().get();
        assertEquals(List.of("我的主题", "即时跑步"), titles(screen, 2));
        assertEquals("上海市黄浦区", ((TextView) screen.findViewById(R.id.locationTv)).getText().toString());
        rowOpensDetail(screen, 1, othersInstant);
    }
}
