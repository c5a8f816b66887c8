/*
 * Connects NormalUserActivity's view fields and click handler to the views under a given layout
 * root. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it to the target. The five clickable views also get a debounced listener that forwards
 * to target.onClick, and they are kept in fields. unbind reverses this, clearing the target's
 * fields and the listeners, and it may run only once per binding.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

import me.gujun.android.taggroup.TagGroup;

public class NormalUserActivity_ViewBinding<T extends NormalUserActivity> implements Unbinder {
  /**
   * Held until unbind so the bindings can be cleared; null afterwards marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the four fields
   * below.
   */
  private View view2131689916;

  private View view2131689917;

  private View view2131689918;

  private View view2131689909;

  private View view2131689913;

  @UiThread
  public NormalUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the view is missing or has another type, and the quoted
    // text names the field in that error.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.characterLabelListTg = Utils.findRequiredViewAsType(source, R.id.characterLabelListTg, "field 'characterLabelListTg'", TagGroup.class);
    target.userDataTg = Utils.findRequiredViewAsType(source, R.id.userDataTg, "field 'userDataTg'", TagGroup.class);
    target.friendConditionTg = Utils.findRequiredViewAsType(source, R.id.friendConditionTg, "field 'friendConditionTg'", TagGroup.class);
    target.latestActiveTv = Utils.findRequiredViewAsType(source, R.id.latestActiveTv, "field 'latestActiveTv'", TextView.class);
    // Clickable views are fetched as plain views first, so the same reference can be cast into the
    // field, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.chatBtn, "field 'chatBtn' and method 'onClick'");
    target.chatBtn = Utils.castView(view, R.id.chatBtn, "field 'chatBtn'", Button.class);
    view2131689916 = view;
    // Each listener passes the clicked view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteBtn, "field 'favoriteBtn' and method 'onClick'");
    target.favoriteBtn = Utils.castView(view, R.id.favoriteBtn, "field 'favoriteBtn'", Button.class);
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blockBtn, "field 'blockBtn' and method 'onClick'");
    target.blockBtn = Utils.castView(view, R.id.blockBtn, "field 'blockBtn'", Button.class);
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backIb, "field 'backIb' and method 'onClick'");
    target.backIb = Utils.castView(view, R.id.backIb, "field 'backIb'", ImageButton.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.latestActiveIv = Utils.findRequiredViewAsType(source, R.id.latestActiveIv, "field 'latestActiveIv'", SimpleDraweeView.class);
    // This layout row has no field, only a click listener, so the view is stored solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.latestActiveLl, "method 'onClick'");
    view2131689913 = view;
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
    // A second unbind throws here instead of failing later on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.nicknameTv = null;
    target.characterLabelListTg = null;
    target.userDataTg = null;
    target.friendConditionTg = null;
    target.latestActiveTv = null;
    target.chatBtn = null;
    target.favoriteBtn = null;
    target.blockBtn = null;
    target.backIb = null;
    target.latestActiveIv = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131689918.setOnClickListener(null);
    view2131689918 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689913.setOnClickListener(null);
    view2131689913 = null;

    this.target = null;
  }
}
