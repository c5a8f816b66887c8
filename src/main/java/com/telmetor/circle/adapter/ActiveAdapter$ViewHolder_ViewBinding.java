/*
 * Wires the six view fields of an ActiveAdapter row holder to views in the row layout, found by
 * id. Each lookup is required and type-checked, so a missing view or a view of the wrong class
 * fails at bind time. unbind() nulls those fields again and drops the holder.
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

public class ActiveAdapter$ViewHolder_ViewBinding<T extends ActiveAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ActiveAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.activeStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activeStartTimeTv, "field 'activeStartTimeTv'", TextView.class);
        target.activeLocationTv = Utils.findRequiredViewAsType(source, R.id.activeLocationTv, "field 'activeLocationTv'", TextView.class);
        target.activePhotoSdv = Utils.findRequiredViewAsType(source, R.id.activePhotoSdv, "field 'activePhotoSdv'", SimpleDraweeView.class);
        target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.activeTitleTv, "field 'activeTitleTv'", TextView.class);
        target.hostHeadSdv = Utils.findRequiredViewAsType(source, R.id.hostHeadSdv, "field 'hostHeadSdv'", SimpleDraweeView.class);
        target.activeJoinNumTv = Utils.findRequiredViewAsType(source, R.id.activeJoinNumTv, "field 'activeJoinNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.activeStartTimeTv = null;
        target.activeLocationTv = null;
        target.activePhotoSdv = null;
        target.activeTitleTv = null;
        target.hostHeadSdv = null;
        target.activeJoinNumTv = null;

        this.target = null;
    }
}
