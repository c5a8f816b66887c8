/*
 * Binds FeedbackActivity's views: the constructor finds the four views by id in the given root,
 * stores them in the activity's fields, and wires the two buttons to serviceCall and submit. It
 * keeps both button views so unbind can detach their listeners, then clears every field. A second
 * unbind throws IllegalStateException.
 */
package com.zenvitec.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitec.R;
import com.zenvitec.ui.widget.ClearEditText;
import com.zenvitec.ui.widget.LengthVisibleEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View view2131558542;

  private View view2131558553;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.feedbackRemarkEt = Utils.findRequiredViewAsType(source, R.id.feedbackRemarkEt, "field 'feedbackRemarkEt'", LengthVisibleEditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.contactEt, "field 'contactEt'", ClearEditText.class);
    // The quoted text names the field and method in ButterKnife's error when this required view is
    // missing.
    view = Utils.findRequiredView(source, R.id.serviceCallBtn, "field 'serviceCallBtn' and method 'serviceCall'");
    target.serviceCallBtn = Utils.castView(view, R.id.serviceCallBtn, "field 'serviceCallBtn'", Button.class);
    view2131558542 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it handled, so a quick
    // double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackRemarkEt = null;
    target.contactEt = null;
    target.serviceCallBtn = null;
    target.submitBtn = null;

    // Detaches the click listeners so the buttons no longer call into the activity.
    view2131558542.setOnClickListener(null);
    view2131558542 = null;
    view2131558553.setOnClickListener(null);
    view2131558553 = null;

    this.target = null;
  }
}
