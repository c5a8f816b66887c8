/*
 * Lets the user view and edit the conditions for people they want to meet: age range, height
 * range, area, education and monthly income. On create it fetches the current user's profile. When
 * that arrives, init() copies any saved conditions into fields and labels. If an education label
 * was saved, init() also fetches the education list so the label can be mapped to its key. Rows
 * open shared pickers, and clickType records which row opened a picker so the shared callbacks
 * know which fields a selection updates. Every selection sets isChange, and submit sends all
 * fields in one request and closes the screen on success.
 */
package com.telmetor.circle.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.FriendCondition;
import com.telmetor.circle.bean.KeyAndValue;
import com.telmetor.circle.bean.NormalUser;
import com.telmetor.circle.http.SimpleHttpLove;
import com.telmetor.circle.widget.AreaTwoPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the picker callback interfaces itself, and setListeners() registers it
 * with each picker, so every selection comes back through dateSelected, onSelected, areaSelected
 * or minMaxSelected.
 */
public class MakeFriendConditionActivity extends CircleActivity implements View.OnClickListener,
        DatePickerView.onDateSelectedListener, OnePickerView.OnSelectedListener, AreaTwoPickerView.onAreaSelectedListener, HeightWeightWheelView.onMinMaxSelectedListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_friend_condition;
    }

    /**
     * Null until the profile request succeeds; init() reads it and is only called after it has
     * been assigned.
     */
    private NormalUser normalUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("交友条件");
        // The reply is handled later through myselfInfoHandler, which calls init() only when a
        // profile came back.
        initUserInfo();
        setListeners();
    }


    private void initUserInfo()
    {
        // With no connection only a toast is shown and no request is made, so the fields keep
        // their defaults and the labels keep their layout text.
        if (!Utils.hasInternet(MakeFriendConditionActivity.this)) {
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, "请打开网络连接");
        }else {
            showLoadingDialog();
            SimpleHttpLove.User.getUserInfo(MyApplication.getInstance().getUser_2().userId, myselfInfoHandler);
        }
    }


    /**
     * Handles the profile request. The fetched profile is stored and logged, then init() fills the
     * fields and views from its saved friend conditions.
     */
    private AsyncHttpResponseHandler myselfInfoHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            LogUtil.debug("请求连接="+getRequestURI());
            // The dialog is hidden before parsing, so every outcome below leaves it closed.
            hiddenLoadingDialog();

            Result<NormalUser> result = FastJsonUtil.parseObject(response, new TypeReference<Result<NormalUser>>() {
            });
            // A reply that does not parse is treated as a network failure: onFailure hides the
            // dialog again and shows the generic network error.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            // A parsed reply with a failing status shows the server's own error message instead.
            if (!result.OK()) {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, result.errorMsg);
                return;
            }
            NormalUser fetchedUser = result.getData();
            if (fetchedUser != null) {
                normalUser = fetchedUser;
                LogUtil.debug("联网获取用户信息");
                LogUtil.debug(normalUser.toString());
                init();

            } else {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, "获取交友信息失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, R.string.net_error);
        }
    };








    /**
     * These views are filled by MakeFriendConditionActivity_ViewBinding and set back to null by
     * its unbind().
     */
    @BindView(R.id.ageRl)
    RelativeLayout ageRl;
    @BindView(R.id.areaRl)
    RelativeLayout areaRl;
    @BindView(R.id.educationRl)
    RelativeLayout educationRl;
    @BindView(R.id.incomeRl)
    RelativeLayout incomeRl;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    @BindView(R.id.setMaxAgeTv)
    TextView setMaxAgeTv;
    @BindView(R.id.setMinAgeTv)
    TextView setMinAgeTv;
    @BindView(R.id.setAreaTv)
    TextView setAreaTv;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.setEducationTv)
    TextView setEducationTv;
    @BindView(R.id.setIncomeTv)
    TextView setIncomeTv;


    /**
     * Education and income share onePickerView, and age and height share heightWeightPickerView,
     * so each row sets clickType before opening its picker and the callbacks read it to know which
     * values a selection belongs to. The area row leaves clickType alone because its picker
     * reports through its own callback.
     */
    @OnClick({R.id.ageRl, R.id.areaRl, R.id.heightRl, R.id.educationRl, R.id.incomeRl, R.id.submit})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ageRl:
                clickType = 3;
                showAge();
                break;
            case R.id.areaRl:
                areaView.show();
                break;
            case R.id.heightRl:
                clickType = 4;

                showHeight();
                break;
            case R.id.educationRl:
                clickType = 1;

                setEducation();
                break;
            case R.id.incomeRl:
                clickType = 2;
                setIncome();
                break;
            case R.id.submit:
                subimtMakeFriendCondition();
                break;
        }
    }

    /**
     * educationData and educationKeyData are parallel: the label at an index belongs to the key at
     * the same index, as educationHandler fills them and onSelected reads them.
     */
    private List<String> educationData = new ArrayList<>();
    private List<String> educationKeyData = new ArrayList<>();
    /**
     * Rebuilt by setIncome on each tap, so while the income picker is open it holds the eight
     * income labels.
     */
    private List<String> incomeData = new ArrayList<>();
    private List<String> ageData = new ArrayList<>();
    private List<String> heightData = new ArrayList<>();
    /**
     * An empty id means no area limit, the value areaSelected sets when the whole country is
     * chosen; it is submitted as is.
     */
    private String areaId = "";
    /**
     * These defaults are the ends of the ranges offered in showAge and showHeight. They stand
     * until init() puts the saved conditions in their place.
     */
    private int minAge = 10, maxAge = 60, minHeight = 100, maxHeight = 250;
    /**
     * Only educationId is sent; education is the saved label, which the education list maps back
     * to its key. income holds the display label itself, and that label is what gets submitted.
     */
    private String education = "", educationId = "", income = "";
    /**
     * Reused across submits; its values are overwritten from the fields just before each request.
     */
    private FriendCondition friendcondition = new FriendCondition();

    /**
     * Copies the saved conditions into the fields, then writes every field to its label. When
     * nothing was saved, the labels show the defaults and placeholders.
     */
    private void init() {
        FriendCondition saved = normalUser.getFriendCondition();
        if (saved != null) {
            areaId = saved.getAreaId() == null ? "" : saved.getAreaId();
            if (!TextUtils.isEmpty(saved.getAreaName())) {
                setAreaTv.setText(saved.getAreaName());
            }
            // A saved maximum of 0 is taken to mean the range was never set. Both ends then keep
            // their defaults: age stays 10 to 60 even if a minimum was stored.
            if (saved.getMaxAge() != 0) {
                minAge = saved.getMinAge();
                maxAge = saved.getMaxAge();
            }
            if (saved.getMaxHeight() != 0) {
                minHeight = saved.getMinHeight();
                maxHeight = saved.getMaxHeight();
            }
            // Null becomes an empty string, so the isEmpty tests below and the submitted values
            // never see null.
            education = saved.getEducation() == null ? "" : saved.getEducation();
            income = saved.getMonthSalaryRange() == null ? "" : saved.getMonthSalaryRange();
            if (!TextUtils.isEmpty(education)) {
                // Only the label is saved, so the key to submit has to come from the education
                // list. clickType is still 0 at this point.
                SimpleHttpLove.Data.list(1, educationHandler);
            }
        }
        // The int is turned into a string first, because an int passed to setText would be read as
        // a string resource id.
        setMaxHeightTv.setText("" + maxHeight);
        setMinHeightTv.setText("" + minHeight);
        setMaxAgeTv.setText("" + maxAge);
        setMinAgeTv.setText("" + minAge);
        // An empty education or income shows a placeholder text saying the condition has not been
        // set yet.
        if (TextUtils.isEmpty(education)) {
            setEducationTv.setText("暂未设置学历条件");
        } else {
            setEducationTv.setText(education);
        }
        if (TextUtils.isEmpty(income)) {
            setIncomeTv.setText("暂未设置月收入条件");
        } else {
            setIncomeTv.setText(income);
        }

    }


    /**
     * Here it is only registered, watched for the mask and dismissed; a date choice reaches
     * dateSelected.
     */
    @BindView(R.id.mDatePickerView)
    DatePickerView mDatePickerView;

    @BindView(R.id.view_mask)
    View viewMask;

    @BindView(R.id.areaView)
    AreaTwoPickerView areaView;

    @BindView(R.id.heightWeightPickerView)
    HeightWeightWheelView heightWeightPickerView;

    /**
     * Registers this activity as the selection listener of every picker and ties the shared mask
     * to them. Each picker shows the mask when it opens and hides it when it closes.
     */
    private void setListeners() {
        mDatePickerView.setDateSelectedListener(this);
        onePickerView.setOnSelectedListener(this);
        areaView.setAreaSelectedListener(this);

        heightWeightPickerView.setMInMaxSelectedListener(this);
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask does not record which picker raised it, so a tap on it checks and
                // dismisses any picker that is showing.
                if (mDatePickerView.isShow)
                    mDatePickerView.dismiss();
                if (onePickerView.isShow)
                    onePickerView.dismiss();
                if (areaView.isShow())
                    areaView.dismiss();
                if (heightWeightPickerView.isShow())
                    heightWeightPickerView.dismiss();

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
        onePickerView.setOnStatusListener(new CommonPickerView.onStatusListener() {
            @Override
            public void onShow() {
                viewMask.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                viewMask.setVisibility(View.GONE);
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
    }


    /**
     * Set by every selection callback and never cleared. Submitting is refused until at least one
     * selection was made, even one that picked the value already shown.
     */
    private boolean isChange;

    /**
     * All fields are sent together, so any condition the user did not change goes out with its
     * saved value, or its default or empty value when none was saved.
     */
    private void subimtMakeFriendCondition() {


        if (!isChange) {
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, "您没有做任何设置修改");
        } else {
            friendcondition.setAreaId(areaId);
            // The education key is sent, not its label. It stays empty if the saved label found no
            // key and the user picked nothing.
            friendcondition.setEducation(educationId);
            friendcondition.setMinAge(minAge);
            friendcondition.setMaxAge(maxAge);
            friendcondition.setMinHeight(minHeight);
            friendcondition.setMaxHeight(maxHeight);
            friendcondition.setMonthSalaryRange(income);
            showLoadingDialog();
            SimpleHttpLove.User.setFriendCondition(friendcondition, friendConditionHandler);
        }
    }


    /**
     * Handles the reply to the submit and closes the screen once the server accepts the
     * conditions.
     */
    private AsyncHttpResponseHandler friendConditionHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Once the screen is closing, nothing else is done, not even hiding the dialog.
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            Result<Object> objectResult = FastJsonUtil.parseObject(response, new TypeReference<Result<Object>>() {
            });
            // An unparsable reply falls through to onFailure, which shows the network error and
            // leaves the screen open for another try.
            if (objectResult == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            if (!objectResult.OK()) {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, objectResult.errorMsg);
                return;
            }

            if (!isFinishing()) {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, "设置交友条件信息成功");
                finish();
            }


        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, R.string.net_error);
        }
    };


    /**
     * The list is cleared first, so repeated taps never append a second copy of the labels. A tap
     * while the picker is open only closes it.
     */
    private void setIncome() {
        incomeData.clear();
        if (onePickerView.isShow()) {
            onePickerView.dismiss();
        } else {
            incomeData.add("2000元以下");
            incomeData.add("2000-4000元");
            incomeData.add("4000-6000元");
            incomeData.add("6000-10000元");
            incomeData.add("10000-15000元");
            incomeData.add("15000-20000元");
            incomeData.add("20000-50000元");
            incomeData.add("50000元以上");
            // The picker always opens at index 0, the first label, not at the saved income.
            onePickerView.initData(incomeData, 0);

            onePickerView.show();
        }
    }

    /**
     * 1 is education, 2 income, 3 age and 4 height; it is 0 until a row is tapped.
     */
    private int clickType;

    /**
     * The list is fetched only while it is empty, so a list already loaded by init() is reused.
     * After a fetch started here, the picker opens when the reply arrives, since clickType is 1 by
     * then. Later taps toggle the picker with the cached labels.
     */
    private void setEducation() {
        if (!Utils.hasInternet(MakeFriendConditionActivity.this)) {
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, "请打开网络连接");
        } else {
            if (educationData == null || educationData.isEmpty()) {
                showLoadingDialog();
                SimpleHttpLove.Data.list(1, educationHandler);
            } else {


                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                } else {
                    onePickerView.initData(educationData, 0);
                    onePickerView.show();
                }
            }
        }

    }

    /**
     * Splits the server's key/value list into the parallel label and key lists, maps the saved
     * label to its key, and opens the picker only for a fetch the education row asked for.
     */
    private AsyncHttpResponseHandler educationHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + response);
            LogUtil.debug("请求连接="+getRequestURI());
            hiddenLoadingDialog();

            ResultList<KeyAndValue> result = FastJsonUtil.parseObject(response, new TypeReference<ResultList<KeyAndValue>>() {
            });

            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
                return;
            }
            if (!result.OK()) {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, result.errorMsg);
                return;
            }
            // This local name hides the education field, which is why the saved label is read
            // further down through MakeFriendConditionActivity.this.
            List<KeyAndValue> education = result.getData();
            if (education == null) {
                UIHelper.showSelfToast(MakeFriendConditionActivity.this, "获取学历信息列表失败");
            } else {
                if (education != null) {
                    // Both lists are cleared before refilling, so a later reply replaces the
                    // entries instead of appending, and the indexes stay paired.
                    educationData.clear();
                    educationKeyData.clear();
                    for (int i = 0; i < education.size(); i++) {
                        educationData.add(education.get(i).getValue());
                        educationKeyData.add(education.get(i).getKey());
                    }
                }
                // The saved label gets its key; a reply fetched at load opens no picker.
                int savedIndex = educationData.indexOf(MakeFriendConditionActivity.this.education);
                // A key the user already picked in onSelected is kept; only an empty id is filled
                // from the saved label.
                if (TextUtils.isEmpty(educationId) && savedIndex >= 0) {
                    educationId = educationKeyData.get(savedIndex);
                }
                if (clickType != 1) {
                    return;
                }
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                } else {
                    onePickerView.initData(educationData, 0);
                    onePickerView.show();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(MakeFriendConditionActivity.this, R.string.net_error);
        }
    };


    /**
     * No condition is taken from the date; a choice only counts as a change.
     */
    @Override
    public void dateSelected(String dateStr) {
        isChange = true;
    }

    /**
     * index points into whichever list was last loaded into onePickerView, and clickType says
     * which list that was; type is not read. After the income row, index 2 gives the third income
     * label, which becomes both the label and the submitted income.
     */
    @Override
    public void onSelected(int index, int type) {
        isChange = true;
        switch (clickType) {
            case 1:
                setEducationTv.setText(educationData.get(index));
                educationId = educationKeyData.get(index);
                break;
            case 2:
                setIncomeTv.setText(incomeData.get(index));
                income = incomeData.get(index);
                break;
        }
    }


    /**
     * A province rowId of "all" means the whole country, so areaId is emptied. A city rowId of
     * "all" keeps the province's id; otherwise the city's id is used. county is not read.
     */
    @Override
    public void areaSelected(Area province, Area city, Area county) {
        isChange = true;
        if ("all".equals(province.getRowId())) {
            setAreaTv.setText("全国");
            areaId = "";
        } else {
            if ("all".equals(city.getRowId())) {
                setAreaTv.setText(province.getName());
                areaId = province.getRowId();
            } else {
                setAreaTv.setText(city.getName());
                areaId = city.getRowId();
            }
        }
    }


    /**
     * Builds two lists from the 151 heights 100 to 250. The minimum list drops the last value and
     * the maximum list drops the first, giving 100–249 and 101–250, 150 entries each.
     */
    private void showHeight() {

        List<Integer> minList = new ArrayList<>();
        List<Integer> maxList = new ArrayList<>();

        for (int i = 100; i <= 250; i++) {
            minList.add(i);
            maxList.add(i);
        }
        minList.remove(minList.size() - 1);
        maxList.remove(0);
        heightWeightPickerView.initData(this, minList, maxList);
        heightWeightPickerView.show();
    }

    /**
     * Same scheme as showHeight over ages 10 to 60, giving minimum choices 10–59 and maximum
     * choices 11–60 in the same shared picker. clickType 3 makes minMaxSelected store them as
     * ages.
     */
    private void showAge() {
        List<Integer> minList = new ArrayList<>();
        List<Integer> maxList = new ArrayList<>();

        for (int i = 10; i <= 60; i++) {
            minList.add(i);
            maxList.add(i);
        }
        minList.remove(minList.size() - 1);
        maxList.remove(0);
        heightWeightPickerView.initData(this, minList, maxList);
        heightWeightPickerView.show();
    }


    /**
     * min and max are unboxed into int fields, so a null from the picker would throw. When
     * clickType is not 3 or 4, only isChange is set.
     */
    @Override
    public void minMaxSelected(Integer min, Integer max) {
        isChange = true;
        if (clickType == 3) {
            minAge = min;
            maxAge = max;
            setMinAgeTv.setText("" + minAge);
            setMaxAgeTv.setText("" + maxAge);
        }

        if (clickType == 4) {
            minHeight = min;
            maxHeight = max;
            setMinHeightTv.setText("" + minHeight);
            setMaxHeightTv.setText("" + maxHeight);
        }

    }


    /**
     * The height labels are written by init() and by minMaxSelected when clickType is 4.
     */
    @BindView(R.id.setMinHeightTv)
    TextView setMinHeightTv;
    @BindView(R.id.setMaxHeightTv)
    TextView setMaxHeightTv;
    @BindView(R.id.heightRl)
    RelativeLayout heightRl;


}
