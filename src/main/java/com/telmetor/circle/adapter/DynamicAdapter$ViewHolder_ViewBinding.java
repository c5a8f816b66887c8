/*
 * Wires every view field of a DynamicAdapter.ViewHolder to its child view inside one inflated row,
 * and later clears them again. The constructor stores the holder as target and looks each view up
 * by resource id under source, checking its type. unbind nulls the same fourteen fields and then
 * drops target, so it can run only once per binding.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.MyGridView;

public class DynamicAdapter$ViewHolder_ViewBinding<T extends DynamicAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread; when it returns, every listed field of target refers to a view inside
   * source.
   */
  @UiThread
  public DynamicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent under
    // source or the view has another type, so a row layout lacking any of these fourteen ids
    // cannot be bound.
    target.fabulousNumTv = Utils.findRequiredViewAsType(source, R.id.fabulousNumTv, "field 'fabulousNumTv'", TextView.class);
    target.userHeadSdv = Utils.findRequiredViewAsType(source, R.id.userHeadSdv, "field 'userHeadSdv'", SimpleDraweeView.class);
    target.hostUserNameTv = Utils.findRequiredViewAsType(source, R.id.hostUserNameTv, "field 'hostUserNameTv'", TextView.class);
    target.dynamicContentTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentTv, "field 'dynamicContentTv'", TextView.class);
    target.onePicSdv = Utils.findRequiredViewAsType(source, R.id.onePicSdv, "field 'onePicSdv'", SimpleDraweeView.class);
    target.onePicRl = Utils.findRequiredViewAsType(source, R.id.onePicRl, "field 'onePicRl'", RelativeLayout.class);
    target.twoOnePicSdv = Utils.findRequiredViewAsType(source, R.id.twoOnePicSdv, "field 'twoOnePicSdv'", SimpleDraweeView.class);
    target.twoTwoPicSdv = Utils.findRequiredViewAsType(source, R.id.twoTwoPicSdv, "field 'twoTwoPicSdv'", SimpleDraweeView.class);
    target.twoPicRl = Utils.findRequiredViewAsType(source, R.id.twoPicRl, "field 'twoPicRl'", LinearLayout.class);
    target.moreThanThreePicsGv = Utils.findRequiredViewAsType(source, R.id.moreThanThreePicsGv, "field 'moreThanThreePicsGv'", MyGridView.class);
    target.dynamicPublishTimeTv = Utils.findRequiredViewAsType(source, R.id.dynamicPublishTimeTv, "field 'dynamicPublishTimeTv'", TextView.class);
    target.dynamicCommentNumTv = Utils.findRequiredViewAsType(source, R.id.dynamicCommentNumTv, "field 'dynamicCommentNumTv'", TextView.class);
    target.fabulousLl = Utils.findRequiredViewAsType(source, R.id.fabulousLl, "field 'fabulousLl'", LinearLayout.class);
    target.fabulousIv = Utils.findRequiredViewAsType(source, R.id.fabulousIv, "field 'fabulousIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fabulousNumTv = null;
    target.userHeadSdv = null;
    target.hostUserNameTv = null;
    target.dynamicContentTv = null;
    target.onePicSdv = null;
    target.onePicRl = null;
    target.twoOnePicSdv = null;
    target.twoTwoPicSdv = null;
    target.twoPicRl = null;
    target.moreThanThreePicsGv = null;
    target.dynamicPublishTimeTv = null;
    target.dynamicCommentNumTv = null;
    target.fabulousLl = null;
    target.fabulousIv = null;

    // Cleared after the fields, so the null check above treats this binding as spent from now on.
    this.target = null;
  }
}
