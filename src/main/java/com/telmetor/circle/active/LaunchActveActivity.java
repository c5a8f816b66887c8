/*
 * Collects the details of a new activity request on one screen and forwards them to a confirmation
 * screen. Each row writes into a field through a picker, a dialog or a child activity. One
 * date-time picker serves both start and end time, and timeType decides which field dateSelected
 * fills. A two-level wheel is fed from a type list fetched over HTTP, and number dialogs set the
 * cost and participant counts. Location and host mode come back through onActivityResult. nextStep
 * checks the fields in a fixed order and opens the confirmation screen only when all pass.
 */
package com.telmetor.circle.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.widget.EditTextDialog;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.ImageDataAdapter;
import com.telmetor.circle.bean.ImageData;
import com.telmetor.circle.bean.Job;
import com.telmetor.circle.bean.KeyAndValue;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DateTimePickerView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发起活动
 */
public class LaunchActveActivity extends CircleActivity implements DateTimePickerView.onDateSelectedListener,
        JobLevelWheelView.onMinMaxSelectedListener {


    // 选择开始时间
    private static final int TYPE_START_TIME = 1;
    // 选择结束时间
    private static final int TYPE_END_TIME = 2;
    private static final int TYPE_SET_JOB = 3;
    // 选择活动类型
    private static final int TYPE_SET_ACTIVE_TYPE = 4;
    //选择活动地址请求
    private static final int REQUEST_ACIVITY_LOCATION = 1001;
    // 选择人员模式
    private static final int REQUEST_HOST_MODE = 1002;

    @BindView(R.id.activeCastEt)
    TextView activeCastEt;

    @BindView(R.id.activeCastRl)
    RelativeLayout activeCastRl;
    @BindView(R.id.minNumRl)
    RelativeLayout minNumRl;
    @BindView(R.id.maxNumRl)
    RelativeLayout maxNumRl;

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.activeTypeTv)
    TextView activeTypeTv;
    @BindView(R.id.activeTypeRl)
    RelativeLayout activeTypeRl;
    @BindView(R.id.activeStartTimeTv)
    TextView activeStartTimeTv;
    @BindView(R.id.activeStratTimeRl)
    RelativeLayout activeStratTimeRl;
    @BindView(R.id.activeEndTimeRl)
    RelativeLayout activeEndTimeRl;
    @BindView(R.id.activeEndTimeTv)
    TextView activeEndTimeTv;
    @BindView(R.id.activeLocationTv)
    TextView activeLocationTv;

    @BindView(R.id.activeLocationRl)
    RelativeLayout activeLocationRl;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.mDatePickerView)
    DateTimePickerView mDatePickerView;
    @BindView(R.id.jobLevelWheelView)
    JobLevelWheelView jobLevelWheelView;
    @BindView(R.id.themeActiveLl)
    LinearLayout themeActiveLl;
    /**
     * File paths of the chosen photos. onActivityResult rebuilds it from imageDatas and skips
     * entries whose path starts with "res:". Its size is compared with IMAGE_MAX_COUNT.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ImageDataAdapter adapter;

    @BindView(R.id.activeMaxNumEt)
    TextView activeMaxNumEt;
    @BindView(R.id.activeMinNumEt)
    TextView activeMinNumEt;


    /**
     * Says which picker was opened last. setStartTime, setEndTime and setActiveType set it, and
     * dateSelected reads it. Because one mDatePickerView serves both start and end time, this is
     * the only thing that tells them apart.
     */
    private int timeType;


    /**
     * Checked against images.size() in onActivityResult.
     */
    private static final int IMAGE_MAX_COUNT = 9;

    /**
     * Zero means unset here. nextStep rejects counts below 1 and a location with both coordinates
     * at 0.0, but it accepts a cost of 0.
     */
    private Integer maxJoinPersonNum = 0;
    private Integer minJoinPersonNum = 0;
    private double activityLatitude = 0.0;//纬度
    private double activityLongitude = 0.0;//经度
    private List<KeyAndValue> activityLabel = new ArrayList<>();
    private Integer activityCost = 0;

    private String activityAddress;
    private String activityStartTime;
    private String activityEndTime;

    private String activityType;
    /**
     * onActivityResult maps 1 and 2 to labels. Any other value, including the 0 default used when
     * the extra is missing, leaves the label empty.
     */
    private Integer hostMode = 1; //默认自己担任

    @BindView(R.id.hostModeRl)
    RelativeLayout hostModeRl;
    @BindView(R.id.hostModeTv)
    TextView hostModeTv;


    private ArrayList<ImageData> imageDatas = new ArrayList<>();
    private List<Job> activeTypes = new ArrayList<>();
    private List<Job> activeTypeLevelOne = new ArrayList<>();
    private List<Job> activeTypeLevelTwo = new ArrayList<>();
    /**
     * Set when the type row is tapped before the type list has loaded, so that activeTypeHandler
     * opens the wheel once the data arrives.
     */
    private boolean setActiveType = false;
    /**
     * Either "activeType_Theme" by default, or "activeType_Time" when the launching intent asks
     * for it. This is separate from activityType, which holds the id of the selected type.
     */
    private String activeType = "activeType_Theme";
    IntentFilter intentFilter;
    /**
     * Stays null when onCreate runs offline, because nothing is registered then. onDestroy wraps
     * unregistering in a try so that this case does not throw.
     */
    LuanchActiveReceiver luanchActiveReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launck_actve;
    }


    /**
     * Three independent branches keyed on the request code. Missing location extras default to 0,
     * which nextStep then treats as "no location set".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (requestCode == REQUEST_ACIVITY_LOCATION && resultCode == RESULT_OK && imageReturnIntent != null) {
            activityLatitude = imageReturnIntent.getDoubleExtra("latitude", 0);
            activityLongitude = imageReturnIntent.getDoubleExtra("longitude", 0);
            activityAddress = imageReturnIntent.getStringExtra("address");
            activeLocationTv.setText(activityAddress + "");
        }

        if (requestCode == REQUEST_HOST_MODE && resultCode == RESULT_OK && imageReturnIntent != null) {
            hostMode = imageReturnIntent.getIntExtra("hostMode", 0);
            String hostS = "";
            if (hostMode == 1) {
                hostS = "自己担任";
            }
            if (hostMode == 2) {
                hostS = "平台指定";
            }

            hostModeTv.setText(hostS + "");
        }


        // Result from the photo list. The photos the user deleted are removed from imageDatas, and
        // images is rebuilt from what remains.
        if (requestCode == 101 && resultCode == RESULT_OK) {

            ArrayList<PhotoInfo> deleteImages = (ArrayList<PhotoInfo>) imageReturnIntent.getSerializableExtra("photo_list_delete");
            if (deleteImages != null && !deleteImages.isEmpty()) {
                ArrayList<ImageData> deleteImageData = new ArrayList<>();
                for (PhotoInfo info : deleteImages) {
                    ImageData imageData = new ImageData();
                    imageData.setSourceImagePath(info.getPhotoPath());
                    imageData.setCompressImagePath(info.getPhotoPath());
                    deleteImageData.add(imageData);
                }
                // When images already holds IMAGE_MAX_COUNT (9) paths, an add tile pointing at a
                // drawable resource is appended before removal, since the deletions below free
                // room for more photos.
                if (images.size() == IMAGE_MAX_COUNT) {
                    ImageData addTile = new ImageData();
                    String uri = "res://" + getPackageName() + "/" + R.drawable.icon_launch_photo_add;
                    addTile.setCompressImagePath(uri);
                    addTile.setSourceImagePath(uri);
                    imageDatas.add(addTile);
                }

                // removeAll matches by ImageData.equals against entries whose source and
                // compressed paths are both set to the deleted photo's path.
                imageDatas.removeAll(deleteImageData);
                images.clear();

                for (ImageData imageData : imageDatas) {
                    if (!imageData.getSourceImagePath().startsWith("res:")) {
                        images.add(Uri.parse(imageData.getSourceImagePath()).getPath());
                    }
                }
                adapter.notifyDataSetChanged();
            }

        }

    }


    /**
     * When the launching intent's "activeType" extra is "activeType_Time", the theme-only section
     * is hidden and nextStep later skips the cost check. When offline, the listeners are still
     * wired, but no type list is fetched and no receiver is registered.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("活动申请");
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("activeType");
            if ("activeType_Time".equals(type)) {
                activeType = "activeType_Time";
                LogUtil.debug("activeType = " + activeType);
                themeActiveLl.setVisibility(View.GONE);
            }
        }
        // When offline, the receiver is not registered and no data is fetched.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
            setListeners();
        } else {
            // The reply is handled by activeTypeHandler. If this fetch fails or comes back empty,
            // tapping the type row later triggers another fetch from setActiveType.
            SimpleHttp.Data.getActivityTypeData(1, activeTypeHandler);
            setListeners();
            intentFilter = new IntentFilter();
            intentFilter.addAction("LAUNCH_ACTIVE_SUCCESS");
            luanchActiveReceiver = new LuanchActiveReceiver();
            registerReceiver(luanchActiveReceiver, intentFilter);
        }
    }


    /**
     * Any broadcast with action "LAUNCH_ACTIVE_SUCCESS" finishes this screen, which lets another
     * screen close it once the request has gone through.
     */
    class LuanchActiveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debug("接收到广播");
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(luanchActiveReceiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Parses a ResultList<Job> and replaces activeTypes with its data. Entries are split by level
     * into the two wheel columns, and any entry whose level is not 1 or 2 is ignored. On an empty
     * list it shows a toast and leaves all three lists empty, so the next tap refetches.
     */
    private AsyncHttpResponseHandler activeTypeHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<Job> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Job>>() {
            });
            if (isFinishing()) {
                return;
            }
            // The level lists are cleared so that a refetch does not duplicate entries in either
            // wheel column.
            activeTypes.clear();
            activeTypeLevelOne.clear();
            activeTypeLevelTwo.clear();
            activeTypes = result.getData();
            if (activeTypes == null || activeTypes.isEmpty()) {
                UIHelper.showSelfToast(LaunchActveActivity.this, "获取活动类型列表失败");
                return;
            }
            LogUtil.debug("activeTypes=" + activeTypes.toString());
            for (int i = 0; i < activeTypes.size(); i++) {
                if (activeTypes.get(i).getLevel() == 1) {
                    activeTypeLevelOne.add(activeTypes.get(i));
                }
                if (activeTypes.get(i).getLevel() == 2) {
                    activeTypeLevelTwo.add(activeTypes.get(i));
                }
            }
            LogUtil.debug("activeTypeLevelOne=" + activeTypeLevelOne.toString());
            LogUtil.debug("activeTypeLevelTwo=" + activeTypeLevelTwo.toString());
            // The user tapped the type row while the list was loading, so the wheel opens now that
            // the data is in.
            if (setActiveType) {
                setActiveType();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(LaunchActveActivity.this, errorMsg);
            }

        }
    };

    /**
     * Wires both pickers to this activity's callbacks and to the shared mask. The mask is visible
     * while either picker is showing, and a tap on it dismisses whichever picker is open.
     */
    private void setListeners() {
        jobLevelWheelView.setMInMaxSelectedListener(this);
        mDatePickerView.setDateSelectedListener(this);

        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jobLevelWheelView.isShow()) {
                    jobLevelWheelView.dismiss();
                }
                if (mDatePickerView.isShow()) {
                    mDatePickerView.dismiss();
                }
            }
        });

        mDatePickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
            }
        });


        jobLevelWheelView.setOnStatusListener(new CommonPickerView.onStatusListener() {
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
     * Checks the fields in this order and stops at the first failure with its own toast: type,
     * maximum count at least 1, minimum count at least 1, minimum not above maximum, start time,
     * end time, location, then cost for non-time activities. For example, a minimum of 5 with a
     * maximum of 3 passes the first checks and stops at the count comparison.
     */
    private void nextStep() {
        if (activityType == null || TextUtils.isEmpty(activityType)) {
            UIHelper.showSelfToast(this, "请设置活动类型");
            return;
        }

        if (maxJoinPersonNum == null || maxJoinPersonNum < 1) {
            UIHelper.showSelfToast(this, "请正确设置活动最大参与人数");
            return;
        }
        if (minJoinPersonNum == null || minJoinPersonNum < 1) {
            UIHelper.showSelfToast(this, "请正确设置活动最小参与人数");
            return;
        }
        if (minJoinPersonNum > maxJoinPersonNum) {
            UIHelper.showSelfToast(this, "请正确设置活动的参与人数");
            return;
        }
        if (activityStartTime == null || TextUtils.isEmpty(activityStartTime)) {
            UIHelper.showSelfToast(this, "请正确设置活动开始时间");
            return;
        }

        if (activityEndTime == null || TextUtils.isEmpty(activityEndTime)) {
            UIHelper.showSelfToast(this, "请正确设置活动结束时间");
            return;
        }
        // A location at exactly 0,0 counts as unset, since 0.0 is both the field default and the
        // default of the extras read in onActivityResult.
        if (activityLatitude == 0.0 && activityLongitude == 0.0) {
            UIHelper.showSelfToast(this, "请在地图上正确设置活动位置");
            return;
        }

        // Time activities skip this check. activityCost only changes through setActiveCast, which
        // accepts digits only, so the value checked here comes from the 0 default or from that
        // dialog.
        if (!activeType.equals("activeType_Time")) {
            String activeCastStr = activeCastEt.getText().toString();
            if (activityCost == null || activityCost < 0) {
                UIHelper.showSelfToast(this, "请正确设置活动人均花费");
                return;
            }
        }

        // This screen is not finished here. It stays open until the success broadcast or the user
        // closes it.
        Intent intent = new Intent(this, LaunchActiveConfirmActivity.class);
        intent.putExtra("activeType", activeType);
        intent.putExtra("activityCost", activityCost);
        intent.putExtra("hostMode", hostMode);
        intent.putExtra("activityType", activityType);
        intent.putExtra("activityLocation", activityAddress);
        intent.putExtra("activityLatitude", activityLatitude);
        intent.putExtra("activityLongitude", activityLongitude);
        intent.putExtra("activityStartTime", activityStartTime);
        intent.putExtra("activityEndTime", activityEndTime);
        intent.putExtra("maxJoinPersonNum", maxJoinPersonNum);
        intent.putExtra("minJoinPersonNum", minJoinPersonNum);
        startActivity(intent);

    }


    /**
     * Passes the current coordinates and address so the location screen can start from the
     * previous choice. The result comes back to onActivityResult under REQUEST_ACIVITY_LOCATION.
     */
    private void setActivityLocation() {
        Intent intent = new Intent(this, ActiveLocationActivity.class);
        intent.putExtra("latitude", activityLatitude);
        intent.putExtra("longitude", activityLongitude);
        intent.putExtra("address", activityAddress);
        intent.putExtra("complish", 1);
        startActivityForResult(intent, REQUEST_ACIVITY_LOCATION);

    }

    /**
     * If the types are not loaded yet, it sets the pending flag, shows the loading dialog and
     * fetches again, and activeTypeHandler opens the wheel later. Otherwise it loads both level
     * lists into the wheel, shows it and clears the flag.
     */
    private void setActiveType() {
        timeType = TYPE_SET_ACTIVE_TYPE;
        if (activeTypes == null || activeTypes.isEmpty()) {
            setActiveType = true;
            showLoadingDialog();
            SimpleHttp.Data.getActivityTypeData(1, activeTypeHandler);
        } else {
            jobLevelWheelView.initData(this, activeTypeLevelOne, activeTypeLevelTwo);
            jobLevelWheelView.show();
            setActiveType = false;
        }
    }

    /**
     * Tapping the row while the picker is showing closes it instead of reopening it. Otherwise the
     * picker is preset from the stored start time, or with all-zero arguments when nothing has
     * been chosen yet. Calendar.MONTH is zero-based, so March reads as 2 and is passed as 3.
     * Negative parts are clamped to 0, and hour and minute are always passed as 0.
     */
    private void setStartTime() {
        timeType = TYPE_START_TIME;
        if (mDatePickerView.isShow) {
            mDatePickerView.dismiss();
        } else {
            if (TextUtils.isEmpty(activityStartTime)) {//当活动开始时间未设置、
                mDatePickerView.initFutureDataTime(0, 0, 0, 0, 0);
            } else {
                LogUtil.debug("活动开始时间" + activityStartTime);
                Date date = StringUtils.toDate(activityStartTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                if (date == null) {
                    mDatePickerView.initFutureDataTime(0, 0, 0, 0, 0);
                } else {
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    LogUtil.debug("年月日" + year + month + day);
                    if (year < 0) {
                        year = 0;
                    }
                    if (month < 0) {
                        month = 0;
                    }
                    if (day < 0) {
                        day = 0;
                    }
                    mDatePickerView.initFutureDataTime(year, month, day, 0, 0);
                }
            }
            mDatePickerView.show();
        }
    }

    /**
     * Same flow as setStartTime, but it reads activityEndTime and sets TYPE_END_TIME, so
     * dateSelected fills the end field.
     */
    private void setEndTime() {
        timeType = TYPE_END_TIME;
        if (mDatePickerView.isShow) {
            mDatePickerView.dismiss();
        } else {
            if (TextUtils.isEmpty(activityEndTime)) {//当活动结束时间未设置、
                mDatePickerView.initFutureDataTime(0, 0, 0, 0, 0);
            } else {
                LogUtil.debug("活动开始时间" + activityEndTime);
                Date date = StringUtils.toDate(activityEndTime);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                if (date == null) {
                    mDatePickerView.initFutureDataTime(0, 0, 0, 0, 0);
                } else {
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    LogUtil.debug("年月日" + year + month + day);
                    if (year < 0) {
                        year = 0;
                    }
                    if (month < 0) {
                        month = 0;
                    }
                    if (day < 0) {
                        day = 0;
                    }
                    mDatePickerView.initFutureDataTime(year, month, day, 0, 0);
                }
            }
            mDatePickerView.show();
        }
    }

    /**
     * Routes the picked string by timeType. When the type wheel was opened last
     * (TYPE_SET_ACTIVE_TYPE), neither time field changes.
     */
    @Override
    public void dateSelected(String dateStr) {
        switch (timeType) {
            case TYPE_START_TIME:
                activityStartTime = dateStr;
                activeStartTimeTv.setText(activityStartTime);
                break;
            case TYPE_END_TIME:
                activityEndTime = dateStr;
                activeEndTimeTv.setText(activityEndTime);
                break;
        }
    }

    /**
     * ButterKnife binds the listed ids to this method, and super.onClick runs first for every
     * click. The host-mode row opens HostModeActivity, and its result returns under
     * REQUEST_HOST_MODE.
     */
    @OnClick({R.id.submitBtn, R.id.activeTypeRl, R.id.activeStratTimeRl, R.id.activeEndTimeRl, R.id.activeLocationRl, R.id.minNumRl, R.id.maxNumRl, R.id.activeCastRl, R.id.hostModeRl})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submitBtn: {
                nextStep();
                break;
            }

            case R.id.activeTypeRl: {
                setActiveType();
                break;
            }
            case R.id.activeStratTimeRl: {
                setStartTime();
                break;
            }
            case R.id.activeEndTimeRl: {
                setEndTime();
                break;
            }
            case R.id.activeLocationRl: {
                setActivityLocation();
                break;
            }

            case R.id.minNumRl: {
                setActiveMinNum();
                break;
            }

            case R.id.maxNumRl: {
                setActiveMaxNum();
                break;
            }

            case R.id.activeCastRl: {
                setActiveCast();
                break;
            }
            case R.id.hostModeRl: {
                intentForResult(HostModeActivity.class, REQUEST_HOST_MODE);
                break;
            }

        }
    }

    /**
     * The dialog is prefilled with the current cost. Input must be all digits, and the maximum
     * length of 8 keeps the value below 100000000, well inside int range, so parseInt cannot
     * overflow. For example, "350" becomes 350 and is shown as "350元", while "12.5" or "-3" get
     * the error toast.
     */
    private void setActiveCast() {
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请大概预估出活动的预计花费", "(单位（元）)", activityCost + "");
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(final String content) {
                boolean isNum = content.matches("[0-9]+");
                if (isNum) {
                    Integer num = Integer.parseInt(content);
                    if (num != null) {
                        activityCost = num;
                        activeCastEt.setText(activityCost + "元");
                    } else {
                        UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确活动的预计花费");
                    }

                } else {
                    UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确活动的预计花费");
                }

            }
        });
        editTextDialog.setMaxLength(8);
        editTextDialog.show();
    }

    /**
     * Digits only with a maximum length of 3, so accepted values run from 1 to 999. Zero,
     * including "000", is rejected, and "007" is stored as 7. Whether the minimum exceeds the
     * maximum is checked only later, in nextStep.
     */
    private void setActiveMinNum() {
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请设置活动的最小人数", "(1-999人以内)", minJoinPersonNum.intValue() + "");
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(final String content) {
                boolean isNum = content.matches("[0-9]+");
                if (isNum) {
                    Integer num = Integer.parseInt(content);
                    if (num == null || num == 0) {
                        UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确的人数设置");
                    } else {

                        minJoinPersonNum = num;
                        activeMinNumEt.setText(minJoinPersonNum + "人");
                    }
                } else {
                    UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确的人数设置");
                }
            }
        });
        editTextDialog.setMaxLength(3);
        editTextDialog.show();
    }

    /**
     * Same rules as setActiveMinNum, with digits only and values from 1 to 999, but for the
     * maximum count.
     */
    private void setActiveMaxNum() {
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请设置活动的最大人数", "(1-999人以内)", maxJoinPersonNum + "");
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(final String content) {
                boolean isNum = content.matches("[0-9]+");
                if (isNum) {
                    Integer num = Integer.parseInt(content);
                    if (num == null || num == 0) {
                        UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确的人数设置");
                    } else {
                        maxJoinPersonNum = num;
                        activeMaxNumEt.setText(maxJoinPersonNum + "人");
                    }

                } else {
                    UIHelper.showSelfToast(LaunchActveActivity.this, "请输入正确的人数设置");
                }
            }
        });
        editTextDialog.setMaxLength(3);
        editTextDialog.show();
    }

    /**
     * The label joins the parent and child names with "-". activityType takes the second-level id,
     * which nextStep requires to be non-empty.
     */
    @Override
    public void jobSelected(Job jobMasterOne, Job jobMasterTwo) {
        activeTypeTv.setText(jobMasterOne.getName() + "-" + jobMasterTwo.getName() + "");
        activityType = jobMasterTwo.getId();

    }

    /**
     * On success it hides the loading dialog, shows the success toast and finishes this screen. On
     * failure it hides the dialog and shows the server's message.
     */
    private AsyncHttpResponseHandler launchActivityHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            Result result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            hiddenLoadingDialog();
            UIHelper.showSelfToast(LaunchActveActivity.this, "活动申请信息提交成功");
            finish();

        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(LaunchActveActivity.this, errorMsg);
        }
    };
}
