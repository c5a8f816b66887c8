/*
 * Assigns the activity's annotated fields from views looked up under the given root. Clicks on the
 * gender field and the submit button are routed to the activity's onClick through debouncing
 * listeners. Those two clicked views are kept so that unbind can detach their listeners. Unbind
 * then clears every bound field and the target, and a second call throws IllegalStateException.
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
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

public class ComplishBaseInfoActivity_ViewBinding<T extends ComplishBaseInfoActivity> implements Unbinder {
  protected T target;

  private View view2131689730;

  private View view2131689731;

  @UiThread
  public ComplishBaseInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that quotes the description string when the id is
    // missing or the view has the wrong type.
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.realNameEt, "field 'realNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.realSexEt, "field 'realSexEt' and method 'onClick'");
    target.realSexEt = Utils.castView(view, R.id.realSexEt, "field 'realSexEt'", EditText.class);
    // Kept only so unbind can remove this listener later.
    view2131689730 = view;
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
    // The mask is bound as a plain View; the activity attaches its own click listener to it.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check turns a repeated call into an
    // explicit error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realNameEt = null;
    target.realSexEt = null;
    target.submitBtn = null;
    target.viewMask = null;
    target.onePickerView = null;

    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;

    this.target = null;
  }
}
