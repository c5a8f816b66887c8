// Stands in for GalleryFinal's photo choosing screen (cn.finalteam.galleryfinal): a grid of the pictures in the device's Pictures and DCIM folders.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PhotoSelectActivity extends Activity {
    private final List<String> photos = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private TextView doneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pictures are found by walking the public Pictures and DCIM folders on external storage
        // and skipping hidden subfolders; GalleryFinal itself reads them from the MediaStore image
        // table and groups them by folder.
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        if (files.isEmpty()) {
            finish();
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "没有找到图片");
            return;
        }
        // newest first
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            }
        });
        for (File file : files) {
            photos.add(file.getAbsolutePath());
        }

        final ThemeConfig theme = GalleryFinal.coreConfig.theme;
        final float dp = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(theme.titleBarBgColor);
        TextView titleTv = new TextView(this);
        titleTv.setText("选择图片");
        titleTv.setTextColor(Color.WHITE);
        titleTv.setTextSize(18);
        titleTv.setGravity(Gravity.CENTER_VERTICAL);
        titleTv.setPadding((int) (16 * dp), 0, 0, 0);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        if (GalleryFinal.mutiSelect) {
            doneTv = new TextView(this);
            doneTv.setTextColor(Color.WHITE);
            doneTv.setGravity(Gravity.CENTER);
            doneTv.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            StateListDrawable doneBg = new StateListDrawable();
            doneBg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(theme.fabPressedColor));
            doneBg.addState(new int[0], new ColorDrawable(theme.fabNornalColor));
            doneTv.setBackground(doneBg);
            doneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.isEmpty()) {
                        finishWith(selected);
                    }
                }
            });
            bar.addView(doneTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showCount();
        }

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout item = (FrameLayout) convertView;
                if (item == null) {
                    item = new FrameLayout(PhotoSelectActivity.this);
                    item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                    ImageView imageView = new ImageView(PhotoSelectActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    item.addView(imageView);
                }
                String path = photos.get(position);
                GalleryFinal.coreConfig.imageLoader.displayImage(PhotoSelectActivity.this, "file://" + path,
                        (ImageView) item.getChildAt(0), cell, cell);
                GradientDrawable mark = null;
                if (selected.contains(path)) {
                    mark = new GradientDrawable();
                    mark.setStroke((int) (4 * dp), theme.checkSelectedColor);
                }
                item.setForeground(mark);
                return item;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setOnScrollListener(GalleryFinal.coreConfig.pauseOnScrollListener);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (!GalleryFinal.mutiSelect) {
                    finishWith(Collections.singletonList(path));
                    return;
                }
                if (!selected.remove(path)) {
                    if (selected.size() < GalleryFinal.maxSize) {
                        selected.add(path);
                    } else {
                        Toast.makeText(PhotoSelectActivity.this, "最多选择" + GalleryFinal.maxSize + "张图片",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                showCount();
                adapter.notifyDataSetChanged();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (GalleryFinal.coreConfig.noAnimation) {
            overridePendingTransition(0, 0);
        }
    }

    private void showCount() {
        doneTv.setText("完成(" + selected.size() + "/" + GalleryFinal.maxSize + ")");
    }

    private static void scan(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                if (!name.startsWith(".")) {
                    scan(file, out);
                }
            } else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(file);
            }
        }
    }

    private void finishWith(List<String> paths) {
        FunctionConfig function = GalleryFinal.functionConfig;
        // With forced square cropping on, each chosen picture is cut to its centre square here
        // straight away; GalleryFinal instead opens its edit screen so the user crops the picture.
        boolean crop = function != null && function.enableCrop && function.forceCrop && function.cropSquare;
        ArrayList<PhotoInfo> list = new ArrayList<>();
        try {
            for (String path : paths) {
                PhotoInfo info = new PhotoInfo();
                info.setPhotoPath(crop ? cropSquare(path) : path);
                list.add(info);
            }
        } catch (IOException e) {
            finish();
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "图片裁剪失败");
            return;
        }
        finish();
        GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, list);
    }

    /** Cuts the centre square out of the picture into a JPEG in the cache folder. */
    private String cropSquare(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= 1024) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("not a picture: " + path);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        File out = File.createTempFile("crop", ".jpg", getCacheDir());
        OutputStream stream = new FileOutputStream(out);
        try {
            square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
        return out.getAbsolutePath();
    }
}
