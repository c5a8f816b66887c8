/*
 * Adds no fields or methods to BaseBean, so it carries only what BaseBean defines.
 */
package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

public class BaseData extends BaseBean {
}
