/*
 * Binds the status TextView, the help TextView and the verify button to fields of the target
 * activity. A debounced click listener on the button forwards clicks to the target's onClick.
 * unbind nulls all three fields, detaches that listener and clears the target, and it throws if
 * called again.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class RealNameAuthenticationStatusActivity_ViewBinding<T extends RealNameAuthenticationStatusActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button that received the listener, so unbind can remove it.
   */
  private View view2131689964;

  @UiThread
  public RealNameAuthenticationStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.authenticationStatusTv = Utils.findRequiredViewAsType(source, R.id.authenticationStatusTv, "field 'authenticationStatusTv'", TextView.class);
    target.authenticationHelpTv = Utils.findRequiredViewAsType(source, R.id.authenticationHelpTv, "field 'authenticationHelpTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.authenticationBtn, "field 'authenticationBtn' and method 'onClick'");
    target.authenticationBtn = Utils.castView(view, R.id.authenticationBtn, "field 'authenticationBtn'", Button.class);
    view2131689964 = view;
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
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authenticationStatusTv = null;
    target.authenticationHelpTv = null;
    target.authenticationBtn = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131689964.setOnClickListener(null);
    view2131689964 = null;

    this.target = null;
  }
}
