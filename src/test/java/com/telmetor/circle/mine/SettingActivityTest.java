/*
 * Each test logs in a member against a fresh backend and opens SettingActivity through open(), and
 * click() taps a view and drains the main looper so dialogs and toasts appear. Logout goes through
 * a confirm dialog and ends the session both locally and on the server. The push switch reflects
 * and toggles the shared PushAgent. Cache clearing is checked against Fresco's main disk cache.
 * The update check first reports that the app is current; after a newer version is published, it
 * starts UpdateActivity, which is bound by hand to an UpdateService, downloads the package and
 * offers it for install.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;
import backend.Backstage;
import backend.BackendServer;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.umeng.message.PushAgent;
import com.zenvitec.update.UpdateActivity;
import com.zenvitec.update.UpdateService;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings: log out, push on/off, clear the image cache, check for an update. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000046");
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndClosesTheApp() throws Exception {
        SettingActivity setting = open();
        click(setting, R.id.loginOutBtn);
        // The latest dialog is cast to the platform AlertDialog, so this passes only while the
        // confirm is built as one.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("您确定要退出当前账号，并关闭应用?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitFor(setting::isFinishing);
        assertFalse(MyApplication.getInstance().isLogin());
        // A null token in the store shows the server session ended too, not only the local login
        // flag.
        assertNull(server.store().userByMobile("13800000046").token);
    }

    @Test
    public void pushSwitchTurnsThePushAgentOffAndOn() {
        PushAgent agent = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // PushAgent is a process-wide instance, and the switch's initial checked state is read
        // from it, so it is enabled first.
        agent.enable();
        SettingActivity settings = open();
        RadioButton push = settings.findViewById(R.id.pushSwitchRb);
        assertTrue(push.isChecked());
        click(settings, R.id.pushSwitchRb);
        assertFalse(agent.isEnabled());
        assertFalse(push.isChecked());
        // A freshly opened screen also shows off, so the state is read from the agent and not kept
        // only in the first screen's view.
        assertFalse(((RadioButton) open().findViewById(R.id.pushSwitchRb)).isChecked());
        click(settings, R.id.pushSwitchRb);
        assertTrue(agent.isEnabled());
        assertTrue(push.isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesFrescosDiskCache() throws Exception {
        // Inserts 2048 bytes under a fixed key. The screen shows this as 2.00KB, so sizes are
        // divided by 1024 and printed with two decimals.
        Fresco.getImagePipelineFactory().getMainDiskStorageCache()
                .insert(new SimpleCacheKey("picture"), out -> out.write(new byte[2048]));
        SettingActivity settings = open();
        TextView size = settings.findViewById(R.id.cacheSizeTv);
        assertEquals("2.00KB", size.getText().toString());
        click(settings, R.id.clearCacheRl);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the empty cache shows 0.00B, so a zero size is printed in bytes.
        assertEquals("0.00B", size.getText().toString());
        assertNull(Fresco.getImagePipelineFactory().getMainDiskStorageCache().getResource(new SimpleCacheKey("picture")));
    }

    @Test
    public void newerVersionOnTheServerOpensTheUpdateOffer() throws Exception {
        SettingActivity settings = open();
        click(settings, R.id.versionInfoRl);
        // With no newer version published, the check only toasts that the app is up to date.
        AppRun.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // After version 1.1 is published on the backend, the same tap starts UpdateActivity,
        // flagged as forced.
        Backstage.publishVersion(server, "1.1", 2);
        click(settings, R.id.versionInfoRl);
        Intent toUpdate = AppRun.nextStarted();
        assertEquals(UpdateActivity.class.getName(), toUpdate.getComponent().getClassName());
        assertTrue(toUpdate.getBooleanExtra("isForce", false));

        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // Registers the created service's binder for its component, so the bind call made by
        // UpdateActivity receives this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UpdateService.class), service.onBind(toUpdate));
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, toUpdate).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String offer = ((TextView) update.findViewById(R.id.msgTv)).getText().toString();
        assertTrue(offer, offer.startsWith("发现新版本：1.1"));
        assertEquals(update.getString(R.string.update_now), ((TextView) update.findViewById(R.id.update_now)).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's SD card
        // The mount state above lets the download have somewhere to write.
        update.findViewById(R.id.update_now).performClick(); // on mobile data it asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download finishes within the test, and the next started intent installs the written
        // file, whose bytes are checked below.
        Intent install = AppRun.nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("Circle 1.1", new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
        String done = ((TextView) update.findViewById(R.id.msgTv)).getText().toString();
        // The message text ends at 100% once the whole package has been written.
        assertTrue(done, done.startsWith("正在下载：100%"));
    }
}
