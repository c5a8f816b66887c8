// Stand-in for the EaseUI chat constants (the app's Constant extends it and reads none of its own).
package com.hyphenate.easeui;

public class EaseConstant {
}
