package com.telmetor.circle.common;

import com.zenvitec.bean.Entity;

/**
 * 应用的分页列表Fragment基类：即框架的 BaseListFragment
 */
public abstract class BaseListFragment<T extends Entity> extends com.zenvitec.base.BaseListFragment<T> {
}
