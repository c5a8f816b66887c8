/*
 * Lets the user pick up to five hobby tags. On create it loads the full tag list from the server
 * into a grid; each tap toggles an item's selected flag, and the submit button sends the selected
 * tag codes to the server. On a successful save it returns the selected tags' display texts to the
 * caller as the "myTags" string list extra with RESULT_OK, then closes. The tags list is shared by
 * the handlers, the adapter and the click logic, so it must be loaded before selection or
 * submission has any effect.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ResultList;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.zenvitec.utils.Utils;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.RequestCallback;
import com.telmetor.circle.adapter.TagSetAdapter;
import com.telmetor.circle.bean.TagInfo;
import com.telmetor.circle.http.SimpleHttp;

import java.util.ArrayList;
import java.util.List;

public class SetTagActivity extends CircleActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tagGv)
    GridView tagGv;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    /**
     * Tag list shown in the grid; the server list replaces it, and it is reset to an empty list
     * rather than left null when none arrives.
     */
    private List<TagInfo> tags = new ArrayList<>();
    private TagSetAdapter adapter;
    /**
     * Tag codes sent to the server and display texts returned to the caller, filled in the same
     * order by submitTagsSelected.
     */
    private List<String>setTags;
    private ArrayList<String>myTags=new ArrayList<>();
    private AsyncHttpResponseHandler tagHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<TagInfo> result = FastJsonUtil.parseObject(resultString,
                    new TypeReference<ResultList<TagInfo>>() {
                    });
            tags = result.getData();
            // An empty or missing list leaves the grid without an adapter and keeps tags non-null,
            // so later loops over it stay valid.
            if (tags == null || tags.isEmpty())
            {
                LogUtil.debug("获取的所有标签为："+tags);
                tags = new ArrayList<>();
                UIHelper.showSelfToast(SetTagActivity.this, "获取标签信息列表失败");
                return;
            }
            showTags();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(SetTagActivity.this, errorMsg);
        }
    };

    private void showTags() {
        // The adapter is built on the same list object that onItemClick changes, so
        // notifyDataSetChanged is enough to redraw selections.
        adapter = new TagSetAdapter(this, tags);
        tagGv.setAdapter(adapter);
    }

    private AsyncHttpResponseHandler tagSetHandler=new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(SetTagActivity.this, "标签设置成功");
            Intent intent=new Intent();
            // myTags holds exactly the texts collected at submit time.
            intent.putStringArrayListExtra("myTags",myTags);
            setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(SetTagActivity.this, errorMsg);
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("设置我的爱好");
        initViews();
        tagGv.setOnItemClickListener(this);
    }

    private void initViews() {
        //设置标签
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this, "请打开网络连接");
        } else {
            showLoadingDialog();
            SimpleHttp.Tag.tagList(tagHandler);
        }
    }

    private void submitTagsSelected() {
        //提交设置标签
        setTags=new ArrayList<>();
        // Cleared on each submit so a retry after a failed save does not add duplicates.
        myTags.clear();
        for (int i=0;i<tags.size();i++){
            if (tags.get(i).getIsSelected()==1){
                setTags.add(tags.get(i).getTagCode());
                myTags.add(tags.get(i).getContent());
            }
        }
        // Nothing is sent when no tag is selected; the dialog is made non-cancelable while the
        // save is in flight.
        if (!setTags.isEmpty()){
            loadingMsgTv.setText("加载中...");
            loadingDialog.setCancelable(false);
            showLoadingDialog();
            SimpleHttp.Tag.setTag(setTags,tagSetHandler);
        }else {
            UIHelper.showSelfToast(this,"请至少选择一项兴趣爱好之后再行保存");
        }

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles first, then counts every selected item, so the limit is checked on the new
        // state.
        if (tags.get(position).getIsSelected() == 1) {
            tags.get(position).setIsSelected(0);
        } else {
            tags.get(position).setIsSelected(1);
        }
        int count = 0;
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getIsSelected() == 1) {
                count++;
            }
        }
        // Above five the same toggle is undone, returning the model to its previous state, so no
        // redraw is needed. For example, with five selected, tapping a sixth gives a count of 6,
        // the tag is cleared again and the toast is shown. Deselecting never exceeds five.
        if (count > 5) {
            //设置个性标签只有5个
            UIHelper.showSelfToast(this, "个性标签最多只可以设置5个");
            if (tags.get(position).getIsSelected()==1) {
                tags.get(position).setIsSelected(0);
            } else {
                tags.get(position).setIsSelected(1);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.submitBtn)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.submitBtn:
                //设置标签
                submitTagsSelected();
                break;
        }
    }
}
