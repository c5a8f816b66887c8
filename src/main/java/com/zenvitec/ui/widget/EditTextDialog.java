/*
 * A dialog anchored at the bottom and stretched to screen width, with a title, an edit box that
 * rejects emoji through EmojiFilter, and confirm and cancel buttons. The five-argument constructor
 * inflates the layout and finds the views, so setArgs and setMaxLength update widgets only after
 * it has run. The Context-only constructor leaves them null, and those setters then just store
 * values. Confirm checks connectivity, trims the input, rejects blank input unless empty is true,
 * and hands it to the listener before dismissing.
 */
package com.zenvitec.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvitec.R;
import com.zenvitec.common.EmojiFilter;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

public class EditTextDialog extends Dialog {
    /**
     * Default size used by the three-argument constructor; these are public static and mutable, so
     * changing them affects every dialog built afterwards.
     */
    public static int WIDTH = 160;
    public static int HEIGHT = 120;
    private TextView titleTv;
    private EditText contentEt;
    private String title;
    private String hint;
    private OnEdittListener listener;
    /**
     * -1 means no limit has been set; setMaxLength ignores zero and negative values, so the field
     * keeps its previous value then.
     */
    private int length = -1;

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @param length the length to set
     */
    public void setMaxLength(int length) {
        if (length > 0) {
            this.length = length;
            if (contentEt != null) {
                // Setting filters replaces the constructor's emoji-only filter, so EmojiFilter is
                // added again beside the length filter to keep emoji blocked.
                contentEt.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(length),
                        new EmojiFilter()});
            }
        }
    }

    public EditTextDialog(Context context) {
        super(context);
    }

    public EditTextDialog(final Context context, int width, int height, int layoutResID, int themeResId) {
        super(context, themeResId);
        // set content
        setContentView(layoutResID);

        getWindow();
        titleTv = findViewById(R.id.titleTv);
        contentEt = findViewById(R.id.et);
        //禁止输入表情
        contentEt.setFilters(new InputFilter[]{new EmojiFilter()});
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is delivered while offline; a toast is shown and the dialog stays open.
                boolean netStatus = Utils.hasInternet(context);
                if (!netStatus) {
                    UIHelper.showSelfToast(context, R.string.connect_error);
                    return;
                }
                String content = contentEt.getText().toString().trim();
                // With empty false, the default, blank or whitespace-only input is refused with a
                // toast; setEmpty(true) lets an empty string through to the listener.
                if (!empty) {
                    if (TextUtils.isEmpty(content)) {
                        UIHelper.showSelfToast(context, "请输入内容");
                        return;
                    }
                }
                // Without a listener the confirm button neither reports the input nor dismisses
                // the dialog.
                if (listener != null) {
                    listener.inputComplete(content);
                    dismiss();
                }
            }
        });
        findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * @return the empty
     */
    public boolean isEmpty() {
        return empty;
    }

    /**
     * @param empty the empty to set
     */
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    private String text;
    private boolean empty;

    @SuppressWarnings("deprecation")
    public void setArgs(String title, String hint) {
        this.title = title;
        this.hint = hint;
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (contentEt != null) {
            if (!TextUtils.isEmpty(hint)) {
                contentEt.setHint(hint);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void setArgs(String title, String hint, String text) {
        setArgs(title, hint);
        this.text = text;
        this.title = title;
        this.hint = hint;
        if (titleTv != null && !TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (contentEt != null) {
            if (!TextUtils.isEmpty(hint)) {
                contentEt.setHint(hint);
            }
            if (!TextUtils.isEmpty(text)) {
                contentEt.setText(text);
                // Moves the cursor to the end of the preset text; any exception from setSelection
                // is ignored so a bad cursor position never stops the dialog from opening.
                int length = text.length();
                try {
                    contentEt.setSelection(length);
                } catch (Exception e) {

                }
            }
        }
    }

    public EditTextDialog(Context context, String title, String hint) {
        this(context, WIDTH, HEIGHT, R.layout.dialog_edit_text,
                R.style.SimpleProgressDialogStyle);
        // Runs after the delegated constructor has found the views, so the title and hint reach
        // the widgets at once.
        setArgs(title, hint);
    }

    public void setListener(OnEdittListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom and sets only its width, to the full display width,
        // e.g. 1080 px on a 1080-wide screen; the height is left as the theme and layout give it.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) d.getWidth();    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
    }

    public interface OnEdittListener {
        public void inputComplete(String content);
    }
}
