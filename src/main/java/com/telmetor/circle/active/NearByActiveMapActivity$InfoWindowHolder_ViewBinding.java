/*
 * Binds the three info-window views from a source view onto an InfoWindowHolder's fields, and
 * clears them again on unbind. The constructor keeps the target and looks up each view by id,
 * requiring it to exist and to have the stated type.
 */
package com.telmetor.circle.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class NearByActiveMapActivity$InfoWindowHolder_ViewBinding<T extends NearByActiveMapActivity.InfoWindowHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearByActiveMapActivity$InfoWindowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.activeBackgroundSdv = Utils.findRequiredViewAsType(source, R.id.activeBackgroundSdv, "field 'activeBackgroundSdv'", SimpleDraweeView.class);
    target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.activeTitleTv, "field 'activeTitleTv'", TextView.class);
    target.activeJoinNumTv = Utils.findRequiredViewAsType(source, R.id.activeJoinNumTv, "field 'activeJoinNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activeBackgroundSdv = null;
    target.activeTitleTv = null;
    target.activeJoinNumTv = null;

    // Dropping the target last lets the null check above detect the repeat call.
    this.target = null;
  }
}
