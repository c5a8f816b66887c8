/*
 * A bottom picker with province, city and district wheels that reports the chosen Area triple to a
 * listener. Before the first show, initData does one of two things. It uses the area lists already
 * cached in DataManager, or it queries the Area table and groups the rows on a worker thread. The
 * grouping gives a province list, a city map keyed by province name and a district map keyed by
 * city row id; these go back into DataManager, and message 101 lets mHandler fill the wheels.
 * initAreaData keeps the three collections in fields, and onClick indexes them with the wheels'
 * current positions.
 */
package com.telmetor.circle.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.telmetor.circle.R;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.BaseData;
import com.telmetor.circle.common.DataManager;
import com.telmetor.circle.common.WheelUtil;
import com.telmetor.circle.widget.wheel.AbWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPickerView extends CommonPickerView implements View.OnClickListener {
    private static final String TAG = "AreaPickerView";
    
    /**
     * Wheels for province, city and district in that order. onClick uses their current positions
     * as indexes into mProvinceData, into the chosen province's city list and into the chosen
     * city's district list.
     */
    private AbWheelView mWheelViewP;
    private AbWheelView mWheelViewC;
    private AbWheelView mWheelViewD;
    
    /**
     * Set only by initAreaData. The province list is indexed by wheel position, this city map is
     * keyed by province name and the district map by city row id, the same keys initData uses when
     * it builds them.
     */
    List<Area> mProvinceData;
    Map<String, List<Area>> mCitisDataMap;
    Map<String, List<Area>> mDistrictDataMap;
    
    /**
     * Called from onClick when OK is pressed. If it is null, the choice is dropped but the view
     * still dismisses.
     */
    public onAreaSelectedListener mAreaSelectedListener;

    /**
     * Becomes true once the wheels are filled, either directly in initData or when message 101
     * arrives, so later show() calls skip loading.
     */
    private boolean isInit;
    
    /**
     * Passed to getmDistrictDatasMap to pick which district map the wheels receive. It has to be
     * set before the first show(), because the wheels are filled only once.
     */
    private boolean isShowAll = true;
    
    

    public boolean isShowAll() {
		return isShowAll;
	}

	public void setShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}

	/**
	 * Read only in initAreaData, so it must be set before the wheels are filled. When false, the
	 * district wheel is hidden and the province-city variant of WheelUtil is used.
	 */
	private boolean isShowArea = true;

	/**
	 * The no-argument Handler constructor binds this to the looper of the thread that built the
	 * view. The worker thread in initData sends 101 here so that the wheels are filled on that
	 * thread and not on the worker.
	 */
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 101: {
                // Marks the view as loaded, then reads back through DataManager's getters the
                // collections the worker has just stored with updateAreaData.
                isInit = true;
                initAreaData(context, DataManager.getInstance().getmProvinceDatas(false), 
                		DataManager.getInstance().getmCitisDatasMap(false), 
                		DataManager.getInstance().getmDistrictDatasMap(isShowAll), "",
                        "", "");
                break;
            }
            default:
                break;
            }
        }
    };

	public AreaPickerView(Context context) {
        super(context);
    }
	

	public AreaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AreaPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isShowArea() {
		return isShowArea;
	}

	public void setIsShowArea(boolean isShowArea) {
		this.isShowArea = isShowArea;
	}

	/**
	 * Inflates the three-wheel layout into this view and routes both buttons to onClick.
	 */
	protected void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_area_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        
        mWheelViewP = view.findViewById(R.id.pWheelView);
        mWheelViewC = view.findViewById(R.id.cWheelView);
        mWheelViewD = view.findViewById(R.id.aWheelView);
        
        // getHeight() returns 0 before layout, so the height is read in a posted runnable that
        // runs after the view has been measured.
        view.post(new Runnable() {
            public void run() {
                viewHeight = view.getHeight();
            }
        });
        // Moves the content to a vertical scroll offset of mScreenHeigh through View.scrollTo
        // before anything is shown.
        scrollTo(0, mScreenHeigh);
        
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
    }

    /**
     * Stores the three collections for onClick, then fills the wheels through WheelUtil. An empty
     * or null defaultP selects the call with blank defaults and flag false; otherwise the given
     * defaults are forwarded with flag true. Both callers in this class pass blank defaults.
     */
    public void initAreaData(Context context, List<Area> mProvinceData, Map<String, List<Area>> mCitisDataMap,
            Map<String, List<Area>> mDistrictDataMap, String defaultP, String defaultC, String defaultD) {
        this.mProvinceData = mProvinceData;
        this.mCitisDataMap = mCitisDataMap;
        this.mDistrictDataMap = mDistrictDataMap;
        if (isShowArea) {
            if (!TextUtils.isEmpty(defaultP)) {
                WheelUtil.initAreaPicker(mWheelViewP, mWheelViewC, mWheelViewD, defaultP, defaultC, defaultD, true,
                        mProvinceData, mCitisDataMap, mDistrictDataMap);
            }
            else {
                WheelUtil.initAreaPicker(mWheelViewP, mWheelViewC, mWheelViewD, "", "", "", false, mProvinceData,
                        mCitisDataMap, mDistrictDataMap);
            }
        }
        else {
            // The wheel is hidden before filling so only province and city show; mDistrictDataMap
            // is still kept for onClick.
            mWheelViewD.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(defaultP)) {
                WheelUtil.initProvinceCityPicker(mWheelViewP, mWheelViewC, defaultP, defaultC, defaultD, true,
                        mProvinceData, mCitisDataMap);
            }
            else {
                WheelUtil.initProvinceCityPicker(mWheelViewP, mWheelViewC, "", "", "", false, mProvinceData,
                        mCitisDataMap);
            }
        }
    }
    
    /**
     * Fills the wheels at most once. If DataManager already holds province rows, they are used at
     * once; otherwise the Area table is queried and the wheels are filled later via mHandler. On
     * onFailure or an empty result nothing happens, so isInit stays false and the next show()
     * queries again.
     */
    public void initData() {
        if (!isInit) {
            if (DataManager.getInstance().getmProvinceDatas(false).size() != 0) {
                isInit = true;
                initAreaData(context, DataManager.getInstance().getmProvinceDatas(false), 
                		DataManager.getInstance().getmCitisDatasMap(false), 
                		DataManager.getInstance().getmDistrictDatasMap(isShowAll), "",
                        "", "");
            }
            else {
                DataManager.getInstance().findAllData(DataManager.TableName.Area, "", false, new DataManager.onDataLoadListener() {
                    
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(final List<? extends BaseData> datas) {
                        if (datas != null && datas.size() != 0) {
                            // Grouping scans the full row list once per province and once per
                            // city, so it runs on a new thread; only the empty message returns to
                            // mHandler.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // level "2" = province, "3" = city, "4" = district
                                	List<Area> mCity = new ArrayList<Area>();
                                    List<Area> areas = (List<Area>) datas;
                                    List<Area> mProvinceDatas = new ArrayList<Area>();
                                    Map<String, List<Area>> mCitisDatasMap = new HashMap<>();
                                    Map<String, List<Area>> mDistrictDatasMap = new HashMap<>();
                                    // The first pass only splits out level 2 and level 3 rows;
                                    // level 4 rows are found later by scanning areas again for
                                    // each city.
                                    for (Area areaP : areas) 
                                    {
                                    	if ("2".equals(areaP.getLevel())) 
                                        {  
                                    		mProvinceDatas.add(areaP);  
                                        }
                                    	if ("3".equals(areaP.getLevel())) 
                                        {  
                                    		mCity.add(areaP);  
                                        }
                                    }
                                    // Example: rows P (rowId A, level 2, name X), C (rowId B,
                                    // level 3, parentId A) and D (level 4, parentId B) give
                                    // provinces [P], city map {X: [C]} and district map {B: [D]}.
                                    // A province with no cities still gets an empty list.
                                    for (Area areaP : mProvinceDatas) {
                                        List<Area> areaCs = new ArrayList<Area>();
                                        for (Area areaC : areas) {
                                        	if ("3".equals(areaC.getLevel())&&areaC.getParentId().equals(areaP.getRowId()))
                                            {  
                                            	areaCs.add(areaC);  
                                            }
                                        }
                                        mCitisDatasMap.put(areaP.getName(), areaCs);
                                    }
                                	for (Area areaC : mCity) 
                                    {  
                                        List<Area> areaDs = new ArrayList<Area>();
                                        for (Area areaD : areas) {
                                        	if ("4".equals(areaD.getLevel())&&areaD.getParentId().equals(areaC.getRowId()))
                                            {  
                                            	areaDs.add(areaD);
                                             }
                                        }
                                        // Keyed by row id, as a city name may repeat under two
                                        // provinces.
                                        mDistrictDatasMap.put(areaC.getRowId(), areaDs);
                                    }
                                    // Stores the grouped data so that the handler reads it back
                                    // through DataManager's getters rather than from these locals.
                                    DataManager.getInstance().updateAreaData(mProvinceDatas, mCitisDatasMap,
                                            mDistrictDatasMap);
                                    mHandler.sendEmptyMessage(101);
                                }
                            }).start();
                        }
                    }
                    
                    @Override
                    public void onFailure() {
                        
                    }
                });
            }
        }
    }
    
    /**
     * initData has to run before the superclass shows the panel. On a first load from the table,
     * the wheels are filled only after the worker finishes, so the panel can appear before its
     * wheels have content.
     */
    @Override
    public void show() {
        initData();
        super.show();
    }
    
    public void setAreaSelectedListener(onAreaSelectedListener areaSelectedListener) {
        this.mAreaSelectedListener = areaSelectedListener;
    }
    
    /**
     * province is never null when this is called. city is null when the province has no city list,
     * and district is null when there is no city or the city has no districts.
     */
    public interface onAreaSelectedListener {
        void areaSelected(Area province, Area city, Area district);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn: {
                // Nothing has been loaded yet, so the click is ignored entirely: no dismiss and no
                // super.onClick.
                if (mProvinceData == null) {
                    return;
                }
                else {
                    int indexP = mWheelViewP.getCurrentItem();
                    // A province position past the end of the list dismisses with no callback and
                    // also skips super.onClick.
                    if (mProvinceData.size() <= indexP) {
                        dismiss();
                        return;
                    }
                    Area provice = mProvinceData.get(indexP);
                    int indexC = mWheelViewC.getCurrentItem();
                    Area city = null;
                    // The city list is looked up by the province's name, the key initData used,
                    // and the city wheel position indexes into it.
                    if (mCitisDataMap.get(provice.getName()) != null
                            && !mCitisDataMap.get(provice.getName()).isEmpty()) {
                        city = mCitisDataMap.get(provice.getName()).get(indexC);
                    }
                    
                    Area district = null;
                    // Districts are looked up by the city's row id, matching the key under which
                    // initData stored them.
                    if (city != null && mDistrictDataMap.get(city.getRowId()) != null
                            && mDistrictDataMap.get(city.getRowId()).size() > 0) {
                        int indexD = mWheelViewD.getCurrentItem();
                        district = mDistrictDataMap.get(city.getRowId()).get(indexD);
                    }
                    if (mAreaSelectedListener != null) {
                        mAreaSelectedListener.areaSelected(provice, city, district);
                    }
                    dismiss();
                }
                break;
            }
            default:
                break;
        }
        // Reached after a completed OK pick and for every other clicked view, such as cancel,
        // which this class leaves entirely to the superclass.
        super.onClick(v);
    }
}
