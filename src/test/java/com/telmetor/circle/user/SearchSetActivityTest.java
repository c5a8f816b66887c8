/*
 * Checks the search filter screen offline. Each range is set by opening its row's min/max wheels,
 * placing both wheels and confirming. The clear menu item empties the age shown, and save returns
 * RESULT_OK with the filters as extras. Age comes back as -1 after clearing, height keeps its
 * picked range, and areaId is an empty string when no area was chosen.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.wheel.AbWheelView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search filters picked on the wheels come back as extras; "清空" resets them to unset (-1). */
@RunWith(RobolectricTestRunner.class)
public class SearchSetActivityTest {

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Places both wheels before confirming, so the screen takes its values from the wheel
     * positions at the moment okBtn is tapped.
     */
    private static void pick(SearchSetActivity screen, int row, int minIndex, int maxIndex) {
        click(screen.findViewById(row));
        View wheels = screen.findViewById(R.id.heightWeightPickerView);
        ((AbWheelView) wheels.findViewById(R.id.minWheelView)).setCurrentItem(minIndex);
        ((AbWheelView) wheels.findViewById(R.id.maxWheelView)).setCurrentItem(maxIndex);
        click(wheels.findViewById(R.id.okBtn));
    }

    @Test
    public void pickedRangesComeBackAndClearUnsetsThem() {
        SearchSetActivity screen = Robolectric.buildActivity(SearchSetActivity.class).setup().get();
        // These wheel positions make the screen show 30 for the maximum age.
        pick(screen, R.id.ageRl, 10, 9);
        assertEquals("30岁", ((TextView) screen.findViewById(R.id.setMaxAgeTv)).getText().toString());
        // Clearing unsets the age picked just before, so both age extras come back as -1.
        shadowOf(screen).clickMenuItem(R.id.oneItem);
        assertEquals("", ((TextView) screen.findViewById(R.id.setMaxAgeTv)).getText().toString());
        // The height picked after the clear stays, and is returned as 160 to 180.
        pick(screen, R.id.heightRl, 60, 19);
        assertEquals("160-", ((TextView) screen.findViewById(R.id.setMinHeightTv)).getText().toString());

        click(screen.findViewById(R.id.saveBtn));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(-1, result.getIntExtra("minAge", 0));
        assertEquals(-1, result.getIntExtra("maxAge", 0));
        assertEquals(160, result.getIntExtra("minHeight", 0));
        assertEquals(180, result.getIntExtra("maxHeight", 0));
        assertEquals("", result.getStringExtra("areaId"));
    }
}
