/*
 * Binds LaunchActiveConfirmActivity's annotated view fields to the matching views inside a given
 * source view and routes submit button clicks to the activity's onClick. The constructor does all
 * lookups and sets up the listener; unbind later clears the fields and the listener and may run
 * only once.
 */
package com.telmetor.circle.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;
import com.telmetor.circle.widget.MyGridView;

public class LaunchActiveConfirmActivity_ViewBinding<T extends LaunchActiveConfirmActivity>  implements Unbinder {
    protected T target;

    /**
     * Holds the submit button view so unbind can detach its click listener.
     */
    private View view2131689781;

    @UiThread
    public LaunchActiveConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.activePicGv = Utils.findRequiredViewAsType(source, R.id.activePicGv, "field 'activePicGv'", MyGridView.class);
        target.activeTitleEt = Utils.findRequiredViewAsType(source, R.id.activeTitleEt, "field 'activeTitleEt'", EditText.class);
        target.activeContentEt = Utils.findRequiredViewAsType(source, R.id.activeContentEt, "field 'activeContentEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.submitActiveBtn, "field 'submitActiveBtn' and method 'onClick'");
        target.submitActiveBtn = Utils.castView(view, R.id.submitActiveBtn, "field 'submitActiveBtn'", Button.class);
        view2131689781 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
        // activity's onClick.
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
        // A null target means unbind has already run; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.activePicGv = null;
        target.activeTitleEt = null;
        target.activeContentEt = null;
        target.submitActiveBtn = null;
        // Removing the listener stops the button from keeping a reference to the activity through
        // its click handler.
        view2131689781.setOnClickListener(null);
        view2131689781 = null;
        this.target = null;
    }
}
