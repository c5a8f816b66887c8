/*
 * Builds a home screen from four server requests: activity themes and hot hosts plus
 * advertisements when the view is created, the first page of activities once the activity exists,
 * and the unread system message count on every resume. Each request has its own RequestCallback
 * that parses the JSON, keeps the data in a field and hands it to a show method for the banner,
 * host strip, theme list, activity list or badge. Item clicks later read hostList,
 * activityThemeList and activeInfos by position, and icon clicks open other activities.
 */
package com.telmetor.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.base.BaseFragment;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.ui.widget.HorizontalListView;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.active.HostListActivity;
import com.telmetor.circle.active.NearByActiveMapActivity;
import com.telmetor.circle.active.ThemeActiveListActivity;
import com.telmetor.circle.adapter.ActiveGuessAdapter;
import com.telmetor.circle.adapter.ActivityThemeDataAdapter;
import com.telmetor.circle.adapter.HostDataAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActivityThemeData;
import com.telmetor.circle.bean.Advertisement;
import com.telmetor.circle.bean.HostAndActiveTheme;
import com.telmetor.circle.bean.HostData;
import com.telmetor.circle.bean.SystemMessageCount;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.dynamic.HostDynamicListActivity;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.mine.SysNoticeActivity;
import com.telmetor.circle.widget.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    @BindView(R.id.nearByActiveIv)
    ImageView nearByActiveIv;
    @BindView(R.id.systemMessageIv)
    ImageView systemMessageIv;
    @BindView(R.id.adverBackgroundIv)
    ImageView adverBackgroundIv;
    @BindView(R.id.moreHotHostIv)
    ImageView moreHotHostIv;
    @BindView(R.id.hostLl)
    LinearLayout hostLl;
    @BindView(R.id.guessYouLoveActiveLv)
    MyListView guessYouLoveActiveLv;
    @BindView(R.id.guessYouLoveActiveLl)
    LinearLayout guessYouLoveActiveLl;
    @BindView(R.id.themeLv)
    MyListView themeLv;
    @BindView(R.id.themeLl)
    LinearLayout themeLl;
    @BindView(R.id.hotHostHlv)
    HorizontalListView hotHostHlv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.systemMessageCountTv)
    TextView systemMessageCountTv;
    @BindView(R.id.errorLayout)
    EmptyLayout errorLayout;

    private static final int TYPE_SHOW_ADVER = 101;
    private static final int TYPE_SHOW_HOST_AND_THEME = 102;
    private static final int TYPE_SHOW_HOT_ACTIVE_LIST = 103;
    private static final int TYPE_SHOW_UNREAD_SYSMESSAGE = 104;
    /**
     * Image paths for the banner, built off the main thread and read by showAdverData.
     */
    private List<String> images;
    private HostDataAdapter hostDataAdapter;
    private List<HostData> hostList;
    private ActivityThemeDataAdapter activityThemeDataAdapter;
    private ActiveGuessAdapter activeAdapter;
    private List<ActiveInfo> activeInfos;
    private List<ActivityThemeData> activityThemeList;
    private List<Advertisement> advertisementList;
    /**
     * Created with the looper of the thread that builds the fragment; the advertisement thread
     * posts showAdverData through it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both requests go out before the layout is returned; their handlers fill the views later.
        SimpleHttp.Activity.getActivityThemeAndHostInfo(themeAndHostInfoHandler);
        SimpleHttp.Data.getAllAdvertisement("DICT_APP_AD_SHOW_LOCATION_CODE_INDEX", advertisementHandler);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for page 1 of the activity list. Registers this fragment as the item click listener
        // for all three lists, so onItemClick tells them apart by id.
        SimpleHttp.Activity.activityList(1, activeHandler);
        guessYouLoveActiveLv.setOnItemClickListener(this);
        themeLv.setOnItemClickListener(this);
        hotHostHlv.setOnItemClickListener(this);
    }

    /**
     * Latest unread count from the server. It is null when the reply carries no data, and in that
     * case the badge is left as it was.
     */
    private Integer messageCount;

    @Override
    public void onResume() {
        // The count is fetched again on every resume, so the badge is refreshed each time the
        // fragment comes back.
        SimpleHttp.SystemMessage.getUnReadSystemMessageCount(unReadMessageHandler);
        super.onResume();
    }

    protected AsyncHttpResponseHandler unReadMessageHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            // Skips the reply if the fragment is detached, has no view or its activity is
            // finishing, since the badge view may be gone.
            if (getActivity() != null && getView() != null && !getActivity().isFinishing()) {
                Result<SystemMessageCount> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<SystemMessageCount>>() {
                });
                // getSingleStr supplies the count as an Integer, and a missing data object becomes
                // null rather than zero.
                messageCount = result.getData() == null ? null : result.getData().getSingleStr();
                if (messageCount!=null){
                    showUnreadSystemMessage();
                }
            }
        }

        // A failed count request leaves the badge unchanged.
        @Override
        public void requestFailure(String errorCode, String errorMsg) {

        }
    };

    /**
     * Needs a non-null messageCount, since the comparisons unbox it. A count of 7 shows "7", 150
     * shows "99+", and 0 or below clears and hides the badge.
     */
    private void showUnreadSystemMessage() {
        if (messageCount > 0) {
            String noticeCount = messageCount + "";
            if (messageCount > 99) {
                noticeCount = "99+";
            }
            systemMessageCountTv.setText(noticeCount);
            systemMessageCountTv.setVisibility(View.VISIBLE);
        } else if (messageCount <= 0) {
            systemMessageCountTv.setText("");
            systemMessageCountTv.setVisibility(View.GONE);
        }
    }

    private AsyncHttpResponseHandler activeHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
            });
            // A null list gives a toast; an empty list reaches showActiveInfo, which hides the
            // section.
            activeInfos = result.data;
            if (activeInfos == null) {
                UIHelper.showSelfToast(getActivity(), "获取热门活动数据失败");
            } else {
                showActiveInfo();

            }
        }

        // On failure the section stays as laid out.
        @Override
        public void requestFailure(String errorCode, String errorMsg) {

        }
    };

    private AsyncHttpResponseHandler themeAndHostInfoHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            Result<HostAndActiveTheme> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<HostAndActiveTheme>>() {
            });
            // With null data only a toast is shown. Otherwise both lists are stored for
            // onItemClick and shown.
            HostAndActiveTheme hostAndTheme = result.getData();
            if (hostAndTheme == null) {
                UIHelper.showSelfToast(getActivity(), "获取热门主持人及活动主题数据失败");
            } else {
                hostList = hostAndTheme.getHostList();
                activityThemeList = hostAndTheme.getActivityThemeList();
                showHostAndThemeList();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {

        }
    };
    private AsyncHttpResponseHandler advertisementHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            ResultList<Advertisement> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Advertisement>>() {
            });
            // Without data the plain background image is shown instead of the banner, the same as
            // on request failure.
            advertisementList = result.data;
            if (advertisementList == null) {
                UIHelper.showSelfToast(getActivity(), "获取广告轮询数据失败");
                adverBackgroundIv.setVisibility(View.VISIBLE);
            } else {
                // A short-lived thread copies each advertisement's image path into images in list
                // order. It then posts showAdverData back through handler, so the banner is
                // configured on that handler's thread.
                new Thread() {
                    @Override
                    public void run() {
                        images = new ArrayList<>();
                        for (int i = 0; i < advertisementList.size(); i++) {
                            images.add(advertisementList.get(i).getAdviserImgPath());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showAdverData();
                            }
                        });
                        // Thread.run with no Runnable does nothing, so this call only follows the
                        // posted work.
                        super.run();
                    }
                }.start();
            }

        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            adverBackgroundIv.setVisibility(View.VISIBLE);
        }
    };

    /**
     * An empty or null list hides the whole section; otherwise a new adapter is created for the
     * list view each time.
     */
    private void showActiveInfo() {
        if (activeInfos == null || activeInfos.isEmpty()) {
            guessYouLoveActiveLl.setVisibility(View.GONE);
        } else {
            activeAdapter = new ActiveGuessAdapter(activeInfos, getActivity());
            guessYouLoveActiveLv.setAdapter(activeAdapter);
        }

    }

    /**
     * The host strip and theme list are handled independently: an empty or null list hides only
     * its own section, so one can show while the other is hidden.
     */
    private void showHostAndThemeList() {
        if (hostList == null || hostList.isEmpty()) {
            hostLl.setVisibility(View.GONE);
        } else {
            LogUtil.debug(" new HostDataAdapter(getActivity(), hostList)");
            LogUtil.debug("hostList.size()=" + hostList.size());
            hostDataAdapter = new HostDataAdapter(getActivity(), hostList);
            LogUtil.debug("setAdapter(hostDataAdapter)");
            hotHostHlv.setAdapter(hostDataAdapter);
        }
        if (activityThemeList == null || activityThemeList.isEmpty()) {
            themeLl.setVisibility(View.GONE);
        } else {
            activityThemeDataAdapter = new ActivityThemeDataAdapter(activityThemeList, getActivity());
            themeLv.setAdapter(activityThemeDataAdapter);
        }
    }

    /**
     * Configures the banner from images, which must be filled first. Each slide stays 3500 ms
     * before auto-play moves on.
     */
    private void showAdverData() {

        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.ZoomOutSlide);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3500);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Banner image loader. Each path must be a String; it is parsed as a Uri and set on a
     * SimpleDraweeView created for the slide, which loads the image.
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


    @Override
    @OnClick({R.id.nearByActiveIv, R.id.systemMessageIv, R.id.moreHotHostIv})
    public void onClick(View v) {
        super.onClick(v);
        // Each icon opens its own screen; other ids fall through without action.
        switch (v.getId()) {
            case R.id.nearByActiveIv:
                intentToActivity(NearByActiveMapActivity.class);
                break;
            case R.id.systemMessageIv:
                intentToActivity(SysNoticeActivity.class);
                break;
            case R.id.moreHotHostIv:
                intentToActivity(HostListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list is picked by the id of the adapter view, and position indexes the matching
        // stored list.
        switch (adapterView.getId()) {
            case R.id.hotHostHlv:
                HostData data = hostList.get(position);
                // A host whose id equals the logged-in user's id opens DynamicListActivity with no
                // extras. Any other host opens HostDynamicListActivity with the host's id and
                // name.
                if (data.getHostUserId().equals(MyApplication.getInstance().getUser_2().getUserId())) {
                    intentToActivity(DynamicListActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("hostUserId", data.getHostUserId());
                    bundle.putString("hostUsername", data.getHostUsername());
                    intentToActivity(HostDynamicListActivity.class, bundle);
                }
                break;
            case R.id.themeLv:

                // Positions past the list end are skipped, and a theme with an empty id opens
                // nothing.
                if (position < activityThemeList.size()) {
                    Intent intent = new Intent(context, ThemeActiveListActivity.class);
                    ActivityThemeData activityThemeData = activityThemeList.get(position);
                    intent.putExtra("activityThemeId", activityThemeData.getActivityThemeId());
                    intent.putExtra("activityThemeName", activityThemeData.getActivityThemeName());
                    LogUtil.debug("activityThemeName=" + activityThemeData.getActivityThemeName());
                    LogUtil.debug("activityThemeId=" + activityThemeData.getActivityThemeId());
                    if (!TextUtils.isEmpty(activityThemeData.getActivityThemeId())) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.guessYouLoveActiveLv:
                // Same checks as the theme list: the position must be within activeInfos and the
                // activity id non-empty.
                if (position < activeInfos.size()) {
                    Intent detailIntent = new Intent(context, ActiveInfoDetailActivity.class);
                    ActiveInfo activeInfo = activeInfos.get(position);
                    detailIntent.putExtra("activeId", activeInfo.getActiveId());
                    if (!TextUtils.isEmpty(activeInfo.getActiveId())) {
                        startActivity(detailIntent);
                    }
                }
                break;
            default:
                break;
        }

    }
}
