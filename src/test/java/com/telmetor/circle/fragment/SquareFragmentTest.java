/*
 * Drives SquareFragment inside a bare FragmentActivity. It waits for the carousel pager to get a
 * two-page adapter and to lay out both pages, then checks the title on the first page. A short
 * synthesized tap should start the detail screen with the id held in the inherited mine field.
 * Clicking the personal radio button should then move the list pager to page 1.
 */
package com.telmetor.circle.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.R;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.active.ActiveLists;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The square: a carousel of the platform (theme) activities, a tap opens one; the other tab lists instant ones. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest extends ActiveLists {
    @Test
    public void carouselShowsThemeActivitiesAndATapOpensOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SquareFragment square = SquareFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view hierarchy exists inside the
        // activity's content container before the waits below look for it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        AppRun.waitFor(() -> host.findViewById(R.id.platformActiveVp) != null);
        ViewPager carousel = host.findViewById(R.id.platformActiveVp);
        // The adapter is filled asynchronously, so the test polls until it reports exactly two
        // pages instead of asserting at once.
        AppRun.waitFor(() -> carousel.getAdapter() != null && carousel.getAdapter().getCount() == 2);
        // A page count on the adapter does not mean the pages are laid out, and the title lookup
        // below needs a child view to exist.
        AppRun.waitFor(() -> carousel.getChildCount() == 2);
        TextView first = host.findViewById(R.id.activeInfoPageTitleTv);
        assertEquals("我的主题", first.getText().toString());

        long now = SystemClock.uptimeMillis();
        // Down at (50,50) and up at (52,50) 50 ms later is a 2-pixel move, small enough for the
        // pager to treat the gesture as a tap and not a swipe.
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        carousel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 52, 50, 0));
        Intent detail = AppRun.nextStarted();
        assertEquals(ActiveInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, detail.getStringExtra("activeId"));

        host.findViewById(R.id.personalActiveRb).performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.activeListVp)).getCurrentItem());
    }
}
