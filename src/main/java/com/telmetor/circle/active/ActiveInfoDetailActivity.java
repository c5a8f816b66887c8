/*
 * Shows one activity's details, loaded by the id passed in the intent, together with its picture
 * banner, member grid and first page of comments, and lets the user sign up, pay, ask for a
 * refund, cancel, comment or reply. The join button's text doubles as the screen's state: onCreate
 * sets it from the auditStatus extra, showActiveInfoDetail sets it from the server's flags, and
 * activeSignUp decides what a click does by comparing that text. Paid sign-ups go through Alipay
 * via PayUtils, after which buyHandler asks the server whether the order finished and retries
 * through the Handler. Each confirmation popup is built on first use, dims the window while shown
 * and restores it on dismiss.
 */
package com.telmetor.circle.active;

import alipay.PayUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.widget.EditTextDialog;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ActiveInfoCommentAdapter;
import com.telmetor.circle.adapter.ActiveInfoJoinPersonAdapter;
import com.telmetor.circle.adapter.ActiveInfoPicsAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.bean.ActivityMemberInfo;
import com.telmetor.circle.bean.Alipay;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.MyGridView;
import com.telmetor.circle.widget.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情界面
 **/
public class ActiveInfoDetailActivity extends CircleActivity implements
		AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener{

	@BindView(R.id.activeTitleTv)
	TextView activeTitleTv;
	@BindView(R.id.activeJoinedTv)
	TextView activeJoinedTv;
	@BindView(R.id.activePositionTv)
	TextView activePositionTv;
	@BindView(R.id.activeTimeTv)
	TextView activeTimeTv;
	@BindView(R.id.activeContentTv)
	TextView activeContentTv;
	@BindView(R.id.activeAnnounceTv)
	TextView activeAnnounceTv;
	@BindView(R.id.joinActivityMemberGv)
	MyGridView joinActivityMemberGv;
	@BindView(R.id.activeCommentLv)
	MyListView activeCommentLv;
	@BindView(R.id.hostMenNameTv)
	TextView hostMenNameTv;
	@BindView(R.id.activeServiceTv)
	TextView activeServiceTv;
	@BindView(R.id.activeCostTv)
	TextView activeCostTv;
	@BindView(R.id.moreJoinersTv)
	TextView moreJoinersTv;
	@BindView(R.id.hostMenSdv)
	SimpleDraweeView hostMenSdv;
	@BindView(R.id.hostUserInfoLl)
	LinearLayout hostUserInfoLl;
	@BindView(R.id.joinActiveBtn)
	Button joinActiveBtn;
	@BindView(R.id.activePicsRl)
	RelativeLayout activePicsRl;
	@BindView(R.id.activeAnnounceRl)
	RelativeLayout activeAnnounceRl;
	@BindView(R.id.activeCostRl)
	RelativeLayout activeCostRl;
	@BindView(R.id.activeCommentRl)
	RelativeLayout activeCommentRl;
	@BindView(R.id.showAllCommentsTv)
	TextView showAllCommentsTv;
	@BindView(R.id.activePositionRl)
	RelativeLayout activePositionRl;
	/**
	 * Full member list taken from the detail response; the grid is given at most its first six
	 * entries.
	 */
	private List<ActivityMemberInfo> joinPersonList;
	private ActiveInfoCommentAdapter adapter;
	private ActiveInfoPicsAdapter picsAdapter;
	private ActiveInfoJoinPersonAdapter joinAdapter;
	
	/**
	 * Host's user id, copied from the detail once it loads; the announcement menu compares the
	 * current user's id with it.
	 */
	private String hostUserId = "";
	private static final int COMMENT_SECOND_DETAIL = 101;
	/**
	 * Message code the Handler uses for a delayed re-check of the payment status.
	 */
	private static final int CHECK_STATUS = 102;
	@BindView(R.id.banner)
	Banner banner;
	/**
	 * First page of comments from the server; onItemClick indexes it by row position, so it must
	 * stay the same list the comment adapter was built from.
	 */
	private List<ActivityCommentData> datas;
	private String activeId;
	/**
	 * Null until activeDetailHandler succeeds; the click handlers and popups read it without a
	 * null check, and a failed load closes the screen.
	 */
	private ActiveInfo activeInfo;
	/**
	 * Status passed in by the caller. Any non-null value hides the comment area, and it is set to
	 * null after a confirmed payment so the reloaded detail labels the button from the server's
	 * flags.
	 */
	private String auditStatus;
	
	/**
	 * These popups are created on their first show and reused on every later show.
	 */
	private PopupWindow activePayPopupwindow;
	private PopupWindow activeRefundPopupwindow;
	private PopupWindow activeRefundSuccessPopupwindow;
	private PopupWindow cancelActivePopupwindow;
	private PopupWindow cancelActiveSuccessPopupwindow;
	/**
	 * Order data from the last sign-up or confirm response; the payment callbacks and the Handler
	 * re-check read its order number.
	 */
	private Alipay alipay;
	/**
	 * Picks the request the pay popup's button sends: TYPE_SIGNUP_ACTIVE calls signUp,
	 * TYPE_CONFIRM_ACTIVE calls confirmActivity.
	 */
	private int signType;
	/**
	 * Last refund reason submitted; the free-text refund dialog opens prefilled with it.
	 */
	private String applyRemark;
	private static final int TYPE_SIGNUP_ACTIVE = 1;
	private static final int TYPE_CONFIRM_ACTIVE = 2;
	private String 退款;
	private List<String> images;
	private Integer isJoined;


	@Override protected int getLayoutId() {
		return R.layout.activity_activity_info_detail;
	}
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		activeId = intent.getStringExtra("activeId");
		auditStatus = intent.getStringExtra("auditStatus");
		LogUtil.debug("auditStatus=" + auditStatus);
		setActionBarTitle("活动详情");

		// Without a connection no request is sent, so activeInfo stays null for the life of the
		// screen.
		if (!Utils.hasInternet(this)) {
			UIHelper.showSelfToast(this, R.string.connect_error);
		} else {
			showLoadingDialog();
			
			// The detail request goes out before the status labels below are set; its response may
			// later overwrite the button text, except for the statuses showActiveInfoDetail leaves
			// alone.
			SimpleHttp.Activity.detail(activeId, activeDetailHandler);
			activeCommentLv.setOnItemClickListener(this);
			// Any status extra, whatever its value, hides both the comment entry and the show-all
			// link and skips loading comments.
			if ( auditStatus != null) {
				activeCommentRl.setVisibility(View.GONE);
				showAllCommentsTv.setVisibility(View.GONE);
			} else {
				activeCommentRl.setVisibility(View.VISIBLE);
				SimpleHttp.Activity.getComment(activeId, 1, commentHandler);
			}
			LogUtil.debug("auditStatus=" + auditStatus);
			// These labels are the ones activeSignUp matches: pending-confirm leads to
			// confirm-and-sign-up, confirmed to the refund popup, and pending-approved or
			// disapproved to the cancel popup.
			if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_CONFIRM")) {
				LogUtil.debug("确认活动并报名");
				activeCostRl.setVisibility(View.GONE);
				joinActiveBtn.setText("确认活动并报名");
			}
			if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_CONFIRMED")) {
				joinActiveBtn.setText("申请退出");
			}

			if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_APPROVED")) {
				joinActiveBtn.setText("取消活动");
			}

			if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_DISAPPROVED")) {
				joinActiveBtn.setText("取消活动");
			}
		}
	}
	
	@Override protected void onResume() {
		super.onResume();
		// Runs after onCreate and on every return to this screen, so the comment list is reloaded
		// after coming back from other screens, unless an audit status hides the comment area.
		if ( auditStatus == null ) {
			SimpleHttp.Activity.getComment(activeId, 1, commentHandler);
		}
	}

	/**
	 * Replaces datas with page one from the server and redraws the list; used by onCreate,
	 * onResume and after a comment is posted.
	 */
	private AsyncHttpResponseHandler commentHandler = new RequestCallback() {

		@Override public void requestSuccess(String resultString) {

			ResultList<ActivityCommentData> result = FastJsonUtil
					.parseObject(resultString,
							new TypeReference<ResultList<ActivityCommentData>>() {});
			datas = result.getData();
			showActiveComments();
		}

		@Override public void requestFailure(String errorCode, String errorMsg) {
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};
	
	/**
	 * With no comments the adapter is dropped and the show-all link hidden; otherwise a new
	 * adapter wraps the current datas.
	 */
	private void showActiveComments() {
		if ( datas == null || datas.isEmpty()) {
			showAllCommentsTv.setVisibility(View.GONE);
			adapter = null;
			activeCommentLv.setAdapter(null);
		} else {
			showAllCommentsTv.setVisibility(View.VISIBLE);
			adapter = new ActiveInfoCommentAdapter(this, datas);
			activeCommentLv.setAdapter(adapter);
			
		}
	}
	
	/**
	 * 活动详情
	 */
	private AsyncHttpResponseHandler activeDetailHandler = new RequestCallback() {
		
		@Override
		public void requestSuccess(String resultString) {
			
			Result<ActiveInfo> result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<ActiveInfo>>() {
					});
			
			activeInfo = result.getData();
			// When no detail comes back, a toast is shown and the screen is closed, since every
			// button handler reads activeInfo.
			if ( activeInfo == null ) {
				hiddenLoadingDialog();
				UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "获取活动详细信息失败");
				ActiveInfoDetailActivity.this.finish();
			} else {
				// joinPersonList must be set before showActiveInfoDetail runs, since that method
				// reads it to fill the member grid.
				joinPersonList = activeInfo.getJoinPersonList();
				hiddenLoadingDialog();
				showActiveInfoDetail();
			}
		}
		
		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			// A failed detail load hides the loading dialog, shows the server message and closes
			// the screen.
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
			ActiveInfoDetailActivity.this.finish();
		}
	};


	/**
	 * Last view routed through onClick; the success popups anchor to its parent. Popup buttons use
	 * their own listeners and never pass through onClick, so after a popup it still holds the join
	 * button.
	 */
	private View clickedView;
	/**
	 * 取消活动
	 */
	private AsyncHttpResponseHandler removeHandler = new RequestCallback() {

		@Override
		public void requestSuccess(String resultString) {
			// After a delete succeeds, the success popup is shown only while the screen is still
			// open; that popup's button closes the screen.
			hiddenLoadingDialog();
			Result result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<Object>>() {});
			if (!ActiveInfoDetailActivity.this.isFinishing()) {
				showCancelActiveSuccessPopupwindow(clickedView);
			}
		}

		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};




	/**
	 * 申请退款备注
	 */
	private AsyncHttpResponseHandler applayRemarkHandler = new RequestCallback() {
		
		@Override public void requestSuccess(String resultString) {
			
			// Shows the refund-submitted popup; its button then greys the join button and sets the
			// refund-review label, which activeSignUp treats as a no-op.
			hiddenLoadingDialog();
			Result result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<Object>>() {});
			if (!ActiveInfoDetailActivity.this.isFinishing()) {
				showActiveRefundSuccessPopupwindow(clickedView);
			}
		}
		
		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};
	
	
	/**
	 * 确认活动并报名
	 */
	private AsyncHttpResponseHandler confirmHandler = new RequestCallback() {
		
		@Override public void requestSuccess(String resultString) {
			
			// A confirm response needs a non-empty payment string; without one the user is only
			// asked to retry.
			Result<Alipay> result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<Alipay>>() {});
			hiddenLoadingDialog();
			alipay = result.getData();
			if (alipay != null
					&& !TextUtils.isEmpty(alipay.getAlipayInfo())) {
				LogUtil.debug("确认报名活动返回的订单信息alipay=" + alipay);
				LogUtil.debug("确认报名活动反悔的订单信息介入支付宝");
				// On payment success the order number is stored under PAY_INFO before the status
				// query, and buyHandler clears it to an empty string once the server reports the
				// order finished.
				PayUtils.newInstance().pay(ActiveInfoDetailActivity.this,
						alipay.getAlipayInfo(), new PayUtils.OnPayListener() {
					
					@Override public void onSuccess() {
						/*Must check OrderNo status*/
						if (!ActiveInfoDetailActivity.this.isFinishing()) {
							if (loadingMsgTv != null) {
								loadingMsgTv.setText("支付成功，正在报名...");
							}
							MyApplication.getAppConfig().setString(
									"PAY_INFO", alipay.getAlipayOrderNo());
							loadingMsgTv.setText("确认付款...");
							showLoadingDialog();
							SimpleHttp.Activity.getIsFinishedAlipay(
									alipay.getAlipayOrderNo(), buyHandler);
						}
					}
					
					// A payment failure only hides the loading dialog; no request is sent to the
					// server.
					@Override public void onFailure(String resultStatus) {
						if (!ActiveInfoDetailActivity.this.isFinishing()) {
							hiddenLoadingDialog();
						}
					}
				});
			} else {
				UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "活动确认报名失败，请重试");
			}
		}
		
		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};
	
	/**
	 * 报名
	 */
	private AsyncHttpResponseHandler singUpHandler = new RequestCallback() {

		@Override public void requestSuccess(String resultString) {
		
			Result<Alipay> result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<Alipay>>() {});
			hiddenLoadingDialog();
			alipay = result.getData();
			LogUtil.debug("alipay=" + alipay);

			// Three outcomes: no data means the order could not be created; a payment string plus
			// an order number means payment is needed; anything else means the sign-up completed
			// without payment, so the label switches straight to the refund action.
			if ( alipay == null ) {
				UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "生成报名订单信息失败，请重新报名");
			} else if ( alipay.getAlipayInfo() != null
					&& !TextUtils.isEmpty(alipay.getAlipayInfo())
					&& alipay.getAlipayOrderNo() != null
					&& !TextUtils.isEmpty(alipay.getAlipayOrderNo())) {
				PayUtils.newInstance().pay(ActiveInfoDetailActivity.this,
						alipay.getAlipayInfo(), new PayUtils.OnPayListener() {
					
					@Override public void onSuccess() {
						/*Must check OrderNo status*/
						if (!ActiveInfoDetailActivity.this.isFinishing()) {
							if (loadingMsgTv != null) {
								loadingMsgTv.setText("支付成功，正在报名...");
							}
							// Same payment-success path as the confirm flow: store the order
							// number, show the loading dialog, then ask the server whether the
							// order finished.
							MyApplication.getAppConfig().setString(
									"PAY_INFO", alipay.getAlipayOrderNo());
							LogUtil.debug("支付成功--调取getIsFinishedAlipay（）");
							loadingMsgTv.setText("确认付款...");
							showLoadingDialog();
							SimpleHttp.Activity.getIsFinishedAlipay(
									alipay.getAlipayOrderNo(), buyHandler);
						}
					}
					
					@Override public void onFailure(String resultStatus) {
						if (!ActiveInfoDetailActivity.this.isFinishing()) {
							hiddenLoadingDialog();
						}
					}
				});
			} else {
				joinActiveBtn.setText("申请退出");
				UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "报名成功，请记得及时参与");
			}
		}
		
		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};
	/**
	 * Counts delayed re-checks already scheduled; together with the first query this allows three
	 * status queries in all. It is never reset, so the limit covers the whole life of the screen.
	 */
	private int validateCount = 0;


	/**
	 * Plain response handler rather than RequestCallback, so it decodes the body as UTF-8 and
	 * parses it itself.
	 */
	AsyncHttpResponseHandler buyHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			String resultString = new String(responseBody, Charset.forName("UTF-8"));
			LogUtil.debug("response" + resultString);
			LogUtil.debug("response" + resultString);
			Log.d("wd","response"+resultString);
			Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>(){});
			if ( !ActiveInfoDetailActivity.this.isFinishing()) {
				if (result == null) {
					// An unparseable body goes to onFailure, which only hides the loading dialog.
					this.onFailure(statusCode, headers, responseBody, null);
				} else {
					LogUtil.debug("result=" + result);
					Log.d("wd","result="+result);
					// Once the server confirms, PAY_INFO is cleared and auditStatus set to null,
					// so the reloaded detail labels the button from the server's flags instead of
					// the status passed in.
					if (result.OK()) {
						MyApplication.getAppConfig().setString("PAY_INFO", "");
						UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "报名缴费成功");
						LogUtil.debug("报名缴费成功后刷新界面------>");
						auditStatus = null;
						SimpleHttp.Activity.detail(activeId,activeDetailHandler );
					} else {
						// Example: first query not OK gives count 1 and a retry after 2 s; the
						// second not OK gives count 2 and another retry; the third not OK finds
						// count 2, so pending checks are dropped and an alert offers only to leave
						// the screen.
						if (validateCount < 2) {
							validateCount++;
							handler.sendEmptyMessageDelayed(CHECK_STATUS, 2 * 1000);
						} else {
							handler.removeMessages(CHECK_STATUS);
							hiddenLoadingDialog();
							UIHelper.showAlertConfirmDialog(ActiveInfoDetailActivity.this, "", "获取报名支付信息失败，请联系客服人员或稍后查询"
									, false, new View.OnClickListener() {
										@Override public void onClick(View v) {
											ActiveInfoDetailActivity.this.finish();
										}
									});
						}
					}
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			if (!ActiveInfoDetailActivity.this.isFinishing()) {
				hiddenLoadingDialog();
			}
		}
	};
	/**
	 * Handler bound to the looper of the thread that builds the activity; a CHECK_STATUS message
	 * re-sends the status query for the stored order number, and does nothing when there is no
	 * order number.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CHECK_STATUS:
					if (!ActiveInfoDetailActivity.this.isFinishing()) {
						if (alipay == null || TextUtils.isEmpty(alipay.getAlipayOrderNo())) {
							return;
						}
						loadingMsgTv.setText("确认付款...");
						showLoadingDialog();
						SimpleHttp.Activity.getIsFinishedAlipay(alipay.getAlipayOrderNo(),buyHandler);
					}
				default:
			}
		}
	};
	

	/**
	 * 发表
	 */
	private AsyncHttpResponseHandler doCommentHandler = new RequestCallback() {
		
		@Override
		public void requestSuccess(String resultString) {
			
			// After a successful post the first page of comments is reloaded, so the new comment
			// shows up in the list.
			hiddenLoadingDialog();
			Result result = FastJsonUtil.parseObject(resultString,
					new TypeReference<Result<Object>>() {});
			if (!ActiveInfoDetailActivity.this.isFinishing()) {
				UIHelper.showSelfToast(ActiveInfoDetailActivity.this, "评论提交成功");
				SimpleHttp.Activity.getComment(activeId, 1, commentHandler);
			}
		}
		
		@Override
		public void requestFailure(String errorCode, String errorMsg) {
			hiddenLoadingDialog();
			UIHelper.showSelfToast(ActiveInfoDetailActivity.this, errorMsg);
		}
	};

	private void showActiveInfoDetail() {
		/**
		 * 公益活动
		 */
		if (activeInfo.getActivityKind() != null && activeInfo.getActivityKind() == 2) {
			hostUserInfoLl.setVisibility(View.GONE);
			activeCostRl.setVisibility(View.GONE);
		} else {
			/**
			 * 活动花费
			 */
			Integer joinActivityCost = Integer.parseInt(activeInfo.getJoinActivityCost());
			Integer activityServiceCost = Integer.parseInt(activeInfo .getActivityServiceCost());
			int total = joinActivityCost + activityServiceCost;
			if (activeInfo.getIsServiceCostFree() == null || "0".equals(activeInfo.getIsServiceCostFree())) {
				if (activityServiceCost == null || activityServiceCost == 0) {
					activeCostTv.setText("￥" + total + "元");
					activeServiceTv.setText("(无服务费)");
				} else {
					activeCostTv.setText("￥" + total + "元");
					activeServiceTv.setText("（含" + activityServiceCost + "元服务费）");
				}
			}
			if (activeInfo.getIsServiceCostFree() != null && "1".equals(activeInfo.getIsServiceCostFree())) {
				activeCostTv.setText("￥" + joinActivityCost + "元");
				activeServiceTv.setText("(免服务费)");
			}
		}
		// An empty host name clears the label, while a missing avatar path keeps whatever the view
		// already shows.
		if (activeInfo.getHostName() != null && !activeInfo.getHostName().isEmpty()) {
			hostMenNameTv.setText(activeInfo.getHostName());
		} else {
			hostMenNameTv.setText("");
		}
		if (activeInfo.getCompressImagePath() != null && !activeInfo.getCompressImagePath().isEmpty()) {
			hostMenSdv.setImageURI(Uri.parse(activeInfo.getCompressImagePath()));
		}
		if ( joinPersonList == null || joinPersonList.isEmpty()) {
			joinActivityMemberGv.setVisibility(View.GONE);
		} else {
			// Example: 9 members puts the first 6 in the grid and shows the more link; 4 members
			// passes the same list object on, and the more link keeps its laid-out visibility.
			List<ActivityMemberInfo> joinPersonListLimte = new ArrayList<ActivityMemberInfo>();
			if ( joinPersonList.size() >= 6) {
				for ( int i = 0; i<joinPersonList.size(); i++ ) {
					if ( i < 6 ) {
						joinPersonListLimte.add(joinPersonList.get(i));
					}
				}
			} else {
				joinPersonListLimte = joinPersonList;
			}
			joinAdapter = new ActiveInfoJoinPersonAdapter(this, joinPersonListLimte);
			joinActivityMemberGv.setAdapter(joinAdapter);
			if ( joinPersonList.size() >= 6 ) {
				moreJoinersTv.setVisibility(View.VISIBLE);
			}
		}
		
		LogUtil.debug("auditStatus=" + auditStatus);
		// These statuses keep the label onCreate set. Otherwise the checks below run in order,
		// and later ones override earlier ones: finished beats started, and a pending refund
		// overrides everything and greys the button.
		if ( auditStatus != null && (auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_CONFIRM")
				||auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_APPROVED")||auditStatus.equals("DICT_ACTIVITY_STATUS_DISAPPROVED"))) {
			LogUtil.debug("showActiveInfoDetail（）-----------if()确认活动并报名");
		} else {
			// Example: able to sign up and already signed up gives 申请退出; able but not signed gives
			// 报名; neither refundable nor able to sign up gives 已开始, which 已结束 replaces when the
			// activity is finished.
			activeCostRl.setVisibility(View.VISIBLE);
			LogUtil.debug("showActiveInfoDetail（）-----------else()已经确认过得活动");
			
			if ( activeInfo.getIsAbleSignUp() == 1 && activeInfo.getIsSignUp() == 1 ) {
				joinActiveBtn.setText("申请退出");
			}
			if ( activeInfo.getIsAbleSignUp() == 1 && activeInfo.getIsSignUp() == 0 ) {
				joinActiveBtn.setText("报名");
			}
			if ( activeInfo.getIsAbleRefund() != 1 && activeInfo.getIsAbleSignUp() != 1 ) {
				joinActiveBtn.setText("已开始");
			}
			if ( activeInfo.getIsFinish() != null && activeInfo.getIsFinish() == 1 ) {
				joinActiveBtn.setText("已结束");
			}
			if ( activeInfo.getRefundStatus() != null && "DICT_AUDIT_STATUS_PENDING_APPROVED".equals(activeInfo.getRefundStatus()) ) {
				activeCostRl.setVisibility(View.GONE);
				joinActiveBtn.setBackgroundResource(R.color.gray_normal);
				joinActiveBtn.setText("正在审核退款");
			}
		}

		LogUtil.debug("activeInfo.getImageList()=" + activeInfo.getImageList());
		// The banner gets each image's compressed path in list order and starts auto-playing every
		// 3.5 s; with no images the picture area is hidden.
		if ( activeInfo.getImageList() != null && !activeInfo.getImageList().isEmpty()) {
			images = new ArrayList<>();//创建集合
			for (int i = 0; i <activeInfo.getImageList().size() ; i++) {
				images.add(activeInfo.getImageList().get(i).getCompressImagePath());
			}
			banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
			banner.setIndicatorGravity(BannerConfig.CENTER);
			banner.setImageLoader(new GlideImageLoader());
			banner.setImages(images);
			banner.setBannerAnimation(Transformer.ZoomOutSlide);//设置轮播效果
			banner.isAutoPlay(true);
			banner.setDelayTime(3500);
			//banner设置方法全部调用完毕时最后调用
			banner.start();
		} else {
			activePicsRl.setVisibility(View.GONE);
			LogUtil.debug("activeInfo.getImageList() == null");
		}

		hostUserId = activeInfo.getHostUserId();
		activeTitleTv.setText("" + activeInfo.getTitle());
		activePositionTv.setText("" + activeInfo.getPublishLocation());
		// Example: min 3, max 10 and 4 joined give 3人成局，最多10人报名，已有4人报名.
		activeJoinedTv.setText(activeInfo.getMinJoinPersonNum() + "人成局，最多"
				+activeInfo.getMaxJoinPersonNum() + "人报名，已有"
				+activeInfo.getJoinActivityPersonNum() + "人报名");
		activeTimeTv.setText(activeInfo.getActivityStartTime() + "-"
				+ activeInfo.getActivityEndTime());
		activeContentTv.setText("" + activeInfo.getContent());

		LogUtil.debug("activeInfo.getAnnouncementContent()"
				+ activeInfo.getAnnouncementContent());
		// An empty or missing announcement hides the announcement row, which also removes that
		// row's click target.
		if (activeInfo.getAnnouncementContent() == null
				|| activeInfo.getAnnouncementContent().isEmpty()) {
			activeAnnounceRl.setVisibility(View.GONE);
		} else {
			activeAnnounceTv.setText(""
					+ activeInfo.getAnnouncementContent());
		}
		
		

	}

	/**
	 * Chooses the action from the join button's current text, so any label set elsewhere must use
	 * exactly these strings.
	 */
	private void activeSignUp(View v) {
		LogUtil.debug("joinActiveBtn.getText().toString()="
				+ joinActiveBtn.getText().toString());
		if (!Utils.hasInternet(this)) {
			UIHelper.showSelfToast(this, R.string.connect_error);
		} else {

			if ("申请退出".equals(joinActiveBtn.getText().toString())) {// 申请退款Dialog
				
				LogUtil.debug("点击了申请退出joinActiveBtn.getText()="
						+ joinActiveBtn.getText().toString());
				showActiveRefundPopupwindow(v);
				
			} else if ( "取消活动".equals(joinActiveBtn.getText().toString())) {
				LogUtil.debug("点击了取消活动joinActiveBtn.getText()="
						+ joinActiveBtn.getText().toString());
				showCancelActivePopupwindow(v);
				
			}else {
				Integer joinActivityCost = null;
				Integer activityServiceCost = null;

				// Kind 2 never opens the pay popup: 报名 or a pending-confirm status sends signUp
				// directly, then the method returns before any cost is parsed.
				if (activeInfo.getActivityKind() != null
						&& activeInfo.getActivityKind() == 2) {
					if ("报名".equals(joinActiveBtn.getText().toString())) {
						LogUtil.debug("点击了报名joinActiveBtn.getText()="
								+ joinActiveBtn.getText().toString());
						signType = TYPE_SIGNUP_ACTIVE;
						loadingDialog.setCancelable(false);
						loadingMsgTv.setText("正在为你报名...");
						showLoadingDialog();
						SimpleHttp.Activity.signUp(activeId, singUpHandler);
					}
					if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_CONFIRM")) {
						LogUtil.debug("点击了确认活动joinActiveBtn.getText()="
								+ joinActiveBtn.getText().toString());
						signType = TYPE_CONFIRM_ACTIVE;
						loadingDialog.setCancelable(false);
						loadingMsgTv.setText("正在确认...");
						showLoadingDialog();
						SimpleHttp.Activity.signUp(activeId, singUpHandler);
					}
					return;
				} else {
					joinActivityCost = Integer.parseInt(activeInfo
							.getJoinActivityCost());
					activityServiceCost = Integer.parseInt(activeInfo
							.getActivityServiceCost());
				}

				if ("报名".equals(joinActiveBtn.getText().toString())) {
					LogUtil.debug("点击了报名joinActiveBtn.getText()="
							+ joinActiveBtn.getText().toString());
					signType = TYPE_SIGNUP_ACTIVE;
					// && binds tighter than ||, so the pay popup opens when the join cost is
					// non-zero, or when the service cost is non-zero and not waived. Example: join
					// 0, service 5, flag "1" signs up directly; join 50 always opens the popup.
					if (joinActivityCost != null && joinActivityCost != 0
							|| activityServiceCost != null && activityServiceCost != 0
							&& !"1".equals(activeInfo.getIsServiceCostFree())) {
						showActivePayPopupwindow(v, signType);
					} else {
						loadingDialog.setCancelable(false);
						loadingMsgTv.setText("正在为你报名...");
						showLoadingDialog();
						SimpleHttp.Activity.signUp(activeId, singUpHandler);
					}
				} else {
					LogUtil.debug("auditStatus=" + auditStatus);
					// A pending-confirm activity opens the pay popup in confirm mode when it costs
					// anything; a free one is confirmed through the plain signUp request.
					if (auditStatus != null && auditStatus.equals("DICT_ACTIVITY_STATUS_PENDING_CONFIRM")) {
						LogUtil.debug("点击了确认活动joinActiveBtn.getText()="
								+ joinActiveBtn.getText().toString());
						signType = TYPE_CONFIRM_ACTIVE;
						if (joinActivityCost != null && joinActivityCost != 0
								|| activityServiceCost != null && activityServiceCost != 0
								&& !"1".equals(activeInfo.getIsServiceCostFree())) {
							showActivePayPopupwindow(v, signType);
						} else {
							loadingDialog.setCancelable(false);
							loadingMsgTv.setText("正在确认...");
							showLoadingDialog();
							SimpleHttp.Activity.signUp(activeId, singUpHandler);
						}
					} else {
						// Started, finished and refund-review labels make the click do nothing;
						// any other label is handled as a sign-up with the same cost rule.
						if ("正在审核退款".equals(joinActiveBtn.getText().toString())
								|| ("已结束".equals(joinActiveBtn.getText().toString()))
								|| ("已开始".equals(joinActiveBtn.getText().toString()))) {
							LogUtil.debug("点击了已结束"
									+ "joinActiveBtn.getText()="
									+ joinActiveBtn.getText().toString());
						} else {
							LogUtil.debug("点击了报名joinActiveBtn.getText()="
									+ joinActiveBtn.getText().toString());
							signType = TYPE_SIGNUP_ACTIVE;
							if (joinActivityCost != null && joinActivityCost != 0
									|| activityServiceCost != null && activityServiceCost != 0
									&& !"1".equals(activeInfo
									.getIsServiceCostFree())) {
								showActivePayPopupwindow(v, signType);
							} else {
								loadingDialog.setCancelable(false);
								loadingMsgTv.setText("正在为你报名...");
								showLoadingDialog();
								SimpleHttp.Activity.signUp(activeId,
										singUpHandler);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Drops pending status re-checks so none fires after the screen is gone.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if ( handler != null ) {
			handler.removeMessages(CHECK_STATUS);
		}
	}

	/**
	 * Null ids post a top-level comment; a list row passes its comment id and author so the post
	 * becomes a reply. Input is capped at 255 characters and empty input only shows a toast.
	 */
	private void doComment(String commentId, String replyUserId) {
		
		EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
		editTextDialog.setCancelable(true);
		editTextDialog.setArgs("请输入评论内容", "", "");
		editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
			
			@Override public void inputComplete(String content) {
				if (content == null || content.isEmpty()) {
					UIHelper.showSelfToast(ActiveInfoDetailActivity.this,
							"请输入评论内容后再行发表");
				} else {
					loadingMsgTv.setText("正在发表...");
					showLoadingDialog();
					SimpleHttp.Activity.doComment(activeId, commentId, content,
							replyUserId, doCommentHandler);
				}
			}
		});
		editTextDialog.setMaxLength(255);
		editTextDialog.show();
	}

	/**
	 * Opens the map screen with the activity's coordinates and its published address as extras.
	 */
	private void setActivityLocation() {
		Intent intent = new Intent(this, ActiveLocationActivity.class);
		intent.putExtra("latitude", activeInfo.getActivityLatitude());
		intent.putExtra("longitude", activeInfo.getActivityLongitude());
		intent.putExtra("address", activeInfo.getPublishLocation());
		intent.putExtra("complish", 2);
		startActivity(intent);
	}

	@Override
	@OnClick({ R.id.hostMenSdv, R.id.activePositionRl, R.id.joinActiveBtn,
			R.id.activeAnnounceRl, R.id.showAllCommentsTv,
			R.id.activeCommentRl})
	public void onClick(View v) {
		super.onClick(v);
		// Recorded before dispatch so a later success popup can anchor to this view's parent.
		clickedView = v;
		switch (v.getId()) {
		case R.id.hostMenSdv:
			// A null host id means none is assigned; if the current user is the host their own
			// list opens, otherwise the host's list opens with the host's id and name.
			if(activeInfo.getHostUserId()==null){
				UIHelper.showSelfToast(this, "该活动还没有分配主持人");
			}else {
				if (activeInfo.getHostUserId().equals(MyApplication.getInstance().getUser_2().getUserId())) {
					intentToActivity(DynamicListActivity.class);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("hostUserId", activeInfo.getHostUserId());
					bundle.putString("hostUsername",activeInfo.getHostName());
					intentToActivity(HostDynamicListActivity.class, bundle);
				}
			}

			break;
		case R.id.activePositionRl:
			setActivityLocation();
			break;
		case R.id.joinActiveBtn:
			activeSignUp(v);
			break;
		case R.id.activeAnnounceRl:
			Intent announcementsIntent = new Intent(this, ActiveAnnouncementListActivity.class);
			announcementsIntent.putExtra("hostUserId", activeInfo.getHostUserId());
			announcementsIntent.putExtra("activeId", activeInfo.getActiveId());
			LogUtil.debug("hostUserId=" + activeInfo.getHostUserId());
			LogUtil.debug("activeId=" + activeInfo.getActiveId());
			startActivity(announcementsIntent);
			break;
		case R.id.showAllCommentsTv:
			Intent commentsIntent = new Intent(this, CommentListActivity.class);
			LogUtil.debug("activeId=" + activeId);
			commentsIntent.putExtra("activeId", activeId);
			startActivity(commentsIntent);
			break;
		case R.id.activeCommentRl:
			doComment(null, null);
			break;
		default:
			break;
		}

	}


	/**
	 * The row position indexes datas directly, since the comment adapter is built from that same
	 * list.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			 long l) {
		switch (adapterView.getId()) {
		case R.id.activeCommentLv:
			doComment(datas.get(i).getCommentId(), datas.get(i).getCommentUserId());
			break;
		default:
			break;
		}
	}

	/**
	 * Banner loader that creates a SimpleDraweeView for each page and passes the path, which must
	 * be a String, to setImageURI.
	 */
	class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			Uri uri = Uri.parse((String) path);
			imageView.setImageURI(uri);
		}
		@Override
		public ImageView createImageView(Context context) {
			return new SimpleDraweeView(context);
		}
	}


	//	报名popuwindow初始化.
	private void showActivePayPopupwindow(View parent, final int signType) {
		// 一个自定义的布局，作为显示的内容
		if (activePayPopupwindow == null) {
			// The view, title and price are filled only on the first call; later calls show the
			// same popup and its existing button listener.
			View view = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_pay_for_active, null);
			activePayPopupwindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView cancelIv = view.findViewById(R.id.cancelIv);
			TextView activeTitleTv = (TextView) view
					.findViewById(R.id.activeTitleTv);
			TextView activeCostTv = (TextView) view
					.findViewById(R.id.activeCostTv);
			SimpleDraweeView activeSdv = (SimpleDraweeView) view
					.findViewById(R.id.activeSdv);
			Button confirmPayBtn = (Button) view
					.findViewById(R.id.confirmPayBtn);
			// Falls back to the bundled default picture when there is no first image or its path
			// is empty.
			if ( activeInfo.getImageList() != null && !activeInfo.getImageList().isEmpty()) {
				if ( activeInfo.getImageList().get(0).getCompressImagePath() != null
						&& !activeInfo.getImageList().get(0).getCompressImagePath().isEmpty()) {
					activeSdv.setImageURI(Uri.parse(activeInfo.getImageList().get(0).getCompressImagePath()));
				} else {
					activeSdv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
							.path(String.valueOf(R.drawable.defalut_active_pic))
							.build());
				}
			} else {
				activeSdv.setImageURI(new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
						.path(String.valueOf(R.drawable.defalut_active_pic))
						.build());
			}
			activeTitleTv.setText(""+activeInfo.getTitle());
			Integer joinActivityCost = Integer.parseInt(activeInfo
					.getJoinActivityCost());
			Integer activityServiceCost = Integer.parseInt(activeInfo
					.getActivityServiceCost());
			// The same free-flag rule as showActiveInfoDetail, but with two decimals: join 50 and
			// flag "1" give ￥50.00元(免服务费).
			boolean serviceCostFree = "1".equals(activeInfo.getIsServiceCostFree());
			int total = serviceCostFree ? joinActivityCost : joinActivityCost + activityServiceCost;
			// Shows join plus service cost with the service part named, or only the join cost when
			// isServiceCostFree is "1". Example: 50 and 5 give "￥55.00元（含5元服务费）".
			activeCostTv.setText(serviceCostFree ? "￥" + total + ".00元(免服务费)"
					: "￥" + total + ".00元（含" + activityServiceCost + "元服务费）");
			// The button sends signUp or confirmActivity according to signType, makes the loading
			// dialog non-cancelable while the request runs, then closes the popup.
			confirmPayBtn.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					switch (signType) {
					case TYPE_SIGNUP_ACTIVE:
						loadingDialog.setCancelable(false);
						loadingMsgTv.setText("正在为你报名...");
						showLoadingDialog();
						SimpleHttp.Activity.signUp(activeId, singUpHandler);
						break;
					case TYPE_CONFIRM_ACTIVE:
						loadingDialog.setCancelable(false);
						loadingMsgTv.setText("正在确认报名...");
						showLoadingDialog();
						SimpleHttp.Mine.confirmActivity(activeId, confirmHandler);
						break;
					}
					activePayPopupwindow.dismiss();
				}
			});
			cancelIv.setOnClickListener(new View.OnClickListener() {
				
				@Override public void onClick(View v) {
					activePayPopupwindow.dismiss();
				}
			});
		}

		// 设置好参数之后再show
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		// Each show sets the window to 40% opacity; the dismiss listener set below brings it back
		// to full opacity.
		activePayPopupwindow.setBackgroundDrawable(cd);
		// 设置PopupWindow之外的屏幕半透明
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		activePayPopupwindow.setOutsideTouchable(true);
		activePayPopupwindow.setFocusable(true);
		activePayPopupwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// The anchor view is only used for its window; the popup itself is centred on the screen.
		activePayPopupwindow.showAtLocation((View)parent.getParent(),
				Gravity.CENTER, 0, 0);
		activePayPopupwindow.update();
		/**
		 * 消失监听
		 */
		activePayPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


			/**
			 * popu关闭后处理
			 */
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = ActiveInfoDetailActivity.this.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActiveInfoDetailActivity.this.getWindow()
						.setAttributes(lp);
			}
		});

	}


	//	活动申请退出popuwindow初始化.
	private void showActiveRefundPopupwindow(View parent) {
		// 一个自定义的布局，作为显示的内容
		if (activeRefundPopupwindow == null) {
			// Offers three reasons: two fixed remarks sent at once, and a third that opens a
			// 50-character dialog prefilled with the last remark. Each choice closes this popup
			// first.
			View view = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_active_refund, null);
			activeRefundPopupwindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView cancelIv = view.findViewById(R.id.cancelIv);
			TextView planChangedTv = (TextView) view
					.findViewById(R.id.planChangedTv);
			TextView otherChooseTv = (TextView) view
					.findViewById(R.id.otherChooseTv);
			TextView otherReasonTv = (TextView) view
					.findViewById(R.id.otherReasonTv);
			planChangedTv.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					activeRefundPopupwindow.dismiss();
					applyRemark = "计划有变";
					loadingMsgTv.setText("正在提交...");
					showLoadingDialog();
					SimpleHttp.Activity.applyRefund(activeId, applyRemark, applayRemarkHandler);
				}
			});
			otherChooseTv.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					activeRefundPopupwindow.dismiss();
					applyRemark = "有别的选择";
					loadingMsgTv.setText("正在提交...");
					showLoadingDialog();
					SimpleHttp.Activity.applyRefund(activeId, applyRemark, applayRemarkHandler);
				}
			});
			otherReasonTv.setOnClickListener(new View.OnClickListener() {
				
				@Override public void onClick(View v) {
					activeRefundPopupwindow.dismiss();
					EditTextDialog editTextDialog = new EditTextDialog(ActiveInfoDetailActivity.this,
							"", "");
					editTextDialog.setCancelable(true);
					editTextDialog.setArgs("退款备注", "(50字以内)", applyRemark);
					editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
						
						@Override public void inputComplete(String content) {
							// Unlike doComment, this dialog sends whatever it receives, including
							// empty input, as the remark.
							applyRemark = content;
							loadingMsgTv.setText("正在提交...");
							showLoadingDialog();
							SimpleHttp.Activity.applyRefund(activeId, applyRemark, applayRemarkHandler);
						}
					});
					editTextDialog.setMaxLength(50);
					editTextDialog.show();
				}
			});
			cancelIv.setOnClickListener(new View.OnClickListener() {
				
				@Override public void onClick(View v) {
					activeRefundPopupwindow.dismiss();
				}
			});
		}

		// 设置好参数之后再show
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		activeRefundPopupwindow.setBackgroundDrawable(cd);
		// 设置PopupWindow之外的屏幕半透明
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		activeRefundPopupwindow.setOutsideTouchable(true);
		activeRefundPopupwindow.setFocusable(true);
		activeRefundPopupwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// Unlike the pay popup, this one sits at the bottom of the screen, horizontally centred.
		activeRefundPopupwindow.showAtLocation((View)parent.getParent(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		activeRefundPopupwindow.update();
		/**
		 * 消失监听
		 */
		activeRefundPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


			/**
			 * popu关闭后处理
			 */
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = ActiveInfoDetailActivity.this.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActiveInfoDetailActivity.this.getWindow()
						.setAttributes(lp);
			}
		});

	}


	//	申请退款成功popuwindow初始化.
	private void showActiveRefundSuccessPopupwindow(View parent) {
		// 一个自定义的布局，作为显示的内容
		if (activeRefundSuccessPopupwindow == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_active_refund_success, null);
			activeRefundSuccessPopupwindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button confirmBtn = view.findViewById(R.id.confirmBtn);
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				// Sets the same grey refund-review state that showActiveInfoDetail uses when the
				// server reports a pending refund.
				@Override public void onClick(View v) {
					activeRefundSuccessPopupwindow.dismiss();
					activeCostRl.setVisibility(View.GONE);
					joinActiveBtn.setBackgroundResource(R.color.gray_normal);
					joinActiveBtn.setText("正在审核退款");
				}
			});
		}

		// 设置好参数之后再show
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		activeRefundSuccessPopupwindow.setBackgroundDrawable(cd);
		// 设置PopupWindow之外的屏幕半透明
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		activeRefundSuccessPopupwindow.setOutsideTouchable(true);
		activeRefundSuccessPopupwindow.setFocusable(true);
		activeRefundSuccessPopupwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		activeRefundSuccessPopupwindow.showAtLocation((View)parent.getParent(),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		activeRefundSuccessPopupwindow.update();
		/**
		 * 消失监听
		 */
		activeRefundSuccessPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


			/**
			 * popu关闭后处理
			 */
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = ActiveInfoDetailActivity.this.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActiveInfoDetailActivity.this.getWindow()
						.setAttributes(lp);
			}
		});

	}


	//	取消活动popuwindow初始化.
	private void showCancelActivePopupwindow(View parent) {
		// 一个自定义的布局，作为显示的内容
		if (cancelActivePopupwindow == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_cancle_active, null);
			cancelActivePopupwindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button ensureCancelBtn = view.findViewById(R.id.ensureCancelBtn);
			Button cancelBtn = (Button) view
					.findViewById(R.id.cancelBtn);
			// Confirming sends the delete request; removeHandler then shows the success popup,
			// while the other button only closes this one.
			ensureCancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					cancelActivePopupwindow.dismiss();
					loadingMsgTv.setText("正在删除...");
					showLoadingDialog();
					SimpleHttp.Activity.doRemove(activeId, removeHandler);
				}
			});
			cancelBtn.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					cancelActivePopupwindow.dismiss();
				}
			});
		}

		// 设置好参数之后再show
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		cancelActivePopupwindow.setBackgroundDrawable(cd);
		// 设置PopupWindow之外的屏幕半透明
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		cancelActivePopupwindow.setOutsideTouchable(true);
		cancelActivePopupwindow.setFocusable(true);
		cancelActivePopupwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		cancelActivePopupwindow.showAtLocation((View)parent.getParent(),
				Gravity.CENTER, 0, 0);
		cancelActivePopupwindow.update();
		/**
		 * 消失监听
		 */
		cancelActivePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


			/**
			 * popu关闭后处理
			 */
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = ActiveInfoDetailActivity.this.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActiveInfoDetailActivity.this.getWindow()
						.setAttributes(lp);
			}
		});

	}


	//	取消活动成功popuwindow初始化.
	private void showCancelActiveSuccessPopupwindow(View parent) {
		// 一个自定义的布局，作为显示的内容
		if (cancelActiveSuccessPopupwindow == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_cancle_active_success, null);
			cancelActiveSuccessPopupwindow = new PopupWindow(view,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button confirmBtn = view.findViewById(R.id.confirmBtn);
			// The only button closes this screen, since the activity has just been removed.
			confirmBtn.setOnClickListener(new View.OnClickListener() {

				@Override public void onClick(View v) {
					cancelActiveSuccessPopupwindow.dismiss();
					ActiveInfoDetailActivity.this.finish();
				}
			});
		}

		// 设置好参数之后再show
		ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
		cancelActiveSuccessPopupwindow.setBackgroundDrawable(cd);
		// 设置PopupWindow之外的屏幕半透明
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.4f;
		this.getWindow().setAttributes(lp);
		// Touching outside does not close this popup, so the button is the only way out.
		cancelActiveSuccessPopupwindow.setOutsideTouchable(false);
		cancelActiveSuccessPopupwindow.setFocusable(true);
		cancelActiveSuccessPopupwindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		cancelActiveSuccessPopupwindow.showAtLocation((View)parent.getParent(),
				Gravity.CENTER, 0, 0);
		cancelActiveSuccessPopupwindow.update();
		/**
		 * 消失监听
		 */
		cancelActiveSuccessPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


			/**
			 * popu关闭后处理
			 */
			@Override public void onDismiss() {
				WindowManager.LayoutParams lp = ActiveInfoDetailActivity.this.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				ActiveInfoDetailActivity.this.getWindow()
						.setAttributes(lp);
			}
		});

	}

	/**
	 * Required by ViewPager.OnPageChangeListener; these page callbacks are left empty.
	 */
	@Override public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

	}

	@Override public void onPageSelected(int position) {

	}

	@Override public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 发布公告
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses a single-item menu and retitles its one item as publish announcement.
		getMenuInflater().inflate(R.menu.menu_normal_one, menu);
		menu.findItem(R.id.oneItem).setTitle("发布公告");
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.oneItem:
			/**
			 *  发布公告判断
			 */
			if ( MyApplication.getInstance().getUser_2().getUserId().equals(hostUserId)) {
				Intent intent = new Intent(this, AnnouncementPublishActivity.class);
				intent.putExtra("activeId", activeId);
				LogUtil.debug("activeId=" + activeId);
				startActivity(intent);
			} else {
			    UIHelper.showSelfToast(this, "抱歉，您不是活动主持人，没有权限发布活动公告");
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
