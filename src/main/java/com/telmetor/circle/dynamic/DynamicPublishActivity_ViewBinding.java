/*
 * Looks up the two required views by id in source and assigns them to the activity's fields;
 * unbind clears those fields again.
 */
package com.telmetor.circle.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.FixGridView;

public class DynamicPublishActivity_ViewBinding<T extends DynamicPublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicPublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", LengthVisibleEditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", FixGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.gridView = null;

    // Dropping the reference lets the activity be collected and marks this binding as used.
    this.target = null;
  }
}
