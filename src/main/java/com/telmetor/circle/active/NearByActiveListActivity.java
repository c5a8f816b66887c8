/*
 * Shows a list of activities handed over by the launching screen rather than fetched. onCreate
 * reads an ActiveInfoList from the extra "activeInfoList", and showActiveList puts its items into
 * an ActiveGuessAdapter. A tap opens ActiveInfoDetailActivity for the tapped item's id.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ActiveGuessAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;

import java.util.List;

/**
 * 附近活动展示列表
 */

public class NearByActiveListActivity extends CircleActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.emptyRl)
    RelativeLayout emptyRl;
    private ActiveGuessAdapter adapter;
    private ActiveInfoList activeInfoList;
    /**
     * The same list given to the adapter, so click positions index it directly.
     */
    private List<ActiveInfo> activeInfos;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_by_active_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        setActionBarTitle("附近活动");
        // Without extras nothing is loaded and the empty view keeps its layout state; the click
        // listener is still attached below.
        if (args != null) {
            activeInfoList = (ActiveInfoList) args.getSerializable("activeInfoList");
            LogUtil.debug("activeInfoList=" + activeInfoList);
            LogUtil.debug("activeInfoList.getList()=" + (activeInfoList != null ? activeInfoList.getList() : null));
            showActiveList();
        }
        listview.setOnItemClickListener(this);
    }

    private void showActiveList() {
        if (activeInfoList != null) {
            // The empty view is hidden as soon as the container is present, before its list is
            // checked. A null or empty list leaves the list view with no adapter.
            emptyRl.setVisibility(View.GONE);
            activeInfos = activeInfoList.getList();
            if (!(activeInfos == null || activeInfos.isEmpty())) {
                adapter = new ActiveGuessAdapter(activeInfos, this);
                listview.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position comes from the adapter built on activeInfos, so it indexes that same list.
        ActiveInfo activeInfo = activeInfos.get(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        intent.putExtra("activeId", activeInfo.getActiveId());
        startActivity(intent);

    }
}
