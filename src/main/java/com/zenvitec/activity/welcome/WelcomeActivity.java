/*
 * Activity with no members of its own; all behaviour comes from BaseActivity.
 */
package com.zenvitec.activity.welcome;

import com.zenvitec.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
}
