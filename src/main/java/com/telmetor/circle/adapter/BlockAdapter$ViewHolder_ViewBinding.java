/*
 * Binds the avatar, nickname, age and area views of BlockAdapter.ViewHolder to an inflated row,
 * and clears them again on unbind. The constructor resolves each by id. unbind nulls all four
 * fields and the target, so a second call throws.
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

public class BlockAdapter$ViewHolder_ViewBinding<T extends BlockAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BlockAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when source has no view with this id or the view is not a
    // SimpleDraweeView.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.areaNameTv = Utils.findRequiredViewAsType(source, R.id.areaNameTv, "field 'areaNameTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.nicknameTv = null;
    target.ageTv = null;
    target.areaNameTv = null;

    this.target = null;
  }
}
