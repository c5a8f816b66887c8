/*
 * Connects the sign screen's five views to the activity's fields by id and sends taps on the sign
 * button to the activity's onClick through a debouncing listener. unbind reverses each step and
 * can run only once per binding.
 */
package com.telmetor.circle.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class AcitvitySignActivity_ViewBinding<T extends AcitvitySignActivity> implements Unbinder {
  protected T target;

  private View activitySignBtnView;
  @UiThread
  public AcitvitySignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.activePhotoSdv = Utils.findRequiredViewAsType(source, R.id.activePhotoSdv, "field 'activePhotoSdv'", SimpleDraweeView.class);
    target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.activeTitleTv, "field 'activeTitleTv'", TextView.class);
    target.activeStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activeStartTimeTv, "field 'activeStartTimeTv'", TextView.class);
    target.joinActivityCostTv = Utils.findRequiredViewAsType(source, R.id.joinActivityCostTv, "field 'joinActivityCostTv'", TextView.class);
    target.totalCostTv = Utils.findRequiredViewAsType(source, R.id.totalCostTv, "field 'totalCostTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activitySignBtn, "method 'onClick'");
    activitySignBtnView = view;
    // The debouncing listener ignores a tap that follows another too quickly, which limits
    // duplicate sign-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activePhotoSdv = null;
    target.activeTitleTv = null;
    target.activeStartTimeTv = null;
    target.joinActivityCostTv = null;
    target.totalCostTv = null;

    // The button reference is kept so that its listener can be detached here.
    activitySignBtnView.setOnClickListener(null);
    activitySignBtnView = null;

    this.target = null;
  }
}
