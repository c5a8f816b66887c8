/*
 * Binds the views of a UserInfoEditActivity layout into the activity's fields and sends clicks on
 * six rows and the submit button to the activity's onClick. The constructor looks up each view by
 * id under source. Each clickable view is also kept in a private field of this binding. unbind
 * then nulls the activity's fields, detaches the listeners through those saved views and clears
 * target. A second unbind call throws, so it must be called once per binding.
 */
package com.telmetor.circle.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telmetor.circle.R;
import com.telmetor.circle.widget.AreaTwoPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

public class UserInfoEditActivity_ViewBinding<T extends UserInfoEditActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * This and the next six fields hold the views that got click listeners, so unbind can still
   * reach them after the activity's own fields are nulled.
   */
  private View nicknameRlView;

  private View ageRlView;

  private View areaRlView;

  private View incomeRlView;

  private View educationRlView;

  private View jobRlView;

  private View submitBtnView;

  /**
   * Each row's label TextView is bound first, then the row itself, so the order follows the layout
   * rows one by one.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.setNicknameTv = Utils.findRequiredViewAsType(source, R.id.setNicknameTv, "field 'setNicknameTv'", TextView.class);
    // The same local view is reused for every clickable row. It is found as a plain View, then
    // cast to its field type, and the description names both the field and the method so a lookup
    // failure points at either.
    View view = Utils.findRequiredView(source, R.id.nicknameRl, "field 'nicknameRl' and method 'onClick'");
    target.nicknameRl = Utils.castView(view, R.id.nicknameRl, "field 'nicknameRl'", RelativeLayout.class);
    nicknameRlView = view;
    // All seven listeners forward the clicked view to the same target.onClick, so that method has
    // to tell the rows and the button apart from the view it receives. The debouncing base class
    // filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setAgeTv = Utils.findRequiredViewAsType(source, R.id.setAgeTv, "field 'setAgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ageRl, "field 'ageRl' and method 'onClick'");
    target.ageRl = Utils.castView(view, R.id.ageRl, "field 'ageRl'", RelativeLayout.class);
    ageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setAreaTv = Utils.findRequiredViewAsType(source, R.id.setAreaTv, "field 'setAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaRl, "field 'areaRl' and method 'onClick'");
    target.areaRl = Utils.castView(view, R.id.areaRl, "field 'areaRl'", RelativeLayout.class);
    areaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setIncomeTv = Utils.findRequiredViewAsType(source, R.id.setIncomeTv, "field 'setIncomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.incomeRl, "field 'incomeRl' and method 'onClick'");
    target.incomeRl = Utils.castView(view, R.id.incomeRl, "field 'incomeRl'", RelativeLayout.class);
    incomeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setEducationTv = Utils.findRequiredViewAsType(source, R.id.setEducationTv, "field 'setEducationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.educationRl, "field 'educationRl' and method 'onClick'");
    target.educationRl = Utils.castView(view, R.id.educationRl, "field 'educationRl'", RelativeLayout.class);
    educationRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setJobTv = Utils.findRequiredViewAsType(source, R.id.setJobTv, "field 'setJobTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jobRl, "field 'jobRl' and method 'onClick'");
    target.jobRl = Utils.castView(view, R.id.jobRl, "field 'jobRl'", RelativeLayout.class);
    jobRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picker views and viewMask get no click listener, so they have no saved view and unbind
    // only nulls their activity fields.
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewMask is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DatePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaTwoPickerView.class);
    target.heightWeightPickerView = Utils.findRequiredViewAsType(source, R.id.heightWeightPickerView, "field 'heightWeightPickerView'", HeightWeightWheelView.class);
  }

  /**
   * Clears the activity's fields before the listeners, then sets target to null last, which makes
   * any later call hit the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here with an IllegalStateException rather than a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setNicknameTv = null;
    target.nicknameRl = null;
    target.setAgeTv = null;
    target.ageRl = null;
    target.setAreaTv = null;
    target.areaRl = null;
    target.setIncomeTv = null;
    target.incomeRl = null;
    target.setEducationTv = null;
    target.educationRl = null;
    target.setJobTv = null;
    target.jobRl = null;
    target.onePickerView = null;
    target.submitBtn = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.areaView = null;
    target.heightWeightPickerView = null;

    // Listeners are removed through the saved views because the matching target fields are already
    // null at this point.
    nicknameRlView.setOnClickListener(null);
    nicknameRlView = null;
    ageRlView.setOnClickListener(null);
    ageRlView = null;
    areaRlView.setOnClickListener(null);
    areaRlView = null;
    incomeRlView.setOnClickListener(null);
    incomeRlView = null;
    educationRlView.setOnClickListener(null);
    educationRlView = null;
    jobRlView.setOnClickListener(null);
    jobRlView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
