/*
 * Binds the old-phone check screen's two edit texts, code button, submit button and password field
 * to a ValidateOldPhoneActivity. The code button and submit button are both stored in fields and
 * wired to target.onClick through debouncing listeners. unbind nulls all five fields, detaches
 * both listeners and then drops the target; it may run only once.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitec.ui.widget.PwdEditText;
import com.telmetor.circle.R;

public class ValidateOldPhoneActivity_ViewBinding<T extends ValidateOldPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable views so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View view2131689966;

  private View view2131689731;

  @UiThread
  public ValidateOldPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // One lookup serves both the field and the click hook, and castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.getCodeTv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.getCodeTv, "field 'getCodeTv'", TextView.class);
    view2131689966 = view;
    // Debounced, so a quick double tap on the code button sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131689731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the click wiring; the order of lookups does not matter, since all of them run
    // before the constructor returns.
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", PwdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.submitBtn = null;
    target.passwordEt = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views can't keep
    // the activity alive.
    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;

    this.target = null;
  }
}
