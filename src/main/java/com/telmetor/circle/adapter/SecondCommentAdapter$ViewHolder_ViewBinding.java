/*
 * Connects a SecondCommentAdapter.ViewHolder to the views of one comment row. The row holds two
 * sections: a main-comment section with avatar, name, time and text inside mainCommentLl, and a
 * reply section with its own avatar, names, time and text inside replyCommentLl. The constructor
 * looks up all eleven views by id in source and assigns them to the holder. unbind nulls every one
 * of them and then target, so a second unbind throws IllegalStateException.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class SecondCommentAdapter$ViewHolder_ViewBinding<T extends SecondCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SecondCommentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or holds a view of
    // another class.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publishTimeTv, "field 'publishTimeTv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextView.class);
    // This container is what the adapter shows or hides to switch a row into main-comment form.
    target.mainCommentLl = Utils.findRequiredViewAsType(source, R.id.mainCommentLl, "field 'mainCommentLl'", LinearLayout.class);
    target.commentHeadPortraitIv = Utils.findRequiredViewAsType(source, R.id.commentHeadPortraitIv, "field 'commentHeadPortraitIv'", SimpleDraweeView.class);
    target.commentRealNameTv = Utils.findRequiredViewAsType(source, R.id.commentRealNameTv, "field 'commentRealNameTv'", TextView.class);
    target.replyRealNameTv = Utils.findRequiredViewAsType(source, R.id.replyRealNameTv, "field 'replyRealNameTv'", TextView.class);
    target.replyPublishTimeTv = Utils.findRequiredViewAsType(source, R.id.replyPublishTimeTv, "field 'replyPublishTimeTv'", TextView.class);
    target.replyCommentTv = Utils.findRequiredViewAsType(source, R.id.replyCommentTv, "field 'replyCommentTv'", TextView.class);
    // This container is the reply section's counterpart, switched on for every row after the
    // first.
    target.replyCommentLl = Utils.findRequiredViewAsType(source, R.id.replyCommentLl, "field 'replyCommentLl'", LinearLayout.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.realNameTv = null;
    target.publishTimeTv = null;
    target.commentTv = null;
    target.mainCommentLl = null;
    target.commentHeadPortraitIv = null;
    target.commentRealNameTv = null;
    target.replyRealNameTv = null;
    target.replyPublishTimeTv = null;
    target.replyCommentTv = null;
    target.replyCommentLl = null;

    // Clearing target last lets the null check above detect any later call.
    this.target = null;
  }
}
