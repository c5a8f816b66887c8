/*
 * Assigns the four view fields of a FavoriteAdapter.ViewHolder from one inflated row by id, with a
 * type check. unbind nulls them and drops target, throwing if it is called a second time.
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

public class FavoriteAdapter$ViewHolder_ViewBinding<T extends FavoriteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view has
    // another type.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.areaNameTv, "field 'areaNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.nicknameTv = null;
    target.ageTv = null;
    target.areaNameTv = null;

    // Marks the binding spent for the null check above.
    this.target = null;
  }
}
