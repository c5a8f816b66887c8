// Stands in for KJFrame's KJBitmap (org.kymjs.kjframe): saves a picture from its address to a file, through Universal-Image-Loader's downloader.
package org.kymjs.kjframe;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class KJBitmap {

    /** Copies the picture at url (http(s)://, file://, content:// or a plain file path) to path, on a worker thread. */
    public void saveImage(Context context, String url, final String path) {
        final String uri = url.contains("://") ? url : "file://" + url;
        final BaseImageDownloader downloader = new BaseImageDownloader(context.getApplicationContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = downloader.getStream(uri, null);
                    OutputStream out = new FileOutputStream(path);
                    try {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (Exception e) {
                    Log.w("KJBitmap", "saving " + uri + " failed", e);
                }
            }
        }).start();
    }
}
