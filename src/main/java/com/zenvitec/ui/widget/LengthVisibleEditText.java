/*
 * A compound input widget: an EditText with a live counter of remaining characters, and a clear
 * control that asks for confirmation before emptying the text. Each constructor runs init, which
 * first builds the confirmation dialog and then inflates the layout, wires the counter watcher and
 * hooks the clear control to the dialog. The counter, setMaxLength and the dialog's confirm button
 * all act on the same EditText. maxLength is shared between the length filter and the counter
 * arithmetic.
 */
package com.zenvitec.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.R;

public class LengthVisibleEditText extends RelativeLayout {
    private EditText editText;
    private TextView textView;
    /**
     * Defaults to 100 characters; the counter uses it from the start, but this code installs a
     * matching length filter only in setMaxLength.
     */
    private int maxLength = MAX_LENGTH_DEFAULT;
    private final static int MAX_LENGTH_DEFAULT = 100;
    private View clearBtn;
    private TextView alertMsgTv;
    private SimpleDialog alertDialog;
    private String msg;
    private View view;
    private Context context;

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (editText != null) {
            InputFilter[] fi = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(fi);
            // Refreshes the counter at once: a limit of 50 with 12 characters typed shows 38. Text
            // already longer than a smaller new limit is not cut by the filter, so the counter can
            // go negative.
            textView.setText("" + (maxLength - editText.getText().length()));
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // initAlertDialog runs during construction while msg is still null, so the default prompt
        // shows until this call updates the label.
        if (alertMsgTv != null) {
            alertMsgTv.setText(msg);
        }
    }

    public void setHint(int id) {
        if (editText != null) {
            editText.setHint(id);
        }
    }

    public void setHint(String str) {
        if (editText != null) {
            editText.setHint(str);
        }
    }

    /**
     * Colours the inflated child that fills this layout rather than the RelativeLayout itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * 设置是否可编辑 enable true 或者false
     */
    @SuppressLint("NewApi")
    public void setEnable(boolean enable) {
        // Turning focus off stops typing, and disabling the clear control stops the text from
        // being emptied as well.
        if (editText != null) {
            editText.setFocusable(enable);
            editText.setFocusableInTouchMode(enable);
        }
        if (clearBtn != null) {
            clearBtn.setEnabled(enable);
        }
    }

    public LengthVisibleEditText(Context context) {
        super(context);
        init(context);
    }

    public LengthVisibleEditText(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LengthVisibleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Must run after context is stored, because initAlertDialog builds the dialog from that
        // field.
        initAlertDialog();
        // Inflated without a parent, then added with MATCH_PARENT params so it fills this layout.
        view = LayoutInflater.from(context).inflate(
                R.layout.layout_length_visible_edit_text, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        editText = view.findViewById(R.id.et);
        textView = view.findViewById(R.id.lengthClearTv);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left; with maxLength 100 and 30 typed it shows 70.
                textView.setText(maxLength - s.length() + "");
            }
        });
        // Searching this layout finds the clear control inside the child that was just added.
        clearBtn = findViewById(R.id.contentLl);
        clearBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from showing the dialog again while it is
                // already open.
                if (alertDialog != null && !alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        });
    }

    protected void initAlertDialog() {
        int width = 300;
        int height = 150;
        alertDialog = new SimpleDialog(context, width, height,
                R.layout.dialog_alert, R.style.SimpleProgressDialogStyle);
        alertMsgTv = alertDialog.findViewById(R.id.msgTv);
        TextView titleTv = alertDialog.findViewById(R.id.titleTv);
        Button confirmBtn = alertDialog.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which resets the counter to maxLength.
                if (editText != null) {
                    editText.setText("");
                }
                alertDialog.dismiss();
            }
        });
        titleTv.setText("温馨提示");
        if (TextUtils.isEmpty(msg)) {
            alertMsgTv.setText("确定要清空所有内容吗");
        } else {
            alertMsgTv.setText(msg);
        }
        Button cancelBtn = alertDialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // A touch outside the dialog doesn't close it; the confirm and cancel buttons do.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public String getText() {
        // Returns the content trimmed, so surrounding spaces count toward the limit but are not in
        // the result.
        return editText.getText().toString().trim();
    }
}
