/*
 * Wires a CreateChatroomActivity's view fields to views found in a source view and routes clicks
 * on two of those views to the activity's onClick. The constructor looks up each view by id and
 * fails if one is missing. It also keeps the two clickable views so their listeners can be removed
 * later. unbind clears the fields, detaches both listeners and drops the target, and it can
 * succeed only once per binding.
 */
package com.telmetor.circle.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;

public class CreateChatroomActivity_ViewBinding<T extends CreateChatroomActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the create button.
     */
    private View view2131689748;
    /**
     * Kept so unbind can detach the click listener from the title row view.
     */
    private View view2131689737;

    @UiThread
    public CreateChatroomActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.chatroomTitleTv = Utils.findRequiredViewAsType(source, R.id.chatroomTitleTv, "field 'chatroomTitleTv'", TextView.class);
        target.chatroomMaxNumEt = Utils.findRequiredViewAsType(source, R.id.chatroomMaxNumEt, "field 'chatroomMaxNumEt'", EditText.class);
        target.chatroomContentEt = Utils.findRequiredViewAsType(source, R.id.chatroomContentEt, "field 'chatroomContentEt'", EditText.class);
        target.chatroomBackgroundGv = Utils.findRequiredViewAsType(source, R.id.chatroomBackgroundGv, "field 'chatroomBackgroundGv'", GridView.class);
        View view;
        // One lookup serves both the button field and its click handler; the cast below checks
        // that this same view is a Button.
        view = Utils.findRequiredView(source, R.id.creatChatroomBtn, "field 'creatChatroomBtn' and method 'onClick'");
        target.creatChatroomBtn = Utils.castView(view, R.id.creatChatroomBtn, "field 'creatChatroomBtn'", Button.class);
        view2131689748 = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view gets only a click handler and no field on the target, so onClick has to tell
        // the two views apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.chatroomTitleRl, "method 'onClick'");
        view2131689737 = view;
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
        // A second unbind finds target null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.chatroomTitleTv = null;
        target.chatroomMaxNumEt = null;
        target.chatroomContentEt = null;
        target.chatroomBackgroundGv = null;
        target.creatChatroomBtn = null;

        view2131689748.setOnClickListener(null);
        view2131689748 = null;
        view2131689737.setOnClickListener(null);
        view2131689737 = null;

        // Cleared last, so the null check above catches any repeat call.
        this.target = null;
    }
}
