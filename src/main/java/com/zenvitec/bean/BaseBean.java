/*
 * Serializable root for the beans, fixing serialVersionUID and sharing two string constants.
 */
package com.zenvitec.bean;

import java.io.Serializable;

/**
 * 基本Bean
 *
 */
public abstract class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String UTF8 = "UTF-8";
    public static final String NODE_ROOT = "oschina";

}
