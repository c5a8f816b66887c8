/*
 * Shows users one page at a time for one favorite type, chosen by the int passed to newInstance.
 * The type travels through the fragment arguments into favoriteType, which then selects the server
 * request, the cache key and the extras sent to the user screen. Tapping a row opens
 * NormalUserActivity with request code 101. A result saying the favorite was cancelled removes
 * that row from the list.
 */
package com.telmetor.circle.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListFragment;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.adapter.FavoriteAdapter;
import com.telmetor.circle.bean.UserData;
import com.telmetor.circle.bean.UserDataList;
import com.telmetor.circle.http.SimpleHttpLove;
import com.telmetor.circle.user.NormalUserActivity;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 我收藏的列表和收藏我的列表
 */
public class FavoriteListFragment extends BaseListFragment<UserData> {

    private static final String CACHE_KEY_PREFIX = "active_list";

    /**
     * 收藏列表类型
     */
    private int favoriteType = 0;

    /**
     * The type is saved in the arguments, and onCreate reads it back from there.
     */
    public static FavoriteListFragment newInstance(int personalDynamicType) {

        FavoriteListFragment fragment = new FavoriteListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("favoriteType", personalDynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            // A missing key yields 0.
            favoriteType = bundle.getInt("favoriteType");
        }
    }

    FavoriteListActivity activeActivity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // activeActivity stays null when the fragment is attached to any other activity.
        if (context instanceof FavoriteListActivity) {
            activeActivity = (FavoriteListActivity) context;
        }
    }

    @Override
    protected String getCacheKeyPrefix() {
        // The key joins prefix, user id and type, so each user and tab are cached separately; user
        // 42 on type 3 gives active_list423. With no user the key is empty.
        return MyApplication.getInstance().getUser_2() != null ? CACHE_KEY_PREFIX
                + MyApplication.getInstance().getUser_2().getUserId() + favoriteType : "";
    }

    @Override
    protected ListEntity<UserData> readList(Serializable seri) {
        return ((UserDataList) seri);
    }

    @Override
    protected UserDataList parseList(byte[] reponseData) throws Exception {
        UserDataList userDataList = new UserDataList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<UserData> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<UserData>>() {
                });

        // A null result gives an empty list and leaves pageCount unchanged.
        if (result != null) {
            pageCount = result.pageCount;
            userDataList.list = result.getData();
        }
        return userDataList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // favoriteType chooses which list is requested for mCurrentPage.
        SimpleHttpLove.Favorite.list(favoriteType, mCurrentPage, mHandler);
    }

    @Override
    protected ListBaseAdapter<UserData> getListAdapter() {
        return new FavoriteAdapter();
    }


    private UserData clickUser;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used in onItemClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            if (data == null) {
                return;
            }
            // clickUser is the row remembered at the tap; without it there is nothing to remove.
            if (clickUser == null) {
                return;
            }
            boolean isCancel = data.getBooleanExtra("isCancel", false);

            //取消关注
            if (isCancel) {

                mAdapter.removeItem(clickUser);
            }
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Positions at or beyond the data size are ignored.
        if (position < mAdapter.getData().size()) {
            Intent i = new Intent(context, NormalUserActivity.class);

            if (favoriteType == 1) {
            }
            // Remembered so onActivityResult can remove this same row later.
            clickUser = mAdapter.getData().get(position);

            Bundle bundle = new Bundle();
            // NormalUserActivity receives the tab type and the id of the user to show.
            bundle.putInt("favoriteType", favoriteType);
            bundle.putString("seeUserId", mAdapter.getData().get(position).getUserId());
            i.putExtras(bundle);
            startActivityForResult(i, 101);
        }
    }
}
