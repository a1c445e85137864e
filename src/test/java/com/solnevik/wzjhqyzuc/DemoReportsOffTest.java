/*
 * Checks that with both report switches at 0 on the server, the role and prop report buttons
 * tapped after login send nothing to /game/role or /game/stream and show no upload result.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;

import android.os.SystemClock;

import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoReportsOffTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // Both switches are set before the demo starts, so the server's first answers to the demo
        // already carry them.
        server.roleReport = 0;
        server.streamReport = 0;
    }

    @Test
    public void reportsSwitchedOffByTheActivationSendNothing() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        demo.tap(R.id.btn_updateRoleInfo).tap(R.id.btn_updatePropInfo);
        // An absence cannot be awaited, so the test sleeps a second before checking that nothing
        // arrived.
        SystemClock.sleep(1000);
        StandIn.await(() -> true);
        assertFalse(server.paths().contains("/game/role"));
        assertFalse(server.paths().contains("/game/stream"));
        assertFalse(demo.result().contains("上传"));
    }
}
