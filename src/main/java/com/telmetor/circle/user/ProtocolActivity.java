/*
 * Shows a web page: the "title" extra sets the action bar text, and the "advUrl" extra is loaded
 * into the details web view once the base onCreate has run.
 */
package com.telmetor.circle.user;

import android.os.Bundle;

import com.telmetor.circle.common.DetailsActivity;

/**
 * 注册协议：loads the "advUrl" page under the "title" extra.
 */
public class ProtocolActivity extends DetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getIntent().getStringExtra("title"));
        detailsWv.loadUrl(getIntent().getStringExtra("advUrl"));
    }
}
