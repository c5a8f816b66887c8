/*
 * Turns raw async-http responses into one of two callbacks that subclasses implement. On a
 * transport-level success, the body is decoded as UTF-8, parsed with fastjson into a Result
 * envelope and logged. A null parse or a non-OK result goes to requestFailure with a code and
 * message. Only an OK result reaches requestSuccess, which receives the unparsed body text. A
 * transport failure always becomes requestFailure with the timeout type, whatever the status code
 * or error was.
 */
package com.zenvitec.net;

import android.app.Activity;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.R;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

public abstract class RequestCallback extends AsyncHttpResponseHandler {

    // 请求错误TYPE

    public static final String ERROR_TYPE_PARSE = "101";

    /**
     * Only the parse and timeout types are sent from this class; a non-OK server result passes its
     * own errorCode instead of any of these.
     */
    public static final String ERROR_TYPE_CONNECT = "102";

    public static final String ERROR_TYPE_TIMEOUT = "103";

    public static final String ERROR_TYPE_IDLE = "-1";

    /**
     * The context comes from the app-wide AppManager rather than from the request, so it is
     * whichever context that manager reports as current when the callback runs.
     */
    protected android.content.Context getContext() {
        return com.zenvitec.manager.AppManager.getInstance().currentContext();
    }

    public abstract void requestSuccess(String rawResult);

    public abstract void requestFailure(String errorType, String errorMsg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String body = new String(responseBody, Charset.forName("UTF-8"));
        final Result<Object> result = FastJsonUtil.parseObject(body,new TypeReference<Result<Object>>(){});
            // 成功
        LogUtil.debug("请求成功================>");
            LogUtil.debug("请求接口=" + getRequestURI() + "\n请求信息=" + result);
            LogUtil.debug("请求数据=" + "data = " + (result == null ? null : result.getData()));
            LogUtil.debug("<=====================");
            if (null == result) {
                requestFailure(ERROR_TYPE_PARSE, "解析数据错误");
            } else {
                if (!result.OK()) {
                    requestFailure(result.errorCode, result.errorMsg);
                } else {
                    // The original body string is passed on, not the parsed Result, so each
                    // subclass parses the data into its own types.
                    requestSuccess(body);
                }
            }

    }

    /**
     *  请求过程失败
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        LogUtil.debug("请求失败===>"
                + "\n请求接口=" + getRequestURI() + "statusCode=" + statusCode + "\n<===============");
        // The localized net_error text is read only when the current context is an Activity; in
        // every other case the message is an empty string.
        if (getContext() instanceof Activity) {
            requestFailure(ERROR_TYPE_TIMEOUT, getContext().getString(R.string.net_error));
        }else{
            requestFailure(ERROR_TYPE_TIMEOUT, "");
        }
    }

}
