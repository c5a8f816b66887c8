/*
 * Binds TagSetActivity's two TagGroup fields: the constructor looks up each view by id under the
 * source view and assigns it, failing if it is missing or of the wrong type. unbind nulls both
 * fields and the target.
 */
package com.telmetor.circle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

import me.gujun.android.taggroup.TagGroup;

public class TagSetActivity_ViewBinding<T extends TagSetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TagSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myTagTg = Utils.findRequiredViewAsType(source, R.id.myTagTg, "field 'myTagTg'", TagGroup.class);
    target.allTagTg = Utils.findRequiredViewAsType(source, R.id.allTagTg, "field 'allTagTg'", TagGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myTagTg = null;
    target.allTagTg = null;

    this.target = null;
  }
}
