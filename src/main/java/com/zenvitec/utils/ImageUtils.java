/*
 * Resolves image URIs to file paths, loads downsampled bitmaps, writes JPEG thumbnails and crops
 * round images. createImageThumbnail first loads through loadImgThumbnail, so a large file is
 * decoded at a power-of-two reduction before being scaled to the exact width.
 */
package com.zenvitec.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片操作工具包
 */
public class ImageUtils {

	/**
	 * file:// 形式的uri直接取路径，其他返回null
	 */
	public static String getAbsolutePathFromNoStandardUri(Uri uri) {
		if (uri != null && "file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * 通过媒体库查询content://形式uri对应的文件路径，查不到时返回null
	 */
	public static String getAbsoluteImagePath(Activity context, Uri uri) {
		String path = null;
		Cursor cursor = null;
		try {
			// Queries only the DATA column; the first row's value is taken as the path.
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
		} catch (Exception e) {
			LogUtil.error("getAbsoluteImagePath error " + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * 按宽高缩放加载图片，宽高比不变
	 */
	public static Bitmap loadImgThumbnail(String filePath, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);
		int sample = 1;
		// Doubles the sample while halving again still covers w by h; e.g. 4000x3000 for 500x500
		// gives 4 (1000x750), because 8 would give 375 in height. Zero or negative w or h keeps
		// the full size.
		while (w > 0 && h > 0 && opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(filePath, opts);
	}

	/**
	 * 生成宽为square的缩略图（大图才缩小）并以quality质量的JPEG保存到thumbfilePath
	 */
	public static void createImageThumbnail(Context context, String largeImagePath, String thumbfilePath,
											int square, int quality) throws IOException {
		Bitmap src = loadImgThumbnail(largeImagePath, square, square);
		if (src == null) {
			throw new IOException("cannot decode " + largeImagePath);
		}
		Bitmap thumb = src;
		// Only images wider than square are scaled, keeping the aspect ratio; e.g. 1000x750 with
		// square 200 gives 200x150.
		if (square > 0 && src.getWidth() > square) {
			thumb = Bitmap.createScaledBitmap(src, square, src.getHeight() * square / src.getWidth(), true);
		}
		File out = new File(thumbfilePath);
		if (out.getParentFile() != null) {
			out.getParentFile().mkdirs();
		}
		// The stream is closed even if compressing throws.
		FileOutputStream fos = new FileOutputStream(out);
		try {
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, fos);
		} finally {
			fos.close();
		}
	}

	/**
	 * 裁剪为居中的圆形图片
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// The side is the shorter dimension, and the source is centred so the longer side is
		// cropped evenly.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The circle is drawn first as a mask; with SRC_IN the bitmap then shows only where the
		// circle was drawn.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return out;
	}
}
