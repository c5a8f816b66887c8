/*
 * Binds the four row widgets of ActiveInfoCommentAdapter.ViewHolder to an inflated comment row and
 * later releases them. The constructor fills each holder field by view id. unbind nulls those
 * fields and the stored target, so it can run only once per binding.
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

public class ActiveInfoCommentAdapter$ViewHolder_ViewBinding<T extends ActiveInfoCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveInfoCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result. The quoted field
    // description goes into the exception it throws when the id is absent.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publishTimeTv, "field 'publishTimeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextViewFixTouchConsume.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A cleared target marks a finished binding, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.realNameTv = null;
    target.publishTimeTv = null;
    target.commentTv = null;

    this.target = null;
  }
}
