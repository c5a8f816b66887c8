/*
 * Binds the activity's single announcementEt field to its view under the given root and clears it
 * on unbind. A second unbind throws, because target is nulled at the end of the first.
 */
package com.telmetor.circle.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitec.ui.widget.LengthVisibleEditText;
import com.telmetor.circle.R;

public class AnnouncementPublishActivity_ViewBinding<T extends AnnouncementPublishActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementPublishActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not a LengthVisibleEditText.
    target.announcementEt = Utils.findRequiredViewAsType(source, R.id.announcementEt, "field 'announcementEt'", LengthVisibleEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.announcementEt = null;

    this.target = null;
  }
}
