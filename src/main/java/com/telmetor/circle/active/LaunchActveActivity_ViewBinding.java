/*
 * Connects a LaunchActveActivity to its inflated layout. The constructor looks up each view by id
 * under the given source view and stores it in the matching target field. For the eight tappable
 * rows and the submit button, it also installs a click listener that forwards to target.onClick.
 * unbind reverses this by clearing every target field and detaching each listener, and it may run
 * only once per binding.
 */
package com.telmetor.circle.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;
import com.telmetor.circle.widget.DateTimePickerView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;

/**
 * T lets a subclass of LaunchActveActivity use this binding with its fields typed to it.
 */
public class LaunchActveActivity_ViewBinding<T extends LaunchActveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  protected T target;

  /**
   * Raw handles to each clickable view, held only so unbind can remove the listeners the
   * constructor set.
   */
  private View activeTypeRlView;
  private View activeStratTimeRlView;
  private View activeEndTimeRlView;
  private View activeLocationRlView;
  private View maxNumRlView;
  private View minNumRlView;
  private View activeCastRlView;
  private View hostModeRlView;
  private View submitBtnView;

  @UiThread
  public LaunchActveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view: each is found once as a plain View,
    // cast into its typed field, saved to its private handle, and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is missing or the view has another type. A layout lacking any of these ids
    // therefore fails here rather than later.
    target.activeTypeTv = Utils.findRequiredViewAsType(source, R.id.activeTypeTv, "field 'activeTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeTypeRl, "field 'activeTypeRl' and method 'onClick'");
    target.activeTypeRl = Utils.castView(view, R.id.activeTypeRl, "field 'activeTypeRl'", RelativeLayout.class);
    activeTypeRlView = view;
    // DebouncingOnClickListener collapses a burst of taps into a single doClick until its reset
    // has been posted to the main thread, so a double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.onClick, which receives the tapped view and must tell
        // the views apart by it.
        target.onClick(p0);
      }
    });
    // Each remaining row repeats the same find, cast, save and listen steps with its own ids.
    target.activeStartTimeTv = Utils.findRequiredViewAsType(source, R.id.activeStartTimeTv, "field 'activeStartTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeStratTimeRl, "field 'activeStratTimeRl' and method 'onClick'");
    target.activeStratTimeRl = Utils.castView(view, R.id.activeStratTimeRl, "field 'activeStratTimeRl'", RelativeLayout.class);
    activeStratTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeEndTimeTv = Utils.findRequiredViewAsType(source, R.id.activeEndTimeTv, "field 'activeEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeEndTimeRl, "field 'activeEndTimeRl' and method 'onClick'");
    target.activeEndTimeRl = Utils.castView(view, R.id.activeEndTimeRl, "field 'activeEndTimeRl'", RelativeLayout.class);
    activeEndTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeLocationTv = Utils.findRequiredViewAsType(source, R.id.activeLocationTv, "field 'activeLocationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeLocationRl, "field 'activeLocationRl' and method 'onClick'");
    target.activeLocationRl = Utils.castView(view, R.id.activeLocationRl, "field 'activeLocationRl'", RelativeLayout.class);
    activeLocationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeMaxNumEt = Utils.findRequiredViewAsType(source, R.id.activeMaxNumEt, "field 'activeMaxNumEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maxNumRl, "field 'maxNumRl' and method 'onClick'");
    target.maxNumRl = Utils.castView(view, R.id.maxNumRl, "field 'maxNumRl'", RelativeLayout.class);
    maxNumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeMinNumEt = Utils.findRequiredViewAsType(source, R.id.activeMinNumEt, "field 'activeMinNumEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minNumRl, "field 'minNumRl' and method 'onClick'");
    target.minNumRl = Utils.castView(view, R.id.minNumRl, "field 'minNumRl'", RelativeLayout.class);
    minNumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeCastEt = Utils.findRequiredViewAsType(source, R.id.activeCastEt, "field 'activeCastEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeCastRl, "field 'activeCastRl' and method 'onClick'");
    target.activeCastRl = Utils.castView(view, R.id.activeCastRl, "field 'activeCastRl'", RelativeLayout.class);
    activeCastRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hostModeTv = Utils.findRequiredViewAsType(source, R.id.hostModeTv, "field 'hostModeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hostModeRl, "field 'hostModeRl' and method 'onClick'");
    target.hostModeRl = Utils.castView(view, R.id.hostModeRl, "field 'hostModeRl'", RelativeLayout.class);
    hostModeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has no paired text field, and its view is cast to Button rather than
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are only stored and get no listener, so unbind has nothing to detach for
    // them.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DateTimePickerView.class);
    target.jobLevelWheelView = Utils.findRequiredViewAsType(source, R.id.jobLevelWheelView, "field 'jobLevelWheelView'", JobLevelWheelView.class);
    target.themeActiveLl = Utils.findRequiredViewAsType(source, R.id.themeActiveLl, "field 'themeActiveLl'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views once the binding is
    // released.
    target.activeTypeTv = null;
    target.activeTypeRl = null;
    target.activeStartTimeTv = null;
    target.activeStratTimeRl = null;
    target.activeEndTimeTv = null;
    target.activeEndTimeRl = null;
    target.activeLocationTv = null;
    target.activeLocationRl = null;
    target.activeMaxNumEt = null;
    target.maxNumRl = null;
    target.activeMinNumEt = null;
    target.minNumRl = null;
    target.activeCastEt = null;
    target.activeCastRl = null;
    target.hostModeTv = null;
    target.hostModeRl = null;
    target.submitBtn = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.jobLevelWheelView = null;
    target.themeActiveLl = null;

    // Each listener is removed before its handle is dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable from the view tree.
    activeTypeRlView.setOnClickListener(null);
    activeTypeRlView = null;
    activeStratTimeRlView.setOnClickListener(null);
    activeStratTimeRlView = null;
    activeEndTimeRlView.setOnClickListener(null);
    activeEndTimeRlView = null;
    activeLocationRlView.setOnClickListener(null);
    activeLocationRlView = null;
    maxNumRlView.setOnClickListener(null);
    maxNumRlView = null;
    minNumRlView.setOnClickListener(null);
    minNumRlView = null;
    activeCastRlView.setOnClickListener(null);
    activeCastRlView = null;
    hostModeRlView.setOnClickListener(null);
    hostModeRlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Cleared last, which is what makes a repeat call fail the check at the top.
    this.target = null;
  }
}
