/*
 * Binds the profile-edit screen's views to fields on a UserInfoEditActivity and routes taps on ten
 * rows to its single onClick handler. The constructor looks up each view by id in the given source
 * view. Fields get text views, a mask view and several picker widgets, and each clickable row gets
 * a listener that calls target.onClick with the tapped view. unbind reverses this work in the same
 * order: it nulls the activity's fields, detaches every row listener and then drops the target.
 * unbind may run only once per binding.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

/**
 * Holds the ten clickable row views so unbind can reach and detach them after the activity's own
 * fields are nulled.
 */
public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind tells that
   * the bindings are already cleared.
   */
  protected T target;

  /**
   * Each view field below keeps one row passed to setOnClickListener, so unbind can clear that
   * exact listener later.
   */
  private View view2131690062;

  private View view2131690051;

  private View view2131690052;

  private View view2131690054;

  private View view2131690053;

  private View view2131689856;

  private View view2131689870;

  private View view2131689866;

  private View view2131690056;

  private View view2131690060;

  /**
   * Must run on the UI thread, after the activity's layout holds every id looked up here;
   * findRequiredView and findRequiredViewAsType throw if an id is absent or has the wrong type.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field in its message string, so a missing or mistyped view fails with
    // the field's name.
    target.headPortraitIv = Utils.findRequiredViewAsType(source, R.id.headPortraitIv, "field 'headPortraitIv'", SimpleDraweeView.class);
    target.realnameTv = Utils.findRequiredViewAsType(source, R.id.realnameTv, "field 'realnameTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.hobbyTv = Utils.findRequiredViewAsType(source, R.id.hobbyTv, "field 'hobbyTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
    target.incomeTv = Utils.findRequiredViewAsType(source, R.id.incomeTv, "field 'incomeTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.educationTv, "field 'educationTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    target.jobLevelWheelView = Utils.findRequiredViewAsType(source, R.id.jobLevelWheelView, "field 'jobLevelWheelView'", JobLevelWheelView.class);
    // viewMask is bound as a plain View because no narrower type is needed.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DatePickerView.class);
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaPickerView.class);
    target.heightWeightPickerView = Utils.findRequiredViewAsType(source, R.id.heightWeightPickerView, "field 'heightWeightPickerView'", HeightWeightWheelView.class);
    // The row view itself gets no activity field; it is kept only in a private field here so its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.headPortraitRl, "method 'onClick'");
    view2131690062 = view;
    // The debouncing listener ignores a second tap that lands before the first is handled, so a
    // quick double tap calls onClick only once; every row shares target.onClick, which must switch
    // on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicknameRl, "method 'onClick'");
    view2131690051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayRl, "method 'onClick'");
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hobbyRl, "method 'onClick'");
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileRl, "method 'onClick'");
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.areaRl, "method 'onClick'");
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.incomeRl, "method 'onClick'");
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.educationRl, "method 'onClick'");
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signatureRl, "method 'onClick'");
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobRl, "method 'onClick'");
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled at the end of the
   * first.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity release its view references; code in the activity that
    // runs after unbind sees null here.
    target.headPortraitIv = null;
    target.realnameTv = null;
    target.nicknameTv = null;
    target.sexTv = null;
    target.birthdayTv = null;
    target.hobbyTv = null;
    target.mobileTv = null;
    target.areaTv = null;
    target.jobTv = null;
    target.incomeTv = null;
    target.educationTv = null;
    target.signatureTv = null;
    target.jobLevelWheelView = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.onePickerView = null;
    target.areaView = null;
    target.heightWeightPickerView = null;

    // Clearing each listener removes the anonymous class that holds the final target reference, so
    // a row view can't keep the activity alive.
    view2131690062.setOnClickListener(null);
    view2131690062 = null;
    view2131690051.setOnClickListener(null);
    view2131690051 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131690054.setOnClickListener(null);
    view2131690054 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;

    // Cleared last, so an exception in the steps above leaves the binding still marked as bound.
    this.target = null;
  }
}
