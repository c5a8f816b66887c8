/*
 * Lets the signed-in user edit their nickname, birthday (shown as an age), area, job and
 * education, then submits them in one edit request. On create it fetches the user's own record and
 * fills the text views. Row clicks open a date picker, a two-level area picker, one single-column
 * picker shared by job and education, or a text dialog. Picker callbacks store the chosen ids in
 * fields that saveUserInfo sends along with the nickname read back from its text view. A mask view
 * is shown while a picker is open, and tapping it closes the open pickers.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zenvitec.bean.User;
import com.zenvitec.ui.widget.EditTextDialog;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.FriendCondition;
import com.telmetor.circle.bean.KeyAndValue;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.http.SimpleHttpLove;
import com.telmetor.circle.widget.AreaTwoPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 设置-资料编辑
 */
public class UserInfoEditActivity extends CircleActivity implements View.OnClickListener,
        DatePickerView.onDateSelectedListener, OnePickerView.OnSelectedListener,
        AreaTwoPickerView.onAreaSelectedListener {

    private FriendCondition friendCondition;
    @BindView(R.id.setNicknameTv)
    TextView setNicknameTv;
    @BindView(R.id.setAgeTv)
    TextView setAgeTv;
    @BindView(R.id.setAreaTv)
    TextView setAreaTv;
    @BindView(R.id.setIncomeTv)
    TextView setIncomeTv;
    @BindView(R.id.setJobTv)
    TextView setJobTv;
    @BindView(R.id.setEducationTv)
    TextView setEducationTv;
    @BindView(R.id.ageRl)
    RelativeLayout ageRl;
    @BindView(R.id.nicknameRl)
    RelativeLayout nicknameRl;
    @BindView(R.id.areaRl)
    RelativeLayout areaRl;
    @BindView(R.id.incomeRl)
    RelativeLayout incomeRl;
    @BindView(R.id.jobRl)
    RelativeLayout jobRl;
    @BindView(R.id.educationRl)
    RelativeLayout educationRl;
    @BindView(R.id.areaView)
    AreaTwoPickerView areaView;
    @BindView(R.id.mDatePickerView)
    DatePickerView mDatePickerView;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.heightWeightPickerView)
    HeightWeightWheelView heightWeightPickerView;
    private List<String> incomeData = new ArrayList<>();
    /**
     * Holds the education display names, filled by educationHandler. While it is empty, a tap on
     * the education row downloads the list instead of opening the picker.
     */
    private List<String> educationData = new ArrayList<>();
    /**
     * Parallel to educationData: the key at index i belongs to the name at index i, so a picker
     * index can be turned into an id.
     */
    private List<String> educationKeyData = new ArrayList<>();
    /**
     * The raw key/value list from the last education download, replaced as a whole on each
     * successful fetch.
     */
    List<KeyAndValue> educationKeyAndValue = new ArrayList<>();
    /**
     * Job display names, filled by jobHandler. While empty, a tap on the job row triggers a
     * download.
     */
    private List<String> jobData = new ArrayList<>();
    /**
     * Parallel to jobData by index, holding the job keys that are sent as jobId.
     */
    private List<String> jobKeyData = new ArrayList<>();
    List<KeyAndValue> jobKeyAndValue = new ArrayList<>();
    /**
     * Date string from the date picker. It stays null until the user picks a date, and then
     * saveUserInfo falls back to the stored birthday.
     */
    private String birthday;
    private int sex;
    private String nickname;
    private String job = "";
    /**
     * Starts empty and keeps that value in the edit request unless the user picks a job.
     */
    private String jobId = "";
    /**
     * Overwritten by showUserInfo with the user's current area, so an untouched area is re-sent
     * unchanged.
     */
    private String areaId = "";
    private String education = "";
    /**
     * Starts empty and keeps that value in the edit request unless the user picks an education
     * level.
     */
    private String educationId = "";


    private Integer minMonthSalary;
    private Integer maxMonthSalary;
    /**
     * Null until myselfInfoHandler succeeds or falls back. saveUserInfo refuses to submit while it
     * is null, and the nickname and birthday editors then start from empty values.
     */
    private User user;
    /**
     * Set in onClick before the shared picker is opened. onSelected reads it to decide which list
     * and id a selection belongs to.
     */
    private int clickType;//1 职业 2，教育


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("编辑资料");
        // Only starts an async request; the views are filled later, when myselfInfoHandler
        // receives the response.
        setUserInfo();
        setListeners();
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        mDatePickerView.setDateSelectedListener(this);
        onePickerView.setOnSelectedListener(this);
        areaView.setAreaSelectedListener(this);
        //背景蒙层
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDatePickerView.isShow) {
                    mDatePickerView.dismiss();
                }
                if (onePickerView.isShow) {
                    onePickerView.dismiss();
                }
                if (areaView.isShow()) {
                    areaView.dismiss();
                }
            }
        });
        //区域选择器显示状态监听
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
        //教育和职业选择器显示状态监听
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
        //时间选择器监听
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
     * 获取用户信息
     */
    private void setUserInfo() {
        // Without a connection the form stays empty and user stays null, so a later submit stops
        // at the missing-user toast.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            showLoadingDialog();
            // The response goes to myselfInfoHandler, which also hides the loading dialog.
            SimpleHttpLove.User.myselfInfo(myselfInfoHandler);
        }
    }

    /**
     * 地区选择回调
     *
     * @param province
     * @param city
     * @param district
     */
    @Override
    public void areaSelected(Area province, Area city, Area district) {
        if ("all".equals(province.getRowId())) {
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
     * Copies the fetched values into the views and takes areaId from the user. The income label
     * shows "min-max元" only when both bounds are non-null, for example 3000-5000元.
     */
    protected void showUserInfo(User user) {
        areaId = user.getAreaId();
        setNicknameTv.setText(user.getNickname() == null ? "" : "" + user.getNickname());
        setAgeTv.setText("" + user.getAge());
        setAreaTv.setText(user.getAreaName() == null ? "" : "" + user.getAreaName());
        setJobTv.setText("" + job);
        if (minMonthSalary != null && maxMonthSalary != null) {
            setIncomeTv.setText(minMonthSalary + "-" + maxMonthSalary + "元");
        } else {
            setIncomeTv.setText("暂无收入信息");
        }


        //更新页面头部显示
        setNicknameTv.setText(user.getNickname() == null ? "" : "" + user.getNickname());
        setAgeTv.setText("" + user.getAge());
        setAreaTv.setText(user.getAreaName() == null ? "" : "" + user.getAreaName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the date picker first, then the single-column picker, and otherwise asks
        // whether to drop the edits. In every one of these cases the key is consumed. The area
        // picker is not checked here, so pressing back while it is open goes straight to the
        // confirmation dialog.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDatePickerView.isShow()) {
                mDatePickerView.dismiss();
                return flag;
            } else if (onePickerView.isShow()) {
                onePickerView.dismiss();
                return flag;
            } else {
                // finish() runs only from the listener passed last. After the dialog is shown, the
                // key is consumed.
                UIHelper.showAlertDialog(UserInfoEditActivity.this, "温馨提示", "是否放弃对资料的修改?", "放弃", "继续编辑", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                return flag;
            }

        }
        // Keys other than back get the default handling.
        flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    /**
     * The first tap only starts the download, and educationHandler opens the picker once the list
     * has arrived. Later taps toggle the picker, which is always reloaded with the education list
     * and an initial index of 0.
     */
    private void setEducation() {
        if (educationData == null || educationData.isEmpty()) {
            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, "请打开网络连接");
            } else {
                showLoadingDialog();
                SimpleHttp.Data.dataList("DICT_EDUCATION_CODE", educationHandler);
            }
        } else {
            if (onePickerView.isShow()) {
                onePickerView.dismiss();
            } else {
                onePickerView.initData(educationData, 0);
                onePickerView.show();
            }
        }
    }

    /**
     * Same flow as setEducation but for jobs. The same onePickerView is loaded with jobData, which
     * is why clickType must say which list is showing.
     */
    private void setJob() {        //职业选择
        if (jobData == null || jobData.isEmpty()) {
            //从网络获取数据
            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, "请打开网络连接");
            } else {
                showLoadingDialog();
                SimpleHttp.Data.dataList("DICT_JOB_CODE", jobHandler);
            }
        } else {
            if (onePickerView.isShow()) {
                onePickerView.dismiss();
            } else {
                onePickerView.initData(jobData, 0);
                onePickerView.show();
            }
        }
    }

    /**
     * 设置月收入范围
     */
    private void setMonthSalaryRange() {
    }

    /**
     * The dialog is prefilled with the fetched nickname and allows at most 20 characters.
     * Confirming only changes the label; saveUserInfo later reads the nickname back from that
     * label.
     */
    private void setNickname() {

        final EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请输入昵称", "", user == null ? "" : user.getNickname());
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(String s) {
                setNicknameTv.setText(s);
            }
        });
        editTextDialog.setMaxLength(20);
        editTextDialog.show();
    }

    /**
     * 更改生日
     */
    private void setBirthday() {
        if (mDatePickerView.isShow) {
            mDatePickerView.dismiss();
            return;
        }
        //取得日期从新设置
        String birthday = user == null ? null : user.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            // Zeros are passed whenever there is no usable date, both here and when parsing fails
            // below.
            mDatePickerView.initData(0, 0, 0);
        } else {
            LogUtil.debug("出生日期" + birthday);
            Date date = StringUtils.toDate(birthday);
            Calendar cal = Calendar.getInstance();
            if (date == null) {
                mDatePickerView.initData(0, 0, 0);
            } else {
                cal.setTime(date);
                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to make January 1, the same
                // numbering that getAge expects from picker strings.
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // The parts are joined with no separator, so year 1990, month 3, day 15 is logged
                // as 1990315.
                LogUtil.debug("年月日" + year + month + day);
                // Negative parts are raised to 0 before they reach the picker.
                if (year < 0) {
                    year = 0;
                }
                if (month < 0) {
                    month = 0;
                }
                if (day < 0) {
                    day = 0;
                }
                mDatePickerView.initData(year, month, day);
            }
        }
        mDatePickerView.show();
    }

    @Override
    public void dateSelected(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            birthday = dateStr;
            Integer age = getAge(dateStr);
            if (setAgeTv != null && age != null) {
                setAgeTv.setText(age + "");
            }
        }
    }

    /**
     * Expects at least three dash-separated integers in year-month-day order, with months counted
     * from 1. Fewer parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException. The result is the year difference, reduced by one if this year's
     * birthday has not yet arrived.
     */
    public int getAge(String birthDay) {
        Calendar cal = Calendar.getInstance();
        //当前年份
        int yearNow = cal.get(Calendar.YEAR);
        //当前月份（转为从1开始，与生日字符串一致）
        int monthNow = cal.get(Calendar.MONTH) + 1;
        //当前日期
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        String[] birth = birthDay.split("-");
        int yearBirth = Integer.parseInt(birth[0]);
        int monthBirth = Integer.parseInt(birth[1]);
        int dayOfMonthBirth = Integer.parseInt(birth[2]);
        int age = yearNow - yearBirth;   //计算整岁数
        // Example: a year difference of 30 with the same month, today's day 10 and birth day 15
        // gives 29. A birth month later than the current month also gives 29, and a birth month
        // earlier than the current month keeps 30.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth)
                    age--;//当前日期在生日之前，年龄减一
            } else {
                // 当前月份在生日之前，年龄减一
                age--;
            }
        }
        // Also writes the age to standard output, alongside the LogUtil debug calls.
        System.out.println("age:" + age);
        return age;
    }

    @Override
    public void onSelected(int index, int type) {
        if (clickType == 1) {
            setJobTv.setText(jobData.get(index));
            jobId = jobKeyData.get(index);
        }

        if (clickType == 2) {
            setEducationTv.setText(educationData.get(index));
            educationId = educationKeyData.get(index);
        }
    }

    private void setIncome() {
    }


    /**
     * Checks run in a fixed order before any request: the connection, then that user was fetched,
     * then the birthday fallback, then a non-blank nickname.
     */
    private void saveUserInfo() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            if (user == null) {
                UIHelper.showSelfToast(this, "获取用户信息失败");
                return;
            }
            if (birthday == null || TextUtils.isEmpty(birthday)) {
                // Keeps the stored birthday when the user did not pick a date in this session.
                birthday = user.getBirthday();
            }
            // The label is the only place the edited nickname lives, so it is read back and
            // trimmed here. A nickname of only spaces becomes empty and is rejected.
            nickname = setNicknameTv.getText().toString().trim();
            if (nickname.isEmpty() || "".equals(nickname)) {
                UIHelper.showSelfToast(this, "昵称不可以为空");
                return;
            }
            // Sex is not editable on this screen. It is sent back as 1 when the stored value is
            // "男" and as 0 for anything else, including null.
            sex = "男".equals(user.getSex()) ? 1 : 0;


            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, "请打开网络连接");
            } else {
                showLoadingDialog();
                // areaId, educationId and jobId go out as they stand, which is empty when the user
                // never chose a value. The response goes to editUserInfoHandler.
                SimpleHttpLove.User.edit(nickname, sex, areaId, birthday, null, educationId, jobId, null, null, editUserInfoHandler);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.submitBtn, R.id.ageRl, R.id.areaRl, R.id.educationRl, R.id.incomeRl, R.id.nicknameRl, R.id.jobRl})
    public void onClick(View view) {
        // The base class sees every click before the switch handles the rows bound here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.submitBtn:
                saveUserInfo();
                break;
            case R.id.ageRl:
                LogUtil.debug("生日");
                setBirthday();
                break;
            case R.id.areaRl:
                LogUtil.debug("区域");
                // Unlike the other pickers, the area picker is shown without a toggle check.
                areaView.show();
                break;
            case R.id.educationRl:
                // clickType must be set before setEducation, because the picker, or the download
                // that opens it, may call onSelected later.
                clickType = 2;
                LogUtil.debug("教育");
                setEducation();
                break;
            case R.id.incomeRl:
                LogUtil.debug("月收入");
                setIncome();
                break;
            case R.id.nicknameRl:
                setNickname();
                break;
            case R.id.jobRl:
                clickType = 1;
                LogUtil.debug("职业");
                setJob();
                break;
        }
    }

    /**
     * 用户信息获取结果
     */
    private AsyncHttpResponseHandler myselfInfoHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The body is decoded as UTF-8 before FastJson parses it into a Result wrapping a
            // User.
            final String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            hiddenLoadingDialog();
            Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else if (!result.OK()) {
                UIHelper.showSelfToast(UserInfoEditActivity.this, result.errorMsg);
            } else {
                User fetchedUser = result.getData();
                if (fetchedUser == null) {
                    UIHelper.showSelfToast(UserInfoEditActivity.this, "获取用户信息失败");
                    user = MyApplication.getInstance().getUser_2();
                } else {
                    user = fetchedUser;
                    showUserInfo(user);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, R.string.net_error);
        }
    };

    /**
     * 学历列表获取结果
     */
    private AsyncHttpResponseHandler educationHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            final String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            hiddenLoadingDialog();
            ResultList<KeyAndValue> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<KeyAndValue>>() {
            });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else if (!result.OK()) {
                UIHelper.showSelfToast(UserInfoEditActivity.this, result.errorMsg);
            } else {
                educationKeyAndValue = result.getData();
                if (educationKeyAndValue == null) {
                    UIHelper.showSelfToast(UserInfoEditActivity.this, "获取学历信息列表失败");
                } else {
                    if (educationKeyAndValue != null) {
                        educationData.clear();
                        educationKeyData.clear();
                        for (int i = 0; i < educationKeyAndValue.size(); i++) {
                            educationData.add(educationKeyAndValue.get(i).getValue());
                            educationKeyData.add(educationKeyAndValue.get(i).getKey());
                        }
                    }
                    // If the picker is already open when the download finishes, this closes it
                    // instead of showing the new list.
                    if (onePickerView.isShow()) {
                        onePickerView.dismiss();
                    } else {
                        onePickerView.initData(educationData, 0);
                        onePickerView.show();
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, R.string.net_error);
        }
    };

    /**
     * 职业列表获取结果
     */
    private AsyncHttpResponseHandler jobHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            final String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            hiddenLoadingDialog();
            ResultList<KeyAndValue> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<KeyAndValue>>() {
            });
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else if (!result.OK()) {
                UIHelper.showSelfToast(UserInfoEditActivity.this, result.errorMsg);
            } else {
                jobKeyAndValue = result.getData();
                if (jobKeyAndValue == null) {
                    UIHelper.showSelfToast(UserInfoEditActivity.this, "获取职业信息列表失败");
                } else {
                    if (jobKeyAndValue != null) {
                        jobData.clear();
                        jobKeyData.clear();
                        for (int i = 0; i < jobKeyAndValue.size(); i++) {
                            jobData.add(jobKeyAndValue.get(i).getValue());
                            jobKeyData.add(jobKeyAndValue.get(i).getKey());
                        }
                    }
                    // If the picker is already open when the job list arrives, it is closed rather
                    // than reloaded.
                    if (onePickerView.isShow()) {
                        onePickerView.dismiss();
                    } else {
                        onePickerView.initData(jobData, 0);
                        onePickerView.show();
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, R.string.net_error);
        }
    };


    /**
     * 用户信息编辑结果
     */
    private AsyncHttpResponseHandler editUserInfoHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (isFinishing()) {
                return;
            }
            hiddenLoadingDialog();
            final String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            if (result == null) {
                // An unparseable response is reported through the same failure path as a network
                // error.
                onFailure(statusCode, headers, responseBody, null);
            } else if (!result.OK()) {
                UIHelper.showSelfToast(UserInfoEditActivity.this, result.errorMsg);
            } else {
                if (isFinishing()) {
                    return;
                }
                UIHelper.showSelfToast(UserInfoEditActivity.this, "修改用户信息成功");
                Intent i = new Intent();
                i.putExtra("nickname", nickname);
                setResult(RESULT_OK, i);
                finish();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, R.string.net_error);
        }
    };

}
