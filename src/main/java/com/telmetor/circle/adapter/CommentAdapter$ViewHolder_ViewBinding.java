/*
 * Binds the four views of a comment row into a CommentAdapter.ViewHolder. unbind nulls the fields
 * and the stored target, so later unbind calls throw.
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
import com.telmetor.circle.widget.TextViewFixTouchConsume;

public class CommentAdapter$ViewHolder_ViewBinding<T extends CommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publishTimeTv, "field 'publishTimeTv'", TextView.class);
    // commentTv is looked up as TextViewFixTouchConsume, so the layout's commentTv view must be of
    // that class or the lookup fails.
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextViewFixTouchConsume.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the binding was already cleared, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.realNameTv = null;
    target.publishTimeTv = null;
    target.commentTv = null;

    this.target = null;
  }
}
