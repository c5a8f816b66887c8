package com.telmetor.circle.common;

import com.zenvitec.bean.Entity;

/**
 * 应用的分页列表界面基类：即框架的 BaseListActivity
 */
public abstract class BaseListActivity<T extends Entity> extends com.zenvitec.base.BaseListActivity<T> {
}
