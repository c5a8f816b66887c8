// Stands in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal): how the picker and preview show pictures.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** uri is ready for Universal-Image-Loader: "file://..." for local files, else "http(s)://...". */
    void displayImage(Activity activity, String uri, ImageView imageView, int width, int height);
}
