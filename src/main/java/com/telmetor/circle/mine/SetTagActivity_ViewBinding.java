/*
 * Connects SetTagActivity's grid and submit button to their layout views and routes debounced
 * submit clicks to the activity's onClick; unbind clears those references and the listener.
 */
package com.telmetor.circle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class SetTagActivity_ViewBinding<T extends SetTagActivity> implements Unbinder {
	protected T target;

	private View view2131689731;

	@UiThread
	public SetTagActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// A required lookup throws, naming the field, if the layout lacks the view or it has the
		// wrong type.
		target.tagGv = Utils.findRequiredViewAsType(source, R.id.tagGv, "field 'tagGv'", GridView.class);
		view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
		target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
		// The submit view is kept so unbind can remove its listener.
		view2131689731 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, since the first one clears target at its end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tagGv = null;
		target.submitBtn = null;

		view2131689731.setOnClickListener(null);
		view2131689731 = null;

		this.target = null;
	}
}
