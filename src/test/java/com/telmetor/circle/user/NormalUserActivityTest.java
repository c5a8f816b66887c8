/*
 * Checks the screen showing another user's profile. setUp logs in a viewer, and each test creates
 * a second account, sets its fields in the store and opens the screen with its id. One test checks
 * the rendered tags, data, friend conditions and the chat button. Another toggles favorite and
 * block and reopens the screen twice to prove the server kept each state. The last opens the
 * screen with an empty id.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import backend.BackendServer;
import backend.Store;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.chat.ui.ChatActivity;
import me.gujun.android.taggroup.TagGroup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile from user/getUserInfo; the chat button opens the chat with that user. */
@RunWith(RobolectricTestRunner.class)
public class NormalUserActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
        Member.login(server, "13800000052");
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    /**
     * The target user is passed as the seeUserId extra; an empty string makes the screen refuse to
     * load.
     */
    private NormalUserActivity open(String seeUserId) {
        Intent intent = new Intent().putExtra("seeUserId", seeUserId);
        return Robolectric.buildActivity(NormalUserActivity.class, intent).setup().get();
    }

    /**
     * A non-empty nickname is the sign the profile request has returned and the buttons show
     * server state.
     */
    private static void waitLoaded(NormalUserActivity page) throws InterruptedException {
        AppRun.waitFor(() -> ((TextView) page.findViewById(R.id.nicknameTv)).length() > 0);
    }

    @Test
    public void showsTheProfileTagsAndConditionsAndOpensTheChat() throws Exception {
        // This creates the other account; the session stays with the member logged in during
        // setUp.
        Member.user(server, "13800000053");
        Store.User other = server.store().userByMobile("13800000053");
        other.username = "小红";
        other.areaId = "110100";
        // TAG_02 is expected to show as "旅行".
        other.tags.add("TAG_02");
        other.education = "DICT_EDUCATION_CODE_3";
        // Only the age range and education become friend-condition tags; minHeight 0 produces
        // none, so two tags are expected: "20~30岁" and "硕士".
        other.friendCondition = JSONObject.parseObject("{\"minAge\":20,\"maxAge\":30,\"minHeight\":0,"
                + "\"education\":\"DICT_EDUCATION_CODE_4\"}");

        NormalUserActivity page = open(other.userId);
        TextView nickname = page.findViewById(R.id.nicknameTv);
        AppRun.waitFor(() -> "小红".equals(nickname.getText().toString()));
        assertArrayEquals(new String[]{"旅行"}, ((TagGroup) page.findViewById(R.id.characterLabelListTg)).getTags());
        // Positions in userDataTg are fixed: index 2 is the area and index 3 the education.
        assertEquals("北京市-北京市", ((TagGroup) page.findViewById(R.id.userDataTg)).getTags()[2]);
        assertEquals("本科", ((TagGroup) page.findViewById(R.id.userDataTg)).getTags()[3]);
        assertArrayEquals(new String[]{"20~30岁", "硕士"}, ((TagGroup) page.findViewById(R.id.friendConditionTg)).getTags());
        // The other account has no activities, so the placeholder text shows.
        assertEquals("暂无最新动态", ((TextView) page.findViewById(R.id.latestActiveTv)).getText().toString());

        page.findViewById(R.id.chatBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife lets the next click through after a post
        Intent chat = AppRun.nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is addressed by the user's IM name, not the user id.
        assertEquals(other.imUsername, chat.getStringExtra("userId"));
    }

    @Test
    public void favoriteAndBlockToggleBothWaysAndTheServerKeepsThem() throws Exception {
        Member.user(server, "13800000054");
        String other = server.store().userByMobile("13800000054").userId;
        NormalUserActivity page = open(other);
        Button favorite = page.findViewById(R.id.favoriteBtn);
        Button block = page.findViewById(R.id.blockBtn);
        waitLoaded(page);
        favorite.performClick();
        AppRun.waitFor(() -> "取消收藏".equals(favorite.getText().toString()));
        block.performClick();
        AppRun.waitFor(() -> "取消拉黑".equals(block.getText().toString()));

        // A new screen reloads from the server, so its button labels prove the favorite and block
        // states were stored.
        NormalUserActivity again = open(other);
        Button favorite2 = again.findViewById(R.id.favoriteBtn);
        Button block2 = again.findViewById(R.id.blockBtn);
        waitLoaded(again);
        assertEquals("取消收藏", favorite2.getText().toString());
        assertEquals("取消拉黑", block2.getText().toString());
        favorite2.performClick();
        AppRun.waitFor(() -> "收藏".equals(favorite2.getText().toString()));
        // Idling lets the toast posted after the unfavorite response show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        block2.performClick();
        AppRun.waitFor(() -> "拉黑".equals(block2.getText().toString()));

        NormalUserActivity third = open(other);
        Button favorite3 = third.findViewById(R.id.favoriteBtn);
        waitLoaded(third);
        assertEquals("收藏", favorite3.getText().toString());
        assertEquals("拉黑", ((Button) third.findViewById(R.id.blockBtn)).getText().toString());
    }

    @Test
    public void withoutAUserToSeeItSaysSo() {
        // No profile request is expected; the refusal toast shows after the looper runs.
        open("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法查看该用户信息", ShadowToast.getTextOfLatestToast());
    }
}
