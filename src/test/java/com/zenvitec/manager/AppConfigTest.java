package com.zenvitec.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Settings live in SharedPreferences: a new AppConfig (as after a restart) reads what the old one wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void valuesSurviveANewInstanceAndRemoveDropsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig first = AppConfig.getAppConfig(app);
        first.setString("user.mobile", "enc");
        first.setInt("APP_CODE", 7);
        first.setBoolean("isConflict", true);

        Field single = AppConfig.class.getDeclaredField("appConfig");
        single.setAccessible(true);
        single.set(null, null);
        AppConfig second = AppConfig.getAppConfig(app);
        assertNotSame(first, second);
        assertEquals("enc", second.getString("user.mobile"));
        assertEquals(7, second.getInt("APP_CODE"));
        assertTrue(second.getBoolean("isConflict"));

        second.remove("user.mobile", "APP_CODE");
        assertNull(second.getString("user.mobile"));
        assertEquals(0, second.getInt("APP_CODE"));
        assertFalse(second.getBoolean("missing"));
        assertTrue(second.getBoolean("missing", true));
    }
}
