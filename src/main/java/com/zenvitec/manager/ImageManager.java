/*
 * Holds the app-wide Universal Image Loader setup and shows images in ImageViews. The singleton
 * takes the application context from AppManager. The loader is configured on first use through
 * onInit, which getImageLoader and both displayImage overloads call when the loader is still null.
 */
package com.zenvitec.manager;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenvitec.R;
import com.zenvitec.bean.User;

public class ImageManager {
    private static final int MAX_LOGIN_USERS = 3;
    private static ImageManager instance = new ImageManager();
    private Context appContext;

    public ImageLoader imageLoader;

    /**
     * Synchronized so that concurrent first calls fill appContext only once. It does not set up
     * the loader.
     */
    public static synchronized ImageManager getInstance() {
        if (instance.appContext == null) {
            instance.appContext = AppManager.getInstance().getAppContext();
        }
        return instance;
    }

    /**
     * Gets the library's global ImageLoader and applies the configuration, so it must run before
     * any image is displayed.
     */
    synchronized ImageManager onInit() {
        if (appContext == null) {
            appContext = AppManager.getInstance().getAppContext();
        }
        imageLoader = ImageLoader.getInstance();
        initImageLoader();
        return this;
    }


    public User user;
    private boolean login = false;

    private AppConfig appConfig;

    private ImageManager() {

    }


    public void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Loader threads run at priority NORM_PRIORITY - 2 (5 - 2 = 3), so decoding yields to the
        // UI. The memory cache is 12 MB (12582912 bytes) and the disk cache is 100 MB (104857600
        // bytes), with files named by hash code.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                appContext)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(12 * 1024 * 1024)
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader.init(config);
    }


    public ImageLoader getImageLoader() {
        if(imageLoader == null) {
            onInit();
        }
        return imageLoader;
    }

    public enum ImageType {
        PortraitBig, PortraitMiddle, PortraitSmall,ItemBig,ItemSmall,Default
    }

    /**
     * Ignores type and builds new options on each call. Every image uses the portrait drawable
     * while it loads, when the URI is empty and when loading fails.
     */
    public DisplayImageOptions getOptions(ImageType type) {
        // The same options are used for every image type
        DisplayImageOptions imgOption;
        imgOption = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.portrait)
                .showImageOnFail(R.drawable.portrait)
                .showImageOnLoading(R.drawable.portrait)
                .build();
        return imgOption;
    }

    /**
     * Uses the Default image type.
     */
    public void displayImage(String uri, ImageView imageView) {
        if (imageLoader == null) {
            onInit();
        }
        imageLoader.displayImage(uri, imageView, getOptions(ImageType.Default));
    }


    public void displayImage(String uri, ImageView imageView, ImageType type) {
        if (imageLoader == null) {
            onInit();
        }
        imageLoader.displayImage(uri, imageView, getOptions(type));
    }



}
