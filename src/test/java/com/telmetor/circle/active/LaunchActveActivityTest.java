/*
 * Walks the theme-activity launch screen through both of its steps against a local backend. Each
 * setting row is tapped, and the dialog or picker it raises is filled and confirmed. The test then
 * checks the row's text, or the toast that submit gives while a setting is still wrong. The
 * location and host-mode screens are started for a result: each is built from the captured intent,
 * and returnResult feeds its result back to the launch screen. The stored activity is checked
 * field by field and must wait for approval. The other tests cover the order of step one's checks
 * and the instant variant's hidden rows.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Launching a theme activity: step 1 with its pickers, place and host mode, step 2, then it waits for approval. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActveActivityTest {
    private BackendServer server;
    /**
     * The launch screen under test. The click, text and returnResult helpers all act on it, so
     * each test assigns it before calling them.
     */
    private LaunchActveActivity launch;

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    @Test
    public void aLaunchedActivityWaitsForApproval() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000121", "老王");
        Fixture.logIn(server, "13800000121");
        launch = Robolectric.buildActivity(LaunchActveActivity.class).setup().get();
        AppRun.waitFor(() -> true);
        // Lets pending main-looper work from the screen's setup run before the first submit, which
        // must fail on the still-unset type.
        shadowOf(Looper.getMainLooper()).idle();
        submitSays("请设置活动类型");

        click(R.id.activeTypeRl);
        // The wheel's confirm button is used only once it can be found. Confirming without
        // scrolling keeps the wheel's initial choice, shown as "户外运动-徒步" and stored as T101.
        AppRun.waitFor(() -> launch.findViewById(R.id.jobLevelWheelView).findViewById(R.id.okBtn) != null);
        launch.findViewById(R.id.jobLevelWheelView).findViewById(R.id.okBtn).performClick();
        assertEquals("户外运动-徒步", text(R.id.activeTypeTv));
        click(R.id.maxNumRl);
        // A maximum of zero is rejected with its own toast as soon as it is confirmed, so the
        // maximum is entered again as 10.
        type("0");
        assertEquals("请输入正确的人数设置", ShadowToast.getTextOfLatestToast());
        click(R.id.maxNumRl);
        type("10");
        click(R.id.minNumRl);
        // The minimum of 2 shows as "2人" in its row. With the maximum of 10, these become the
        // minNum and maxNum asserted on the stored activity.
        type("2");
        assertEquals("2人", text(R.id.activeMinNumEt));
        click(R.id.activeStratTimeRl);
        // The date pickers are confirmed untouched, keeping their preset times. The test does not
        // read those times, only that submit then moves on to the location.
        launch.findViewById(R.id.mDatePickerView).findViewById(R.id.okBtn).performClick();
        click(R.id.activeEndTimeRl);
        launch.findViewById(R.id.mDatePickerView).findViewById(R.id.okBtn).performClick();
        submitSays("请在地图上正确设置活动位置");

        click(R.id.activeLocationRl);
        Intent pick = AppRun.nextStarted();
        // The location screen must be started with "complish" set to 1.
        assertEquals(1, pick.getIntExtra("complish", 0));
        ActiveLocationActivity location = Robolectric.buildActivity(ActiveLocationActivity.class, pick).setup().get();
        View map = location.findViewById(R.id.mapView);
        // A down and an up at the same point tap the map. The stored latitude and longitude are
        // later required to be non-zero.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        ((EditText) location.findViewById(R.id.addressEt)).setText("断桥");
        location.findViewById(R.id.locationConfirmBtn).performClick();
        returnResult(pick, location);
        assertEquals("断桥", text(R.id.activeLocationTv));

        click(R.id.hostModeRl);
        Intent modeIntent = AppRun.nextStarted();
        HostModeActivity mode = Robolectric.buildActivity(HostModeActivity.class, modeIntent).setup().get();
        // The square button followed by the menu's oneItem confirm gives host mode 2, shown as
        // "平台指定" and asserted as hostMode 2.
        mode.findViewById(R.id.buttonSquareBtn).performClick();
        shadowOf(mode).clickMenuItem(R.id.oneItem);
        returnResult(modeIntent, mode);
        assertEquals("平台指定", text(R.id.hostModeTv));
        click(R.id.activeCastRl);
        // A whole cost of 50 is accepted; the second test shows that 5.5 is refused.
        type("50");

        click(R.id.submitBtn);
        // With every step-one setting accepted, submit starts LaunchActiveConfirmActivity instead
        // of showing a toast.
        Intent next = AppRun.nextStarted();
        assertEquals(LaunchActiveConfirmActivity.class.getName(), next.getComponent().getClassName());
        LaunchActiveConfirmActivity confirm = Robolectric.buildActivity(LaunchActiveConfirmActivity.class, next).setup().get();
        confirm.findViewById(R.id.submitActiveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting step two without a title is refused with a toast before anything is sent.
        assertEquals("请正确输入活动标题", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.activeTitleEt)).setText("西湖徒步");
        ((EditText) confirm.findViewById(R.id.activeContentEt)).setText("一起走苏堤");
        confirm.findViewById(R.id.submitActiveBtn).performClick();
        // A successful submission finishes the confirm screen and also the first-step screen, as
        // the assertion after the toast requires.
        AppRun.waitFor(confirm::isFinishing);
        assertEquals("活动申请信息提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());

        Store.Activity made = server.store().activities().get(0);
        assertEquals("西湖徒步", made.title);
        assertEquals("T101", made.typeId);
        assertEquals(2, made.minNum);
        assertEquals(10, made.maxNum);
        assertEquals(50, made.cost);
        assertEquals(2, made.hostMode);
        assertEquals("断桥", made.location);
        assertTrue(made.latitude != 0 && made.longitude != 0);
        // A new activity starts in PENDING_APPROVED. Approval through the store moves it to
        // PENDING_CONFIRM, not straight to open.
        assertEquals(Store.PENDING_APPROVED, made.status);
        server.store().auditActivity(made.activityId, true);
        assertEquals(Store.PENDING_CONFIRM, made.status);
    }

    /**
     * Each failed submit must name the first setting still wrong, so the toasts follow the
     * screen's order of checks: maximum, minimum, the min and max pair, start time, end time.
     */
    @Test
    public void stepOneChecksEachSettingInTurnAndGoesNowhereUntilAllAreRight() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000122", "老王");
        Fixture.logIn(server, "13800000122");
        launch = Robolectric.buildActivity(LaunchActveActivity.class).setup().get();
        click(R.id.activeTypeRl);
        AppRun.waitFor(() -> launch.findViewById(R.id.jobLevelWheelView).findViewById(R.id.okBtn) != null);
        launch.findViewById(R.id.jobLevelWheelView).findViewById(R.id.okBtn).performClick();
        submitSays("请正确设置活动最大参与人数");
        click(R.id.maxNumRl);
        type("3");
        submitSays("请正确设置活动最小参与人数");
        click(R.id.minNumRl);
        type("5");
        // A minimum of 5 with a maximum of 3 passes both single checks but fails the pair check.
        submitSays("请正确设置活动的参与人数");
        click(R.id.minNumRl);
        type("2");
        submitSays("请正确设置活动开始时间");
        click(R.id.activeStratTimeRl);
        launch.findViewById(R.id.mDatePickerView).findViewById(R.id.okBtn).performClick();
        submitSays("请正确设置活动结束时间");
        click(R.id.activeCastRl);
        // The cost dialog refuses a fraction with its own toast when it is confirmed.
        type("5.5");
        assertEquals("请输入正确活动的预计花费", ShadowToast.getTextOfLatestToast());
        // None of the refused submits or dialogs may have started another screen.
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** An instant activity, opened as the publish chooser opens it, asks for no cost and no host mode. */
    @Test
    public void anInstantActivityHidesTheCostAndHostModeRows() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, "13800000123", "老王");
        Fixture.logIn(server, "13800000123");
        // The "activeType" extra with "activeType_Time" selects the instant variant.
        Intent instant = new Intent(RuntimeEnvironment.getApplication(), LaunchActveActivity.class).putExtra("activeType", "activeType_Time");
        launch = Robolectric.buildActivity(LaunchActveActivity.class, instant).setup().get();
        // isShown is false when the view or any ancestor is not visible. So both rows must be
        // hidden, while the type row stays shown.
        assertFalse(launch.findViewById(R.id.activeCastRl).isShown() || launch.findViewById(R.id.hostModeRl).isShown());
        assertTrue(launch.findViewById(R.id.activeTypeRl).isShown());
    }

    /**
     * Clicks the view, then idles the main looper, so any dialog, picker or toast the click raises
     * is in place before the next step reads it.
     */
    private void click(int id) {
        launch.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) launch.findViewById(id)).getText().toString();
    }

    /**
     * Taps submit and requires the latest toast to be exactly this message.
     */
    private void submitSays(String message) {
        click(R.id.submitBtn);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Enters the text in the most recent dialog, confirms it, and idles the main looper so the row
     * text and any toast are updated before the next check.
     */
    private static void type(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.zenvitec.R.id.et)).setText(text);
        dialog.findViewById(com.zenvitec.R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands a finished screen's result code and result intent to the launch screen as the answer
     * to the request. It asserts first that the screen is finishing, and idles afterwards so the
     * launch screen's handling of the result runs.
     */
    private void returnResult(Intent request, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(launch).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
