/*
 * Holds the action bar's title view, its left and right buttons, one shared click listener, and
 * int values for text and visibility.
 */
package com.zenvitec.bean;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ActionbarInfo extends BaseBean {
    public TextView titleTv;
    public Button leftBtn;
    public Button rightBtn;
    public View.OnClickListener listener;
    public int leftText;
    public int rightText;
    public int visibility;
}
