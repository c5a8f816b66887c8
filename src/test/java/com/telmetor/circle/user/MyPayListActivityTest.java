/*
 * Checks the payment ledger: a member logs in, a paid order is created on the backend, and the
 * ledger screen must list its title and amount.
 */
package com.telmetor.circle.user;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.telmetor.circle.AppRun;
import com.telmetor.circle.MyApplication;
import com.telmetor.circle.Member;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid order shows in the ledger as an expense row. */
@RunWith(RobolectricTestRunner.class)
public class MyPayListActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
        // Stopping the server before logout means the logout cannot depend on a server reply.
        MyApplication.getInstance().logout();
    }

    @Test
    public void paidOrderShowsInTheLedger() throws Exception {
        // login returns a value that paidActivity uses to create a paid order for that member
        // before the ledger opens.
        Member.paidActivity(server, Member.login(server, "13800000019"));
        MyPayListActivity ledger = Robolectric.buildActivity(MyPayListActivity.class).setup().get();
        // The rows load asynchronously, so the test waits for the order title before checking the
        // amount.
        AppRun.waitFor(() -> AppRun.texts(ledger).contains("确认活动：徒步"));
        List<String> texts = AppRun.texts(ledger);
        // The full text list is the failure message, so a missing amount shows what the ledger did
        // contain.
        assertTrue(texts.toString(), texts.contains("￥20"));
    }
}
