/*
 * Connects a MyPayAdapter.ViewHolder to the six views of one payment row: month header, time,
 * explanation, income amount, pay amount and type icon. The constructor looks each one up by id in
 * source. unbind nulls every field and then target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class MyPayAdapter$ViewHolder_ViewBinding<T extends MyPayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyPayAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested class.
    target.payMonthTv = Utils.findRequiredViewAsType(source, R.id.payMonthTv, "field 'payMonthTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.payTimeTv, "field 'payTimeTv'", TextView.class);
    target.payExplainTv = Utils.findRequiredViewAsType(source, R.id.payExplainTv, "field 'payExplainTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.incomeTv, "field 'incomeTv'", TextView.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.payTv, "field 'payTv'", TextView.class);
    // The only non-text view in the row; its lookup requires an ImageView.
    target.payTypeIv = Utils.findRequiredViewAsType(source, R.id.payTypeIv, "field 'payTypeIv'", ImageView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payMonthTv = null;
    target.payTimeTv = null;
    target.payExplainTv = null;
    target.incomeTv = null;
    target.payTv = null;
    target.payTypeIv = null;

    this.target = null;
  }
}
