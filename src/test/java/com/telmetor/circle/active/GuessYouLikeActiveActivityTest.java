/*
 * Builds the guess-you-like screen in the ActiveLists setting and checks its title. Exactly two
 * theme activities must be listed, "我的主题" before "别人的主题", and tapping row 1 must open
 * othersTheme's detail.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Guess you like: the theme activities, newest first, a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GuessYouLikeActiveActivityTest extends ActiveLists {
    @Test
    public void listsItsActivities() throws Exception {
        Activity screen = Robolectric.buildActivity(GuessYouLikeActiveActivity.class).setup().get();
        assertEquals("猜你喜欢", ((android.widget.TextView) screen.findViewById(com.telmetor.circle.R.id.title)).getText().toString());
        assertEquals(List.of("我的主题", "别人的主题"), titles(screen, 2));
        rowOpensDetail(screen, 1, othersTheme);
    }
}
