/*
 * Ties a ScrollIndicatorView to the library's ViewPager through listeners set up in the
 * constructor. A click on a tab jumps the pager to that tab's index, page scroll offsets move the
 * indicator's bar, and a selected page becomes the selected tab. setAdapter hands one
 * IndicatorFragmentPagerAdapter to both sides, so the tab count and the page count come from the
 * same getCount. The adapter keeps a reference to the indicator so its notifyDataSetChanged can
 * refresh pages and tabs together.
 */
package com.zenvitec.ui.viewpager.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.ui.viewpager.ViewPager;

/**
 * Binds a tab strip to a ViewPager: one adapter gives both the tab views and the page fragments,
 * a tab click turns the pager and paging moves the tab selection and its bar.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        indicatorView.setOnTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab's index among its siblings in the tab row is its page number; false
                // switches pages without the slide animation.
                IndicatorViewPager.this.viewPager.setCurrentItem(((ViewGroup) v.getParent()).indexOfChild(v), false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorViewPager.this.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // Stored before either adapter is set, so any notifyDataSetChanged from this point on also
        // rebuilds the tabs.
        adapter.indicatorView = indicatorView;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter);
        // The pager may already be past page 0, so the tab selection is synced once here; later
        // changes arrive through onPageSelected.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;
        private ScrollIndicatorView indicatorView;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Wraps the abstract methods in a FragmentPagerAdapter, which the pager receives in
            // setAdapter.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        /**
         * Rebuilds the tabs, reusing their views, and updates the pages.
         */
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            // Null until the adapter is passed to IndicatorViewPager.setAdapter; before then only
            // the pages are updated.
            if (indicatorView != null) {
                indicatorView.notifyDataSetChanged();
            }
        }
    }
}
