/*
 * Reuses the framework's paged list activity unchanged, except that the grid layout resource
 * replaces its list layout.
 */
package com.telmetor.circle.common;

import com.telmetor.circle.R;
import com.zenvitec.bean.Entity;

/**
 * 分页网格界面基类：与列表相同，只是以 GridView 显示
 */
public abstract class BaseListGridViewActivity<T extends Entity> extends com.zenvitec.base.BaseListActivity<T> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_grid_list;
    }
}
