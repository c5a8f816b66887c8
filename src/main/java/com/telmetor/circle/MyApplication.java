/*
 * Sets up the process-wide services on start: chat, the picture picker, the map SDK, Fresco and
 * push, all through static handles other code reaches via getInstance(). It also restores the
 * logged-in user from AppConfig. Login state lives in three places that must agree: the in-memory
 * user and login flag, the AppConfig entries under the KEY_* names, and the static ChatHttp.userId
 * and token. saveLoginInfo writes all three, and getLoginInfo reads storage back into a new User.
 * initLoginInfo turns that into the in-memory state or logs out, while cleanLoginInfo and logout
 * remove it.
 */
package com.telmetor.circle;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.hyphenate.easeui.db.UserDataManager;
import com.hyphenate.easeui.http.ChatHttp;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zenvitec.base.BaseApplication;
import com.zenvitec.bean.User;
import com.zenvitec.manager.AppConfig;
import com.zenvitec.manager.HttpManager;
import com.zenvitec.manager.PushManager;
import com.zenvitec.ui.common.UILImageLoader;
import com.zenvitec.ui.common.UILPauseOnScrollListener;
import com.zenvitec.utils.CyptoUtils;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.chat.ChatHelper;

public class MyApplication extends BaseApplication {
	/**
	 * True only after initLoginInfo finds a stored userId or saveLoginInfo gets a non-null user;
	 * logout and cleanLoginInfo reset it to false.
	 */
	private boolean login = false;
	/**
	 * These static handles are set in onCreate, so they stay null during attachBaseContext, which
	 * runs before onCreate.
	 */
	public static MyApplication application;
	public static String currentUserNick = "";
	public static Context context;
	public static AppConfig appConfig;
	/**
	 * In-memory logged-in user, null after logout; updateLoginInfo writes straight into it, so it
	 * must be non-null when that method is called.
	 */
	public User user;
	private boolean isFristLogin;//是否首次登录
	public int width;
	public int height;

	// ---用户信息----
	private final String CODE = "YOUR_CRYPTO_KEY";
	/**
	 * Preference names under which AppConfig holds the user's fields; cleanLoginInfo removes every
	 * one of these keys in a single call.
	 */
	private final String KEY_USERID = "user.userid";// 编号
	private final String KEY_QRCODE_ID = "user.qrCodeId";// 二维码编号
	private final String KEY_MOBILE = "user.mobile";// 电话
	private final String KEY_USERNAME = "user.username";// 用户昵称
	private final String KEY_LOGIN_NAME = "user.loginName";// 用户登录名
	private final String KEY_TOKEN = "user.token";// 用户token
	private final String KEY_IM_ID = "user.imUsername";// 环信id
	private final String KEY_IM_PWD = "user.imPassword";// 环信密码
	private final String KEY_PORTRAIT_SOURCE = "user.portrait.source";// 头像原图
	private final String KEY_PORTRAIT_COMPRESS = "user.portrait.compress";// 头像压缩图
	private final String KEY_NICKNAME = "user.nickname";//昵称
	private final String KEY_SEX = "user.sex";//性别
	private final String KEY_AREA = "user.area";//区
	private final String KEY_SIGNATURE = "user.signature";//个性签名
	private final String KEY_BIRTHDAY = "user.birthday";//生日
	private final String KEY_IS_FINISHED_REQUIRE = "user.isFinishedRequire";//是否完善追求
	private final String KEY_HEIGHT = "user.height";//身高
	private final String KEY_WEIGHT = "user.weight";//体重
	private final String KEY_MONTH_SALARY_RANGE = "user.monthSalaryRange";//月收入范围
	private final String KEY_EDUCATION = "user.education";//学历
	private final String KEY_IS_VIP = "user.isVip";//是否vip
	private final String KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY = "user.isEnablePublicThemeActivity";//是否可发布公开主题活动

	/**
	 * Held only in memory through the getter and setter; it is not stored in AppConfig and logout
	 * does not clear it.
	 */
	private String chatRoomId;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		application = this;
		// appConfig must be assigned before initLoginInfo below, since every login-storage method
		// reads and writes through it.
		appConfig = AppConfig.getAppConfig(this);

		StorageUtils.getOwnCacheDirectory(this, "ZenviTec/APK");

		if (LogUtil.isDebug()) {
		}
		// ---- 聊天模块
		ChatHelper.getInstance().init(application);
		// Restores the saved session; when no userId is stored it calls logout, leaving user null,
		// login false and the stored keys removed.
		initLoginInfo();
		// Base host and port that HttpManager uses for API requests.
		HttpManager.setIpPort("api.example:8096");
		initPicturePicker();

		// ---- 百度地图
		SDKInitializer.initialize(getApplicationContext());
		// Fresco uses the disk-cache settings built in createFrescoConfig instead of its defaults.
		Fresco.initialize(this, createFrescoConfig());

		PushManager.getInstance().onInit();
	}

	/**
	 * fresco配置项
	 * @return
	 */
	private ImagePipelineConfig createFrescoConfig() {
		// Cache in the external cache dir, capped at 1024*1024*100 = 104,857,600 bytes (100 MB),
		// shrinking to 10 MB on low and 5 MB on very low disk space.
		DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(this)
				.setBaseDirectoryPath(getExternalCacheDir())
				.setBaseDirectoryName("fresco cache")
				.setMaxCacheSize(1024 * 1024 * 100)// 最大缓存 100M
				.setMaxCacheSizeOnLowDiskSpace(1024 * 1024 * 10)
				.setMaxCacheSizeOnVeryLowDiskSpace(1024 * 1024 * 5)
				.setVersion(1)
				.build();
		return ImagePipelineConfig.newBuilder(this)
				.setMainDiskCacheConfig(mainDiskCacheConfig)
				.build();
	}

	/**
	 * 初始化图片选择器
	 */
	private void initPicturePicker() {
		// Picker colours come from app resources so the gallery screens match the app theme.
		ThemeConfig theme = new ThemeConfig.Builder().setTitleBarBgColor(getResources().getColor(R.color.info_bg))
				.setCheckSelectedColor(getResources().getColor(R.color.main_color))
				.setFabNornalColor(getResources().getColor(R.color.blue))
				.setFabPressedColor(getResources().getColor(R.color.blue_pressed))
				.build();
		// Camera capture is off, so images can only be chosen from the gallery, then edited,
		// cropped, rotated or previewed.
		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(false) //设置是否开启相机
				.setEnableEdit(true) //设置是否开启编辑
				.setEnableCrop(true) //设置是否开启裁剪
				.setEnableRotate(true) //设置是否开启旋转
				.setEnablePreview(true) //设置是否开启预览
				.build();
		CoreConfig coreConfig = new CoreConfig.Builder(this, new UILImageLoader(), theme)
				.setFunctionConfig(functionConfig)
				.setNoAnimcation(true)
				.setPauseOnScrollListener(new UILPauseOnScrollListener(false, true))
				.build();
		// GalleryFinal keeps this config globally, so the picker must not be opened before
		// onCreate has run this method.
		GalleryFinal.init(coreConfig);
	}

	/**
	 * 获得当前实例
	 *
	 * @return
	 */
	public static synchronized MyApplication getInstance() {
		// Returns the instance stored in onCreate, which is null if called before onCreate.
		return application;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, lets classes in secondary dex files load when
		// onCreate initialises the libraries.
		MultiDex.install(this);
	}

	public String getChatRoomId() {
		return chatRoomId;
	}

	public void setChatRoomId(String chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	/**
	 * 退出登录操作
	 */
	public void logout() {
		// cleanLoginInfo wipes storage and in-memory state; ChatHttp.userId and token are not
		// reset by this method.
		cleanLoginInfo();
		this.login = false;
		this.user = null;
	}

	/**
	 * 检测登录用户信息是否已清空
	 *
	 * @return 用户信息，为空时返回一个userId为空的用户
	 */
	public User getUser_2() {
		// getUser_2 never returns null. If user is null it reloads from storage, and if still null
		// it logs out and returns a blank User with userId "". Callers then test
		// TextUtils.isEmpty(userId) instead of null.
		if (user == null) {
			initLoginInfo();
		}
		User currentUser;
		if(user==null){
			LogUtil.debug("获取用户信息仍然为空");
			logout();
			currentUser = new User();
			currentUser.userId = "";
		}else {
			currentUser = user;
		}
		return currentUser;
	}

	public boolean isLogin() {
		return login;
	}

	public void initLoginInfo() {
		User loginInfo = getLoginInfo();
		// A stored session counts only when the decoded userId is non-empty. A record with, say, a
		// nickname but no userId is treated as logged out and wiped by logout.
		if (loginInfo != null && !TextUtils.isEmpty(loginInfo.userId)) {
			user = loginInfo;
			// Points per-user data storage and the chat HTTP credentials at the restored user
			// before login is marked true.
			UserDataManager.getInstance().init(loginInfo.userId);
			ChatHttp.userId = user.userId;
			ChatHttp.token = user.token;
			login = true;
		} else {
			logout();
		}
	}


    /**
     * 当信息更改时需要调用的方法
     */
	public void updateLoginInfo(User u){

	    // Profile fields are copied from u into both storage and the in-memory user. An empty or
	    // null string becomes "" and a null Integer becomes 0, so a cleared value on u clears it
	    // locally too. userId, loginName and token are left untouched. Username and mobile are
	    // encoded with CODE to match how getLoginInfo decodes them.
	    if (!TextUtils.isEmpty(u.username)){
            appConfig.setString(KEY_USERNAME, CyptoUtils.encode(CODE, u.username));
            user.username = u.username;
        }else {
            appConfig.setString(KEY_USERNAME, CyptoUtils.encode(CODE, ""));
            user.username = "";
        }

        if (!TextUtils.isEmpty(u.mobile)){
            appConfig.setString(KEY_MOBILE, CyptoUtils.encode(CODE, u.mobile));
            user.mobile = u.mobile;
        }else {
            appConfig.setString(KEY_MOBILE, CyptoUtils.encode(CODE, ""));
            user.mobile = "";
        }

        if (!TextUtils.isEmpty(u.compressHeadPortrait)){
            appConfig.setString(KEY_PORTRAIT_COMPRESS, u.compressHeadPortrait);
            user.compressHeadPortrait = u.compressHeadPortrait;
        }else {
            appConfig.setString(KEY_PORTRAIT_COMPRESS, "");
            user.compressHeadPortrait = "";
        }

        if (!TextUtils.isEmpty(u.headPortrait)){
            appConfig.setString(KEY_PORTRAIT_SOURCE, u.headPortrait);
            user.headPortrait = u.headPortrait;
        }else {
            appConfig.setString(KEY_PORTRAIT_SOURCE, "");
            user.headPortrait = "";
        }

        if (!TextUtils.isEmpty(u.nickname)){
            appConfig.setString(KEY_NICKNAME, u.nickname);
            user.nickname = u.nickname;
        }else {
            appConfig.setString(KEY_NICKNAME, "");
            user.nickname = "";
        }

        if (u.isFinishedRequire != null){
            appConfig.setInt(KEY_IS_FINISHED_REQUIRE, u.isFinishedRequire);
            user.isFinishedRequire = u.isFinishedRequire;
        }else {
            appConfig.setInt(KEY_IS_FINISHED_REQUIRE, 0);
            user.isFinishedRequire = 0;
        }

        if (u.isEnablePublicThemeActivity != null){
            appConfig.setInt(KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY, u.isEnablePublicThemeActivity);
            user.isEnablePublicThemeActivity = u.isEnablePublicThemeActivity;
        }else {
            appConfig.setInt(KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY, 0);
            user.isEnablePublicThemeActivity = 0;
        }

        if (u.getIsVip() != null){
            appConfig.setInt(KEY_IS_VIP, u.getIsVip());
            user.isVip = u.isVip;
        }else {
            appConfig.setInt(KEY_IS_VIP, 0);
            user.isVip = 0;
        }

        if (!TextUtils.isEmpty(u.sex)){
            appConfig.setString(KEY_SEX, u.sex);
            user.sex = u.sex;
        }else {
            appConfig.setString(KEY_SEX, "");
            user.sex = "";
        }

        if (!TextUtils.isEmpty(u.birthday)){
            appConfig.setString(KEY_BIRTHDAY, u.birthday);
            user.birthday = u.birthday;
        }else {
            appConfig.setString(KEY_BIRTHDAY, "");
            user.birthday = "";
        }

        if (!TextUtils.isEmpty(u.qrCodeId)){
            appConfig.setString(KEY_QRCODE_ID, u.qrCodeId);
            user.qrCodeId = u.qrCodeId;
        }else {
            appConfig.setString(KEY_QRCODE_ID, "");
            user.qrCodeId = "";
        }

        if (!TextUtils.isEmpty(u.areaName)){
            appConfig.setString(KEY_AREA, u.areaName);
            user.areaName = u.areaName;
        }else {
            appConfig.setString(KEY_AREA, "");
            user.areaName = "";
        }

        if (!TextUtils.isEmpty(u.signature)){
            appConfig.setString(KEY_SIGNATURE, u.signature);
            user.signature = u.signature;
        }else {
            appConfig.setString(KEY_SIGNATURE, "");
            user.signature = "";
        }
    }

    public boolean isFristLogin() {
        return isFristLogin;
    }

    public void setFristLogin(boolean fristLogin) {
        isFristLogin = fristLogin;
    }

    /**
	 * 保存用户登录信息
	 *
	 * @param user
	 */
	public void saveLoginInfo(User user) {
		LogUtil.debug("user = "+user);
		// A null user is ignored. Any non-null user sets login true, but on the next start
		// initLoginInfo accepts the stored record only if a userId was saved.
		if (user != null) {
			// The passed object itself becomes the in-memory user, so later changes made through
			// the caller's reference show up here.
			this.user = user;
			this.login = true;
			// userId, loginName, username and token are written only when non-empty, so a User
			// lacking them keeps the earlier stored values. The remaining fields are always
			// overwritten, with "" or 0 when absent.
			if (!TextUtils.isEmpty(user.userId)) {
				UserDataManager.getInstance().init(user.userId);
			}
			// Resets the stored isConflict flag so the new session starts without it set.
			getAppConfig().setBoolean("isConflict", false);
			if (!TextUtils.isEmpty(user.userId)) {
				ChatHttp.userId = user.userId;
				appConfig.setString(KEY_USERID,
						CyptoUtils.encode(CODE, user.userId));
			}
			if (!TextUtils.isEmpty(user.loginName)) {
				appConfig.setString(KEY_LOGIN_NAME,
						CyptoUtils.encode(CODE, "" + user.loginName));
			}
			if (!TextUtils.isEmpty(user.username)) {
				appConfig.setString(KEY_USERNAME,
						CyptoUtils.encode(CODE, "" + user.username));
			}
			if (!TextUtils.isEmpty(user.mobile)) {
				appConfig.setString(KEY_MOBILE,
						CyptoUtils.encode(CODE, "" + user.mobile));
			}else {
				appConfig.setString(KEY_MOBILE,
						CyptoUtils.encode(CODE,  ""));
			}
			if (!TextUtils.isEmpty(user.token)) {
				ChatHttp.token = user.token;
				appConfig.setString(KEY_TOKEN,
						CyptoUtils.encode(CODE, "" + user.token));
			}
			if (!TextUtils.isEmpty(user.compressHeadPortrait)) {
				appConfig.setString(KEY_PORTRAIT_COMPRESS,
						user.compressHeadPortrait);
			}else {
				appConfig.setString(KEY_PORTRAIT_COMPRESS,
						"");
			}
			if (!TextUtils.isEmpty(user.headPortrait)) {
				appConfig.setString(KEY_PORTRAIT_SOURCE, user.headPortrait);
			}else {
				appConfig.setString(KEY_PORTRAIT_SOURCE,
						"");
			}
			if (!TextUtils.isEmpty(user.qrCodeId)) {
				appConfig.setString(KEY_QRCODE_ID, user.qrCodeId);
			}else {
				appConfig.setString(KEY_QRCODE_ID,
						"");
			}
			if (!TextUtils.isEmpty(user.nickname)) {
                appConfig.setString(KEY_NICKNAME, user.nickname);
                // this.user is the same object as user here, so these lines only normalise it: for
                // example, nickname null becomes "" and isVip null becomes 0, both in memory and
                // in storage.
                this.user.nickname = user.nickname;
            }else {
                appConfig.setString(KEY_NICKNAME, "");
                this.user.nickname = "";
            }
            if (user.isFinishedRequire != null) {
                appConfig.setInt(KEY_IS_FINISHED_REQUIRE, user.isFinishedRequire);
                this.user.isFinishedRequire = user.isFinishedRequire;
            }else {
                appConfig.setInt(KEY_IS_FINISHED_REQUIRE, 0);
                this.user.isFinishedRequire = 0;
            }
            if (user.isEnablePublicThemeActivity != null) {
                appConfig.setInt(KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY, user.isEnablePublicThemeActivity);
                this.user.isEnablePublicThemeActivity = user.isEnablePublicThemeActivity;
            }else {
                appConfig.setInt(KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY, 0);
                this.user.isEnablePublicThemeActivity = 0;
            }
            if (user.isVip != null) {
                appConfig.setInt(KEY_IS_VIP, user.isVip);
                this.user.isVip = user.isVip;
            }else {
                appConfig.setInt(KEY_IS_VIP, 0);
                this.user.isVip = 0;
            }
            appConfig.setString(KEY_SEX, TextUtils.isEmpty(user.sex) ? "" : user.sex);
            appConfig.setString(KEY_BIRTHDAY, TextUtils.isEmpty(user.birthday) ? "" : user.birthday);
            appConfig.setString(KEY_AREA, TextUtils.isEmpty(user.areaName) ? "" : user.areaName);
            appConfig.setString(KEY_SIGNATURE, TextUtils.isEmpty(user.signature) ? "" : user.signature);
		}
	}

	/**
	 * 清空登录状态信息
	 */
	public void cleanLoginInfo() {
		// Clears memory first, then removes every KEY_* entry, including the IM, height, weight,
		// salary and education keys, so nothing from the previous user survives.
		user = null;
		login = false;
		LogUtil.debug("清除登陆");
		getAppConfig().setBoolean("isConflict", false);
		appConfig.remove(KEY_USERID, KEY_LOGIN_NAME, KEY_USERNAME, KEY_MOBILE,
				KEY_IM_ID, KEY_IM_PWD, KEY_TOKEN, KEY_PORTRAIT_COMPRESS, KEY_SEX,
				KEY_SIGNATURE, KEY_BIRTHDAY, KEY_NICKNAME, KEY_AREA,
				KEY_PORTRAIT_SOURCE, KEY_IS_FINISHED_REQUIRE, KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY,
				KEY_MONTH_SALARY_RANGE, KEY_HEIGHT, KEY_WEIGHT, KEY_EDUCATION, KEY_IS_VIP, KEY_QRCODE_ID);
	}


	/**
	 * 从存储信息获取登录用户信息
	 *
	 * @return
	 */
	public User getLoginInfo() {
		// Always returns a new, non-null User. Absent keys yield whatever
		// AppConfig.getString/getInt and CyptoUtils.decode return for them, so callers judge a
		// stored login by whether userId is empty.
		User lu = new User();
		lu.userId = CyptoUtils.decode(CODE, appConfig.getString(KEY_USERID));
		lu.loginName = CyptoUtils.decode(CODE,
				appConfig.getString(KEY_LOGIN_NAME));
		lu.username = CyptoUtils.decode(CODE,
				appConfig.getString(KEY_USERNAME));
		lu.mobile = CyptoUtils.decode(CODE, appConfig.getString(KEY_MOBILE));
		lu.token = CyptoUtils.decode(CODE, appConfig.getString(KEY_TOKEN));
		lu.headPortrait = appConfig.getString(KEY_PORTRAIT_SOURCE);
		lu.qrCodeId = appConfig.getString(KEY_QRCODE_ID);
		lu.compressHeadPortrait = appConfig
				.getString(KEY_PORTRAIT_COMPRESS);
		lu.sex = appConfig.getString(KEY_SEX);

		lu.signature = appConfig.getString(KEY_SIGNATURE);
		lu.nickname = appConfig.getString(KEY_NICKNAME);
		lu.birthday = appConfig.getString(KEY_BIRTHDAY);
		lu.areaName = appConfig.getString(KEY_AREA);
		lu.isFinishedRequire = appConfig.getInt(KEY_IS_FINISHED_REQUIRE);
        lu.isEnablePublicThemeActivity = appConfig.getInt(KEY_IS_ENABLE_PUBLIC_THEME_ACTIVITY);
        lu.isVip = appConfig.getInt(KEY_IS_VIP);
		return lu;
	}

}
