/*
 * Lists the signed-in user's own dynamics page by page, cached under a key that includes that
 * user's id. Parsing a response also hands its host name and compressed head portrait to the
 * adapter before filling the list. Tapping a row opens DynamicCommentListActivity with that
 * dynamic's id and comment count. The menu item opens the publish screen with request 102, and its
 * OK result reloads page 1.
 */
package com.telmetor.circle.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.TypeReference;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.DynamicAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.Dynamic;
import com.telmetor.circle.bean.DynamicInfo;
import com.telmetor.circle.bean.DynamicInfoList;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;

public class DynamicListActivity extends BaseListActivity<DynamicInfo> {

	private DynamicAdapter adapter;
	private static final String CACHE_KEY_PREFIX = "active_info_list";
	private ActiveInfo clickNotice;
	private String hostName;
	private String compressHeadPortrait;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		setActionBarTitle("我的动态");
	}

	@Override
	protected String getCacheKeyPrefix() {
		// The key is made per user, so user "42" caches under "active_info_list42". With no user
		// it returns "".
		return MyApplication.getInstance().getUser_2() != null ? CACHE_KEY_PREFIX + MyApplication.getInstance().getUser_2().getUserId() : "";
	}

	@Override
	protected long getAutoRefreshTime() {
		return super.getAutoRefreshTime();
	}

	@Override
	protected ListEntity<DynamicInfo> readList(Serializable serializable) {
		// Cached data is cast back to the same list type this class builds.
		return (DynamicInfoList) serializable;
	}

	@Override
	protected ListEntity<DynamicInfo> parseList(byte[] reponseData) throws Exception {
		DynamicInfoList noticeList = new DynamicInfoList();
		String response = new String(reponseData, Charset.forName("UTF-8"));
		LogUtil.debug("response" + response);
		com.zenvitec.bean.Result<Dynamic> result = FastJsonUtil.parseObject(
				response,
				new TypeReference<com.zenvitec.bean.Result<Dynamic>>() {
				});

		// Host name and portrait reach the adapter whenever data is present. The list itself is
		// only filled when result.OK() is also true, and otherwise an empty list is returned.
		if (result != null && result.getData() != null) {
			// Creates an adapter if none exists yet, so the two settings below have a target.
			if(adapter == null){
				adapter = new DynamicAdapter();
			}
			hostName = result.getData().getHostName();
			compressHeadPortrait = result.getData().getCompressHeadPortrait();
			adapter.setCompressHeadPortrait(compressHeadPortrait);
			adapter.setHostName(hostName);
			if (result != null && result.OK() && result.getData() != null) {
				noticeList.list = result.getData().getDynamicList();
				LogUtil.debug(" noticeList.list=" + noticeList.list.toString());
				LogUtil.debug("pageCount = " + result.pageCount
						+ "/totalCount=" + result.totalCount);
			}
		}

		return noticeList;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != mAdapter) {
			// Redraws the rows from data already held, without a new request.
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void sendRequestData() {
		super.sendRequestData();
		// Needs a signed-in user, since getUser_2() is dereferenced without a null check.
		SimpleHttp.Activity.dynamicDetail(MyApplication.getInstance().getUser_2().getUserId(),mCurrentPage, mHandler);
	}

	@Override
	protected DynamicAdapter getListAdapter() {
		// Kept in the field so parseList and onItemClick use the adapter the list shows.
		adapter =  new DynamicAdapter();
		return adapter;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_normal_one, menu);
		menu.findItem(R.id.oneItem).setTitle("发布动态");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.oneItem:
			// Request code 102 is matched in onActivityResult to reload after publishing.
			intentForResult(DynamicPublishActivity.class, 102);
			break;
		default:
			break;
		}
		// The click is still passed on to the base class after it is handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			// For request 101, with result data and a clickNotice set, only a redraw happens.
			if (requestCode == 101) {
				if (intent != null) {
					LogUtil.debug("回执成功====刷新");
					if (clickNotice != null) {
						boolean isChecked = intent.getBooleanExtra("isView",false);
						boolean isReply = intent.getBooleanExtra("isReply",false);
						adapter.notifyDataSetChanged();
					}
				}
			} else if (requestCode == 102) {
				// Resets to the first page before fetching, so a newly published dynamic appears
				// at the top.
				mCurrentPage = 1;
				sendRequestData();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		LogUtil.debug("点击了：="+position+"内容为="+adapter.getData().get(position).getContent());
		LogUtil.debug("点击了：="+position+"动态ID为="+adapter.getData().get(position).getDynamicId());

		Intent intent =  new Intent(this,DynamicCommentListActivity.class);
		// The keys and types must match what DynamicCommentListActivity reads: "dynamicId" as a
		// String and "commentNum" as an int.
		intent.putExtra("dynamicId", adapter.getData().get(position).getDynamicId());
		intent.putExtra("commentNum", adapter.getData().get(position).getCommentNum());
		startActivity(intent);
	}

}
