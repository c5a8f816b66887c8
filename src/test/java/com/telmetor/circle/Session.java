package com.telmetor.circle;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.zenvitec.bean.User;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** A registered user logged in as the app keeps it: the User the server's user/login returned, saved by MyApplication. */
public final class Session {
    private Session() {}

    public static User login(BackendServer server, String mobile) throws Exception {
        AppRun.register(server, mobile, "secret1");
        server.store().userByMobile(mobile).isFinishedRequire = 1;
        User user = JSON.parseObject(post(server, "user/login", "loginName=" + mobile + "&password=secret1"))
                .getObject("data", User.class);
        MyApplication.getInstance().saveLoginInfo(user);
        return user;
    }

    /** Posts a form to a backend path as the given user; returns the reply body. */
    public static String post(BackendServer server, User user, String path, String form) throws Exception {
        return post(server, path, "userId=" + user.userId + "&token=" + user.token + "&" + form);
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
        String orderNo = JSON.parseObject(post(server, user, "activity/confirmActivity", "activityId=" + id))
                .getJSONObject("data").getString("alipayOrderNo");
        server.store().markOrderPaid(orderNo);
        return id;
    }

    private static String post(BackendServer server, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/" + path + ".app"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }
}
