// Stand-in for the Hyphenate chat SDK storage paths: chat images go in "image" under the app's files folder.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.easeui.controller.EaseUI;

import java.io.File;

public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    public File getImagePath() {
        Context context = EaseUI.getInstance().getContext();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "image");
        dir.mkdirs();
        return dir;
    }
}
