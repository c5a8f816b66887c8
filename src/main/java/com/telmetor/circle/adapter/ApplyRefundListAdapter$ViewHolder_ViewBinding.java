/*
 * Binds the six widgets of ApplyRefundListAdapter.ViewHolder to an inflated refund row and
 * releases them. The constructor resolves each field by view id and type. unbind clears all six
 * fields and the target, so the holder stops referencing the row's views. Calling unbind twice
 * throws IllegalStateException.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class ApplyRefundListAdapter$ViewHolder_ViewBinding<T extends ApplyRefundListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyRefundListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view found under source to the requested class. A missing id raises an
    // exception naming the quoted field.
    target.auditStatusIv = Utils.findRequiredViewAsType(source, R.id.auditStatusIv, "field 'auditStatusIv'", ImageView.class);
    target.activeSdv = Utils.findRequiredViewAsType(source, R.id.activeSdv, "field 'activeSdv'", SimpleDraweeView.class);
    target.applyRefundTittle = Utils.findRequiredViewAsType(source, R.id.applyRefundTittle, "field 'applyRefundTittle'", TextView.class);
    target.applyRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.applyRefundTimeTv, "field 'applyRefundTimeTv'", TextView.class);
    target.refundAuditStatusTv = Utils.findRequiredViewAsType(source, R.id.refundAuditStatusTv, "field 'refundAuditStatusTv'", TextView.class);
    target.joinActivityCostTv = Utils.findRequiredViewAsType(source, R.id.joinActivityCostTv, "field 'joinActivityCostTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.auditStatusIv = null;
    target.activeSdv = null;
    target.applyRefundTittle = null;
    target.applyRefundTimeTv = null;
    target.refundAuditStatusTv = null;
    target.joinActivityCostTv = null;

    // Nulling the target is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
