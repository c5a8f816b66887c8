/*
 * Shows the signed-in user's QR business card. The name, portrait, area and sex come from the user
 * held by UserManager, and the QR image is built from an encoded form of the user id. onCreate
 * fills in the name, QR image and portrait. When the device is online, it then fetches fresh user
 * info, stores it through UserManager and calls initData again. initData reads only the stored
 * user, so rerunning it after the refresh redraws the area and sex views.
 */
package com.zenvitec.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.manager.ImageManager;
import com.zenvitec.manager.UserManager;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.ui.widget.CircleImageView;
import com.zenvitec.utils.DesUtil;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.QrCodeUtils;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

public class QRCardActivity extends BaseActivity {

    CircleImageView portraitCiv;
    TextView userNameTv;
    TextView areaTv;
    ImageView qrCodeIv;
    ImageView sexIv;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("二维码名片");
        userNameTv.setText(UserManager.getInstance().getUser().username);
        //生成二维码
        try {
            // The payload is this prefix followed by the userId. DesUtil.encode also gets the
            // prefix as its first argument, and the encoded text, not the raw id, becomes the QR
            // content.
            String join_active = "com.example.join_active:";
            String write_Info = join_active + UserManager.getInstance().getUser().userId;
            String encodeID = DesUtil.encode(join_active, write_Info);
            bitmap = QrCodeUtils.Create2DCode(encodeID);
            qrCodeIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("生成二维码异常" + e);
            UIHelper.showSelfToast(this, "生成二维码名片失败，请退出程序重试");
        }

        ImageManager.getInstance().displayImage(UserManager.getInstance().getUser().compressHeadPortrait, portraitCiv, ImageManager.ImageType.PortraitSmall);

        if (Utils.hasInternet(this)) {
            HttpManager.UserApi.getUserInfo(this, new RequestCallback() {
                @Override
                public void requestSuccess(String resultString) {
                    Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
                    });

                    // The finishing check comes after parsing but before any view or stored user
                    // is touched.
                    if (isFinishing()) {
                        return;
                    }
                    if (result == null) {
                        // A null parse is passed to requestFailure, whose body is empty. Failures
                        // of this refresh therefore show nothing, and the values already on screen
                        // stay.
                        requestFailure("101", "");
                        return;
                    }
                    if (!result.OK()) {
                        UIHelper.showSelfToast(QRCardActivity.this, result.errorMsg);
                        return;
                    }
                    User user = result.getData();
                    // Only a non-null user replaces the stored login info; initData then redraws
                    // area and sex from it.
                    if (user != null) {
                        UserManager.getInstance().updateLoginInfo(user);
                        initData();
                    }
                }

                @Override
                public void requestFailure(String errorCode, String data) {
                }
            });

        } else {
            UIHelper.showSelfToast(this, R.string.connect_error);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        portraitCiv = (CircleImageView) findViewById(R.id.portraitCiv);
        userNameTv = (TextView) findViewById(R.id.userNameTv);
        areaTv = (TextView) findViewById(R.id.areaTv);
        qrCodeIv = (ImageView) findViewById(R.id.qrCodeIv);
        sexIv = (ImageView) findViewById(R.id.sexIv);
    }

    @Override
    protected void initData() {
        // The area is shown only when areaName is non-empty; otherwise its view is set to GONE and
        // takes no space in the layout.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUser().areaName)) {
            areaTv.setText(UserManager.getInstance().getUser().areaName);
            areaTv.setVisibility(View.VISIBLE);
        } else {
            areaTv.setVisibility(View.GONE);
        }

        // A sex value of "1" shows the male icon and any other non-empty value shows the female
        // icon. An empty or null value hides the icon.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUser().sex)) {
            sexIv.setVisibility(View.VISIBLE);
            if ("1".equals(UserManager.getInstance().getUser().sex)) {
                sexIv.setImageResource(R.drawable.male);
            } else {
                sexIv.setImageResource(R.drawable.female);
            }
        } else {
            sexIv.setVisibility(View.GONE);
        }
    }
}
