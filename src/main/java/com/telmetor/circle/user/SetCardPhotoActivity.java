/*
 * Collects the front and back photos of an identity card and then passes them, with the profile
 * values received through the Intent, to WitnessActivity. onCreate copies the extras into fields
 * and registers a receiver for the "action_login" broadcast. Tapping a card area sets clickType
 * and then opens the picture dialog. The setImage callback reads clickType to decide whether the
 * returned path is stored and previewed as the front or the back. nextStep forwards everything
 * only when both paths are set; otherwise it prompts for the missing side. The back-to-login
 * control sends the same broadcast, and the receiver finishes this activity when it arrives.
 */
package com.telmetor.circle.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.bean.User;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

public class SetCardPhotoActivity extends CircleActivity implements View.OnClickListener {

  /**
   * These empty defaults survive only when there is no Intent; getStringExtra returns null for an
   * absent key, so after onCreate these fields can be null.
   */
  private String sex = "", mobile = "", job = "";
  /**
   * Filled in onCreate with getIntExtra, which falls back to 1000 for the minimum and 10000 for
   * the maximum when an extra is absent.
   */
  private Integer minMonthSalary = null;
  private Integer maxMonthSalary = null;
  private String realName = "";
  private String areaId = "";

  /**
   * File paths of the chosen photos. An empty value means that side has not been picked yet, and
   * nextStep requires both to be non-empty.
   */
  private String cardPositive = "";
  private String cardBack = "";

  private final static int TYPE_POSITIVE = 1;
  private final static int TYPE_BACK = 2;
  private User user;

  /**
   * Records which card side the next picture belongs to. It must be set before makeDialogPicture
   * so that setImage stores the result on the right side.
   */
  private int clickType;
  private String IDcardNum;
  private String password;
  
  LoginReceiver loginReceiver;
  IntentFilter intentFilter;

  @BindView(R.id.nextBtn) Button nextBtn;
  @BindView(R.id.cardPositiveRl) RelativeLayout cardPositiveRl;
  @BindView(R.id.cardPositiveSdv) SimpleDraweeView cardPositiveSdv;
  @BindView(R.id.cardBackSdv) SimpleDraweeView cardBackSdv;
  @BindView(R.id.cardBackRl) RelativeLayout cardBackRl;
  @BindView(R.id.backLoginTv) TextView backLoginTv;

  @Override protected int getLayoutId() {
    return R.layout.activity_set_photo;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();

    // With no Intent, every field keeps its initial value.
    if (intent != null) {

      sex = intent.getStringExtra("sex");
      mobile = intent.getStringExtra("mobile");
      realName = intent.getStringExtra("realname");
      IDcardNum = intent.getStringExtra("IDcardNum");
      areaId = intent.getStringExtra("areaId");

      password = intent.getStringExtra("password");
      minMonthSalary = intent.getIntExtra("minMonthSalary", 1000);
      maxMonthSalary = intent.getIntExtra("maxMonthSalary", 10000);
      job = intent.getStringExtra("job");
    }

    setPictureSize(false, 0, 0);
    setActionBarTitle("身份认证");
    
    // The receiver registered here is unregistered in onDestroy.
    intentFilter = new IntentFilter();
    intentFilter.addAction("action_login");
    
    loginReceiver = new LoginReceiver();
    registerReceiver(loginReceiver, intentFilter);
  }

  /**
   * If the path is empty, a toast asks the user to pick again and both stored paths stay
   * unchanged.
   */
  @Override protected void setImage(Bitmap bitmap, String picturePath) {
    super.setImage(bitmap, picturePath);
    if (TextUtils.isEmpty(picturePath)) {

      UIHelper.showSelfToast(this, "选取图片返回失败，请重新选取");
    } else {
      // If clickType is still 0 because no side was ever chosen, the default case discards the
      // picture.
      switch (clickType) {

        case TYPE_POSITIVE:
          cardPositive = picturePath;
          if (cardPositiveSdv != null) {
            cardPositiveSdv.setImageURI(Uri.parse("file://" + picturePath));
            LogUtil.debug("picturePath=" + picturePath);
          }
          break;

        case TYPE_BACK:
          cardBack = picturePath;
          if (cardBackSdv != null) {
            cardBackSdv.setImageURI(Uri.parse("file://" + picturePath));
            LogUtil.debug("picturePath=" + picturePath);
          }
          break;

        default:
          break;
      }
    }
  }

  private void nextStep() {

    // The front is checked before the back, so when both are missing the user is asked for the
    // front first.
    if (cardPositive != null && !TextUtils.isEmpty(cardPositive)) {

      if (cardBack != null && !TextUtils.isEmpty(cardBack)) {

        Intent intent = new Intent(SetCardPhotoActivity.this, WitnessActivity.class);
        intent.putExtra("sex", sex);
        intent.putExtra("mobile", mobile);

        LogUtil.debug("mobile = " + mobile);

        intent.putExtra("realname", realName);
        intent.putExtra("password", password);
        intent.putExtra("areaId", areaId);
        intent.putExtra("minMonthSalary", minMonthSalary);
        intent.putExtra("maxMonthSalary", maxMonthSalary);
        intent.putExtra("job", job);
        intent.putExtra("IDcardNum", IDcardNum);

        intent.putExtra("cardPositive", cardPositive);
        intent.putExtra("cardBack", cardBack);
        startActivity(intent);

      } else {

        UIHelper.showSelfToast(SetCardPhotoActivity.this, "请正确设置身份证的反面照片");

        // Sets the back side as the target before reopening the picker, so the next picture fills
        // cardBack.
        clickType = TYPE_BACK;
        makeDialogPicture(0);
      }
    } else {

      UIHelper.showSelfToast(SetCardPhotoActivity.this, "请正确设置身份证的正面照片");

      clickType = TYPE_POSITIVE;
      makeDialogPicture(0);
    }
  }
  
  /**
   * Finishes the enclosing activity on any broadcast it receives, including one this activity sent
   * itself from backLoginTv.
   */
  class LoginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		LogUtil.debug("接收到广播");
		SetCardPhotoActivity.this.finish();
		
	}
  	
  }
  
  @Override protected void onDestroy() {
	  // Any exception from unregistering is ignored so that super.onDestroy still runs.
	  try {
		unregisterReceiver(loginReceiver);  
	  } catch (Exception e) {}
	  super.onDestroy();
  }

  @OnClick({ R.id.nextBtn, R.id.backLoginTv,R.id.cardPositiveRl,R.id.cardBackRl })
  @Override public void onClick(View v) {
    switch (v.getId()) {

      case R.id.nextBtn:
        nextStep();
        break;

      case R.id.backLoginTv:
    	// The broadcast reaches this activity's own receiver, which finishes it, and it also
    	// reaches any other receivers registered for the same action.
    	Intent intent = new Intent("action_login");
    	sendBroadcast(intent);
        break;

      // clickType is set before the dialog opens, as setImage requires.
      case R.id.cardPositiveRl:
        clickType = TYPE_POSITIVE;
        makeDialogPicture(0);
        break;

      case R.id.cardBackRl:
        clickType = TYPE_BACK;
        makeDialogPicture(0);
        break;
    }
  }
}
