/*
 * Shows the signed-in user's block list as a paged, cached list built on BaseListActivity.
 * sendRequestData asks the server for page mCurrentPage with mHandler as the callback, parseList
 * turns the raw response bytes into a UserDataList, and readList casts cached Serializable data
 * back to that type. The cache key is scoped to the current user's id. Tapping a row opens that
 * user's profile for a result, and when it comes back with isCancel set, the remembered row is
 * removed from the adapter.
 */
package com.telmetor.circle.block;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.ui.refresh.utils.RefreshLocalDisplay;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.BlockAdapter;
import com.telmetor.circle.bean.UserData;
import com.telmetor.circle.bean.UserDataList;
import com.telmetor.circle.http.SimpleHttpLove;
import com.telmetor.circle.user.NormalUserActivity;

import java.io.Serializable;
import java.nio.charset.Charset;

public class BlockListActivity extends BaseListActivity<UserData> {

    /**
     * Combined with the user id in getCacheKeyPrefix, so each user gets a separate cache; for user
     * id "42" the prefix is "block_list42".
     */
    private final static String CACHE_KEY_PREFIX = "block_list";
    /**
     * Set in onItemClick before the profile screen starts and read in onActivityResult, so it
     * names the row to drop when the block is cancelled there.
     */
    private UserData clickBlock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_swipe_listview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("黑名单");

        // The swipe menu is only set up when the layout's list view is a SwipeMenuListView; any
        // other list view gets no swipe actions.
        if (mListView instanceof SwipeMenuListView) {
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // Only one menu item is added, so it arrives as index 0 in the menu click
                    // listener below.
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                            0x3F, 0x25)));
                    // set item width
                    deleteItem.setWidth(RefreshLocalDisplay.dp2px(90));
                    // set a icon
                    deleteItem.setIcon(R.drawable.love);
                    // add to menu
                    menu.addMenuItem(deleteItem);

                }
            };
            ((SwipeMenuListView) mListView).setMenuCreator(creator);
            ((SwipeMenuListView) mListView).setSwipeDirection(-1);
            ((SwipeMenuListView) mListView)
                    .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                        @Override
                        public boolean onMenuItemClick(int position,
                                                       SwipeMenu menu, int index) {
                            switch (index) {
                                case 0:
                                    break;
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        // With no user signed in the prefix is an empty string instead of a per-user key;
        // getUser_2 is called twice, so both calls must see the same user.
        return MyApplication.getInstance().getUser_2() != null ?
                CACHE_KEY_PREFIX + MyApplication.getInstance().getUser_2().getUserId()
                : "";
    }

    @Override
    protected long getAutoRefreshTime() {
        return super.getAutoRefreshTime();
    }

    @Override
    protected ListEntity<UserData> readList(Serializable seri) {
        // A cached object of any other type fails here with a ClassCastException.
        return ((UserDataList) seri);
    }

    @Override
    protected UserDataList parseList(byte[] reponseData) throws Exception {
        // Starts empty, so a null result, a result that is not OK, or null data all yield an empty
        // list rather than an error; only decoding itself can throw out of this method.
        UserDataList userDataList = new UserDataList();

        // The response bytes are decoded as UTF-8 before JSON parsing.
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<UserData> result = FastJsonUtil
                .parseObject(resultString, new TypeReference<ResultList<UserData>>() {
                });

        if (result != null && result != null
                && result.OK() && result.getData() != null) {
            userDataList.list = result.getData();
            // The paging counts are only logged; they are not copied into userDataList.
            LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);

        }
        return userDataList;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the rows when returning to this screen; the null check covers an adapter that
        // has not been created yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();

        // Called after the base request setup, so mCurrentPage already holds the page to load when
        // the request is sent.
        SimpleHttpLove.Block.list(mCurrentPage, mHandler);
    }

    /**
     * Kept as BlockAdapter so onActivityResult can call removeItem; each getListAdapter call
     * replaces it with a new instance.
     */
    private BlockAdapter adapter;

    @Override
    protected BlockAdapter getListAdapter() {
        adapter = new BlockAdapter();
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code passed to startActivityForResult in onItemClick, so results
        // from other screens are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            if (data != null) {
                LogUtil.debug("移除黑名单====刷新");
                if (clickBlock != null) {
                    boolean isCancel = data.getBooleanExtra("isCancel", false);
                    if (isCancel) {
                        // Removes the same object that was taken from the adapter's data in
                        // onItemClick.
                        adapter.removeItem(clickBlock);
                    }
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the data size, such as a row after the last item, open nothing;
        // with 5 items, position 5 is ignored.
        if (position < mAdapter.getData().size()) {
            Intent intent = new Intent(this, NormalUserActivity.class);
            clickBlock = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The profile screen receives the blocked user's id under the key seeUserId.
            bundle.putString("seeUserId", mAdapter.getData().get(position).getUserId());
            intent.putExtras(bundle);
            startActivityForResult(intent, 101);
        }
    }

}
