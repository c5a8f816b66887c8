/*
 * Shows the current user's QR business card. The user's qrCodeId from MyApplication, prefixed with
 * a fixed tag, is passed to DesUtil.encode together with that tag, and the encoded text is drawn
 * as a QR bitmap. Any exception along the way, including a missing user, is logged and reported
 * with a toast, and the image view is then left empty.
 */
package com.telmetor.circle.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.zenvitec.utils.DesUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.QrCodeUtils;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;

public class QRCardActivity extends CircleActivity {
    @BindView(R.id.qrCodeIv)
    ImageView qrCodeIv;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("二维码名片");

        try {
            bitmap = QrCodeUtils.Create2DCode(DesUtil.encode("com.telmetor.join_active:",
                    "com.telmetor.join_active:" + MyApplication.getInstance().getUser_2().qrCodeId));
            qrCodeIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug("生成二维码异常" + e);
            UIHelper.showSelfToast(this,"生成二维码名片失败，请退出程序重试");
        }
    }
}
