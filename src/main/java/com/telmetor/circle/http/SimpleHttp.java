/*
 * Builds and sends the app's form-encoded server requests. Each nested class pairs relative
 * endpoint paths with static methods; every method fills a fresh RequestParams and passes it, with
 * the caller's AsyncHttpResponseHandler, to ApiHttpClient.post, so results reach the caller only
 * through that handler. Most methods first copy userId and token from MyApplication's getUser_2(),
 * so a session object must exist before they are called. File fields go through handleFileParams
 * or handleFilesParams, which upload a default file created by FileUtils when a path is empty, and
 * lists travel as one fastjson string per field.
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
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.bean.KeyAndValue;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Http 业务请求
 */
public class SimpleHttp {
    /**
     * Page length sent as pageSize by the paged list calls in Message, SystemMessage, Activity and
     * Mine. For example, chatroomList with pageNo 2 asks for page 2 with 10 items. Changing this
     * value changes every one of those requests at once. The two area queries in Activity send a
     * literal 50 instead of this value.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Twice and three times PAGE_SIZE, but written as the literals 20 and 30 rather than computed
     * from it. Changing PAGE_SIZE does not change these two constants.
     */
    public static final int PAGE_SIZE_DOUBLE = 20;
    public static final int PAGE_SIZE_TRIBLE = 30;

    /**
     * Attaches one file under key and never throws. A null or empty path uploads a default file
     * made by FileUtils.createFile. Any exception, including put rejecting a file that does not
     * exist, is printed, and key is then set to an empty text value. The request built by the
     * caller therefore always carries key, either as a file part or as an empty field.
     */
    public static void handleFileParams(RequestParams params, String filePath,
                                         String key) {
        try {
            File file;
            // TextUtils.isEmpty is true for both null and "", so both take the default-file
            // branch. A path of only spaces is not empty and becomes a File with that name.
            if (!TextUtils.isEmpty(filePath)) {
                // Existence is not checked here. A non-empty path that points nowhere is caught
                // only when params.put rejects it, and that case ends in the catch block with an
                // empty text value.
                file = new File(filePath);
            } else {
                // The returned directory is discarded. In universal-image-loader this call creates
                // the love/Camera directory in the app's storage when it does not exist yet. It
                // runs before createFile is asked for the default file.
                StorageUtils.getOwnCacheDirectory(MyApplication.getInstance(),
                        "love/Camera");
                // The default file name is relative: "love" joined to "default" by the platform
                // separator, which is love/default on Android. Its final location depends on
                // FileUtils.createFile.
                file = FileUtils.createFile("love" + File.separator
                        + "default");
            }

            // RequestParams.put with a File registers a multipart file part. loopj declares
            // FileNotFoundException here and throws it for a file that does not exist, which sends
            // control to the catch below.
            params.put(key, file);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback keeps the same key but switches it to a plain text field with an empty
            // value. The server then receives the field name without any file content.
            params.put(key, "");
        }
    }

    /**
     * Builds a File array with exactly one slot per input path, or a single default entry when
     * imgs is null or empty, and puts it under key. Positions are kept: for ["/a.jpg" (exists),
     * "/b.jpg" (missing)] the result is [File("/a.jpg"), default file]. Unlike handleFileParams, a
     * failure leaves key out of params entirely instead of setting an empty value.
     */
    public static void handleFilesParams(RequestParams params,ArrayList<String> imgs,
                                          String key) {
        try {
            File[] files ;
            // The null test comes first, so isEmpty is never called on a null list. An empty list
            // and a null list are handled the same way.
            if(imgs == null||imgs.isEmpty()){//无图片时，传默认图片
                LogUtil.debug("没有上传图片，采用默认图片");
                // This is the same cache-directory call as in handleFileParams, made before the
                // default file is requested.
                StorageUtils.getOwnCacheDirectory(MyApplication.getInstance(),
                        "love/Camera");
                File file = FileUtils.createFile("love" + File.separator
                        + "default");
                // With no input paths, the request still carries exactly one image: the default
                // file.
                files = new File[]{file};
            }else{//有图片
                // The array is sized to the list, and the loop fills every slot with either the
                // real file or the default, so put receives no gaps left by skipped entries.
                files = new File[imgs.size()];
                // index is a boxed Integer. It is unboxed for the comparison, for imgs.get and for
                // the array subscript, which behave as with an int. A null path string in imgs
                // makes new File throw NullPointerException, and the catch below then drops the
                // whole key.
                for(Integer index=0;index<imgs.size();index++){
                    File file = new File(imgs.get(index));
                    // Only existence is tested. A path that exists but cannot be read still goes
                    // in as is, and the outcome then depends on the later put and upload.
                    if(file.exists()){
                        files[index] = file;
                        LogUtil.debug("图片存在"+imgs.get(index));
                    }else{
                        // A missing entry is logged and then replaced in place rather than
                        // removed, so the array length still equals imgs.size().
                        LogUtil.debug("图片不存在"+imgs.get(index));
                        //文件不存在时，传默认图片
                        file = FileUtils.createFile("love" + File.separator
                                + "default");
                        files[index] = file;
                    }
                }
            }
            // All files go under the single key as one array part. Any exception from put or from
            // createFile above skips this line and leaves key unset.
            params.put(key, files);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户接口
     */
    public static final class User{
        /**
         * The User paths are relative strings that ApiHttpClient.post receives unchanged. The
         * trailing comments give each endpoint's purpose, and the methods below use these
         * constants as their first argument to post.
         */
        public static final String LOGIN = "user/login.app";
        public static final String REGISTER = "user/register.app";
        public static final String GET_VALIDATE_CODE = "user/getValidateCode.app";//获取手机验证码
        public static final String PERFECT_USER_INFO = "user/perfectUserInfo.app";//完善用户资料
        public static final String EDIT_HEAD_PORTRAIT = "user/editHeadPortrait.app";//修改头像
        public static final String EDIT_USER_INFO = "user/editUserInfo.app";//编辑用户信息
        public static final String MYSELF_INFO = "user/myselfInfo.app";//返回自己的头像相关信息
        public static final String FORGET_PASSWORD = "user/forgetPassword.app";//忘记密码,密码找回
        public static final String EDIT_PASSWORD = "user/editPassword.app";//修改登录密码
        public static final String EDIT_MOBILE_VALIDATE = "user/editMobileValidate.app";//修改手机号，验证原手机号
        public static final String EDIT_MOBILE_EXECUTE = "user/editMobileExecute.app";//修改手机号，设置新手机号
        public static final String SUBMIT_APPLY = "user/submitApply.app";//提交申请
        public static final String GET_USER_CENTER_INFO = "user/getUserCentreInfo.app";//返回用户中心信息
        public static final String GET_REGISTER_PROTOCOL = "user/registerProtocol.app";//注册协议
        public static final String GET_REAL_NAME_AUTH_STATUS = "user/getRealNameAuthStatus.app";//获取实名认证
        public static final String REAL_NAME_AUTHENTICATION = "user/realNameAuthentication.app";//实名认证
        public static final String VALIDATE_APPLY_MOBILE = "user/validateApplyMobile.app";//验证申请手机接口

        /**
         * 登陆
         * @param loginName  手机号
         * @param password 密码
         * @param asyncHttpResponseHandler
         */
        public static void login(String loginName, String password, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // login sends no userId or token, so it does not depend on getUser_2() and can run
            // with no session object present.
            RequestParams params = new RequestParams();
            // The timeout is set through a static call on ApiHttpClient, not on params. It
            // therefore stays in effect for later requests as well, including any that do not set
            // it themselves.
            ApiHttpClient.setConnectTimeout(20000);

            params.put("loginName", loginName);
            params.put("password", password);
            // The same client-type literal is sent by login, getAllAdvertisement,
            // setUserUmDeviceToken, updateVersion, doFeedback and doExit. A change to it should be
            // made in all of them.
            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");

            // The method returns void. Success or failure of the login is reported only through
            // asyncHttpResponseHandler.
            ApiHttpClient.post(LOGIN, params, asyncHttpResponseHandler);

        }

        /**
         * 注册
         * @param mobile  手机号
         * @param validateCode 验证码
         * @param password 密码
         * @param asyncHttpResponseHandler
         */
        public static void register(String mobile, String validateCode, String password, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // register, like login, works without a session and sends the mobile, code and
            // password exactly as passed.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("mobile", mobile);
            params.put("validateCode", validateCode);
            params.put("password", password);

            ApiHttpClient.post(REGISTER, params, asyncHttpResponseHandler);

        }

        /**
         * 获取验证码
         * @param mobile  手机号
         * @param optType 操作类型
         * @param asyncHttpResponseHandler
         */
        public static void getValidateCode(String mobile, Integer optType, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // getValidateCode needs no session. optType is a boxed Integer passed through as the
            // operation type.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("mobile", mobile);
            params.put("optType", optType);

            ApiHttpClient.post(GET_VALIDATE_CODE, params, asyncHttpResponseHandler);

        }

        /**
         *  完善用户资料
         * @param username 用户名
         * @param sex 性别
         * @param asyncHttpResponseHandler
         */
        public static void perfectUserInfo(String username, Integer sex, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // This short overload sends only username and sex plus the session fields. It posts to
            // the same PERFECT_USER_INFO path as the longer overload below, which takes fourteen
            // arguments.
            RequestParams params = new RequestParams();
            // getUser_2() is called once for userId and once for token, each at the moment of the
            // call. A session replaced between the two calls would mix values, so the session
            // should be stable while requests are built.
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            ApiHttpClient.setConnectTimeout(20000);
            params.put("username", username);
            params.put("sex", sex);
            ApiHttpClient.post(PERFECT_USER_INFO, params, asyncHttpResponseHandler);
        }

        /**
         *  完善用户资料
         * @param sex 性别
         * @param realName 姓名
         * @param areaId 所在地区编号
         * @param headPortrait 头像地址
         * @param job 职业
         * @param cardPositivePhoto 证件正面照片地址
         * @param cardBackPhoto 证件反面照片地址
         * @param asyncHttpResponseHandler
         */
        public static void perfectUserInfo(Integer sex, String realName, String areaId, String headPortrait, String job, String cardPositivePhoto, String cardBackPhoto, String firstWitnessName,String firstWitnessMobile,String secondWitnessName,String secondWitnessMobile, Integer minMonthSalary, Integer maxMonthSalary, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The long overload takes many adjacent String arguments (realName, areaId,
            // headPortrait, job, the two photo paths, the witness names and mobiles). Passing them
            // out of order still compiles and silently sends the wrong values.
            ApiHttpClient.setConnectTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("sex", sex);
            // The key here is spelled realname, while submitApply and realNameAuthentication send
            // realName. Keys are matched by exact spelling, so renaming either one changes what
            // the server receives.
            params.put("realname", realName);
            params.put("areaId",areaId);
            params.put("job", job);
            params.put("firstWitnessName", firstWitnessName);
            params.put("firstWitnessMobile",firstWitnessMobile);
            params.put("secondWitnessName", secondWitnessName);
            params.put("secondWitnessMobile",secondWitnessMobile);
            // The salary range is sent as two boxed Integers. The method does not check that the
            // minimum is below the maximum.
            params.put("minMonthSalary",minMonthSalary);
            params.put("maxMonthSalary",maxMonthSalary);

            // Each image path is attached separately. An empty path uploads the default file, and
            // a non-empty path that is missing ends up as an empty text field under that key.
            handleFileParams(params,headPortrait,"headPortrait");
            handleFileParams(params,cardPositivePhoto,"cardPositivePhoto");
            handleFileParams(params,cardBackPhoto,"cardBackPhoto");

            ApiHttpClient.post(PERFECT_USER_INFO, params, asyncHttpResponseHandler);
        }

        /**
         * 编辑用户资料
         * @param sex 性别
         * @param username 姓名
         * @param areaId 所在地区编号
         * @param job 职业
         * @param signature 签名
         * @param education 学历编号
         * @param minMonthSalary 最低月收入
         * @param maxMonthSalary 最高月收入
         * @param asyncHttpResponseHandler
         */
        public static void editUserInfo(Integer sex, String username, String areaId, String birthday, String job, String signature, String education, Integer minMonthSalary, Integer maxMonthSalary, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // editUserInfo sends only text fields, with no files. birthday is accepted as a
            // parameter though the Javadoc above leaves it out, and it is sent as the caller
            // formats it.
            ApiHttpClient.setConnectTimeout(20000);
            RequestParams params = new RequestParams();
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("sex", sex);
            params.put("username", username);
            params.put("areaId",areaId);
            params.put("birthday", birthday);
            params.put("job",job);
            params.put("signature",signature);
            params.put("education", education);
            params.put("minMonthSalary", minMonthSalary);
            params.put("maxMonthSalary", maxMonthSalary);
            ApiHttpClient.post(EDIT_USER_INFO, params, asyncHttpResponseHandler);
        }

        /**
         *  修改头像
         * @param headPortrait 头像地址
         * @param asyncHttpResponseHandler
         */
        public static void editHeadPortrait(String headPortrait, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // editHeadPortrait uploads a single file. Calling it with an empty path uploads the
            // default file rather than sending nothing.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            handleFileParams(params,headPortrait,"headPortrait");
            ApiHttpClient.post(EDIT_HEAD_PORTRAIT, params, asyncHttpResponseHandler);

        }

        /**
         * 返回自己的头像相关信息
         * @param asyncHttpResponseHandler
         */
        public static void myselfInfo(AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The request carries only the session pair, so the returned profile is chosen
            // entirely by userId and token.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            ApiHttpClient.post(MYSELF_INFO, params, asyncHttpResponseHandler);

        }

        /**
         * 忘记密码,密码找回
         * @param mobile 手机号
         * @param validateCode 验证码
         * @param newPassword 新密码
         * @param asyncHttpResponseHandler
         */
        public static void forgetPassword(String mobile, String validateCode, String newPassword, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // forgetPassword also reads getUser_2(), so even this recovery call needs a session
            // object, alongside mobile, validateCode and newPassword.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("mobile", mobile);
            params.put("validateCode", validateCode);
            params.put("newPassword", newPassword);

            ApiHttpClient.post(FORGET_PASSWORD, params, asyncHttpResponseHandler);

        }

        /**
         *修改登录密码
         * @param oldPassword 原密码
         * @param newPassword 新密码
         * @param asyncHttpResponseHandler
         */
        public static void editPassword(String oldPassword, String newPassword, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // Both passwords are sent as passed, together with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("oldPassword", oldPassword);
            params.put("newPassword", newPassword);

            ApiHttpClient.post(EDIT_PASSWORD, params, asyncHttpResponseHandler);

        }

        /**
         * 修改手机号，验证原手机号
         * @param oldMobileValidateCode 原手机号验证码
         * @param oldPassword 登录密码
         * @param asyncHttpResponseHandler
         */
        public static void editMobileValidate(String oldMobileValidateCode, String oldPassword, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This call sends the verification code for the current mobile together with the login
            // password under the oldPassword key.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("oldMobileValidateCode", oldMobileValidateCode);
            params.put("oldPassword", oldPassword);

            ApiHttpClient.post(EDIT_MOBILE_VALIDATE, params, asyncHttpResponseHandler);

        }

        /**
         * 修改手机号，设置新手机号
         * @param newMobileValidateCode
         * @param newMobile
         * @param validateToken 令牌
         * @param asyncHttpResponseHandler
         */
        public static void editMobileExecute(String newMobileValidateCode, String newMobile, String validateToken, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // validateToken comes from the caller; this method neither obtains nor checks it. It
            // is sent with the new mobile number and that number's code.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("newMobileValidateCode", newMobileValidateCode);
            params.put("newMobile", newMobile);
            params.put("validateToken", validateToken);

            ApiHttpClient.post(EDIT_MOBILE_EXECUTE, params, asyncHttpResponseHandler);

        }

        /**
         * 验证申请手机接口
         * @param mobile
         * @param validateCode
         * @param asyncHttpResponseHandler
         */
        public static void validateApplyMobile(String mobile, String validateCode,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // validateApplyMobile sends no session fields, only the mobile and its code.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("mobile", mobile);
            params.put("validateCode", validateCode);

            ApiHttpClient.post(VALIDATE_APPLY_MOBILE, params, asyncHttpResponseHandler);

        }

        /**
         *提交申请
         * @param mobile 手机号码
         * @param password 登陆密码
         * @param email 邮箱
         * @param cardNo 身份证件号
         * @param sex 性别
         * @param realName 姓名
         * @param areaId 所在地区编号
         * @param job 职业
         * @param cardPositivePhoto 证件正面照片地址
         * @param cardBackPhoto 证件反面照片地址
         * @param asyncHttpResponseHandler
         */
        public static void submitApply(String mobile, String password, String email, String cardNo, Integer sex, String realName, String areaId, String job, String cardPositivePhoto, String cardBackPhoto,String firstWitnessName,String firstWitnessMobile, String secondWitnessName,String secondWitnessMobile, Integer minMonthSalary, Integer maxMonthSalary, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // submitApply needs no session. It sends contact, identity, job and salary fields plus
            // two photos. Its sixteen data arguments include long runs of Strings, so argument
            // order must match the signature exactly.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("email", email);
            params.put("cardNo", cardNo);
            params.put("mobile", mobile);
            params.put("password", password);
            params.put("sex", sex);
            params.put("realName", realName);
            params.put("areaId", areaId);
            params.put("job", job);
            params.put("firstWitnessName",firstWitnessName);
            params.put("firstWitnessMobile",firstWitnessMobile);
            params.put("secondWitnessName",secondWitnessName);
            params.put("secondWitnessMobile",secondWitnessMobile);
            params.put("minMonthSalary",minMonthSalary);
            params.put("maxMonthSalary",maxMonthSalary);

            // The two identity photos follow handleFileParams's fallback: empty paths upload the
            // default file and missing files become empty fields.
            handleFileParams(params,cardPositivePhoto,"cardPositivePhoto");
            handleFileParams(params,cardBackPhoto,"cardBackPhoto");

            ApiHttpClient.post(SUBMIT_APPLY, params, asyncHttpResponseHandler);

        }

        /**
         * 获取注册协议
         * @param asyncHttpResponseHandler
        */
        public static void getRegisterProtocol(AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // No fields are added. The empty RequestParams is still passed, so this uses the same
            // post overload as the other calls.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            ApiHttpClient.post(GET_REGISTER_PROTOCOL, params, asyncHttpResponseHandler);

        }

        /**
         * 获取用户中心界面信息
         * @param asyncHttpResponseHandler
         */
        public static void getUserCentreInfo(AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // Here the timeout is set after the fields are filled. The order does not matter,
            // because nothing is sent until post on the next line.
            RequestParams params = new RequestParams();
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            ApiHttpClient.setConnectTimeout(20000);
            ApiHttpClient.post(GET_USER_CENTER_INFO, params, asyncHttpResponseHandler);
        }

        /**
         * 获取实名认证信息
         * @param asyncHttpResponseHandler
         */
        public static void getRealNameAuthStatus(AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // This sends only the session pair and posts to the real-name status path.
            RequestParams params = new RequestParams();
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            ApiHttpClient.setConnectTimeout(20000);
            ApiHttpClient.post(GET_REAL_NAME_AUTH_STATUS, params, asyncHttpResponseHandler);
        }

        /**
         * 实名认证
         * @param realName 姓名
         * @param sex 性别
         * @param cardNo 身份证号
         * @param cardPositivePhoto 证件正面照
         * @param cardBackPhoto 证件反面照
         * @param asyncHttpResponseHandler
         */
        public static void realNameAuthentication(String realName, Integer sex, String cardNo, String cardPositivePhoto, String cardBackPhoto, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // realNameAuthentication sends realName with a capital N, matching submitApply. Its
            // two photo paths use the same default-file fallback.
            RequestParams params = new RequestParams();

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            ApiHttpClient.setConnectTimeout(20000);
            params.put("realName", realName);
            params.put("sex", sex);
            params.put("cardNo", cardNo);
            handleFileParams(params,cardPositivePhoto,"cardPositivePhoto");
            handleFileParams(params,cardBackPhoto,"cardBackPhoto");

            ApiHttpClient.post(REAL_NAME_AUTHENTICATION, params, asyncHttpResponseHandler);

        }
    }

    /**
     * 服务接口
     */
    public static final class Data {
        /**
         * Data.LIST is separate from Tag.LIST and Activity.LIST. Inside each nested class an
         * unqualified LIST means that class's own constant, so dataList posts data/list.app.
         */
        public static final String LIST = "data/list.app";
        public static final String GET_ALL_AREA = "data/getAllArea.app";
        public static final String GET_JOB_DATA = "data/getJobData.app";
        public static final String GET_ACTIVITY_TYPE_DATA = "data/getActivityTypeData.app";
        public static final String GET_ALL_ADVERTISEMENT = "data/getAllAdvertisement.app";

        /**
         * 数据字典通用查询
         * @param dictCode  查询类型
         * @param asyncHttpResponseHandler
         */
        public static void dataList(String dictCode, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // dataList requires a session and sends one dictCode string that selects which
            // dictionary to query.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            params.put("dictCode", dictCode);

            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);

        }

        /**
         *获取全部区域
         * @param asyncHttpResponseHandler
        */
        public static void getAllArea(AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // getAllArea uses the two-argument post with no RequestParams and does not call
            // setConnectTimeout. It therefore runs with whatever timeout ApiHttpClient holds at
            // that moment.
            ApiHttpClient.post(GET_ALL_AREA, asyncHttpResponseHandler);
        }

        /**
         *获取职业
         * @param isAll 是否返回所有数据
         * @param asyncHttpResponseHandler
         */
        public static void getJobData(Integer isAll, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            // parentId is fixed as an empty string and is not exposed as a parameter. Only isAll
            // varies between calls.
            params.put("parentId", "");
            params.put("isAll", isAll);
            ApiHttpClient.post(GET_JOB_DATA, params, asyncHttpResponseHandler);
        }

        /**
         * 活动类型获取
         * @param isAll 是否返回所有数据
         * @param asyncHttpResponseHandler
         */
        public static void getActivityTypeData(Integer isAll, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // This is the same request shape as getJobData, including the fixed parentId; only the
            // path differs.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("parentId", "");
            params.put("isAll", isAll);
            ApiHttpClient.post(GET_ACTIVITY_TYPE_DATA, params, asyncHttpResponseHandler);
        }

        /**
         * 获取广告信息
         * @param appShowLocationCode 广告展示位置代码
         * @param asyncHttpResponseHandler
         */
        public static void getAllAdvertisement(String appShowLocationCode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // getAllAdvertisement combines the session pair, the display-location code and the
            // Android client-type literal.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("appShowLocationCode", appShowLocationCode);
            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
            ApiHttpClient.post(GET_ALL_ADVERTISEMENT, params, asyncHttpResponseHandler);
        }
    }

    public static final class Tag{
        /**
         * These Tag paths are used by tagList and setTag below.
         */
        public static final String LIST  = "tag/list.app";
        public static final String SET = "tag/set.app";

        /**
         * 标签查询列表
         * @param asyncHttpResponseHandler
         */
        public static void tagList( AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // tagList sends only the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);

        }

        /**
         * 标签设置
         * @param tagList  标签列表
         * @param asyncHttpResponseHandler
         */
        public static void setTag(List<String> tagList, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);

            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            // The whole list becomes one JSON array string in a single tagList field rather than
            // repeated form fields. For example, ["a","b"] is sent as the text ["a","b"].
            String tagListStr = JSON.toJSONString(tagList);
            params.put("tagList", tagListStr);

            ApiHttpClient.post(SET, params, asyncHttpResponseHandler);

        }
    }

    public static final class Message{
        /**
         * The Message paths cover chatroom creation, listing, detail, joining, leaving and lookup
         * of user info by IM usernames.
         */
        public static final String CREATE_CHATROOM  = "instantMessage/createChatroom.app";
        public static final String CHATROOM_LIST = "instantMessage/chatroomList.app";
        public static final String JOIN_CHATROOM_LIST  = "instantMessage/joinChatroomList.app";
        public static final String CHATROOM_DETAIL ="instantMessage/chatroomDetail.app";
        public static final String JOIN_CHATROOM = "instantMessage/joinChatroom.app";
        public static final String EXIT_CHATROOM = "instantMessage/exitChatroom.app";
        public static final String GET_USER_INFO_BY_IMUSERNAMES_TO_USER_LIST = "instantMessage/getUserInfoByImUsernamesToUserList.app";


        /**
         * This sends the IM usernames as one JSON array string, the same packing setTag uses for
         * tags.
         */
        public static void getUserInfoByImUsernamesToUserList( List<String> imUsernames, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            String imUsernamesStr = JSON.toJSONString(imUsernames);
            params.put("imUsernames", imUsernamesStr);

            ApiHttpClient.post(GET_USER_INFO_BY_IMUSERNAMES_TO_USER_LIST, params, asyncHttpResponseHandler);
        }


        /**
         * createChatroom sends imageCode as a plain string, with no file upload. memberNum is a
         * boxed Integer passed through unchanged.
         */
        public static void createChatroom(String name,String descn, Integer memberNum,String imageCode, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("name", name);
            params.put("memberNum", memberNum);
            params.put("descn", descn);
            params.put("imageCode",imageCode);
            ApiHttpClient.post(CREATE_CHATROOM, params, asyncHttpResponseHandler);
        }


        /**
         * chatroomList sends the search keyword with paging fixed to PAGE_SIZE items per page.
         */
        public static void chatroomList(String keyword, Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("keyword", keyword);
            params.put("pageNo", pageNo);
            params.put("pageSize", PAGE_SIZE);

            ApiHttpClient.post(CHATROOM_LIST, params, asyncHttpResponseHandler);
        }

        public static void chatroomDetail(String imChatroomId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            // The key here is imChatroomId, while joinChatroom and exitChatroom send chatroomId.
            // Each endpoint receives its own field name.
            params.put("imChatroomId", imChatroomId);    //群聊ID

            ApiHttpClient.post(CHATROOM_DETAIL, params, asyncHttpResponseHandler);
        }

        /**
         * joinChatroom and exitChatroom build identical params and differ only in the path they
         * post to.
         */
        public static void joinChatroom( String chatroomId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("chatroomId", chatroomId);

            ApiHttpClient.post(JOIN_CHATROOM, params, asyncHttpResponseHandler);
        }

        public static void exitChatroom( String chatroomId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("chatroomId", chatroomId);

            ApiHttpClient.post(EXIT_CHATROOM, params, asyncHttpResponseHandler);
        }

        /**
         * joinChatroomList pages with PAGE_SIZE and has no keyword filter, unlike chatroomList.
         */
        public static void joinChatroomList( Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize", PAGE_SIZE);

            ApiHttpClient.post(JOIN_CHATROOM_LIST, params, asyncHttpResponseHandler);
        }
    }

    public static final class SystemMessage{
        /**
         * The SystemMessage paths cover paging through messages, the unread count, viewing one
         * message and deleting one message.
         */
        public static final String GET_SYSTEM_MESSAGE  = "systemMessage/getSystemMessage.app";
        public static final String GET_UN_READ_SYSTEM_MESSAGE_COUNT = "systemMessage/getUnreadSystemMessageCount.app";
        public static final String VIEW = "systemMessage/view.app";
        public static final String DELETE_SYSTEM_MESSAGE = "systemMessage/deleteSystemMessage.app";

        /**
         * Pages through system messages with PAGE_SIZE items per page.
         */
        public static void getSystemMessage(Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize", PAGE_SIZE);

            ApiHttpClient.post(GET_SYSTEM_MESSAGE, params, asyncHttpResponseHandler);
        }

        /**
         * Sends only the session pair; the count comes back through the handler.
         */
        public static void getUnReadSystemMessageCount( AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            ApiHttpClient.post(GET_UN_READ_SYSTEM_MESSAGE_COUNT, params, asyncHttpResponseHandler);
        }

        /**
         * view and deleteSystemMessage send the same msgId field and differ only in path.
         */
        public static void view( String msgId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("msgId",msgId);

            ApiHttpClient.post(VIEW, params, asyncHttpResponseHandler);
        }


        public static void deleteSystemMessage( String msgId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("msgId",msgId);

            ApiHttpClient.post(DELETE_SYSTEM_MESSAGE, params, asyncHttpResponseHandler);
        }
    }

    /**
     * Within SimpleHttp, the simple name System refers to this nested class, not java.lang.System.
     * Code in this file that needs the standard class must write java.lang.System.
     */
    public static final class System{
        public static final String UPDATE_VERSION  = "system/updateVersion.app";
        public static final String DO_FEEDBACK = "system/doFeedback.app";
        public static final String ACCUSATION = "system/accusation.app";
        public static final String DO_EXIT = "system/doExit.app";
        /**
         * This path sits under push/ rather than system/, although setUserUmDeviceToken is grouped
         * in this class.
         */
        public static final String SET_USER_UM_DEVICE_TOKEN = "push/setUserUmDeviceToken.app";


        /**
         * Registers the push device token for the current session, tagged with the Android client
         * type.
         */
        public static void setUserUmDeviceToken(  String umDeviceToken, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("umDeviceToken",umDeviceToken);
            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
            ApiHttpClient.post(SET_USER_UM_DEVICE_TOKEN, params, asyncHttpResponseHandler);
        }

        /**
         * updateVersion is the only method here that checks getUser_2() for null. With no user it
         * sends empty userId and token strings, so it can run before any login. versionCode is a
         * primitive int and is therefore always a number.
         */
        public static void updateVersion(String versionNo, int versionCode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            // getUser_2() is read up to three times: once for the test and twice for the fields.
            // The session should not change while this method runs.
            if(MyApplication.getInstance().getUser_2() == null){
                params.put("userId", "");
                params.put("token", "");
            }else{
                params.put("userId", MyApplication.getInstance().getUser_2().userId);
                params.put("token", MyApplication.getInstance().getUser_2().token);
            }

            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");

            params.put("versionNo",versionNo);
            params.put("versionCode", versionCode);

            ApiHttpClient.post(UPDATE_VERSION, params, asyncHttpResponseHandler);
        }

        /**
         * doFeedback sends the remark, version number and contact with the session pair and client
         * type.
         */
        public static void doFeedback(String feedbackRemark, String versionNo, String contact, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
            params.put("versionNo",versionNo);
            params.put("feedbackRemark", feedbackRemark);
            params.put("contact", contact);

            ApiHttpClient.post(DO_FEEDBACK, params, asyncHttpResponseHandler);
        }

        /**
         * doExit takes userId and token as arguments instead of reading getUser_2(). The request
         * therefore uses whatever values the caller holds, independent of the session object's
         * state at call time.
         */
        public static void doExit(String userId, String token, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", userId);
            params.put("token", token);
            params.put("appClientTypeCode", "DICT_APP_CLIENT_TYPE_CODE_ANDROID");
            ApiHttpClient.post(DO_EXIT, params, asyncHttpResponseHandler);
        }
    }


    /**
     * 活动类
     */
    public static final class Activity {
        /**
         * Within SimpleHttp, Activity names this nested class. Its constants mix public and
         * private visibility, and the private ones can be used only by methods inside Activity.
         * The dynamic/ paths are grouped here alongside the activity/ paths.
         */
        public static final String LIST = "activity/list.app";                  //列表

        public static final String GET_COMMENT = "activity/getComment.app";    //查询评论
        private static final String DYNAMIC_DETAIL = "dynamic/detail.app";     //查询动态
        private static final String DO_FABULOUS = "dynamic/doFabulous.app";    //点赞
        private static final String DYNAMIC_GET_COMMENT = "dynamic/getComment.app";  //动态查询评论
        private static final String DYNAMIC_DO_COMMENT =  "dynamic/doComment.app";   //动态评论
        private static final String DYNAMIC_DO_DYNAMIC = "dynamic/doDynamic.app";  //发布动态
        private static final String NEARBY_LIST = "activity/nearby.app";        //附近活动查询
        public static final String GET_COMMENT_DETAIL = "activity/getCommentDetail.app";  //查询评论详情
        public static final String DO_COMMENT= "activity/doComment.app";   //评论
        public static final String DO_REMOVE="activity/doRemove.app";  //删除
        public static final String DETAIL = "activity/detail.app";         //详情
        private static final String DYNAMIC_GET_COMMENT_DETAIL="dynamic/getCommentDetail.app";//动态查询评论详情
        /**
         * This has the same path string as Mine.GET_IS_FINISHED_ALIPAY. Both getIsFinishedAlipay
         * methods send identical fields to it.
         */
        public static final String GET_IS_FINISHED_ALIPAY= "currency/getIsFinishedAlipay.app";
        private static final String APPLY_REFUND = "activity/applyRefund.app";  //申请退款
        private static final String GET_ACTIVITY_THEME_AND_HOST_INFO = "activity/getActivityThemeAndHostInfo.app";  //获取活动主持信息
        public static final String SIGN_UP = "activity/signUp.app";  //活动报名
        private static final String BOUND = "activity/bound.app";  //区域活动查询
        private static final String GET_HOST_LIST = "activity/getHostList.app";  //主持人活动查询
        private static final String ACTIVITY_MEMBER_LIST = "activity/activityMemberList.app";  //活动成员查询
        private static final String GET_ANNOUNCEMENT_LIST = "activity/getAnnouncementList.app";  //活动公告查询
        private static final String DO_ANNOUNCEMENT = "activity/doAnnouncement.app";  //活动发布公告


        /**
         * 活动公告发布
         * @param activityId 必填 活动Id
         * @param content      必填 公告内容
         * @param asyncHttpResponseHandler
         */
        public static void doAnnouncement(String activityId, String content, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // doAnnouncement sends the activity id and announcement text with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);
            params.put("content",content);

            ApiHttpClient.post(DO_ANNOUNCEMENT, params, asyncHttpResponseHandler);

        }

        /**
         * 活动公告查询
         * @param activityId 必填 活动Id
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void getAnnouncementList(String activityId, Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // Pages through one activity's announcements with PAGE_SIZE items per page.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);
            params.put("pageNo",pageNo);
            params.put("pageSize", PAGE_SIZE);

            ApiHttpClient.post(GET_ANNOUNCEMENT_LIST, params, asyncHttpResponseHandler);

        }

        /**
         * 活动成员查询
         * @param activityId 必填 活动Id
         * @param asyncHttpResponseHandler
         */
        public static void getActivityMemberList(String activityId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // getActivityMemberList sends no paging fields; only the activity id selects the
            // result.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);

            ApiHttpClient.post(ACTIVITY_MEMBER_LIST, params, asyncHttpResponseHandler);

        }
        /**
         * 主持人活动查询
         * @param pageNo      页码
         * @param asyncHttpResponseHandler
         */
        public static void getHostList(Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // getHostList pages with PAGE_SIZE and has no filter beyond the session.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo",pageNo);
            params.put("pageSize",PAGE_SIZE);

            ApiHttpClient.post(GET_HOST_LIST, params, asyncHttpResponseHandler);

        }
        /**
         * 点赞
         * @param dynamicId 必填 动态Id
         * @param asyncHttpResponseHandler
         */
        public static void doFabulous(String dynamicId,AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // doFabulous posts to the dynamic/ like path using the dynamic id, not an activity id.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("dynamicId",dynamicId);

            ApiHttpClient.post(DO_FABULOUS, params, asyncHttpResponseHandler);

        }
       /**
         * 活动主持信息查询
         * @param asyncHttpResponseHandler
         */
        public static void getActivityThemeAndHostInfo(AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // getActivityThemeAndHostInfo sends only the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            ApiHttpClient.post(GET_ACTIVITY_THEME_AND_HOST_INFO, params, asyncHttpResponseHandler);

        }

        /**
         * 区域活动查询[activity]
         * @param leftDownLatitude  必填 左下角纬度
         * @param leftDownLongitude 必填 左下角经度
         * @param rightUpLatitude   必填 右上角纬度
         * @param rightUpLongitude  必填 右上角经度
         * @param asyncHttpResponseHandler
         */
        public static void getNearByActive(double leftDownLatitude,double leftDownLongitude, double rightUpLatitude,double rightUpLongitude, Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // Despite its name, this method posts to BOUND, the area query. It sends the box given
            // by its lower-left and upper-right corners. getNearByActiveList is the method that
            // posts to NEARBY_LIST. The corners are primitive doubles, so none can be null.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("leftDownLatitude",leftDownLatitude);
            params.put("leftDownLongitude", leftDownLongitude);
            params.put("rightUpLatitude",rightUpLatitude);
            params.put("rightUpLongitude",rightUpLongitude);
            params.put("pageNo",pageNo);
            // This is a literal page size of 50, not PAGE_SIZE, so changing PAGE_SIZE does not
            // affect area queries.
            params.put("pageSize", 50);

            ApiHttpClient.post(BOUND, params, asyncHttpResponseHandler);

        }

        /**
         * 附近的人活动查询接口[activity]
         * @param activityLatitude     必填 区域场中心纬度
         * @param activityLongitude     必填 区域场中心经度
         * @param range     搜索范围
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void getNearByActiveList(double activityLatitude,double activityLongitude, Integer pageNo,Integer range,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // The signature order is latitude, longitude, pageNo, range, while the Javadoc lists
            // range before pageNo. Both are Integers, so swapping them compiles and silently
            // exchanges page and range.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityLongitude",activityLongitude);
            params.put("activityLatitude", activityLatitude);
            params.put("range",range);
            params.put("pageNo",pageNo);
            // This uses the same literal 50 page size as getNearByActive.
            params.put("pageSize", 50);

            ApiHttpClient.post(NEARBY_LIST, params, asyncHttpResponseHandler);

        }
        /**
         * 查询动态[dynamic]
         * @param hostUserId 必填 主持人用户Id
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void dynamicDetail(String hostUserId,Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // dynamicDetail selects by hostUserId and pages with PAGE_SIZE through DYNAMIC_DETAIL.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("hostUserId", hostUserId);
            params.put("pageNo",pageNo);
            params.put("pageSize",PAGE_SIZE);

            ApiHttpClient.post(DYNAMIC_DETAIL, params, asyncHttpResponseHandler);

        }

        /**
         * 动态发布
         * @param content 必填 动态内容
         * @param asyncHttpResponseHandler
         */
        public static void doDynamic(String content, File[] images,AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The File[] overload does no default-file substitution. If put throws
            // FileNotFoundException, the trace is printed and the post still goes out with the
            // content and session fields.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("content",content);
            try {
                params.put("images",images);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            ApiHttpClient.post(DYNAMIC_DO_DYNAMIC, params, asyncHttpResponseHandler);

        }

        /**
         * 动态发布
         * @param content 必填 动态内容
         * @param asyncHttpResponseHandler
         */
        public static void doDynamic(String content, ArrayList<String> images,AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The ArrayList overload routes paths through handleFilesParams. Missing or absent
            // images are therefore replaced by the default file instead of failing the put.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("content",content);
             handleFilesParams(params,images,"images");

            ApiHttpClient.post(DYNAMIC_DO_DYNAMIC, params, asyncHttpResponseHandler);

        }

        /**
         * 查询评论
         * @param dynamicId 必填 动态Id
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void dynamicGetComment(String dynamicId,Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // Only pageNo is sent, with no pageSize, unlike the list calls that send PAGE_SIZE.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("dynamicId", dynamicId);
            params.put("pageNo",pageNo);

            ApiHttpClient.post(DYNAMIC_GET_COMMENT, params, asyncHttpResponseHandler);

        }
        /**
         * 查询评论详情
         * @param commentId 必填 评论Id
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void dynamicGetCommentDetail(String commentId,Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This matches dynamicGetComment except that it is keyed by commentId and posts to the
            // detail path; it also sends no pageSize.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("commentId", commentId);
            params.put("pageNo",pageNo);

            ApiHttpClient.post(DYNAMIC_GET_COMMENT_DETAIL, params, asyncHttpResponseHandler);

        }

        /**
         * 动态评论
         * @param dynamicId 必填 动态Id
         * @param commentId      父级评论Id
         * @param content  评论内容
         * @param replyUserId 被回复的人用户Id
         * @param asyncHttpResponseHandler
         */
        public static void dynamicDoComment(String dynamicId, String commentId, String content, String replyUserId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // The comment text is sent together with the parent commentId and the replyUserId,
            // both passed through as given.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("dynamicId",dynamicId);
            params.put("commentId",commentId);
            params.put("content",content);
            params.put("replyUserId", replyUserId);

            ApiHttpClient.post(DYNAMIC_DO_COMMENT, params, asyncHttpResponseHandler);

        }

        /**
         * 申请退款
         * @param activityId 活动Id
         * @param applyRemark 退款理由
         * @param asyncHttpResponseHandler
         */
        public static void applyRefund(String activityId,String applyRemark, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // applyRefund sends the activity id and the refund reason text.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId", activityId);
            params.put("applyRemark", applyRemark);

            ApiHttpClient.post(APPLY_REFUND, params, asyncHttpResponseHandler);

        }

        /**
         * 获取活动列表
         * @param activityKind 活动分类
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void activityList(Integer activityKind,Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // The four activityList overloads all post to Activity.LIST. This one filters by
            // activityKind. A call such as activityList(1, 2, handler) resolves here because both
            // leading arguments are Integers.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityKind", activityKind);
            params.put("pageNo",pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);

        }

        /**
         * 获取活动列表
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void activityList(Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // The single-argument form sends no filter, only paging with PAGE_SIZE.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo",pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);

        }


        /**
         * 获取活动列表,查询主持人某一分类的活动
         * @param hostUserId 主持人Id、pageNo 页码    activityTypeId 活动分类
         * @param asyncHttpResponseHandler
         */
        public static void activityList(Integer pageNo, String hostUserId, String activityTypeId, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The first parameter is pageNo, followed by hostUserId and activityTypeId. The two
            // Strings can be swapped without a compile error, which would exchange the host and
            // type filters.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo",pageNo);
            params.put("activityTypeId",activityTypeId);
            params.put("hostUserId",hostUserId);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);
        }

        /**
         * 获取活动列表,查询主持人所有的活动
         * @param hostUserId 主持人Id、pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void activityList(Integer pageNo, String hostUserId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This overload shares its first parameter type with the activityKind form. A call
            // with null as the second argument, such as activityList(1, null, handler), is
            // ambiguous between Integer and String and needs a cast to compile.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("hostUserId",hostUserId);
            params.put("pageNo",pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(LIST, params, asyncHttpResponseHandler);
        }
        /**
         * 查询活动 [activity]
         * @param activityId 活动Id
         * @param asyncHttpResponseHandler
         */
        public static void detail(String activityId,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // detail sends a single activityId with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);

            ApiHttpClient.post(DETAIL, params, asyncHttpResponseHandler);

        }

        /**
         * 删除活动
         * @param activityId 活动Id
         * @param asyncHttpResponseHandler
         */
        public static void doRemove(String activityId,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // doRemove uses the same fields as detail and differs only in path.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);

            ApiHttpClient.post(DO_REMOVE, params, asyncHttpResponseHandler);

        }


        /**
         * 查询活动评论列表
         * @param activityId 活动Id  pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void getComment(String activityId,Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // getComment sends pageNo without pageSize, like the dynamic comment queries.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId", activityId);
            params.put("pageNo",pageNo);

            ApiHttpClient.post(GET_COMMENT, params, asyncHttpResponseHandler);

        }



        /**
         * 查询评论详情
         * @param commentId 必填 评论Id
         * @param pageNo        页码
         * @param asyncHttpResponseHandler
         */
        public static void getCommentDetail(String commentId,Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This is the activity-side counterpart of dynamicGetCommentDetail, keyed by commentId
            // with no pageSize.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("commentId", commentId);
            params.put("pageNo",pageNo);

            ApiHttpClient.post(GET_COMMENT_DETAIL, params, asyncHttpResponseHandler);

        }


        /**
         * 活动评论
         * @param activityId  活动Id
         * @param commentId  父级评论Id
         * @param content  评论内容
         * @param replyUserId 被回复的人用户Id
         * @param asyncHttpResponseHandler
         */
        public static void doComment(String activityId,String commentId,String content,String replyUserId,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This has the same field set as dynamicDoComment, but sends activityId instead of
            // dynamicId and posts to the activity comment path.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);
            params.put("commentId",commentId);
            params.put("content",content);
            params.put("replyUserId",replyUserId);

            ApiHttpClient.post(DO_COMMENT, params, asyncHttpResponseHandler);

        }


        /**
         * 报名
         * @param activityId 活动Id
         * @param asyncHttpResponseHandler
         */
        public static void signUp(String activityId,AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // signUp sends only the activity id with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId",activityId);

            ApiHttpClient.post(SIGN_UP, params, asyncHttpResponseHandler);

        }
        /**
         * This is identical in fields and path string to Mine.getIsFinishedAlipay. The order
         * number is passed under alipayOrderNo.
         */
        public static void getIsFinishedAlipay(String alipayOrderNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("alipayOrderNo",alipayOrderNo);

            ApiHttpClient.post(GET_IS_FINISHED_ALIPAY, params, asyncHttpResponseHandler);

        }

    }

    public static final class Mine{
        /**
         * The Mine paths span several prefixes: user/, activity/, audit/, vip/ and currency/. The
         * class groups them by caller, not by server prefix.
         */
        public static final String MY_PAY_LIST = "user/myPayList.app";
        public static final String JOIN_ACTIVITY_LIST = "activity/joinActivityList.app";
        public static final String LAUNCH_ACTIVITY_LIST = "activity/launchActivityList.app";
        public static final String CONFIRM_ACTIVITY = "activity/confirmActivity.app";  //确认参与活动接口
        public static final String APPLY_REFUND_LIST = "activity/applyRefundList.app";//申请退款列表
        public static final String APPLY_REFUND_DETAIL = "activity/applyRefundDetail.app";// 退款明细
        public static final String LAUNCH_ACTIVITY = "activity/launchActivity.app";// 发起活动
        public static final String LAUNCH_IMMEDIATELY_ACTIVITY = "activity/launchImmediatelyActivity.app";//发起即时活动
        public static final String AUDIT_USER_DETAIL = "audit/auditUserDetail.app";//审核用户明细, 返回此次申请的基本信息
        public static final String DO_AUDIT = "audit/doAudit.app";//审核资质申请，是否同意申请
        public static final String GET_VIP_INFO = "vip/getVipInfo.app";//会员信息获取
        public static final String DO_BUY_VIP = "vip/doBuyVip.app";//购买会员信息
        public static final String GET_IS_FINISHED_ALIPAY = "currency/getIsFinishedAlipay.app";//查询支付宝支付是否完成


        /**
         * 支付记录列表
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void getPayList( Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // getPayList pages through payment records with PAGE_SIZE items per page.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(MY_PAY_LIST, params, asyncHttpResponseHandler);

        }


        /**
         * 申请退款列表
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void applyRefundList( Integer pageNo,AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // applyRefundList pages with PAGE_SIZE like getPayList and differs only in path.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(APPLY_REFUND_LIST, params, asyncHttpResponseHandler);

        }


        /**
         * 确认参与活动
         * @param activityId 活动Id
         * @param asyncHttpResponseHandler
         */
        public static void confirmActivity( String activityId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // confirmActivity sends the activity id only.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityId", activityId);
            ApiHttpClient.post(CONFIRM_ACTIVITY, params, asyncHttpResponseHandler);

        }
        /**
         * 退款明细
         * @param  activityRefundId 退款Id
         * @param asyncHttpResponseHandler
         */
        public static void applyRefundDetail( String activityRefundId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // applyRefundDetail is keyed by activityRefundId, not by an activity id.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("activityRefundId",  activityRefundId);
            ApiHttpClient.post(APPLY_REFUND_DETAIL, params, asyncHttpResponseHandler);

        }

        /**
         * 获取参与活动列表
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void joinActivityList(Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // joinActivityList and launchActivityList share one request shape and differ only in
            // path.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(JOIN_ACTIVITY_LIST, params, asyncHttpResponseHandler);

        }
        /**
         * 获取发起的活动列表
         * @param pageNo 页码
         * @param asyncHttpResponseHandler
         */
        public static void launchActivityList(Integer pageNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("pageNo", pageNo);
            params.put("pageSize",PAGE_SIZE);
            ApiHttpClient.post(LAUNCH_ACTIVITY_LIST, params, asyncHttpResponseHandler);

        }
        /**
         * 发起活动
         * @param title          标题
         * @param content        活动内容
         * @param images         活动内容图片
         * @param minJoinPersonNum     报名最少人数
         * @param maxJoinPersonNum       报名最大人数
         * @param activityStartTime 活动开始时间
         * @param activityEndTime   活动结束时间
         * @param activityLatitude      活动场所纬度
         * @param activityLongitude     活动场所经度
         * @param activityLocation      活动场所地点
         * @param activityLabel     活动标签
         * @param activityType      活动类型ID
         * @param activityCost      活动花费
         * @param hostMode      主持模式
         * @param asyncHttpResponseHandler
         */
        public static void launchActivity(String title, String content, ArrayList<String> images, Integer minJoinPersonNum, Integer maxJoinPersonNum, String activityStartTime,String activityEndTime, double activityLatitude, double activityLongitude, String activityLocation, List<KeyAndValue> activityLabel
                , String activityType, Integer activityCost, Integer hostMode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The ArrayList overload attaches images through handleFilesParams. When that helper
            // completes, images holds at least one file, the default one when no paths were given.
            // Many adjacent String and Integer arguments mean the argument order must match the
            // signature exactly.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("title",title);
            params.put("content", content);
            handleFilesParams(params,images,"images");
            // The person counts are boxed Integers sent as given. The method does not check that
            // the minimum is at most the maximum.
            params.put("minJoinPersonNum", minJoinPersonNum);
            params.put("maxJoinPersonNum",maxJoinPersonNum);
            // Start and end times are strings sent exactly as the caller formats them.
            params.put("activityStartTime",activityStartTime);
            params.put("activityEndTime",activityEndTime);
            // Coordinates are primitive doubles, so they are always present and sent as decimal
            // text.
            params.put("activityLatitude",activityLatitude);
            params.put("activityLongitude",activityLongitude);
            params.put("activityLocation",activityLocation);
            // The label list is serialized by fastjson into one JSON text field. Its element
            // fields follow how fastjson renders KeyAndValue.
            String activityLabelStr = JSON.toJSONString(activityLabel);
            params.put("activityLabel",activityLabelStr);
            params.put("activityType",activityType);
            // activityCost and hostMode are present in both launchActivity overloads but absent
            // from launchImmediatelyActivity.
            params.put("activityCost",activityCost);
            params.put("hostMode",hostMode);

            ApiHttpClient.post(LAUNCH_ACTIVITY, params, asyncHttpResponseHandler);

        }

        /**
         * 发起活动
         * @param title          标题
         * @param content        活动内容
         * @param images         活动内容图片
         * @param minJoinPersonNum     报名最少人数
         * @param maxJoinPersonNum       报名最大人数
         * @param activityStartTime 活动开始时间
         * @param activityEndTime   活动结束时间
         * @param activityLatitude      活动场所纬度
         * @param activityLongitude     活动场所经度
         * @param activityLocation      活动场所地点
         * @param activityLabel     活动标签
         * @param activityType      活动类型ID
         * @param activityCost      活动花费
         * @param hostMode      主持模式
         * @param asyncHttpResponseHandler
         */
        public static void launchActivity(String title, String content, File[] images, Integer minJoinPersonNum, Integer maxJoinPersonNum, String activityStartTime,String activityEndTime, double activityLatitude, double activityLongitude, String activityLocation, List<KeyAndValue> activityLabel
                , String activityType, Integer activityCost, Integer hostMode, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // The File[] overload passes the array straight to put. If put throws
            // FileNotFoundException, the trace is printed and the activity is still posted, with
            // no default-image substitution.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("title",title);
            params.put("content", content);
            try {
                params.put("images",images);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            params.put("minJoinPersonNum", minJoinPersonNum);
            params.put("maxJoinPersonNum",maxJoinPersonNum);
            params.put("activityStartTime",activityStartTime);
            params.put("activityEndTime",activityEndTime);
            params.put("activityLatitude",activityLatitude);
            params.put("activityLongitude",activityLongitude);
            params.put("activityLocation",activityLocation);
            String activityLabelStr = JSON.toJSONString(activityLabel);
            params.put("activityLabel",activityLabelStr);
            params.put("activityType",activityType);
            params.put("activityCost",activityCost);
            params.put("hostMode",hostMode);

            ApiHttpClient.post(LAUNCH_ACTIVITY, params, asyncHttpResponseHandler);

        }


        /**
         * 发起即时活动
         * @param title          标题
         * @param content        活动内容
         * @param images         活动内容图片
         * @param minJoinPersonNum     报名最少人数
         * @param maxJoinPersonNum       报名最大人数
         * @param activityStartTime 活动开始时间
         * @param activityEndTime   活动结束时间
         * @param activityLatitude      活动场所纬度
         * @param activityLongitude     活动场所经度
         * @param activityLocation      活动场所地点
         * @param activityLabel     活动标签
         * @param activityType      活动类型ID
         * @param asyncHttpResponseHandler
         */
        public static void launchImmediatelyActivity(String title, String content, ArrayList<String> images, Integer minJoinPersonNum, Integer maxJoinPersonNum, String activityStartTime,String activityEndTime, double activityLatitude, double activityLongitude, String activityLocation, List<KeyAndValue> activityLabel
                , String activityType, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // launchImmediatelyActivity matches launchActivity without activityCost and hostMode
            // and posts to LAUNCH_IMMEDIATELY_ACTIVITY. This overload uses the same default-image
            // fallback.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("title",title);
            params.put("content", content);
            handleFilesParams(params,images,"images");
            params.put("minJoinPersonNum", minJoinPersonNum);
            params.put("maxJoinPersonNum",maxJoinPersonNum);
            params.put("activityStartTime",activityStartTime);
            params.put("activityEndTime",activityEndTime);
            params.put("activityLatitude",activityLatitude);
            params.put("activityLongitude",activityLongitude);
            params.put("activityLocation",activityLocation);
            String activityLabelStr = JSON.toJSONString(activityLabel);
            params.put("activityLabel",activityLabelStr);
            params.put("activityType",activityType);

            ApiHttpClient.post(LAUNCH_IMMEDIATELY_ACTIVITY, params, asyncHttpResponseHandler);

        }


        /**
         * 发起即时活动
         * @param title          标题
         * @param content        活动内容
         * @param images         活动内容图片
         * @param minJoinPersonNum     报名最少人数
         * @param maxJoinPersonNum       报名最大人数
         * @param activityStartTime 活动开始时间
         * @param activityEndTime   活动结束时间
         * @param activityLatitude      活动场所纬度
         * @param activityLongitude     活动场所经度
         * @param activityLocation      活动场所地点
         * @param activityLabel     活动标签
         * @param activityType      活动类型ID
         * @param asyncHttpResponseHandler
         */
        public static void launchImmediatelyActivity(String title, String content, File[] images, Integer minJoinPersonNum, Integer maxJoinPersonNum, String activityStartTime,String activityEndTime, double activityLatitude, double activityLongitude, String activityLocation, List<KeyAndValue> activityLabel
                , String activityType, AsyncHttpResponseHandler asyncHttpResponseHandler) {
            // This File[] form carries the same caught FileNotFoundException behaviour as the
            // other File[] overloads: the request is posted even when the images put fails.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("title",title);
            params.put("content", content);
            try {
                params.put("images",images);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            params.put("minJoinPersonNum", minJoinPersonNum);
            params.put("maxJoinPersonNum",maxJoinPersonNum);
            params.put("activityStartTime",activityStartTime);
            params.put("activityEndTime",activityEndTime);
            params.put("activityLatitude",activityLatitude);
            params.put("activityLongitude",activityLongitude);
            params.put("activityLocation",activityLocation);
            String activityLabelStr = JSON.toJSONString(activityLabel);
            params.put("activityLabel",activityLabelStr);
            params.put("activityType",activityType);

            ApiHttpClient.post(LAUNCH_IMMEDIATELY_ACTIVITY, params, asyncHttpResponseHandler);

        }
        /**
         * 审核用户明细, 返回此次申请的基本信息
         * @param auditTargetId 申请Id
         * @param asyncHttpResponseHandler
         */

        public static void auditUserDetail(String auditTargetId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // auditUserDetail sends one auditTargetId with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("auditTargetId",auditTargetId);

            ApiHttpClient.post(AUDIT_USER_DETAIL, params, asyncHttpResponseHandler);

        }

        /**
         * 审核资质申请，是否同意申请
         * @param auditTargetId 申请Id
         * @param isPassAudit 是否通过审批
         * @param auditRemark 审核备注
         * @param asyncHttpResponseHandler
         */

        public static void doAudit(String auditTargetId, Integer isPassAudit, String auditRemark, AsyncHttpResponseHandler asyncHttpResponseHandler)
        {
            // doAudit sends the same auditTargetId as auditUserDetail, plus the isPassAudit flag
            // as a boxed Integer and a free-text remark.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("auditTargetId",auditTargetId);
            params.put("isPassAudit",isPassAudit);
            params.put("auditRemark",auditRemark);


            ApiHttpClient.post(DO_AUDIT, params, asyncHttpResponseHandler);

        }

        /**
         * 会员信息获取
         * @param asyncHttpResponseHandler
         */
        public static void getVipInfo( AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // getVipInfo sends only the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);

            ApiHttpClient.post(GET_VIP_INFO, params, asyncHttpResponseHandler);

        }

        /**
         * 购买会员
         * @param asyncHttpResponseHandler
         */
        public static void doBuyVip(String vipInfoId, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // doBuyVip sends the chosen vipInfoId with the session pair.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("vipInfoId", vipInfoId);
            ApiHttpClient.post(DO_BUY_VIP, params, asyncHttpResponseHandler);

        }

        /**
         * 查询支付宝支付是否完成
         * @param asyncHttpResponseHandler
         */
        public static void getIsFinishedAlipay( String alipayOrderNo, AsyncHttpResponseHandler asyncHttpResponseHandler) {

            // This builds the same request as Activity.getIsFinishedAlipay, with the order number
            // under alipayOrderNo.
            RequestParams params = new RequestParams();
            ApiHttpClient.setConnectTimeout(20000);
            params.put("userId", MyApplication.getInstance().getUser_2().userId);
            params.put("token", MyApplication.getInstance().getUser_2().token);
            params.put("alipayOrderNo", alipayOrderNo);

            ApiHttpClient.post(GET_IS_FINISHED_ALIPAY, params, asyncHttpResponseHandler);

        }
    }
}
