/*
 * Covers real-name authentication across the status screen and the submit form, with a local
 * backend and a member logged in before each test. One test goes from the status screen's button
 * through the form to a pending status. Another walks the form's checks one field at a time. A
 * third changes the stored audit state directly and reads the status screen after each decision.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.Pictures;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name status, the submit form and its checks. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthenticationActivityTest {
    private static final String MOBILE = "13800000017";
    /**
     * Ends in X and passes the form's ID check. The number tried before it differs only in the
     * last character and fails.
     */
    private static final String ID_NUMBER = "11010519491231002X";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The status title starts empty and is filled later, so every read of the status screen waits
     * for text first.
     */
    private static RealNameAuthenticationStatusActivity status() throws Exception {
        RealNameAuthenticationStatusActivity status =
                Robolectric.buildActivity(RealNameAuthenticationStatusActivity.class).setup().get();
        TextView title = status.findViewById(R.id.authenticationStatusTv);
        AppRun.waitFor(() -> title.getText().length() > 0);
        return status;
    }

    /**
     * Confirms the sex picker at its default, which the backend then stores as authSex 1.
     */
    private static void chooseMale(Activity form) {
        click(form.findViewById(R.id.sexRl));
        click(form.findViewById(R.id.onePickerView).findViewById(R.id.okBtn));
    }

    @Test
    public void submitsFromTheStatusScreenAndThenShowsItPending() throws Exception {
        // Puts an image in place for Pictures.pickFromAlbum to return for each card photo.
        Pictures.put("card.png");
        RealNameAuthenticationStatusActivity status = status();
        assertEquals("提示", ((TextView) status.findViewById(R.id.authenticationStatusTv)).getText().toString());
        click(status.findViewById(R.id.authenticationBtn));
        // The button finishes the status screen and starts the form. The started intent is then
        // used to build it.
        assertTrue(status.isFinishing());
        Intent toForm = AppRun.nextStarted();

        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class, toForm).setup().get();
        ((EditText) form.findViewById(R.id.realNameEt)).setText("张三");
        chooseMale(form);
        ((EditText) form.findViewById(R.id.idCardEt)).setText(ID_NUMBER);
        click(form.findViewById(R.id.cardPositiveSdv));
        Pictures.pickFromAlbum();
        click(form.findViewById(R.id.cardBackSdv));
        Pictures.pickFromAlbum();
        click(form.findViewById(R.id.nextBtn));
        // The form finishes only after the backend accepts the submission, so the toast is read
        // after that.
        AppRun.waitFor(form::isFinishing);
        assertEquals("提交实名认证信息成功", toast());
        Store.User stored = server.store().userByMobile(MOBILE);
        assertEquals(Store.AUDIT_PENDING, stored.authStatus);
        assertEquals("张三", stored.authRealName);
        assertEquals(Integer.valueOf(1), stored.authSex);
        assertEquals(ID_NUMBER, stored.authCardNo);
        assertNotNull(stored.cardBackPhoto);

        RealNameAuthenticationStatusActivity pending = status();
        assertEquals("审核中", ((TextView) pending.findViewById(R.id.authenticationStatusTv)).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.authenticationBtn).getVisibility());
    }

    @Test
    public void checksEachFieldInTurnAndAsksForTheMissingPhoto() throws Exception {
        RealNameAuthenticationActivity form = Robolectric.buildActivity(RealNameAuthenticationActivity.class).setup().get();
        View next = form.findViewById(R.id.nextBtn);
        click(next);
        assertEquals("请输入您的真实姓名", toast());
        ((EditText) form.findViewById(R.id.realNameEt)).setText("张三");
        click(next);
        assertEquals("请设置性别", toast());
        chooseMale(form);
        click(next);
        assertEquals("请输入身份证号", toast());
        ((EditText) form.findViewById(R.id.idCardEt)).setText("110105194912310021");
        click(next);
        assertEquals("身份证号码校验失败", toast());
        ((EditText) form.findViewById(R.id.idCardEt)).setText(ID_NUMBER);
        // No dialog exists before this tap, so a showing dialog afterwards comes from the missing
        // front photo.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(next);
        assertEquals("请正确设置身份证的正面照片", toast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The backend state is still untouched, which shows that no failed check sends anything.
        assertNull(server.store().userByMobile(MOBILE).authStatus);
    }

    @Test
    public void statusFollowsTheOperatorsDecision() throws Exception {
        Store.User stored = server.store().userByMobile(MOBILE);
        // Putting the user in pending by hand lets the audit run without going through the form.
        stored.authStatus = Store.AUDIT_PENDING;
        stored.authRealName = "张三";
        server.store().auditRealName(stored.userId, false);
        RealNameAuthenticationStatusActivity rejected = status();
        assertEquals("提示", ((TextView) rejected.findViewById(R.id.authenticationStatusTv)).getText().toString());
        // After a rejection the status screen returns to its prompt, with help text saying the
        // check failed and the button shown again.
        assertTrue(((TextView) rejected.findViewById(R.id.authenticationHelpTv)).getText().toString().contains("没有通过"));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.authenticationBtn).getVisibility());

        // The user goes back to pending, so the approval starts from the same state as the
        // rejection did.
        stored.authStatus = Store.AUDIT_PENDING;
        server.store().auditRealName(stored.userId, true);
        RealNameAuthenticationStatusActivity approved = status();
        assertEquals("恭喜你", ((TextView) approved.findViewById(R.id.authenticationStatusTv)).getText().toString());
        assertEquals(View.GONE, approved.findViewById(R.id.authenticationBtn).getVisibility());
    }
}
