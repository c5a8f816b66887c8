/*
 * Binds the six views of a chat-room list row into a ChatRoomListAdapter.ViewHolder and clears
 * them again on unbind. The constructor looks up each view by id under the source view and assigns
 * it to the holder's matching field. unbind nulls those fields and the stored target, so it is
 * meant to run once per binding.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class ChatRoomListAdapter$ViewHolder_ViewBinding<T extends ChatRoomListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatRoomListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type, so the
    // row layout must contain all six ids with these types.
    target.chatRoomBgSdv = Utils.findRequiredViewAsType(source, R.id.chatRoomBgSdv, "field 'chatRoomBgSdv'", SimpleDraweeView.class);
    target.chatRoomName = Utils.findRequiredViewAsType(source, R.id.chatRoomName, "field 'chatRoomName'", TextView.class);
    target.joinNumTv = Utils.findRequiredViewAsType(source, R.id.joinNumTv, "field 'joinNumTv'", TextView.class);
    target.maxNumTv = Utils.findRequiredViewAsType(source, R.id.maxNumTv, "field 'maxNumTv'", TextView.class);
    target.isJoinIv = Utils.findRequiredViewAsType(source, R.id.isJoinIv, "field 'isJoinIv'", ImageView.class);
    target.descnTv = Utils.findRequiredViewAsType(source, R.id.descnTv, "field 'descnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatRoomBgSdv = null;
    target.chatRoomName = null;
    target.joinNumTv = null;
    target.maxNumTv = null;
    target.isJoinIv = null;
    target.descnTv = null;

    this.target = null;
  }
}
