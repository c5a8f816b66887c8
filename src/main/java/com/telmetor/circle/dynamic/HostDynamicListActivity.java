/*
 * Shows one host user's activity posts as a paged list topped by a profile header. onCreate reads
 * hostUserId from the intent extras and inflates the header, initView attaches it above the list,
 * and sendRequestData asks for the current page with mHandler receiving the reply. parseList turns
 * each UTF-8 JSON response into that page's items; on page 1 it also hands the parsed Dynamic to
 * showHostInfo. showHostInfo builds the profile text and the blurred background off the main
 * thread, then fills the header views on the UI thread.
 */
package com.telmetor.circle.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.Result;
import com.zenvitec.ui.widget.EmptyLayout;
import com.zenvitec.utils.FastBlurUtil;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.DynamicAdapter;
import com.telmetor.circle.bean.Dynamic;
import com.telmetor.circle.bean.DynamicInfo;
import com.telmetor.circle.bean.DynamicInfoList;
import com.telmetor.circle.http.SimpleHttp;

import java.io.Serializable;
import java.nio.charset.Charset;

public class HostDynamicListActivity extends BaseListActivity<DynamicInfo> {
    private static final String CACHE_KEY_PREFIX = "active_info_list";
    private DynamicAdapter adapter;
    private String hostUserId;
    private Dynamic dynamic;
    private String hostName;
    private String compressHeadPortrait;
    /**
     * Profile line assembled by the worker thread in showHostInfo and then read by its UI-thread
     * runnable; each showHostInfo call starts it afresh.
     */
    StringBuffer info;
    /**
     * Blur setting passed unchanged to FastBlurUtil.GetUrlBitmap in showHostInfo.
     */
    private int pattern = 2;
    ImageView headPortraitBgSdv;
    SimpleDraweeView headPortraitSdv;
    ImageView backIv;
    TextView hostuserInfoTv;
    TextView signatureTv;
    TextView hostNumTv;
    private View HostHeadLl;//头部信息


    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_dynamic_lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without extras hostUserId stays null, and sendRequestData then sends no request at all.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hostUserId = bundle.getString("hostUserId");
            LogUtil.debug("hostUserId=" + hostUserId);
        }

        // Inflated with a null parent so initView can pass it to addHeaderView. Its child views
        // are looked up here, so they exist before any response reaches showHostInfo.
        HostHeadLl = LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_host_dynamic_list,
                null);
        headPortraitBgSdv = HostHeadLl.findViewById(R.id.headPortraitBgSdv);
        headPortraitSdv = HostHeadLl.findViewById(R.id.headPortraitSdv);
        backIv = HostHeadLl.findViewById(R.id.backIv);
        hostuserInfoTv = HostHeadLl.findViewById(R.id.hostuserInfoTv);
        hostNumTv = HostHeadLl.findViewById(R.id.hostNumTv);
        LogUtil.debug("findViewById=" + hostNumTv.toString());
        signatureTv = HostHeadLl.findViewById(R.id.signatureTv);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request and the header wiring both happen before super.onCreate. initView reads
        // HostHeadLl, so the header must already be inflated when initView runs.
        sendRequestData();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void sendRequestData() {
        // The base call runs first, then the page in mCurrentPage is requested for this host.
        super.sendRequestData();
        if (hostUserId != null) {
            SimpleHttp.Activity.dynamicDetail(hostUserId, mCurrentPage,
                    mHandler);
        }
    }

    @Override
    protected long getAutoRefreshTime() {
        return super.getAutoRefreshTime();
    }

    @Override
    protected ListEntity<DynamicInfo> readList(Serializable seri) {
        // Cached data must be a DynamicInfoList; any other Serializable fails this cast with a
        // ClassCastException.
        return ((DynamicInfoList) seri);
    }

    @Override
    protected ListEntity<DynamicInfo> parseList(byte[] reponseData) throws Exception {
        DynamicInfoList noticeList = new DynamicInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);

        // Decodes the body as a Result wrapping one Dynamic, which carries both the host profile
        // and this page's posts.
        Result<Dynamic> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<Result<Dynamic>>() {
                });

        // When parsing yields no result or no data, the returned list has no items set.
        if (result != null && result.getData() != null) {
            dynamic = result.getData();
            // Only the first page refreshes the header, so loading further pages neither rebuilds
            // the profile nor fetches the blurred image again.
            if (mCurrentPage == 1) {
                showHostInfo();
            }
            // Created here only if getListAdapter has not run yet.
            if (adapter == null) {
                adapter = new DynamicAdapter();
            }
            hostName = result.getData().getHostName();
            compressHeadPortrait = result.getData().getCompressHeadPortrait();
            // Host name and head portrait are pushed into the adapter on every parse that has
            // data, whichever page it is.
            adapter.setCompressHeadPortrait(compressHeadPortrait);
            adapter.setHostName(hostName);
            // Items are taken only when the result also reports OK. Otherwise the host data above
            // is still stored, but the page comes back empty.
            if (result != null && result.OK() && result.getData() != null) {
                noticeList.list = result.getData().getDynamicList();
                LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
            }

        }
        return noticeList;
    }

    @Override
    protected boolean needShowEmptyNoData() {
        return false;
    }

    @Override
    protected void initView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                    R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        }
        mListView = findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mErrorLayout = findViewById(R.id.errorLayout);
        // Tapping the error layout restarts from page 1 in refresh state and shows the loading
        // indicator before requesting again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });
        LogUtil.debug("mListView=" + mListView.toString());
        LogUtil.debug("vp=" + HostHeadLl.toString());
        // The header is added before setAdapter because on older Android versions ListView rejects
        // addHeaderView once an adapter is set. It also shifts item positions by one, which
        // onItemClick undoes.
        mListView.addHeaderView(HostHeadLl);
        mListView.setOnScrollListener(this);
        // An adapter kept from earlier is reattached with the error layout hidden. Otherwise a new
        // one is made, and a first load starts only if requestDataIfViewCreated allows it.
        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            mAdapter = getListAdapter();
            mListView.setAdapter(mAdapter);
            if (this.requestDataIfViewCreated()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mState = STATE_NONE;
                this.requestData(false);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
        // A stored empty state other than -1 overrides whatever state was chosen above.
        if (mStoreEmptyState != -1) {
            mErrorLayout.setErrorType(mStoreEmptyState);
        }
    }

    /**
     * 后台加载头像模糊图，并在界面上显示主人信息
     */
    private void showHostInfo() {
        // Runs on a new thread because GetUrlBitmap is given the portrait URL; every view update
        // is posted back through runOnUiThread.
        new Thread() {
            @Override
            public void run() {

                info = new StringBuffer();
                LogUtil.debug("dynamic=" + String.valueOf(dynamic));
                // Builds the profile line from the name, sex and first hobby label. For example,
                // name A, sex 女 and first hobby B give A，女,喜欢B.
                if (dynamic.getHostName() != null && !dynamic.getHostName().isEmpty()) {
                    info.append(dynamic.getHostName());
                }
                LogUtil.debug("info=" + info);
                // A missing or empty sex appends 保密, while a value other than 男 or 女 appends
                // nothing.
                if (dynamic.getSex() != null && !dynamic.getSex().isEmpty()) {
                    if ("男".equals(dynamic.getSex())) {
                        info.append("，男");
                    } else if ("女".equals(dynamic.getSex())) {
                        info.append("，女");
                    }
                } else {
                    info.append("，保密");
                }
                LogUtil.debug("info=" + info);
                if (dynamic.getHobbyLabel() != null && !dynamic.getHobbyLabel().isEmpty()) {
                    // Only the first hobby label is used.
                    info.append(",喜欢" + dynamic.getHobbyLabel().get(0).getValue());
                }
                LogUtil.debug("info=" + info);
                final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(dynamic.getCompressHeadPortrait(), pattern);

                runOnUiThread(new Runnable() {

                                  @Override
                                  public void run() {
                                      // Concatenating with an empty string hands setText text,
                                      // whatever type the count has.
                                      hostNumTv.setText("" + dynamic.getHostActivityCount());
                                      hostuserInfoTv.setText(info);
                                      if (dynamic.getCompressHeadPortrait() != null
                                              && !dynamic.getCompressHeadPortrait().isEmpty()) {
                                          headPortraitSdv.setImageURI(Uri.parse(dynamic.getCompressHeadPortrait()));
                                      }
                                      LogUtil.debug("signatureTv=" + dynamic.getSignature());
                                      if (dynamic.getSignature() != null
                                              && !dynamic.getSignature().isEmpty()) {
                                          signatureTv.setText(dynamic.getSignature());
                                      } else {
                                          // A missing or empty signature falls back to this fixed
                                          // line.
                                          signatureTv.setText("有理想的地方，地狱都是天堂");
                                      }

                                      // When no blurred bitmap could be produced, the default
                                      // drawable fills the background instead.
                                      if (blurBitmap == null) {
                                          headPortraitBgSdv
                                                  .setImageResource(R.drawable.defalut_active_pic);
                                      } else {
                                          headPortraitBgSdv.setImageBitmap(blurBitmap);
                                      }
                                      LogUtil.debug("runOnUiThread=---->");
                                  }

                              }

                );
                super.run();
            }
        }.start();

    }

    public void onResume() {
        super.onResume();
        // Redraws the rows on return, so adapter data changed while the screen was away is shown.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected DynamicAdapter getListAdapter() {
        // The adapter is also kept in the adapter field, so parseList and onItemClick work on the
        // same instance the base class displays.
        adapter = new DynamicAdapter();
        return adapter;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header view, so it is ignored. Every other position maps to data index
        // position - 1; tapping position 3, for example, opens the item at index 2.
        if (position != 0) {
            LogUtil.debug("点击了：=" + position + "内容为=" + adapter.getData().get(position - 1).getContent());
            LogUtil.debug("点击了：=" + position + "动态ID为=" + adapter.getData().get(position - 1).getDynamicId());
            Intent intent = new Intent(HostDynamicListActivity.this, DynamicCommentListActivity.class);
            // The comment screen receives the post id and its comment count.
            intent.putExtra("dynamicId", adapter.getData().get(position - 1).getDynamicId());
            intent.putExtra("commentNum", adapter.getData().get(position - 1).getCommentNum());
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen for backIv, matching the listener set in onCreate; every click is
            // then passed on to the base class.
            case R.id.backIv:
                finish();
                break;


        }
        super.onClick(v);
    }
}
