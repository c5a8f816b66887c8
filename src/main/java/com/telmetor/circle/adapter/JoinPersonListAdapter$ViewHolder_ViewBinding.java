/*
 * Connects a JoinPersonListAdapter.ViewHolder to the avatar and name views of one row. The
 * constructor assigns both fields from source. unbind nulls them and clears target, so a repeated
 * unbind throws.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class JoinPersonListAdapter$ViewHolder_ViewBinding<T extends JoinPersonListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public JoinPersonListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception that names the field if the id is missing from source or the view is not
    // a SimpleDraweeView.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberNameTv, "field 'memberNameTv'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.memberNameTv = null;

    this.target = null;
  }
}
