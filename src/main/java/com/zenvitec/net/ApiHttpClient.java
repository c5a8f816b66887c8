/*
 * Static front to one shared AsyncHttpClient that posts to paths resolved against a base URL.
 * setApiUrl and setConnectTimeout change that shared state for every later request, so they belong
 * at startup.
 */
package com.zenvitec.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvitec.utils.LogUtil;

/**
 * 异步请求客户端：接口地址为 API_URL + 接口简写
 */
public class ApiHttpClient {

    /**
     * Stays empty until setApiUrl is called; until then a relative path is sent exactly as given.
     */
    private static String API_URL = "";

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void setApiUrl(String apiUrl) {
        API_URL = apiUrl;
    }

    /**
     * 连接超时和响应超时（毫秒）
     */
    public static void setConnectTimeout(int timeout) {
        client.setConnectTimeout(timeout);
        // One value serves both for connecting and for waiting on the response.
        client.setResponseTimeout(timeout);
    }

    private static String getAbsoluteApiUrl(String partUrl) {
        // Full http or https URLs pass through unchanged. Any other path is appended to API_URL
        // with no separator added, so the base must end with one.
        String url = partUrl.startsWith("http://") || partUrl.startsWith("https://") ? partUrl : API_URL + partUrl;
        LogUtil.debug("request url = " + url);
        return url;
    }

    public static void post(String partUrl, AsyncHttpResponseHandler handler) {
        client.post(getAbsoluteApiUrl(partUrl), handler);
    }

    public static void post(String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(getAbsoluteApiUrl(partUrl), params, handler);
    }

    public static void post(Context context, String partUrl, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(context, getAbsoluteApiUrl(partUrl), params, handler);
    }
}
