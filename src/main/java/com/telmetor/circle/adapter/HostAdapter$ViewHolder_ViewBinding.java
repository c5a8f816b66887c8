/*
 * Assigns the three view fields of a HostAdapter.ViewHolder from an inflated row by id, with a
 * type check. unbind nulls them and drops target, so a second unbind throws.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class HostAdapter$ViewHolder_ViewBinding<T extends HostAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HostAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with a message naming the field.
    target.hostSdv = Utils.findRequiredViewAsType(source, R.id.hostSdv, "field 'hostSdv'", SimpleDraweeView.class);
    target.hostUserNameTv = Utils.findRequiredViewAsType(source, R.id.hostUserNameTv, "field 'hostUserNameTv'", TextView.class);
    target.hostActiveNumTv = Utils.findRequiredViewAsType(source, R.id.hostActiveNumTv, "field 'hostActiveNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostSdv = null;
    target.hostUserNameTv = null;
    target.hostActiveNumTv = null;

    // Clearing target last makes the null check above the once-only guard.
    this.target = null;
  }
}
