package com.telmetor.circle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.BackendServer;
import com.zenvitec.manager.HttpManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** Test and launcher support: the backend stand-in on this machine, the paused main looper, screen texts. */
public final class AppRun {
    private AppRun() {}

    /** Starts the backend stand-in on a free 127.0.0.1 port and points the app at it. */
    public static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start();
        HttpManager.setIpPort(server.hostPort());
        return server;
    }

    /** Takes the device's network away, as the screens see it through ConnectivityManager. */
    public static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds (loopj answers arrive on it), at most about 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; !met && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // time passes: frames lay views out
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** The next activity the app started, waiting for it if a reply is still on its way. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Registers a user through the backend's own paths, as the sign-up screens do; returns its mobile. */
    public static String register(BackendServer server, String mobile, String password) throws Exception {
        post(server, "user/getValidateCode", "mobile=" + mobile + "&optType=3");
        String code = server.store().lastValidateCode(mobile);
        post(server, "user/register", "mobile=" + mobile + "&password=" + password + "&validateCode=" + code
                + "&username=" + URLEncoder.encode("tester", StandardCharsets.UTF_8));
        return mobile;
    }

    /** Posts a form to a backend path, as an app on some device would; returns the reply's body. */
    public static String post(BackendServer server, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.hostPort() + "/app/" + path + ".app"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /** The texts of the visible TextViews (buttons and fields included) of an activity. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
