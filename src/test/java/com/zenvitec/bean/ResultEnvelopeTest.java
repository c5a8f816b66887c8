package com.zenvitec.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.alibaba.fastjson.TypeReference;
import com.telmetor.circle.bean.Vip;
import com.zenvitec.utils.FastJsonUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply envelope every screen reads: only status "1" is success; bodies parse into the typed bean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultEnvelopeTest {

    @Test
    public void envelopeParsesAndOnlyStatusOneIsOk() {
        Result<Vip> ok = FastJsonUtil.parseObject(
                "{\"status\":\"1\",\"data\":{\"vipInfoId\":\"3\",\"currency\":30},\"currServerTime\":\"t\"}",
                new TypeReference<Result<Vip>>() {});
        assertTrue(ok.OK());
        assertEquals("3", ok.getData().getVipInfoId());

        Result<Vip> failed = FastJsonUtil.parseObject(
                "{\"status\":\"0\",\"errorCode\":\"XBY_APP_ERROR_00004\",\"errorMsg\":\"elsewhere\"}",
                new TypeReference<Result<Vip>>() {});
        assertFalse(failed.OK());
        assertEquals("XBY_APP_ERROR_00004", failed.errorCode);

        Result<Vip> spaced = new Result<>();
        spaced.status = " 1";
        assertFalse(spaced.OK());
        assertFalse(new Result<Vip>().OK());

        assertNull(FastJsonUtil.parseObject("<html>502</html>", new TypeReference<Result<Vip>>() {}));
    }
}
