package com.telmetor.circle.active;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.R;

/** Waits for a paged list screen to show its rows. */
final class ListsSupport {
    private ListsSupport() {}

    static AbsListView rows(Activity screen, int count) throws InterruptedException {
        AbsListView rows = screen.findViewById(R.id.listview);
        AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame lays the rows out
        return rows;
    }
}
