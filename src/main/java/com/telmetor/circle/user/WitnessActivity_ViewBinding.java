/*
 * Binds WitnessActivity's four input fields and submit button to views found in a source view, and
 * routes clicks on the submit button and the back-to-login view to target.onClick. Each lookup is
 * required, so a layout without one of these ids fails when binding rather than later. unbind
 * reverses all of it: it clears the fields, removes both click listeners and drops the target.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class WitnessActivity_ViewBinding<T extends WitnessActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so that unbind can remove its listener.
   */
  private View view2131689731;

  /**
   * Holds the back-to-login view so that unbind can remove its listener.
   */
  private View view2131689929;

  @UiThread
  public WitnessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.firstWitnessNameEt = Utils.findRequiredViewAsType(source, R.id.firstWitnessNameEt, "field 'firstWitnessNameEt'", EditText.class);
    target.firstWitnessMobileEt = Utils.findRequiredViewAsType(source, R.id.firstWitnessMobileEt, "field 'firstWitnessMobileEt'", EditText.class);
    target.secondWitnessNameEt = Utils.findRequiredViewAsType(source, R.id.secondWitnessNameEt, "field 'secondWitnessNameEt'", EditText.class);
    target.secondWitnessMobileEt = Utils.findRequiredViewAsType(source, R.id.secondWitnessMobileEt, "field 'secondWitnessMobileEt'", EditText.class);
    // Looked up once as a View, so the same reference fills the typed field and carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131689731 = view;
    // Forwards debounced clicks to onClick, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is looked up only for its click listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.backLoginTv, "method 'onClick'");
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstWitnessNameEt = null;
    target.firstWitnessMobileEt = null;
    target.secondWitnessNameEt = null;
    target.secondWitnessMobileEt = null;
    target.submitBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
    view2131689929.setOnClickListener(null);
    view2131689929 = null;

    this.target = null;
  }
}
