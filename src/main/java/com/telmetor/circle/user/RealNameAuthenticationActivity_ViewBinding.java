/*
 * Binds the views of the real-name form layout to the matching fields of the target activity,
 * looking each one up by ID. Five views (the sex field, both photo previews, the next button and
 * the sex row) also get click listeners that forward every click to the target's onClick. Those
 * five views are kept in private fields so that unbind can detach their listeners. unbind then
 * nulls every bound field and the target. Calling unbind a second time throws, because the target
 * is already null by then.
 */
package com.telmetor.circle.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

public class RealNameAuthenticationActivity_ViewBinding<T extends RealNameAuthenticationActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the four below each keep one view that received a click listener, so unbind can
   * remove that listener later.
   */
  private View view2131689730;

  private View view2131689951;

  private View view2131689955;

  private View view2131689928;

  private View view2131689947;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required-view lookup fails with an error naming the field if the layout lacks this ID;
    // the typed variant also casts the view to the field's type.
    target.realNameEt = Utils.findRequiredViewAsType(source, R.id.realNameEt, "field 'realNameEt'", EditText.class);
    View view;
    // The lookup and the cast are separate steps here because the uncast view is also kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.realSexEt, "field 'realSexEt' and method 'onClick'");
    target.realSexEt = Utils.castView(view, R.id.realSexEt, "field 'realSexEt'", EditText.class);
    view2131689730 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // debounced, so one quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPositiveSdv, "field 'cardPositiveSdv' and method 'onClick'");
    target.cardPositiveSdv = Utils.castView(view, R.id.cardPositiveSdv, "field 'cardPositiveSdv'", SimpleDraweeView.class);
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBackSdv, "field 'cardBackSdv' and method 'onClick'");
    target.cardBackSdv = Utils.castView(view, R.id.cardBackSdv, "field 'cardBackSdv'", SimpleDraweeView.class);
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewMask is declared as a plain View, so no cast is needed.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    // The rest of this constructor binds views that only need a field and no listener.
    target.onePickerView = Utils.findRequiredViewAsType(source, R.id.onePickerView, "field 'onePickerView'", OnePickerView.class);
    target.auditContentTv = Utils.findRequiredViewAsType(source, R.id.auditContentTv, "field 'auditContentTv'", TextView.class);
    target.auditLl = Utils.findRequiredViewAsType(source, R.id.auditLl, "field 'auditLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sexRl, "field 'sexRl' and method 'onClick'");
    target.sexRl = Utils.castView(view, R.id.sexRl, "field 'sexRl'", RelativeLayout.class);
    view2131689947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idCardEt = Utils.findRequiredViewAsType(source, R.id.idCardEt, "field 'idCardEt'", EditText.class);
    target.addPositiveIv = Utils.findRequiredViewAsType(source, R.id.addPositiveIv, "field 'addPositiveIv'", ImageView.class);
    target.addPositiveTv = Utils.findRequiredViewAsType(source, R.id.addPositiveTv, "field 'addPositiveTv'", TextView.class);
    target.addBackIv = Utils.findRequiredViewAsType(source, R.id.addBackIv, "field 'addBackIv'", ImageView.class);
    target.addBackTv = Utils.findRequiredViewAsType(source, R.id.addBackTv, "field 'addBackTv'", TextView.class);
  }

  /**
   * Must run on a bound instance; it clears the activity's references so the views stop pointing
   * back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.realNameEt = null;
    target.realSexEt = null;
    target.cardPositiveSdv = null;
    target.cardBackSdv = null;
    target.nextBtn = null;
    target.viewMask = null;
    target.onePickerView = null;
    target.auditContentTv = null;
    target.auditLl = null;
    target.sexRl = null;
    target.idCardEt = null;
    target.addPositiveIv = null;
    target.addPositiveTv = null;
    target.addBackIv = null;
    target.addBackTv = null;

    // Each listener is removed before its view reference is dropped, so no view keeps calling into
    // the activity afterwards.
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;
    view2131689955.setOnClickListener(null);
    view2131689955 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
    view2131689947.setOnClickListener(null);
    view2131689947 = null;

    this.target = null;
  }
}
