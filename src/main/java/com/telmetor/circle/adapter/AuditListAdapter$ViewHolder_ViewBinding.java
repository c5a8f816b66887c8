/*
 * Binds the six widgets of AuditListAdapter.ViewHolder, including the background layout, to an
 * inflated audit row and later releases them. The constructor resolves each field by id and type.
 * unbind nulls every field and then the target, after which a repeat call throws.
 */
package com.telmetor.circle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class AuditListAdapter$ViewHolder_ViewBinding<T extends AuditListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuditListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the quoted field if the row layout lacks this id
    // or holds a view of another type.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.isAuditIv = Utils.findRequiredViewAsType(source, R.id.isAuditIv, "field 'isAuditIv'", ImageView.class);
    target.backgroundLl = Utils.findRequiredViewAsType(source, R.id.backgroundLl, "field 'backgroundLl'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headPortraitIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.isAuditIv = null;
    target.backgroundLl = null;

    this.target = null;
  }
}
