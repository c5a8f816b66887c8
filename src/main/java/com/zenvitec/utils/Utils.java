/*
 * Reads device state from system services: whether the active network is connected, its type, and
 * whether this app's process is in the foreground. Both network checks go through
 * getActiveNetwork, which returns null when ConnectivityManager is missing.
 */
package com.zenvitec.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * 设备与网络工具类
 */
public class Utils {

	/**
	 * 是否有可用网络
	 */
	public static boolean hasInternet(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 当前网络类型（ConnectivityManager.TYPE_*），无网络时返回-1
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// A network that exists but is not connected also gives -1.
		return info == null || !info.isConnected() ? -1 : info.getType();
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 应用是否已退到后台
	 */
	public static boolean isApplicationBroughtToBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A missing process list is treated as background.
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named exactly after the package is checked; any importance other
			// than IMPORTANCE_FOREGROUND counts as background.
			if (process.processName.equals(context.getPackageName())) {
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}
}
