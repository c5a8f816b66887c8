/*
 * Connects MineFragment's annotated fields to the views in its inflated layout and wires ten of
 * them to the fragment's onClick. The constructor looks each id up in the source view, casts it to
 * the field's type and assigns it to the target. For clickable views it also keeps its own
 * reference and installs a debouncing listener that forwards to target.onClick. unbind reverses
 * this: it nulls the fifteen target fields, detaches each stored listener and drops the target, so
 * a second call throws. MineFragment receives this object from ButterKnife.bind and calls unbind
 * once from onDestroyView.
 */
package com.telmetor.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a repeated call.
     */
    protected T target;

    /**
     * Each of these ten view fields keeps one clickable view, so unbind can remove its listener
     * after the target's fields have been cleared.
     */
    private View view2131690418;

    private View view2131689881;

    private View view2131690428;

    private View view2131690429;

    private View view2131690430;

    private View view2131689896;

    private View view2131689666;

    private View view2131690421;

    private View view2131690423;

    private View view2131690426;

    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because the same reference is both cast into the target
        // field and stored here for the listener.
        view = Utils.findRequiredView(source, R.id.userHeadSdv, "field 'userHeadSdv' and method 'onClick'");
        target.userHeadSdv = Utils.castView(view, R.id.userHeadSdv, "field 'userHeadSdv'", SimpleDraweeView.class);
        view2131690418 = view;
        // Debouncing drops a second click that arrives before the main thread has re-enabled
        // clicking, so one quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so a single typed lookup is enough and nothing is kept for
        // unbind.
        target.userNicknameTv = Utils.findRequiredViewAsType(source, R.id.userNicknameTv, "field 'userNicknameTv'", TextView.class);
        target.userInfoIv = Utils.findRequiredViewAsType(source, R.id.userInfoIv, "field 'userInfoIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.userInfoRl, "field 'userInfoRl' and method 'onClick'");
        target.userInfoRl = Utils.castView(view, R.id.userInfoRl, "field 'userInfoRl'", RelativeLayout.class);
        view2131689881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.applyRefundListRl, "field 'applyRefundListRl' and method 'onClick'");
        target.applyRefundListRl = Utils.castView(view, R.id.applyRefundListRl, "field 'applyRefundListRl'", RelativeLayout.class);
        view2131690428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.realNameAuthenticationRl, "field 'realNameAuthenticationRl' and method 'onClick'");
        target.realNameAuthenticationRl = Utils.castView(view, R.id.realNameAuthenticationRl, "field 'realNameAuthenticationRl'", RelativeLayout.class);
        view2131690429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.myPayListRl, "field 'myPayListRl' and method 'onClick'");
        target.myPayListRl = Utils.castView(view, R.id.myPayListRl, "field 'myPayListRl'", RelativeLayout.class);
        view2131690430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingRl, "field 'settingRl' and method 'onClick'");
        target.settingRl = Utils.castView(view, R.id.settingRl, "field 'settingRl'", RelativeLayout.class);
        view2131689896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.dynamicNumTv = Utils.findRequiredViewAsType(source, R.id.dynamicNumTv, "field 'dynamicNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dynamicRl, "field 'dynamicRl' and method 'onClick'");
        target.dynamicRl = Utils.castView(view, R.id.dynamicRl, "field 'dynamicRl'", LinearLayout.class);
        view2131689666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.publishActiveNumTv = Utils.findRequiredViewAsType(source, R.id.publishActiveNumTv, "field 'publishActiveNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.publishActiveRl, "field 'publishActiveRl' and method 'onClick'");
        target.publishActiveRl = Utils.castView(view, R.id.publishActiveRl, "field 'publishActiveRl'", LinearLayout.class);
        view2131690421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activeJoinNumTv = Utils.findRequiredViewAsType(source, R.id.activeJoinNumTv, "field 'activeJoinNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activeJoinRl, "field 'activeJoinRl' and method 'onClick'");
        target.activeJoinRl = Utils.castView(view, R.id.activeJoinRl, "field 'activeJoinRl'", LinearLayout.class);
        view2131690423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last of the ten clickable views; each lookup stands on its own and does not depend
        // on the others.
        view = Utils.findRequiredView(source, R.id.scanBtn, "field 'scanBtn' and method 'onClick'");
        target.scanBtn = Utils.castView(view, R.id.scanBtn, "field 'scanBtn'", ImageButton.class);
        view2131690426 = view;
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
        // Guards against double unbinding; MineFragment avoids it by nulling its Unbinder after
        // one call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // From here on, any fragment code that touches these fields, such as a late network
        // callback, sees null.
        target.userHeadSdv = null;
        target.userNicknameTv = null;
        target.userInfoIv = null;
        target.userInfoRl = null;
        target.applyRefundListRl = null;
        target.realNameAuthenticationRl = null;
        target.myPayListRl = null;
        target.settingRl = null;
        target.dynamicNumTv = null;
        target.dynamicRl = null;
        target.publishActiveNumTv = null;
        target.publishActiveRl = null;
        target.activeJoinNumTv = null;
        target.activeJoinRl = null;
        target.scanBtn = null;

        // Setting the listener to null breaks the reference from each view to its listener, which
        // captured the target.
        view2131690418.setOnClickListener(null);
        view2131690418 = null;
        view2131689881.setOnClickListener(null);
        view2131689881 = null;
        view2131690428.setOnClickListener(null);
        view2131690428 = null;
        view2131690429.setOnClickListener(null);
        view2131690429 = null;
        view2131690430.setOnClickListener(null);
        view2131690430 = null;
        view2131689896.setOnClickListener(null);
        view2131689896 = null;
        view2131689666.setOnClickListener(null);
        view2131689666 = null;
        view2131690421.setOnClickListener(null);
        view2131690421 = null;
        view2131690423.setOnClickListener(null);
        view2131690423 = null;
        view2131690426.setOnClickListener(null);
        view2131690426 = null;

        // Marks the binder as spent; the check at the top of unbind relies on this.
        this.target = null;
    }
}
