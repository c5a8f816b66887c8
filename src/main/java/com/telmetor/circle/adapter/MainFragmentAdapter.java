/*
 * Supplies the pages and tab headers for an indicator view pager. Each position maps to one
 * fragment, one string resource for its label and one drawable for its icon, taken from three
 * parallel lists. The page count comes from fragments, so tabNames and tabIcons need at least that
 * many entries or getViewForTab throws. An unread count set through notifyUnread is shown as a
 * badge on the tab at position 1 only.
 */
package com.telmetor.circle.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitec.ui.viewpager.indicator.IndicatorViewPager;
import com.telmetor.circle.R;

import java.util.List;

public class MainFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * These are resource ids: each Integer is unboxed, so iconTv.setText takes the int resource-id
     * overload.
     */
    private List<Integer> tabNames;
    private List<Integer> tabIcons;
    List<Fragment> fragments;
    private LayoutInflater inflater;

    private int unread;

    public MainFragmentAdapter(Context context, List<Integer> tabNames, List<Integer> tabIcons, List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.tabNames = tabNames;
        this.tabIcons = tabIcons;
        this.fragments = fragments;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Stores the count that getViewForTab reads, then calls notifyDataSetChanged.
     */
    public void notifyUnread(int unread) {
        this.unread = unread;
        notifyDataSetChanged();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.tab_main, container, false);
        }

        ImageView iconIv = convertView.findViewById(R.id.iconIv);
        TextView iconTv = convertView.findViewById(R.id.iconTv);
        TextView countTv = convertView.findViewById(R.id.countTv);
        // The badge is hidden first because a reused convertView may still show it from another
        // position.
        countTv.setVisibility(View.GONE);
        if(position == 1){
            // Zero hides the badge. Any other value, including a negative one, is shown as decimal
            // text; for example, 3 shows 3.
            if(unread != 0){
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(""+ unread);
            } else {
                countTv.setVisibility(View.GONE);
            }
        } else {
            countTv.setVisibility(View.GONE);
        }

        iconTv.setText(this.tabNames.get(position));
        iconIv.setImageResource(this.tabIcons.get(position));

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
