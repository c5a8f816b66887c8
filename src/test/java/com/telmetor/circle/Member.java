package com.telmetor.circle;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvitec.bean.User;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** A registered user with a finished profile, logged in through the backend's user/login as the login screen does. */
public final class Member {
    private Member() {}

    /** Registers (if new) and logs in the user over HTTP; returns the User the server answered. */
    public static User user(BackendServer server, String mobile) throws Exception {
        if (server.store().userByMobile(mobile) == null) {
            AppRun.register(server, mobile, "secret1");
            server.store().userByMobile(mobile).isFinishedRequire = 1;
        }
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/user/login.app"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("loginName=" + mobile + "&password=secret1")).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JSON.parseObject(body).getObject("data", User.class);
    }

    /** What another user does on their own device: a backend path called with that user's userId and token. */
    public static JSONObject post(BackendServer server, User user, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/" + path + ".app"))
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString("userId=" + user.userId + "&token=" + user.token + "&" + form))
                .build();
        return JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /** Logs the user in and saves it as the app's login. */
    public static User login(BackendServer server, String mobile) throws Exception {
        User user = user(server, mobile);
        MyApplication.getInstance().saveLoginInfo(user);
        return user;
    }
}
