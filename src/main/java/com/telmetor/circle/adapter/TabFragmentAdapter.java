/*
 * Supplies fragments and text-only tab headers to an indicator view pager from two parallel lists.
 * The count comes from fragments, so tabNames needs at least as many entries or getViewForTab
 * throws. Tab labels are plain strings rather than resource ids.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvitec.ui.viewpager.indicator.IndicatorViewPager;
import com.telmetor.circle.R;

import java.util.List;

public class TabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<String> tabNames;
    private List<Fragment> fragments;
    private LayoutInflater inflater;

    public TabFragmentAdapter(Context context, List<String> tabNames, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.tabNames = tabNames;
        this.fragments = fragments;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflating against container with attachToRoot false gives the tab the container's
            // layout parameters without attaching it, since the view is returned rather than added
            // here.
            convertView = this.inflater.inflate(R.layout.tab_item, container, false);
        }
        TextView nameTv = convertView.findViewById(R.id.nameTv);
        // A recycled convertView is relabelled on every call, so it never keeps another position's
        // name.
        nameTv.setText(tabNames.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
