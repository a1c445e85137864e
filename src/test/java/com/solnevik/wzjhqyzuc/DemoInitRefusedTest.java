/*
 * Checks that an activation refused by the server shows the init failure text and never the
 * success text.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;

import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoInitRefusedTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // The refusal is set before the demo is built, so the demo's activation already meets it.
        server.activateRefusal = "应用未上线";
    }

    @Test
    public void refusedActivationShowsInitFailure() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化失败");
        assertFalse(demo.result().contains("初始化成功"));
    }
}
