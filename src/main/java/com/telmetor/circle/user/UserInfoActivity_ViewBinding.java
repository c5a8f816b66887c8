/*
 * Binds the views of the user-info layout to fields on a UserInfoActivity and routes taps on the
 * portrait, the three sex radio buttons and six rows (nickname, birthday, hobby, area, mobile,
 * signature) to the activity's single onClick method. The constructor finds each view by id inside
 * the given source view, stores it on the target and keeps a private reference to every clickable
 * one. unbind later uses those references to detach each listener, and clears every target field.
 * The constructor must run before the activity reads any bound field, and unbind may run only once
 * per instance.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.DatePickerView;

/**
 * The type parameter lets subclasses of UserInfoActivity reuse this binding while still reaching
 * the activity's fields and onClick directly.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds one of the ten clickable views, so unbind can remove its
   * listener after the target's own fields have been nulled.
   */
  private View view2131689764;

  private View view2131690048;

  private View view2131690049;

  private View view2131690050;

  private View view2131690051;

  private View view2131690052;

  private View view2131690054;

  private View view2131689856;

  private View view2131690053;

  private View view2131690056;

  /**
   * Must run on the main thread because it attaches click listeners to live views; any missing id
   * or wrong view type throws IllegalStateException, and the quoted description names the field
   * and method involved.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view is needed twice: once typed
    // as SimpleDraweeView for the field, once as a plain View for the listener and the saved
    // reference.
    view = Utils.findRequiredView(source, R.id.headPortraitSdv, "field 'headPortraitSdv' and method 'onClick'");
    target.headPortraitSdv = Utils.castView(view, R.id.headPortraitSdv, "field 'headPortraitSdv'", SimpleDraweeView.class);
    view2131689764 = view;
    // Butterknife's debouncing listener ignores a second click that arrives before the first one's
    // handling has been posted back, so a fast double tap reaches onClick only once; p0 is the
    // tapped view, which onClick can tell apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons get their own click listeners, so onClick sees each tap directly; the
    // RadioGroup bound at the end is kept only as a field and has no listener here.
    view = Utils.findRequiredView(source, R.id.maleRb, "field 'maleRb' and method 'onClick'");
    target.maleRb = Utils.castView(view, R.id.maleRb, "field 'maleRb'", RadioButton.class);
    view2131690048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.femaleRb, "field 'femaleRb' and method 'onClick'");
    target.femaleRb = Utils.castView(view, R.id.femaleRb, "field 'femaleRb'", RadioButton.class);
    view2131690049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.secretRb, "field 'secretRb' and method 'onClick'");
    target.secretRb = Utils.castView(view, R.id.secretRb, "field 'secretRb'", RadioButton.class);
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text views that only show values are bound without listeners; the row layout around each one
    // is what takes the tap.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nicknameRl, "field 'nicknameRl' and method 'onClick'");
    target.nicknameRl = Utils.castView(view, R.id.nicknameRl, "field 'nicknameRl'", RelativeLayout.class);
    view2131690051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthdayRl, "field 'birthdayRl' and method 'onClick'");
    target.birthdayRl = Utils.castView(view, R.id.birthdayRl, "field 'birthdayRl'", RelativeLayout.class);
    view2131690052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hobbyTv = Utils.findRequiredViewAsType(source, R.id.hobbyTv, "field 'hobbyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hobbyRl, "field 'hobbyRl' and method 'onClick'");
    target.hobbyRl = Utils.castView(view, R.id.hobbyRl, "field 'hobbyRl'", RelativeLayout.class);
    view2131690054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.areaTv, "field 'areaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.areaRl, "field 'areaRl' and method 'onClick'");
    target.areaRl = Utils.castView(view, R.id.areaRl, "field 'areaRl'", RelativeLayout.class);
    view2131689856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileRl, "field 'mobileRl' and method 'onClick'");
    target.mobileRl = Utils.castView(view, R.id.mobileRl, "field 'mobileRl'", RelativeLayout.class);
    view2131690053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signatureTv, "field 'signatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signatureRl, "field 'signatureRl' and method 'onClick'");
    target.signatureRl = Utils.castView(view, R.id.signatureRl, "field 'signatureRl'", RelativeLayout.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewMask is bound as a plain View, so no cast is done and any view type satisfies it.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.mDatePickerView, "field 'mDatePickerView'", DatePickerView.class);
    target.areaView = Utils.findRequiredViewAsType(source, R.id.areaView, "field 'areaView'", AreaPickerView.class);
    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sexRg, "field 'sexRg'", RadioGroup.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the listeners here stay attached
   * and hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of dereferencing null view fields, because this.target was
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields first means the activity can no longer reach views that are
    // about to be released.
    target.headPortraitSdv = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.secretRb = null;
    target.nicknameTv = null;
    target.nicknameRl = null;
    target.birthdayTv = null;
    target.birthdayRl = null;
    target.hobbyTv = null;
    target.hobbyRl = null;
    target.mobileTv = null;
    target.areaTv = null;
    target.areaRl = null;
    target.mobileRl = null;
    target.signatureTv = null;
    target.signatureRl = null;
    target.viewMask = null;
    target.mDatePickerView = null;
    target.areaView = null;
    target.sexRg = null;

    // Removing each listener breaks the link from the view back to the target, since the anonymous
    // listeners capture the target.
    view2131689764.setOnClickListener(null);
    view2131689764 = null;
    view2131690048.setOnClickListener(null);
    view2131690048 = null;
    view2131690049.setOnClickListener(null);
    view2131690049 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131690051.setOnClickListener(null);
    view2131690051 = null;
    view2131690052.setOnClickListener(null);
    view2131690052 = null;
    view2131690054.setOnClickListener(null);
    view2131690054 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131690053.setOnClickListener(null);
    view2131690053 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;

    // Clearing target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
