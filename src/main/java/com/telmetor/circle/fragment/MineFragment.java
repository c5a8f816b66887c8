/*
 * Shows the signed-in user's profile page. The name and avatar come from the application's cached
 * user, while three counters (published dynamics, joined activities, published activities) come
 * from a server request. On each resume the fragment re-reads the user. If a network is present it
 * starts the centre-info request through centerInfoHandler and draws the name and avatar at once;
 * the counters are filled later when the response arrives. Each tappable row or button goes to
 * onClick, which opens a matching screen, and ButterKnife fills the view fields in onCreateView
 * and clears them in onDestroyView through the kept Unbinder.
 */
package com.telmetor.circle.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.base.BaseFragment;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.active.ApplyRefundListActivity;
import com.telmetor.circle.active.JoinActiveListActivity;
import com.telmetor.circle.active.PublishActiveListActivity;
import com.telmetor.circle.bean.CentreInfo;
import com.telmetor.circle.bean.Vip;
import com.telmetor.circle.common.PicPreviewActivity;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.mine.SettingActivity;
import com.telmetor.circle.user.MyPayListActivity;
import com.telmetor.circle.user.QRCardActivity;
import com.telmetor.circle.user.RealNameAuthenticationStatusActivity;
import com.telmetor.circle.user.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    // 用户基本信息
    private User user;
    // 消息数量
    private Integer messageCount;
    // 用户中心基本信息
    private CentreInfo centreInfo;
    private List<Vip> vips = new ArrayList<>();
    /**
     * Kept so onDestroyView can release the bindings; set to null after use so unbind is not
     * called twice, which would throw.
     */
    private Unbinder unbinder;

    @BindView(R.id.userHeadSdv)
    SimpleDraweeView userHeadSdv;
    @BindView(R.id.userNicknameTv)
    TextView userNicknameTv;
    @BindView(R.id.userInfoIv)
    ImageView userInfoIv;
    @BindView(R.id.userInfoRl)
    RelativeLayout userInfoRl;
    @BindView(R.id.applyRefundListRl)
    RelativeLayout applyRefundListRl;
    @BindView(R.id.realNameAuthenticationRl)
    RelativeLayout realNameAuthenticationRl;
    @BindView(R.id.myPayListRl)
    RelativeLayout myPayListRl;
    @BindView(R.id.settingRl)
    RelativeLayout settingRl;
    @BindView(R.id.dynamicNumTv)
    TextView dynamicNumTv;
    @BindView(R.id.dynamicRl)
    LinearLayout dynamicRl;
    @BindView(R.id.publishActiveNumTv)
    TextView publishActiveNumTv;
    @BindView(R.id.publishActiveRl)
    LinearLayout publishActiveRl;
    @BindView(R.id.activeJoinNumTv)
    TextView activeJoinNumTv;
    @BindView(R.id.activeJoinRl)
    LinearLayout activeJoinRl;

    @BindView(R.id.scanBtn)
    ImageButton scanBtn;


    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Inflates fragment_mine itself rather than calling the superclass, so the bindings attach to
     * this view and the returned Unbinder can be stored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here means changes to the cached user made on another screen appear when the
        // user returns to this page.
        user = MyApplication.getInstance().getUser_2();
        if (!Utils.hasInternet(getActivity())) {
            UIHelper.showSelfToast(getActivity(), "请打开网络连接");
        } else {
            // The request is asynchronous, so the counters update later while the name and avatar
            // below are drawn immediately.
            SimpleHttp.User.getUserCentreInfo(centerInfoHandler);
            showUserInfo();
        }

    }

    private void showCentreInfo() {
        // Appending an empty string turns the count into text; passing a bare int to setText would
        // be taken as a string-resource id.
        dynamicNumTv.setText(centreInfo.getPublishDynamicCount() + "");
        activeJoinNumTv.setText(centreInfo.getJoinActivityCount() + "");
        publishActiveNumTv.setText(centreInfo.getPublishActivityCount() + "");
    }

    private void showUserInfo() {
        // The username wins when non-empty; otherwise the real name is shown, e.g. an empty
        // username with a real name set shows the real name.
        if (user.getUsername() != null && !user.getUsername().isEmpty()) {
            userNicknameTv.setText(user.getUsername());
        } else {
            userNicknameTv.setText(user.getRealName());
        }
        // The compressed portrait is loaded only when the full portrait path is present; otherwise
        // the drawee keeps whatever image it already shows.
        if (user.getHeadPortrait() != null && !user.getHeadPortrait().isEmpty()) {
            userHeadSdv.setImageURI(Uri.parse(user.getCompressHeadPortrait()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind lets a later call here skip it, since a binder throws when unbound
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    @OnClick({R.id.userHeadSdv, R.id.userInfoRl, R.id.applyRefundListRl, R.id.realNameAuthenticationRl, R.id.myPayListRl, R.id.settingRl, R.id.dynamicRl, R.id.publishActiveRl, R.id.activeJoinRl, R.id.scanBtn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dynamicRl:
                intentToActivity(DynamicListActivity.class);
                break;
            case R.id.userInfoRl:
                intentToActivity(UserInfoActivity.class);
                break;
            case R.id.settingRl:
                intentToActivity(SettingActivity.class);
                break;
            case R.id.userHeadSdv:
                // The preview screen takes a list, so the single full portrait path is wrapped in
                // a one-element list passed as the serializable "photo_list" extra alongside
                // "init_pos".
                ArrayList<PhotoInfo> mSelectPhotoList = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setPhotoPath(user.getHeadPortrait());
                mSelectPhotoList.add(photoInfo);
                Intent scanIntent = new Intent(v.getContext(), PicPreviewActivity.class);
                scanIntent.putExtra("photo_list", mSelectPhotoList);
                scanIntent.putExtra("init_pos", 1);
                startActivity(scanIntent);

                break;
            case R.id.publishActiveRl:
                intentToActivity(PublishActiveListActivity.class);
                break;
            case R.id.activeJoinRl:
                intentToActivity(JoinActiveListActivity.class);
                break;
            case R.id.scanBtn:
                intentToActivity(QRCardActivity.class);
                break;
            case R.id.applyRefundListRl:
                intentToActivity(ApplyRefundListActivity.class);
                break;
            case R.id.realNameAuthenticationRl:
                intentToActivity(RealNameAuthenticationStatusActivity.class);
                break;
            case R.id.myPayListRl:
                intentToActivity(MyPayListActivity.class);
                break;
        }
    }

    private AsyncHttpResponseHandler centerInfoHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // The response can arrive after the fragment has left the screen; once unbound, the
            // TextView fields are null, so drawing happens only while the activity is alive and
            // the view exists.
            if (getActivity() != null && !getActivity().isFinishing() && getView() != null) {
                Result<CentreInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<CentreInfo>>() {
                });
                centreInfo = result.getData();
                showCentreInfo();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {

        }

    };

}
