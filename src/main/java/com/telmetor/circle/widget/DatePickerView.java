/*
 * A picker with year, month and day wheels that hands the chosen date to a listener as a formatted
 * string. A caller fills the wheels with initData, passing a start value of 1900, or with
 * initFutureData, passing 2016, and then shows the view. Pressing OK reads each wheel's current
 * item text, joins them as year-month-day, formats the result with AbStrUtil.dateTimeFormat and
 * dismisses.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvitec.utils.AbStrUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.wheel.AbWheelUtil;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.Calendar;

public class DatePickerView extends CommonPickerView {
    private AbWheelView mWheelViewY;
    private AbWheelView mWheelViewM;
    private AbWheelView mWheelViewD;
    
    /**
     * Receives the formatted date when OK is pressed. If it is null, the view still dismisses.
     */
    public onDateSelectedListener mDateSelectedListener;
    
    public DatePickerView(Context context) {
        super(context);
    }
    
    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs the superclass setup first, then inflates the date layout. The posted runnable reads
     * the height after layout, when it is no longer 0.
     */
    protected void initView(Context context) {
        super.initView(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        
        mWheelViewY = view.findViewById(R.id.yWheelView);
        mWheelViewM = view.findViewById(R.id.mWheelView);
        mWheelViewD = view.findViewById(R.id.dWheelView);
        view.post(new Runnable() {
            public void run() {
                viewHeight = view.getHeight();
            }
        });
        scrollTo(0, mScreenHeigh);
        
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
    }
    
    /**
     * A defaultYear of 0 selects the AbWheelUtil.initWheelDatePicker call with flag true; any
     * other year selects the one with flag false. The defaults are passed unchanged in both cases.
     * The second bound follows the clock: when the current year is Y, it is Y - 1900.
     */
    public void initData(int defaultYear, int defaultMonth, int defaultDay) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (defaultYear == 0) {
            AbWheelUtil.initWheelDatePicker(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                    1900, nowYear - 1900, true);
        }
        else {
            AbWheelUtil.initWheelDatePicker(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                    1900, nowYear - 1900, false);
        }
    }
    
    /**
     * Branches on defaultYear == 0 in the same way, but calls initWheelDatePickerAfter with 2016
     * and nowYear - 2000; when the current year is Y, that second value is Y - 2000.
     */
    public void initFutureData(int defaultYear, int defaultMonth, int defaultDay) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        
        if (defaultYear == 0) {
            AbWheelUtil.initWheelDatePickerAfter(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                    2016, nowYear - 2000, true);
        }
        else {
            AbWheelUtil.initWheelDatePickerAfter(mWheelViewY, mWheelViewM, mWheelViewD, defaultYear, defaultMonth, defaultDay,
                    2016, nowYear - 2000, false);
        }
    }
    
    public void setDateSelectedListener(onDateSelectedListener dateSelectedListener) {
        this.mDateSelectedListener = dateSelectedListener;
    }
    
    /**
     * Receives the output of AbStrUtil.dateTimeFormat applied to the joined wheel texts, not a
     * Calendar or Date.
     */
    public interface onDateSelectedListener {
        void dateSelected(String date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn: {
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
                
                // Each label is taken from the wheel's adapter at its current position, so items
                // a, b and c are joined as "a-b-c" before formatting.
                int indexYear = mWheelViewY.getCurrentItem();
                String year = mWheelViewY.getAdapter().getItem(indexYear);
                int indexMonth = mWheelViewM.getCurrentItem();
                String month = mWheelViewM.getAdapter().getItem(indexMonth);
                int indexDay = mWheelViewD.getCurrentItem();
                String day = mWheelViewD.getAdapter().getItem(indexDay);
                LogUtil.debug("year = " + year + "    nowYear=" + nowYear + "\n month = " + month + "nowMonth="
                        + nowMonth + "\n day = " + day + "nowDay=" + nowDay);
                if (mDateSelectedListener != null) {
                    mDateSelectedListener.dateSelected(AbStrUtil.dateTimeFormat(year + "-" + month + "-" + day));
                }               
                // The view dismisses after the callback whether or not a listener is set.
                dismiss();
                break;
            }
            default:
                break;
        }
        // For OK this runs after dismiss; for any other view, such as cancel, it is the only
        // handling.
        super.onClick(v);
    }
}
