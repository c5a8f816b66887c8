/*
 * Checks the "mine" tab of the main activity, once online and once offline. Online, the account
 * has one paid activity and two dynamics, and the tab shows those counts, the nickname, a
 * head-picture preview and four rows that each start their screen. Offline, only a network toast
 * appears and the fields stay empty, yet the head picture still opens the preview. In both tests
 * the tab's fragment view is taken from item 1 of MainPagerAdapter after tapping the mine button
 * and idling the looper.
 */
package com.telmetor.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MainPagerAdapter;
import com.telmetor.circle.MaineActivity;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.Member;
import com.telmetor.circle.common.PicPreviewActivity;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import java.util.List;
import com.telmetor.circle.user.MyPayListActivity;
import com.telmetor.circle.user.QRCardActivity;
import com.telmetor.circle.user.RealNameAuthenticationStatusActivity;
import com.telmetor.circle.user.UserInfoActivity;
import com.zenvitec.bean.User;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "mine" tab shows my name and the server's counts, and its rows open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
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

    @Test
    public void showsNameAndCountsAndOpensItsRows() throws Exception {
        User me = Member.login(server, "13800000016");
        // The single paid activity is what makes both the published and the joined count read "1".
        Member.paidActivity(server, me);
        Member.post(server, me, "dynamic/doDynamic", "content=hello");
        Member.post(server, me, "dynamic/doDynamic", "content=again");

        MaineActivity home = Robolectric.buildActivity(MaineActivity.class).setup().get();
        home.findViewById(R.id.mineRb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 is the mine fragment; its view exists only after the tap and the idle above have
        // let the pager create it.
        View mine = ((MainPagerAdapter) ((ViewPager) home.findViewById(R.id.mainVp)).getAdapter()).getItem(1).getView();
        TextView dynamics = mine.findViewById(R.id.dynamicNumTv);
        // Only the dynamic count is awaited; the other fields are asserted right after it.
        AppRun.waitFor(() -> "2".equals(dynamics.getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.publishActiveNumTv)).getText().toString());
        assertEquals("1", ((TextView) mine.findViewById(R.id.activeJoinNumTv)).getText().toString());
        assertEquals("tester", ((TextView) mine.findViewById(R.id.userNicknameTv)).getText().toString());

        mine.findViewById(R.id.userHeadSdv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = AppRun.nextStarted();
        // The preview gets the head picture as the first entry of a serialized photo list, whose
        // path must equal the account's head portrait.
        List<PhotoInfo> photos = (List<PhotoInfo>) preview.getSerializableExtra("photo_list");
        assertEquals(me.headPortrait, photos.get(0).getPhotoPath());
        // Building the preview from that intent checks that the screen can start with it.
        Robolectric.buildActivity(PicPreviewActivity.class, preview).setup();

        // rows and screens are parallel arrays: row i must start screen i, with an idle after each
        // click so the next click registers.
        int[] rows = {R.id.userInfoRl, R.id.scanBtn, R.id.realNameAuthenticationRl, R.id.myPayListRl};
        Class<?>[] screens = {UserInfoActivity.class, QRCardActivity.class, RealNameAuthenticationStatusActivity.class,
                MyPayListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), AppRun.nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void offlineTabOnlyAsksForTheNetwork() throws Exception {
        Member.login(server, "13800000116");
        // The network goes off before the main activity is built, so the tab's very first load
        // already sees it offline.
        AppRun.goOffline();
        MaineActivity home = Robolectric.buildActivity(MaineActivity.class).setup().get();
        home.findViewById(R.id.mineRb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请打开网络连接", ShadowToast.getTextOfLatestToast());
        View mine = ((MainPagerAdapter) ((ViewPager) home.findViewById(R.id.mainVp)).getAdapter()).getItem(1).getView();
        // No user data is shown offline, so the nickname stays an empty string.
        assertEquals("", ((TextView) mine.findViewById(R.id.userNicknameTv)).getText().toString());

        mine.findViewById(R.id.userHeadSdv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The head picture opens the preview even with no loaded profile.
        assertEquals(PicPreviewActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
    }
}
