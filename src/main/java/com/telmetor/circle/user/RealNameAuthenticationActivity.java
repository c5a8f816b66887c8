/*
 * Runs the real-name verification form: the user enters a name, picks a sex from a one-column
 * picker, types an ID number and chooses a front and a back ID-card photo, then submits everything
 * through SimpleHttp.User.realNameAuthentication. The shared field clickType links the steps: it
 * is set before makeDialogPicture opens the picture dialog, and the overridden setImage reads it
 * to decide which photo slot the returned path fills. submit checks each input in a fixed order
 * and stops at the first gap. While the picker is showing, a mask view covers the screen, and
 * tapping the mask closes the picker.
 */
package com.telmetor.circle.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.bean.RealNameAuth;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.widget.CommonPickerView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：实名认证
 */
public class RealNameAuthenticationActivity extends CircleActivity implements OnePickerView.OnSelectedListener {

    @BindView(R.id.realNameEt)
    EditText realNameEt;
    @BindView(R.id.realSexEt)
    EditText realSexEt;
    @BindView(R.id.cardPositiveSdv)
    SimpleDraweeView cardPositiveSdv;
    @BindView(R.id.cardBackSdv)
    SimpleDraweeView cardBackSdv;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    @BindView(R.id.view_mask)
    View viewMask;
    @BindView(R.id.onePickerView)
    OnePickerView onePickerView;
    @BindView(R.id.auditContentTv)
    TextView auditContentTv;
    @BindView(R.id.auditLl)
    LinearLayout auditLl;
    @BindView(R.id.sexRl)
    RelativeLayout sexRl;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.addPositiveIv)
    ImageView addPositiveIv;
    @BindView(R.id.addPositiveTv)
    TextView addPositiveTv;
    @BindView(R.id.addBackIv)
    ImageView addBackIv;
    @BindView(R.id.addBackTv)
    TextView addBackTv;

    /**
     * Refilled by setSex with two labels; onSelected indexes into it, so positions must come from
     * the data setSex passed to the picker.
     */
    private List<String> sexData = new ArrayList<>();

    private String realName = "";
    private String IdNum = "";
    private String cardPositive = "";
    private String cardBack = "";
    private RealNameAuth realNameAuth;
    /**
     * Holds TYPE_POSITIVE or TYPE_BACK and must be set before the picture dialog opens; its
     * initial 0 matches neither case, so setImage stores nothing while it is 0.
     */
    private int clickType;

    /**
     * On success it hides the loading dialog, shows a toast and closes the form, but only if the
     * activity is not already finishing; on failure it shows the message the server returned.
     */
    private AsyncHttpResponseHandler authenticationHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            if (!RealNameAuthenticationActivity.this.isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(RealNameAuthenticationActivity.this,"提交实名认证信息成功");
                finish();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(RealNameAuthenticationActivity.this, errorMsg);
        }
    };
    /**
     * Stays null until the picker reports a choice, and submit refuses to send while it is null;
     * otherwise it is 1 for the first label and 0 for any other.
     */
    private Integer sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("实名认证");
        onePickerView.setOnSelectedListener(this);
        // The mask is visible only while the picker is showing (see the status listener below), so
        // a tap outside the picker closes it.
        viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onePickerView.isShow()) {
                    onePickerView.dismiss();
                }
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

    private static final int TYPE_POSITIVE = 1;
    private static final int TYPE_BACK = 2;

    @Override
    protected void setImage(Bitmap bitmap, String picturePath) {
        super.setImage(bitmap, picturePath);
        if (TextUtils.isEmpty(picturePath)) {
            UIHelper.showSelfToast(RealNameAuthenticationActivity.this, "选取图片返回失败，请重新选取");
        } else {
            switch (clickType) {
                case TYPE_POSITIVE:
                    cardPositive = picturePath;
                    if (cardPositiveSdv != null) {
                        cardPositiveSdv.setImageURI(Uri.parse("file://" + picturePath));
                        LogUtil.debug("picturePath=" + picturePath);
                        addPositiveIv.setVisibility(View.GONE);
                        addPositiveTv.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_BACK:
                    cardBack = picturePath;
                    if (cardBackSdv != null) {
                        cardBackSdv.setImageURI(Uri.parse("file://" + picturePath));
                        LogUtil.debug("picturePath=" + picturePath);
                        addBackIv.setVisibility(View.GONE);
                        addBackTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * The checks run in order: network, name, sex, ID number, ID format, front photo, back photo.
     * The first one that fails shows a toast and returns. A missing photo also sets clickType and
     * reopens the picture dialog for that slot.
     */
    private void submit() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(RealNameAuthenticationActivity.this, R.string.connect_error);
        } else {
            // The text is trimmed, so input made only of spaces counts as empty.
            realName = realNameEt.getText().toString().trim();
            if (realName == null || TextUtils.isEmpty(realName)) {
                UIHelper.showSelfToast(this, "请输入您的真实姓名");
                return;
            }
            if (sex == null) {
                UIHelper.showSelfToast(this, "请设置性别");
                return;
            }
            IdNum = idCardEt.getText().toString().trim();
            if (IdNum == null || TextUtils.isEmpty(IdNum)) {
                UIHelper.showSelfToast(this, "请输入身份证号");
                return;
            }
            // isIdentityCard returns a message instead of a boolean: an empty string means the
            // number passed, and any other text is shown to the user as the reason for rejecting
            // it.
            if (!"".equals(StringUtils.isIdentityCard(IdNum)) && !StringUtils.isIdentityCard(IdNum).isEmpty()) {
                UIHelper.showSelfToast(this, StringUtils.isIdentityCard(IdNum));
                return;
            }
            if (cardPositive == null || TextUtils.isEmpty(cardPositive)) {
                UIHelper.showSelfToast(RealNameAuthenticationActivity.this, "请正确设置身份证的正面照片");
                clickType = TYPE_POSITIVE;
                makeDialogPicture(0);
                return;
            }
            if (cardBack == null || TextUtils.isEmpty(cardBack)) {
                UIHelper.showSelfToast(this, "请正确设置身份证的反面照片");
                clickType = TYPE_BACK;
                makeDialogPicture(0);
                return;
            }
            // The loading dialog opened here is closed by both callbacks of authenticationHandler.
            showLoadingDialog();
            SimpleHttp.User.realNameAuthentication(realName, sex, IdNum, cardPositive, cardBack, authenticationHandler);
        }
    }

    private void setSex() {
        // Clearing first keeps the list at exactly two entries however many times the picker is
        // opened.
        sexData.clear();
        sexData.add("男");
        sexData.add("女");
        // Index 0 is preselected each time, whatever was chosen before.
        onePickerView.initData(sexData, 0);
        onePickerView.show();
    }

    @Override
    public void onSelected(int position, int type) {
        // Only a default branch exists, so every picker type is handled as a sex choice.
        switch (type) {
            default:
                realSexEt.setText(sexData.get(position));
                // Example: position 0 gives the first label and sex = 1; position 1 gives sex = 0.
                sex = "男".equals(sexData.get(position)) ? 1 : 0;
                break;
        }
    }

    /**
     * Both the sex field and its row open the picker. Each photo view sets clickType before
     * opening the picture dialog, which is what routes the picked image to the right slot in
     * setImage.
     */
    @OnClick({R.id.realSexEt, R.id.nextBtn,R.id.sexRl, R.id.cardPositiveSdv, R.id.cardBackSdv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.realSexEt:
            case R.id.sexRl:
                LogUtil.debug("点击了设置性别");
                setSex();
                break;
            case R.id.nextBtn:
                submit();
                break;
            case R.id.cardPositiveSdv:
                clickType = TYPE_POSITIVE;
                makeDialogPicture(0);
                break;
            case R.id.cardBackSdv:
                clickType = TYPE_BACK;
                makeDialogPicture(0);
                break;
        }
    }
}
