package com.zenvitec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The stored user fields are ciphered under a key string: the same key gives them back, another does not, and equal texts cipher apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CyptoUtilsTest {

    @Test
    public void roundTripWithKeyAndNothingWithAnotherKey() {
        String plain = "13800138000 用户";
        String cipher = CyptoUtils.encode("KEY_A", plain);
        assertFalse(cipher.contains("13800138000"));
        assertEquals(plain, CyptoUtils.decode("KEY_A", cipher));
        assertNotEquals(cipher, CyptoUtils.encode("KEY_A", plain));
        assertEquals(plain, DesUtil.decode("KEY_A", DesUtil.encode("KEY_A", plain)));
        assertNotEquals(plain, CyptoUtils.decode("KEY_B", cipher));
        assertEquals("", CyptoUtils.decode("KEY_A", null));
        assertEquals("", CyptoUtils.decode("KEY_A", "not base64 !"));
    }
}
