/*
 * Shows server-side activity entries as swipeable cards in a ViewPager and opens the detail screen
 * when a card is tapped. onCreate requests page 1; activeListHandler merges each returned page
 * into activeInfos. showActiveInfo then rebuilds one ActiveInfoFragment per entry, which
 * ActiveDetailFragmentAdapter serves. Selecting a card within three of the end requests the next
 * page, guarded by isLoading, which also stays true once a short page shows the list is exhausted.
 * Touches on the surrounding layout are forwarded to the pager, whose touch listener turns short,
 * still presses into taps on the selected entry.
 */
package com.telmetor.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.base.BaseFragment;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.active.ActiveInfoDetailActivity;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.http.SimpleHttp;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class PlaitformActivityFragment extends BaseFragment {

    /**
     * The entry under the currently selected card; set on page selection and on each rebuild, read
     * by the tap handler.
     */
    private ActiveInfo activeInfo;
    private FragmentStatePagerAdapter adapter;
    @BindView(R.id.platformActiveVp)
    ViewPager platformActiveVp;
    @BindView(R.id.viewPagerLayout)
    RelativeLayout viewPagerLayout;
    private View rootView;
    /**
     * True while a request is in flight and also once the last page has arrived; onPageSelected
     * loads more only while it is false.
     */
    private boolean isLoading = true;
    /**
     * Page number of the latest request; raised before each next-page request and lowered again on
     * failure.
     */
    private int pageNo = 1;
    private List<ActiveInfo> activeInfos = new ArrayList<>();
    /**
     * Holds one page fragment per entry of activeInfos, in the same order, so a pager position
     * indexes both lists.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static PlaitformActivityFragment newInstance() {
        Bundle args = new Bundle();
        PlaitformActivityFragment fragment = new PlaitformActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Forwarding makes swipes and taps on the container, including the margins beside the
        // pager, act on the pager. dispatchTouchEvent also runs the pager's own touch listener, so
        // taps there open details too.
        viewPagerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return platformActiveVp.dispatchTouchEvent(event);

            }
        });

        platformActiveVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (viewPagerLayout != null) {
                    // Redraws the container on every scroll step so it follows the moving cards.
                    viewPagerLayout.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // load the next page when nearing the end of the list
                if (position >= activeInfos.size() - 3) {
                    // With 10 entries, selecting position 7, 8 or 9 meets the threshold; position
                    // 6 does not.
                    if (isLoading) {
                        LogUtil.debug("isloading=" + isLoading);
                    } else {
                        pageNo++;
                        isLoading = true;
                        SimpleHttp.Activity.activityList(1, pageNo, activeListHandler);
                        LogUtil.debug("isloading=" + isLoading);
                        LogUtil.debug("新加了一页++++" + "pageNo=" + pageNo);
                    }
                }
                // position is valid for activeInfos because the adapter's count is the size of
                // fragments, which equals activeInfos after each rebuild.
                activeInfo = activeInfos.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        platformActiveVp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) motionEvent.getX();
                        downTime = System.currentTimeMillis();
                        break;
                    // E.g. a press at x=100 released at x=120 after 200 ms opens the detail
                    // screen; releasing at x=140, or after 300 ms or more, does not.
                    case MotionEvent.ACTION_UP:
                        // short tap with little movement counts as a click
                        if (activeInfo != null && System.currentTimeMillis() - downTime < 300 && Math.abs(downX - motionEvent.getX()) < 30) {
                            LogUtil.debug("点击事件触发----" + activeInfo.toString());
                            Intent intent = new Intent(context, ActiveInfoDetailActivity.class);
                            intent.putExtra("activeId", activeInfo.getActiveId());
                            startActivity(intent);
                        }
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works alongside
                // tap detection.
                return false;
            }
        });

        return rootView;
    }

    private int downX = 0;
    private long downTime = 0l;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first page is requested here, before the view exists; pageNo is 1 at this point.
        showLoading();
        isLoading = true;
        SimpleHttp.Activity.activityList(1, pageNo, activeListHandler);
        // Created once and reused for every load; only the fragments list behind it changes.
        adapter = new ActiveDetailFragmentAdapter(getChildFragmentManager());
    }

    private void showActiveInfo() {
        // Rebuilds every page fragment from the full list and selects the item at the pager's
        // current position.
        fragments.clear();
        int count = activeInfos.size();
        LogUtil.debug("activeInfos.size=" + count);
        if (!activeInfos.isEmpty()) {
            activeInfo = activeInfos.get(Math.min(platformActiveVp.getCurrentItem(), count - 1));
        }
        for (int i = 0; i < count; i++) {

            fragments.add(ActiveInfoFragment.newInstance(activeInfos.get(i)));
        }


        // Keeps three cards alive on each side of the current one and spaces cards 30 pixels
        // apart; reapplied on every rebuild.
        platformActiveVp.setOffscreenPageLimit(3);
        platformActiveVp.setPageMargin(30);
        // Setting the adapter only the first time avoids restarting the pager at its first page on
        // later loads; notifyDataSetChanged then refreshes the pages.
        if (platformActiveVp.getAdapter() != adapter) {
            platformActiveVp.setAdapter(adapter);
        }
        platformActiveVp.setPageTransformer(true, new ScaleInTransformer());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private AsyncHttpResponseHandler activeListHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hideLoading();
            ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
            });
            List<ActiveInfo> actives = result.getData();
            // Cleared here, but set true again below for a short page, which ends further loading.
            isLoading = false;
            // a short page means there is nothing more to load
            if (actives.isEmpty()||actives.size() < SimpleHttp.PAGE_SIZE) {
                isLoading = true;
            }
            // Entries equal to incoming ones are removed first and the incoming copies appended.
            // E.g. list [A,B,C] with page [C,D] becomes [A,B] and then [A,B,C,D].
            if (activeInfos != null && !activeInfos.isEmpty()) {
                activeInfos.removeAll(actives);
            }
            activeInfos.addAll(actives);
            showActiveInfo();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // On failure, the spinner is hidden, the failed page may be requested again and the
            // server's message is shown.
            hideLoading();
            if (pageNo > 1) {
                pageNo--;
            }
            isLoading = false;
            UIHelper.showSelfToast(getActivity(), errorMsg);
        }
    };

    class ActiveDetailFragmentAdapter extends FragmentStatePagerAdapter {

        ActiveDetailFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come only from the list rebuilt by showActiveInfo.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, which is needed because showActiveInfo replaces all fragment
            // instances.
            return POSITION_NONE;
        }

    }
}
