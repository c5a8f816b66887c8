/*
 * Shared constants used across the app: preference and broadcast keys, the page size, a charset
 * name, tab styling, and a download subdirectory name.
 */
package com.zenvitec.manager;

public class Constant {

    //全部id值
    public final static String ALL_ROW_ID = "all";


    public static final int PAGE_SIZE = 10; // 默认分页大小

    public static final String STRING_CODE = "UTF-8";


    public final static String PUSH_UMToken = "push_UMToken";
    public final static String ACTION_LOGIN = "action_login";
    public final static String ACTION_LOGINOUT = "action_loginout";

    /**
     * Evaluates to 1 × 60 × 60 = 3600, and as a compile-time constant it is inlined into every
     * caller.
     */
    public static final int UPDATE_TIME = 1 * 60 * 60;



    public static final String UM_DEVICE_TOKEN = "um_device_token";


    public final static String LAUNCH_ACTIVE_SUCCESS = "LAUNCH_ACTIVE_SUCCESS";


    public static final String APP_CODE = "APP_CODE";

    public static final String APP_VERSION = "APP_VERSION";

    /** Tab size */
    public static final int TAB_HEIGHT = 1;

    /**
     * Packed as 0xAARRGGBB, so the leading ff makes this colour fully opaque.
     */
    public static final int SELECT_TAB_COLOR = 0xff1dafec;

    /**app下载子目录*/
    public static final String APP_DIR = "ZenviTec";

    public static final String KEY_IGNORE_VERSION_NO = "KEY_IGNORE_VERSION_NO";

    public static final String LAST_LOGIN_NAME = "LAST_LOGIN_NAME";

    /**
     * Unlike most keys here, the string value differs from the constant's name.
     */
    public static final String KEY_CONFLICT = "isConflict";

    /** 扫码参加活动参数前缀 */
    public static final String PREX_SCAN_JOIN_ACTIVE = "com.telmetor.join_active:";


}
