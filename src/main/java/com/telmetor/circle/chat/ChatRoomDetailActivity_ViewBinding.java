/*
 * Connects ChatRoomDetailActivity's annotated view fields to views found under a source view, and
 * routes clicks on the exit button and the "more members" row to target.onClick. The constructor
 * does every lookup and attaches the listeners; unbind reverses this by clearing the fields,
 * detaching both listeners and dropping the target. Calling unbind a second time throws
 * IllegalStateException. Clicks go through ButterKnife's DebouncingOnClickListener, which ignores
 * rapid repeated clicks.
 */
package com.telmetor.circle.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.MyGridView;

public class ChatRoomDetailActivity_ViewBinding<T extends ChatRoomDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the exit button so unbind can remove its click listener.
   */
  private View view2131689717;

  /**
   * Holds the "more members" row so unbind can remove its click listener.
   */
  private View view2131689723;

  @UiThread
  public ChatRoomDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and puts
    // the description string in the error message.
    target.chatRoomBackgroundSdv = Utils.findRequiredViewAsType(source, R.id.chatRoomBackgroundSdv, "field 'chatRoomBackgroundSdv'", SimpleDraweeView.class);
    // The button is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.exitChatroomBtn, "field 'exitChatroomBtn' and method 'onClick'");
    target.exitChatroomBtn = Utils.castView(view, R.id.exitChatroomBtn, "field 'exitChatroomBtn'", Button.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatRoomNameTv = Utils.findRequiredViewAsType(source, R.id.chatRoomNameTv, "field 'chatRoomNameTv'", TextView.class);
    target.chatRoomNoticeTv = Utils.findRequiredViewAsType(source, R.id.chatRoomNoticeTv, "field 'chatRoomNoticeTv'", TextView.class);
    target.chatRoomJoinNumTv = Utils.findRequiredViewAsType(source, R.id.chatRoomJoinNumTv, "field 'chatRoomJoinNumTv'", TextView.class);
    target.chatRoomMaxNumTv = Utils.findRequiredViewAsType(source, R.id.chatRoomMaxNumTv, "field 'chatRoomMaxNumTv'", TextView.class);
    target.chatroomMemberGv = Utils.findRequiredViewAsType(source, R.id.chatroomMemberGv, "field 'chatroomMemberGv'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.chatRoomMemberMoreRl, "field 'chatRoomMemberMoreRl' and method 'onClick'");
    target.chatRoomMemberMoreRl = Utils.castView(view, R.id.chatRoomMemberMoreRl, "field 'chatRoomMemberMoreRl'", RelativeLayout.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatroomDescnTv = Utils.findRequiredViewAsType(source, R.id.chatroomDescnTv, "field 'chatroomDescnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chatRoomBackgroundSdv = null;
    target.exitChatroomBtn = null;
    target.chatRoomNameTv = null;
    target.chatRoomNoticeTv = null;
    target.chatRoomJoinNumTv = null;
    target.chatRoomMaxNumTv = null;
    target.chatroomMemberGv = null;
    target.chatRoomMemberMoreRl = null;
    target.chatroomDescnTv = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;

    this.target = null;
  }
}
