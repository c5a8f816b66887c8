/*
 * Binds the tab indicator and the pager of a FavoriteListActivity by id, and clears them again.
 * The constructor assigns each required view to its target field. unbind sets both fields and the
 * target to null, so a second unbind throws IllegalStateException.
 */
package com.telmetor.circle.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitec.ui.viewpager.ViewPager;
import com.zenvitec.ui.viewpager.indicator.ScrollIndicatorView;
import com.telmetor.circle.R;

/**
 * 由ButterKnife插件生成 勿手动修改
 */
public class FavoriteListActivity_ViewBinding<T extends FavoriteListActivity> implements Unbinder {
protected T target;

  @UiThread
  public FavoriteListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field name is given for the error raised when the view is missing or has the wrong type.
    target.tabListSiv = Utils.findRequiredViewAsType(source, R.id.tabListSiv, "field 'tabListSiv'", ScrollIndicatorView.class);
    target.tabListVp = Utils.findRequiredViewAsType(source, R.id.tabListVp, "field 'tabListVp'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.tabListSiv = null;
    target.tabListVp = null;

    this.target = null;
  }
}
