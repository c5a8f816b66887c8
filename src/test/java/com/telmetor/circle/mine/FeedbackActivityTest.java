/*
 * Logs in, opens Settings, taps the feedback entry and builds FeedbackActivity from the intent
 * that tap started. Submits are checked in order: first with no contact, then with a contact but
 * no text, and at that point nothing has reached the server. With both filled, the screen finishes
 * with a success toast, and the backend holds exactly one record with the user id, the text, the
 * contact and a fourth field equal to "1".
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import backend.Backstage;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.zenvitec.bean.User;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from Settings needs a contact and a text, and reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        MyApplication.getInstance().logout();
    }

    /**
     * Clicks submit and drains the main looper so any toast posted by the click is shown. It
     * returns the latest toast text, which could be left over from an earlier call if this click
     * showed none.
     */
    private static String submit(FeedbackActivity feedback) {
        feedback.findViewById(R.id.submitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsFeedbackFromSettings() throws Exception {
        User me = Member.login(server, "13800000048");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.feedbackRl).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, AppRun.nextStarted()).setup().get();

        assertEquals(feedback.getString(R.string.activity_feedback_contact_empty), submit(feedback));
        ((EditText) feedback.findViewById(R.id.mobileTv)).setText("qq 12345");
        assertEquals(feedback.getString(R.string.activity_feedback_remark_empty), submit(feedback));
        assertTrue(Backstage.feedback(server).isEmpty());
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("地图打不开");
        submit(feedback);
        AppRun.waitFor(feedback::isFinishing);
        // Drains the looper again after finishing, so any toast posted alongside the finish has
        // run before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(feedback.getString(R.string.activity_feedback_success), ShadowToast.getTextOfLatestToast());
        // Each record is a string array in the order user id, text, contact and then the extra
        // field checked last.
        List<String[]> received = Backstage.feedback(server);
        assertEquals(1, received.size());
        assertEquals(me.userId, received.get(0)[0]);
        assertEquals("地图打不开", received.get(0)[1]);
        assertEquals("qq 12345", received.get(0)[2]);
        assertEquals("1", received.get(0)[3]);
    }
}
