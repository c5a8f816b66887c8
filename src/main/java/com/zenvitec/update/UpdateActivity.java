/*
 * Shows an update prompt for a Version passed in the intent, drives the download through a started
 * and bound UpdateService, and shows its progress. onCreate reads the version and the force and
 * mandatory flags. The connection callback then stores the binder and only after that fills in the
 * text, because showVersionInfo needs the binder. The buttons change meaning by having their view
 * ids reassigned, so onClick dispatches on the current id. Progress arrives through update, which
 * finishes the prompt and installs the file unless the user chose to continue in the background.
 */
package com.zenvitec.update;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvitec.R;
import com.zenvitec.bean.ProgressBean;
import com.zenvitec.bean.Version;
import com.zenvitec.manager.AppConfig;
import com.zenvitec.manager.AppManager;
import com.zenvitec.manager.UpdateManager;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;

import java.io.File;

public class UpdateActivity extends Activity implements UpdateService.UpdateListener,View.OnClickListener{	
	private static final String TAG = UpdateActivity.class.getSimpleName();
	/**
	 * Null when the intent lacks a "version" extra; showVersionInfo then leaves the laid-out texts
	 * unchanged.
	 */
	Version version;
	private String versionUrl;
	private String apkUrl = "http://gdown.baidu.com/data/wisegame/2bee3b599ffbe570/kuaituliulan_154.apk";
	private TextView titleTv;
	private TextView msgTv;
	private Button confirmBtn;
	private Button cancelBtn;
	private View horLineView;
	private ProgressBar pb;
	private View isIgnoreView;//是否忽略该版本
	private CheckBox isIgnoreCb;
	private boolean cancel;
	public static final String URL_VERSION_INFO = "common/system/updateVersion.app";

	public static final int UPDATE_TYPE_AUTO = 0;
	public static final int UPDATE_TYPE_SELF = 1;
	/**
	 * True when the server's isMandatoryUpdate is 1. It blocks Back, adds an urging line to the
	 * message and makes the cancel button exit the app.
	 */
	private boolean isMandatoryUpdate;//是否为强制更新
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		confirmBtn = findViewById(R.id.confirmBtn);
		cancelBtn = findViewById(R.id.cancelBtn);
		horLineView = findViewById(R.id.horLineView);
		isIgnoreCb = findViewById(R.id.isIgnoreCb);
		isIgnoreView = findViewById(R.id.isIgnoreLl);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		msgTv = findViewById(R.id.msgTv);
		titleTv = findViewById(R.id.titleTv);
		pb = findViewById(R.id.pb);
		Intent service = new Intent(UpdateActivity.this, UpdateService.class);
		// Started as well as bound, so the service keeps running after onDestroy unbinds it.
		// Binding is asynchronous, so the binder is usable only once onServiceConnected has run.
		startService(service);
		bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
		Intent intent = getIntent();
		if(intent != null){
			version = (Version) intent.getSerializableExtra("version");
			if(version != null){
				isForce = intent.getBooleanExtra("isForce", false);
				isMandatoryUpdate = 1 == version.isMandatoryUpdate;
				// The ignore-this-version checkbox is offered only when the caller did not force
				// the prompt and the update is not mandatory.
				if(!isForce&&!isMandatoryUpdate){
					isIgnoreView.setVisibility(View.VISIBLE);
				}else{
					isIgnoreView.setVisibility(View.GONE);
				}
			}
		}
	}

	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			myBinder = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtil.debug("service=" + service);
			myBinder = (UpdateService.MyBinder) service;
			myBinder.setUpdateListener(UpdateActivity.this);
			// Runs here rather than in onCreate because it first asks the binder whether a
			// download is already in progress.
			showVersionInfo();
		}
	};
	private boolean isForce;

	private void showVersionInfo(){
		// With a download already running, the user is told so and no second prompt is shown.
		if(myBinder.isUpdate()){
			UIHelper.showSelfToast(UpdateActivity.this, "正在下载");
			finish();
		}else if (version != null) {
			if(version.hasUpdate == 1){
				// Replaces a null or empty version number with "" so the concatenated message
				// never reads "null".
				if(TextUtils.isEmpty(version.versionNo))version.versionNo = "";
				apkUrl = version.downloadUrl;
				// Mandatory updates get an extra urging line. A missing update log becomes a
				// placeholder before being formatted into R.string.update_msg.
				msgTv.setText(isMandatoryUpdate?"发现新版本："+version.versionNo+"\n"+getResources().getString(R.string.update_msg, TextUtils.isEmpty(version.updateLog) ? "没有更新日志" : version.updateLog)+"\n为了更好的用户体验，请立即升级" :"发现新版本："+version.versionNo+"\n"+getResources().getString(R.string.update_msg, TextUtils.isEmpty(version.updateLog) ? "没有更新日志" : version.updateLog));
				confirmBtn.setVisibility(View.VISIBLE);
				if(isMandatoryUpdate){
					cancelBtn.setText("退出应用");
				}else{
					cancelBtn.setText(R.string.update_later);
				}
				confirmBtn.setText(R.string.update_now);
				horLineView.setVisibility(View.VISIBLE);
				confirmBtn.setBackgroundResource(R.drawable.selector_dialog_confirm_btn);
				cancelBtn.setBackgroundResource(R.drawable.selector_dialog_cancel_btn);
				// Reassigning the id reroutes later clicks on this button to the update_now branch
				// of onClick.
				confirmBtn.setId(R.id.update_now);
			}else{
				msgTv.setText("已是最新版本");
				horLineView.setVisibility(View.GONE);
				cancelBtn.setText(R.string.confirm);
				cancelBtn.setBackgroundResource(R.drawable.selector_dialog_confirm_btn_only);
			}
			// In both cases the cancel button becomes update_later, so it saves the ignored
			// version when ticked and exits the app when the update is mandatory.
			cancelBtn.setId(R.id.update_later);
		}
	}
	
	private void install(File file, Context context) {  
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        // The installer gets its own task, since update has already called finish on this activity
        // when install is reached.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        intent.setAction(Intent.ACTION_VIEW);  
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
        context.startActivity(intent);  
    }  

    @Override  
    protected void onDestroy() {  
        super.onDestroy();  
        // Only unbinds; the started service stays alive, so a background download continues.
        unbindService(serviceConnection);  
    }  

    private UpdateService.MyBinder myBinder;  
    private int downPercent = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK){
    		// Back is consumed for mandatory updates so the prompt cannot be dismissed without
    		// updating or exiting.
    		if (isMandatoryUpdate) {
    			return true;
			}
    	}
    	return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirmBtn) {
		} else if (v.getId() == R.id.cancelBtn) {
			cancel = true;
			finish();
		}else if(v.getId() == R.id.update_cancel){
			//取消更新
			myBinder.cancelUpdate();
			finish();
		}else if(v.getId() == R.id.update_now){
			//立即更新
			if(!Utils.hasInternet(this)){
				UIHelper.showSelfToast(this, R.string.connect_error);
			}else if(Utils.getNetworkType(this)!= ConnectivityManager.TYPE_WIFI){
				UIHelper.showAlertDialog(this, "当前为非WIFI环境,下载会消耗数据流量,确定要下载?", new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						// Without mounted external storage the download is not started and the
						// prompt stays as it is.
						if(!FileUtils.IsSDExists()){
							UIHelper.showSelfToast(UpdateActivity.this, "SD卡挂载异常");
							return;
						}
						isIgnoreView.setVisibility(View.GONE);
						// After starting the download, the two buttons are turned into
						// update_cancel and update_back, so they now stop the download or send it
						// to the background.
						myBinder.downloadApk(apkUrl);
						pb.setVisibility(View.VISIBLE);
						confirmBtn.setVisibility(View.VISIBLE);
						cancelBtn.setText(R.string.update_cancel);
						cancelBtn.setId(R.id.update_cancel);
						confirmBtn.setText(R.string.update_back);
						horLineView.setVisibility(View.VISIBLE);
						confirmBtn.setBackgroundResource(R.drawable.selector_dialog_confirm_btn);
						cancelBtn.setBackgroundResource(R.drawable.selector_dialog_cancel_btn);
						confirmBtn.setId(R.id.update_back);
					}
				}, new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						finish();
					}
				});
			}else{
				// On Wi-Fi the same transition as the dialog's positive button runs directly,
				// without asking.
				if(!FileUtils.IsSDExists()){
					UIHelper.showSelfToast(this, "SD卡挂载异常");
					return;
				}
				isIgnoreView.setVisibility(View.GONE);
				myBinder.downloadApk(apkUrl);
				pb.setVisibility(View.VISIBLE);
				confirmBtn.setVisibility(View.VISIBLE);
				cancelBtn.setText(R.string.update_cancel);
				cancelBtn.setId(R.id.update_cancel);
				confirmBtn.setText(R.string.update_back);
				horLineView.setVisibility(View.VISIBLE);
				confirmBtn.setBackgroundResource(R.drawable.selector_dialog_confirm_btn);
				cancelBtn.setBackgroundResource(R.drawable.selector_dialog_cancel_btn);
				confirmBtn.setId(R.id.update_back);
			}
		}else if(v.getId() == R.id.update_later){
			//忽略该版本
			if(isIgnoreCb.isChecked()){
				// Persists the skipped version number, but only when the checkbox is ticked.
				AppConfig.getAppConfig(this).setString("KEY_IGNORE_VERSION_NO",version.versionNo);
			}
			//强制更新时选择"退出应用"时,要退出应用
			if(isMandatoryUpdate) AppManager.getInstance().appExit(this);
			finish();
		}else if(v.getId() == R.id.update_back){
			//后台更新
			myBinder.backUpdate();
			// Remembered so that a later UPDATE_SUCCESS callback does not launch the installer.
			backUpdate = true;
			finish();
		}
	}

	@Override
	public void update(ProgressBean progress) {
		switch (progress.what) {
		case UpdateManager.UPDATE_SUCCESS: //完成
			finish();
			if(!backUpdate)
				install((File) progress.obj, this);
			break;
		case UpdateManager.UPDATE_PROGRESS://下载中
			// Shows e.g. "42%" followed by downloaded/total sizes, and moves the bar to the same
			// percent.
			msgTv.setText(getResources().getString(R.string.update_msg_progress,progress.downPercent+"%         "+progress.downSize+"/"+progress.totalSize));
			pb.setProgress(progress.downPercent);
			break;
		case UpdateManager.UPDATE_FAILURE://网络错误
			msgTv.setText(getResources().getString(R.string.net_error));
			pb.setVisibility(View.GONE);
			break;
		case UpdateManager.UPDATE_FAILURE_NET:
			// For this failure the message text is carried in progress.obj.
			msgTv.setText((String)progress.obj);
			pb.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private boolean backUpdate = false;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击窗口外部时不做处理
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consumes taps outside the window so they do not close this dialog-styled activity.
			if (isOutOfBounds(this, event))
				return true;
		}
		return super.onTouchEvent(event);
	}
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		// Coordinates are window-relative. A point is outside when it lies more than slop pixels
		// past an edge of the decor view, e.g. with slop 16, x = -20 is outside but x = -10 is
		// not.
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}
}
