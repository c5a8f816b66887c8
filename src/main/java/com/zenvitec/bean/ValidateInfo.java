/*
 * Carries a single validation token string as a serializable bean.
 */
package com.zenvitec.bean;

public class ValidateInfo extends BaseBean{

    public String validateToken;
}
