/*
 * Binds AnnouncementAdapter.ViewHolder's two text views to an inflated announcement row and
 * releases them. The constructor looks each one up by id and fails with the quoted field name if
 * it is missing. unbind nulls both fields and the target, and a second call throws.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding<T extends AnnouncementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.announcementPublishTimeTv = Utils.findRequiredViewAsType(source, R.id.announcementPublishTimeTv, "field 'announcementPublishTimeTv'", TextView.class);
    target.announcementTv = Utils.findRequiredViewAsType(source, R.id.announcementTv, "field 'announcementTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.announcementPublishTimeTv = null;
    target.announcementTv = null;

    this.target = null;
  }
}
