/*
 * Connects MakeFriendConditionActivity to its layout for ButterKnife. The constructor looks up
 * each bound view under the given root and stores it in the activity's field. The six clickable
 * views also get a debouncing listener that forwards to the activity's onClick. unbind() undoes
 * this by nulling the fields and removing those listeners, and a second call throws because target
 * is already null.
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

public class MakeFriendConditionActivity_ViewBinding<T extends MakeFriendConditionActivity> implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the six view fields keeps one clickable view, so unbind() can remove the listener it
   * was given.
   */
  private View view2131689848;

  private View view2131689856;

  private View view2131689859;

  private View view2131689866;

  private View view2131689870;

  private View view2131689873;

  /**
   * A view missing from the layout, or of the wrong type, makes the lookup throw with the field's
   * name in the message. Binding then fails at once instead of leaving a field null.
   */
  @UiThread
  public MakeFriendConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.setMinAgeTv = Utils.findRequiredViewAsType(source, R.id.setMinAgeTv, "field 'setMinAgeTv'", TextView.class);
    target.setMaxAgeTv = Utils.findRequiredViewAsType(source, R.id.setMaxAgeTv, "field 'setMaxAgeTv'", TextView.class);
    // Clickable rows are found first and cast second, because the same view is needed untyped for
    // the stored listener field and typed for the activity's field.
    view = Utils.findRequiredView(source, R.id.ageRl, "field 'ageRl' and method 'onClick'");
    target.ageRl = Utils.castView(view, R.id.ageRl, "field 'ageRl'", RelativeLayout.class);
    view2131689848 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setAreaTv = Utils.findRequiredViewAsType(source, R.id.setAreaTv, "field 'setAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaRl, "field 'areaRl' and method 'onClick'");
    target.areaRl = Utils.castView(view, R.id.areaRl, "field 'areaRl'", RelativeLayout.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setMinHeightTv = Utils.findRequiredViewAsType(source, R.id.setMinHeightTv, "field 'setMinHeightTv'", TextView.class);
    target.setMaxHeightTv = Utils.findRequiredViewAsType(source, R.id.setMaxHeightTv, "field 'setMaxHeightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heightRl, "field 'heightRl' and method 'onClick'");
    target.heightRl = Utils.castView(view, R.id.heightRl, "field 'heightRl'", RelativeLayout.class);
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setEducationTv = Utils.findRequiredViewAsType(source, R.id.setEducationTv, "field 'setEducationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.educationRl, "field 'educationRl' and method 'onClick'");
    target.educationRl = Utils.castView(view, R.id.educationRl, "field 'educationRl'", RelativeLayout.class);
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.setIncomeTv = Utils.findRequiredViewAsType(source, R.id.setIncomeTv, "field 'setIncomeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.incomeRl, "field 'incomeRl' and method 'onClick'");
    target.incomeRl = Utils.castView(view, R.id.incomeRl, "field 'incomeRl'", RelativeLayout.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button shares the forwarding listener; onClick tells it apart from the rows by
    // its id.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pickers and the mask get no listener here, because the activity wires them itself in
    // setListeners().
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DatePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaTwoPickerView.class);
    target.heightWeightPickerView = Utils.findRequiredViewAsType(source, R.id.heightWeightPickerView, "field 'heightWeightPickerView'", HeightWeightWheelView.class);
  }

  /**
   * The activity fields are nulled first, and then the stored views lose their listeners, so none
   * of them still references the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setMinAgeTv = null;
    target.setMaxAgeTv = null;
    target.ageRl = null;
    target.setAreaTv = null;
    target.areaRl = null;
    target.setMinHeightTv = null;
    target.setMaxHeightTv = null;
    target.heightRl = null;
    target.setEducationTv = null;
    target.educationRl = null;
    target.setIncomeTv = null;
    target.incomeRl = null;
    target.submit = null;
    target.onePickerView = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.areaView = null;
    target.heightWeightPickerView = null;

    // The listener is removed before the reference is dropped, because after that line the view
    // can no longer be reached from here.
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
