/*
 * Follows one favorite from both sides: account A favorites account B on B's page, B's favorites
 * screen lists A on tab 1, and A's screen lists B on tab 0 until A unfavorites B from B's page.
 * The account passed to Member.login before each screen is built decides whose data that screen
 * loads. names() reads nicknames out of a tab's list adapter, and tests poll it with waitFor
 * because the lists fill asynchronously.
 */
package com.telmetor.circle.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.bean.UserData;
import com.telmetor.circle.user.NormalUserActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favoriting a user on their page; the favorites tabs list whom I like, who likes me and both. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        MyApplication.getInstance().logout();
        server.stop();
    }

    private static List<String> names(FavoriteListActivity screen, int tab) {
        // The tab is picked by its position in the fragment manager, which assumes the fragments
        // were added in tab order.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
        ListAdapter rows = ((ListView) fragment.getView().findViewById(R.id.listview)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Adapter entries that are not UserData are skipped, so only user rows are counted.
            if (rows.getItem(i) instanceof UserData) {
                out.add(((UserData) rows.getItem(i)).getNickname());
            }
        }
        return out;
    }

    @Test
    public void aFavoriteShowsUnderWhoLikesMeForTheOtherUser() throws Exception {
        Member.login(server, "13800000054");
        // The username is set directly in the store so that A shows up as "阿甲" in B's list.
        server.store().userByMobile("13800000054").username = "阿甲";
        Member.user(server, "13800000055");
        String other = server.store().userByMobile("13800000055").userId;

        NormalUserActivity page = Robolectric.buildActivity(NormalUserActivity.class,
                new Intent().putExtra("seeUserId", other)).setup().get();
        Button favorite = page.findViewById(R.id.favoriteBtn);
        // Waiting for the nickname means the page has loaded the user before the button is tapped.
        AppRun.waitFor(() -> ((TextView) page.findViewById(R.id.nicknameTv)).length() > 0);
        favorite.performClick();
        // The button turns to "取消收藏" once the favorite is saved, which is when the toast can be
        // checked.
        AppRun.waitFor(() -> "取消收藏".equals(favorite.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        Member.login(server, "13800000055");
        FavoriteListActivity list = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        AppRun.waitFor(() -> names(list, 1).contains("阿甲"));
        // B has favorited no one, so tab 0 stays empty even though tab 1 lists A.
        assertEquals(List.of(), names(list, 0));

        Member.login(server, "13800000054");
        FavoriteListActivity mine = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        AppRun.waitFor(() -> names(mine, 0).size() == 1);
        ((ListView) mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview))
                .performItemClick(null, 0, 0);
        Intent toPage = AppRun.nextStarted();
        NormalUserActivity again = Robolectric.buildActivity(NormalUserActivity.class, toPage).setup().get();
        Button unfavorite = again.findViewById(R.id.favoriteBtn);
        // The page must open in the favorited state, otherwise the tap below would favorite
        // instead of unfavorite.
        AppRun.waitFor(() -> "取消收藏".equals(unfavorite.getText().toString()));
        unfavorite.performClick();
        AppRun.waitFor(() -> "收藏".equals(unfavorite.getText().toString()));
        // Handing the page's result back to the list screen is what makes it drop B.
        shadowOf(mine).receiveResult(toPage, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals(List.of(), names(mine, 0)); // the user unfavorited on their page leaves the list
    }
}
