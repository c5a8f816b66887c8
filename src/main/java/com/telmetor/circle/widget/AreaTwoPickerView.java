/*
 * A province and city picker with two wheels that reports the chosen pair to a listener; its
 * district argument is always null. Area data is loaded as in the three-wheel picker: from
 * DataManager when province rows are cached, otherwise by querying the Area table. In that case a
 * worker thread groups the rows, stores them in DataManager and posts message 101 to mHandler,
 * which fills the wheels. initAreaData keeps the province list and the city map keyed by province
 * name, and onClick indexes them with the two wheels' current positions.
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

public class AreaTwoPickerView extends CommonPickerView implements View.OnClickListener {
    private static final String TAG = "AreaPickerView";
    
    /**
     * Province and city wheels. onClick uses their current positions as indexes into mProvinceData
     * and into the chosen province's city list.
     */
    private AbWheelView mWheelViewP;
    private AbWheelView mWheelViewC;
    
    /**
     * Set only by initAreaData. The list is indexed by the province wheel position, and the map is
     * keyed by province name.
     */
    List<Area> mProvinceData;
    Map<String, List<Area>> mCitisDataMap;
    
    /**
     * Called from onClick when OK is pressed. If it is null, the choice is dropped but the view
     * still dismisses.
     */
    public onAreaSelectedListener mAreaSelectedListener;
    
    /**
     * Becomes true once the wheels are filled, directly or when message 101 arrives, so later
     * show() calls skip loading.
     */
    private boolean isInit;
    
    /**
     * Bound to the looper of the thread that constructed the view; the worker in initData sends
     * 101 here. All three getters are called with true.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 101: {
                isInit = true;
                initAreaData(context, DataManager.getInstance().getmProvinceDatas(true), 
                		DataManager.getInstance().getmCitisDatasMap(true), 
                		DataManager.getInstance().getmDistrictDatasMap(true), "",
                        "", "");
                break;
            }
            default:
                break;
            }
        }
    };

	public AreaTwoPickerView(Context context) {
        super(context);
    }
	

	public AreaTwoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AreaTwoPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	protected void initView(Context context) {
        // Inflates the two-wheel layout into this view and routes both buttons to onClick.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_area_two_picker, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        addView(view, params);
        
        mWheelViewP = view.findViewById(R.id.pWheelView);
        mWheelViewC = view.findViewById(R.id.cWheelView);
        
        // The height is read in a posted runnable because getHeight() is 0 until the view has been
        // laid out.
        view.post(new Runnable() {
            public void run() {
                viewHeight = view.getHeight();
            }
        });
        // Sets a vertical scroll offset of mScreenHeigh on the content through View.scrollTo
        // before the first show.
        scrollTo(0, mScreenHeigh);
        
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
    }

    /**
     * An empty or null defaultP selects the call with blank defaults and flag false; otherwise the
     * defaults are forwarded with flag true. Both callers here pass blank defaults.
     */
    public void initAreaData(Context context, List<Area> mProvinceData, Map<String, List<Area>> mCitisDataMap,
            Map<String, List<Area>> mDistrictDataMap, String defaultP, String defaultC, String defaultD) {
        this.mProvinceData = mProvinceData;
        this.mCitisDataMap = mCitisDataMap;
        if (!TextUtils.isEmpty(defaultP)) {
            WheelUtil.initProvinceCityPicker(mWheelViewP, mWheelViewC, defaultP, defaultC, defaultD, true,
                    mProvinceData, mCitisDataMap);
        }
        else {
            WheelUtil.initProvinceCityPicker(mWheelViewP, mWheelViewC, "", "", "", false, mProvinceData,
                    mCitisDataMap);
        }
    }
    
    /**
     * Fills the wheels at most once. The cache check reads getmProvinceDatas(false), while the
     * wheels are filled from the true variants. If the check finds no rows, the table is queried;
     * on failure or an empty result isInit stays false and the next show() queries again.
     */
    public void initData() {
        if (!isInit) {
            if (DataManager.getInstance().getmProvinceDatas(false).size() != 0) {
                isInit = true;
                initAreaData(context, DataManager.getInstance().getmProvinceDatas(true), 
                		DataManager.getInstance().getmCitisDatasMap(true), 
                		DataManager.getInstance().getmDistrictDatasMap(true), "",
                        "", "");
            }
            else {
                DataManager.getInstance().findAllData(DataManager.TableName.Area, "", false, new DataManager.onDataLoadListener() {
                    
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(final List<? extends BaseData> datas) {
                        if (datas != null && datas.size() != 0) {
                            // The nested scans cost one pass over all rows per province and per
                            // city, so they run on a new thread.
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    // level "2" = province, "3" = city, "4" = district
                                    List<Area> mCity = new ArrayList<Area>();
                                    List<Area> areas = (List<Area>) datas;
                                    List<Area> mProvinceDatas = new ArrayList<Area>();
                                    Map<String, List<Area>> mCitisDatasMap = new HashMap<>();
                                    Map<String, List<Area>> mDistrictDatasMap = new HashMap<>();
                                    // The first pass collects only level 2 and level 3 rows; level
                                    // 4 rows are picked up by the per-city scan below.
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
                                    // Example: P (rowId A, level 2, name X) and C (level 3,
                                    // parentId A) give city map {X: [C]}. Provinces without cities
                                    // still map to an empty list.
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
                                    // District lists are built and stored here too, keyed by city
                                    // row id, even though this view shows no district wheel.
                                    for (Area areaC : mCity) 
                                    {  
                                        List<Area> areaDs = new ArrayList<Area>();
                                        for (Area areaD : areas) {
                                        	if ("4".equals(areaD.getLevel())&&areaD.getParentId().equals(areaC.getRowId()))
                                            {  
                                            	areaDs.add(areaD);
                                             }
                                        }
                                        mDistrictDatasMap.put(areaC.getRowId(), areaDs);
                                    }
                                    // Stores the grouped data so the handler reads it back through
                                    // DataManager's getters.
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
    
    public void setAreaSelectedListener(onAreaSelectedListener areaSelectedListener) {
        this.mAreaSelectedListener = areaSelectedListener;
    }
    
    /**
     * The wheels are filled before the superclass shows the panel, unless the data is still
     * loading on the worker thread.
     */
    @Override
    public void show() {
        initData();
        super.show();
    }
    
    /**
     * district is always null from this class. city is null when the chosen province's row id is
     * "all".
     */
    public interface onAreaSelectedListener {
        void areaSelected(Area province, Area city, Area district);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn: {
                // With no data loaded, the click is ignored: no dismiss and no super.onClick.
                if (mProvinceData == null) {
                    return;
                }
                else {
                    int indexP = mWheelViewP.getCurrentItem();
                    // An out-of-range province position dismisses with no callback and skips
                    // super.onClick.
                    if (mProvinceData.size() <= indexP) {
                        dismiss();
                        return;
                    }
                    Area provice = mProvinceData.get(indexP);
                    Area city = null;
                    Area district = null;
                    // A province whose row id is the literal "all" is reported without a city. Any
                    // other province gets its city list by name, indexed by the city wheel
                    // position.
                    if(!"all".equals(provice.getRowId()))
                    {
                       int indexC = mWheelViewC.getCurrentItem();
                       city = mCitisDataMap.get(provice.getName()).get(indexC);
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
        // Runs after a completed OK pick and for every other clicked view, such as cancel.
        super.onClick(v);
    }
}
