package com.telmetor.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import backend.BackendServer;
import com.zenvitec.activity.welcome.IndicatorActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app as a user does, from the launcher, against the backend stand-in on this
 * machine, follows the screens it opens (waiting out the splash, paging through the guide and tapping
 * its enter button) and prints each screen's activity and texts. Surefire's default includes skip it.
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.hops=4]
 * AppLauncherPng does the same and also writes a PNG of each screen into target/launch (x86_64 only:
 * it needs Robolectric's native graphics).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    protected boolean png() {
        return false;
    }

    @Test
    public void launch() throws Exception {
        BackendServer server = AppRun.startBackend();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
            int hops = Integer.getInteger("launch.hops", 4);
            for (int i = 0; intent != null && i <= hops; i++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                System.out.println("[launch] " + cls.getName() + " " + AppRun.texts(activity));
                if (png()) {
                    System.out.println("[launch] picture " + save(activity, new File("target/launch", i + "-" + cls.getSimpleName() + ".png")));
                }
                if (activity instanceof IndicatorActivity) {
                    ViewPager pager = activity.findViewById(R.id.indicator_vp);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    shadowOf(Looper.getMainLooper()).idle();
                    visibleEnterButton(pager).performClick();
                } else {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                }
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    private static View visibleEnterButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.indicatorEnterBtn);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    private static File save(Activity activity, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out.getAbsoluteFile();
    }
}
