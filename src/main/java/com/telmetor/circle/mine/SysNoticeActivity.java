/*
 * Shows the paged list of system messages on top of BaseListActivity. The activity supplies the
 * cache key prefix, the request for the current page and the parsing of a response into a
 * SysNoticeList. Deleting goes from the adapter's delete callback to an alert, then a server
 * request, and the item is removed from the list once the server confirms. Tapping an item opens
 * the detail screen with request code 104, and a RESULT_OK reply marks that item as viewed. An
 * options-menu item toggles the adapter's edit mode and is hidden while the list is empty, and it
 * is re-evaluated after each load.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.Result;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.SysNoticeAdapter;
import com.telmetor.circle.bean.SysNotice;
import com.telmetor.circle.bean.SysNoticeList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * 系统消息
 */
public class SysNoticeActivity extends BaseListActivity<SysNotice> implements SysNoticeAdapter.OnDeleteListener {
    /**
     * Prefix the base list activity uses to build cache keys for this list.
     */
    private static final String CACHE_KEY_PREFIX = "sys_notice_list";
    private SysNoticeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("系统消息");
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    /**
     * Turns a cached Serializable back into the list type, assuming it was stored as a
     * SysNoticeList.
     */
    @Override
    protected ListEntity<SysNotice> readList(Serializable seri) {
        return (SysNoticeList) seri;
    }

    /**
     * Decodes the response as UTF-8 and parses it as ResultList<SysNotice>. If parsing yields
     * null, an empty SysNoticeList is returned without its list set.
     */
    @Override
    protected SysNoticeList parseList(byte[] responseData) throws Exception {
        SysNoticeList sysNoticeList = new SysNoticeList();
        String response = new String(responseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + response);
        ResultList<SysNotice> resultList = FastJsonUtil.parseObject(response, new TypeReference<ResultList<SysNotice>>() {
        });
        if (resultList != null) {
            sysNoticeList.list = resultList.getData();
        }
        return sysNoticeList;
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // Requests the page number tracked by the base class; the response arrives in the base
        // handler mHandler.
        SimpleHttp.SystemMessage.getSystemMessage(mCurrentPage, mHandler);
    }

    /**
     * Keeps its own reference to the adapter so this class can use its edit-mode and notify
     * methods.
     */
    @Override
    protected SysNoticeAdapter getListAdapter() {

        adapter = new SysNoticeAdapter();
        adapter.setListener(this);
        return adapter;
    }

    /**
     * The notice the pending delete request is for. It is set only when the user confirms, and
     * deleteHandler reads it to remove the matching item.
     */
    private SysNotice deleteSysNotice;

    @Override
    public void delete(final SysNotice sysNotice) {

        setTitleForAlert("删除提示");
        setMsgForAlert("确定要删除这条系统消息？");
        // The shared confirm button's listener is replaced on each call, so it always acts on the
        // notice passed in most recently.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSysNotice = sysNotice;
                alertDialog.dismiss();
                showLoadingDialog();
                SimpleHttp.SystemMessage.deleteSystemMessage(sysNotice.getMsgId(), deleteHandler);
            }
        });
        showAlertDialog();
    }

    /**
     * Handles the delete response by decoding the raw bytes itself. A null parse falls through to
     * onFailure, which shows the generic network error. A result that is not OK shows the server's
     * message. On success the remembered notice is removed from the list.
     */
    private AsyncHttpResponseHandler deleteHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            hiddenLoadingDialog();
            String resposne = new String(binaryData, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resposne);
            Result<Object> result = FastJsonUtil.parseObject(resposne, new TypeReference<Result<Object>>() {
            });
            if (result == null) {
                onFailure(statusCode, headers, binaryData, null);
            } else {
                if (!result.OK()) {
                    UIHelper.showSelfToast(SysNoticeActivity.this, result.errorMsg);
                } else {
                    UIHelper.showSelfToast(SysNoticeActivity.this, "删除成功");
                    if (deleteSysNotice != null) {
                        mAdapter.removeItem(deleteSysNotice);
                    }
                }

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(SysNoticeActivity.this, R.string.net_error);
            }
        }

    };

    private SysNotice clickSysNotice;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check guards against a position past the loaded data, for example a footer
        // row.
        if (mAdapter != null && position < mAdapter.getData().size()) {
            clickSysNotice = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("msgId", mAdapter.getData().get(position).getMsgId());
            // Request code 104 is matched in onActivityResult below.
            intentForResult(SysNoticeDetailsActivity.class, bundle, 104);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // The item is marked viewed locally and the list redrawn, with no reload from
                    // the server.
                    if (clickSysNotice != null && adapter != null) {
                        clickSysNotice.setIsView(1);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }

    @Override
    protected void executeOnLoadFinish() {
        super.executeOnLoadFinish();
        // Forces onPrepareOptionsMenu to run again so the edit item's visibility follows the newly
        // loaded data.
        invalidateOptionsMenu();
    }

    /**
     * 编辑menu
     */
    MenuItem addItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        addItem = menu.findItem(R.id.oneItem);
        if (adapter != null) {
            addItem.setTitle(adapter.isEdit() ? "退出编辑" : "编辑");
        } else {
            addItem.setTitle("编辑");
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns false, so the menu is not shown, until the edit item exists. After that the item
        // is visible only when the adapter holds data.
        boolean result = false;
        super.onPrepareOptionsMenu(menu);
        if (addItem != null) {
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                addItem.setVisible(false);
            } else {
                addItem.setVisible(true);
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                if (adapter != null) {
                    // Flips edit mode and updates the title to match. The call then falls through
                    // to the base handler.
                    adapter.setIsEdit(!adapter.isEdit());
                    addItem.setTitle(adapter.isEdit() ? "退出编辑" : "编辑");
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
