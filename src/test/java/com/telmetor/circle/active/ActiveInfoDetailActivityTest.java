/*
 * Drives ActiveInfoDetailActivity against a local backend, with accounts HOST and ME created for
 * every test. It checks the join button's label and what tapping it does in each activity state.
 * Each test builds activities through Fixture and logs one user in. It opens the screen with open,
 * which waits for the title, then taps views and reads the backend store, the latest popup, dialog
 * or toast. The helpers open, button, popup and waitToast are package-visible.
 * ActiveAnnouncementListActivityTest reuses open.
 */
package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Activity detail: sign up, quit, cancel and its location. */
@RunWith(RobolectricTestRunner.class)
public class ActiveInfoDetailActivityTest {
    /**
     * Mobile numbers of the two accounts setUp creates, named "老王" and "小李".
     */
    static final String HOST = "13800000011", ME = "13800000012";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Fixture.user(server, HOST, "老王");
        Fixture.user(server, ME, "小李");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in the next test
        server.stop();
        MyApplication.getInstance().logout();
    }

    /**
     * auditStatus is null for an ordinary view. Tests pass a Store status when the host opens an
     * activity still being reviewed or confirmed. The screen counts as loaded once its title text
     * is non-empty.
     */
    public static ActiveInfoDetailActivity open(String activeId, String auditStatus) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveInfoDetailActivity.class)
                .putExtra("activeId", activeId).putExtra("auditStatus", auditStatus);
        ActiveInfoDetailActivity detail = Robolectric.buildActivity(ActiveInfoDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.activeTitleTv);
        AppRun.waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    /**
     * The join button's label, which the tests read as the user's current state in the activity.
     */
    static String button(ActiveInfoDetailActivity detail) {
        return ((Button) detail.findViewById(R.id.joinActiveBtn)).getText().toString();
    }

    /**
     * Idles first so a popup shown by a posted step exists. It fails unless the latest popup is
     * showing, then returns that popup's content for finding its buttons.
     */
    static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * Polls until the latest toast has exactly this text. An earlier toast with other text does
     * not end the wait.
     */
    static void waitToast(String text) throws InterruptedException {
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheActivityAndAFreeSignUpJoinsAtOnce() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        // Shows the title, place, description, the members line, the host's name and the sign-up
        // label, all before ME joins.
        assertTrue(AppRun.texts(detail).containsAll(java.util.List.of("西湖徒步", "西湖", "西湖徒步，欢迎参加",
                "1人成局，最多10人报名，已有1人报名", "老王", "报名")));

        detail.findViewById(R.id.joinActiveBtn).performClick();
        waitToast("报名成功，请记得及时参与");
        // After a free sign-up, the button turns into the quit label.
        assertEquals("申请退出", button(detail));
        // Only one activity exists, so index 0. Membership is looked up by ME's store user id.
        assertTrue(server.store().activities().get(0).members.containsKey(server.store().userByMobile(ME).userId));
    }

    @Test
    public void paidSignUpLeavesAnUnpaidOrderWhenThePaymentIsNotMade() throws Exception {
        // A paid activity with cost 30, audited and then confirmed by the host. The host's confirm
        // order is marked paid, so the only unpaid order later is ME's, at index 1.
        String id = Fixture.launch(server, HOST, "烘焙课", 30, 30.25, 120.15);
        server.store().auditActivity(id, true);
        server.store().markOrderPaid(Fixture.post(server, HOST, "activity/confirmActivity", "activityId=" + id)
                .getJSONObject("data").getString("alipayOrderNo"));
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        assertTrue(AppRun.texts(detail).contains("￥30元"));

        detail.findViewById(R.id.joinActiveBtn).performClick();
        View pay = popup();
        // The pay popup shows the cost with two decimals and a zero service fee.
        assertEquals("￥30.00元（含0元服务费）", ((TextView) pay.findViewById(R.id.activeCostTv)).getText().toString());
        pay.findViewById(R.id.confirmPayBtn).performClick();
        AppRun.waitFor(() -> server.store().orders().size() == 2);
        Store.Order order = server.store().orders().get(1);
        assertEquals(server.store().userByMobile(ME).userId, order.userId);
        assertEquals(30, order.amount);
        // Idles after the order appears, so the screen's handling of the unmade payment has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(order.paid);
        assertFalse(server.store().activities().get(0).members.containsKey(order.userId));
        // With no payment, ME is not a member and the button keeps the sign-up label.
        assertEquals("报名", button(detail));
    }

    @Test
    public void hostConfirmsAPendingActivityPayingItsCostOrAtOnceWhenFree() throws Exception {
        String paid = Fixture.launch(server, HOST, "烘焙课", 20, 30.25, 120.15);
        String free = Fixture.launch(server, HOST, "西湖徒步", 0, 30.25, 120.15);
        server.store().auditActivity(paid, true);
        server.store().auditActivity(free, true);
        Fixture.logIn(server, HOST);

        // For the host, a PENDING_CONFIRM activity shows the confirm-and-sign-up label. For the
        // paid one, the tap goes through the pay popup and creates a CONFIRM order, the only order
        // so far.
        ActiveInfoDetailActivity detail = open(paid, Store.PENDING_CONFIRM);
        assertEquals("确认活动并报名", button(detail));
        detail.findViewById(R.id.joinActiveBtn).performClick();
        popup().findViewById(R.id.confirmPayBtn).performClick();
        AppRun.waitFor(() -> server.store().orders().size() == 1);
        assertEquals("CONFIRM", server.store().orders().get(0).kind);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.store().orders().get(0).paid);
        // While that order is unpaid, the activity stays PENDING_CONFIRM.
        assertEquals(Store.PENDING_CONFIRM, server.store().activities().get(0).status);

        // The free activity skips the pay popup: one tap confirms it and signs the host up.
        detail = open(free, Store.PENDING_CONFIRM);
        detail.findViewById(R.id.joinActiveBtn).performClick();
        waitToast("报名成功，请记得及时参与");
        assertEquals(Store.CONFIRMED, server.store().activities().get(1).status);
        assertEquals("申请退出", button(detail));
    }

    @Test
    public void quittingSendsTheReasonAndShowsTheRefundUnderReview() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        // ME signs up through the backend before logging in on the app, so the screen opens with
        // the quit label already shown.
        Fixture.post(server, ME, "activity/signUp", "activityId=" + id);
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        assertEquals("申请退出", button(detail));

        detail.findViewById(R.id.joinActiveBtn).performClick();
        // Picking a reason in the quit popup sends a refund request at once, with that reason's
        // text as its remark.
        popup().findViewById(R.id.planChangedTv).performClick();
        AppRun.waitFor(() -> server.store().refunds().size() == 1);
        assertEquals("计划有变", server.store().refunds().get(0).remark);
        // Waits until the latest popup's content has a confirmBtn, meaning the next popup has
        // replaced the reason popup.
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirmBtn) != null);
        popup().findViewById(R.id.confirmBtn).performClick();
        assertEquals("正在审核退款", button(detail));
        // A freshly opened screen shows the same label, so the refund state comes back from the
        // backend.
        assertEquals("正在审核退款", button(open(id, null)));
    }

    @Test
    public void hostCancelsAnActivityStillWaitingForApproval() throws Exception {
        String id = Fixture.launch(server, HOST, "西湖徒步", 0, 30.25, 120.15);
        Fixture.logIn(server, HOST);
        // Launched but never audited, so it is PENDING_APPROVED. The host can cancel it, and
        // comments are hidden.
        ActiveInfoDetailActivity detail = open(id, Store.PENDING_APPROVED);
        assertEquals("取消活动", button(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.activeCommentRl).getVisibility());

        detail.findViewById(R.id.joinActiveBtn).performClick();
        popup().findViewById(R.id.ensureCancelBtn).performClick();
        // Cancelling removes the activity from the store entirely.
        AppRun.waitFor(() -> server.store().activities().isEmpty());
        AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirmBtn) != null);
        popup().findViewById(R.id.confirmBtn).performClick();
        // Confirming the result popup closes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentsAndRepliesArePostedAndListed() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);

        // Tapping the comment row opens an input dialog, which type fills and submits.
        detail.findViewById(R.id.activeCommentRl).performClick();
        type("几点集合？");
        waitToast("评论提交成功");
        android.widget.ListView comments = detail.findViewById(R.id.activeCommentLv);
        AppRun.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.texts(detail).contains("几点集合？"));
        // The show-all-comments link becomes visible once a comment is listed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.showAllCommentsTv).getVisibility());

        // Tapping the listed comment opens the same dialog as a reply. Two toasts in total means
        // both submissions got an answer.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        type("九点，断桥");
        AppRun.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("评论提交成功", ShadowToast.getTextOfLatestToast());
        // The reply is read back from the backend. It sits in the first comment's contentData,
        // with ME as replyUserId.
        com.alibaba.fastjson.JSONObject reply = Fixture.post(server, ME, "activity/getComment", "activityId=" + id)
                .getJSONArray("data").getJSONObject(0).getJSONArray("contentData").getJSONObject(0);
        assertEquals("九点，断桥", reply.getString("content"));
        assertEquals(server.store().userByMobile(ME).userId, reply.getString("replyUserId"));
    }

    @Test
    public void thePlaceOpensOnTheMap() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        detail.findViewById(R.id.activePositionRl).performClick();
        Intent map = AppRun.nextStarted();
        assertEquals(ActiveLocationActivity.class.getName(), map.getComponent().getClassName());
        // The detail passes the coordinates unchanged, checked within 1e-9.
        assertEquals(30.25, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.15, map.getDoubleExtra("longitude", 0), 1e-9);

        ActiveLocationActivity location = Robolectric.buildActivity(ActiveLocationActivity.class, map).setup().get();
        android.widget.EditText address = location.findViewById(R.id.addressEt);
        // Opened this way, the location screen shows the place read-only and hides its confirm
        // button.
        assertEquals("西湖", address.getText().toString());
        assertFalse(address.isEnabled());
        assertEquals(View.GONE, location.findViewById(R.id.locationConfirmBtn).getVisibility());
    }

    @Test
    public void hostAvatarLeadsToTheHostsPageOrToMyOwnDynamics() throws Exception {
        String id = Fixture.open(server, HOST, "西湖徒步", 30.25, 120.15);
        Fixture.logIn(server, ME);
        // When a member taps the host's avatar, the host's dynamics open with the host's id and
        // name.
        open(id, null).findViewById(R.id.hostMenSdv).performClick();
        Intent host = AppRun.nextStarted();
        assertEquals(com.telmetor.circle.dynamic.HostDynamicListActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(server.store().userByMobile(HOST).userId, host.getStringExtra("hostUserId"));
        assertEquals("老王", host.getStringExtra("hostUsername"));
        // Idles so the first screen's pending work finishes before the logged-in user changes.
        shadowOf(Looper.getMainLooper()).idle();
        Fixture.logIn(server, HOST);
        open(id, null).findViewById(R.id.hostMenSdv).performClick();
        // When the host taps their own avatar, their own DynamicListActivity opens instead.
        assertEquals(com.telmetor.circle.dynamic.DynamicListActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }

    /**
     * Fills the latest dialog's et field and taps its confirmBtn. Both ids come from
     * com.zenvitec.R, not the app's R.
     */
    private static void type(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.zenvitec.R.id.et)).setText(text);
        dialog.findViewById(com.zenvitec.R.id.confirmBtn).performClick();
    }

    @Test
    public void buttonFollowsTheActivityState() throws Exception {
        // Three states built from audit and dates. Index 0 is rejected. Index 1 has started, with
        // a past start and a far-off end. Index 2 is finished, with both times in the past.
        String rejected = Fixture.launch(server, HOST, "被拒的活动", 0, 30.25, 120.15);
        server.store().auditActivity(rejected, false);
        String started = Fixture.confirm(server, HOST, Fixture.launch(server, HOST, "activity/launchActivity", "进行中",
                0, 30.25, 120.15, "2020-01-01 09:00", "2099-01-01 09:00"));
        String finished = Fixture.confirm(server, HOST, Fixture.launch(server, HOST, "activity/launchActivity", "已办完",
                0, 30.25, 120.15, "2020-01-01 09:00", "2020-01-01 17:00"));
        Fixture.logIn(server, HOST);
        // The host of a DISAPPROVED activity is still offered cancelling.
        assertEquals("取消活动", button(open(rejected, Store.DISAPPROVED)));
        Fixture.logIn(server, ME);
        assertEquals("已结束", button(open(finished, null)));
        ActiveInfoDetailActivity detail = open(started, null);
        assertEquals("已开始", button(detail));
        // Tapping a started activity does nothing. After a short real wait and an idle, no new
        // toast appeared and the started activity still has one member.
        int toasts = ShadowToast.shownToastCount();
        detail.findViewById(R.id.joinActiveBtn).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, server.store().activities().get(1).members.size());
    }

    @Test
    public void publicActivityHidesTheHostAndSignsUpOnce() throws Exception {
        // Dates in next year keep the activity in the future whenever the test runs.
        String year = String.valueOf(java.time.Year.now().getValue() + 1);
        String id = Fixture.confirm(server, HOST, Fixture.launch(server, HOST, "activity/launchImmediatelyActivity", "捡垃圾",
                0, 30.25, 120.15, year + "-05-01 09:00", year + "-05-01 17:00"));
        Fixture.logIn(server, ME);
        ActiveInfoDetailActivity detail = open(id, null);
        // An activity launched through launchImmediatelyActivity hides the whole host block,
        // avatar and name included.
        assertEquals(View.GONE, detail.findViewById(R.id.hostUserInfoLl).getVisibility());
        assertFalse(detail.findViewById(R.id.hostMenSdv).isShown() || detail.findViewById(R.id.hostMenNameTv).isShown());

        detail.findViewById(R.id.joinActiveBtn).performClick();
        waitToast("报名成功，请记得及时参与");
        // After a pause and an idle, the latest toast is still the success text and the
        // already-signed-up toast never appeared, so one tap signed up exactly once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报名成功，请记得及时参与", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("您已报名该活动"));
    }
}
