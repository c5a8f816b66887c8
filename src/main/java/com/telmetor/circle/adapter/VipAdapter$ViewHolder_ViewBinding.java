/*
 * Looks up the three TextViews of a VipAdapter.ViewHolder and later releases them. The constructor
 * finds each view by id inside the given row view and stores it on the holder. unbind clears those
 * fields and the target, and it can run only once per binding.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class VipAdapter$ViewHolder_ViewBinding<T extends VipAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VipAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view is not a TextView, so
    // list_item_vip_info must contain all three ids.
    target.vipTitleTv = Utils.findRequiredViewAsType(source, R.id.vipTitleTv, "field 'vipTitleTv'", TextView.class);
    target.vipCurrencyTv = Utils.findRequiredViewAsType(source, R.id.vipCurrencyTv, "field 'vipCurrencyTv'", TextView.class);
    target.vipDurationTv = Utils.findRequiredViewAsType(source, R.id.vipDurationTv, "field 'vipDurationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call reaches this throw because the first call set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vipTitleTv = null;
    target.vipCurrencyTv = null;
    target.vipDurationTv = null;

    this.target = null;
  }
}
