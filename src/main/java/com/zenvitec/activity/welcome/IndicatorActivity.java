/*
 * Shows a swipeable intro built from the page list held statically by IndicatorHelper, with one
 * IndicatorFragment per entry and only the final entry marked through setLast(true). A
 * CirclePageIndicator is bound to the ViewPager to show the current position. When any page
 * reports an interaction, the current version name and code are stored in AppConfig, the static
 * finish listener is notified, and AppManager closes activities. IndicatorHelper must be
 * configured before this screen starts, because onCreate reads its static list.
 */
package com.zenvitec.activity.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.IndicatorInfo;
import com.zenvitec.manager.AppConfig;
import com.zenvitec.manager.AppManager;
import com.zenvitec.ui.widget.CirclePageIndicator;
import com.zenvitec.utils.UIHelper;

import java.util.ArrayList;

public class IndicatorActivity extends BaseActivity implements IndicatorFragment.OnFragmentInteractionListener {
    IndicatorPagerAdapter mAdapter;
    /**
     * Filled once in onCreate, in the helper's list order; the adapter reads positions straight
     * from it, so its size is the page count.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ViewPager indicatorVp;
    CirclePageIndicator indicatorCpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indicator);
        indicatorVp = findViewById(R.id.indicator_vp);
        indicatorCpi = findViewById(R.id.indicator_cpi);
        ArrayList<IndicatorInfo> indicatorInfos = IndicatorHelper.getIndicatorInfos();
        // The helper's static list is null when withIndicatorInfos was never called in this
        // process, and that case fails here together with an empty list.
        if (indicatorInfos == null || indicatorInfos.size() <= 0) {
            throw new RuntimeException("must have indicatorInfo at least one");
        }
        int size = indicatorInfos.size();
        for (int i = 0; i < size; i++) {
            IndicatorInfo indicatorInfo = indicatorInfos.get(i);
            // With three entries, only index 2 is marked as the last page.
            if (i == size - 1) {
                indicatorInfo.setLast(true);
            }
            IndicatorFragment fragment = IndicatorFragment.newInstance(indicatorInfo);
            fragments.add(fragment);
        }

        mAdapter = new IndicatorPagerAdapter(getSupportFragmentManager());

        indicatorVp.setAdapter(mAdapter);
        indicatorCpi.setViewPager(indicatorVp);

        //CirclePageIndicator
        float density = getResources().getDisplayMetrics().density;
        indicatorCpi.setBackgroundColor(Color.TRANSPARENT);
        // Dot radius scales with screen density: 5 dp becomes 10 px at density 2.0 and 15 px at
        // 3.0.
        indicatorCpi.setRadius(5 * density);
        indicatorCpi.setPageColor(0xffffd39b);
        indicatorCpi.setFillColor(getResources().getColor(R.color.title_bar_main_color));
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onFragmentInteraction(String action) {
        // The action string is ignored; any page interaction records the running version name and
        // code before the intro is left.
        AppConfig.getAppConfig(getApplicationContext()).setString("APP_VERSION", UIHelper.getVersionName(this));
        AppConfig.getAppConfig(getApplicationContext()).setInt("APP_CODE", UIHelper.getVersionCode(this));
        // The listener is static and may already have been cleared through unregisterListener, so
        // it is checked first.
        if (IndicatorHelper.getListener() != null) {
            IndicatorHelper.getListener().onIndicatorFinish();
        }
        // Activities are closed through AppManager rather than by calling finish() on this screen
        // alone.
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Inner class so getItem and getCount read the enclosing activity's fragments list;
     * FragmentPagerAdapter keeps created fragments in the manager and asks getItem only for
     * positions it does not hold yet.
     */
    class IndicatorPagerAdapter extends FragmentPagerAdapter {
        public IndicatorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is held statically, so clearing it here drops the reference once this
        // screen is gone; a screen recreated after a configuration change still needs it.
        if (!isChangingConfigurations()) {
            IndicatorHelper.unregisterListener();
        }
    }
}
