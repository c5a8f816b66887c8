/*
 * Binds the search-settings screen's views from a layout root into a SearchSetActivity's fields
 * and sends clicks on five views to the target's single onClick method. The constructor looks up
 * each view by id, casts it where a typed field needs it, and attaches a debouncing click listener
 * to the clickable ones. The five clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. The constructor must run before unbind, and unbind
 * can succeed only once because it clears the stored target.
 */
package com.telmetor.circle.user;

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

public class SearchSetActivity_ViewBinding<T extends SearchSetActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; unbind sets it to null, and a later unbind call finds
   * null and throws.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clickable view so unbind can remove its listener; the
   * names are used as they stand.
   */
  private View view2131689848;

  private View view2131689856;

  private View view2131689859;

  private View view2131689713;

  private View view2131689975;

  /**
   * Each required lookup fails with an exception naming the field or method given in its
   * description string, so the layout behind source must contain every id used here.
   */
  @UiThread
  public SearchSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.setMaxAgeTv = Utils.findRequiredViewAsType(source, R.id.setMaxAgeTv, "field 'setMaxAgeTv'", TextView.class);
    target.setMinAgeTv = Utils.findRequiredViewAsType(source, R.id.setMinAgeTv, "field 'setMinAgeTv'", TextView.class);
    // The view is fetched once as a plain View and then cast, so the same reference fills the
    // ageRl field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.ageRl, "field 'ageRl' and method 'onClick'");
    target.ageRl = Utils.castView(view, R.id.ageRl, "field 'ageRl'", RelativeLayout.class);
    view2131689848 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, and then passes the clicked view to target.onClick.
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
    target.setMaxHeightTv = Utils.findRequiredViewAsType(source, R.id.setMaxHeightTv, "field 'setMaxHeightTv'", TextView.class);
    target.setMinHeightTv = Utils.findRequiredViewAsType(source, R.id.setMinHeightTv, "field 'setMinHeightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heightRl, "field 'heightRl' and method 'onClick'");
    target.heightRl = Utils.castView(view, R.id.heightRl, "field 'heightRl'", RelativeLayout.class);
    view2131689859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewMask is declared as a plain View, so no cast or type check is needed.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DatePickerView.class);
    target.heightWeightPickerView = Utils.findRequiredViewAsType(source, R.id.heightWeightPickerView, "field 'heightWeightPickerView'", HeightWeightWheelView.class);
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaTwoPickerView.class);
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.buttonRl = Utils.findRequiredViewAsType(source, R.id.buttonRl, "field 'buttonRl'", RelativeLayout.class);
    // finishBtn has no field on the target, so only its click is bound, and this object's field is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.finishBtn, "method 'onClick'");
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target has already been set to null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding references to views from a layout that
    // is going away.
    target.setMaxAgeTv = null;
    target.setMinAgeTv = null;
    target.ageRl = null;
    target.setAreaTv = null;
    target.areaRl = null;
    target.setMaxHeightTv = null;
    target.setMinHeightTv = null;
    target.heightRl = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.heightWeightPickerView = null;
    target.onePickerView = null;
    target.areaView = null;
    target.saveBtn = null;
    target.buttonRl = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the target, reachable.
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689859.setOnClickListener(null);
    view2131689859 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;

    // The target is cleared last, so a repeated unbind reaches the exception above.
    this.target = null;
  }
}
