/*
 * Shows a paged list of system notices on top of BaseListActivity. sendRequestData asks the server
 * for page mCurrentPage, and parseList turns the response bytes into a SysNoticeList. That list is
 * cached under a fixed key prefix and read back through readList. The adapter calls delete when an
 * item is removed; after the user confirms, deleteHandler sends the request and drops the item on
 * success. Tapping an item opens SysNoticeDetailsActivity with request code 104, and a RESULT_OK
 * reply marks that notice as viewed. The single options item toggles the adapter's edit mode and
 * is hidden while the list is empty.
 */
package com.telmetor.circle.sysMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.base.BaseListActivity;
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
import com.telmetor.circle.http.SimpleHttp;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.nio.charset.Charset;

public class SysNoticeActivity extends BaseListActivity<SysNotice> implements SysNoticeAdapter.OnDeleteListener{

    /**
     * Set in onCreateOptionsMenu; stays null until the menu exists, which onPrepareOptionsMenu
     * relies on.
     */
    MenuItem addItem;
    /**
     * The last tapped notice, kept so onActivityResult can mark that same object as viewed.
     */
    private SysNotice clickSysNotice;
    /**
     * Set only by getListAdapter and kept with its concrete type for the edit-mode and listener
     * calls.
     */
    private SysNoticeAdapter adapter;
    private static final String CACHE_KEY_PREFIX = "sys_notice_list";
    /**
     * Holds the notice whose deletion was last confirmed. It is overwritten by each confirm, so
     * only the newest request's item is removed on success.
     */
    private SysNotice deleteSysNotice;

    private AsyncHttpResponseHandler deleteHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            hiddenLoadingDialog();
            String resultString = new String(responseBody, Charset.forName("UTF-8"));
            LogUtil.debug("response" + resultString);

            Result<Object> result = FastJsonUtil.parseObject(resultString, new TypeReference<Result<Object>>() {
            });
            // An unparseable body is routed to onFailure with a null error, so the user sees the
            // same network-error toast as for a failed request.
            if (result == null) {
                onFailure(statusCode, headers, responseBody, null);
            } else {
                if (!result.OK()) {
                    UIHelper.showSelfToast(SysNoticeActivity.this, result.errorMsg);
                } else {
                    UIHelper.showSelfToast(SysNoticeActivity.this, "删除成功");
                    if(deleteSysNotice != null) {
                        mAdapter.removeItem(deleteSysNotice);
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Skips dialog and toast work once the activity is finishing.
            if (!isFinishing()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(SysNoticeActivity.this, R.string.net_error);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("系统通知");
    }

    @Override
    protected String getCacheKeyPrefix() {
        return CACHE_KEY_PREFIX;
    }

    @Override
    protected ListEntity<SysNotice> readList(Serializable seri) {
        // The cached object must be a SysNoticeList; any other type fails this cast.
        return (SysNoticeList) seri;
    }

    /**
     * When the body parses to null, the returned SysNoticeList has no list taken from the
     * response.
     */
    @Override
    protected SysNoticeList parseList(byte[] responseData) throws Exception {
        SysNoticeList sysNoticeList = new SysNoticeList();

        String resultString = new String(responseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);

        ResultList<SysNotice> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<SysNotice>>() {
        });
        if (result != null) {
            sysNoticeList.list = result.getData();
        }

        return sysNoticeList;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the return from the details screen.
        onRefresh();
    }

    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        SimpleHttp.SystemMessage.getSystemMessage(mCurrentPage, mHandler);
    }

    @Override
    protected SysNoticeAdapter getListAdapter() {
        adapter = new SysNoticeAdapter();
        adapter.setListener(this);
        return adapter;
    }

    /**
     * Replaces the confirm button's listener on every call. deleteSysNotice is only set when the
     * user confirms, so cancelling leaves the previous value.
     */
    @Override
    public void delete(final SysNotice sysNotice) {
        setTitleForAlert("删除提示");
        setMsgForAlert("确定要删除这条系统消息？");
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteSysNotice = sysNotice;
                alertDialog.dismiss();
                showLoadingDialog();
                SimpleHttp.SystemMessage.deleteSystemMessage(sysNotice.getMsgId(),deleteHandler);
            }
        });
        showAlertDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions at or past the data size; with 10 items, position 10 does nothing.
        if (mAdapter != null && position < mAdapter.getData().size()) {
            clickSysNotice = mAdapter.getData().get(position);
            Bundle args = new Bundle();
            args.putString("msgId", mAdapter.getData().get(position).getMsgId());
            // Request code 104 must match the case in onActivityResult.
            intentForResult(SysNoticeDetailsActivity.class, args, 104);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // Marks the notice viewed in place and redraws rather than reloading the list.
                    if(null!=clickSysNotice&&null!=adapter){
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
        // Forces onPrepareOptionsMenu to run again, so the edit item's visibility follows the data
        // that was just loaded.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        addItem = menu.findItem(R.id.oneItem);
        // Keeps the title in step with edit mode when the menu is recreated after a toggle.
        if(adapter!=null){
            addItem.setTitle(adapter.isEdit() ? "退出编辑" : "编辑");
        }else{
            addItem.setTitle("编辑");
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        boolean visible = false;
        if (addItem != null) {
            // Hides the item for both null and empty data. mAdapter is assumed non-null whenever
            // addItem exists.
            if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
                addItem.setVisible(false);
            } else {
                addItem.setVisible(true);
            }

            // Returns true only once addItem exists; returning false keeps Android from showing
            // the menu.
            visible = true;
        }

        return visible;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                if(adapter!=null){
                    // Flips edit mode and updates the title in the same step, so the two cannot
                    // drift apart.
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
