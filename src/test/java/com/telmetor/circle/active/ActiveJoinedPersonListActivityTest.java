package com.telmetor.circle.active;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The members of an activity: its host and whoever signed up, in sign-up order. */
@RunWith(RobolectricTestRunner.class)
public class ActiveJoinedPersonListActivityTest extends ActiveLists {
    @Test
    public void listsTheMembers() throws Exception {
        // Names are set directly in the backend store, so the two rows can be told apart by name.
        server.store().user(other.userId).username = "主持人";
        server.store().user(me.userId).username = "我";
        me.post("activity/signUp", "activityId", othersTheme);
        ActiveJoinedPersonListActivity screen = Robolectric.buildActivity(ActiveJoinedPersonListActivity.class,
                new Intent().putExtra("activeId", othersTheme)).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Waits for two laid-out rows, the host plus my sign-up, before reading them by position.
        AppRun.waitFor(() -> list.getChildCount() == 2);
        assertEquals("主持人", ((TextView) list.getChildAt(0).findViewById(R.id.memberNameTv)).getText().toString());
        assertEquals("我", ((TextView) list.getChildAt(1).findViewById(R.id.memberNameTv)).getText().toString());
    }
}
