/*
 * Binds signatureEt on a UserSignatureActivity from the source view and clears it again on unbind;
 * the lookup throws if the id is missing or is not a LengthVisibleEditText.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.telmetor.circle.R;

public class UserSignatureActivity_ViewBinding<T extends UserSignatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserSignatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.signatureEt = Utils.findRequiredViewAsType(source, R.id.signatureEt, "field 'signatureEt'", LengthVisibleEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signatureEt = null;

    this.target = null;
  }
}
