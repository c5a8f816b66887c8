/*
 * Builds the instant-activity screen in the ActiveLists base class's setting. It checks the
 * screen's title and that exactly one row, "即时跑步", is listed. Then rowOpensDetail checks that row
 * 0 opens the detail of othersInstant.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Instant activities: only the instant one, a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ActiveNowLisActivityTest extends ActiveLists {
    @Test
    public void listsItsActivities() throws Exception {
        Activity screen = Robolectric.buildActivity(ActiveNowLisActivity.class).setup().get();
        assertEquals("即时活动", ((android.widget.TextView) screen.findViewById(com.telmetor.circle.R.id.title)).getText().toString());
        assertEquals(List.of("即时跑步"), titles(screen, 1));
        rowOpensDetail(screen, 0, othersInstant);
    }
}
