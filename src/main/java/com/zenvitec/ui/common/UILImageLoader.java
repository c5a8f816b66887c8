/*
 * Adapts GalleryFinal's ImageLoader by forwarding each uri and target view to ImageManager; the
 * requested width and height are not passed on.
 */
package com.zenvitec.ui.common;

import android.app.Activity;
import android.widget.ImageView;

import com.zenvitec.manager.ImageManager;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * 图片选择器使用 Universal-Image-Loader 显示图片
 */
public class UILImageLoader implements ImageLoader {

	@Override
	public void displayImage(Activity activity, String uri, ImageView imageView, int width, int height) {
		ImageManager.getInstance().displayImage(uri, imageView);
	}
}
