/*
 * Exercises the publish screen end to end: an empty post is refused, text and pictures chosen
 * through the gallery picker are uploaded, and the stored dynamic is then read from the backend.
 * picture() writes real PNG files into the public Pictures folder so the picker has something to
 * list, and pick() runs one round of the picker from the grid's last cell. The grid holds the
 * chosen pictures plus one trailing cell that opens the picker, so its count is always one more
 * than the pictures attached: one picture gives 2, three give 4. Backend checks use the account's
 * own post() calls after the screen is finishing.
 */
package com.telmetor.circle.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import backend.BackendServer;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Account;
import com.telmetor.circle.common.PicPreviewActivity;
import com.telmetor.circle.Views;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publish a dynamic with text and a picture picked from the device's Pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActivityTest {
    private BackendServer server;
    private Account me;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        me = Account.app(server, "13800000039");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /** Saves a large picture into the device's Pictures folder, as a camera would. */
    static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The mkdirs result is not checked, because the folder already exists after the first call
        // in a test.
        dir.mkdirs();
        File file = new File(dir, name);
        // At 1600 by 1200 the file is large enough that the last check of
        // textAndPicturePostTheDynamic can require the uploaded copy to be smaller than it.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 60, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void textAndPicturePostTheDynamic() throws Exception {
        File photo = picture("beach.png");
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        // Publishing with no text and no picture must only show this toast and leave the screen
        // open.
        shadowOf(publish).clickMenuItem(R.id.oneItem);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请随便说点什么吧，图片也可以啊", ShadowToast.getTextOfLatestToast());

        // contentEt is searched for its EditText, so the text goes into the field whether
        // contentEt is that field itself or a view that contains it.
        Views.find(publish.contentEt, android.widget.EditText.class).setText("海边走走");
        GridView grid = publish.findViewById(R.id.gridView);
        // With no picture attached, position 0 is the add cell, so this tap opens the picker.
        grid.performItemClick(null, 0, 0);
        Intent pick = AppRun.nextStarted();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the captured intent; tapping its first grid item selects the
        // first picture and "完成" confirms it, after which the publish grid counts 2 without any
        // activity result being handed back.
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        Views.find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        Views.text(picker.getWindow().getDecorView(), "完成").performClick();
        assertEquals(2, grid.getAdapter().getCount());

        shadowOf(publish).clickMenuItem(R.id.oneItem);
        // The screen finishes only after the upload, so the backend can be queried once
        // isFinishing turns true.
        AppRun.waitFor(publish::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发布动态成功", ShadowToast.getTextOfLatestToast());
        JSONObject mine = (JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1");
        JSONArray list = mine.getJSONArray("dynamicList");
        assertEquals(1, list.size());
        assertEquals("海边走走", list.getJSONObject(0).getString("content"));
        // The stored image is downloaded from its URL with java.net.http; a non-empty body smaller
        // than the file on disk shows that a processed copy was sent rather than the original.
        String url = list.getJSONObject(0).getJSONArray("imageList").getJSONObject(0).getString("sourceImagePath");
        byte[] sent = java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
                java.net.URI.create(url)).build(), java.net.http.HttpResponse.BodyHandlers.ofByteArray()).body();
        assertTrue(sent.length > 0 && sent.length < photo.length());
    }

    /**
     * Taps the last grid cell (the add cell), checks the label of the done button, selects each
     * given row, passing it as both position and id, and confirms. The label shows the selection
     * over the room still left out of nine: "完成(0/9)" with no pictures attached, and "完成(0/7)"
     * once two are attached.
     */
    private static void pick(DynamicPublishActivity publish, GridView grid, String expectDone, int... rows) throws Exception {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, AppRun.nextStarted()).setup().get();
        assertEquals(expectDone, Views.text(picker.getWindow().getDecorView(), "完成").getText().toString());
        for (int row : rows) {
            Views.find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, row, row);
        }
        Views.text(picker.getWindow().getDecorView(), "完成").performClick();
    }

    @Test
    public void picturesCountAgainstNineAndADroppedOneIsNotSent() throws Exception {
        picture("a.png");
        picture("b.png");
        picture("c.png");
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        GridView grid = publish.findViewById(R.id.gridView);
        // a and b are attached in the first round and c in the second, so the grid holds 3
        // pictures plus the add cell, which makes 4.
        pick(publish, grid, "完成(0/9)", 0, 1);
        pick(publish, grid, "完成(0/7)", 2);
        assertEquals(4, grid.getAdapter().getCount());

        // Position 1 is the second picture, so the preview shows "2/3"; deleting it there and
        // handing the preview's result back to the publish screen leaves 2 pictures plus the add
        // cell.
        grid.performItemClick(null, 1, 1);
        Intent open = AppRun.nextStarted();
        assertEquals(PicPreviewActivity.class.getName(), open.getComponent().getClassName());
        PicPreviewActivity preview = Robolectric.buildActivity(PicPreviewActivity.class, open).setup().get();
        assertNotNull(Views.text(preview.getWindow().getDecorView(), "2/3"));
        Views.text(preview.getWindow().getDecorView(), "删除").performClick();
        preview.finish();
        shadowOf(publish).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(3, grid.getAdapter().getCount());

        shadowOf(publish).clickMenuItem(R.id.oneItem);
        AppRun.waitFor(publish::isFinishing);
        JSONObject mine = (JSONObject) me.post("dynamic/detail", "hostUserId", me.userId, "pageNo", "1");
        // Only the two pictures still in the grid are stored with the dynamic.
        assertEquals(2, mine.getJSONArray("dynamicList").getJSONObject(0).getJSONArray("imageList").size());
    }
}
