/*
 * Builds the hosted-activities screen with "hostUserId" set to the ActiveLists base's other user.
 * Only that user's two activities, "即时跑步" and "别人的主题", may be listed. Row 1 must open
 * othersTheme's detail.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A host's history: only the activities that user hosts. */
@RunWith(RobolectricTestRunner.class)
public class HostedActiveListActivityTest extends ActiveLists {
    @Test
    public void listsItsActivities() throws Exception {
        Activity screen = Robolectric.buildActivity(HostedActiveListActivity.class, new Intent().putExtra("hostUserId", other.userId)).setup().get();
        assertEquals(List.of("即时跑步", "别人的主题"), titles(screen, 2));
        rowOpensDetail(screen, 1, othersTheme);
    }
}
