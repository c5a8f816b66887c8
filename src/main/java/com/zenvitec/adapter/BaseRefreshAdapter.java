/*
 * The base for RecyclerView adapters whose rows live in one mutable list; adding or clearing rows
 * triggers a full data-change notification, and subclasses create and bind the view holders.
 */
package com.zenvitec.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView列表适配器基类，持有列表数据，子类负责创建和绑定ViewHolder
 */
public abstract class BaseRefreshAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> mDatas = new ArrayList<T>();

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        // Returns the live list; direct changes need a notify call from the caller.
        return mDatas;
    }

    public void addData(List<T> data) {
        // A null list appends nothing but still notifies.
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
