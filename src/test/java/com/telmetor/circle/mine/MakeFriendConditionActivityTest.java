/*
 * Each test logs in one fixed member and opens the friend-condition screen, which loads its values
 * from the backend asynchronously. The first test starts with nothing saved: an unchanged submit
 * only toasts. Then the two age wheels and the one-column education wheel are set through their
 * pickers, and the save writes minAge, maxAge and an education code while the salary range stays
 * empty. The second test seeds a full saved condition, checks that every field is shown, changes
 * only the income, and verifies that every other saved field comes back unchanged. The click
 * helper drains the main looper after each tap so posted UI work has run.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.widget.wheel.AbWheelView;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The saved conditions are shown; those picked on the wheels reach user/setFriendCondition with the rest kept; no change sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendConditionActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000058");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Every tap in this class goes through here, so pickers opened by a click are showing before
     * the next lookup.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAgeAndEducationAreSaved() throws Exception {
        MakeFriendConditionActivity screen = Robolectric.buildActivity(MakeFriendConditionActivity.class).setup().get();
        TextView minAge = screen.findViewById(R.id.setMinAgeTv);
        // With nothing saved, the minimum age shows 10, and this text is used as the sign that
        // loading has finished before anything is clicked.
        AppRun.waitFor(() -> "10".equals(minAge.getText().toString()));
        click(screen.findViewById(R.id.submit));
        // A submit before any change is refused with this toast.
        assertEquals("您没有做任何设置修改", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.ageRl));
        // The age wheels sit in the two-wheel picker view whose id names height and weight, so one
        // picker serves both ranges.
        View ages = screen.findViewById(R.id.heightWeightPickerView);
        ((AbWheelView) ages.findViewById(R.id.minWheelView)).setCurrentItem(10); // 20
        ((AbWheelView) ages.findViewById(R.id.maxWheelView)).setCurrentItem(9); // 21..60 -> 30
        click(ages.findViewById(R.id.okBtn));
        assertEquals("30", ((TextView) screen.findViewById(R.id.setMaxAgeTv)).getText().toString());

        click(screen.findViewById(R.id.educationRl));
        View one = screen.findViewById(R.id.onePickerView);
        // Waits until the mask is visible, meaning the one-column picker is showing, before
        // turning its wheel.
        AppRun.waitFor(() -> screen.findViewById(R.id.view_mask).getVisibility() == View.VISIBLE);
        ((AbWheelView) one.findViewById(R.id.wheelView)).setCurrentItem(2);
        click(one.findViewById(R.id.okBtn));
        assertEquals("本科", ((TextView) screen.findViewById(R.id.setEducationTv)).getText().toString());

        click(screen.findViewById(R.id.submit));
        AppRun.waitFor(screen::isFinishing);
        assertEquals("设置交友条件信息成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.store().userByMobile("13800000058").friendCondition;
        assertEquals(20, saved.getIntValue("minAge"));
        assertEquals(30, saved.getIntValue("maxAge"));
        assertEquals("DICT_EDUCATION_CODE_3", saved.getString("education"));
        // The income was never picked, so the saved salary range is present as an empty string.
        assertTrue(saved.getString("monthSalaryRange").isEmpty());
    }

    @Test
    public void savedConditionsAreShownAndKeptWhenOnlyTheIncomeChanges() throws Exception {
        // Writing the stored JSON directly means the screen must read these values back from the
        // backend when it opens.
        server.store().userByMobile("13800000058").friendCondition = JSONObject.parseObject("{\"areaId\":\"440100\","
                + "\"education\":\"DICT_EDUCATION_CODE_3\",\"minAge\":20,\"maxAge\":30,\"minHeight\":160,"
                + "\"maxHeight\":180,\"monthSalaryRange\":\"4000-6000元\"}");
        MakeFriendConditionActivity screen = Robolectric.buildActivity(MakeFriendConditionActivity.class).setup().get();
        TextView minAge = screen.findViewById(R.id.setMinAgeTv);
        AppRun.waitFor(() -> "20".equals(minAge.getText().toString()));
        assertEquals("160", ((TextView) screen.findViewById(R.id.setMinHeightTv)).getText().toString());
        assertEquals("本科", ((TextView) screen.findViewById(R.id.setEducationTv)).getText().toString());
        assertEquals("4000-6000元", ((TextView) screen.findViewById(R.id.setIncomeTv)).getText().toString());
        // Area 440100 is displayed as province and city joined by a hyphen.
        assertEquals("广东省-广州市", ((TextView) screen.findViewById(R.id.setAreaTv)).getText().toString());
        Field educationKey = MakeFriendConditionActivity.class.getDeclaredField("educationId");
        educationKey.setAccessible(true);
        // educationId is private and is filled asynchronously after the labels appear. It is read
        // by reflection and awaited until non-empty, so the submit below has the saved code to
        // send.
        AppRun.waitFor(() -> !"".equals(read(educationKey, screen)));

        click(screen.findViewById(R.id.incomeRl));
        View one = screen.findViewById(R.id.onePickerView);
        ((AbWheelView) one.findViewById(R.id.wheelView)).setCurrentItem(4);
        click(one.findViewById(R.id.okBtn));
        click(screen.findViewById(R.id.submit));
        AppRun.waitFor(screen::isFinishing);
        JSONObject saved = server.store().userByMobile("13800000058").friendCondition;
        assertEquals("10000-15000元", saved.getString("monthSalaryRange"));
        assertEquals(20, saved.getIntValue("minAge"));
        assertEquals(30, saved.getIntValue("maxAge"));
        assertEquals(160, saved.getIntValue("minHeight"));
        assertEquals(180, saved.getIntValue("maxHeight"));
        assertEquals("DICT_EDUCATION_CODE_3", saved.getString("education"));
        assertEquals("440100", saved.getString("areaId"));
    }

    /**
     * Reads a reflected field and turns the checked IllegalAccessException into an AssertionError,
     * so the helper can be called inside a waitFor lambda.
     */
    private static Object read(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
