/*
 * Lets the user pick a host mode with two radio buttons and returns the choice to the caller. Each
 * button click stores a code in hostMode. The menu's "完成" item puts it in the result intent under
 * "hostMode", sets RESULT_OK and closes the screen.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

/**
 * 主持人模式
 */
public class HostModeActivity extends CircleActivity {

    @BindView(R.id.buttonMyselfBtn)
    RadioButton buttonMyselfBtn;
    @BindView(R.id.buttonSquareBtn)
    RadioButton buttonSquareBtn;

    /**
     * 1 for buttonMyselfBtn, 2 for buttonSquareBtn. It starts at 1, so finishing without clicking
     * either button returns 1.
     */
    private Integer hostMode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("主持人模式");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        menu.findItem(R.id.oneItem).setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                submit();
                break;
            default:
                break;
        }
        // The base handler still runs for every item, including after submit has already called
        // finish.
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        Intent intent = new Intent();
        intent.putExtra("hostMode", hostMode);
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick({R.id.buttonMyselfBtn, R.id.buttonSquareBtn})
    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the button's id picks the mode. Any other id leaves
        // hostMode unchanged.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.buttonMyselfBtn:
                hostMode = 1;
                break;
            case R.id.buttonSquareBtn:
                hostMode = 2;
                break;
            default:
                break;
        }
    }

}
