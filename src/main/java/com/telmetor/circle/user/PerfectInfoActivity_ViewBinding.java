/*
 * Connects PerfectInfoActivity's annotated fields to views in its inflated layout and routes
 * clicks on six of those views to the activity's onClick. The constructor looks up each view by id
 * and assigns it into the target, keeping its own reference to every clickable view. unbind
 * reverses this by clearing the target's fields and detaching those listeners. Binding needs the
 * layout to exist already, and unbind may run only once.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvitec.ui.widget.PwdEditText;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View realSexEtView;

  private View areaEtView;

  private View jobEtView;

  private View incomeEtView;

  private View nextBtnView;

  private View backLoginTvView;

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
   * view has the wrong type, quoting the field name, so a layout change that breaks the binding
   * shows up here at bind time.
   */
  @UiThread
  public PerfectInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaPickerView.class);
    target.heightWeightPickerView = Utils.findRequiredViewAsType(source, R.id.heightWeightPickerView, "field 'heightWeightPickerView'", HeightWeightWheelView.class);
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.realNameEt, "field 'realNameEt'", EditText.class);
    // Clickable views are fetched untyped first so the same reference can get the listener and
    // also be cast into the typed field.
    view = Utils.findRequiredView(source, R.id.realSexEt, "field 'realSexEt' and method 'onClick'");
    target.realSexEt = Utils.castView(view, R.id.realSexEt, "field 'realSexEt'", EditText.class);
    realSexEtView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap on a field or on
    // nextBtn runs the activity's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", PwdEditText.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.cardEt, "field 'cardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.areaEt, "field 'areaEt' and method 'onClick'");
    target.areaEt = Utils.castView(view, R.id.areaEt, "field 'areaEt'", TextView.class);
    areaEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobEt, "field 'jobEt' and method 'onClick'");
    target.jobEt = Utils.castView(view, R.id.jobEt, "field 'jobEt'", TextView.class);
    jobEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.incomeEt, "field 'incomeEt' and method 'onClick'");
    target.incomeEt = Utils.castView(view, R.id.incomeEt, "field 'incomeEt'", TextView.class);
    incomeEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLoginTv, "field 'backLoginTv' and method 'onClick'");
    target.backLoginTv = Utils.castView(view, R.id.backLoginTv, "field 'backLoginTv'", TextView.class);
    backLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jobLevelWheelView = Utils.findRequiredViewAsType(source, R.id.jobLevelWheelView, "field 'jobLevelWheelView'", JobLevelWheelView.class);
  }

  /**
   * Clears every bound field and click listener so the views no longer refer back to the activity;
   * a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewMask = null;
    target.onePickerView = null;
    target.areaView = null;
    target.heightWeightPickerView = null;
    target.realNameEt = null;
    target.realSexEt = null;
    target.passwordEt = null;
    target.cardEt = null;
    target.areaEt = null;
    target.jobEt = null;
    target.incomeEt = null;
    target.nextBtn = null;
    target.backLoginTv = null;
    target.jobLevelWheelView = null;

    // Listeners are removed through the saved references because the target's fields were nulled
    // just above.
    realSexEtView.setOnClickListener(null);
    realSexEtView = null;
    areaEtView.setOnClickListener(null);
    areaEtView = null;
    jobEtView.setOnClickListener(null);
    jobEtView = null;
    incomeEtView.setOnClickListener(null);
    incomeEtView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backLoginTvView.setOnClickListener(null);
    backLoginTvView = null;

    this.target = null;
  }
}
