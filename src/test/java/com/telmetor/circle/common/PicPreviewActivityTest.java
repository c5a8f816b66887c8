/*
 * Posts a dynamic with two pictures, taps the first one in the dynamic list, and checks the
 * preview screen. The preview must open on picture 1 of 2, and saving must write a file whose
 * bytes equal the first picture. The saved path is taken from the toast text after its fixed
 * prefix.
 */
package com.telmetor.circle.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import com.telmetor.circle.Views;
import com.telmetor.circle.dynamic.DynamicListActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A dynamic's picture opens full screen at that picture, and the shown picture can be saved. */
@RunWith(RobolectricTestRunner.class)
public class PicPreviewActivityTest {
    private BackendServer server;
    private Account me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Account.app(server, "13800000043");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Writes a 40 by 30 bitmap filled with one color as a PNG in the cache dir, so the two uploads
     * differ and a saved file can be matched byte for byte.
     */
    private static File png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void tappedPictureIsShownFirstAndSaves() throws Exception {
        File red = png("red.png", Color.RED);
        me.postPictures("dynamic/doDynamic", "两张", red, png("blue.png", Color.BLUE));
        DynamicListActivity dynamics = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        ListView list = dynamics.findViewById(R.id.listview);
        // The new dynamic is the only row.
        AppRun.waitFor(() -> list.getChildCount() == 1);
        // The tapped view is the one that the 1/2 check below expects to be the first picture.
        list.getChildAt(0).findViewById(R.id.twoOnePicSdv).performClick();
        Intent open = AppRun.nextStarted();
        assertEquals(PicPreviewActivity.class.getName(), open.getComponent().getClassName());

        // Set before the preview is built, so saving finds external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class, open).setup().get();
        assertNotNull(Views.text(preview.getWindow().getDecorView(), "1/2"));
        Views.text(preview.getWindow().getDecorView(), "保存").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast text ends with the saved path, so stripping the prefix by its length leaves
        // the path.
        File saved = new File(toast.substring("图片已保存在".length()));
        // Waits until the file reaches the original's size, since the write may not be finished
        // when the toast appears.
        AppRun.waitFor(() -> saved.length() == red.length());
        // Equal bytes show that the red picture, the one tapped, was saved rather than the blue
        // one.
        assertArrayEquals(Files.readAllBytes(red.toPath()), Files.readAllBytes(saved.toPath()));
    }
}
