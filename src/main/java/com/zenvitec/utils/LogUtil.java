/*
 * Writes debug messages only while the debug flag is set and error messages always, under the
 * shared tag unless the caller gives one.
 */
package com.zenvitec.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

	private static final String TAG = "ZenviTec";

	private static boolean debug = true;

	public static boolean isDebug() {
		return debug;
	}

	public static void debug(Object msg) {
		// String.valueOf turns null into "null", so any object can be logged.
		debug(TAG, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void error(String msg) {
		error(TAG, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
