/*
 * Checks that the QR card for a logged-in member shows a QR image that decodes, with ZXing, to
 * text which DES-decodes to a fixed prefix followed by the member's qrCodeId from the backend.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import backend.BackendServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.zenvitec.utils.DesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The QR card holds my encoded QR code id. */
@RunWith(RobolectricTestRunner.class)
public class QRCardActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        // Logs out after each test, because Member.login leaves the application signed in.
        MyApplication.getInstance().logout();
    }

    @Test
    public void cardEncodesMyQrCodeId() throws Exception {
        Member.login(server, "13800000015");
        QRCardActivity card = Robolectric.buildActivity(QRCardActivity.class).setup().get();
        // The card's ImageView must hold a BitmapDrawable, or the cast fails before any decoding.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrCodeIv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // The pixels are copied row by row, using the width as the stride, into the ARGB array
        // that RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        String key = "com.telmetor.join_active:";
        // The same string is both the DES key and the expected prefix of the decrypted text.
        assertEquals(key + server.store().userByMobile("13800000015").qrCodeId, DesUtil.decode(key, text));
    }
}
