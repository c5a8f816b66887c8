/*
 * Robolectric test of MainActivity on the data set up by ActiveLists, which provides server and
 * the logged-in user me. It checks that the list and side menu fill in from server replies, that
 * menu entries start the expected screens, and that buying VIP leads to real-name authentication
 * until the store marks the user's real name as audited.
 */
package com.telmetor.circle;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import backend.Store;
import com.telmetor.circle.active.ActiveLists;
import com.telmetor.circle.dynamic.DynamicListActivity;
import com.telmetor.circle.user.RealNameAuthenticationActivity;
import com.telmetor.circle.user.VipPurchaseActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The old home: every open activity, the side menu with my name and unread badge, its entries, buying VIP only once real-name checked. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ActiveLists {
    private static String started() throws Exception {
        // Waits for and consumes the next started intent, so each call pairs with exactly one
        // click, in click order.
        return AppRun.nextStarted().getComponent().getClassName();
    }

    @Test
    public void listsActivitiesAndTheMenuLeadsOn() throws Exception {
        // The name is changed directly in the store, so seeing it in the menu shows it came from a
        // server reply.
        Store.User user = server.store().user(me.userId);
        user.username = "小明";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        ListView list = home.findViewById(R.id.listview);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 3);
        TextView name = home.findViewById(R.id.userNameTv);
        TextView badge = home.findViewById(R.id.unReadSystemMessageCountTv);
        AppRun.waitFor(() -> "小明".equals(name.getText().toString()) && "2".equals(badge.getText().toString()));

        home.findViewById(R.id.dynamicRl).performClick();
        assertEquals(DynamicListActivity.class.getName(), started());
        home.findViewById(R.id.doBuyVipRl).performClick();
        assertEquals(RealNameAuthenticationActivity.class.getName(), started());

        user.authRealName = "王小明";
        server.store().auditRealName(me.userId, true);
        // After pause and resume the badge goes from 2 to 3, so the audit counts as one more
        // unread system message.
        controller.pause().resume();
        AppRun.waitFor(() -> "3".equals(badge.getText().toString()));
        home.findViewById(R.id.doBuyVipRl).performClick();
        assertEquals(VipPurchaseActivity.class.getName(), started());
    }
}
