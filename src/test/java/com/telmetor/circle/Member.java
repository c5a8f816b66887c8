package com.telmetor.circle;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvitec.bean.User;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A registered user with a finished profile, logged in through the backend's user/login as the login screen does. */
public final class Member {
    private Member() {}

    /** Registers (if new) and logs in the user over HTTP; returns the User the server answered. */
    public static User user(BackendServer server, String mobile) throws Exception {
        if (server.store().userByMobile(mobile) == null) {
            AppRun.register(server, mobile, "secret1");
            server.store().userByMobile(mobile).isFinishedRequire = 1;
        }
        return JSON.parseObject(AppRun.post(server, "user/login", "loginName=" + mobile + "&password=secret1"))
                .getObject("data", User.class);
    }

    /** What another user does on their own device: a backend path called with that user's userId and token. */
    public static JSONObject post(BackendServer server, User user, String path, String form) throws Exception {
        return JSON.parseObject(AppRun.post(server, path, "userId=" + user.userId + "&token=" + user.token + "&" + form));
    }

    /** Logs the user in and saves it as the app's login. */
    public static User login(BackendServer server, String mobile) throws Exception {
        User user = user(server, mobile);
        MyApplication.getInstance().saveLoginInfo(user);
        return user;
    }

    /**
     * The user launches a paid activity (cost 20, starting next year), the operator approves it, the user
     * confirms it and the payment service reports the order paid. Returns the activity id.
     */
    public static String paidActivity(BackendServer server, User user) throws Exception {
        String next = String.valueOf(java.time.Year.now().getValue() + 1);
        post(server, user, "activity/launchActivity", "title=" + URLEncoder.encode("徒步", StandardCharsets.UTF_8)
                + "&content=c&minJoinPersonNum=1&maxJoinPersonNum=5&activityType=T101&activityLatitude=39.9&activityLongitude=116.4&activityCost=20&hostMode=1"
                + "&activityStartTime=" + next + "-05-01&activityEndTime=" + next + "-05-02");
        String id = server.store().activities().get(server.store().activities().size() - 1).activityId;
        server.store().auditActivity(id, true);
        String orderNo = post(server, user, "activity/confirmActivity", "activityId=" + id)
                .getJSONObject("data").getString("alipayOrderNo");
        server.store().markOrderPaid(orderNo);
        return id;
    }
}
