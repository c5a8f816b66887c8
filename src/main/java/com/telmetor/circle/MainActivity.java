package com.telmetor.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.bean.User;
import com.zenvitec.manager.PushManager;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.active.ApplyRefundListActivity;
import com.telmetor.circle.active.JoinActiveListActivity;
import com.telmetor.circle.active.PublishActiveListActivity;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.bean.SystemMessageCount;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.mine.SettingActivity;
import com.telmetor.circle.mine.SysNoticeActivity;
import com.telmetor.circle.user.RealNameAuthenticationActivity;
import com.telmetor.circle.user.UserInfoActivity;
import com.telmetor.circle.user.UserInfoEditActivity;
import com.telmetor.circle.user.VipPurchaseActivity;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * Description: 活动主页
 */

public class MainActivity extends BaseListActivity<ActiveInfo> {

    /**
     * Preference key under which the saved push device token is stored; nothing in this class
     * reads it.
     */
    public static final String UM_DEVICE_TOKEN = "um_device_token"; //配置文件中用于取出保存的token

//===============================ActionBar=========================================================

    //侧滑Menu
    private SlidingMenu menu;

//===============================Menu=========================================================

    //修改资料
    private ImageView editUserInfoIv;
    //侧滑item
    private RelativeLayout settingRl, unReadMessageRl, dynamicRl, activeLuanchListRl, activeJoinListRl,
            refundListRl, doBuyVipRl;
    //是否是会员类型
    private ImageView vipTypeIv;

    //Value
    private TextView singnatureTv;
    private TextView unReadSystemMessageCountTv;
    private User user; //用户信息
    //头像
    private SimpleDraweeView mineHeadSdv;
    private RelativeLayout userInfoRl;
    private TextView userNameTv;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle("活动广场");
        // The home button shows this icon and opens the side menu instead of navigating up (see
        // onOptionsItemSelected).
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.activity_join);

        //启动推送
        PushManager.getInstance().startPush();


//===============================侧滑Menu===============================
        //侧滑菜单
        menu = new SlidingMenu(this);
        // Menu slides in from the left edge only.
        menu.setMode(SlidingMenu.LEFT);
        // 设置触摸屏幕的模式
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);//全屏

        menu.setShadowWidthRes(R.dimen.shadow_width);
        // Shadow is a color resource, not a shaped drawable.
        menu.setShadowDrawable(R.color.colorAccent); //硬编码

        // 设置滑动菜单视图的宽度
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu.setFadeDegree(0.35f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        //使SlidingMenu附加在Activity上
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        //把滑动菜单视图添加进去
        menu.setMenu(R.layout.left_menu);


//===============================侧滑Menu Item===============================
        settingRl = menu.findViewById(R.id.settingRl);
        // These lookups only find views after menu.setMenu(R.layout.left_menu) above; moved
        // earlier they return null and setListeners throws.
        unReadMessageRl = menu.findViewById(R.id.unReadMessageRl);
        unReadSystemMessageCountTv = menu.findViewById(R.id.unReadSystemMessageCountTv);

        activeLuanchListRl = menu.findViewById(R.id.activeLuanchListRl);
        activeJoinListRl = menu.findViewById(R.id.activeJoinListRl);
        vipTypeIv = menu.findViewById(R.id.vipTypeIv);
        editUserInfoIv = menu.findViewById(R.id.editUserInfoIv);
        dynamicRl = menu.findViewById(R.id.dynamicRl);
        refundListRl = menu.findViewById(R.id.refundListRl);
        doBuyVipRl = menu.findViewById(R.id.doBuyVipRl);
        userInfoRl = menu.findViewById(R.id.userInfoRl);
        userNameTv = menu.findViewById(R.id.userNameTv);
        mineHeadSdv = menu.findViewById(R.id.mineHeadSdv);
        singnatureTv = menu.findViewById(R.id.singnatureTv);
//===============================侧滑Menu Item===============================

        setListeners();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button does anything, yet every item is reported as handled because true
        // is always returned.
        if (item.getItemId() == android.R.id.home) {
            menu.toggle(); //显示隐藏侧滑栏
        }
        return true;
    }


//===============================ActionBar Menu===============================

    //==============================Item监听===========================================
    private void setListeners() {
        // Every menu item shares this activity as listener; onClick tells them apart by view id.
        settingRl.setOnClickListener(this);
        unReadMessageRl.setOnClickListener(this);

        activeLuanchListRl.setOnClickListener(this);
        activeJoinListRl.setOnClickListener(this);
        vipTypeIv.setOnClickListener(this);
        editUserInfoIv.setOnClickListener(this);
        dynamicRl.setOnClickListener(this);
        refundListRl.setOnClickListener(this);
        doBuyVipRl.setOnClickListener(this);

        userInfoRl.setOnClickListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Without a connection only a toast appears and the user info and unread count keep their
        // last values. Both requests are sent again on every resume.
        if(!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            //请求用户信息和未读系统消息数
            SimpleHttp.User.myselfInfo(myselfInfoHandler);
            SimpleHttp.SystemMessage.getUnReadSystemMessageCount(unReadMessageHandler);
        }
    }

    //===============================请求消息===========================================

    private AsyncHttpResponseHandler unReadMessageHandler = new RequestCallback() {
        // Responses arriving after the activity starts finishing are dropped so no views of a
        // closing screen are touched.
        @Override public void requestSuccess(String resultString) {
            if(!isFinishing()) {
                com.zenvitec.bean.Result<SystemMessageCount> result = FastJsonUtil.parseObject(resultString,
                        new TypeReference<com.zenvitec.bean.Result<SystemMessageCount>>() {});
                messageCount = result.getData().getSingleStr();
                // A null count leaves the badge as it was; showUnreadSystemMessage unboxes
                // messageCount and needs it non-null.
                if(messageCount!=null) {
                    showUnreadSystemMessage();
                }
            }
        }

        @Override public void requestFailure(String errorCode, String errorMsg) {
            if(!isFinishing()) {//是否结束了
                UIHelper.showSelfToast(MainActivity.this,errorMsg);
            }
        }
    };

    private SystemMessageCount sys;
    private Integer messageCount;

    /**
     * 启用或禁用未读系统消息数目
     */
    private void showUnreadSystemMessage() {
        // Counts above 99 are capped for display: 5 shows "5", 150 shows "99+". Zero or negative
        // hides the badge and clears its text.
        if(messageCount > 0) {
            String noticeCount = "" + messageCount;
            if(messageCount > 99) {
                noticeCount = "99+";
            }
            unReadSystemMessageCountTv.setText(noticeCount);
            unReadSystemMessageCountTv.setVisibility(View.VISIBLE);
        } else if(messageCount <= 0) {
            unReadSystemMessageCountTv.setText("");
            unReadSystemMessageCountTv.setVisibility(View.GONE);
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    //=========================================请求数据==========================================

    @Override protected void sendRequestData() {
        super.sendRequestData();
        // mCurrentPage is kept by the base list activity, so this loads whichever page it is on.
        SimpleHttp.Activity.activityList(mCurrentPage, mHandler);
    }

    @Override protected ListEntity<ActiveInfo> readList(Serializable serializable) {
        // Only valid when the cached object was written as an ActiveInfoList; any other type
        // throws ClassCastException.
        return ((ActiveInfoList) serializable);
    }

    /**
     * Never returns null: a null result, a failed result or null data all yield an empty
     * ActiveInfoList, so the base class sees an empty page rather than an error.
     */
    @Override protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        // The body is decoded as UTF-8 whatever charset the server declares.
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<ActiveInfo>>() {});
        if(result != null) {
            if(result.OK()) {
                if(result.getData() != null) {
                    ActiveInfos.list = result.getData();
                    LogUtil.debug("");
                    LogUtil.debug("pageCount = " + result.pageCount +"/totalCount="+result.totalCount);
                }
            }
        }
        return ActiveInfos;
    }

    @Override protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        // The base class gets this adapter back as mAdapter; the field keeps a second reference to
        // it.
        adapter = new ActiveAdapter();
        return adapter;
    }

    private ListBaseAdapter<ActiveInfo> adapter;

    //==========================================ItemClick==========================================
    @Override public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes the base adapter; the detail page needs the "activeId" extra to know
        // what to load.
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        intent.putExtra("activeId",info.getActiveId());
        startActivity(intent);
    }
    //======================================加载子项Item的===========================================

    @Override public void onClick(View v) {
        super.onClick(v);
        // Every click here comes from a side menu view, so the menu is closed before navigating.
        menu.toggle();
        switch(v.getId()) {
            case R.id.dynamicRl: //我的动态页面
                intentToActivity(DynamicListActivity.class);
                break;
            case R.id.userInfoRl: //用户信息页面
                intentToActivity(UserInfoActivity.class);
                break;
            case R.id.settingRl: //设置
                intentToActivity(SettingActivity.class);
                break;
            case R.id.unReadMessageRl://系统通知
                LogUtil.debug("点击了系统消息");
                intentToActivity(SysNoticeActivity.class);
                break;
            case R.id.editUserInfoIv: //修改资料
                intentToActivity(UserInfoEditActivity.class);
                break;
            case R.id.activeLuanchListRl: //我发起的活动
                intentToActivity(PublishActiveListActivity.class);
                break;
            case R.id.activeJoinListRl: //我参加的活动
                intentToActivity(JoinActiveListActivity.class);
                break;
            case R.id.refundListRl: //我的提交退款项
                intentToActivity(ApplyRefundListActivity.class);
                break;
            // Real-name authentication value 1 leads to the VIP purchase; any other value sends
            // the user to authentication first. user is assigned only by myselfInfoHandler, so
            // this depends on that response having arrived.
            case R.id.doBuyVipRl: //购买VIP
                //判断是否是实名

                //是
                if(user.getIsRealNameAuthentication() == 1) {
                    intentToActivity(VipPurchaseActivity.class);
                } else { //否
                    //跳转到实名认证页面
                    intentToActivity(RealNameAuthenticationActivity.class);
                }
                break;
        }
    }

    /**
     * A null nickname clears the text, while a null or empty avatar or signature leaves what is
     * already shown.
     */
    private void showUserInfo() {
        //设置昵称
        if(user.getUsername() == null) {
            userNameTv.setText("");
        } else {
            userNameTv.setText(user.getUsername());
        }

        //加载头像
        if(user.getHeadPortrait()!=null && !user.getHeadPortrait().isEmpty()) {
            mineHeadSdv.setImageURI(Uri.parse(user.getHeadPortrait()));
        }

        //设置签名
        if(user.getSignature()!=null && !user.getSignature().isEmpty()) {
            singnatureTv.setText(user.getSignature());
        }
    }

//=========================================请求UserInfo==========================================

    private AsyncHttpResponseHandler myselfInfoHandler = new RequestCallback() {

        @Override public void requestSuccess(String resultString) {
            // Hides the loading dialog whether or not user data came back.
            hiddenLoadingDialog();
            com.zenvitec.bean.Result<User> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<com.zenvitec.bean.Result<User>>() {});
            User userInfo = result.getData();
            if(userInfo == null) {
                UIHelper.showSelfToast(MainActivity.this, "获取用户信息失败");
                // Falls back to the user held by MyApplication but does not call showUserInfo, so
                // the menu keeps its previous name, avatar and signature.
                user = MyApplication.getInstance().getUser_2();
            } else {
                user = userInfo;
                LogUtil.debug("联网获取用户信息");
                LogUtil.debug(user.toString());
                showUserInfo();
            }
        }

        @Override public void requestFailure(String errorCode, String errorMsg) {
            // Like the unread-count handler, nothing is shown once the activity is finishing.
            if(!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(MainActivity.this, errorMsg);
            }
        }
    };

}
