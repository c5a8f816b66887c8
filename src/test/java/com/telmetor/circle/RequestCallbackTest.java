/*
 * Feeds canned HTTP bodies into a RequestCallback's onSuccess and onFailure, and checks which of
 * its two overridden hooks receives them. The anonymous callback records its arguments in three
 * shared fields. reply clears all three before each call, so every assertion sees only the latest
 * outcome. The single test walks the cases in order. A status "1" envelope passes its whole text
 * to requestSuccess. A status "0" envelope passes its errorCode and errorMsg to requestFailure. A
 * non-JSON body gives ERROR_TYPE_PARSE. A transport exception gives ERROR_TYPE_TIMEOUT with the
 * net_error text. Code 00006 also starts VipPurchaseActivity.
 */
package com.telmetor.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.telmetor.circle.user.LoginActivity;
import com.telmetor.circle.user.VipPurchaseActivity;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's reply filter: what reaches requestSuccess / requestFailure, and the VIP-expired hook. */
@RunWith(RobolectricTestRunner.class)
public class RequestCallbackTest {
    /**
     * Last arguments each hook received; null means that hook was not called since the last reset.
     */
    private String code, msg, body;

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            code = errorCode;
            msg = errorMsg;
        }

        @Override
        public void requestSuccess(String content) {
            body = content;
        }
    };

    private void reply(String json) {
        code = msg = body = null;
        callback.onSuccess(200, null, json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void envelopeRules() {
        // Its only later use is resolving R.string.net_error for the timeout message check.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String ok = "{\"status\":\"1\",\"errorCode\":\"\",\"errorMsg\":\"\",\"data\":{\"singleStr\":\"好\"}}";
        reply(ok);
        assertEquals(ok, body);
        assertNull(code);

        reply("{\"status\":\"0\",\"errorCode\":\"XBY_APP_ERROR_00001\",\"errorMsg\":\"出错了\",\"data\":null}");
        assertEquals("XBY_APP_ERROR_00001", code);
        assertEquals("出错了", msg);
        assertNull(body);
        // An ordinary error code starts no screen. This read also empties the queue, so the 00006
        // check below cannot pick up a stale intent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        reply("<html>502</html>");
        assertEquals(RequestCallback.ERROR_TYPE_PARSE, code);

        // onFailure bypasses reply, so the field checked next is reset by hand.
        code = null;
        callback.onFailure(0, null, null, new IOException("refused"));
        assertEquals(RequestCallback.ERROR_TYPE_TIMEOUT, code);
        assertEquals(screen.getString(R.string.net_error), msg);

        reply("{\"status\":\"0\",\"errorCode\":\"XBY_APP_ERROR_00006\",\"errorMsg\":\"会员已过期\",\"data\":null}");
        assertEquals("XBY_APP_ERROR_00006", code);
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipPurchaseActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("restart", 0));
    }
}
