/*
 * Base response handler for async-http requests. It decodes the body as UTF-8 and parses it with
 * fastjson into Result<Object>, then routes it to the subclass. Successes go to requestSuccess
 * with the raw JSON text, and failures go to requestFailure with a code and message. Two server
 * error codes cause side effects before routing: one opens VipPurchaseActivity and the other
 * broadcasts "<package>.conflict".
 */
package com.telmetor.circle;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.Result;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.telmetor.circle.user.VipPurchaseActivity;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

/**
 * 异步回调方法，回调前统一在此处完成异常过滤，转发至子类的requestFailure获得统一的错误结果
 */
public abstract class RequestCallback extends AsyncHttpResponseHandler{
	/**
	 * Local codes passed to requestFailure alongside server errorCode strings; within this class
	 * only PARSE and TIMEOUT are ever sent.
	 */
	public static final String ERROR_TYPE_IDLE = "-1";
	public static final String ERROR_TYPE_PARSE = "101";
	public static final String ERROR_TYPE_CONNECT = "102";
	public static final String ERROR_TYPE_TIMEOUT = "103";

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String results = new String(responseBody,Charset.forName("UTF-8"));
        Result<Object> result = FastJsonUtil.parseObject(results, new TypeReference<Result<Object>>(){});
		LogUtil.debug("请求成功================>");
		LogUtil.debug("请求接口=" + getRequestURI() + "\n"
                + "请求信息=" + result);
		LogUtil.debug("请求数据=data = "+(result == null ? null : result.getData()));
		LogUtil.debug("<=====================");

		// A body that fastjson cannot turn into a Result is reported as ERROR_TYPE_PARSE, and
		// requestSuccess is not called.
		if (result == null) {
			requestFailure(ERROR_TYPE_PARSE, "解析数据错误");
		}else {
			// VIP过期，跳转到VIP购买页
			if ("XBY_APP_ERROR_00006".equals(result.errorCode)){
				Intent intent = new Intent(getContext(),VipPurchaseActivity.class);
				intent.putExtra("restart",1);
				getContext().startActivity(intent);
			}
			// 账号在其他地方登录
			if ("XBY_APP_ERROR_00004".equals(result.errorCode)) {
				LogUtil.debug("发送账号冲突广播====");
				LogUtil.debug("getContext===="+getContext());
				Intent intent = new Intent(MyApplication.getInstance().getPackageName() + ".conflict");
				MyApplication.getInstance().sendBroadcast(intent);
			}
			if (!result.OK()) {
				requestFailure(result.errorCode, result.errorMsg);
			}else {
				// The whole raw JSON string is passed, so each subclass parses the data into its
				// own type.
				requestSuccess(results);
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		LogUtil.debug("请求失败===>\n请求接口=" + getRequestURI() + "statusCode="+statusCode+"\n<===============");
		// Every transport failure, whatever its statusCode, is reported as TIMEOUT; the message is
		// R.string.net_error only when the current context is an Activity, otherwise "".
		requestFailure(ERROR_TYPE_TIMEOUT, getContext()!=null && getContext() instanceof Activity?getContext().getString(R.string.net_error):"");
	}


	protected android.content.Context getContext() {
		// Uses whatever AppManager reports as the current context, not the context that started
		// the request.
		return com.zenvitec.manager.AppManager.getInstance().currentContext();
	}

	public abstract void requestFailure(final String errorCode, final String errorMsg);


	public abstract void requestSuccess(final String content);

}
