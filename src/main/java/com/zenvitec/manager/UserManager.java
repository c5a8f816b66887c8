/*
 * Keeps the signed-in user in memory and mirrors it into AppConfig preferences, with identity
 * fields (user id, login name, username, mobile, token) encoded through DesUtil and profile fields
 * stored as plain strings. A login request sends its response to a shared handler, which parses it
 * and, on success, stores the user and moves it to the front of a list of recent accounts. The
 * outcome is then reported to the registered account listeners. Calls that touch preferences need
 * onInit to have run first, because appConfig is only assigned there.
 */
package com.zenvitec.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.User;
import com.zenvitec.utils.DesUtil;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class UserManager {
    /**
     * Cap on the recent-account list kept under KEY_LOGIN_USERS, which saveLastLoginUser enforces.
     */
    private static final int MAX_LOGIN_USERS = 3;
    /**
     * Created eagerly when the class loads; getInstance and onInit fill in the context later.
     */
    private static UserManager instance = new UserManager();
    private Context appContext;
    /**
     * In-memory login flag; it is set by saveLoginInfo and initLoginInfo and cleared by logout and
     * cleanLoginInfo. It is never read back from preferences directly.
     */
    private boolean login = false;
    private AppConfig appConfig;
    public User user;
    /**
     * Every callback of loginHandler iterates this live list. Adding or removing a listener from
     * inside a callback would therefore change the list while it is being iterated.
     */
    ArrayList<onAccountStateChangeListener> accountStateChangeListeners = new ArrayList<>();
    /**
     * Key passed to every DesUtil encode and decode call. Stored values can only be read back with
     * the same key.
     */
    private final String CODE = "FreeWindBlue";
    /**
     * Preference keys for the stored user. Only the id, login name, username, mobile and token
     * keys hold encoded values; the IM keys are only ever removed here.
     */
    private final String KEY_USERID = "user.userid";
    private final String KEY_MOBILE = "user.mobile";
    private final String KEY_USERNAME = "user.username";
    private final String KEY_LOGIN_NAME = "user.loginName";
    private final String KEY_TOKEN = "user.token";
    private final String KEY_IM_ID = "user.imUsername";
    private final String KEY_IM_PWD = "user.imPassword";
    private final String KEY_PORTRAIT_SOURCE = "user.portrait.source";
    private final String KEY_PORTRAIT_COMPRESS = "user.portrait.compress";
    private final String KEY_NICKNAME = "user.nickname";
    private final String KEY_SEX = "user.sex";
    private final String KEY_AREA = "user.area";
    private final String KEY_SIGNATURE = "user.signature";
    private final String KEY_BIRTHDAY = "user.birthday";
    private final String KEY_LOGIN_USERS = "user.loginusers";


    private UserManager() {

    }

    /**
     * Returns the single instance and picks up the application context on first use. It does not
     * create appConfig, so callers still need onInit to have run.
     */
    public static synchronized UserManager getInstance() {
        if (instance.appContext == null) {
            instance.appContext = AppManager.getInstance().getAppContext();
        }
        return instance;
    }

    /**
     * Sets appConfig from the application context and returns this so the call can be chained.
     */
    synchronized UserManager onInit() {
        if (appContext == null)
            appContext = AppManager.getInstance().getAppContext();

        appConfig = AppConfig.getAppConfig(appContext);
        return this;
    }

    /**
     * Reads the JSON array of recent accounts. Callers check for null and for an empty list, so
     * both cases must be handled.
     */
    public List<User> getLoginUsers() {
        String usersJosnStr = appConfig.getString(KEY_LOGIN_USERS);
        return FastJsonUtil.parseArray(usersJosnStr, User.class);
    }

    /**
     * Puts the user first in the recent-account list, drops any older entry with the same id and
     * keeps at most MAX_LOGIN_USERS entries. For example, stored [A,B,C] with B logging in gives
     * [B,A,C]; with a new D it becomes [D,A,B].
     */
    private synchronized void saveLastLoginUser(User user) {
        if (user == null || TextUtils.isEmpty(user.userId)) {
            return;
        }
        List<User> users = new ArrayList<>();
        users.add(user);
        List<User> lastLoginUsers = getLoginUsers();
        if (lastLoginUsers != null && !lastLoginUsers.isEmpty()) {
            // Walks backwards so that removing an entry does not shift indexes that are still to
            // be visited.
            for (int i = lastLoginUsers.size() - 1; i >= 0; i--) {
                if (lastLoginUsers.get(i) != null && user.userId.equals(lastLoginUsers.get(i).userId)) {
                    lastLoginUsers.remove(i);
                }
            }
            // Drops the last entry to make room for the user just placed first.
            if (lastLoginUsers.size() >= MAX_LOGIN_USERS) {
                lastLoginUsers.remove(MAX_LOGIN_USERS - 1);
            }
            users.addAll(lastLoginUsers);
        }

        String jsonUsers = FastJsonUtil.toJSONString(users);
        LogUtil.debug("saveLastLoginUser = " + jsonUsers);
        // The list is written only when serialization produced text, so a failed conversion keeps
        // the previous list.
        if (!TextUtils.isEmpty(jsonUsers)) {
            appConfig.setString(KEY_LOGIN_USERS, jsonUsers);
        }

    }

    /**
     * Removes only the first entry with a matching id, then rewrites the stored list. Nothing is
     * written when the id is blank or not found.
     */
    public void deleteLastLoginUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        List<User> lastLoginUsers = getLoginUsers();
        if (lastLoginUsers == null || lastLoginUsers.isEmpty()) {
            return;
        }
        User deleteUser = null;
        for (User user : lastLoginUsers) {
            if (user != null && userId.equals(user.userId)) {
                deleteUser = user;
                break;
            }
        }

        if (deleteUser != null) {
            lastLoginUsers.remove(deleteUser);
            String jsonUsers = FastJsonUtil.toJSONString(lastLoginUsers);
            LogUtil.debug("saveLastLoginUser = " + jsonUsers);
            if (!TextUtils.isEmpty(jsonUsers)) {
                appConfig.setString(KEY_LOGIN_USERS, jsonUsers);
            }
        }

    }

    public void clearLastLoginUser() {
        appConfig.remove(KEY_LOGIN_USERS);
    }


    public void register() {
    }

    /**
     * Returns the current login state. When logged out, it also shows an alert dialog asking
     * whether to log in.
     */
    public boolean checkLogin(final Context context) {
        if (!isLogin()) {
            UIHelper.showAlertDialog(context, "您还未登录,确定要登录?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return false;
        }
        return true;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * Clears stored identity fields through cleanLoginInfo, but the recent-account list is kept.
     */
    public void logout() {
        cleanLoginInfo();
        LogUtil.debug("退出登陆");
        login = false;
        user = null;
    }

    /**
     * Never returns null: it first tries to restore the user from preferences. If that fails, it
     * logs out and returns a new User with an empty id, so callers should test userId rather than
     * null.
     */
    public User getUser() {
        if (user == null) {
            initLoginInfo();
        }
        if (user == null) {
            LogUtil.debug("获取用户信息仍然为空");
            logout();
            User emptyUser = new User();
            emptyUser.userId = "";
            return emptyUser;
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Restores the user from preferences and treats a non-empty decoded user id as being logged
     * in. Otherwise it clears the stored login info.
     */
    public void initLoginInfo() {
        User loginUser = getLoginInfo();
        LogUtil.debug("loginUser=" + loginUser);
        if (loginUser != null && !TextUtils.isEmpty(loginUser.userId)) {
            LogUtil.debug("登陆状态成功===");
            login = true;
            user = loginUser;
        } else {
            logout();
        }
    }

    /**
     * Overwrites the profile fields both in preferences and on the current user. Blank values are
     * stored as empty strings, and the user id and token are left untouched. this.user must
     * already be set, because its fields are assigned directly.
     */
    public void updateLoginInfo(User user) {
        if (!TextUtils.isEmpty(user.username)) {
            appConfig.setString(KEY_USERNAME, DesUtil.encode(CODE, user.username));
            this.user.username = user.username;
        } else {
            appConfig.setString(KEY_USERNAME, DesUtil.encode(CODE, ""));
            this.user.username = "";
        }


        if (!TextUtils.isEmpty(user.mobile)) {
            appConfig.setString(KEY_MOBILE, DesUtil.encode(CODE, user.mobile));
            this.user.mobile = user.mobile;
        } else {
            appConfig.setString(KEY_MOBILE, DesUtil.encode(CODE, ""));
            this.user.mobile = "";
        }
        if (!TextUtils.isEmpty(user.compressHeadPortrait)) {
            appConfig.setString(KEY_PORTRAIT_COMPRESS, user.compressHeadPortrait);
            this.user.compressHeadPortrait = user.compressHeadPortrait;
        } else {
            appConfig.setString(KEY_PORTRAIT_COMPRESS, "");
            this.user.compressHeadPortrait = "";
        }
        if (!TextUtils.isEmpty(user.headPortrait)) {
            appConfig.setString(KEY_PORTRAIT_SOURCE, user.headPortrait);
            this.user.headPortrait = user.headPortrait;
        } else {
            appConfig.setString(KEY_PORTRAIT_SOURCE, "");
            this.user.headPortrait = "";
        }
        if (!TextUtils.isEmpty(user.nickname)) {
            appConfig.setString(KEY_NICKNAME, user.nickname);
            this.user.nickname = user.nickname;
        } else {
            appConfig.setString(KEY_NICKNAME, "");
            this.user.nickname = "";
        }
        if (!TextUtils.isEmpty(user.sex)) {
            appConfig.setString(KEY_SEX, user.sex);
            this.user.sex = user.sex;
        } else {
            appConfig.setString(KEY_SEX, "");
            this.user.sex = "";
        }
        if (!TextUtils.isEmpty(user.birthday)) {
            appConfig.setString(KEY_BIRTHDAY, user.birthday);
            this.user.birthday = user.birthday;
        } else {
            appConfig.setString(KEY_BIRTHDAY, "");
            this.user.birthday = "";
        }
        if (!TextUtils.isEmpty(user.areaName)) {
            appConfig.setString(KEY_AREA, user.areaName);
            this.user.areaName = user.areaName;
        } else {
            appConfig.setString(KEY_AREA, "");
            this.user.areaName = "";
        }
        if (!TextUtils.isEmpty(user.signature)) {
            appConfig.setString(KEY_SIGNATURE, user.signature);
            this.user.signature = user.signature;
        } else {
            appConfig.setString(KEY_SIGNATURE, "");
            this.user.signature = "";
        }

    }

    /**
     * 保存用户信息
     */
    public void saveLoginInfo(User user) {
        LogUtil.debug("user = " + user);
        this.user = user;
        login = true;
        appConfig.setBoolean("isConflict", false);
        if (!TextUtils.isEmpty(user.userId)) {
            appConfig.setString(KEY_USERID, DesUtil.encode(CODE, user.userId));
        }

        if (!TextUtils.isEmpty(user.loginName)) {
            appConfig.setString(KEY_LOGIN_NAME, DesUtil.encode(CODE, "" + user.loginName));
        }
        if (!TextUtils.isEmpty(user.username)) {
            appConfig.setString(KEY_USERNAME, DesUtil.encode(CODE, "" + user.username));
        }
        if (!TextUtils.isEmpty(user.mobile)) {
            appConfig.setString(KEY_MOBILE, DesUtil.encode(CODE, "" + user.mobile));
        } else {
            appConfig.setString(KEY_MOBILE, DesUtil.encode(CODE, ""));
        }

        if (!TextUtils.isEmpty(user.token)) {
            appConfig.setString(KEY_TOKEN, DesUtil.encode(CODE, "" + user.token));
        }
        if (!TextUtils.isEmpty(user.compressHeadPortrait)) {
            appConfig.setString(KEY_PORTRAIT_COMPRESS, user.compressHeadPortrait);
        } else {
            appConfig.setString(KEY_PORTRAIT_COMPRESS, "");
        }
        if (!TextUtils.isEmpty(user.headPortrait)) {
            appConfig.setString(KEY_PORTRAIT_SOURCE, user.headPortrait);
        } else {
            appConfig.setString(KEY_PORTRAIT_SOURCE, "");
        }

        if (!TextUtils.isEmpty(user.nickname)) {
            appConfig.setString(KEY_NICKNAME, user.nickname);
            this.user.nickname = user.nickname;
        } else {
            appConfig.setString(KEY_NICKNAME, "");
            // this.user is the same object as the argument here, so this only turns a null
            // nickname into an empty string.
            this.user.nickname = "";
        }
        appConfig.setString(KEY_SEX, TextUtils.isEmpty(user.sex) ? "" : user.sex);
        appConfig.setString(KEY_BIRTHDAY, TextUtils.isEmpty(user.birthday) ? "" : user.birthday);
        appConfig.setString(KEY_AREA, TextUtils.isEmpty(user.areaName) ? "" : user.areaName);
        appConfig.setString(KEY_SIGNATURE, TextUtils.isEmpty(user.signature) ? "" : user.signature);

    }

    /**
     * 清除用户信息
     */
    public void cleanLoginInfo() {
        user = null;
        login = false;
        LogUtil.debug("清除登陆");
        appConfig.setBoolean("isConflict", false);
        appConfig.remove(KEY_USERID, KEY_LOGIN_NAME, KEY_USERNAME, KEY_MOBILE, KEY_IM_ID, KEY_IM_PWD, KEY_TOKEN, KEY_PORTRAIT_COMPRESS, KEY_SEX, KEY_SIGNATURE, KEY_BIRTHDAY,
                KEY_NICKNAME, KEY_AREA, KEY_PORTRAIT_SOURCE);
    }

    /**
     * 获取用户的登录信息
     */
    public User getLoginInfo() {
        User lu = new User();
        lu.userId = DesUtil.decode(CODE, appConfig.getString(KEY_USERID));
        lu.loginName = DesUtil.decode(CODE, appConfig.getString(KEY_LOGIN_NAME));
        lu.username = DesUtil.decode(CODE, appConfig.getString(KEY_USERNAME));
        lu.mobile = DesUtil.decode(CODE, appConfig.getString(KEY_MOBILE));
        lu.token = DesUtil.decode(CODE, appConfig.getString(KEY_TOKEN));
        lu.headPortrait = appConfig.getString(KEY_PORTRAIT_SOURCE);
        lu.compressHeadPortrait = appConfig.getString(KEY_PORTRAIT_COMPRESS);
        lu.sex = appConfig.getString(KEY_SEX);
        lu.signature = appConfig.getString(KEY_SIGNATURE);
        lu.nickname = appConfig.getString(KEY_NICKNAME);
        lu.birthday = appConfig.getString(KEY_BIRTHDAY);
        lu.areaName = appConfig.getString(KEY_AREA);

        return lu;
    }

    /**
     * Shared handler for every login request; it turns the HTTP outcome into listener calls.
     */
    private AsyncHttpResponseHandler loginHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Decodes the body as UTF-8 before parsing it as a Result wrapping a User.
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);
            LogUtil.debug("请求连接=" + getRequestURI());
            Result<User> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<User>>() {
            });
            if (result == null) {

                // A response that does not parse is reported like a network failure, so listeners
                // get the net_error message.
                this.onFailure(statusCode, headers, responseBody, null);
                return;
            }
            // If the server marks the result as not OK, its errorMsg is passed to the listeners.
            // An OK result with no user reports error_data_parse instead.
            if (!result.OK()) {
                for (onAccountStateChangeListener listener : accountStateChangeListeners) {
                    listener.onFailure(result.errorMsg);
                }
            } else {
                User user = result.getData();
                if (user == null) {
                    for (onAccountStateChangeListener listener : accountStateChangeListeners) {
                        listener.onFailure(appContext.getResources().getString(R.string.error_data_parse));
                    }
                } else {
                    // The user is stored and added to the recent accounts before listeners run, so
                    // a listener calling getUser or getLoginUsers sees the new account. The device
                    // token preference is cleared in between.
                    UserManager.getInstance().saveLoginInfo(user);
                    //清除deviceToken
                    AppConfig.getAppConfig(appContext).setString("um_device_token", "");
                    UserManager.getInstance().saveLastLoginUser(user);

                    for (onAccountStateChangeListener listener : accountStateChangeListeners) {
                        listener.onSuccess(user);
                    }

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Every registered listener receives the same net_error string; the status code and
            // error are not passed on.
            for (onAccountStateChangeListener listener : accountStateChangeListeners) {
                listener.onFailure(appContext.getResources().getString(R.string.net_error));
            }

        }
    };

    /**
     * The outcome is delivered asynchronously to the account listeners through loginHandler, not
     * returned to the caller.
     */
    public void login(final Context context, String loginName, final String password) {
        HttpManager.UserApi.login(context, loginName, password, loginHandler);
    }

    public void loginOut(Context context, String loginName, final String password) {

    }

    /**
     * 添加帐号状态发生变化的监听器
     */
    public void addAccountStateChangeListener(onAccountStateChangeListener onAccountStateChangeListener) {
        if (!accountStateChangeListeners.contains(onAccountStateChangeListener)) {
            accountStateChangeListeners.add(onAccountStateChangeListener);
        }
    }

    public void removeAccountStateChangeListener(onAccountStateChangeListener onAccountStateChangeListener) {
        accountStateChangeListeners.remove(onAccountStateChangeListener);
    }


    /**
     * 帐号状态发生变化的监听器
     */
    public interface onAccountStateChangeListener {
        void onFailure(String msg);

        void loginOut();

        void onSuccess(User user);
    }
}
