package com.zenvitec.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every reply ends in one requestSuccess (raw body) or one requestFailure (code, message). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestCallbackTest {

    private final List<String> calls = new ArrayList<>();

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void requestSuccess(String rawResult) {
            calls.add("ok " + rawResult);
        }

        @Override
        public void requestFailure(String errorType, String errorMsg) {
            calls.add("fail " + errorType + " " + errorMsg);
        }
    };

    private void reply(String body) {
        callback.onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void envelopeDecidesSuccessOrFailure() {
        String ok = "{\"status\":\"1\",\"data\":[{\"a\":1}]}";
        reply(ok);
        reply("{\"status\":\"0\",\"errorCode\":\"XBY_APP_ERROR_00001\",\"errorMsg\":\"参数错误\"}");
        reply("<html>502</html>");
        callback.onFailure(0, null, null, new java.io.IOException("refused"));

        assertEquals(4, calls.size());
        assertEquals("ok " + ok, calls.get(0));
        assertEquals("fail XBY_APP_ERROR_00001 参数错误", calls.get(1));
        assertEquals("fail " + RequestCallback.ERROR_TYPE_PARSE + " 解析数据错误", calls.get(2));
        assertEquals("fail " + RequestCallback.ERROR_TYPE_TIMEOUT + " ", calls.get(3));
    }
}
