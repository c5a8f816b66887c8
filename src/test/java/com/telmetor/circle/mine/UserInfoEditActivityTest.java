/*
 * Checks the profile editor against an in-process backend. One test blanks the stored nickname,
 * checks that submit refuses it, fills the nickname through a dialog, then chooses education and
 * job on a wheel picker. Finally it submits and checks the codes the server stored. The other test
 * opens the screen offline and checks that the nickname dialog still works without a loaded
 * profile. Each test logs in a fresh member, and tearDown logs out and stops the server.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.widget.wheel.AbWheelView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The variant profile editor loads the profile, edits nickname, education and job, refuses an empty nickname, and saves them. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000060");
        // A known area id gives the area row a city name it can resolve, and the test waits on
        // that text as its sign that the profile load has finished.
        server.store().userByMobile("13800000060").areaId = "110100";
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Clicks, then idles the main looper so dialogs, pickers and toasts triggered by the click
     * exist before the next lookup.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsNicknameAndEducationAndRefusesAnEmptyNickname() throws Exception {
        // Blanking the stored nickname makes the first submit hit the empty-nickname check instead
        // of saving.
        server.store().userByMobile("13800000060").username = "";
        UserInfoEditActivity screen = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        TextView area = screen.findViewById(R.id.setAreaTv);
        TextView nickname = screen.findViewById(R.id.setNicknameTv);
        AppRun.waitFor(() -> "北京市-北京市".equals(area.getText().toString()));
        click(screen.findViewById(R.id.submitBtn));
        assertEquals("昵称不可以为空", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.nicknameRl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(" 小新 ");
        click(dialog.findViewById(R.id.confirmBtn));
        assertEquals("小新", nickname.getText().toString());

        click(screen.findViewById(R.id.educationRl));
        // One picker view serves both education and job, so the same view is looked up once and
        // reused for both rows.
        View one = screen.findViewById(R.id.onePickerView);
        // The mask becoming visible signals the picker is open and filled, so setting the wheel
        // before this could select from an empty list.
        AppRun.waitFor(() -> screen.findViewById(R.id.view_mask).getVisibility() == View.VISIBLE);
        ((AbWheelView) one.findViewById(R.id.wheelView)).setCurrentItem(2);
        click(one.findViewById(R.id.okBtn));
        assertEquals("本科", ((TextView) screen.findViewById(R.id.setEducationTv)).getText().toString());

        click(screen.findViewById(R.id.jobRl));
        AppRun.waitFor(() -> screen.findViewById(R.id.view_mask).getVisibility() == View.VISIBLE);
        ((AbWheelView) one.findViewById(R.id.wheelView)).setCurrentItem(1);
        click(one.findViewById(R.id.okBtn));
        assertEquals("产品经理", ((TextView) screen.findViewById(R.id.setJobTv)).getText().toString());

        click(screen.findViewById(R.id.submitBtn));
        // The screen finishes only after the save succeeds, so the store checks below see the
        // saved values.
        AppRun.waitFor(screen::isFinishing);
        assertEquals("小新", server.store().userByMobile("13800000060").username);
        assertEquals("DICT_EDUCATION_CODE_3", server.store().userByMobile("13800000060").education);
        assertEquals("J102", server.store().userByMobile("13800000060").job);
    }

    @Test
    public void offlineNicknameRowStillOpensItsDialog() throws Exception {
        // Going offline before building the screen makes the profile load fail with the network
        // toast.
        AppRun.goOffline();
        UserInfoEditActivity screen = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertEquals("请打开网络连接", ShadowToast.getTextOfLatestToast());

        // The nickname dialog opens even though no profile was loaded, so the row does not depend
        // on a server response.
        click(screen.findViewById(R.id.nicknameRl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请输入昵称", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
    }
}
