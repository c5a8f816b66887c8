/*
 * Connects a HostDataAdapter.ViewHolder to the views of one inflated row, and later disconnects
 * them. The constructor looks up each view by id in source and stores it on the holder. unbind
 * clears those fields and drops the holder reference, so it can run only once for each binding.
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

public class HostDataAdapter$ViewHolder_ViewBinding<T extends HostDataAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HostDataAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if source has no view with that id, or
    // if the view found is of another type.
    target.hostSdv = Utils.findRequiredViewAsType(source, R.id.hostSdv, "field 'hostSdv'", SimpleDraweeView.class);
    target.hostUserNameTv = Utils.findRequiredViewAsType(source, R.id.hostUserNameTv, "field 'hostUserNameTv'", TextView.class);
    target.hostActiveNumTv = Utils.findRequiredViewAsType(source, R.id.hostActiveNumTv, "field 'hostActiveNumTv'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hostSdv = null;
    target.hostUserNameTv = null;
    target.hostActiveNumTv = null;

    this.target = null;
  }
}
