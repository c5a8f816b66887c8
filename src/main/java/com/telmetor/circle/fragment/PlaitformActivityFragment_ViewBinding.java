/*
 * Connects PlaitformActivityFragment's pager and container fields to its layout, failing with an
 * IllegalStateException if either id is missing or has the wrong type; unbind nulls both and
 * throws if called a second time.
 */
package com.telmetor.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class PlaitformActivityFragment_ViewBinding<T extends PlaitformActivityFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PlaitformActivityFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.platformActiveVp = Utils.findRequiredViewAsType(source, R.id.platformActiveVp, "field 'platformActiveVp'", ViewPager.class);
        target.viewPagerLayout = Utils.findRequiredViewAsType(source, R.id.viewPagerLayout, "field 'viewPagerLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.platformActiveVp = null;
        target.viewPagerLayout = null;

        this.target = null;
    }
}
