/*
 * Shows the logged-in user's profile, lets the user edit it, and sends the edits to the server. On
 * create it either fills the form from the cached login info when offline, or fetches the profile
 * through infoHandler. A successful fetch clears the pending edits (mSex, mArea, portraitPath),
 * keeps the fetched User as originUser, refreshes the cached login info and fills the fields
 * through initData. save builds a partial User from the fields and posts it; saveHandler then
 * fetches again, which resets the baseline. The back key and the home button both go through
 * showSaveNotice, which compares the form against originUser before closing.
 */
package com.zenvitec.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Area;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.manager.ImageManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.ui.common.BigImageActivity;
import com.zenvitec.ui.widget.CircleImageView;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.nio.charset.Charset;

public class UserInfoActivity extends BaseActivity {

    /**
     * Result of the last comparison done by showSaveNotice; a successful fetch resets it to false.
     */
    private boolean isChange = false;

    /**
     * Profile currently shown; it comes from the cached login info when offline or from the
     * server, and is the same object as originUser after a fetch.
     */
    private User user;
    /**
     * Baseline for change detection; stays null until a server fetch succeeds, so offline edits
     * are never seen as changes.
     */
    private User originUser;

    CircleImageView acUserInfoPortraitCiv;
    TextView acUserInfoNameTv;
    EditText acUserInfoNickEt;
    EditText acUserInfoBirthdayEt;
    RadioGroup acUserInfoSexRg;
    RadioButton acUserInfoSexManRb;
    RadioButton acUserInfoSexWomenRb;
    EditText acUserInfoMobileEt;
    EditText acUserInfoAreaEt;
    EditText acUserInfoSignatureEt;
    LinearLayout qrCodeLl;

    /**
     * Pending area choice, or null when none was made; save sends its row id as areaId and accepts
     * it only at level "4".
     */
    public Area mArea;
    /**
     * Pending sex as "1" or "0", set by the radio listener; null means unchanged and is left out
     * of the update.
     */
    public String mSex;
    public static int REQUST_CODE_CHANGE= 100;

    static final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Local path of a newly picked portrait; null or empty means none was picked, and any
     * non-empty value counts as a change.
     */
    private String portraitPath;

    private View view_mask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPictureSize(true, 400, 400);
        setActionBarTitle(R.string.actionbar_title_user_info);
        // Offline, cached login info fills the form directly, but originUser stays null, so back
        // exits without asking.
        if (!Utils.hasInternet(this)) {
            user = UserManager.getInstance().getLoginInfo();
            UIHelper.showSelfToast(this, R.string.connect_error);
            initData();
        } else {
            showLoadingDialog();
            HttpManager.UserApi.getUserInfo(this, infoHandler);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        acUserInfoPortraitCiv = (CircleImageView) findViewById(R.id.acUserInfoPortraitCiv);
        acUserInfoNameTv = (TextView) findViewById(R.id.acUserInfoNameTv);
        qrCodeLl = (LinearLayout) findViewById(R.id.qrCodeLl);
        acUserInfoBirthdayEt = (EditText) findViewById(R.id.acUserInfoBirthdayEt);
        acUserInfoAreaEt = (EditText) findViewById(R.id.acUserInfoAreaEt);
        acUserInfoSignatureEt = (EditText) findViewById(R.id.acUserInfoSignatureEt);
        acUserInfoMobileEt = (EditText) findViewById(R.id.acUserInfoMobileEt);
        acUserInfoNickEt = (EditText) findViewById(R.id.acUserInfoNickEt);
        acUserInfoSexRg = (RadioGroup) findViewById(R.id.acUserInfoSexRg);
        acUserInfoSexManRb = (RadioButton) findViewById(R.id.acUserInfoSexManRb);
        acUserInfoSexWomenRb = (RadioButton) findViewById(R.id.acUserInfoSexWomenRb);

        findViewById(R.id.qrCodeLl).setOnClickListener(this);
        findViewById(R.id.acUserInfoModifyPwdBtn).setOnClickListener(this);
        findViewById(R.id.acUserInfoModifyMobileBtn).setOnClickListener(this);
        findViewById(R.id.acUserInfoPortraitCiv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // initData also runs from the fetch callback, which can arrive after the activity has
        // started finishing.
        if(!isFinishing()) {
            final String areaId = user.areaId;
            acUserInfoNameTv.setText(user.username);
            acUserInfoNickEt.setText(user.nickname);
            // The listener is attached before the button is checked from user.sex, so checking it
            // programmatically also writes the same code into mSex; because that value equals
            // originUser.sex, it does not count as a change.
            acUserInfoSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    if (checkedId == R.id.acUserInfoSexManRb) {
                        mSex = "1";
                    } else if (checkedId == R.id.acUserInfoSexWomenRb) {
                        mSex = "0";
                    }
                }
            });
            if ("1".equals(user.sex)) {
                acUserInfoSexManRb.setChecked(true);
            } else if ("0".equals(user.sex)) {
                acUserInfoSexWomenRb.setChecked(true);
            }
            acUserInfoBirthdayEt.setText(user.birthday);
            acUserInfoMobileEt.setText(user.mobile);
            acUserInfoAreaEt.setText(user.areaName);
            acUserInfoSignatureEt.setText(user.signature);
            ImageManager.getInstance().displayImage(user.compressHeadPortrait, acUserInfoPortraitCiv);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only a successful return from the mobile-change screen triggers a new fetch, so the new
     * number is shown and becomes the baseline.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUST_CODE_CHANGE) {
                LogUtil.debug("信息已变更");
                HttpManager.UserApi.getUserInfo(this, infoHandler);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One menu item is inflated and retitled; onOptionsItemSelected maps it to save.
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        menu.findItem(R.id.oneItem).setTitle("保存资料");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.oneItem) {
            save();
        } else if(item.getItemId() == android.R.id.home){
            showSaveNotice();
        }
        return true;
    }

    /**
     * Returns true as soon as any field differs from originUser. A text field matches when both
     * sides are empty or the trimmed text equals the stored value. Sex and area match when no new
     * choice exists or the choice equals the stored value. Any picked portrait counts as a change.
     */
    private boolean isChange() {
        boolean change;
        if(originUser == null) {
            change = false;
        } else {
            String nick = acUserInfoNickEt.getText().toString().trim();
            String birthday = acUserInfoBirthdayEt.getText().toString().trim();
            String signature = acUserInfoSignatureEt.getText().toString().trim();
            LogUtil.debug("原始资料="+originUser);
            LogUtil.debug("修改后的资料nick="+nick+"birthday="+birthday+"signature="+signature+"mSex="+mSex+"mArea="+(mArea!=null? mArea.getRowId() : ""));
            // Example: originUser.nickname is null and the field is empty, so it matches; the
            // field reads "Tom" against "Tom", so it matches; mSex is "0" against sex "1", so the
            // result is a change.
            if((TextUtils.isEmpty(nick) && TextUtils.isEmpty(originUser.nickname) || nick.equals(originUser.nickname))
                    && (TextUtils.isEmpty(signature) && TextUtils.isEmpty(originUser.signature) || signature.equals(originUser.signature))
                    && (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(originUser.birthday) || birthday.equals(originUser.birthday))
                    && (TextUtils.isEmpty(mSex) || !TextUtils.isEmpty(mSex) && mSex.equals(originUser.sex))
                    && (mArea == null || (mArea != null && mArea.getRowId().equals(originUser.areaId))) && TextUtils.isEmpty(portraitPath)) {
                change = false;
            } else {
                change = true;
            }
        }
        return change;
    }

    /**
     * Runs the same comparison as isChange() and stores the result in the field, then either
     * closes at once or asks first.
     */
    private void showSaveNotice() {
        if(originUser == null) {
            isChange = false;
        } else {
            String nick = acUserInfoNickEt.getText().toString().trim();
            String birthday = acUserInfoBirthdayEt.getText().toString().trim();
            String signature = acUserInfoSignatureEt.getText().toString().trim();
            LogUtil.debug("原始资料="+originUser);
            LogUtil.debug("修改后的资料nick="+nick+"birthday="+birthday+"signature="+signature+"mSex="+mSex+"mArea="+(mArea!=null? mArea.getRowId() : ""));
            if((TextUtils.isEmpty(nick) && TextUtils.isEmpty(originUser.nickname) || nick.equals(originUser.nickname))
                    && (TextUtils.isEmpty(signature) && TextUtils.isEmpty(originUser.signature) || signature.equals(originUser.signature))
                    && (TextUtils.isEmpty(birthday) && TextUtils.isEmpty(originUser.birthday) || birthday.equals(originUser.birthday))
                    && (TextUtils.isEmpty(mSex) || !TextUtils.isEmpty(mSex) && mSex.equals(originUser.sex))
                    && (mArea == null || (mArea != null && mArea.getRowId().equals(originUser.areaId))) && TextUtils.isEmpty(portraitPath)) {
                isChange = false;
            } else {
                isChange = true;
            }
        }

        if (isChange) {
            // Only the supplied click listener closes the activity; the other action has no
            // listener, so it leaves the screen open with its edits.
            UIHelper.showAlertDialog(this, "温馨提示", "是否放弃对资料的修改?", "放弃", "继续编辑", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Drops the picked picture and shows the server thumbnail again, or the default portrait
     * drawable when the user has none.
     */
    @Override
    protected void deleteImage() {
        super.deleteImage();
        portraitPath = "";
        if (acUserInfoPortraitCiv != null) {
            if (user != null && !TextUtils.isEmpty(user.compressHeadPortrait)) {
                ImageManager.getInstance().displayImage(user.compressHeadPortrait, acUserInfoPortraitCiv);
            } else {
                acUserInfoPortraitCiv.setImageResource(R.drawable.portrait);
            }
        }
    }

    /**
     * With no local pick it opens the full-size server portrait (headPortrait, not the compressed
     * one), or nothing if there is none. A local pick is passed as a file URI string under the
     * same "imageUrl" key.
     */
    @Override
    protected void showBigImage() {
        super.showBigImage();
        if (TextUtils.isEmpty(portraitPath)) {
            if (user != null && !TextUtils.isEmpty(user.headPortrait)) {
                Bundle bundle = new Bundle();
                bundle.putString("imageUrl", user.headPortrait);
                bundle.putBoolean("isPortrait", true);
                Intent it = new Intent(this, BigImageActivity.class);
                it.putExtras(bundle);
                startActivity(it);
            }
        } else {
            File file = new File(portraitPath);
            Uri uri = Uri.fromFile(file);
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", uri.toString());
            bundle.putBoolean("isPortrait", true);
            Intent it = new Intent(this, BigImageActivity.class);
            it.putExtras(bundle);
            startActivity(it);
        }
    }

    /**
     * Saving the path makes the change check report a change and makes save send it as
     * headPortrait.
     */
    @Override
    protected void setImage(Bitmap bitmap, String picturePath) {
        super.setImage(bitmap, picturePath);
        this.portraitPath = picturePath;
        if (acUserInfoPortraitCiv != null) {
            acUserInfoPortraitCiv.setImageBitmap(bitmap);
        }
    }

    /**
     * Example: an area chosen at level "3" only shows a toast and sends nothing. With no area
     * chosen, or one at level "4", the request goes out.
     */
    private void save() {
        if (mArea != null && !"4".equals(mArea.getLevel())) {
            UIHelper.showSelfToast(this, "请选择完整的地区");
        } else {
            User updateUser = new User();
            String nick = acUserInfoNickEt.getText().toString().trim();
            String birthday = acUserInfoBirthdayEt.getText().toString().trim();
            String mobile = acUserInfoMobileEt.getText().toString().trim();
            String signature = acUserInfoSignatureEt.getText().toString().trim();

            // Nickname, mobile, signature and birthday are always sent, even when empty. Sex,
            // areaId and headPortrait are set only when a new value exists, otherwise they stay
            // unset in updateUser.
            updateUser.nickname = nick;
            if (!TextUtils.isEmpty(mSex)) {
                updateUser.sex = mSex;
            }
            updateUser.mobile = mobile;
            if (mArea != null) {
                updateUser.areaId = mArea.getRowId();
            }
            updateUser.signature = signature;
            updateUser.birthday = birthday;
            if (!TextUtils.isEmpty(portraitPath)) {
                updateUser.headPortrait = portraitPath;
            }
            showLoadingDialog();
            HttpManager.UserApi.editUserInfo(this, updateUser, saveHandler);
        }
    }

    /**
     * Handles every profile fetch: the one from onCreate, the one after a mobile change and the
     * one after a save.
     */
    private AsyncHttpResponseHandler infoHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            // The body is decoded as UTF-8 before JSON parsing; a body that cannot be parsed into
            // a Result is handled like a network failure.
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<User> result = FastJsonUtil
                    .parseObject(resultString, new TypeReference<Result<User>>() {
                    });
            if(isFinishing()) {
                LogUtil.debug("已经finish===");
            } else {
                if (result == null) {
                    onFailure(statusCode, headers, responseBody, null);
                } else {
                    if (!result.OK()) {
                        UIHelper.showSelfToast(UserInfoActivity.this, result.errorMsg);
                    } else {
                        // Pending edits are cleared before initData so the new data becomes a
                        // fresh, unchanged baseline; when the server returns OK with no data, the
                        // form is left as it was.
                        user = result.getData();
                        isChange = false;
                        mArea = null;
                        mSex = null;
                        portraitPath = null;
                        originUser = user;
                        if (user != null) {
                            UserManager.getInstance().updateLoginInfo(user);
                            initData();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if(!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoActivity.this, R.string.net_error);
            }
        }
    };

    /**
     * A successful save does not change originUser itself; the fetch it starts through infoHandler
     * does.
     */
    private AsyncHttpResponseHandler saveHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            Result<Object> result = FastJsonUtil
                    .parseObject(resultString, new TypeReference<Result<Object>>() {
                    });
            if(!isFinishing()) {
                if (result == null) {
                    onFailure(statusCode, headers, responseBody, null);
                } else {
                    if (!result.OK()) {
                        UIHelper.showSelfToast(UserInfoActivity.this, result.errorMsg);
                    } else {
                        UIHelper.showSelfToast(UserInfoActivity.this, R.string.activity_user_info_modify_success);
                        // The loading dialog was already hidden above, so this fetch runs without
                        // one.
                        HttpManager.UserApi.getUserInfo(UserInfoActivity.this, infoHandler);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if(!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(UserInfoActivity.this, R.string.net_error);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the only way out by back is through showSaveNotice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveNotice();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * Opens the system details screen for this app, built from the "package:" scheme and the
     * package name.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    /**
     * The base class sees the click first; the ids below add this screen's own actions.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.acUserInfoModifyPwdBtn) {
            intentToActivity(PasswordModifyActivity.class);
        } else if (v.getId() == R.id.acUserInfoBirthdayEt || v.getId() == R.id.acUserInfoAreaEt) {
            // birthday and area fields need no handling here
        } else if (v.getId() == R.id.acUserInfoModifyMobileBtn) {
            // The current mobile number is passed on, and the result is matched in
            // onActivityResult by REQUST_CODE_CHANGE.
            if(user != null) {
                Bundle data = new Bundle();
                data.putString("mobile", user.mobile);
                intentForResult(OldMobileActivity.class, data, REQUST_CODE_CHANGE);
            }
        } else if (v.getId() == R.id.acUserInfoPortraitCiv) {
            // The picture dialog mode depends on state: 2 when a local picture is picked, 3 when
            // only a server thumbnail exists, 0 when there is neither.
            if (TextUtils.isEmpty(portraitPath)) {
                if (user != null && !TextUtils.isEmpty(user.compressHeadPortrait)) {
                    makeDialogPicture(3);
                } else {
                    makeDialogPicture(0);
                }
            } else {
                makeDialogPicture(2);
            }
        } else if(v.getId() == R.id.qrCodeLl){
            intentToActivity(QRCardActivity.class);
        }
    }

    private static final int REQUEST_CODE = 404;
}
