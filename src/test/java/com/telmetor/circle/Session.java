package com.telmetor.circle;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.zenvitec.bean.User;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** A registered user logged in as the app keeps it: the User the server's user/login returned, saved by MyApplication. */
public final class Session {
    private Session() {}

    public static User login(BackendServer server, String mobile) throws Exception {
        AppRun.register(server, mobile, "secret1");
        server.store().userByMobile(mobile).isFinishedRequire = 1;
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/user/login.app"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("loginName=" + mobile + "&password=secret1")).build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        User user = JSON.parseObject(body).getObject("data", User.class);
        MyApplication.getInstance().saveLoginInfo(user);
        return user;
    }
}
