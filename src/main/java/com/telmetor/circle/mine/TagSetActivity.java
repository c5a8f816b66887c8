/*
 * Lets the user choose personal tags. On create it fetches the full tag list over HTTP and splits
 * it by the isSelected flag into a selected group and an unselected group, each shown in its own
 * TagGroup view. Tapping a tag flips its flag and rebuilds both groups. The save menu item posts
 * the tag codes of the selected tags; on success it returns the selected contents to the caller as
 * the "myTags" extra and finishes. The five lists are shared state, and showTags must run after
 * any change to tags so that the derived lists match it.
 */
package com.telmetor.circle.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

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
import com.telmetor.circle.bean.TagInfo;
import com.telmetor.circle.http.SimpleHttp;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

public class TagSetActivity extends CircleActivity {
    @BindView(R.id.myTagTg)
    TagGroup myTagTg;
    @BindView(R.id.allTagTg)
    TagGroup allTagTg;

    private List<TagInfo> tags = new ArrayList<TagInfo>();
    private List<TagInfo> tagsSelect = new ArrayList<TagInfo>();
    private List<TagInfo> tagsUnSelect = new ArrayList<TagInfo>();
    /**
     * Declared as ArrayList because putStringArrayListExtra takes an ArrayList<String>; it holds
     * the contents of selected tags.
     */
    private ArrayList<String> myTags = new ArrayList<String>();
    private List<String> allTags = new ArrayList<String>();
    /**
     * Rebuilt on each save with the tag codes, not the contents, of the selected tags.
     */
    private List<String> setTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_set;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle("标签设置");
        initViews();

        // One listener serves both groups, so a tap in either group toggles that tag and moves it
        // to the other group.
        myTagTg.setOnTagClickListener(mTagClickListener);
        allTagTg.setOnTagClickListener(mTagClickListener);

    }

    private void initViews() {
        if (!Utils.hasInternet(this)) {
            UIHelper.showSelfToast(this,"请打开网络连接");
        } else {
            showLoadingDialog();
            SimpleHttp.Tag.tagList(tagHandler);
        }
    }

    private AsyncHttpResponseHandler tagHandler=new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            ResultList<TagInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<TagInfo>>() {});
            tags = result.getData();
            // On a null or empty list, showTags is not called, so both groups keep their earlier
            // contents.
            if(tags != null && !tags.isEmpty()){
                showTags();
            }else{
                LogUtil.debug("获取的所有标签为："+tags);
                UIHelper.showSelfToast(TagSetActivity.this,"获取标签信息列表失败");
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(TagSetActivity.this,errorMsg);
        }
    };

    private void showTags() {
        // The four derived lists are cleared before the pass, so each tag lands in exactly one of
        // the selected or unselected pairs.
        if(tags != null){
            myTags.clear();
            allTags.clear();
            tagsSelect.clear();
            tagsUnSelect.clear();
            for(int i=0;i<tags.size();i++){
                if(tags.get(i).getIsSelected() == 1){
                    tagsSelect.add(tags.get(i));
                    myTags.add(tags.get(i).getContent());
                }else{
                    tagsUnSelect.add(tags.get(i));
                    allTags.add(tags.get(i).getContent());
                }
            }
        }
        myTagTg.setTags(myTags);
        allTagTg.setTags(allTags);
    }

    private TagGroup.OnTagClickListener mTagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            // A selected tag can always be toggled off; an unselected one only while at most 4 are
            // selected. For example, with 5 selected, tapping an unselected tag shows the limit
            // toast.
            if (myTags.contains(tag)||(myTags == null||myTags.isEmpty()||myTags.size()<=4)) {
                //切换标签选中状态
                for (int i = 0; i < tags.size(); i++) {
                    // Matching is by content, so every tag with the same content is flipped
                    // together.
                    if (tag.equals(tags.get(i).getContent())) {
                        // A flag of 1 becomes 0, and any other value becomes 1.
                        int flag = tags.get(i).getIsSelected()==1?0:1;
                        tags.get(i).setIsSelected(flag);
                    }
                }
                showTags();
            } else {
                //已达到5个标签上限
                UIHelper.showSelfToast(TagSetActivity.this,"个性标签最多只可以设置5个");
            }
        }
    };



    private AsyncHttpResponseHandler tagSetHandler=new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(TagSetActivity.this,"标签设置成功");
            Intent intent=new Intent();
            // myTags holds the selected contents as last rebuilt by showTags.
            intent.putStringArrayListExtra("myTags",myTags);
            TagSetActivity.this.setResult(RESULT_OK,intent);
            finish();
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            hiddenLoadingDialog();
            UIHelper.showSelfToast(TagSetActivity.this,errorMsg);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        menu.findItem(R.id.oneItem).setTitle("保存");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDealct = true;
        switch (item.getItemId()) {
            case R.id.oneItem:
                // If no tag is selected, setTags stays empty and is still sent, without showing
                // the loading dialog.
                setTags = new ArrayList<String>();
                if(tagsSelect != null && !tagsSelect.isEmpty()){
                    if(!Utils.hasInternet(this)) {
                        UIHelper.showSelfToast(this,"请打开网络连接");
                        isDealct = true;
                        // Without a connection, nothing is sent and true is returned without
                        // calling super.
                        break;
                    }else {
                        showLoadingDialog();
                        setTags.clear();
                        for (int i = 0; i < tagsSelect.size(); i++) {
                            setTags.add(tagsSelect.get(i).getTagCode());
                        }
                    }
                }
                SimpleHttp.Tag.setTag(setTags,tagSetHandler);
                // falls through to the default handling
            default:
                // Reached after the request for the save item too, so the method returns the
                // superclass result rather than true.
                isDealct = super.onOptionsItemSelected(item);
                break;
        }
        return isDealct;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
