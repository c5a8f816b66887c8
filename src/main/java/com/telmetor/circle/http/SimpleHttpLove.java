/*
 * Builds and sends form POST requests to the app server, with one static method per endpoint,
 * grouped into nested classes by path prefix. A typical method creates a fresh RequestParams and
 * sets the shared client's connect timeout to 20000 ms. It then adds auth fields, either through
 * handleCommonParams or by reading the current user's userId and token directly, and then the
 * endpoint's own fields. Finally it posts to a relative path through ApiHttpClient, and the reply
 * goes asynchronously to the caller's handler. Uploads go through handleFileParams or
 * handleFilesParams, which substitute a default file when no path is given. Only updateVersion
 * checks for a missing user; register, login, getValidateCode, forgetPassword and getAllArea send
 * no user fields.
 */
package com.telmetor.circle.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zenvitec.net.ApiHttpClient;
import com.zenvitec.utils.FileUtils;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.StringUtils;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.bean.FriendCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

 public final class SimpleHttpLove {
	  /**
	   * Sent as pageSize by every paged list call. pageNo is passed through exactly as the caller
	   * gives it, so the page numbering base is whatever the server uses.
	   */
	  public static final int PAGE_SIZE = 10;
	 
	    /**
		 * Title:handleCommonParams
		    * Description:Adds the public parameters are passed in 
		    * @param params
		    */	
	public static void handleCommonParams(RequestParams params) {
		//The user authentication
		 params.put("userId", MyApplication.getInstance().getUser_2().userId);
		 // getUser_2() is read with no null check, so a user must be set before any endpoint that
		 // calls this method runs.
		 params.put("token", MyApplication.getInstance().getUser_2().token);
		//The version number
		 params.put("versionNo", UIHelper.getVersionName(MyApplication.getInstance()));
		 // The same fixed client type code is also added on its own by login, updateVersion and
		 // doFeedback, which do not call this method.
		 params.put("appClientTypeCode","DICT_APP_CLIENT_TYPE_CODE_ANDROID");
	}
	
	 /**
	 * <p>Title: Files </p>
	 * <p>Description: Single file, falls back to the default file when no path is given </p>
	 * @param params
	 * @param image
	 * @param key
	 */	
	public static void handleFileParams(RequestParams params, String image,
			String key) {
		try {
			File files = null;
			// A non-empty path is wrapped in a File without checking that it exists, unlike
			// handleFilesParams. A null or empty path falls to the default file created at
			// love/default.
			if(!TextUtils.isEmpty(image)){
				files = new File(image);
			}else {
				StorageUtils.getOwnCacheDirectory(
						MyApplication.getInstance(), "love/Camera");
				files = FileUtils.createFile("love" + File.separator
						+ "default");
			}
			params.put(key, files);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception above, for example a file that the params cannot open, leaves the key
			// holding an empty string, so the request still goes out without a file.
			params.put(key, "");
		}

	}
	
	/**
	 * <p>Title: Files </p>
	 * <p>Description: Multiple files </p>
	 * @param params
	 * @param image
	 * @param key
	 */	
public static void handleFilesParams(RequestParams params, ArrayList<String> image,
			String key) {
		try {
			File files[]=null;
			// A null or empty list takes the else branch and uploads a one-element array holding
			// the default file.
			if(image!=null&&!image.isEmpty()){
				// The array is sized to the list so that slot i matches path i. A missing path is
				// replaced in its own slot, which keeps the count: ["a.jpg" (exists), "b.jpg"
				// (missing)] becomes [a.jpg, love/default].
				files = new File[image.size()];
				for(int i=0;i<image.size();i++){
					File  file=new File(image.get(i));
					if(file.exists()){
						files[i] =file;
						LogUtil.debug("图片存在"+image.get(i));
					}else {
						LogUtil.debug("图片不存在"+image.get(i));
						File cacheDirectory = FileUtils.createFile("love" + File.separator
								+ "default");
						files[i] = cacheDirectory;
						
					}
				}
			}else {
				LogUtil.debug("没有上传图片，采用默认图片");
				//sdcard
				File cacheDirectory = StorageUtils.getOwnCacheDirectory(
						MyApplication.getInstance(), "love/Camera");
				files = new File[1];
				cacheDirectory = FileUtils.createFile("love" + File.separator
						+ "default");
				files[0] = cacheDirectory;
			}
			params.put(key, files);
		} catch (Exception e) {
			// On failure nothing is put under the key at all, whereas handleFileParams puts an
			// empty string.
			e.printStackTrace();
		}

	}
/****************************************************** tag.app ******************************************************/
	public static final class Tag {
	   /**
	    * 标签列表
	    */
		public static final String LIST = "tag/list.app";   
	   /**
	    * 标签定义保存
	    */
		public static final String SET  = "tag/set.app";
	
		/**
		 * Sends only userId and token: no versionNo and no client type, unlike the endpoints that
		 * use handleCommonParams.
		 */
		public static void list(AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
			ApiHttpClient.post(LIST, params, handler);
		}
		
		public static void set(List<String> taglist,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
			// The whole list travels as one form field holding a JSON array string; for example
			// ["a","b"] becomes the text ["a","b"].
			String json = JSON.toJSONString(taglist);
			params.put("tagList", json);
			ApiHttpClient.post(SET, params, handler);
		}
		
	}
	
/****************************************************** dynamic.app ******************************************************/
	   public static final class Dynamic {

		   /**
		    * 发布动态
		    */
		public static final String PUBLISH     = "dynamic/publish.app";
		/**
		 * 我的动态列表
		 */
		public static final String MY_DYNAMIC  = "dynamic/myDynamic.app";
		/**
		 * 他人动态列表（看别人的动态）
		 */
		public static final String USER_DYNAMIC = "dynamic/userDynamic.app";
		
		public static void publish(String content, String activeType,String publishLocation,ArrayList<String> fileList,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			params.put("content",content);//动态内容
			params.put("activeType",activeType);//动态类型
			params.put("publishLocation",publishLocation);
			// The images go under the key "images". With a null or empty fileList, the default
			// file is still uploaded.
			handleFilesParams(params, fileList, "images");
			ApiHttpClient.post(PUBLISH, params, handler);
		}
		
		public static void myDynamic(int pageNo,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			params.put("pageNo",pageNo);
			params.put("pageSize",PAGE_SIZE);
			ApiHttpClient.post(MY_DYNAMIC, params, handler);
		}
		
		public static void userDynamic(String seeUserId,int pageNo, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			// seeUserId selects whose posts come back; the auth fields still identify the caller.
			params.put("seeUserId",seeUserId);
			params.put("pageNo",pageNo);
			params.put("pageSize",PAGE_SIZE);
			ApiHttpClient.post(USER_DYNAMIC, params, handler);
		}
  }

/**************************************************** favorite.app ******************************************************/
	 public static final class Favorite {
		 /**
		  * 收藏列表
		  */
		public static final String LIST = "favorite/list.app";
		/**
		 * 添加收藏
		 */
		public static final String ADD = "favorite/add.app";
		/**
		 * 删除收藏
		 */
		public static final String REMOVE = "favorite/remove.app";

		public static void add(String favoriteUserId, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			params.put("favoriteUserId", favoriteUserId);
			ApiHttpClient.post(ADD, params, handler);
		}
		
		public static void list(int favoriteType,int pageNo, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			// favoriteType is passed through as an int, with no check on its range.
			params.put("favoriteType", favoriteType);
			params.put("pageNo", pageNo);
			params.put("pageSize", PAGE_SIZE);
			ApiHttpClient.post(LIST, params, handler);
		}
		
		public static void remove(String favoriteUserId, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			params.put("favoriteUserId", favoriteUserId);
			ApiHttpClient.post(REMOVE, params, handler);
		}
  }
/**************************************************** block.app ******************************************************/
  public static final class Block { 
	  /**
	   * 对方不看我的动态
	   */
	public static final String ADD = "block/add.app";
	/**
	 * 解除不看我的动态的用户
	 */
	public static final String REMOVE = "block/remove.app";
	/**
	 * 不看我动态的列表
	 */
	public static final String LIST = "block/list.app";

	public static void add(String addUserId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.setConnectTimeout(20000);
		handleCommonParams(params);
		// The add and remove endpoints use different field names for the target user: addUserId
		// here, and removeUserId in remove.
		params.put("addUserId", addUserId);
		ApiHttpClient.post(ADD, params, handler);
	}
	
	public static void list(int pageNo, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.setConnectTimeout(20000);
		handleCommonParams(params);
		params.put("pageNo", pageNo);
		params.put("pageSize", PAGE_SIZE);
		ApiHttpClient.post(LIST, params, handler);
	}
	
	public static void remove(String removeUserId, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		ApiHttpClient.setConnectTimeout(20000);
		handleCommonParams(params);
		params.put("removeUserId", removeUserId);
		ApiHttpClient.post(REMOVE, params, handler);
	}
}

/**************************************************** data.app ******************************************************/
	  public static final class Data {
		  /**
		   * 数据列表
		   */
		public static final String LIST = "data/list.app";
		public static final String GET_ALL_AREA = "data/getAllArea.app";
		
		public static void list(int dictType, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId",  MyApplication.getInstance().getUser_2().userId);
			params.put("token",  MyApplication.getInstance().getUser_2().token);
			// dictType is sent as given, and the list call adds no versionNo or client type.
			params.put("dictType", dictType);
			ApiHttpClient.post(LIST, params, handler);
		}
		
		/**
		 * Sends an empty body with no user fields, so it can run before login.
		 */
		public static void getAllArea(AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			ApiHttpClient.post(GET_ALL_AREA, params, handler);
		}
  }
/**************************************************** system.app ******************************************************/
	   public static final class System {
		 /**
		  * 更新APP
		  */
		public static final String UPDATE_VERSION = "system/updateVersion.app";
		/**
		 * 用户反馈意见
		 */
		public static final String DO_FEEDBACK = "system/doFeedback.app";
		/**
		 * 用户注销
		 */
		public static final String DO_EXIT = "system/doExit.app";
		/**
		 * 用户对个人或动态的举报
		 */
		public static final String ACCUSATION = "system/accusation.app";
		
		public static void updateVersion(String versionNo,int versionCode, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			
			/*
			 *  APP版本号和版本构建号由客户端传过来，
			 *  未登录时用户Id和token传空
			 */
			if (MyApplication.getInstance().getUser_2() == null) {
				// With no user set, both fields are sent as empty strings, so a version check can
				// run before login.
				params.put("userId", "");
				params.put("token", "");
			} else {
				params.put("userId", MyApplication.getInstance().getUser_2()
						.userId);
				params.put("token", MyApplication.getInstance().getUser_2()
						.token);
			}
			params.put("appClientTypeCode","DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			params.put("versionNo",versionNo);
			// versionNo and versionCode come from the caller, not from UIHelper as in
			// handleCommonParams.
			params.put("versionCode",versionCode);
			ApiHttpClient.post(UPDATE_VERSION, params, handler);
		}
		
		/**
		 * Reads getUser_2() directly, so a user must be set. versionNo is supplied by the caller
		 * rather than read from the app.
		 */
		public static void doFeedback(String feedbackRemark,String versionNo,String contact, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
			params.put("appClientTypeCode","DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			params.put("versionNo",versionNo);
			params.put("feedbackRemark",feedbackRemark);//反馈内容
			params.put("contact",contact);
			ApiHttpClient.post(DO_FEEDBACK, params, handler);
		}
		
		public static void doExit(AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			// Sends only the common fields; the server's reply is what the caller's handler acts
			// on.
			handleCommonParams(params);
			ApiHttpClient.post(DO_EXIT, params, handler);
		}
  }

	/**
	 * Account and profile endpoints. register, login, getValidateCode and forgetPassword work
	 * without a current user; the others read getUser_2().
	 */
	public static final class User {
		/**
		 * 登录
		 */
		public static final String LOGIN               = "user/login.app";
		/**
		 * 注册
		 */
		public static final String REGISTER            = "user/register.app";
		/**
		 * 获取验证码
		 */
		public static final String GET_VALIDATE_CODE   = "user/getValidateCode.app";
		/**
		 * 忘记密码
		 */
		public static final String FORGET_PASSWORD     = "user/forgetPassword.app";
		/**
		 * 我的个人信息
		 */
		public static final String MYSELF_INFO         = "user/myselfInfo.app";
		/**
		 * 注册完善资料（头像）
		 */
		public static final String ADDITIONAL_USER_INFO = "user/additionalUserInfo.app";
		/**
		 * 编辑头像
		 */
		public static final String EDIT_HEAD_PORTRAIT   = "user/editHeadPortrait.app";
		/**
		 * 用户搜索
		 */
		public static final String SEARCH               = "user/search.app";
		/**
		 * 看别人的个人资料
		 */
		public static final String GET_USER_INFO        = "user/getUserInfo.app";
		/**
		 * 编辑个人基本信息资料
		 */
		public static final String EDIT                 = "user/edit.app";
		/**
		 * 设置心目中的TA
		 */
		public static final String SET_FRIEND_CONDITION  = "user/setFriendCondition.app";
		
	
		/**
		 * 注册
		 * 
		 * @param mobile
		 *            手机号
		 * 
		 * @param password
		 *            登录密码
		 * 
		 */
		public static void register(String mobile, String validateCode,String password, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);// 手机号
			params.put("validateCode", validateCode);// 验证码
			params.put("password", password);// 密码
			// Sends no auth fields and no client type, only the three form values.
			ApiHttpClient.post(REGISTER, params, handler);
		}
		
		public static void login(String loginName, String password,
				AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("loginName", loginName);
			params.put("password", password);
			// Login is the only call in this group that sends the client type code without going
			// through handleCommonParams.
			params.put("appClientTypeCode",
					"DICT_APP_CLIENT_TYPE_CODE_ANDROID");
			ApiHttpClient.post(LOGIN, params, handler);
		}
		
		/**
		 * <p>Title: getValidateCode</p>
		 * 
		 * @param mobile 手机号
		 * @param optType 操作类型
		 * @param handler
		 */
		public static void getValidateCode(String mobile, Integer optType, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);
			// optType is an Integer and is put as given.
			params.put("optType", optType);
			ApiHttpClient.post(GET_VALIDATE_CODE, params, handler);
		}
		
		/**
		 * <p>Title: forgetPassword</p>
		 * 
		 * @param mobile 手机号
		 * @param validateCode 验证码
		 * @param newPassword 新密码
		 * @param handler
		 */
		public static void forgetPassword(String mobile, String validateCode,String newPassword, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("mobile", mobile);
			params.put("validateCode", validateCode);
			params.put("newPassword", newPassword);
			ApiHttpClient.post(FORGET_PASSWORD, params, handler);
		}
		
		/**
		 * <p>Title: myselfInfo</p>
		 * <p>Description:我的个人信息</p>
		 * 
		 * @param handler
		 */
		public static void myselfInfo(AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
			ApiHttpClient.post(MYSELF_INFO, params, handler);
		}
		
		/**
		 * <p>Title: additionalUserInfo</p>
		 * @param sex              用户性别
		 * @param nickname         昵称
		 * @param areaId           区域ID
		 * @param birthday         出生日期
		 * @param headPortrait     头像
		 * @param handler          
		 */
		public static void additionalUserInfo(String sex,String nickname,String areaId, String birthday,String headPortrait ,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			// No setConnectTimeout call here, so this request uses whatever timeout the shared
			// client was last given; every other call in this class sets 20000.
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
			
			params.put("sex", sex);
			params.put("nickname", nickname);
			params.put("areaId", areaId);
			params.put("birthday", birthday);
		    // A null or empty headPortrait uploads the default file. A path whose file cannot be
		    // opened ends up as an empty headPortrait field.
		    handleFileParams(params, headPortrait,"headPortrait");
			ApiHttpClient.post(ADDITIONAL_USER_INFO, params, handler);
		}
		
		/**
		 * <p>Title: editHeadPortrait</p>
		 * @param headPortrait
		 * @param handler
		 */
		public static void editHeadPortrait(String headPortrait ,AsyncHttpResponseHandler handler) {
			// Like additionalUserInfo, this sets no timeout, so it relies on the last value set on
			// the shared client.
			RequestParams params = new RequestParams();
			params.put("userId", MyApplication.getInstance().getUser_2().userId);
			params.put("token", MyApplication.getInstance().getUser_2().token);
		    handleFileParams(params, headPortrait,"headPortrait");
			ApiHttpClient.post(EDIT_HEAD_PORTRAIT, params, handler);
		}

		/**
		 * <p>Title: search</p>
		 * <p>Description: 值为-1或为空的条件不传</p>
		 * @param minAge  			
		 * @param maxAge  			
		 * @param areaId            
		 * @param minHeight         
		 * @param maxHeight         
		 * @param pageNo            
		 * @param handler
		 */
		public static void search(int minAge, int maxAge, String areaId
				,int minHeight,int maxHeight, int pageNo, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			// Each filter is omitted when it holds the sentinel -1 (or an empty areaId). With
			// minAge=20, maxAge=-1 and areaId="", only minAge is added, alongside the common
			// fields, pageNo and pageSize.
			if (minAge != -1) {
				params.put("minAge", minAge);
			}
			if (maxAge != -1) {
				params.put("maxAge", maxAge);
			}
			if (!StringUtils.isEmpty(areaId)) {
				params.put("areaId", areaId);
			}
			if (minHeight != -1) {
				params.put("minHeight", minHeight);
			}
			if (maxHeight != -1) {
				params.put("maxHeight", maxHeight);
			}
			params.put("pageNo", pageNo);
			params.put("pageSize", PAGE_SIZE);
			ApiHttpClient.post(SEARCH, params, handler);
		}
		
		public static void getUserInfo(String seeUserId, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			handleCommonParams(params);
			params.put("seeUserId", seeUserId);
			ApiHttpClient.post(GET_USER_INFO, params, handler);
		}
		
		public static void edit(String nickname, int sex,
				String areaId, String birthday,
				String monthSalaryRange, String education, String job,
				Integer height, Integer weight,
				AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			// Sends userId and token directly instead of through handleCommonParams, so no
			// versionNo or client type goes with the edit.
			params.put("userId",  MyApplication.getInstance().getUser_2().userId);
			params.put("token",  MyApplication.getInstance().getUser_2().token);
			params.put("nickname", nickname);
			params.put("areaId", areaId);
			params.put("sex", sex);
			params.put("birthday", birthday);
			params.put("monthSalaryRange", monthSalaryRange);
			params.put("education", education);
			params.put("job", job);
			// height and weight are boxed Integers, passed straight to RequestParams along with
			// the other profile fields.
			params.put("height", height);
			params.put("weight", weight);
			ApiHttpClient.post(EDIT, params, handler);
		}
		
		public static void setFriendCondition(FriendCondition friendcondition,AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			params.put("userId",  MyApplication.getInstance().getUser_2().userId);
			params.put("token",  MyApplication.getInstance().getUser_2().token);
			
			// The whole condition object is serialized into one JSON string field, not sent as
			// separate form fields.
			String json = JSON.toJSONString(friendcondition);
			params.put("friendCondition", json);
			ApiHttpClient.post(SET_FRIEND_CONDITION, params, handler);
		}
		
   }
   
	}
