/*
 * Connects the fields of an ActiveInfoDetailActivity to views found under a given root view and
 * sends taps on six of those views to the activity's onClick. The constructor finds each view by
 * id. Clickable views are found once, cast into their target field, kept in a private field of
 * this binding, and given a listener. unbind reverses all of this: it nulls every view field on
 * the target, removes the six listeners, and then drops the target, so it can succeed only once
 * per binding.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmetor.circle.R;
import com.telmetor.circle.widget.MyGridView;
import com.telmetor.circle.widget.MyListView;
import com.youth.banner.Banner;

public class ActiveInfoDetailActivity_ViewBinding<T extends ActiveInfoDetailActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled at the end of unbind, which
   * checks it for null to detect a second call.
   */
  protected T target;

  /**
   * Keeps this clickable view so unbind can remove its listener. The five similar fields below do
   * the same for their own views.
   */
  private View view2131689646;

  private View view2131689650;

  private View view2131689673;

  private View view2131689678;

  private View view2131689679;

  private View view2131689656;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw when source has
   * no view with the id, and the quoted description names the field in that error.
   */
  @UiThread
  public ActiveInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup can fill both the target's field and this
    // binding's own field.
    View view;
    target.activePicsRl = Utils.findRequiredViewAsType(source, R.id.activePicsRl, "field 'activePicsRl'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.activeTitleTv = Utils.findRequiredViewAsType(source, R.id.activeTitleTv, "field 'activeTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hostMenSdv, "field 'hostMenSdv' and method 'onClick'");
    target.hostMenSdv = Utils.castView(view, R.id.hostMenSdv, "field 'hostMenSdv'", SimpleDraweeView.class);
    view2131689646 = view;
    // The debouncing listener forwards to doClick and ignores taps that arrive in quick
    // succession, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so all six clickable views can share one handler on
        // the target and be told apart by that view.
        target.onClick(p0);
      }
    });
    target.hostMenNameTv = Utils.findRequiredViewAsType(source, R.id.hostMenNameTv, "field 'hostMenNameTv'", TextView.class);
    target.activeContentTv = Utils.findRequiredViewAsType(source, R.id.activeContentTv, "field 'activeContentTv'", TextView.class);
    target.activeTimeTv = Utils.findRequiredViewAsType(source, R.id.activeTimeTv, "field 'activeTimeTv'", TextView.class);
    target.activePositionTv = Utils.findRequiredViewAsType(source, R.id.activePositionTv, "field 'activePositionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activePositionRl, "field 'activePositionRl' and method 'onClick'");
    target.activePositionRl = Utils.castView(view, R.id.activePositionRl, "field 'activePositionRl'", RelativeLayout.class);
    view2131689650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hostUserInfoLl = Utils.findRequiredViewAsType(source, R.id.hostUserInfoLl, "field 'hostUserInfoLl'", LinearLayout.class);
    target.activeAnnounceTv = Utils.findRequiredViewAsType(source, R.id.activeAnnounceTv, "field 'activeAnnounceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activeAnnounceRl, "field 'activeAnnounceRl' and method 'onClick'");
    target.activeAnnounceRl = Utils.castView(view, R.id.activeAnnounceRl, "field 'activeAnnounceRl'", RelativeLayout.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeJoinedTv = Utils.findRequiredViewAsType(source, R.id.activeJoinedTv, "field 'activeJoinedTv'", TextView.class);
    target.joinActivityMemberGv = Utils.findRequiredViewAsType(source, R.id.joinActivityMemberGv, "field 'joinActivityMemberGv'", MyGridView.class);
    target.activeCommentLv = Utils.findRequiredViewAsType(source, R.id.activeCommentLv, "field 'activeCommentLv'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.showAllCommentsTv, "field 'showAllCommentsTv' and method 'onClick'");
    target.showAllCommentsTv = Utils.castView(view, R.id.showAllCommentsTv, "field 'showAllCommentsTv'", TextView.class);
    view2131689678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activeCommentRl, "field 'activeCommentRl' and method 'onClick'");
    target.activeCommentRl = Utils.castView(view, R.id.activeCommentRl, "field 'activeCommentRl'", RelativeLayout.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinActiveBtn, "field 'joinActiveBtn' and method 'onClick'");
    target.joinActiveBtn = Utils.castView(view, R.id.joinActiveBtn, "field 'joinActiveBtn'", Button.class);
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activeCostRl = Utils.findRequiredViewAsType(source, R.id.activeCostRl, "field 'activeCostRl'", RelativeLayout.class);
    target.activeCostTv = Utils.findRequiredViewAsType(source, R.id.activeCostTv, "field 'activeCostTv'", TextView.class);
    target.activeServiceTv = Utils.findRequiredViewAsType(source, R.id.activeServiceTv, "field 'activeServiceTv'", TextView.class);
    target.moreJoinersTv = Utils.findRequiredViewAsType(source, R.id.moreJoinersTv, "field 'moreJoinersTv'", TextView.class);
  }

  /**
   * Throws IllegalStateException when called again after a completed unbind, because target is
   * null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to every bound view, including those that have no listener.
    target.activePicsRl = null;
    target.banner = null;
    target.activeTitleTv = null;
    target.hostMenSdv = null;
    target.hostMenNameTv = null;
    target.activeContentTv = null;
    target.activeTimeTv = null;
    target.activePositionTv = null;
    target.activePositionRl = null;
    target.hostUserInfoLl = null;
    target.activeAnnounceTv = null;
    target.activeAnnounceRl = null;
    target.activeJoinedTv = null;
    target.joinActivityMemberGv = null;
    target.activeCommentLv = null;
    target.showAllCommentsTv = null;
    target.activeCommentRl = null;
    target.joinActiveBtn = null;
    target.activeCostRl = null;
    target.activeCostTv = null;
    target.activeServiceTv = null;
    target.moreJoinersTv = null;

    // Each anonymous listener captures target, so leaving one attached would keep the activity
    // reachable from its view.
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689650.setOnClickListener(null);
    view2131689650 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689678.setOnClickListener(null);
    view2131689678 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;

    // Cleared last so that a repeated call fails at the null check above rather than on the
    // already-null view fields.
    this.target = null;
  }
}
