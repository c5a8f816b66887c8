/*
 * Collects search filters for age range, height range and area, and returns them to the calling
 * activity as a result. Age and height share one min/max wheel picker, and clickType records which
 * row opened it so minMaxSelected stores the values in the right fields. A mask view is shown
 * while the area or height picker is open, and tapping it dismisses any open picker. Unset values
 * travel as -1 for numbers and an empty areaId.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.widget.AreaTwoPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索设置页面
 */

public class SearchSetActivity  extends CircleActivity implements AreaTwoPickerView.onAreaSelectedListener,HeightWeightWheelView.onMinMaxSelectedListener{

    @BindView(R.id.ageRl)
    RelativeLayout ageRl;
    @BindView(R.id.areaRl)
    RelativeLayout areaRl;
    @BindView(R.id.heightRl)
    RelativeLayout heightRl;
    @BindView(R.id.buttonRl)
    RelativeLayout buttonRl;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.setMinAgeTv)
    TextView setMinAgeTv;
    @BindView(R.id.setMaxAgeTv)
    TextView setMaxAgeTv;
    @BindView(R.id.setAreaTv)
    TextView setAreaTv;
    @BindView(R.id.setMinHeightTv)
    TextView setMinHeightTv;
    @BindView(R.id.setMaxHeightTv)
    TextView setMaxHeightTv;


    /****区域选择***********/
    @BindView(R.id.areaView)
    AreaTwoPickerView areaView;

    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;

    @BindView(R.id.mDatePickerView)
    DatePickerView mDatePickerView;

    @BindView(R.id.view_mask)
    View viewMask;

    @BindView(R.id.heightWeightPickerView)
    HeightWeightWheelView heightWeightPickerView;

    /**
     * An empty areaId means no area filter, which is also what choosing the nationwide option
     * stores.
     */
    private String areaId = "";
    private int minAge=-1;
    private int maxAge=-1;
    private int minHeight=-1;
    private int maxHeight=-1;
    /**
     * Must be set before the shared picker opens; while it is still 0 a selection changes nothing.
     */
    private int clickType;//1 是年龄，2是身高

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("搜索条件");
        setListeners();
    }

    private void setListeners() {

        areaView.setAreaSelectedListener(this);
        heightWeightPickerView.setMInMaxSelectedListener(this);

        // Tapping the mask closes whichever picker is showing, so the mask hides again through the
        // status listeners below.
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDatePickerView.isShow) mDatePickerView.dismiss();
                if (onePickerView.isShow) onePickerView.dismiss();
                if (areaView.isShow()) areaView.dismiss();
                if (heightWeightPickerView.isShow()) heightWeightPickerView.dismiss();
            }
        });

        areaView.setOnStatusListener(new CommonPickerView.onStatusListener() {

            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
        heightWeightPickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {

            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }


            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Butter Knife binds these clicks, so setListeners only wires the picker listeners and the
     * mask.
     */
    @OnClick({R.id.saveBtn,R.id.ageRl,R.id.areaRl,R.id.heightRl,R.id.finishBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.saveBtn:
                save();
                break;
            case R.id.areaRl:
                //选择区域
                setArea();
                break;
            case R.id.ageRl:
                //选择年龄
                clickType=1;
                setAge();
                break;
              case R.id.heightRl:
                //身高
                clickType=2;
                setHeight();
                break;

            case R.id.finishBtn:
                finish();
                break;
        }
    }


    /**
     * Returns all five filters to the caller even when unset, e.g. an untouched screen sends -1
     * for every number and "" for areaId.
     */
    private void save() {
        Intent mIntent = new Intent();
        mIntent.putExtra("minAge",minAge);
        mIntent.putExtra("maxAge",maxAge);
        mIntent.putExtra("areaId",areaId);
        mIntent.putExtra("minHeight",minHeight);
        mIntent.putExtra("maxHeight",maxHeight);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    private void setArea() {
        areaView.show();
    }

    /**
     * Builds heights 100 to 250 cm, 151 values. Removing the last item from the min list (100–249)
     * and the first from the max list (101–250) leaves 150 values in each, with the max list one
     * above the min list at every index.
     */
    private void setHeight() {

        List<Integer> mMinList = new ArrayList<>();
        List<Integer> mMaxList = new ArrayList<>();
        for (int i = 100; i <= 250; i++) {
            mMinList.add(i);
            mMaxList.add(i);
        }
        mMinList.remove(mMinList.size() - 1);
        mMaxList.remove(0);
        heightWeightPickerView.initData(this, mMinList, mMaxList);
        heightWeightPickerView.show();
    }

    /**
     * Same construction for ages 10 to 60: the min list holds 10–59 and the max list 11–60, 50
     * values each.
     */
    private void setAge() {
        List<Integer> mMinList = new ArrayList<>();
        List<Integer> mMaxList = new ArrayList<>();
        for (int i = 10; i <= 60; i++) {
            mMinList.add(i);
            mMaxList.add(i);
        }
        mMinList.remove(mMinList.size() - 1);
        mMaxList.remove(0);
        heightWeightPickerView.initData(this, mMinList, mMaxList);
        heightWeightPickerView.show();

    }

    /**
     * The district is ignored. A province id of "all" means nationwide and clears areaId; a city
     * id of "all" filters by the province; otherwise the city's id is used.
     */
    @Override
    public void areaSelected(Area province, Area city, Area district) {
        if("all".equals(province.getRowId())){
            setAreaTv.setText("全国");
            areaId="";
        }else if("all".equals(city.getRowId())){
            setAreaTv.setText(province.getName());
            areaId=province.getRowId();
        }else{
            setAreaTv.setText(city.getName());
            areaId=city.getRowId();
        }

    }


/******************menu*************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single menu item, relabelled as the clear action.
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        MenuItem item = menu.findItem(R.id.oneItem);
        item.setTitle("清空");
        return true;
    }

    /**
     * Clearing empties every label and restores the unset values that save sends.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                setMinAgeTv.setText("");
                setMaxAgeTv.setText("");
                setMinHeightTv.setText("");
                setMaxHeightTv.setText("");
                setAreaTv.setText("");
                areaId="";
                minAge=-1;
                maxAge=-1;
                minHeight=-1;
                maxHeight=-1;
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * clickType decides the target: after tapping the age row, a pick of 18 and 30 shows "18-" and
     * "30岁"; after tapping the height row, 160 and 180 show "160-" and "180cm".
     */
    @Override
    public void minMaxSelected(Integer min, Integer max) {
        if(clickType==1){
            minAge=min;
            maxAge=max;
            setMinAgeTv.setText(minAge+"-");
            setMaxAgeTv.setText(maxAge+"岁");
        }
        if(clickType==2){
            minHeight=min;
            maxHeight=max;
            setMinHeightTv.setText(minHeight+"-");
            setMaxHeightTv.setText(maxHeight+"cm");

        }

    }
}
