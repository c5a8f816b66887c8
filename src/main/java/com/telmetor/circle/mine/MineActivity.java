/*
 * Shows the signed-in user's profile screen. On create it asks the server for the user's own info,
 * stores the reply in the application-wide login info, and fills the portrait, nickname and hobby
 * tag views. Rows and views open other screens. The profile-edit and tag screens are started for a
 * result, and onActivityResult tells them apart by request code to update the nickname or the tag
 * group in place. A picture chosen through the base class's picture dialog arrives in setImage, is
 * shown locally at once and then uploaded, with addUserInfoHandler reporting the outcome.
 */
package com.telmetor.circle.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.KeyAndValue;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.block.BlockListActivity;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.favorite.FavoriteListActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.http.SimpleHttpLove;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class MineActivity extends CircleActivity implements View.OnClickListener, TagGroup.OnTagClickListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * know which screen returned, so they must stay distinct.
     */
    private static final int REQUEST_CODE_FROM_SETTING = 101;
    private static final int REQUEST_CODE_FROM_TAGS = 102;
    @BindView(R.id.userInfoPortraitCiv)
    SimpleDraweeView userInfoPortraitCiv;
    @BindView(R.id.userInfoNicknameTv)
    TextView userInfoNicknameTv;
    @BindView(R.id.tagEditTv)
    TextView tagEditTv;
    @BindView(R.id.tagGroupTg)
    TagGroup tagGroupTg;
    @BindView(R.id.userInfoRl)
    RelativeLayout userInfoRl;
    @BindView(R.id.makeFriendConditionRl)
    RelativeLayout makeFriendConditionRl;
    @BindView(R.id.myDynamicRl)
    RelativeLayout myDynamicRl;
    @BindView(R.id.myCollectionRl)
    RelativeLayout myCollectionRl;
    @BindView(R.id.blacklistRl)
    RelativeLayout blacklistRl;
    @BindView(R.id.settingRl)
    RelativeLayout settingRl;
    /**
     * Tag texts last returned by the tag screen; onActivityResult replaces the whole list rather
     * than merging into it.
     */
    private ArrayList<String> myTags=new ArrayList<>();
    /**
     * Latest user from the server, or the user held by MyApplication when the reply carries no
     * data.
     */
    private User user;
    /**
     * Local path of the last picked portrait, passed to the upload call.
     */
    private String portraitPath;
    /**
     * Handles the reply to the own-info request sent from onCreate. The body is decoded as UTF-8
     * and parsed into Result<User>; a body that does not parse is routed to onFailure, so the user
     * sees the network error toast.
     */
    private AsyncHttpResponseHandler myselfInfoHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            hiddenLoadingDialog();
            Result<User> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<User>>() {
                    });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            // A parsed reply flagged not OK shows the server's errorMsg and leaves the views as
            // laid out.
            if (!result.OK()) {
                UIHelper.showSelfToast(MineActivity.this, result.errorMsg);
            } else {
                // 成功请求 逻辑处理
                User userInfo = result.getData();
                // With no user data the field falls back to the user held by MyApplication;
                // showUserInfo is called only on the other branch.
                if (userInfo == null) {
                    UIHelper.showSelfToast(MineActivity.this, "获取用户信息失败");
                    user = MyApplication.getInstance().getUser_2();
                } else {
                    user = userInfo;
                    // The flag is set before updateLoginInfo so the stored login info carries it
                    // along with the fresh profile.
                    user.setIsFinishedRequire(1);
                    MyApplication.getInstance().updateLoginInfo(user);
                    LogUtil.debug("联网获取用户信息");
                    LogUtil.debug(user.toString());
                    showUserInfo(user);
                }
            }
        }

        // Also reached from onSuccess when parsing fails, with a null error; both paths close the
        // dialog and show the same toast.
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(MineActivity.this, R.string.net_error);
        }
    };
    /**
     * Handles the reply to the portrait upload started in setImage. The dialog is closed first so
     * it goes away on every path, including the parse-failure detour to onFailure.
     */
    private AsyncHttpResponseHandler addUserInfoHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();

            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<Result<Object>>() {
                    });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            if (!result.OK()) {
                UIHelper.showSelfToast(MineActivity.this, result.errorMsg);
            } else {
                // 成功请求 逻辑处理
                UIHelper.showSelfToast(MineActivity.this, "头像信息修改成功，等待后台审核");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(MineActivity.this, R.string.net_error);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的");
        // Only starts the request; the views are filled later from myselfInfoHandler.
        setUserInfo();
        // Any tag tap is routed to onTagClick, which opens the tag screen.
        tagGroupTg.setOnTagClickListener(this);
    }

    private void setUserInfo() {
        SimpleHttpLove.User.myselfInfo(myselfInfoHandler);
    }

    /**
     * Each field is set only when non-null, so a missing portrait or nickname keeps whatever the
     * layout shows.
     */
    private void showUserInfo(User user) {
        if (user.getHeadPortrait() != null) {
            userInfoPortraitCiv.setImageURI(Uri.parse(user.getHeadPortrait()));
        }
        if (user.getNickname() != null) {
            userInfoNicknameTv.setText(user.getNickname());
            LogUtil.debug("昵称" + user.getNickname());
        }
        // Only the value of each hobby label is displayed and keys are dropped; for example, two
        // labels give a two-item tag group.
        List<String> tags=new ArrayList<>();
        if (user.getHobbyLabel() != null) {
            for (KeyAndValue label : user.getHobbyLabel()) {
                tags.add(label.getValue());
            }
        }
        // With no tags the edit prompt is shown instead; the tag group's own visibility is not
        // changed here.
        if (tags.isEmpty()) {
            tagEditTv.setVisibility(View.VISIBLE);
        } else {
            tagGroupTg.setTags(tags);
            tagEditTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (requestCode == REQUEST_CODE_FROM_SETTING && resultCode == Activity.RESULT_OK) {
            // The nickname arrives as the "nickname" string extra; a result without an intent
            // leaves the view unchanged.
            if (imageReturnIntent != null) {
                String nickname = imageReturnIntent.getStringExtra("nickname");
                userInfoNicknameTv.setText(nickname);
            }
        }
        if (requestCode==REQUEST_CODE_FROM_TAGS&&resultCode==Activity.RESULT_OK){
            LogUtil.debug("设置标签返回++++mytags="+myTags.toString());
            if (imageReturnIntent!=null){
                // The returned list replaces myTags. An empty list swaps the group for the edit
                // prompt so the user still has something to tap.
                myTags=imageReturnIntent.getStringArrayListExtra("myTags");
                LogUtil.debug("设置标签返回++++mytags");
                tagGroupTg.setTags(myTags);
                if (myTags.isEmpty()) {
                    tagGroupTg.setVisibility(View.GONE);
                    tagEditTv.setVisibility(View.VISIBLE);
                } else {
                    tagGroupTg.setVisibility(View.VISIBLE);
                    tagEditTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void setImage(Bitmap bitmap, String picturePath) {
        super.setImage(bitmap, picturePath);
        portraitPath = picturePath;
        if (userInfoPortraitCiv != null) {
            userInfoPortraitCiv.setImageURI(Uri.parse("file://" + picturePath));
            LogUtil.debug("picturePath=" + picturePath);
            showLoadingDialog();
            SimpleHttp.User.editHeadPortrait(portraitPath, addUserInfoHandler);
        }
    }

    @Override
    public void onTagClick(String tag) {
        Intent intent=new Intent();
        intent.setClass(this,TagSetActivity.class);
        startActivityForResult(intent,REQUEST_CODE_FROM_TAGS);
    }

    @Override
    @OnClick({R.id.userInfoPortraitCiv, R.id.userInfoNicknameTv, R.id.tagGroupTg, R.id.makeFriendConditionRl,
            R.id.myDynamicRl, R.id.myCollectionRl, R.id.userInfoRl, R.id.blacklistRl, R.id.settingRl, R.id.tagEditTv})
    public void onClick(View v) {
        // The base class sees the click first; the switch then handles this screen's own views.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.userInfoPortraitCiv:
                //设置更改头像
                makeDialogPicture(0);
                break;
            case R.id.userInfoNicknameTv:
            // The nickname text and the whole info row share one target; its result updates only
            // the nickname.
            case R.id.userInfoRl:
                //设置修改昵称和头像及性别
                 intent=new Intent();
                intent.setClass(this,UserInfoEditActivity.class);
                startActivityForResult(intent,REQUEST_CODE_FROM_SETTING);
                break;
            case R.id.tagEditTv:
            case R.id.tagGroupTg:
                Intent tagIntent=new Intent();
                tagIntent.setClass(this,TagSetActivity.class);
                startActivityForResult(tagIntent,REQUEST_CODE_FROM_TAGS);
                break;
            //设置交友条件
            case R.id.makeFriendConditionRl:
                // These rows open screens without expecting a result, so nothing here is refreshed
                // on return.
                intentToActivity(MakeFriendConditionActivity.class);
                break;
            //我的动态
            case R.id.myDynamicRl:
                intentToActivity(DynamicListActivity.class);
                break;
            //我的收藏
            case R.id.myCollectionRl:
                intentToActivity(FavoriteListActivity.class);
                break;
            //我的黑名单
            case R.id.blacklistRl:
                intentToActivity(BlockListActivity.class);
                break;
            // 设置
            case R.id.settingRl:
                intentToActivity(SettingActivity.class);
                break;
        }
    }

}
