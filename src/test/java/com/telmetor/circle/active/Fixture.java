package com.telmetor.circle.active;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.Member;
import com.telmetor.circle.MyApplication;
import com.zenvitec.bean.User;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Users and activities made through the backend's own paths, as other users' apps would make them. */
public final class Fixture {
    private Fixture() {}

    /** A registered user with a finished profile, logged in on the backend; returns its userId. */
    public static String user(BackendServer server, String mobile, String name) throws Exception {
        Member.user(server, mobile);
        server.store().userByMobile(mobile).username = name;
        return server.store().userByMobile(mobile).userId;
    }

    /** The app is logged in as this user. */
    public static void logIn(BackendServer server, String mobile) {
        User user = new User();
        user.userId = server.store().userByMobile(mobile).userId;
        user.token = server.store().userByMobile(mobile).token;
        MyApplication.getInstance().saveLoginInfo(user);
    }

    /** Posts a form to a backend path as this user; returns the reply. */
    public static JSONObject post(BackendServer server, String mobile, String path, String form) throws Exception {
        return JSON.parseObject(AppRun.post(server, path, form + "&userId=" + server.store().userByMobile(mobile).userId
                + "&token=" + server.store().userByMobile(mobile).token));
    }

    /** A theme activity launched by this user (type 徒步, next year), still waiting for approval; returns its id. */
    public static String launch(BackendServer server, String mobile, String title, int cost, double lat, double lng) throws Exception {
        String year = String.valueOf(java.time.Year.now().getValue() + 1);
        return launch(server, mobile, "activity/launchActivity", title, cost, lat, lng, year + "-05-01 09:00", year + "-05-01 17:00");
    }

    /** An activity launched on this path (theme or instant) with these times; returns its id. */
    public static String launch(BackendServer server, String mobile, String path, String title, int cost, double lat, double lng,
            String start, String end) throws Exception {
        post(server, mobile, path, "title=" + enc(title) + "&content=" + enc(title + "，欢迎参加")
                + "&minJoinPersonNum=1&maxJoinPersonNum=10&activityStartTime=" + enc(start)
                + "&activityEndTime=" + enc(end) + "&activityLatitude=" + lat + "&activityLongitude=" + lng
                + "&activityLocation=" + enc("西湖") + "&activityType=T101&activityLabel=[]&activityCost=" + cost + "&hostMode=1");
        List<backend.Store.Activity> all = server.store().activities();
        return all.get(all.size() - 1).activityId;
    }

    /** Approved by the operator and confirmed (free) by its host: open for sign-up. */
    public static String confirm(BackendServer server, String hostMobile, String id) throws Exception {
        server.store().auditActivity(id, true);
        post(server, hostMobile, "activity/confirmActivity", "activityId=" + id);
        return id;
    }

    /** A free activity launched, approved and confirmed by its host, open for sign-up; returns its id. */
    public static String open(BackendServer server, String hostMobile, String title, double lat, double lng) throws Exception {
        return confirm(server, hostMobile, launch(server, hostMobile, title, 0, lat, lng));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
