package com.telmetor.circle;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvitec.bean.User;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/** A registered, logged-in app user, and form posts made as that user through the backend's own paths. */
public final class Account {
    public final BackendServer server;
    public final String mobile, userId, token;

    private Account(BackendServer server, String mobile, String userId, String token) {
        this.server = server;
        this.mobile = mobile;
        this.userId = userId;
        this.token = token;
    }

    /** Registers and logs in over HTTP, as another device would (the app is not told). */
    public static Account other(BackendServer server, String mobile) throws Exception {
        User user = Member.user(server, mobile);
        return new Account(server, mobile, user.userId, user.token);
    }

    /** Registers, logs in and saves the login in the app, as LoginActivity does. */
    public static Account app(BackendServer server, String mobile) throws Exception {
        Account s = other(server, mobile);
        User user = new User();
        user.userId = s.userId;
        user.token = s.token;
        user.mobile = mobile;
        user.username = "tester";
        user.isFinishedRequire = 1;
        MyApplication.getInstance().saveLoginInfo(user);
        return s;
    }

    /** Posts a form (alternating names and values) as this user; returns the reply's data. */
    public Object post(String path, String... nameValues) throws Exception {
        StringBuilder form = new StringBuilder("userId=" + userId + "&token=" + token);
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append('&').append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        JSONObject reply = JSON.parseObject(AppRun.post(server, path, form.toString()));
        if (!"".equals(reply.getString("errorCode"))) {
            throw new IllegalStateException(path + ": " + reply);
        }
        return reply.get("data");
    }

    /** Posts content and picture files (multipart, field "images") as this user, as the publish screens do. */
    public void postPictures(String path, String content, java.io.File... files) throws Exception {
        String b = "----session" + System.nanoTime();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        String[][] fields = {{"userId", userId}, {"token", token}, {"content", content}};
        for (String[] f : fields) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        for (java.io.File f : files) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"images\"; filename=\"" + f.getName()
                    + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(java.nio.file.Files.readAllBytes(f.toPath()));
            body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/" + path + ".app"))
                .header("Content-Type", "multipart/form-data; boundary=" + b)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
        String reply = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        if (!"".equals(JSON.parseObject(reply).getString("errorCode"))) {
            throw new IllegalStateException(path + ": " + reply);
        }
    }

    /** Launches a free theme (or instant) activity as this user, approved and confirmed, so every list shows it; returns its id. */
    public String confirmedActivity(String title, boolean instant) throws Exception {
        return confirmedActivity(title, instant, 0);
    }

    /** The same with a sign-up cost; a paid activity's confirmation is paid as the payment service would. */
    public String confirmedActivity(String title, boolean instant, int cost) throws Exception {
        post(instant ? "activity/launchImmediatelyActivity" : "activity/launchActivity", "title", title, "content", "内容" + title, "minJoinPersonNum", "1",
                "maxJoinPersonNum", "10", "activityStartTime", "2030-01-01 10:00", "activityEndTime", "2030-01-01 12:00",
                "activityLatitude", "31.2", "activityLongitude", "121.5", "activityLocation", "上海",
                "activityType", firstType(), "activityCost", "" + cost, "hostMode", "1");
        String id = server.store().activities().get(server.store().activities().size() - 1).activityId;
        server.store().auditActivity(id, true);
        Object order = post("activity/confirmActivity", "activityId", id);
        if (order instanceof JSONObject) {
            server.store().markOrderPaid(((JSONObject) order).getString("alipayOrderNo"));
        }
        return id;
    }

    private String firstType() throws Exception {
        com.alibaba.fastjson.JSONArray types = (com.alibaba.fastjson.JSONArray) post("data/getActivityTypeData");
        for (Object t : types) {
            if (((JSONObject) t).getIntValue("level") == 2) {
                return ((JSONObject) t).getString("id");
            }
        }
        return types.getJSONObject(0).getString("id");
    }
}
