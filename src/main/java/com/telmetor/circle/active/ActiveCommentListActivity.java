/*
 * Paged list of comments on an event, built on BaseListActivity with its own layout.
 * sendRequestData fetches page mCurrentPage for activeId, and parseList turns the reply into an
 * ActivityCommentDataList shown by CommentAdapter.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.CommentAdapter;
import com.telmetor.circle.bean.ActivityCommentData;
import com.telmetor.circle.bean.ActivityCommentDataList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

public class ActiveCommentListActivity extends BaseListActivity<ActivityCommentData> {

    private ListBaseAdapter adapter;
    private String activeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_comment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate, so it is set before the base setup runs.
        Intent intent = getIntent();
        activeId = intent.getStringExtra("activeId");
        LogUtil.debug("activeId="+activeId);
        setActionBarTitle("评论详情");
        super.onCreate(savedInstanceState);
    }

    /**
     * Tapping a comment does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected ListBaseAdapter<ActivityCommentData> getListAdapter() {
        adapter = new CommentAdapter();
        return adapter;
    }

    @Override
    protected ListEntity<ActivityCommentData> parseList(byte[] reponseData) throws Exception {
        // Starts empty, so a null or failed reply yields a page with no items.
        ActivityCommentDataList data = new ActivityCommentDataList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActivityCommentData> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActivityCommentData>>() {
        });
        if (result != null) {
            // A failed reply and an OK reply with no items both toast the server's errorMsg.
            if (!result.OK()) {
                UIHelper.showSelfToast(this, result.errorMsg);
            } else {
                data.list = result.getData();
                if (data.getList().isEmpty()) {
                    UIHelper.showSelfToast(this, result.errorMsg);
                } else {
                    LogUtil.debug("data.list.size=" + data.getList().size());
                }
            }
        }
        return data;
    }

    @Override
    protected void sendRequestData() {
        // Unlike the announcement list, the base method runs here before the request is sent.
        super.sendRequestData();
        SimpleHttp.Activity.getComment(activeId , mCurrentPage, mHandler);
    }
}
