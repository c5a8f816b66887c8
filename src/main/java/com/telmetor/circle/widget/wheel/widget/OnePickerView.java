/*
 * Shows a single-wheel picker over a list of strings and reports the chosen index together with a
 * type code from the caller. initData fills the wheel and stores the type; OK reads the wheel's
 * current index and passes it to the listener, which gets the index rather than the string itself.
 */
package com.telmetor.circle.widget.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmetor.circle.R;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.AbObjectsWheelAdapter;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.List;

public class OnePickerView extends CommonPickerView {
    private AbWheelView wheelView;

    List<String> data;

    private int type;


    public OnePickerView(Context context) {
        super(context);
    }

    public OnePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);

        // Uses a one-wheel layout; with no parent on inflate, the params below set full width and
        // content height.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_one_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, params);
        wheelView = view.findViewById(R.id.wheelView);
        // Posted so the height is read after layout rather than while it is still zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = view.getHeight();
            }
        });

        scrollTo(0, mScreenHeigh);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);

    }

    /**
     * @param data 选项数据
     * @param type 返回对应类型
     */
    public void initData(List<String> data, int type) {
        this.data = data;
        // Kept only to be handed back unchanged on OK, so one listener can tell which picker
        // answered.
        this.type = type;
        wheelView.setAdapter(new AbObjectsWheelAdapter(data));
        wheelView.setCyclic(false);
        wheelView.setLabel("");
        wheelView.setCurrentItem(0);
        wheelView.setValueTextSize(26);
    }

    public OnSelectedListener selectedListener;

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                int index = wheelView.getCurrentItem();
                // The listener is called only while the index lies inside data; either way OK
                // dismisses the picker.
                if (selectedListener != null && index < data.size()) {
                    selectedListener.onSelected(index, type);
                }
                dismiss();
                break;
        }
        // Runs for every click after the switch, so the cancel button, which the switch does not
        // handle, is left to the base class.
        super.onClick(v);
    }

    /**
     * Receives the wheel index and the type given to initData.
     */
    public interface OnSelectedListener {
        void onSelected(int selectedSubscript, int type);
    }
}
