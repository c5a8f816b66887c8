/*
 * Builds the launched-activities screen in the ActiveLists setting. Exactly one row, the user's
 * own theme activity "我的主题", may be listed. That row must open the detail of mine.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My launched activities (old copy): only mine. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActiveListActivityTest extends ActiveLists {
    @Test
    public void listsItsActivities() throws Exception {
        Activity screen = Robolectric.buildActivity(LaunchActiveListActivity.class).setup().get();
        assertEquals(List.of("我的主题"), titles(screen, 1));
        rowOpensDetail(screen, 0, mine);
    }
}
