/*
 * Holds the signed-in user's id and token in static fields and posts a request asking the server
 * for user info on a set of IM usernames. Callers must set userId first: while it is empty the
 * request is skipped and the handler is never called.
 */
package com.hyphenate.easeui.http;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvitec.net.ApiHttpClient;
import com.zenvitec.utils.StringUtils;

public final class ChatHttp {

	public static String userId;
	public static String token;

	public static final int PAGE_SIZE = 10;

	public static final class InstantMessage {


		public static final String GET_USER_INFO_BY_IM_USERNAMES_TO_USERLIST = "instantMessage/getUserInfoByImUsernamesToUserList.app";

		public static void getUserInfoByImUsernamesToUserList(String imUsernames, AsyncHttpResponseHandler handler) {
			RequestParams params = new RequestParams();
			ApiHttpClient.setConnectTimeout(20000);
			if (!StringUtils.isEmpty(userId)) {
				params.put("userId", userId);
				params.put("token", token);
				params.put("imUsernames", imUsernames);
				ApiHttpClient.post(GET_USER_INFO_BY_IM_USERNAMES_TO_USERLIST, params, handler);
			}
		}
	}

}
