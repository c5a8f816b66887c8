/*
 * Static entry points that turn app actions into POST requests against the backend: each method
 * builds a RequestParams form, sets the connect timeout, and hands the relative path plus a
 * caller-supplied AsyncHttpResponseHandler to ApiHttpClient, which reports the outcome through
 * that handler. The base address lives in API_URL and must be set through setIpPort before any
 * request is sent. Methods that act for a signed-in user read userId and token from the
 * UserManager singleton when they run, so the session must already exist. Two helpers at the
 * bottom attach image files to a form, falling back to a default file when no usable path is
 * given.
 */
package com.zenvitec.manager;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zenvitec.base.BaseApplication;
import com.zenvitec.bean.User;
import com.zenvitec.net.ApiHttpClient;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.Installation;
import com.zenvitec.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Http请求管理类
 */
public class HttpManager {

	public static final int PAGE_SIZE = 10;

	
	/**
	 * Host and port baked into the initial API_URL at class load; setIpPort replaces API_URL
	 * directly and never updates this field.
	 */
	private static String IP_PORT="";
	/**
	 * Base URL that every relative endpoint path below is appended to; the Sync variants
	 * concatenate it themselves, so they see whatever value it holds at call time.
	 */
	public static String API_URL = "http://"+IP_PORT+"/app/";

	public static void setIpPort(String ipPort){
		API_URL = "http://"+ipPort+"/app/";
		LogUtil.debug("API_URL="+API_URL);
		ApiHttpClient.setApiUrl(API_URL);
	}

	/**
	 * Account endpoints and their request builders; paths are relative to API_URL.
	 */
	public static final class UserApi {

		// 接口简写
//      注册
		public static final String REGISTER = "user/register.app";

//		登录
		public static final String LOGIN = "user/login.app";

//		获取注册协议URL
		public static final String PROTOCOL_URL = "user/registerProtocol.app";

//		查询用户信息
		public static final String GET_USER_INFO = "user/getUserInfo.app";

//		修改用户信息
		public static final String EDIT_USER_INFO = "user/editUserInfo.app";

//		修改密码
		public static final String EDIT_PASSWORD = "user/editPassword.app";

//		忘记密码
		public static final String FORGET_PASSWORD = "user/forgetPassword.app";

//		获取验证码
		public static final String GET_VALIDATE_CODE = "user/getValidateCode.app";

//		手机号修改验证
		public static final String EDIT_MOBILE_VALIDATE = "user/editMobileValidate.app";

//		修改手机号
		public static final String EDIT_MOBILE_EXECUTE = "user/editMobileExecute.app";

		/**
		 * Sends registration fields with no session token, because the user does not exist yet.
		 * The result arrives asynchronously through handler.
		 */
		public static void register(Context context,String mobile, String username,
									String validateCode,String password,
									AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			// Every request method sets the timeout itself before posting (20000 ms here) rather
			// than relying on an earlier call, since getAreaUpdateInfo lowers it to 5000 ms.
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);
			params.put("username", username);
			params.put("validateCode", validateCode);
			params.put("password", password);
			ApiHttpClient.post(context, REGISTER, params, handler);
		}

		/**
		 * appClientTypeCode is always the Android code, so the server can tell which client type
		 * is logging in.
		 */
		public static void login(Context context,String loginName, String password, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("loginName", loginName);
			params.put("password", password);
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");

			ApiHttpClient.post(context, LOGIN, params, handler);
		}

		/**
		 * Precondition: a user must be logged in. getUser() is dereferenced without a null check,
		 * so calling this while signed out throws NullPointerException before any request is made.
		 */
		public static void getUserInfo(Context context, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			ApiHttpClient.post(context, GET_USER_INFO, params, handler);
		}

		/**
		 * Sends a multipart form that carries the session, the head-portrait file and the editable
		 * profile fields from user. It has the same logged-in precondition as getUserInfo.
		 */
		public static void editUserInfo(Context context,User user, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			// Attaches headPortrait as a file part. If the path is empty, a default file is sent
			// instead (see handleFileParams).
			handleFileParams(params,user.headPortrait,"headPortrait");
			// Forces a multipart body even if the file part ended up as an empty string after a
			// failure, so the server always receives the same content type.
			params.setForceMultipartEntityContentType(true);
			params.put("nickname", user.nickname);
			params.put("sex", user.sex);
			params.put("areaId", user.areaId);
			params.put("signature", user.signature);
			params.put("birthday", user.birthday);
			ApiHttpClient.post(context, EDIT_USER_INFO, params, handler);
		}

		/**
		 * Requires a logged-in user. Both the old and the new password are sent, so the server can
		 * check the old one.
		 */
		public static void editPassword(Context context,
										String oldPassword,String newPassword, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			params.put("oldPassword", oldPassword);
			params.put("newPassword", newPassword);
			ApiHttpClient.post(context, EDIT_PASSWORD, params, handler);
		}

		/**
		 * Works without a session: the account is identified by mobile and authorised by
		 * validateCode.
		 */
		public static void forgetPassword(Context context,
										  String mobile, String newPassword,String validateCode, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);
			params.put("newPassword", newPassword);
			params.put("validateCode", validateCode);
			ApiHttpClient.post(context, FORGET_PASSWORD, params, handler);
		}

		/**
		 * Needs no session. optType is forwarded unchanged and tells the server which operation
		 * the code is for.
		 */
		public static void getValidateCode(Context context,
										   String mobile,String optType, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);
			params.put("optType", optType);
			ApiHttpClient.post(context, GET_VALIDATE_CODE, params, handler);
		}

		/**
		 * Sends the current session together with the code sent to the old number and the current
		 * password; a user must be logged in.
		 */
		public static void editMobileValidate(Context context,
											  String oldMobileValidateCode,String oldPassword, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			params.put("oldMobileValidateCode", oldMobileValidateCode);
			params.put("oldPassword", oldPassword);
			ApiHttpClient.post(context, EDIT_MOBILE_VALIDATE, params, handler);
		}

		/**
		 * Sends the session along with the new number, its code and the caller-supplied
		 * validateToken; a user must be logged in.
		 */
		public static void editMobileExecute(Context context,
											 String newMobile,String newMobileValidateCode,
											 String validateToken,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			params.put("newMobile", newMobile);
			params.put("newMobileValidateCode", newMobileValidateCode);
			params.put("validateToken", validateToken);
			ApiHttpClient.post(context, EDIT_MOBILE_EXECUTE, params, handler);
		}

	

	}

	
	/**
	 * Endpoints shared across features, such as messaging groups, friends, sync data, push,
	 * feedback and versions, plus request builders for some of them.
	 */
	public static final class CommonApi {

		public static String DO_GROUP="common/instantMessage/doGroup.app";
		public static final String DO_GENERAL_GROUP="common/instantMessage/doGeneralGroup.app";
		public static final String GET_GROUP="common/instantMessage/getGroup.app";
		public static final String DO_EDIT_GROUP="common/instantMessage/doEditGroup.app";
		public static final String DO_REMOVE_GROUP="common/instantMessage/doRemoveGroup.app";
		public static final String GET_USER_INFO_BY_USERNAME="common/instantMessage/getUserInfoByUsername.app";
		public static final String GET_USER_INFO_BY_IM_USERNAME="common/instantMessage/getUserInfoByImUsername.app";
		public static final String GET_USER_INFO_BY_IM_USERNAMES="common/instantMessage/getUserInfoByImUsernamesToUserList.app";
		public static final String GET_USER_INFO_BY_IM_USERNAMES_TO_AGREE_LIST="common/instantMessage/getUserInfoByImUsernamesToAgreeList.app";

		public static final String SET_IMUSERNAME_DEVICE_TOKEN="common/instantMessage/setImUsernameDeviceToken.app";

		public static final String SET_USER_UM_DEVICE_TOKEN="push/setUserUmDeviceToken.app";

		public static final String DO_ADD_FRIEND="common/instantMessage/doAddFriend.app";
		public static final String DO_EXECUTE_FRIEND_REL="common/instantMessage/doExecuteFriendRel.app";
		public static final String DO_REMOVE_FRIEND="common/instantMessage/doRemoveFriend.app";
		public static final String SET_FRIEND_NICKNAME="common/instantMessage/setFriendNickname.app";
		public static final String GET_MY_FRIEND_BY_USER_ID="common/instantMessage/getMyFriendByUserId.app";
		public static final String GET_MY_CLASS_GROUP_BY_USER_ID="common/instantMessage/getMyClassGroupByUserId.app";

		public static final String JOIN_CLASS_GROUP="common/instantMessage/joinClassGroup.app";

		public static final String VERSION_INFO="common/system/updateVersion.app";
      //意见反馈
		public static final String DO_FEEDBACK="common/system/doFeedback.app";

		public static final String DO_EXIT="common/system/doExit.app";

		public static final String GET_ANONYMOUS_USERID="common/system/getAnonymousUserId.app";

		public static final String GET_DICT_UPDATE_INFO="common/syncData/getDictUpdateInfo.app";

		public static final String GET_ALL_DICT="common/syncData/getAllDict.app";

		public static final String GET_AREA_UPDATE_INFO="common/syncData/getAreaUpdateInfo.app";

		public static final String GET_ALL_AREA="common/syncData/getAllArea.app";

		public static final String GET_ADVERTISEMENT_UPDATE_INFO="common/syncData/getAdvertisementUpdateInfo.app";

		public static final String GET_ALL_ADVERTISEMENT="common/syncData/getAllAdvertisement.app";

		public static final String GET_PUSH_APP_MSG_UPDATE_INFO="common/syncData/getPushAppMsgUpdateInfo.app";

		public static final String GET_PUSH_APP_MSG_DETAIL="common/syncData/getPushAppMsgDetail.app";

		public static final String GET_PUSH_APP_MSG_NUM="common/syncData/getPushAppMsgNum.app";

		public static final String GET_QRCODE_DETAIL="common/qrCode/getQRCodeDetail.app";

		public static final String GET_PAUSE_TIME="common/advertisement/getPauseTime.app";



		/**
		 * Sends an empty form: the endpoint takes no parameters.
		 */
		public static void getAllArea(Context context,
										 AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			ApiHttpClient.post(context, GET_ALL_AREA, params, handler);
		}


		public static void getAreaUpdateInfo(Context context,
											 String lastUpdateTime,
											 AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			// Uses a shorter 5000 ms timeout than the other requests, so this check fails fast
			// when the server cannot be reached.
			ApiHttpClient.setConnectTimeout(5000);
			params.put("lastUpdateTime", lastUpdateTime);
			ApiHttpClient.post(context, GET_AREA_UPDATE_INFO, params, handler);
		}
		
		/**
		 * Takes no Context, so it goes through the context-free ApiHttpClient.post overload.
		 */
		public static void getQRCodeDetail(
				 String qrCodeStr,
				 AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("qrCodeStr", qrCodeStr);
			ApiHttpClient.post( GET_QRCODE_DETAIL, params, handler);
		}

		
		/**
		 * Registers the push device token for the logged-in user; getUser() must be non-null.
		 */
		public static void setUserUmDeviceToken(Context context,String umDeviceToken,
												AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			params.put("umDeviceToken", umDeviceToken);
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			ApiHttpClient.post(context, SET_USER_UM_DEVICE_TOKEN, params, handler);
		}

		/**
		 * Same form as setUserUmDeviceToken, but it is sent on a new SyncHttpClient, so the call
		 * blocks the current thread until handler has run. Do not call it on the main thread. The
		 * full URL is API_URL plus the path, read at call time.
		 */
		public static void setUserUmDeviceTokenSync(Context context,
													String umDeviceToken,
													AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", UserManager.getInstance().getUser().userId);
			params.put("token", UserManager.getInstance().getUser().token);
			params.put("umDeviceToken", umDeviceToken);
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			SyncHttpClient client=new SyncHttpClient();
			client.post(context, HttpManager.API_URL+SET_USER_UM_DEVICE_TOKEN, params, handler);
		}

		/**
		 * Can be called while signed out: userId and token are then sent as empty strings, so the
		 * keys are always present.
		 */
		public static void doFeedback(Context context,String feedbackRemark,
									  String versionNo, String contact, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			if (UserManager.getInstance().getUser() == null) {  // 用户没有登陆
				params.put("userId", "");
				params.put("token", "");
			} else {
				params.put("userId", UserManager.getInstance().getUser().userId);
				params.put("token", UserManager.getInstance().getUser().token);
			}
			params.put("appVersionTypeCode", "DICT_APP_VERSION_TYPE_CODE_PARENT");
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			params.put("feedbackRemark", feedbackRemark);
			params.put("contact", contact);
			params.put("versionNo", versionNo);
			ApiHttpClient.post(context, DO_FEEDBACK, params, handler);
		}

		/**
		 * Same signed-out handling as doFeedback. Sends both the version name and the integer
		 * versionCode so the server can compare versions.
		 */
		public static void updateVersion(Context context,String versionNo,int versionCode,
											  AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			if (UserManager.getInstance().getUser() == null) {  // 用户没有登陆
				params.put("userId", "");
				params.put("token", "");
			} else {
				params.put("userId", UserManager.getInstance().getUser().userId);
				params.put("token", UserManager.getInstance().getUser().token);
			}
			params.put("appVersionTypeCode", "DICT_APP_VERSION_TYPE_CODE_PARENT");
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			params.put("versionNo", versionNo);
			params.put("versionCode", versionCode);
			ApiHttpClient.post(context, VERSION_INFO, params, handler);
		}

		
		/**
		 * Takes userId and token as arguments instead of reading UserManager, so it still works
		 * after the local session has been cleared.
		 */
		public static void doExit(Context context,String userId,String token, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", userId);
			params.put("token", token);
			params.put("appVersionTypeCode", "DICT_APP_VERSION_TYPE_CODE_PARENT");
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			ApiHttpClient.post(context, DO_EXIT, params, handler);
		}

		/**
		 * Blocking version of doExit on a fresh SyncHttpClient. It is meant for paths that must
		 * finish the logout request before going on, and it must not run on the main thread.
		 */
		public static void doExitSync(Context context,String userId,String token, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", userId);
			params.put("token", token);
			params.put("appVersionTypeCode", "DICT_APP_VERSION_TYPE_CODE_PARENT");
			params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			SyncHttpClient client=new SyncHttpClient();
			client.post(context, HttpManager.API_URL+DO_EXIT, params, handler);
		}
		
		/**
		 * Returns without sending anything, and without calling handler, when the installation id
		 * is empty. Callers must not wait on the handler in that case.
		 */
		public static void getAnonymousUserId(Context context,AsyncHttpResponseHandler handler) {
			if(TextUtils.isEmpty(Installation.id(BaseApplication.context()))){
				return;
			}
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("deviceId", Installation.id(BaseApplication.context()));
			ApiHttpClient.post(context, GET_ANONYMOUS_USERID, params, handler);
		}










	}

	/**
	 * Puts one file part under name: the file at path, or a default file when path is null or
	 * empty. If anything throws, an empty string is put under name instead, so the field is never
	 * missing.
	 */
	public static void handleFileParams(RequestParams rp, String path,
			String name) { // 处理图片参数
		File file = null;
		try {
			if (!TextUtils.isEmpty(path)) {
				file = new File(path);
			} else {
				// Called only for its side effect of creating the camera cache directory; the
				// returned File is discarded.
				StorageUtils.getOwnCacheDirectory(
						BaseApplication.context(), "ZenviTec/Camera");
				file = FileUtils.createFile("ZenviTec"
						+ File.separator + "default");
			}
			rp.put(name, file);
		} catch (Exception e) {
			e.printStackTrace();
			rp.put(name, "");
		}
	}

	/**
	 * Puts an array of files under name with one entry per path, in order. For example, ["a.jpg"
	 * (exists), "b.jpg" (missing)] becomes [a.jpg, default]. A null or empty list sends a single
	 * default file.
	 */
	public static void handleFilesParams(RequestParams rp,
			ArrayList<String> paths, String name) { // 处理图片参数
		File[] files = null;
		try {
			if (paths != null && !paths.isEmpty()) {
				// Index i of files matches index i of paths, so the upload order follows the
				// caller's list.
				files = new File[paths.size()];
				for (int i = 0; i < paths.size(); i++) {
					File f = new File(paths.get(i));
					if (f.exists()) {
						files[i] = f;
						LogUtil.debug("图片存在" + paths.get(i));
					} else {
						LogUtil.debug("图片不存在" + paths.get(i));
						// A path that does not exist is swapped for the default file instead of
						// being dropped, so the array keeps the same length as paths.
						File file = FileUtils.createFile("ZenviTec"
								+ File.separator + "default");
						files[i] = file;
					}
				}
			} else {
				LogUtil.debug("没有上传图片，采用默认图片");
				StorageUtils.getOwnCacheDirectory(
						BaseApplication.context(), "ZenviTec/Camera");
				File file = FileUtils.createFile("ZenviTec"
						+ File.separator + "default");
				files = new File[] { file };
			}
			// Unlike handleFileParams, nothing is put when an exception is thrown, so the field
			// can be missing from the form.
			rp.put(name, files);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
