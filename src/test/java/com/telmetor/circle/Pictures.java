package com.telmetor.circle;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import cn.finalteam.galleryfinal.PhotoSelectActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The device's Pictures folder and the GalleryFinal stand-in's picker, as a user picks a photo. */
public final class Pictures {
    private Pictures() {}

    /** Puts a small PNG into the Pictures folder, where the picker looks. */
    public static void put(String name) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, name));
    }

    /** In the open picture dialog, chooses "from album", then the newest picture in the picker. */
    public static void pickFromAlbum() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        PhotoSelectActivity select = Robolectric.buildActivity(PhotoSelectActivity.class, AppRun.nextStarted()).setup().get();
        findGrid(select.getWindow().getDecorView()).performItemClick(null, 0, 0);
    }

    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
