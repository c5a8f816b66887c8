/*
 * Each test logs in one member and sets their nickname in the backend store before MineActivity
 * opens, so the screen shows data fetched from the server. The first test waits for the nickname,
 * checks that it was also copied onto the application's user, and checks that the tag prompt
 * shows. It then clicks every entry in turn and expects the matching activity to start. The second
 * test seeds two tag codes and expects their display names in the tag group, with the prompt
 * hidden.
 */
package com.telmetor.circle.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.block.BlockListActivity;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.favorite.FavoriteListActivity;
import java.util.List;
import me.gujun.android.taggroup.TagGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dating variant's "mine" hub shows the user and their tags from user/myselfInfo and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000051");
        // The name is set in the store after login, so only a fresh fetch by the screen can show
        // it.
        server.store().userByMobile("13800000051").username = "阿明";
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    @Test
    public void showsTheNicknameAndOpensEachEntry() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView nickname = mine.findViewById(R.id.userInfoNicknameTv);
        AppRun.waitFor(() -> "阿明".equals(nickname.getText().toString()));
        // The loaded profile is stored on the application's user object as well as shown in the
        // TextView.
        assertEquals("阿明", MyApplication.getInstance().getUser_2().username);
        TextView tagPrompt = mine.findViewById(R.id.tagEditTv);
        // With no tags saved, the prompt is visible and has text.
        assertTrue(tagPrompt.isShown() && tagPrompt.getText().length() > 0);

        // entries and screens are parallel arrays: clicking entries[i] must start screens[i], so
        // both need the same length and order.
        int[] entries = {R.id.userInfoRl, R.id.tagEditTv, R.id.makeFriendConditionRl, R.id.myDynamicRl,
                R.id.myCollectionRl, R.id.blacklistRl, R.id.settingRl};
        Class<?>[] screens = {UserInfoEditActivity.class, TagSetActivity.class, MakeFriendConditionActivity.class,
                DynamicListActivity.class, FavoriteListActivity.class, BlockListActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // butterknife lets the next click through after a post
            mine.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), AppRun.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void showsTheSavedTags() throws Exception {
        // Seeded codes appear as names in the same order, with TAG_01 shown as 运动 and TAG_03 shown
        // as 美食.
        server.store().userByMobile("13800000051").tags.addAll(List.of("TAG_01", "TAG_03"));
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TagGroup tags = mine.findViewById(R.id.tagGroupTg);
        AppRun.waitFor(() -> tags.getTags().length > 0);
        assertArrayEquals(new String[]{"运动", "美食"}, tags.getTags());
        // Once tags exist, the edit prompt is removed from layout entirely.
        assertEquals(View.GONE, mine.findViewById(R.id.tagEditTv).getVisibility());
    }
}
