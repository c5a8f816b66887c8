package com.telmetor.circle.bean;

import com.zenvitec.bean.BaseBean;

/**
 * Token returned after the old mobile number is verified.
 */
public class ValidateToken extends BaseBean {
    private String validateToken;

    public String getValidateToken() {
        return validateToken;
    }

    public void setValidateToken(String validateToken) {
        this.validateToken = validateToken;
    }
}
