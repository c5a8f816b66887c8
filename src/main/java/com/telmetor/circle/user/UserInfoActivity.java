/*
 * Lets the signed-in user view and edit profile fields (head portrait, nickname, sex, birthday,
 * area, hobby tags and signature) and save most of them with one request. onCreate wires the
 * picker listeners and, when online, requests the user's own info; myselfInfoHandler stores the
 * result in user, and showUserInfo copies it into the editable fields and their views. Each edit
 * path (text dialog, date or area picker, child activity for result, radio click) changes only
 * these in-memory fields and views, except the portrait, which setImage uploads at once. The save
 * menu item sends the fields to editUserInfo, and the activity finishes when that succeeds.
 */
package com.telmetor.circle.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.mine.SetTagActivity;
import com.telmetor.circle.widget.AreaPickerView;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.DatePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The date and area pickers report their choices back through dateSelected and areaSelected, which
 * this class implements.
 */
public class UserInfoActivity extends CircleActivity implements DatePickerView.onDateSelectedListener,
        AreaPickerView.onAreaSelectedListener {
    @BindView(R.id.headPortraitSdv)
    SimpleDraweeView headPortraitSdv;
    @BindView(R.id.maleRb)
    RadioButton maleRb;
    @BindView(R.id.femaleRb)
    RadioButton femaleRb;
    @BindView(R.id.secretRb)
    RadioButton secretRb;
    @BindView(R.id.sexRg)
    RadioGroup sexRg;
    @BindView(R.id.nicknameRl)
    RelativeLayout nicknameRl;
    @BindView(R.id.birthdayRl)
    RelativeLayout birthdayRl;
    @BindView(R.id.areaRl)
    RelativeLayout areaRl;
    @BindView(R.id.mobileRl)
    RelativeLayout mobileRl;
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.birthdayTv)
    TextView birthdayTv;
    @BindView(R.id.areaTv)
    TextView areaTv;
    @BindView(R.id.mobileTv)
    TextView mobileTv;
    @BindView(R.id.mDatePickerView)
    DatePickerView mDatePickerView;
    @BindView(R.id.areaView)
    AreaPickerView areaView;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.hobbyRl)
    RelativeLayout hobbyRl;
    @BindView(R.id.hobbyTv)
    TextView hobbyTv;
    @BindView(R.id.signatureRl)
    RelativeLayout signatureRl;
    @BindView(R.id.signatureTv)
    TextView signatureTv;

    /**
     * Working copies of the profile values that the save request sends; they start empty and
     * showUserInfo fills them from the server response.
     */
    private String nickname = "";
    private String job = "";
    private String birthday = "";
    private String areaId = "";
    private String portraitPath = "";
    /**
     * 1 for male, 0 for female, null when the sex is left unspecified; both showUserInfo and the
     * radio clicks keep to this mapping.
     */
    private Integer sex;
    /**
     * Stays null until myselfInfoHandler succeeds, so code that runs earlier must handle a missing
     * user.
     */
    private User user;
    private String signature = "";
    private String areaName = "";


    private boolean setJob = false;

    /**
     * Filled by jobHandler, which sorts the entries into levelOne and levelTwo by their level.
     */
    private List<Job> jobs = new ArrayList<>();
    private List<Job> levelOne = new ArrayList<>();
    private List<Job> levelTwo = new ArrayList<>();


    /**
     * Read from the cached application user rather than the server response, and only displayed.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // Request code 101 is the one setSignature starts; the edited signature comes back in the
        // "signature" extra.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (null != imageReturnIntent) {
                signature = imageReturnIntent.getStringExtra("signature");
                signatureTv.setText(signature);
            }
        }
        // Request code 102 is the one setUserHobby starts; the returned tags are joined with a
        // trailing space, e.g. [a, b] shows as "a b ".
        if (requestCode == 102 && resultCode == RESULT_OK) {
            LogUtil.debug("设置标签返回++++mytags=" + myTags.toString());
            if (null != imageReturnIntent) {
                myTags = imageReturnIntent.getStringArrayListExtra("myTags");
                LogUtil.debug("设置标签返回++++mytags");
                String tagsText = "";
                for (int i = 0; i < myTags.size(); i++) {
                    tagsText += myTags.get(i) + " ";
                }
                hobbyTv.setText(tagsText);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("基本资料");
        actionBar.setTitleTextColor(Color.GRAY);
        setPictureSize(true, 400, 400);

        setListeners();
        // The mobile number is taken once from the cached user and is not refreshed by the network
        // result.
        mobile = MyApplication.getInstance().getUser_2().getMobile();
        // When offline no request is made, so the views stay empty and user stays null until the
        // screen is reopened.
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            showLoadingDialog();
            SimpleHttp.User.myselfInfo(myselfInfoHandler);

        }
    }

    private void setListeners() {
        areaView.setAreaSelectedListener(this);
        mDatePickerView.setDateSelectedListener(this);
        // The mask covers the screen behind an open picker; tapping it closes whichever picker is
        // showing.
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaView.isShow()) {
                    areaView.dismiss();
                }

                if (mDatePickerView.isShow()) {
                    mDatePickerView.dismiss();
                }
            }
        });
        // Both pickers show the mask when they open and hide it when they close, so the mask is
        // visible exactly while a picker is up.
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
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles the profile fetch started in onCreate and, on success, fills the screen.
     */
    private AsyncHttpResponseHandler myselfInfoHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });

            User parsedUser = result.getData();

            // Without server data, fall back to the cached user but leave the views untouched.
            if (parsedUser == null) {
                UIHelper.showSelfToast(UserInfoActivity.this, "获取用户信息失败");
                // The cached user keeps setBirthday working, but the fields keep their empty
                // defaults, so saving would send blanks.
                user = MyApplication.getInstance().getUser_2();
            } else {
                user = parsedUser;
                LogUtil.debug("联网获取用户信息");
                LogUtil.debug(user.toString());

                showUserInfo();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoActivity.this, errorMsg);
            }
        }
    };

    private void showUserInfo() {
        // Null profile values become empty strings so the views and the save request never get the
        // text "null"; areaId is copied as is and may stay null.
        nickname = user.getUsername() == null ? "" : user.getUsername();
        areaName = user.getAreaName() == null ? "" : user.getAreaName();
        birthday = user.getBirthday() == null ? "" : user.getBirthday();
        signature = user.getSignature() == null ? "" : user.getSignature();
        areaId = user.getAreaId();
        // The portrait is replaced only when a non-empty URL exists; otherwise the layout's
        // default image stays.
        if (null != user.getHeadPortrait() && !user.getHeadPortrait().isEmpty()) {
            headPortraitSdv.setImageURI(Uri.parse(user.getHeadPortrait()));
        }
        nicknameTv.setText("" + nickname);
        birthdayTv.setText("" + birthday);
        areaTv.setText("" + areaName);
        signatureTv.setText("" + signature);

        // The sex text is compared with the male and female labels; anything else, null included,
        // counts as unspecified and clears sex.
        if (null != user.getSex() && "男".equals(user.getSex())) {
            sexRg.setBackgroundResource(R.drawable.sex_male);
            sex = 1;

        } else if (null != user.getSex() && "女".equals(user.getSex())) {
            sexRg.setBackgroundResource(R.drawable.sex_female);
            sex = 0;
        } else {
            sexRg.setBackgroundResource(R.drawable.sex_secret);
            sex = null;
        }
        // Builds the tag values with a separator after each, e.g. values A and B give "A、B、".
        String hobby = "";
        if (null != user.getHobbyLabel() && !user.getHobbyLabel().isEmpty()) {
            for (int i = 0; i < user.getHobbyLabel().size(); i++) {
                hobby += user.getHobbyLabel().get(i).getValue();
                hobby += "、";
            }
        }
        // Drop the trailing separator.
        String hobbyText = "";
        // Removes the last separator, so "A、B、" becomes "A、B"; a single tag "A" gives "A、" of
        // length 2 and becomes "A".
        if (!hobby.isEmpty() && hobby.length() >= 2) {
            hobbyText = hobby.substring(0, hobby.length() - 1);
        }
        hobbyTv.setText("" + hobbyText);
        mobileTv.setText(mobile);
    }

    /**
     * Loads job entries and splits them by level; entries whose level is neither 1 nor 2 are
     * dropped.
     */
    private AsyncHttpResponseHandler jobHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<Job> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<Job>>() {
            });
            if (!isFinishing()) {
                // The lists are cleared first so a repeated response does not append to earlier
                // entries.
                jobs.clear();
                levelOne.clear();
                levelTwo.clear();
                // The list reference is replaced; a null or empty result shows a toast and leaves
                // an empty list, so the loop below adds nothing.
                jobs = result.getData();
                if (null == jobs || jobs.isEmpty()) {
                    UIHelper.showSelfToast(UserInfoActivity.this, "获取职业信息失败");
                    jobs = new ArrayList<>();
                }
                LogUtil.debug("jobs=" + jobs.toString());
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
                if (setJob) {

                }
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoActivity.this, errorMsg);
            }
        }
    };

    @Override
    public void areaSelected(Area province, Area city, Area district) {
        // A null province ignores the selection and leaves areaId and the label unchanged.
        if (null != province) {
            // The district branch also reads the city name, so it expects city to be non-null
            // whenever district is.
            if (null != district) {
                areaId = district.getRowId();
                areaTv.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            } else if (null != city) {
                areaId = city.getRowId();
                areaTv.setText(province.getName() + "-" + city.getName());
            } else {
                areaId = province.getRowId();
                areaTv.setText(province.getName());
            }
        }
    }


    /**
     * Acts as a toggle: a second tap while the picker is open closes it instead of reopening it.
     */
    private void setBirthday() {
        if (mDatePickerView.isShow) {
            mDatePickerView.dismiss();
        } else {
            // The picker is seeded from the user's stored birthday, not from a date chosen earlier
            // on this screen.
            String birthday = user == null ? null : user.getBirthday();

            if (TextUtils.isEmpty(birthday)) {
                // Zeros are passed when there is no usable date to start from.
                mDatePickerView.initData(0, 0, 0);
            } else {

                LogUtil.debug("出生日期" + birthday);
                Date date = StringUtils.toDate(birthday);
                Calendar cal = Calendar.getInstance();

                if (null == date) {
                    mDatePickerView.initData(0, 0, 0);

                } else {
                    cal.setTime(date);
                    int year = cal.get(Calendar.YEAR);
                    // Calendar months are zero-based, so March reads as 2 and is shifted to 3
                    // before it reaches the picker.
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    LogUtil.debug("年月日" + year + month + day);
                    // Negative parts are clamped to 0, the same value used when there is no date.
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
    }

    @Override
    public void dateSelected(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            birthday = dateStr;
            if (null != birthdayTv) {
                birthdayTv.setText("" + birthday);
            }
        }
    }

    @Override
    protected void setImage(Bitmap bitmap, String picturePath) {
        super.setImage(bitmap, picturePath);
        portraitPath = picturePath;
        if (null != headPortraitSdv) {
            // picturePath is a local file path, so it needs the file scheme to form a URI the
            // image view can load.
            headPortraitSdv.setImageURI(Uri.parse("file://" + picturePath));
            LogUtil.debug("picturePath=" + picturePath);
            showLoadingDialog();
            SimpleHttp.User.editHeadPortrait(portraitPath, userHeadInfoHandler);
        }
    }

    private AsyncHttpResponseHandler userHeadInfoHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoActivity.this, "头像信息修改成功");
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoActivity.this, errorMsg);
        }
    };

    private void setNickname() {
        // The dialog opens prefilled with the current nickname and accepts at most 20 characters.
        EditTextDialog editTextDialog = new EditTextDialog(this, "", "");
        editTextDialog.setCancelable(true);
        editTextDialog.setArgs("请输入昵称", "", nickname);
        editTextDialog.setListener(new EditTextDialog.OnEdittListener() {
            @Override
            public void inputComplete(String content) {
                // The nickname is held in memory only until the save menu item sends it.
                nickname = content;
                nicknameTv.setText(content);
            }
        });
        editTextDialog.setMaxLength(20);
        editTextDialog.show();
    }

    private void setUserHobby() {
        Intent hobbyIntent = new Intent();
        hobbyIntent.setClass(UserInfoActivity.this, SetTagActivity.class);
        // Request code 102 is matched in onActivityResult to read the chosen tags.
        UserInfoActivity.this.startActivityForResult(hobbyIntent, 102);
    }

    private ArrayList<String> myTags = new ArrayList<>();

    private void setSignature() {
        Intent intent = new Intent(this, UserSignatureActivity.class);
        intent.putExtra("signature", signature);
        // The current signature is passed in so the editor starts from it; request code 101 is
        // matched in onActivityResult.
        startActivityForResult(intent, 101);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        // The shared one-item menu is retitled here as the save action.
        menu.findItem(R.id.oneItem).setTitle("保存");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.oneItem:
                // Sends the working copies as they stand; job stays empty unless set elsewhere,
                // the last three arguments are null, and hobby tags and the portrait are not part
                // of this request.
                SimpleHttp.User.editUserInfo(sex, nickname, areaId, birthday, job, signature, null, null, null, editUserInfoHandler);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private AsyncHttpResponseHandler editUserInfoHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            // The toast and finish are skipped if the activity is already closing.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoActivity.this, "修改用户信息成功");
                finish();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(UserInfoActivity.this, errorMsg);
        }
    };

    @Override
    @OnClick({R.id.headPortraitSdv, R.id.areaRl, R.id.maleRb, R.id.femaleRb, R.id.secretRb, R.id.nicknameRl, R.id.birthdayRl, R.id.mobileRl, R.id.hobbyRl,
            R.id.signatureRl})
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles this screen's own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.headPortraitSdv:
                makeDialogPicture(0);
                break;
            case R.id.areaRl:
                areaView.show();
                break;
            case R.id.maleRb:
                // Sex changes take effect only in memory and are sent when the user saves.
                sex = 1;
                sexRg.setBackgroundResource(R.drawable.sex_male);
                break;
            case R.id.femaleRb:
                sex = 0;
                sexRg.setBackgroundResource(R.drawable.sex_female);
                break;
            case R.id.secretRb:
                sex = null;
                sexRg.setBackgroundResource(R.drawable.sex_secret);
                break;
            case R.id.nicknameRl:
                setNickname();
                break;
            case R.id.birthdayRl:
                setBirthday();
                break;
            case R.id.mobileRl:
                // The mobile number is changed in a separate flow; mobileTv is not updated here
                // when that flow returns.
                intentToActivity(ValidateOldPhoneActivity.class);
                break;
            case R.id.hobbyRl:
                setUserHobby();
                break;
            case R.id.signatureRl:
                setSignature();
                break;
            default:
                break;
        }
    }
}
