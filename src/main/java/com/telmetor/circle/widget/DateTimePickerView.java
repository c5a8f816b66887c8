/*
 * Slides up five wheels for year, month, day, hour and minute, and reports the choice as
 * "yyyy-MM-dd HH:mm". initView builds the layout during construction and measures the height used
 * for the slide. initFutureDataTime must be called before showing, to fill the wheels. The ok
 * button formats the current items, passes them to the listener and dismisses the picker. The
 * cancel button is dismissed by the base class.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmetor.circle.R;
import com.telmetor.circle.widget.wheel.AbObjectsWheelAdapter;
import com.telmetor.circle.widget.wheel.AbWheelUtil;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date and time picker for dates from today on; reports the choice as "yyyy-MM-dd HH:mm".
 */
public class DateTimePickerView extends CommonPickerView {
    private AbWheelView mWheelViewY;
    private AbWheelView mWheelViewM;
    private AbWheelView mWheelViewD;
    private AbWheelView mWheelViewH;
    private AbWheelView mWheelViewMin;

    /**
     * This is public and may be null; a null listener means ok just dismisses the picker.
     */
    public onDateSelectedListener mDateSelectedListener;

    public DateTimePickerView(Context context) {
        super(context);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        // The layout is inflated without a parent and then added with full width and wrapped
        // height, so the measured height is that of the picker content alone.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_date_time_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);

        mWheelViewY = view.findViewById(R.id.yWheelView);
        mWheelViewM = view.findViewById(R.id.mWheelView);
        mWheelViewD = view.findViewById(R.id.dWheelView);
        mWheelViewH = view.findViewById(R.id.hWheelView);
        mWheelViewMin = view.findViewById(R.id.minuteWheelView);
        // The height is known only after layout, so it is read in a posted runnable. Until it
        // runs, viewHeight stays 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = view.getHeight();
            }
        });
        // The picker starts hidden, at the same offset that dismiss() uses.
        scrollTo(0, mScreenHeigh);

        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
    }

    /**
     * A defaultYear of 0 starts the wheels on the current date and time; otherwise on the given
     * values.
     */
    public void initFutureDataTime(int defaultYear, int defaultMonth, int defaultDay, int defaultHour, int defaultMinute) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        if (defaultYear == 0) {
            // Only the hour and minute are taken from the clock here. The date part of the "now"
            // case is handled by the helper through the last argument, and defaultMonth and
            // defaultDay go through unchanged.
            defaultHour = calendar.get(Calendar.HOUR_OF_DAY);
            defaultMinute = calendar.get(Calendar.MINUTE);
        }
        // This passes the date wheels, the defaults, and the two fixed bounds to the helper; the
        // final flag tells it that no default was given.
        AbWheelUtil.initWheelDatePickerAfter(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                2016, nowYear - 2000, defaultYear == 0);
        // Both wheels hold 0 up to count minus 1 at matching indexes, so an hour or minute value
        // can be used directly as its item index.
        setNumbers(mWheelViewH, 24, "时", defaultHour);
        setNumbers(mWheelViewMin, 60, "分", defaultMinute);
    }

    private void setNumbers(AbWheelView wheelView, int count, String label, int current) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Values are padded to two digits, so for example 9 becomes "09" and the ok handler
            // can use the items without reformatting.
            items.add(String.format(Locale.US, "%02d", i));
        }
        wheelView.setAdapter(new AbObjectsWheelAdapter<>(items));
        // The wheel is cyclic, so scrolling past 23 or 59 wraps round to 00.
        wheelView.setCyclic(true);
        wheelView.setLabel(label);
        wheelView.setValueTextSize(20);
        wheelView.setCurrentItem(current);
    }

    public void setDateSelectedListener(onDateSelectedListener dateSelectedListener) {
        this.mDateSelectedListener = dateSelectedListener;
    }

    public interface onDateSelectedListener {
        void dateSelected(String date);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okBtn) {
            if (mDateSelectedListener != null) {
                // The month and day items are parsed and padded, and the year, hour and minute
                // items are used as they are. For example, year "Y", month "7", day "5", hour "09"
                // and minute "30" give "Y-07-05 09:30". The month and day items must therefore be
                // plain integers, or parseInt throws.
                mDateSelectedListener.dateSelected(String.format(Locale.US, "%s-%02d-%02d %s:%s",
                        mWheelViewY.getAdapter().getItem(mWheelViewY.getCurrentItem()),
                        Integer.parseInt(mWheelViewM.getAdapter().getItem(mWheelViewM.getCurrentItem())),
                        Integer.parseInt(mWheelViewD.getAdapter().getItem(mWheelViewD.getCurrentItem())),
                        mWheelViewH.getAdapter().getItem(mWheelViewH.getCurrentItem()),
                        mWheelViewMin.getAdapter().getItem(mWheelViewMin.getCurrentItem())));
            }
            // After a choice is reported the picker hides itself, so callers need not dismiss it.
            dismiss();
        }
        // The call is passed on so the base class dismisses the picker on cancel; for ok it does
        // nothing more.
        super.onClick(v);
    }
}
