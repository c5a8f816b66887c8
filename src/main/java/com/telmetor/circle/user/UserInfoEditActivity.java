/*
 * Lets the signed-in user edit their profile. On creation it fetches the current profile and the
 * job list, then fills the text views. Each row opens a picker, a dialog or a child activity.
 * Their callbacks write the choice into fields and views. The options-menu item then sends all
 * those fields in one edit request. All pickers share one dim mask view. The portrait is uploaded
 * as soon as a picture is set. The job and education lists load lazily, and a flag remembers that
 * a tap is waiting for the data to arrive.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.Area;
import com.telmetor.circle.bean.Job;
import com.telmetor.circle.bean.KeyAndValue;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DatePickerView;
import com.telmetor.circle.widget.wheel.widget.HeightWeightWheelView;
import com.telmetor.circle.widget.wheel.widget.JobLevelWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registered in setListeners as the callback for all five picker widgets, so every selection lands
 * in one of the methods at the end of the class.
 */
public class UserInfoEditActivity extends CircleActivity implements HeightWeightWheelView.onMinMaxSelectedListener, AreaPickerView.onAreaSelectedListener, OnePickerView.OnSelectedListener, JobLevelWheelView.onMinMaxSelectedListener, DatePickerView.onDateSelectedListener {


    @BindView(R.id.headPortraitIv)
    SimpleDraweeView headPortraitIv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.educationTv)
    TextView educationTv;
    @BindView(R.id.realnameTv)
    TextView realnameTv;
    @BindView(R.id.heightWeightPickerView)
    HeightWeightWheelView heightWeightPickerView;
    @BindView(R.id.incomeTv)
    TextView incomeTv;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.jobLevelWheelView)
    JobLevelWheelView jobLevelWheelView;
    @BindView(R.id.mDatePickerView)
    DatePickerView mDatePickerView;
    @BindView(R.id.hobbyTv)
    TextView hobbyTv;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R.id.areaView)
    AreaPickerView areaView;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    @BindView(R.id.jobTv)
    TextView jobTv;
    private String mobile;
    private User user;

    private List<Integer> minIncomes = new ArrayList<>();
    private List<Integer> maxIncomes = new ArrayList<>();
    private List<Job> jobs = new ArrayList<>();
    /**
     * Level-1 jobs from the job list, kept apart from level-2 jobs by jobHandler and handed as the
     * two columns to jobLevelWheelView.
     */
    private List<Job> levelOne = new ArrayList<>();
    private List<Job> levelTwo = new ArrayList<>();
    /**
     * Parallel to educationKeyData: jobHandler's sibling educationHandler fills both from the same
     * KeyAndValue at each index, and onSelected relies on that shared index.
     */
    private List<String> educationData = new ArrayList<>();
    private List<String> educationKeyData = new ArrayList<>();
    /**
     * Stay null until the income picker reports, and are passed unchanged to the edit request.
     */
    private Integer minMonthSalary, maxMonthSalary;
    List<KeyAndValue> educationKeyAndValue = new ArrayList<>();
    /**
     * These empty-string defaults are what the edit request sends for any field the user never
     * sets; showUserInfo seeds only nickname, areaId and signature.
     */
    private String nickname = "";
    private String job = "";
    private String birthday = "";
    private String areaId = "";
    private String educationId = "";
    private String signature = "";
    /**
     * True while a job-list request started by a tap is pending, so jobHandler knows to open the
     * picker once data arrives.
     */
    private boolean setJob = false;
    private Integer sex;
    private String portraitPath;
    /**
     * Same role as setJob for the education dictionary request.
     */
    private boolean setEducation = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // 101: result of the signature editor
        if (requestCode == 101 && resultCode == RESULT_OK && imageReturnIntent != null) {
            signature = imageReturnIntent.getStringExtra("signature");
            signatureTv.setText(signature);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setPictureSize(true, 400, 400);
        // The cached user supplies the mobile number and is the fallback if the profile request
        // returns no data.
        user = MyApplication.getInstance().getUser_2();
        mobile = user.getMobile();
        // Offline, no data is fetched.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
            setListeners();
        } else {
            // Two requests run together and both handlers hide the same loading dialog, so it
            // closes when the first reply comes back.
            showLoadingDialog();
            SimpleHttp.User.myselfInfo(myselfInfoHandler);
            SimpleHttp.Data.getJobData(1, jobHandler);
            setActionBarTitle("编辑信息");
            setListeners();
        }
    }

    private AsyncHttpResponseHandler jobHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<Job> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Job>>() {
            });
            // Replies that arrive after the activity has started finishing are dropped.
            if (!isFinishing()) {
                jobs.clear();
                levelOne.clear();
                levelTwo.clear();
                // The list is replaced by the parsed data; the clear() above only emptied the
                // previous list.
                jobs = result.getData();
                if (jobs == null || jobs.isEmpty()) {
                    UIHelper.showSelfToast(UserInfoEditActivity.this, "获取职业信息失败");
                    // Reset to an empty list so the next setJob() call fetches again instead of
                    // showing an empty picker.
                    jobs = new ArrayList<>();
                    return;
                }
                LogUtil.debug("jobs=" + jobs.toString());
                // Jobs whose level is neither 1 nor 2 go into neither column.
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobs.get(i).getLevel() == 1) {
                        levelOne.add(jobs.get(i));
                    }
                    if (jobs.get(i).getLevel() == 2) {
                        levelTwo.add(jobs.get(i));
                    }
                }
                LogUtil.debug("levelOne=" + levelOne.toString());
                LogUtil.debug("levelTwo=" + levelTwo.toString());
                // Opens the picker only when a tap asked for it; the initial fetch in onCreate
                // leaves setJob false.
                if (setJob) {
                    setJob();
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoEditActivity.this, errorMsg);
            }
        }

    };

    private AsyncHttpResponseHandler myselfInfoHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });
            User fetchedUser = result.getData();
            // On missing data the cached user is restored but showUserInfo is not called, so the
            // fields keep their layout defaults.
            if (fetchedUser == null) {
                UIHelper.showSelfToast(UserInfoEditActivity.this, "获取用户信息失败");
                user = MyApplication.getInstance().getUser_2();
            } else {
                user = fetchedUser;
                LogUtil.debug("联网获取用户信息");
                LogUtil.debug(user.toString());
                showUserInfo();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoEditActivity.this, errorMsg);
            }
        }

    };

    /**
     * Wires every picker to report back here, and ties each picker's show and dismiss to the
     * visibility of the shared mask. Tapping the mask dismisses whichever picker is open, and that
     * dismiss in turn hides the mask.
     */
    private void setListeners() {
        heightWeightPickerView.setMInMaxSelectedListener(this);
        areaView.setAreaSelectedListener(this);
        onePickerView.setOnSelectedListener(this);
        jobLevelWheelView.setMInMaxSelectedListener(this);
        mDatePickerView.setDateSelectedListener(this);

        viewMask.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (heightWeightPickerView.isShow) {
                    heightWeightPickerView.dismiss();
                }
                if (areaView.isShow()) {
                    areaView.dismiss();
                }
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                }
                if (jobLevelWheelView.isShow()) {
                    jobLevelWheelView.dismiss();
                }
                if (mDatePickerView.isShow()) {
                    mDatePickerView.dismiss();
                }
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
    }

    @Override
    @OnClick({2131690062, 2131690051, 2131690052, 2131690054, 2131690053, 2131689856, 2131689870, 2131689866,
            2131690056, 2131690060})
    public void onClick(View v) {
        // The base class gets the click first; rows not listed in the switch fall through to
        // default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.areaRl:
                areaView.show();
                break;
            case R.id.educationRl:
                setEducation();
                break;
            case R.id.incomeRl:
                setIncome();
                break;
            case R.id.nicknameRl:
                setNickname();
                break;
            case R.id.birthdayRl:
                setBirthday();
                break;
            case R.id.mobileRl:
                intentToActivity(ValidateOldPhoneActivity.class);
                break;
            case R.id.signatureRl:
                setSignature();
                break;
            case R.id.jobRl:
                setJob();
                break;
            case R.id.headPortraitRl:
                // setImage, overridden below, uploads whatever picture the base class hands back.
                makeDialogPicture(0);
                break;
            default:
                break;
        }
    }

    /**
     * The first call without data sets the flag and fetches. jobHandler then calls back in,
     * reaches the else branch with a filled list, and clears the flag.
     */
    private void setJob() {
        if (jobs == null || jobs.isEmpty()) {
            setJob = true;
            showLoadingDialog();
            SimpleHttp.Data.getJobData(1, jobHandler);
        } else {
            jobLevelWheelView.initData(this, levelOne, levelTwo);
            jobLevelWheelView.show();
            setJob = false;
        }
    }

    /**
     * Reuses the height/weight wheel for income. With steps of 100 from 3000 to 50000 there are
     * 471 values. The minimum list drops 50000 (3000…49900) and the maximum list drops 3000
     * (3100…50000), so each holds 470 entries. The choice comes back through minMaxSelected.
     */
    private void setIncome() {
        minIncomes.clear();
        maxIncomes.clear();
        for (int i = 3000; i <= 50000; i += 100) {
            if (i != 3000) {
                maxIncomes.add(i);
            }
            if (i != 50000) {
                minIncomes.add(i);
            }
        }
        heightWeightPickerView.initData(this, minIncomes, maxIncomes);
        heightWeightPickerView.show();
    }

    private void showUserInfo() {
        if (user.getHeadPortrait() != null && !user.getHeadPortrait().isEmpty()) {
            headPortraitIv.setImageURI(Uri.parse(user.getHeadPortrait()));
        }
        realnameTv.setText(user.getRealName() == null ? "" : "" + user.getRealName());
        // The nickname shown falls back to the real name when the server has none.
        nicknameTv.setText(user.getNickname() == null ? user.getRealName() : "" + user.getNickname());
        sexTv.setText(user.getSex() == null ? "" : "" + user.getSex());
        birthdayTv.setText(user.getBirthday() == null ? "" : "" + user.getBirthday());
        // Each hobby value is followed by "、". For example, "a" and "b" give "a、b、", and the
        // substring below cuts the trailing separator to leave "a、b".
        String hobby = "";
        if (user.getHobbyLabel() != null && !user.getHobbyLabel().isEmpty()) {
            for (int i = 0; i < user.getHobbyLabel().size(); i++) {
                hobby += (user.getHobbyLabel().get(i).getValue());
                hobby += "、";
            }
        }
        hobby = hobby.isEmpty() || hobby.length() < 2 ? "" : hobby.substring(0, hobby.length() - 1);
        hobbyTv.setText("" + hobby);
        mobileTv.setText("" + mobile);
        areaTv.setText(user.getAreaName() == null ? "" : "" + user.getAreaName());
        nickname = user.getNickname() == null ? user.getRealName() : user.getNickname();
        // Preloading areaId means saving without opening the area picker keeps the stored area.
        areaId = user.getAreaId();
        nickname = user.getNickname() == null ? nickname : user.getNickname();
        signature = user.getSignature() == null ? "" : user.getSignature();
        signatureTv.setText("" + signature);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        // The single menu item is relabelled as the "done" action that triggers the save.
        menu.findItem(R.id.oneItem).setTitle("完成");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.oneItem:
                // Re-read from the view and trimmed, so the text on screen is what gets sent.
                nickname = nicknameTv.getText().toString().trim();
                // On success editUserInfoHandler shows a toast and finishes the activity.
                SimpleHttp.User.editUserInfo(sex, nickname, areaId,
                        birthday, job, signature, educationId, minMonthSalary, maxMonthSalary, editUserInfoHandler);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setSignature() {
        Intent intent = new Intent(this, UserSignatureActivity.class);
        intent.putExtra("signature", signature);
        // The request code 101 must match the check in onActivityResult for the new signature to
        // be shown.
        startActivityForResult(intent, 101);
    }

    private void setNickname() {
        // The dialog is prefilled with the current nickname and capped at 20 characters. Its
        // result only updates the field and view; nothing is sent until the done item is tapped.
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请输入昵称", "", nickname);
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(String content) {
                nickname = content;
                nicknameTv.setText(content);
            }
        });
        editTextDialog.setMaxLength(20);
        editTextDialog.show();
    }

    private void setBirthday() {
        // Acts as a toggle: a second tap on the row closes an open picker.
        if (mDatePickerView.isShow) {
            mDatePickerView.dismiss();
        } else {
            // This local shadows the birthday field, so the picker starts from the stored birthday
            // rather than one picked earlier on this screen.
            String birthday = user.getBirthday();
            if (TextUtils.isEmpty(birthday)) {
                // Zeros are passed when there is no usable stored date, either missing or
                // unparseable.
                mDatePickerView.initData(0, 0, 0);
            } else {
                LogUtil.debug("出生日期" + birthday);
                Date date =StringUtils.toDate(birthday);
                Calendar cal = Calendar.getInstance();
                if(date == null){
                    mDatePickerView.initData(0, 0, 0);
                } else {
                    cal.setTime(date);

                    int year = cal.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so March comes back as 2 and is shifted to 3
                    // for the picker.
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DATE);
                    LogUtil.debug("年月日" + year + month + day);
                    year = year < 0 ? 0 : year;
                    month = month < 0 ? 0 : month;
                    day = day < 0 ? 0 : day;
                    mDatePickerView.initData(year, month, day);
                }
            }
            mDatePickerView.show();
        }
    }

    @Override
    protected void setImage(Bitmap bitmap, String picturePath) {
        super.setImage(bitmap, picturePath);
        portraitPath = picturePath;
        // The view is checked before use because this override can be called at any point after
        // the base class takes a picture.
        if (headPortraitIv != null) {
            headPortraitIv.setImageURI(Uri.parse("file://" + picturePath));
            LogUtil.debug("picturePath=" + picturePath);
            showLoadingDialog();
            SimpleHttp.User.editHeadPortrait(portraitPath, addUserInfoHandler);
        }
    }

    private void setEducation() {
        // Without the dictionary the flag is set and the list is requested. Offline, only a toast
        // is shown, and the flag stays true until a later fetch succeeds.
        if (educationData == null || educationData.isEmpty()) {
            setEducation = true;
            if (!Utils.hasInternet(this)) {
                UIHelper.showSelfToast(this, "请打开网络连接");
            } else {
                showLoadingDialog();
                SimpleHttp.Data.dataList("DICT_EDUCATION_CODE", educationHandler);
            }
        } else {
            setEducation = false;
            // Once data exists, a tap toggles the picker; it always reopens at index 0.
            if (onePickerView.isShow()) {
                onePickerView.dismiss();
            } else {
                onePickerView.initData(educationData, 0);
                onePickerView.show();
            }
        }
    }

    private AsyncHttpResponseHandler editUserInfoHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            // Finishing closes the screen only while it is still active; a reply after that is
            // ignored.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoEditActivity.this, "修改用户信息成功");
                finish();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, errorMsg);
        }
    };
    /**
     * Handles only the portrait upload, so success just shows a toast and the screen stays open.
     */
    private AsyncHttpResponseHandler addUserInfoHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, "头像信息修改成功");
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, errorMsg);
        }
    };

    private AsyncHttpResponseHandler educationHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<KeyAndValue> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<KeyAndValue>>() {
            });
            // Both parallel lists are rebuilt from scratch so their indexes keep matching the
            // dictionary order.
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
                // If the picker is already open the reply closes it; otherwise it opens only when
                // a tap set the flag.
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                } else {
                    if (setEducation) {
                        onePickerView.initData(educationData, 0);
                        onePickerView.show();
                    }
                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoEditActivity.this, errorMsg);
        }
    };

    @Override
    public void minMaxSelected(Integer min, Integer max) {
        minMonthSalary = min;
        maxMonthSalary = max;
        incomeTv.setText(min + "-" + max);
    }

    @Override
    public void areaSelected(Area province, Area city, Area district) {
        // The most specific level given wins. With a district, its id is stored and all three
        // names are shown, which needs city to be non-null too. With only a city, the city id is
        // stored. With only a province, the province id is stored. A null province leaves
        // everything unchanged.
        if (province != null) {
            if (district != null) {
                areaId = district.getRowId();
                areaTv.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            } else {
                if (city != null) {
                    areaId = city.getRowId();
                    areaTv.setText(province.getName() + "-" + city.getName());
                } else {
                    areaId = province.getRowId();
                    areaTv.setText(province.getName());
                }

            }
        }
    }

    @Override
    public void onSelected(int index, int type) {
        educationTv.setText(educationData.get(index));
        educationId = educationKeyData.get(index);
    }

    @Override
    public void jobSelected(Job levelOne, Job levelTwo) {
        jobTv.setText(levelOne.getName() + "-" + levelTwo.getName());
        job = levelTwo.getId();
    }

    @Override
    public void dateSelected(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            birthday = dateStr;
            if (birthdayTv != null) {
                birthdayTv.setText("" + birthday);
            }
        }
    }
}
