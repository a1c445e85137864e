/*
 * Opens the demo's exit dialog twice, first with the exit button and then with the back key.
 * Choosing to continue keeps the activity and writes the continue message to the result field,
 * while choosing exit finishes the activity.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnevik.Screen;
import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoExitTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void exitDialogContinuesOrClosesTheScreen() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.tap(R.id.btn_exit);
        StandIn.await(() -> Screen.dialog() != null);
        Screen.dialog().findViewById(demo.id("by_btn_continue_game")).performClick();
        demo.awaitResult("退出游戏失败，继续游戏");
        assertFalse(demo.activity.isFinishing());

        // The back key is expected to bring up the same exit dialog as the exit button.
        demo.activity.onBackPressed();
        StandIn.await(() -> Screen.dialog() != null);
        Screen.dialog().findViewById(demo.id("by_btn_exit_game")).performClick();
        // An always-true condition just idles the main looper once, so the finish posted by the
        // click runs before the check.
        StandIn.await(() -> true);
        assertTrue(demo.activity.isFinishing());
    }
}
