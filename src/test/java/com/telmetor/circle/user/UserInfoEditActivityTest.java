/*
 * Tests the extended profile editor against a local backend. setUp creates a member, changes the
 * nickname and real name in the store and saves that member's login in the application. The test
 * waits for the loaded profile, then sets job, education and income on their pickers. Saving with
 * the menu item must store the nickname unchanged, the chosen job and education, and the income
 * range.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.widget.wheel.AbWheelView;
import com.telmetor.circle.widget.wheel.widget.OnePickerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The extended profile editor shows the profile, takes job, education and income from the wheels and saves with "完成". */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.user(server, "13800000083");
        Store.User u = server.store().userByMobile("13800000083");
        u.username = "阿明";
        u.realName = "张明";
        // The saved login is for the same mobile whose nickname and real name were just changed in
        // the store.
        MyApplication.getInstance().saveLoginInfo(Member.user(server, "13800000083"));
    }

    @After
    public void tearDown() {
        // The app logs out before the backend stops.
        MyApplication.getInstance().logout();
        server.stop();
    }

    @Test
    public void showsTheNicknameAndSavesTheChosenJobEducationAndIncome() throws Exception {
        UserInfoEditActivity screen = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        TextView realName = screen.findViewById(R.id.realnameTv);
        // The real name is filled after the profile loads in the background, so the test waits for
        // it before reading the nickname.
        AppRun.waitFor(() -> "张明".equals(realName.getText().toString()));
        assertEquals("阿明", ((TextView) screen.findViewById(R.id.nicknameTv)).getText().toString());

        screen.findViewById(R.id.jobRl).performClick();
        View jobs = screen.findViewById(R.id.jobLevelWheelView);
        // The job picker opens only once its data has loaded, and the mask shown behind it is the
        // signal to wait for.
        AppRun.waitFor(() -> screen.findViewById(R.id.view_mask).getVisibility() == View.VISIBLE);
        jobs.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The job row shows text with a '-' in it, and the part after the first '-' is compared
        // with the stored job's name.
        String job = ((TextView) screen.findViewById(R.id.jobTv)).getText().toString();
        screen.findViewById(R.id.educationRl).performClick();
        OnePickerView education = screen.findViewById(R.id.onePickerView);
        AppRun.waitFor(education::isShow);
        ((AbWheelView) education.findViewById(R.id.wheelView)).setCurrentItem(2);
        education.findViewById(R.id.okBtn).performClick();
        screen.findViewById(R.id.incomeRl).performClick();
        // The income picker is confirmed at its defaults, which are saved as 3000-3100.
        screen.findViewById(R.id.heightWeightPickerView).findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(screen).clickMenuItem(R.id.oneItem);
        AppRun.waitFor(screen::isFinishing);
        assertEquals("修改用户信息成功", ShadowToast.getTextOfLatestToast());
        Store.User saved = server.store().userByMobile("13800000083");
        assertEquals("阿明", saved.username);
        assertEquals(job.substring(job.indexOf('-') + 1), jobName(server, saved.job));
        assertEquals("DICT_EDUCATION_CODE_3", saved.education);
        assertEquals("3000-3100", saved.monthSalaryRange);
    }

    /**
     * Asks the backend for the job list with an empty parentId and returns the name of the entry
     * whose id matches. It returns null when no entry matches.
     */
    private static String jobName(BackendServer server, String id) throws Exception {
        for (Object o : Member.post(server, Member.user(server, "13800000083"), "data/getJobData", "parentId=")
                .getJSONArray("data")) {
            if (id.equals(((com.alibaba.fastjson.JSONObject) o).getString("id"))) {
                return ((com.alibaba.fastjson.JSONObject) o).getString("name");
            }
        }
        return null;
    }
}
