/*
 * The two init methods put the province list on the first wheel, select its first row, and fill
 * the lower wheels for that province. They also register listeners that refill lower wheels when a
 * higher wheel changes. updateCity rebuilds the city wheel and resets it to row 0. updateDistrict
 * reads the current province and city rows and rebuilds the district wheel. A missing map entry
 * gives an empty wheel rather than an error.
 */
package com.telmetor.circle.common;

import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.widget.wheel.AbObjectsWheelAdapter;
import com.telmetor.circle.widget.wheel.AbOnWheelChangedListener;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that fill cascading province, city and district wheels from in-memory lists. The
 * city map is keyed by the province's name, the district map by the city's row id.
 */
public class WheelUtil {

    /**
     * 初始化省市联动滚轮
     **/
    public static void initProvinceCityPicker(final AbWheelView mWheelViewP, final AbWheelView mWheelViewC,
                                              String defaultP, String defaultC, String defaultD,
                                              boolean initStart,final List<Area> mProvinceDatas,
                                              final Map<String, List<Area>> mCitisDatasMap) {
        // The province list must be non-empty, because updateCity fetches the province at the
        // current row and get(0) on an empty list throws.
        mWheelViewP.setAdapter(new AbObjectsWheelAdapter<>(mProvinceDatas));
        mWheelViewP.setCyclic(false);
        mWheelViewP.setLabel("");
        mWheelViewP.setCurrentItem(0);
        mWheelViewP.setValueTextSize(20);
        updateCity(mWheelViewP, mWheelViewC, mProvinceDatas, mCitisDatasMap);

        //省份变化时更新城市滚轮
        AbOnWheelChangedListener wheelListener_p = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                updateCity(mWheelViewP, mWheelViewC, mProvinceDatas, mCitisDatasMap);
            }
        };
        // In this two-wheel picker only the province wheel gets a listener, since nothing below
        // the city wheel needs refreshing.
        mWheelViewP.addChangingListener(wheelListener_p);
    }

    public static void initAreaPicker(final AbWheelView mWheelViewP, final AbWheelView mWheelViewC,
                                      final AbWheelView mWheelViewD, String defaultP, String defaultC, String defaultD,
                                      boolean initStart,final List<Area> mProvinceDatas,
                                      final Map<String, List<Area>> mCitisDatasMap,
                                      final Map<String, List<Area>> mDistrictDatasMap) {
        mWheelViewP.setAdapter(new AbObjectsWheelAdapter<>(mProvinceDatas));
        mWheelViewP.setCyclic(false);
        mWheelViewP.setLabel("");
        mWheelViewP.setCurrentItem(0);
        mWheelViewP.setValueTextSize(20);
        // updateCity must run first: it resets the city wheel to row 0 of the new list, so the
        // city row that updateDistrict reads is valid for the current province.
        updateCity(mWheelViewP, mWheelViewC, mProvinceDatas, mCitisDatasMap);
        updateDistrict(mWheelViewP, mWheelViewC, mWheelViewD, mProvinceDatas, mCitisDatasMap, mDistrictDatasMap);

        //省份或城市变化时更新下级滚轮
        AbOnWheelChangedListener wheelListener_p = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                // Same order on each province change. Reversing it would apply an old city row to
                // the new province's list, where it can be out of range.
                updateCity(mWheelViewP, mWheelViewC, mProvinceDatas, mCitisDatasMap);
                updateDistrict(mWheelViewP, mWheelViewC, mWheelViewD, mProvinceDatas, mCitisDatasMap, mDistrictDatasMap);
            }
        };
        AbOnWheelChangedListener wheelListener_c = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(AbWheelView wheel, int oldValue, int newValue) {
                // A city change leaves the province and city lists intact, so only the district
                // wheel is rebuilt.
                updateDistrict(mWheelViewP, mWheelViewC, mWheelViewD, mProvinceDatas, mCitisDatasMap, mDistrictDatasMap);

            }
        };
        mWheelViewP.addChangingListener(wheelListener_p);
        mWheelViewC.addChangingListener(wheelListener_c);
    }

    private static void updateCity(final AbWheelView mWheelViewP, AbWheelView mWheelViewC,final List<Area> mProvinceDatas,final Map<String, List<Area>> mCitisDatasMap) {
        int pCurrent = mWheelViewP.getCurrentItem();
        Area mCurrentP = mProvinceDatas.get(pCurrent);
        // Example: with province "A" at row 2, the cities are mCitisDatasMap.get("A"). With no
        // such key, the wheel gets an empty list.
        List<Area> cities = mCitisDatasMap.get(mCurrentP.getName());
        if (cities == null) {
            cities = new ArrayList<>();
        }
        mWheelViewC.setAdapter(new AbObjectsWheelAdapter<>(cities));

        // Resetting to the first row keeps an earlier selection from pointing past the end of a
        // shorter list.
        mWheelViewC.setCurrentItem(0);
        mWheelViewC.setCyclic(false);
        mWheelViewC.setLabel("");
        mWheelViewC.setCurrentItem(0);
        mWheelViewC.setValueTextSize(26);
    }

    private static void updateDistrict(AbWheelView mWheelViewP, AbWheelView mWheelViewC, AbWheelView mWheelViewD,
                                       List<Area> mProvinceDatas,
                                       Map<String, List<Area>> mCitisDatasMap,
                                       Map<String, List<Area>> mDistrictDatasMap) {
        int pCurrent = mWheelViewP.getCurrentItem();
        int cCurrent = mWheelViewC.getCurrentItem();
        List<Area> cites = mCitisDatasMap.get(mProvinceDatas.get(pCurrent).getName());

        List<Area> districts;
        // A missing or empty city list skips the lookup, since get(cCurrent) on it would throw.
        if (cites != null && !cites.isEmpty()) {
            Area mCurrentC = mCitisDatasMap.get(mProvinceDatas.get(pCurrent).getName()).get(cCurrent);
            // Logs the whole district map on each refresh.
            LogUtil.debug("" + mDistrictDatasMap.toString());
            // Districts are keyed by the city's row id rather than its name. A city with row id r
            // yields mDistrictDatasMap.get(r), or an empty wheel when that key is absent.
            districts = mDistrictDatasMap.get(mCurrentC.getRowId());
            if (districts == null) {
                districts = new ArrayList<>();
            }
        } else {
            districts = new ArrayList<>();
        }
        mWheelViewD.setAdapter(new AbObjectsWheelAdapter<>(districts));
        mWheelViewD.setValueTextSize(26);
        mWheelViewD.setLabel("");
        mWheelViewD.setCyclic(false);
        mWheelViewD.setCurrentItem(0);
    }

}
