/*
 * Under a 60-second trial, the visitor account logs in and chooses visitor mode in the dialog that
 * follows. The test expects the server's message that the visitor time is used up. Pressing the
 * notice's button then finishes the game activity.
 */
package com.solnevik.anycore.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.wzjhqyzuc.Demo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorTimeUpTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        server.authIdentity = Rules.rules(60, "00:00", "00:00", 120);
    }

    @Test
    public void visitorWhoseTrialIsUsedUpGetsTheServersMessageAndExitCloses() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("visitor", "pw").awaitResult("二次登录成功");
        // The login result is seen before this dialog appears, so the dialog is polled for
        // separately.
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(demo.id("any_float_btn_account_visitor")) != null);
        Screen.dialog().findViewById(demo.id("any_float_btn_account_visitor")).performClick();
        assertEquals("游客体验时间已用完", Rules.notice());
        // Pressing btn_any_per_tosetting on the notice is expected to finish the activity.
        Screen.dialog().findViewById(demo.id("btn_any_per_tosetting")).performClick();
        assertTrue(demo.activity.isFinishing());
    }
}
