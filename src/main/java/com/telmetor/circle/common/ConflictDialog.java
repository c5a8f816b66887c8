/*
 * Activity that shows the dialog layout when the account is in conflict. On creation it hides the
 * title and divider, shows the conflict message and immediately starts a chat logout whose
 * callbacks only log. The back key and touches outside the window are swallowed, so the way out
 * offered is the confirm button, which clears stored login data and opens the login screen with
 * the conflict login type.
 */
package com.telmetor.circle.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.chat.ChatHelper;
import com.telmetor.circle.user.LoginActivity;

public class ConflictDialog extends Activity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.msgTv)
    TextView msgTv;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert_confirm);
        ButterKnife.bind(this);

        titleTv.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        msgTv.setText(R.string.connect_conflict);
        //清除本地环信相关的信息（退出登录）
        ChatHelper.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.debug("账号冲突，退出成功");
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.debug("账号冲突，退出失败" + i + "信息" + s);
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtil.debug("账号冲突，退出进度" + i + "信息" + s);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat logout started in onCreate is not awaited, so confirming can run before
                // that logout has finished.
                MyApplication.getInstance().cleanLoginInfo();
                Intent intent = new Intent(ConflictDialog.this, LoginActivity.class);
                intent.putExtra("loginType", LoginActivity.LOGIN_CONFLICT);
                startActivity(intent);
                ConflictDialog.this.finish();
            }
        });
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks back as handled, so the activity does not finish; every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume touches outside the window so the dialog is not dismissed.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            // Only ACTION_DOWN is checked. A touch beyond the window edge plus slop is reported as
            // consumed, so it has no effect.
            if (isOutOfBounds(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Determines if given points are outside of the given view, for example,
     * when the user touches outside of the activity's edges
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        // Event coordinates are relative to the window, so negatives or values past the decor view
        // size lie outside. The scaled window slop widens the inside area on every side; e.g. with
        // slop 10 and width 500, x = -11 is outside, x = 505 inside, and x = 511 outside.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }
}
