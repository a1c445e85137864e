/*
 * Logs an adult into the demo with a blocked range that starts and ends at 03:00 and a daily
 * allowance of one minute. The test expects the message that today's play time is used up.
 */
package com.solnevik.anycore.antiaddiction;

import static org.junit.Assert.assertEquals;

import com.solnevik.StandIn;
import com.solnevik.wzjhqyzuc.Demo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DailyAllowanceTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        Rules.adult(server);
        // The rules are set on the server before the demo starts, because they come back in the
        // profile answer at login.
        server.authIdentity = Rules.rules(0, "03:00", "03:00", 1);
    }

    @Test
    public void usedUpDailyAllowanceShowsTheDayMessage() throws Exception {
        new Demo().allowPermissions().awaitResult("初始化成功").login("adult", "pw").awaitResult("二次登录成功");
        assertEquals("今日游戏时间已用完", Rules.notice());
    }
}
