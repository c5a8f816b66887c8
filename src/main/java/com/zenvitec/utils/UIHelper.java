/*
 * Static screen helpers: toasts posted to the main looper, AlertDialog builders that adapt
 * View.OnClickListener callbacks to dialog buttons, a dp-to-pixel conversion, and version and
 * label lookups on the app's own package. Every showAlertDialog overload ends in the
 * seven-argument one, and that one and showAlertConfirmDialog both pass listeners through wrap.
 * Package lookups fall back to "" or 0 instead of throwing.
 */
package com.zenvitec.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/**
 * 界面帮助类
 */
public class UIHelper {

	public static void showSelfToast(final Context context, final String msg) {
		// A null context, a null message or an empty message is dropped, and nothing is posted.
		if (context != null && msg != null && msg.length() > 0) {
			// 列表在后台线程解析时也会提示，提示总在主线程显示
			new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	public static void showSelfToast(Context context, int resId) {
		if (context != null) {
			// The string is resolved on the caller's thread, then goes through the same empty
			// check and main-looper post.
			showSelfToast(context, context.getString(resId));
		}
	}

	/**
	 * 确认对话框：确定执行listener
	 */
	public static void showAlertDialog(Context context, String msg, View.OnClickListener listener) {
		showAlertDialog(context, msg, listener, null);
	}

	public static void showAlertDialog(Context context, String msg, View.OnClickListener confirmListener,
									   View.OnClickListener cancelListener) {
		// Fixed title and button texts; cancelListener comes before confirmListener here, matching
		// the seven-argument overload's order.
		showAlertDialog(context, "提示", msg, "确定", "取消", cancelListener, confirmListener);
	}

	/**
	 * 两个按钮的对话框：cancelText在左，confirmText在右，confirmListener响应右边按钮
	 */
	public static void showAlertDialog(Context context, String title, String msg, String cancelText,
									   String confirmText, View.OnClickListener confirmListener) {
		// The arguments arrive as cancelText, confirmText and are passed on swapped, so
		// confirmText lands on the positive button with confirmListener, and the negative button
		// gets no listener.
		showAlertDialog(context, title, msg, confirmText, cancelText, null, confirmListener);
	}

	/**
	 * 两个按钮的对话框：confirmText响应confirmListener，cancelText响应cancelListener（可为null，仅关闭）
	 */
	public static void showAlertDialog(Context context, String title, String msg, String confirmText,
									   String cancelText, View.OnClickListener cancelListener,
									   View.OnClickListener confirmListener) {
		// show() builds and displays in one step and the dialog is not returned, so callers hold
		// no handle to dismiss it.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(confirmText, wrap(confirmListener))
				.setNegativeButton(cancelText, wrap(cancelListener))
				.show();
	}

	/**
	 * 只有一个确定按钮的对话框
	 */
	public static void showAlertConfirmDialog(Context context, String title, String msg, boolean cancelable,
											  View.OnClickListener listener) {
		// With cancelable false, the back key and outside touches do not close the dialog, so the
		// single button is the only way out.
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setCancelable(cancelable)
				.setPositiveButton("确定", wrap(listener))
				.show();
	}

	private static DialogInterface.OnClickListener wrap(final View.OnClickListener listener) {
		if (listener == null) {
			return null;
		}
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// There is no View to pass, so listeners receive null and must not use their
				// argument; the which value is dropped.
				listener.onClick(null);
			}
		};
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 1.5 gives
		// 15.0 + 0.5 = 15.5, cast to 15; 3 dp gives 4.5 + 0.5 = 5.0, cast to 5.
		return (int) (dpValue * scale + 0.5f);
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// On lookup failure null is returned, and the version getters turn that into "" and 0.
			return null;
		}
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getApplicationName(Context context) {
		// loadLabel gives a CharSequence, and String.valueOf turns it into a String.
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}
}
