// Stand-in for the Hyphenate chat SDK error codes given to EMCallBack.onError.
package com.hyphenate;

public class EMError {

    public static final int INVALID_USER_NAME = 101;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int CHATROOM_NOT_JOINED = 603;
}
