/*
 * Downloads an APK from a URL on a worker thread into a folder under the storage root, reporting
 * progress to a bound client and optionally to a notification. The worker thread writes byte
 * counts into shared fields and posts messages to a main-thread Handler. The Handler copies those
 * fields into one shared ProgressBean, sets the isUpdate flag, calls the listener and, in
 * background mode, rebuilds the notification. Clients act through MyBinder: they set a listener,
 * call downloadApk, and may call backUpdate or cancelUpdate. Network callbacks raise the cancel
 * flag when the connection drops or moves to mobile data.
 */
package com.zenvitec.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.zenvitec.R;
import com.zenvitec.bean.ProgressBean;
import com.zenvitec.manager.NetManager;
import com.zenvitec.manager.UpdateManager;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service implements
		NetManager.NetStateChangeListener {
	private static final String TAG = UpdateService.class.getSimpleName();
	private int downPercent = 0;
	private File tempFile = null;
	private String apkDir = "/ZenviTec/APK";
	protected NotificationManager notificationManager = null;
	/**
	 * Volatile because binder and network callbacks write it while the download thread reads it
	 * after every chunk, so a cancel takes effect at the next read.
	 */
	private volatile boolean cancelUpdate = false;
	private boolean backUpdate = false;//是否后台更新
	private boolean isUpdate = false;//是否正在更新
	private String downSize;//已下载大小
	private String totalSize;//文件大小
	private UpdateListener updateListener;

	public interface UpdateListener {
		void update(ProgressBean progress);
	}

	/**
	 * One instance is reused for every message and network event, so a listener holding it sees it
	 * overwritten by later updates.
	 */
	ProgressBean progress = new ProgressBean();

	private Handler mHandler = new Handler() {
		// isUpdate stays true only while progress messages arrive; any cancel, success or failure
		// message clears it.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UpdateManager.UPDATE_CANCEL:
				case UpdateManager.UPDATE_SUCCESS:
				case UpdateManager.UPDATE_PROGRESS:
				case UpdateManager.UPDATE_FAILURE:
					if (msg.what == UpdateManager.UPDATE_PROGRESS) {
						isUpdate = true;
					} else {
						isUpdate = false;
					}
					progress.what = msg.what;
					progress.obj = msg.obj;
					progress.downPercent = downPercent;
					progress.downSize = downSize;
					progress.totalSize = totalSize;
					if (updateListener != null) {
						updateListener.update(progress);
					}
					// In background mode a progress notification is refreshed only on even
					// percents, e.g. 37 is skipped and 38 shown, while failure and cancel always
					// show. Success passes the same test, which holds at 100 for a full download
					// of known length and at 0 when the length is unknown.
					if (backUpdate && (progress.downPercent % 2 == 0 ||
							msg.what == UpdateManager.UPDATE_FAILURE || msg
							.what == UpdateManager.UPDATE_CANCEL)) {
						updateProgress(progress);
					}
					break;
			}
		}

	};

	/**
	 * Each downloadApk call starts a new download thread; the other methods only set fields read
	 * by that thread or the Handler.
	 */
	public class MyBinder extends Binder {
		public void downloadApk(String path) {
			downFile(path);
		}

		public void cancelUpdate() {
			cancelUpdate = true;
		}

		public void setUpdateListener(UpdateListener updateListener) {
			UpdateService.this.updateListener = updateListener;
		}

		public boolean isUpdate() {
			return isUpdate;
		}

		public void backUpdate() {
			backUpdate = true;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtil.debug(TAG, "初次绑定==");
		return new MyBinder();
	}

	@Override
	public void onRebind(Intent intent) {
		LogUtil.debug(TAG, "再次绑定==");
		super.onRebind(intent);
	}

	/**
	 * Returning true makes later binds go through onRebind; clearing the listener stops callbacks
	 * to the departed client while the download keeps running.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.debug(TAG, "解绑==");
		updateListener = null;
		return true;
	}

	private void downFile(final String url) {
		// Reset before the thread starts, so a cancel requested before this call is discarded.
		cancelUpdate = false;
		new Thread() {
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;

			public void run() {
				try {
					URL urls = new URL(url);
					conn = (HttpURLConnection) urls.openConnection();
					// getContentLength returns -1 when the server sends no length; totalSize then
					// tracks downSize and the percent stays 0.
					long length = conn.getContentLength();
					totalSize = FileUtils.getFileSize(length);
					is = conn.getInputStream();
					LogUtil.debug(TAG, "UPDATE ING===" + FileUtils.getSDRoot());
					if (is != null) {
						File rootFile = new File(FileUtils.getSDRoot() + apkDir);
						if (!rootFile.exists()) {
							rootFile.mkdirs();
						}
						tempFile = new File(rootFile, File.separator +
								UIHelper.getApplicationName(UpdateService
										.this) + ".apk");
						LogUtil.debug(TAG, "UPDATE ING===" + tempFile
								.getAbsolutePath());
						// An older file with the same name is removed so every download starts
						// from an empty file.
						if (tempFile.exists()) {
							tempFile.delete();
						}
						tempFile.createNewFile();
						BufferedInputStream bis = new BufferedInputStream(is);
						fos = new FileOutputStream(tempFile);
						BufferedOutputStream bos = new BufferedOutputStream(fos);
						byte[] buffer = new byte[1024];
						int len;
						long count = 0;
						while ((len = bis.read(buffer)) != -1) {//循环输出到文件中
							// The check runs after a read, so the chunk just read is dropped
							// rather than written.
							if (cancelUpdate)
								break;
							bos.write(buffer, 0, len);//写入到缓存
							count += len;//读取数据的总长度
							downSize = FileUtils.getFileSize(count);//读取到的数据
							if (length <= 0)
								totalSize = downSize;
							// For example, 512000 bytes read of 1024000 gives 0.5 * 100 = 50.
							int downProgress = length > 0 ? (int) (((double) count / length) *
									100) : 0;//下载进度=读取的数据/文件大小（小数） * 100 return int
							downPercent = downProgress;
							// The boxed percent becomes progress.obj in the Handler.
							Message message = mHandler.obtainMessage(UpdateManager.UPDATE_PROGRESS, downProgress);
							mHandler.sendMessage(message);
						}
						bos.flush();
						bos.close();
						fos.flush();
						fos.close();
						is.close();
						bis.close();
					}
					if (!cancelUpdate) {
						// The file travels with the success message so updateProgress can build an
						// install intent from it.
						Message message = mHandler.obtainMessage(UpdateManager.UPDATE_SUCCESS,
								tempFile);
						mHandler.sendMessage(message);
					} else {
						mHandler.sendEmptyMessage(UpdateManager.UPDATE_CANCEL);
						// A cancelled download leaves no partial APK behind.
						tempFile.delete();
					}
				} catch (ClientProtocolException e) {
					LogUtil.debug(e);
					Message message = mHandler.obtainMessage(UpdateManager.UPDATE_FAILURE, "下载更新文件失败1");
					mHandler.sendMessage(message);
				} catch (IOException e) {
					LogUtil.debug(e);
					Message message = mHandler.obtainMessage(UpdateManager.UPDATE_FAILURE, "下载更新文件失败2");
					mHandler.sendMessage(message);

				} catch (Exception e) {
					LogUtil.debug(e);
					Message message = mHandler.obtainMessage(UpdateManager.UPDATE_FAILURE, "下载更新文件失败3");
					mHandler.sendMessage(message);

				} finally {
					// Quiet closes cover the paths where an exception skipped the explicit closes
					// above.
					FileUtils.closeQuietly(fos);
					FileUtils.closeQuietly(is);
					if (conn != null) {
						conn.disconnect();
						conn = null;
						cancelUpdate = false;
					}
				}
			}
		}.start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.debug(TAG, "服务已创建====");
		// Registered here and removed in onDestroy, so network events reach the service only while
		// it exists.
		NetManager.getInstance().addNetStateChangeListener(this);
		notificationManager = (NotificationManager) this.getSystemService(Context
				.NOTIFICATION_SERVICE);
		// The layout id serves as the notification id here and in updateProgress, so each
		// notification replaces the last and any left from an earlier run is cleared.
		notificationManager.cancel(R.layout.notification_update);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debug(TAG, "服务已启动====" + startId);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug(TAG, "服务已销毁====");
		try {
			NetManager.getInstance().removeNetStateChangeListener(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onNetStateChange(boolean isOn, int whichNetStateOn) {
		// Losing the network or switching to mobile data both raise the cancel flag and put a
		// network-failure message in the shared progress. For example, a move to mobile sends the
		// listener UPDATE_FAILURE_NET with the mobile-data text, and the download thread later
		// posts UPDATE_CANCEL. Any other connected network returns early without notifying.
		if (!isOn) {
			cancelUpdate = true;
			progress.what = UpdateManager.UPDATE_FAILURE_NET;
			progress.obj = getResources().getString(R.string.connect_error);
		}
		if (isOn && whichNetStateOn == NetManager.NET_TYPE_MOBILE) {
			cancelUpdate = true;
			progress.what = UpdateManager.UPDATE_FAILURE_NET;
			progress.obj = getResources().getString(R.string
					.update_msg_failure_net);
		}
		if (isOn && whichNetStateOn != NetManager.NET_TYPE_MOBILE) {
			return;
		}
		if (updateListener != null) {
			updateListener.update(progress);
		}
		if (backUpdate) {
			updateProgress(progress);
		}
	}

	private void updateProgress(ProgressBean progress) {
		// A fresh builder per call means no text or intent carries over from the previous state.
		NotificationCompat.Builder mBuilder = new NotificationCompat
				.Builder(this)
				.setSmallIcon(getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis());
		mBuilder.setContentTitle(UIHelper.getApplicationName(this) + "更新");
		Notification notification = null;
		if (progress.what == UpdateManager.UPDATE_FAILURE_NET) {
			mBuilder.setContentText((String) progress.obj);
			mBuilder.setAutoCancel(true);
			notification = mBuilder.build();
		} else if (progress.what == UpdateManager.UPDATE_FAILURE) {
			mBuilder.setContentText(getResources().getString(R.string
					.update_msg_failure));
			mBuilder.setAutoCancel(true);
			notification = mBuilder.build();
		} else if (progress.what == UpdateManager.UPDATE_PROGRESS) {
			mBuilder.setContentText(getResources().getString(R.string
					.update_msg_progress, progress.downPercent + "%         " +
					progress.downSize + "/" + progress.totalSize));
			mBuilder.setAutoCancel(false);
			notification = mBuilder.build();
			// Only the progress state is ongoing and not auto-cancelled, so it cannot be swiped
			// away mid-download; every other state clears on tap.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		} else if (progress.what == UpdateManager.UPDATE_CANCEL) {
			mBuilder.setContentText(getResources().getString(R.string
					.update_msg_cancel));
			mBuilder.setAutoCancel(true);
			notification = mBuilder.build();
		} else if (progress.what == UpdateManager.UPDATE_SUCCESS) {
			mBuilder.setContentText(getResources().getString(R.string
					.update_msg_success));
			mBuilder.setAutoCancel(true);
			// The package-archive MIME type on the file URI lets a tap on the success notification
			// open the installer.
			Intent pushIntent = new Intent(Intent.ACTION_VIEW);
			pushIntent.setAction(Intent.ACTION_VIEW);
			pushIntent.setDataAndType(Uri.fromFile((File) progress.obj),
					"application/vnd.android.package-archive");
			mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, pushIntent
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
							.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED), PendingIntent
					.FLAG_UPDATE_CURRENT));
			notification = mBuilder.build();
		}
		notificationManager.notify(R.layout.notification_update, notification);
	}

}
