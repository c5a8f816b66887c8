/*
 * Shows another user's profile, loaded by the id passed in the "seeUserId" extra, and lets the
 * viewer chat with, favorite or block that user. onCreate starts the profile request. Its success
 * callback stores the parsed NormalUser in normalUser and calls init, which caches the user's chat
 * identity and fills the avatar, tag groups, latest post and button labels. onClick handles every
 * button, and chat, favorite and block do nothing until normalUser is loaded. The four favorite
 * and block requests flip the isFavorite or isBlock flag in normalUser on success, so the next tap
 * on the same button sends the opposite request.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.easeui.db.UserDataManager;
import com.hyphenate.easeui.domain.ChatUser;
import com.zenvitec.bean.Result;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.NormalUser;
import com.telmetor.circle.chat.ui.ChatActivity;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.http.SimpleHttpLove;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * 普通用户信息页面
 */
public class NormalUserActivity extends CircleActivity {

    // 用户头像
    @BindView(R.id.headPortraitIv) SimpleDraweeView headPortraitIv;

    // 昵称
    @BindView(R.id.nicknameTv) TextView nicknameTv;

    // 个性标签
    @BindView(R.id.characterLabelListTg) TagGroup characterLabelListTg;

    // 用户资料
    @BindView(R.id.userDataTg) TagGroup userDataTg;

    // 交友条件
    @BindView(R.id.friendConditionTg) TagGroup friendConditionTg;

    // 最新动态
    @BindView(R.id.latestActiveTv) TextView latestActiveTv;

    // 聊天
    @BindView(R.id.chatBtn) Button chatBtn;

    // 收藏
    @BindView(R.id.favoriteBtn) Button favoriteBtn;

    // 加入黑名单
    @BindView(R.id.blockBtn) Button blockBtn;

    // 返回按钮
    @BindView(R.id.backIb) ImageButton backIb;

    // 最新动态图片
    @BindView(R.id.latestActiveIv) SimpleDraweeView latestActiveIv;

    // 查看用户
    private String seeUserId;
    // 查看用户信息
    private NormalUser normalUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is read only when an intent with extras exists; otherwise seeUserId stays null
        // and the empty check below handles it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            seeUserId = getIntent().getExtras().getString("seeUserId");
        }

        // With no user id nothing is requested, so normalUser stays null and the chat, favorite
        // and block buttons do nothing when tapped.
        if (StringUtils.isEmpty(seeUserId)) {
            UIHelper.showSelfToast(this, "无法查看该用户信息");
        } else {
            showLoadingDialog();
            SimpleHttpLove.User.getUserInfo(seeUserId, new RequestCallback() {
                @Override
                public void requestSuccess(String resultString) {
                    // A callback can arrive after the page is gone; the isDestroy check keeps it
                    // from touching dialogs and views in that case.
                    if (!isDestroy()) {
                        hiddenLoadingDialog();
                        Result<NormalUser> result = FastJsonUtil
                                .parseObject(resultString, new TypeReference<Result<NormalUser>>() {});
                        // A response without data leaves normalUser null, and init then skips all
                        // display.
                        normalUser = result.getData();
                        init();
                    }
                }

                @Override
                public void requestFailure(String errorCode, String errorMsg) {
                    if (!isDestroy()) {
                        hiddenLoadingDialog();
                        UIHelper.showSelfToast(NormalUserActivity.this, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * 保存聊天用户信息并显示用户资料
     */
    private void init() {
        if (normalUser != null) {
            // The existing record is looked up by IM username only to choose between update and
            // insert; its contents are not reused.
            ChatUser chatUser = UserDataManager.getInstance().getChatUser(normalUser.getUserData().getImUsername());
            // A fresh ChatUser carries the latest avatar, nickname and ids, so the stored chat
            // record matches this profile.
            ChatUser user = new ChatUser();
            user.setImUsername(normalUser.getUserData().getImUsername());
            user.setCompressHeadPortrait(normalUser.getUserData().getCompressHeadPortrait());
            user.setHeadPortrait(normalUser.getUserData().getHeadPortrait());
            user.setNickname(normalUser.getUserData().getNickname());
            user.setUserId(normalUser.getUserData().getUserId());
            if (chatUser != null) {
                UserDataManager.getInstance().updateChatUser(user);
            } else {
                UserDataManager.getInstance().saveChatUser(user);
            }

            String headPortrait = normalUser.getUserData().getCompressHeadPortrait();
            // A null avatar path gives a null URI rather than calling Uri.parse on null.
            headPortraitIv.setImageURI(headPortrait == null ? null : Uri.parse(headPortrait));

            nicknameTv.setText(normalUser.getUserData().getNickname());

            List<String> characterLabels = new ArrayList<>();
            // Each label contributes only its value string, in the order the server sent them.
            for (int i = 0; i < normalUser.getCharacterLabelList().size(); i++) {
                characterLabels.add(normalUser.getCharacterLabelList().get(i).getValue());
            }
            characterLabelListTg.setTags(characterLabels);

            List<String> userDatas = new ArrayList<>();
            // Age, zodiac and area are always added, while height, salary, weight and education
            // are added only when present; for age 25, height "170", weight 0 and no education the
            // tags are "25岁", "170cm", zodiac, area and salary if any, with no weight tag.
            userDatas.add(normalUser.getUserData().getAge() + "岁");
            if (!StringUtils.isEmpty(normalUser.getUserData().getHeight())) {
                userDatas.add(normalUser.getUserData().getHeight() + "cm");
            }
            userDatas.add(normalUser.getUserData().getZodiac());
            userDatas.add(normalUser.getUserData().getAreaName());
            if (!StringUtils.isEmpty(normalUser.getUserData().getMonthSalaryRange())) {
                userDatas.add(normalUser.getUserData().getMonthSalaryRange());
            }
            // Weight counts as absent when it is zero or negative, while the string fields are
            // checked only for emptiness.
            if (normalUser.getUserData().getWeight() > 0) {
                userDatas.add(normalUser.getUserData().getWeight() + "kg");
            }
            if (!StringUtils.isEmpty(normalUser.getUserData().getEducation())) {
                userDatas.add(normalUser.getUserData().getEducation());
            }
            userDataTg.setTags(userDatas);

            List<String> friendConditions = new ArrayList<>();
            // A range is shown only when its minimum is non-zero, e.g. minAge 20 and maxAge 30
            // give "20~30岁"; the maximum is printed as it is, even when it is zero.
            if (normalUser.getFriendCondition().getMinAge() != 0) {
                friendConditions.add(normalUser.getFriendCondition().getMinAge() + "~"
                        + normalUser.getFriendCondition().getMaxAge() + "岁");
            }
            if (normalUser.getFriendCondition().getMinHeight() != 0) {
                friendConditions.add(normalUser.getFriendCondition().getMinHeight() + "~"
                        + normalUser.getFriendCondition().getMaxHeight() + "cm");
            }
            if (!StringUtils.isEmpty(normalUser.getFriendCondition().getMonthSalaryRange())) {
                friendConditions.add(normalUser.getFriendCondition().getMonthSalaryRange());
            }
            if (!StringUtils.isEmpty(normalUser.getFriendCondition().getAreaName())) {
                friendConditions.add(normalUser.getFriendCondition().getAreaName());
            }
            if (!StringUtils.isEmpty(normalUser.getFriendCondition().getEducation())) {
                friendConditions.add(normalUser.getFriendCondition().getEducation());
            }
            // When none of the five conditions applied, a single placeholder tag is shown so the
            // group is never empty.
            if (friendConditions.isEmpty()) {
                friendConditions.add("无特定条件");
            }
            friendConditionTg.setTags(friendConditions);

            ActiveInfo latestActive = normalUser.getLatestActive();

            if (latestActive != null) {

                // When a post exists but its content is empty, the text view keeps whatever the
                // layout gave it; the placeholder below is set only when there is no post at all.
                if (!StringUtils.isEmpty(latestActive.getContent())) {
                    latestActiveTv.setText(latestActive.getContent());
                }

                // Only the first image's compressed path is shown, and the image view is made
                // visible only here.
                if (latestActive.getImageList() != null && !latestActive.getImageList().isEmpty()) {
                    latestActiveIv.setVisibility(View.VISIBLE);
                    latestActiveIv.setImageURI(Uri.parse(latestActive.getImageList().get(0).getCompressImagePath()));
                }

            } else {
                latestActiveTv.setText("暂无最新动态");
            }

            // A flag of 1 means the user is already favorited, so the button offers removal; any
            // other value offers adding. The block flag below follows the same rule.
            if (normalUser.getIsFavorite() == 1) {
                favoriteBtn.setText(R.string.normal_user_activity_remove_favorite);
            } else {
                favoriteBtn.setText(R.string.normal_user_activity_add_favorite);
            }

            if (normalUser.getIsBlock() == 1) {
                blockBtn.setText(R.string.normal_user_activity_remove_block);
            } else {
                blockBtn.setText(R.string.normal_user_activity_add_block);
            }

        }
    }

    /**
     * 添加黑名单
     */
    private void addBlock() {
        loadingMsgTv.setText("正在加入黑名单...");
        showLoadingDialog();
        SimpleHttpLove.Block.add(seeUserId, new RequestCallback() {
            @Override
            public void requestSuccess(String resultString) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {});

                    // Only an OK result changes state; a response that is not OK just hides the
                    // dialog and shows no message.
                    if (result.OK()) {
                        if (normalUser != null) {
                            // Updating the cached flag is what makes the next tap on the block
                            // button call removeBlock instead of addBlock.
                            normalUser.setIsBlock(1);
                        }
                        blockBtn.setText(R.string.normal_user_activity_remove_block);
                        UIHelper.showSelfToast(NormalUserActivity.this, R.string.normal_user_activity_add_block_success);
                    }

                }
            }

            @Override
            public void requestFailure(String errorCode, String errorMsg) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(NormalUserActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 移除黑名单
     */
    private void removeBlock() {
        loadingMsgTv.setText("正在移除黑名单...");
        showLoadingDialog();
        SimpleHttpLove.Block.remove(seeUserId, new RequestCallback() {
            @Override
            public void requestSuccess(String resultString) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {});

                    if (result.OK()) {
                        if (normalUser != null) {
                            normalUser.setIsBlock(0);
                        }
                        blockBtn.setText(R.string.normal_user_activity_add_block);
                        // Removing a block reports RESULT_OK with "isCancel" set to true to the
                        // caller; adding a block sets no result.
                        setResult(RESULT_OK, new Intent().putExtra("isCancel", true));
                        UIHelper.showSelfToast(NormalUserActivity.this, R.string.normal_user_activity_remove_block_success);
                    }

                }
            }

            @Override
            public void requestFailure(String errorCode, String errorMsg) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(NormalUserActivity.this, errorMsg);
                }
            }
        });
    }


    /**
     * 添加收藏
     */
    private void addFavorite() {
        loadingMsgTv.setText("收藏中...");
        showLoadingDialog();
        SimpleHttpLove.Favorite.add(seeUserId, new RequestCallback() {
            @Override
            public void requestSuccess(String resultString) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {});

                    if (result.OK()) {
                        if (normalUser != null) {
                            // Setting the flag to 1 makes the next tap on the favorite button call
                            // removeFavorite.
                            normalUser.setIsFavorite(1);
                        }
                        favoriteBtn.setText(R.string.normal_user_activity_remove_favorite);
                        UIHelper.showSelfToast(NormalUserActivity.this, R.string.normal_user_activity_add_favorite_success);
                    }

                }
            }

            @Override
            public void requestFailure(String errorCode, String errorMsg) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(NormalUserActivity.this, errorMsg);
                }
            }
        });
    }


    /**
     * 移除收藏
     */
    private void removeFavorite() {
        loadingMsgTv.setText("正在删除收藏...");
        showLoadingDialog();
        SimpleHttpLove.Favorite.remove(seeUserId, new RequestCallback() {
            @Override
            public void requestSuccess(String resultString) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {});

                    if (result.OK()) {
                        if (normalUser != null) {
                            normalUser.setIsFavorite(0);
                        }
                        favoriteBtn.setText(R.string.normal_user_activity_add_favorite);
                        // As with removeBlock, only a successful removal sets RESULT_OK with
                        // "isCancel" true; addFavorite leaves the result untouched.
                        setResult(RESULT_OK, new Intent().putExtra("isCancel", true));
                        UIHelper.showSelfToast(NormalUserActivity.this, R.string.normal_user_activity_remove_favorite_success);
                    }

                }
            }

            @Override
            public void requestFailure(String errorCode, String errorMsg) {
                if (!isDestroy()) {
                    hiddenLoadingDialog();
                    UIHelper.showSelfToast(NormalUserActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * One handler serves five views, and the base class onClick runs first for each of them.
     */
    @OnClick({R.id.backIb, R.id.chatBtn, R.id.favoriteBtn, R.id.blockBtn, R.id.latestActiveLl})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;

        switch (v.getId()) {
            case R.id.backIb:
                finish();
                break;
            case R.id.latestActiveLl:
                // Opening the post list filtered to this user needs only the id, so it still works
                // when the profile request failed.
                if (!StringUtils.isEmpty(seeUserId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("seeUserId", seeUserId);
                    bundle.putInt("dynamicType", 1); // 查看单个用户动态
                    intentToActivity(DynamicListActivity.class, bundle);
                }
                break;
            case R.id.chatBtn:
                if (normalUser != null) {
                    intent = new Intent(this, ChatActivity.class);
                    // The chat screen is keyed by the IM username, passed under the "userId"
                    // extra, not by seeUserId.
                    intent.putExtra("userId", normalUser.getUserData().getImUsername());
                    startActivity(intent);
                }
                break;
            case R.id.favoriteBtn:
                if (!StringUtils.isEmpty(seeUserId) && normalUser != null) {
                    // Zero means not favorited and triggers addFavorite; any other value, not only
                    // 1, triggers removeFavorite.
                    if (normalUser.getIsFavorite() == 0) {
                        addFavorite();
                    } else {
                        removeFavorite();
                    }
                }
                break;
            case R.id.blockBtn:
                if (!StringUtils.isEmpty(seeUserId) && normalUser != null) {
                    // Same rule as for favorites: 0 adds the block, and any other value removes
                    // it.
                    if (normalUser.getIsBlock() == 0) {
                        addBlock();
                    } else {
                        removeBlock();
                    }
                }
                break;
        }
    }

}
