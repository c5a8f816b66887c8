package com.zenvitec.bean;

/**
 * 数据节点基类
 *
 */
public class BaseData extends BaseBean {

}
