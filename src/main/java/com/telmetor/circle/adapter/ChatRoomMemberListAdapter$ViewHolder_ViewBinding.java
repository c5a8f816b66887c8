/*
 * Binds the head-portrait and member-name views of a chat-room member row into a
 * ChatRoomMemberListAdapter.ViewHolder. unbind nulls both fields and the stored target, so a
 * second unbind throws.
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

public class ChatRoomMemberListAdapter$ViewHolder_ViewBinding<T extends ChatRoomMemberListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatRoomMemberListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the found view is not of the
    // requested type.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.memberNameTv, "field 'memberNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.memberNameTv = null;

    this.target = null;
  }
}
