/*
 * Checks that init started with nothing listening on the configured server address shows no result
 * while it waits, then succeeds once a server starts on that address.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnevik.StandIn;
import com.solnevik.anycore.utils.HttpUtil;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoInitOfflineTest {

    static int port;

    @BeforeClass
    public static void pointAtNoServer() throws Exception {
        // Port 0 lets the system pick a free port, and closing the socket leaves it unused, so
        // requests to it fail until the test starts a server there.
        ServerSocket socket = new ServerSocket(0);
        port = socket.getLocalPort();
        socket.close();
        System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + port);
    }

    @Test
    public void withoutServerInitWaitsAndSucceedsOnceTheServerAnswers() throws Exception {
        // Activation is tried again each second while no server answers; no init result shows.
        Demo demo = new Demo().allowPermissions();
        // Three seconds lets several one-second attempts fail, and the result must still be empty.
        Thread.sleep(3000);
        StandIn.await(() -> true);
        assertEquals("", demo.result());
        // The new server binds the same port the demo has been trying all along.
        StandInServer server = new StandInServer(StandIn.APP_KEY).start(port);
        demo.awaitResult("初始化成功");
        assertFalse(demo.result().contains("初始化失败"));
        server.stop();
    }
}
