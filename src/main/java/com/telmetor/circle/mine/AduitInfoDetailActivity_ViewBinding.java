/*
 * Connects the detail layout to AduitInfoDetailActivity: the constructor fills each annotated view
 * field from the given root view and routes both audit buttons to the activity's onClick. unbind
 * reverses this by clearing the fields and the button listeners.
 */
package com.telmetor.circle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class AduitInfoDetailActivity_ViewBinding<T extends AduitInfoDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Keeps the pass button so unbind can remove its listener.
	 */
	private View view2131689694;

	/**
	 * Keeps the reject button so unbind can remove its listener.
	 */
	private View view2131689696;

	@UiThread
	public AduitInfoDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup fails at once if the id is missing from the layout or the view has a
		// different type, so a layout change surfaces when the screen opens rather than later as a
		// null.
		target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
		target.realnameTv = Utils.findRequiredViewAsType(source, R.id.realnameTv, "field 'realnameTv'", TextView.class);
		target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
		target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
		target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
		target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
		target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
		target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
		target.incomeTv = Utils.findRequiredViewAsType(source, R.id.incomeTv, "field 'incomeTv'", TextView.class);
		target.passRl = Utils.findRequiredViewAsType(source, R.id.passRl, "field 'passRl'", RelativeLayout.class);
		target.noPassRl = Utils.findRequiredViewAsType(source, R.id.noPassRl, "field 'noPassRl'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.auditPassBtn, "method 'onClick'");
		view2131689694 = view;
		// A DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
		// handled, so a double tap cannot submit the review twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.auditNoPassBtn, "method 'onClick'");
		view2131689696 = view;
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
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.headPortraitIv = null;
		target.realnameTv = null;
		target.sexTv = null;
		target.birthdayTv = null;
		target.mobileTv = null;
		target.areaTv = null;
		target.nicknameTv = null;
		target.jobTv = null;
		target.incomeTv = null;
		target.passRl = null;
		target.noPassRl = null;

		// Removing the listeners stops the buttons from holding the activity after unbind.
		view2131689694.setOnClickListener(null);
		view2131689694 = null;
		view2131689696.setOnClickListener(null);
		view2131689696 = null;

		this.target = null;
	}
}
