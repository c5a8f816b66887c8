/*
 * Shows a single image in a PhotoView and lets the user save it to external storage. onCreate
 * reads imageUrl and isPortrait from the launching intent's extras. It then loads the URL through
 * the shared image loader, with a portrait or default placeholder for empty, failed and
 * in-progress loads, and hides the progress bar however loading ends. Tapping the photo finishes
 * the activity. The save path is computed once at creation, and the save button hands the URL and
 * that path to KJBitmap.
 */
package com.zenvitec.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenvitec.R;
import com.zenvitec.base.BaseActivity;
import com.zenvitec.manager.ImageManager;
import com.zenvitec.ui.photoview.PhotoView;
import com.zenvitec.ui.photoview.PhotoViewAttacher;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.kymjs.kjframe.KJBitmap;

/**
 * 大图浏览界面
 * 
 */
public class BigImageActivity extends BaseActivity{
	/**
	 * Saved pictures go under ZenviTec/Picture at the external storage root.
	 */
	private static final String PIC_SAVEPATH = Environment.	getExternalStorageDirectory().getAbsolutePath() + "/ZenviTec/Picture/";
	PhotoView image;
	Button saveBtn;
	ProgressBar progressBar;
	/**
	 * savePath stays null when external storage was not mounted at the time the activity was
	 * created.
	 */
	private String imageUrl,savePath;
	private KJBitmap kjBitmap;
	private boolean isPortrait;

	@Override
	protected int getLayoutId(){
		return R.layout.activity_big_image;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null){
			imageUrl = intent.getExtras().getString("imageUrl");
			// When the extra is absent this is false, which selects the default_image placeholders
			// instead of portrait.
			isPortrait = intent.getExtras().getBoolean("isPortrait");
		}
		kjBitmap = new KJBitmap();
		// Computed once here, so repeated saves within the same activity instance all target the
		// same timestamped file name.
		savePath = getSavePath();
		LogUtil.debug("imageurl ="+imageUrl);
		if(!TextUtils.isEmpty(imageUrl)){
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.showImageForEmptyUri(isPortrait ? R.drawable.portrait : R.drawable.default_image)
					.showImageOnFail(isPortrait? R.drawable.portrait: R.drawable.default_image)
					.showImageOnLoading(isPortrait ? R.drawable.portrait : R.drawable.default_image).build();
			// Relies on image already being bound by initView before this point; the listener only
			// toggles the progress bar and shows the failure toast.
			ImageManager.getInstance().getImageLoader().displayImage(imageUrl, image, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// The failure toast appears only when the progress bar view exists, since it
					// sits inside this null check.
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
						UIHelper.showSelfToast(BigImageActivity.this,R.string.image_preview_fail);
					}
				}
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}
				
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}
			});
		}
		// This is registered even when imageUrl is empty, so a tap on the photo closes the screen
		// in every case.
		image.setOnFinishListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				BigImageActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void initView(){
		super.initView();
		image = findViewById(R.id.image);
		saveBtn = findViewById(R.id.saveBtn);
		progressBar = findViewById(R.id.progress);
		saveBtn.setOnClickListener(this);
	}
	
	@Override
	protected void initData(){
		super.initData();
	}

	private String getSavePath(){
		String path = null;
		// When storage is not mounted, a toast is shown and null is returned, which later makes
		// the save button show its failure message.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			File dir = new File(PIC_SAVEPATH);
			if(!dir.exists()){
				dir.mkdirs();
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			// The name is save_ followed by fourteen digits running from year down to second, then
			// .jpg, placed under PIC_SAVEPATH.
			path = PIC_SAVEPATH + "save_" + format.format(new Date()) + ".jpg";
		}else{
			UIHelper.showSelfToast(this,"无法保存图片，请检查SD卡是否挂载");
		}
		return path;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.saveBtn){
			// An empty or null savePath, caused by unmounted storage at creation, shows the
			// failure toast instead of attempting a save.
			if(!TextUtils.isEmpty(savePath)){
				kjBitmap.saveImage(this, imageUrl, savePath);
				UIHelper.showSelfToast(this,"图片已保存在" + savePath);
			}else{
				UIHelper.showSelfToast(this,"图片保存失败,请检查SD卡是否挂载");
			}
		}
		
	}
}
