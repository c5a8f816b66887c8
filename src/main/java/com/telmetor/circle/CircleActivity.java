package com.telmetor.circle;

import com.zenvitec.base.BaseActivity;

/**
 * 应用界面基类：即框架的 BaseActivity
 */
public class CircleActivity extends BaseActivity {
}
