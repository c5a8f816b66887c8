/*
 * Binds ApplyRefundDetailActivity's seven view fields to views found under a given root view, and
 * clears them again on unbind. The constructor is marked to run on the UI thread. unbind may be
 * called once: a second call throws because target is already null.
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

public class ApplyRefundDetailActivity_ViewBinding<T extends ApplyRefundDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyRefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view is not of the stated type. A layout change that drops or retypes one of these views
    // therefore fails at bind time, not later.
    target.activeSdv = Utils.findRequiredViewAsType(source, R.id.activeSdv, "field 'activeSdv'", SimpleDraweeView.class);
    target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.activeTitleTv, "field 'activeTitleTv'", TextView.class);
    target.activeCostTv = Utils.findRequiredViewAsType(source, R.id.activeCostTv, "field 'activeCostTv'", TextView.class);
    target.refoundCostTv = Utils.findRequiredViewAsType(source, R.id.refoundCostTv, "field 'refoundCostTv'", TextView.class);
    target.applyRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.applyRefundTimeTv, "field 'applyRefundTimeTv'", TextView.class);
    target.applyRemarkTv = Utils.findRequiredViewAsType(source, R.id.applyRemarkTv, "field 'applyRemarkTv'", TextView.class);
    target.refoundStatusTv = Utils.findRequiredViewAsType(source, R.id.refoundStatusTv, "field 'refoundStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field removes the activity's references to these views once the binding is
    // released.
    target.activeSdv = null;
    target.activeTitleTv = null;
    target.activeCostTv = null;
    target.refoundCostTv = null;
    target.applyRefundTimeTv = null;
    target.applyRemarkTv = null;
    target.refoundStatusTv = null;

    this.target = null;
  }
}
