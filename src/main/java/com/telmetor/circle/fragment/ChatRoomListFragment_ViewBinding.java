/*
 * Connects ChatRoomListFragment's four view fields to views found in a source view, and routes
 * clicks on the add, search and joined icons to the fragment's onClick through
 * DebouncingOnClickListener. The constructor sets everything up; unbind clears the fields and
 * listeners and may run only once.
 */
package com.telmetor.circle.fragment;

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

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131690398;

  private View view2131690403;

  private View view2131690399;

  @UiThread
  public ChatRoomListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.addIv, "field 'addIv' and method 'onClick'");
    target.addIv = Utils.castView(view, R.id.addIv, "field 'addIv'", ImageView.class);
    view2131690398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box takes no click listener, so no reference to it is kept.
    target.searchChatRoomEt = Utils.findRequiredViewAsType(source, R.id.searchChatRoomEt, "field 'searchChatRoomEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchIv, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.searchIv, "field 'searchIv'", ImageView.class);
    view2131690403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinedChatroomIv, "field 'joinedChatroomIv' and method 'onClick'");
    target.joinedChatroomIv = Utils.castView(view, R.id.joinedChatroomIv, "field 'joinedChatroomIv'", ImageView.class);
    view2131690399 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addIv = null;
    target.searchChatRoomEt = null;
    target.searchIv = null;
    target.joinedChatroomIv = null;

    // Removes the listeners so these views no longer call into the fragment.
    view2131690398.setOnClickListener(null);
    view2131690398 = null;
    view2131690403.setOnClickListener(null);
    view2131690403 = null;
    view2131690399.setOnClickListener(null);
    view2131690399 = null;

    this.target = null;
  }
}
