/*
 * Takes a photo with the system camera and copies it to the path passed in ImageFilePath. onCreate
 * inserts an empty MediaStore image row and asks the camera to write there. onActivityResult
 * copies that row to the file, deletes the row, and finishes with RESULT_OK only if a non-empty
 * file was written. outputUri is kept in the instance state so a recreated activity can finish the
 * job without starting the camera again.
 */
package com.zenvitec.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 调用系统相机拍照，照片保存到调用方传入的ImageFilePath，成功时返回RESULT_OK
 */
public class UseCameraActivity extends Activity {

    public static final String IMAGE_FILE_PATH = "ImageFilePath";
    private static final String KEY_OUTPUT_URI = "outputUri";
    private static final int REQUEST_CAPTURE = 1;

    private String imageFilePath;
    /**
     * 相机写入的媒体库条目，拍完后复制到imageFilePath再删除
     */
    private Uri outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageFilePath = getIntent().getStringExtra(IMAGE_FILE_PATH);
        // When the activity is recreated while the camera is open, the camera is already running,
        // so only the pending row is restored.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(KEY_OUTPUT_URI);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // Lets the camera app write to the content URI that this activity inserted.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (Exception e) {
            LogUtil.error("camera error " + e);
            UIHelper.showSelfToast(this, "无法打开相机");
            // If the row cannot be inserted or no camera can be started, the caller gets
            // RESULT_CANCELED at once.
            finishWith(RESULT_CANCELED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_OUTPUT_URI, outputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        boolean saved = resultCode == RESULT_OK && copyToImageFile();
        if (outputUri != null) {
            // The temporary media row is removed on every outcome, so it does not stay in the
            // media store.
            getContentResolver().delete(outputUri, null, null);
        }
        finishWith(saved ? RESULT_OK : RESULT_CANCELED);
    }

    private boolean copyToImageFile() {
        if (outputUri == null || imageFilePath == null) {
            return false;
        }
        try {
            File out = new File(imageFilePath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (InputStream in = getContentResolver().openInputStream(outputUri);
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }
            // An empty file, e.g. when the camera wrote nothing, counts as a failure.
            return out.length() > 0;
        } catch (Exception e) {
            LogUtil.error("save picture error " + e);
            return false;
        }
    }

    /**
     * 调用方在onActivityResult中读取返回的Intent，因此总是带回一个Intent
     */
    private void finishWith(int resultCode) {
        Intent result = new Intent();
        result.putExtra(IMAGE_FILE_PATH, imageFilePath);
        setResult(resultCode, result);
        finish();
    }
}
