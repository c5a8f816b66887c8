/*
 * Fills AduitInfoListActivity's tab strip and pager fields from the given root view, failing if
 * either view is missing or of another type. unbind clears both fields and drops the target.
 */
package com.telmetor.circle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvitec.ui.viewpager.ViewPager;
import com.zenvitec.ui.viewpager.indicator.ScrollIndicatorView;
import com.telmetor.circle.R;

public class AduitInfoListActivity_ViewBinding<T extends AduitInfoListActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AduitInfoListActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tabListSiv = Utils.findRequiredViewAsType(source, R.id.tabListSiv, "field 'tabListSiv'", ScrollIndicatorView.class);
		target.tabListVp = Utils.findRequiredViewAsType(source, R.id.tabListVp, "field 'tabListVp'", ViewPager.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// The null target marks bindings that are already cleared, so calling unbind twice throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.tabListSiv = null;
		target.tabListVp = null;

		this.target = null;
	}
}
