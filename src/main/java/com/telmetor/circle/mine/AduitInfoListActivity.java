/*
 * Shows reviewed-friend records in three swipeable tabs: "全部", "已审核" and "未审核". Each tab is an
 * AuditListFragment created with the codes 2, 1 and 0. Tab names and fragments are added in pairs,
 * so position i in one list matches position i in the other. TabFragmentAdapter receives both
 * lists, and IndicatorViewPager links the tab strip to the pager.
 */
package com.telmetor.circle.mine;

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
import com.telmetor.circle.fragment.AuditListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部/已审核/未审核
 */
public class AduitInfoListActivity extends CircleActivity {
	@BindView(R.id.tabListSiv)
	ScrollIndicatorView tabListSiv;
	@BindView(R.id.tabListVp)
	ViewPager tabListVp;

	private TabFragmentAdapter adapter;
	private IndicatorViewPager ivp;
	private List<String> tabNames = new ArrayList<String>();
	private List<Fragment> fragments = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_aduit_user_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitle("我推荐的朋友");

		// Keep each name next to its fragment: the adapter pairs the lists by index, so changing
		// the order of one alone would put the wrong list under a tab title.
		tabNames.add("全部");
		fragments.add(AuditListFragment.newInstance(2));

		tabNames.add("已审核");
		fragments.add(AuditListFragment.newInstance(1));

		tabNames.add("未审核");
		fragments.add(AuditListFragment.newInstance(0));

		// Draws a 1 dp bar in the colour 0xFF1DAFEC under the selected tab, converted from dp to
		// pixels for the screen.
		tabListSiv.setScrollBar(new ColorBar(getApplicationContext(), 0xFF1DAFEC, UIHelper.dip2px(this, 1.0f), ScrollBar.Gravity.BOTTOM_FLOAT));

		tabListSiv.setSplitAuto(true);
		tabListVp.setCanScroll(true);
		tabListVp.setOffscreenPageLimit(10);
		tabListVp.setPrepareNumber(1);
		ivp = new IndicatorViewPager(tabListSiv, tabListVp);
		adapter = new TabFragmentAdapter(this, tabNames, fragments, getSupportFragmentManager());
		ivp.setAdapter(adapter);
	}
}
