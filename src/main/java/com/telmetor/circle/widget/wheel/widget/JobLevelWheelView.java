/*
 * Shows a two-level job picker: the left wheel lists every first-level job by name and the right
 * wheel lists the second-level jobs whose parent id equals the selected first-level job's id.
 * initData stores both lists, builds the name lists the wheels display and filters the children
 * for the first entry. Turning the left wheel refilters for the new entry and resets the right
 * wheel to its first item. OK maps each wheel index back to a Job and hands both to the listener.
 * initData must run before the left wheel is turned, since the filter reads LevelOne at the new
 * index.
 */
package com.telmetor.circle.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.Job;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.AbObjectsWheelAdapter;
import com.telmetor.circle.widget.wheel.AbOnWheelChangedListener;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业一级二级选择
 */
public class JobLevelWheelView extends CommonPickerView {
    private AbWheelView minWheelView;
    private AbWheelView maxWheelView;

    /**
     * Children of the selected first-level job, kept in the same order as LevelTwOSelects so a
     * right-wheel index picks the matching Job.
     */
    private List<Job> LevelTwOSelect = new ArrayList<>();
    /**
     * Full lists from initData; the left wheel shows LevelOnes, built from LevelOne in order, so
     * its index is also a LevelOne index.
     */
    List<Job> LevelOne = new ArrayList<>();
    List<Job> LevelTwO = new ArrayList<>();

    public JobLevelWheelView(Context context) {
        super(context);
    }

    public JobLevelWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobLevelWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

        // No parent is passed to inflate, so the size comes from the params below: full width and
        // content height.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_grade_subject_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
        minWheelView = view.findViewById(R.id.minWheelView);
        maxWheelView = view.findViewById(R.id.maxWheelView);
        // Posted so the height is taken after layout, when it is no longer zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = view.getHeight();
            }
        });

        scrollTo(0, mScreenHeigh);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);


        minWheelView.addChangingListener(new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                LogUtil.debug("滚动到" + "+" + newValue + "该位置值为" + String.valueOf(LevelOne.get(newValue)));
                // Both parallel lists are cleared together so they stay the same length. Example:
                // LevelOne [A id 1, B id 2], LevelTwO [x parent 1, y parent 2, z parent 1]; moving
                // to B keeps only y, and moving back to A gives x then z.
                LevelTwOSelect.clear();
                LevelTwOSelects.clear();
                for (int i = 0; i < LevelTwO.size(); i++) {
                    // Ids are compared with equals, so matching is by value; a child whose parent
                    // id matches no first-level job never appears.
                    if (LevelOne != null && !LevelOne.isEmpty() && LevelOne.get(newValue).getId().equals(LevelTwO.get(i).getParentId())) {
                        LevelTwOSelect.add(LevelTwO.get(i));
                        LevelTwOSelects.add(LevelTwO.get(i).getName());
                    }
                }
                LogUtil.debug("maxchanged = " + "该位置值为" + LevelTwOSelect.toString());
                maxWheelView.setAdapter(new AbObjectsWheelAdapter(LevelTwOSelects));
                maxWheelView.setCurrentItem(0);
            }
        });
    }

    /**
     * Display names only; LevelOnes mirrors LevelOne and LevelTwOSelects mirrors LevelTwOSelect,
     * index for index.
     */
    List<String> LevelOnes = new ArrayList<>();
    List<String> LevelTwOSelects = new ArrayList<>();

    public void initData(Context context, List<Job> LevelOn, List<Job> LevelTw) {
        LevelOne = LevelOn;
        LevelTwO = LevelTw;
        LogUtil.debug("LevelOne=" + LevelOne.toString());
        LogUtil.debug("LevelTwO=" + LevelTwO.toString());
        // Cleared before refilling so a second call does not append onto the names from the
        // previous data.
        LevelOnes.clear();

        LevelTwOSelect.clear();
        LevelTwOSelects.clear();
        for (int i = 0; i < LevelOne.size(); i++) {
            LevelOnes.add(LevelOne.get(i).getName());
        }

        for (int i = 0; i < LevelTwO.size(); i++) {
            // Children are filtered for index 0 here because the left wheel is set to its first
            // item below; the changing listener handles later moves.
            if (LevelOne != null && !LevelOne.isEmpty() && LevelOne.get(0).getId().equals(LevelTwO.get(i).getParentId())) {
                LevelTwOSelect.add(LevelTwO.get(i));
                LevelTwOSelects.add(LevelTwO.get(i).getName());
            }
        }


        minWheelView.setAdapter(new AbObjectsWheelAdapter(LevelOnes));
        minWheelView.setCyclic(false);
        minWheelView.setLabel("");
        minWheelView.setCurrentItem(0);
        minWheelView.setValueTextSize(26);
        maxWheelView.setAdapter(new AbObjectsWheelAdapter(LevelTwOSelects));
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
                Job mins = LevelOne.get(indexG);

                int indexS = maxWheelView.getCurrentItem();
                // An empty child list leaves nothing to pair, so the click returns without calling
                // the listener or dismissing.
                if (LevelTwOSelect.isEmpty()) {
                    break;
                }
                Job maxs = LevelTwOSelect.get(indexS);
                if (MinMaxSelectedListener != null) {
                    MinMaxSelectedListener.jobSelected(mins, maxs);
                }
                dismiss();
                break;


            case R.id.cancelBtn:
                dismiss();
                break;
        }
    }

    /**
     * Gets the selected first-level job and its selected child.
     */
    public interface onMinMaxSelectedListener {
        void jobSelected(Job job1, Job job2);
    }

}
