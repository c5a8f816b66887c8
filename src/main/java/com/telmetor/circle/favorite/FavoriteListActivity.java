/*
 * Hosts three tabs, each a FavoriteListFragment for one favorite type, under a scrolling tab
 * indicator. onCreate fills tabNames and fragments in matching order and styles the indicator and
 * pager. It then joins them through an IndicatorViewPager backed by a TabFragmentAdapter.
 */
package com.telmetor.circle.favorite;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zenvitec.ui.viewpager.ViewPager;
import com.zenvitec.ui.viewpager.indicator.IndicatorViewPager;
import com.zenvitec.ui.viewpager.indicator.ScrollIndicatorView;
import com.zenvitec.ui.viewpager.indicator.slidebar.ColorBar;
import com.zenvitec.ui.viewpager.indicator.slidebar.ScrollBar;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我收藏的和收藏我的
 */
public class FavoriteListActivity extends CircleActivity {

    @BindView(R.id.tabListSiv)
    ScrollIndicatorView tabListSiv;

    @BindView(R.id.tabListVp)
    ViewPager tabListVp;

    private IndicatorViewPager ivp;

    private TabFragmentAdapter adapter;

    private List<String> tabNames = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle("收藏");

        // tabNames and fragments are paired by index, so each name must be added together with its
        // fragment; the types passed are 1, 2 and 3.
        tabNames.add("我心动的人");
        fragments.add(FavoriteListFragment.newInstance(1));

        tabNames.add("心动我的人");
        fragments.add(FavoriteListFragment.newInstance(2));

        tabNames.add("相互好感");
        fragments.add(FavoriteListFragment.newInstance(3));

        // The indicator bar is 1dp tall, converted to pixels for this screen, and drawn in the
        // fixed ARGB color 0xff1dafec.
        tabListSiv.setScrollBar(new ColorBar(getApplicationContext(), 0xff1dafec, UIHelper.dip2px(this, 1.0F), ScrollBar.Gravity.BOTTOM_FLOAT));
        tabListSiv.setSplitAuto(true);

        tabListVp.setCanScroll(true);
        // The limit of 10 is above the three pages created here.
        tabListVp.setOffscreenPageLimit(10);
        tabListVp.setPrepareNumber(1);

        ivp = new IndicatorViewPager(tabListSiv, tabListVp);
        adapter = new TabFragmentAdapter(this, tabNames, fragments, getSupportFragmentManager());
        ivp.setAdapter(adapter);
    }
}
