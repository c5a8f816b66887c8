/*
 * Fills three AbWheelView columns (year, month and day) with plain number strings and keeps the
 * day column matched to the chosen year and month. Both public entry points only work out the year
 * range and then call initWheels. initWheels fills the year and month wheels, selects the defaults
 * and builds the day wheel through updateDays. It then attaches one listener to the year and month
 * wheels so that each later change rebuilds the day list. The day wheel reads the year back from
 * its adapter text and the month from its current index.
 */
package com.telmetor.circle.widget.wheel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fills year, month and day wheels. Items are plain numbers ("2024", "3", "7"); the day wheel
 * follows the chosen year and month.
 */
public class AbWheelUtil {

    /**
     * Years run from startYear to startYear + endYearOffset. With initStart today is selected,
     * otherwise the given default date.
     */
    public static void initWheelDatePicker(AbWheelView mWheelViewY, AbWheelView mWheelViewM, AbWheelView mWheelViewD,
            int defaultYear, int defaultMonth, int defaultDay, int startYear, int endYearOffset, boolean initStart) {
        initWheels(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay, startYear,
                startYear + endYearOffset, initStart);
    }

    /**
     * Like initWheelDatePicker, but the years start at the current year, so no earlier year can be
     * chosen.
     */
    public static void initWheelDatePickerAfter(AbWheelView mWheelViewY, AbWheelView mWheelViewM, AbWheelView mWheelViewD,
            int defaultYear, int defaultMonth, int defaultDay, int startYear, int endYearOffset, boolean initStart) {
        // The current year comes from the device calendar when this runs.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        initWheels(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                Math.max(startYear, nowYear), startYear + endYearOffset, initStart);
    }

    private static void initWheels(final AbWheelView mWheelViewY, final AbWheelView mWheelViewM, final AbWheelView mWheelViewD,
            int defaultYear, int defaultMonth, int defaultDay, final int firstYear, int lastYear, boolean initStart) {
        if (initStart) {
            Calendar calendar = Calendar.getInstance();
            defaultYear = calendar.get(Calendar.YEAR);
            defaultMonth = calendar.get(Calendar.MONTH) + 1;
            defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Math.max keeps at least one year in the list even when lastYear is below firstYear.
        setNumbers(mWheelViewY, firstYear, Math.max(firstYear, lastYear), "年", false);
        setNumbers(mWheelViewM, 1, 12, "月", true);
        // The index is the offset from the first year (2024 with firstYear 2020 gives 4); the year
        // wheel is not cyclic, so a default outside the range is clamped to the first or last
        // year.
        mWheelViewY.setCurrentItem(defaultYear - firstYear);
        mWheelViewM.setCurrentItem(defaultMonth - 1);
        // This must run after the year and month are selected, because it reads them, and before
        // the day is selected, because it builds the day list.
        updateDays(mWheelViewY, mWheelViewM, mWheelViewD);
        // The day wheel is cyclic, so an out-of-range default wraps: day 31 in a 30-day month
        // gives index 30, which becomes 0, the 1st.
        mWheelViewD.setCurrentItem(defaultDay - 1);
        // The listener is attached only after the initial selections, so the setup calls above do
        // not rebuild the days again.
        AbOnWheelChangedListener listener = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                updateDays(mWheelViewY, mWheelViewM, mWheelViewD);
            }
        };
        mWheelViewY.addChangingListener(listener);
        mWheelViewM.addChangingListener(listener);
    }

    private static void updateDays(AbWheelView mWheelViewY, AbWheelView mWheelViewM, AbWheelView mWheelViewD) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The year is parsed from the item text; this works because items hold bare numbers and
        // the label is drawn separately. Month index 0 matches Calendar.JANUARY. clear() resets
        // the other fields so that only year, month and day 1 define the date.
        calendar.set(Integer.parseInt(mWheelViewY.getAdapter().getItem(mWheelViewY.getCurrentItem())),
                mWheelViewM.getCurrentItem(), 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The selected day is kept where possible: the 31st (index 30) becomes index 27, the 28th,
        // when February of a non-leap year has 28 days.
        int day = Math.min(mWheelViewD.getCurrentItem(), days - 1);
        setNumbers(mWheelViewD, 1, days, "日", true);
        mWheelViewD.setCurrentItem(day);
    }

    /**
     * Builds an inclusive range of number strings and replaces the adapter; if from is greater
     * than to, the list is empty.
     */
    private static void setNumbers(AbWheelView wheelView, int from, int to, String label, boolean cyclic) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.valueOf(i));
        }
        wheelView.setAdapter(new AbObjectsWheelAdapter<>(items));
        wheelView.setCyclic(cyclic);
        wheelView.setLabel(label);
        wheelView.setValueTextSize(20);
    }
}
