package com.telmetor.circle.bean;

/**
 * 字典键值对：即框架的 KeyAndValue
 */
public class KeyAndValue extends com.zenvitec.bean.KeyAndValue {
}
