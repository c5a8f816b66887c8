package com.telmetor.circle.common;

/**
 *
 * 统一静态常量使用
 *
 */
public class SimpleConstant {
    /*******************广播*********************/
    /**账号登录广播**/
    public static final String RECEIVER_LOGIN = "com.xby.circle.android.RECEIVER_LOGIN";
    /**账号退出广播**/
    public static final String RECEIVER_LOGOUT = "com.xby.circle.android.RECEIVER_LOGOUT";

    /*******************目录*********************/
    /**
     * APP目录
     **/
    public static final String APP_DIR = "love";

    /*******************编码格式*********************/
    /**
     * STRING_CODE
     **/
    public static final String STRING_CODE = "UTF-8";

    /*******************收藏类型*********************/
    public static final int TYPE_FAVORITE_EACH = 3;

    /*******************审核状态字典项id*********************/
    /**
     * 待审核
     **/
    public static final String DICT_AUDIT_STATUS_PENDING_APPROVED = "DICT_AUDIT_STATUS_PENDING_APPROVED";
    /**
     * 已审核
     **/
    public static final String DICT_AUDIT_STATUS_APPROVED = "DICT_AUDIT_STATUS_APPROVED";
    /**
     * 未通过
     **/
    public static final String DICT_AUDIT_STATUS_DISAPPROVED = "DICT_AUDIT_STATUS_DISAPPROVED";
    /**
     * 审核广播
     **/
    public static final String ACTION_AUDIT = "ACTION_AUDIT";

    /*******************更新消息广播*********************/
    /**
     * 更新消息广播
     **/
    public static final String ACTION_REFRESH_MSG = "ACTION_REFRESH_MSG";

    /**
     * 支付信息intent
     * **/
    public static final String PAY_INFO = "PAY_INFO";
}
