/*
 * Opens the tag screen once tag/list has filled its grid with ten tags, then checks both limits.
 * Saving with nothing picked toasts, and clicking six tags toasts at the sixth while keeping the
 * first five. Saving then stores the five codes for the member, finishes the screen, and returns
 * the five display names in the result intent.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Hobby tags from tag/list, at least one and at most five, saved with tag/set and handed back. */
@RunWith(RobolectricTestRunner.class)
public class SetTagActivityTest {
    private static final String MOBILE = "13800000013";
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

    /**
     * Drains the main looper first so a toast posted by the last action is the one returned.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void choosesAtMostFiveTagsAndSavesThem() throws Exception {
        SetTagActivity set = Robolectric.buildActivity(SetTagActivity.class).setup().get();
        GridView grid = set.findViewById(R.id.tagGv);
        AppRun.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);

        set.findViewById(R.id.submitBtn).performClick();
        assertEquals("请至少选择一项兴趣爱好之后再行保存", toast());

        // Clicks positions 0 to 5. The sixth click goes over the limit of five and is refused, so
        // the saved list stops at TAG_05.
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("个性标签最多只可以设置5个", toast());
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.submitBtn).performClick();
        AppRun.waitFor(set::isFinishing);
        assertEquals("标签设置成功", toast());
        // Codes are saved in click order, one per grid position starting at TAG_01.
        assertEquals(Arrays.asList("TAG_01", "TAG_02", "TAG_03", "TAG_04", "TAG_05"),
                server.store().userByMobile(MOBILE).tags);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The returned names follow the same order, from 运动 for TAG_01 through 音乐 for TAG_05.
        assertEquals(Arrays.asList("运动", "旅行", "美食", "电影", "音乐"),
                shadowOf(set).getResultIntent().getStringArrayListExtra("myTags"));
    }
}
