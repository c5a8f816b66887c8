/*
 * Shows a two-wheel picker for a lower and an upper integer value and reports the chosen pair.
 * initData stores both candidate lists, fills the left wheel with every min value and fills the
 * right wheel with maxChanged, the max values above the first min. Each later move of the left
 * wheel rebuilds maxChanged for the new min and resets the right wheel to its first entry. OK maps
 * both wheel indexes back through min and maxChanged and passes the two values to the listener.
 * initData must run before a wheel is turned or OK is pressed, because min and max stay null until
 * then.
 */
package com.telmetor.circle.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.AbObjectsWheelAdapter;
import com.telmetor.circle.widget.wheel.AbOnWheelChangedListener;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.List;

public class HeightWeightWheelView extends CommonPickerView {
    private AbWheelView minWheelView;
    private AbWheelView maxWheelView;
    /**
     * Candidate values set by initData; min feeds the left wheel index for index, while max is
     * only the pool that maxChanged is filtered from.
     */
    List<Integer> min;
    List<Integer> max;

    /**
     * What the right wheel shows; this same list is cleared and refilled in place, and each refill
     * is followed by a new adapter on the right wheel so its indexes line up with this list.
     */
    private List<Integer> maxChanged = new ArrayList<>();

    public HeightWeightWheelView(Context context) {
        super(context);
    }

    public HeightWeightWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightWeightWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

        // Inflated with no parent, so the layout's own root size is dropped and the params below
        // make it full width and as tall as its content.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_grade_subject_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
        minWheelView = view.findViewById(R.id.minWheelView);
        maxWheelView = view.findViewById(R.id.maxWheelView);
        // Posted so the height is read after the view has been laid out; read straight away it
        // would still be zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = view.getHeight();
            }
        });

        // Starts with the vertical scroll offset at the base class's mScreenHeigh.
        scrollTo(0, mScreenHeigh);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
        minWheelView.addChangingListener(new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                LogUtil.debug("滚动到" + "+" + newValue + "该位置值为" + String.valueOf(min.get(newValue)));
                // Example: min [150, 160], max [155, 165, 175]; moving to index 1 (160) keeps 165
                // and 175, so the right wheel shows two items and resets to 165. A min at or above
                // every max leaves the list empty.
                maxChanged.clear();
                for (int i = 0; i < max.size(); i++) {
                    if (min.get(newValue) < max.get(i)) {
                        maxChanged.add(max.get(i));
                    }
                }
                LogUtil.debug("maxchanged = " + "该位置值为" + maxChanged.toString());
                maxWheelView.setAdapter(new AbObjectsWheelAdapter(maxChanged));
                maxWheelView.setCurrentItem(0);
            }
        });
    }

    public void initData(Context context, List<Integer> min, List<Integer> max) {
        this.min = min;
        this.max = max;
        // Before any min change, this list holds the max values greater than the first min, in
        // the same order, and the max wheel shows this list so its indexes match it.
        maxChanged.clear();
        for (int i = 0; i < max.size(); i++) {
            if (min.isEmpty() || min.get(0) < max.get(i)) {
                maxChanged.add(max.get(i));
            }
        }
        minWheelView.setAdapter(new AbObjectsWheelAdapter(min));
        minWheelView.setCyclic(false);
        minWheelView.setLabel("");
        minWheelView.setCurrentItem(0);
        minWheelView.setValueTextSize(26);
        maxWheelView.setAdapter(new AbObjectsWheelAdapter(maxChanged));
        maxWheelView.setCyclic(false);
        maxWheelView.setLabel("");
        maxWheelView.setCurrentItem(0);
        maxWheelView.setValueTextSize(26);
    }

    public onMinMaxSelectedListener MinMaxSelectedListener;


    public void setMInMaxSelectedListener(onMinMaxSelectedListener MinMaxSelectedListener) {
        this.MinMaxSelectedListener = MinMaxSelectedListener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                int indexG = minWheelView.getCurrentItem();
                Integer mins = min.get(indexG);

                // With no max above the chosen min there is nothing to report, so the click
                // neither calls the listener nor dismisses and the picker stays open.
                if (maxChanged.isEmpty()) {
                    break;
                }
                // The right wheel's index is read against maxChanged, not max, since that is the
                // list it shows; with 160 chosen above, index 0 is 165.
                int indexS = maxWheelView.getCurrentItem();
                Integer maxs = maxChanged.get(indexS);
                if (MinMaxSelectedListener != null) {
                    MinMaxSelectedListener.minMaxSelected(mins, maxs);
                }
                dismiss();
                break;


            case R.id.cancelBtn:
                dismiss();
                break;
        }
    }

    /**
     * Receives the chosen min and max values when OK is pressed.
     */
    public interface onMinMaxSelectedListener {
        void minMaxSelected(Integer mins, Integer maxs);
    }

}
