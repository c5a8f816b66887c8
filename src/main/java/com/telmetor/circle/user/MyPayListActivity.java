/*
 * Shows the user's pay records as a paged list. sendRequestData asks the server for page
 * mCurrentPage with mHandler as the callback, parseList turns the response bytes into a
 * MyPayInfoList, and MyPayAdapter renders the items.
 */
package com.telmetor.circle.user;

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
import com.telmetor.circle.adapter.MyPayAdapter;
import com.telmetor.circle.bean.MyPayInfo;
import com.telmetor.circle.bean.MyPayInfoList;
import com.telmetor.circle.common.BaseListActivity;
import com.telmetor.circle.http.SimpleHttp;

import java.nio.charset.Charset;

public class MyPayListActivity extends BaseListActivity<MyPayInfo> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("我的账本");
    }



    /**
     * Never returns null: a null parse result returns a fresh MyPayInfoList without filling its
     * list, a non-OK result does the same after showing errorMsg, and an OK result stores getData
     * and shows errorMsg when it is empty.
     */
    @Override
    protected ListEntity<MyPayInfo> parseList(byte[] reponseData) throws Exception {
        MyPayInfoList data = new MyPayInfoList();
        // The bytes are decoded as UTF-8 before FastJson parses them.
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response"+resultString);
        ResultList<MyPayInfo> result = FastJsonUtil.parseObject(resultString,
                new TypeReference<ResultList<MyPayInfo>>() {
                });
        if (result != null) {
            if (result.OK()) {
                data.list = result.getData();
                if (data.getList().isEmpty()){
                    UIHelper.showSelfToast(this, result.errorMsg);
                }else{
                    LogUtil.debug("data.list.size="+data.getList().size());

                }
            } else {
                UIHelper.showSelfToast(this, result.errorMsg);
            }
        }
        return data;
    }

    @Override
    protected ListBaseAdapter<MyPayInfo> getListAdapter() {

        return new MyPayAdapter();
    }


    @Override
    protected void sendRequestData() {
        super.sendRequestData();
        // super.sendRequestData runs first, and then the page request is sent.
        SimpleHttp.Mine.getPayList(mCurrentPage,mHandler);
    }

    /**
     * Tapping a row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
