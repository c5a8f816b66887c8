// Stands in for GalleryFinal (cn.finalteam.galleryfinal): opens the photo picker and reports the chosen pictures.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    static CoreConfig coreConfig;
    // the open request, read by PhotoSelectActivity
    static int requestCode;
    static FunctionConfig functionConfig;
    static boolean mutiSelect;
    static int maxSize;
    static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, false, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, coreConfig.functionConfig, true, maxSize, callback);
    }

    private static void open(int code, FunctionConfig config, boolean muti, int max, OnHanlderResultCallback cb) {
        requestCode = code;
        functionConfig = config;
        mutiSelect = muti;
        maxSize = max;
        callback = cb;
        Intent intent = new Intent(coreConfig.context, PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (coreConfig.noAnimation) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        coreConfig.context.startActivity(intent);
    }
}
