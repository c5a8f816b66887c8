/*
 * Binds a chat room list fragment to its layout. The constructor looks up the add, search and
 * joined-room image views and the search text field in the source view, and stores them on the
 * fragment. Clicks on the three image views all go to the fragment's single onClick. unbind undoes
 * this at most once; the private view fields are kept only so their listeners can be removed then.
 */
package com.telmetor.circle.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class ChatRoomListFragment_ViewBinding<T extends ChatRoomListFragment> implements Unbinder {
  protected T target;

  private View addIvView;

  private View searchIvView;

  private View joinedChatroomIvView;

  @UiThread
  public ChatRoomListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent, so each id
    // here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.addIv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.addIv, "field 'addIv'", ImageView.class);
    addIvView = view;
    // The debouncing listener drops repeated clicks in quick succession. All three listeners call
    // the same onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchChatRoomEt = Utils.findRequiredViewAsType(source, R.id.searchChatRoomEt, "field 'searchChatRoomEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinedChatroomIv, "field 'joinedChatroomIv' and method 'onClick'");
    target.joinedChatroomIv = Utils.castView(view, R.id.joinedChatroomIv, "field 'joinedChatroomIv'", ImageView.class);
    joinedChatroomIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.addIv = null;
    target.searchChatRoomEt = null;
    target.searchIv = null;
    target.joinedChatroomIv = null;

    addIvView.setOnClickListener(null);
    addIvView = null;
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    joinedChatroomIvView.setOnClickListener(null);
    joinedChatroomIvView = null;

    this.target = null;
  }
}
