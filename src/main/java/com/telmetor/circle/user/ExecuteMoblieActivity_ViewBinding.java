/*
 * Assigns the activity's two input fields and two buttons from views under the given root. Clicks
 * on the code button and the submit button are routed to the activity's onClick through debouncing
 * listeners. The input fields get no listeners. Only the two clickable views are remembered, so
 * that unbind can detach their listeners before it clears every bound field and the target.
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

import com.telmetor.circle.R;

public class ExecuteMoblieActivity_ViewBinding<T extends ExecuteMoblieActivity> implements Unbinder {
  protected T target;

  private View view2131689756;

  private View view2131689731;

  @UiThread
  public ExecuteMoblieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobileEt, "field 'mobileEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'onClick'");
    // The code button is bound as a TextView, so castView throws if the layout supplies a view
    // that is not one.
    target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
    // Kept only so unbind can remove this listener later.
    view2131689756 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileEt = null;
    target.codeEt = null;
    target.getCodeBtn = null;
    target.submitBtn = null;

    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;

    this.target = null;
  }
}
