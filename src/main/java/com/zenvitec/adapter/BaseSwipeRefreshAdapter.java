/*
 * Adds a swipe mode field, starting at Single, to the list adapter base; subclasses can read it
 * and setMode can change it.
 */
package com.zenvitec.adapter;

import com.zenvitec.ui.swipe.util.Attributes;

/**
 * 可侧滑条目的RecyclerView适配器基类，mode决定同时可打开一条还是多条
 */
public abstract class BaseSwipeRefreshAdapter<T> extends BaseRefreshAdapter<T> {

    protected Attributes.Mode mode = Attributes.Mode.Single;

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }
}
