package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

/**
 * One hobby of an activity member.
 */
public class HobbyData extends BaseBean {
}
