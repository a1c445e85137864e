/*
 * Checks that init waits for the permission grant, then reaches the server's activation path and
 * reports success with no failure.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoInitTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void initSucceedsOnceThePermissionIsGrantedAndTheDeviceActivated() throws Exception {
        Demo demo = new Demo();
        // Before allowPermissions, no init result of either kind may show.
        assertFalse(demo.result().contains("初始化"));
        demo.allowPermissions().awaitResult("初始化成功");
        // paths() lists the request paths the server received, and /app/active must be among them.
        assertTrue(server.paths().contains("/app/active"));
        assertFalse(demo.result().contains("初始化失败"));
    }
}
