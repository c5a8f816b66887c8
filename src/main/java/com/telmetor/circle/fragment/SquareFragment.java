/*
 * Shows a two-page pager with swiping turned off and two radio buttons that switch between its
 * pages. The page fragments are built in onCreate, before the view exists. The adapter, created in
 * onActivityCreated, reads them from the shared fragments list by position. Each click on a radio
 * button selects page 0 or page 1 in that list's order.
 */
package com.telmetor.circle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvitec.base.BaseFragment;
import com.zenvitec.ui.viewpager.ViewPager;
import com.zenvitec.ui.viewpager.indicator.IndicatorViewPager;
import com.telmetor.circle.R;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {

    @BindView(R.id.activeListVp)
    ViewPager activeListVp;
    @BindView(R.id.platformActiveRb)
    RadioButton platformActiveRb;
    @BindView(R.id.personalActiveRb)
    RadioButton personalActiveRb;

    private ActiveFragmentAdapter adapter;
    private IndicatorViewPager ivp;
    private List<String> ctiveType;
    /**
     * The pages in display order. A page's index here is the pager position that onClick selects,
     * so reordering the adds in onCreate swaps what each radio button shows.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, before onCreateView and onActivityCreated, so
        // the list already holds both pages when the adapter reads it. Position 0 is the page
        // platformActiveRb selects.
        fragments.add(PlaitformActivityFragment.newInstance());
        fragments.add(ActiveFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen here, on the inflated root, because onActivityCreated dereferences
        // activeListVp right after this returns.
        ButterKnife.bind(this, rootView);
        activeListVp = rootView.findViewById(R.id.activeListVp);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //不能滚动的ViewPager
        activeListVp.setCanScroll(false);
        //预加载
        activeListVp.setOffscreenPageLimit(3);
        activeListVp.setPrepareNumber(1);
        // The child fragment manager makes the pages children of this fragment, so their lifecycle
        // follows this fragment rather than the host activity.
        adapter = new ActiveFragmentAdapter(getChildFragmentManager());
        activeListVp.setAdapter(adapter);

    }

    @OnClick({R.id.platformActiveRb, R.id.personalActiveRb})
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. Ids other than the two radio buttons then
        // fall through the switch with no page change.
        super.onClick(v);
        //平台活动 + 个人活动
        switch (v.getId()) {
            case R.id.platformActiveRb:
                activeListVp.setCurrentItem(0);
                break;
            case R.id.personalActiveRb:
                activeListVp.setCurrentItem(1);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    class ActiveFragmentAdapter extends FragmentPagerAdapter {

        ActiveFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances created in onCreate rather than new ones. Any position
            // other than 0 or 1 would make the list throw IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
