/*
 * Downloads an image, shrinks it and blurs it. GetUrlBitmap fetches and decodes the bitmap and
 * scales it down. doBlur then runs blurPass over rows and then columns of a mutable ARGB copy. Any
 * failure is logged and gives null.
 */
package com.zenvitec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片模糊处理（需在子线程调用）
 */
public class FastBlurUtil {

	/**
	 * Averaging reaches 8 pixels to each side, a window of up to 17.
	 */
	private static final int RADIUS = 8;

	/**
	 * 下载图片，缩小scaleRatio倍后做模糊；失败时返回null
	 */
	public static Bitmap GetUrlBitmap(String urlStr, int scaleRatio) {
		if (urlStr == null || urlStr.isEmpty()) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setConnectTimeout(10000);
			InputStream is = null;
			Bitmap origin;
			// The stream and connection are closed even when decoding throws.
			try {
				is = conn.getInputStream();
				origin = BitmapFactory.decodeStream(is);
			} finally {
				if (is != null) {
					is.close();
				}
				conn.disconnect();
			}
			if (origin == null) {
				return null;
			}
			// A ratio below 1 counts as 1, and neither side drops under 1px; e.g. a 30x20 image
			// with ratio 50 becomes 1x1.
			int ratio = Math.max(1, scaleRatio);
			Bitmap small = Bitmap.createScaledBitmap(origin, Math.max(1, origin.getWidth() / ratio),
					Math.max(1, origin.getHeight() / ratio), false);
			return doBlur(small, RADIUS);
		} catch (Exception e) {
			LogUtil.error("GetUrlBitmap error " + e);
			return null;
		}
	}

	/**
	 * 盒式模糊：横向、纵向各做一次滑动平均
	 */
	private static Bitmap doBlur(Bitmap src, int radius) {
		Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// The first pass averages along each row (step 1, rows w apart) into tmp; the second
		// averages down each column (step w, columns 1 apart) back into pix.
		blurPass(pix, tmp, w, h, radius, 1, w);
		blurPass(tmp, pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void blurPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// The window is cut at the edges and n counts the pixels taken, so border pixels
				// average fewer values; e.g. i = 0 with r = 8 uses 9.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int c = in[base + k * step];
					// The unsigned shift keeps alpha from sign-extending.
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Each channel is averaged separately, with integer division dropping the
				// remainder.
				out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
