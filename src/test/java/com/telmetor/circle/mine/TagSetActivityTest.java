/*
 * Checks the tag-editing screen against an in-process backend. setUp starts the backend, logs in a
 * member and seeds five stored tag codes, so the screen opens already at its limit. The test taps
 * tags in the two tag groups, saves through the menu, then checks both the backend store and the
 * result handed back to the caller. tearDown logs out before stopping the server, so the next test
 * starts with no session.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import java.util.List;
import me.gujun.android.taggroup.TagGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Personality tags, at most five, saved with tag/set and handed back to the hub. */
@RunWith(RobolectricTestRunner.class)
public class TagSetActivityTest {
    /**
     * A fresh backend per test; its store is edited directly to seed data and read back to check
     * what the screen saved.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000059");
        // Exactly five codes puts the user at the five-tag limit, so the first tap on an
        // unselected tag must be refused with a toast.
        server.store().userByMobile("13800000059").tags.addAll(List.of("TAG_01", "TAG_02", "TAG_03", "TAG_04", "TAG_05"));
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * Clicks every child whose text equals the tag, so duplicates would all be clicked. It then
     * idles the main looper so click handlers and posted UI updates finish before the caller
     * asserts. Each child is cast to TextView, so the group must hold only TextViews.
     */
    private static void tap(TagGroup group, String tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (tag.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSixthTagIsRefusedAndTheSwapIsSaved() throws Exception {
        TagSetActivity screen = Robolectric.buildActivity(TagSetActivity.class).setup().get();
        TagGroup mine = screen.findViewById(R.id.myTagTg);
        TagGroup all = screen.findViewById(R.id.allTagTg);
        // The tags load asynchronously, and waiting for five ensures the seeded codes have been
        // turned into display names before any tap.
        AppRun.waitFor(() -> mine.getTags().length == 5);

        tap(all, "阅读");
        assertEquals("个性标签最多只可以设置5个", ShadowToast.getTextOfLatestToast());
        // Removing one tag frees a slot, so the same tap now succeeds; the expected array shows
        // the new tag appended at the end, not sorted in.
        tap(mine, "运动");
        tap(all, "阅读");
        assertArrayEquals(new String[]{"旅行", "美食", "电影", "音乐", "阅读"}, mine.getTags());

        // The screen finishes only after the save call returns, so waiting on isFinishing orders
        // the store assertions after the request.
        shadowOf(screen).clickMenuItem(R.id.oneItem);
        AppRun.waitFor(screen::isFinishing);
        assertEquals("标签设置成功", ShadowToast.getTextOfLatestToast());
        // The store keeps codes, not names: TAG_01 (shown as the removed tag) is dropped and
        // TAG_06 is appended, with the others in their old order.
        assertEquals(List.of("TAG_02", "TAG_03", "TAG_04", "TAG_05", "TAG_06"),
                server.store().userByMobile("13800000059").tags);
        // The caller gets display names, not codes, under the "myTags" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(List.of("旅行", "美食", "电影", "音乐", "阅读"),
                shadowOf(screen).getResultIntent().getStringArrayListExtra("myTags"));
    }
}
