/*
 * Follows the same path as the tests: permission, init, login, float ball and role report. At each
 * stage it prints the window's texts and saves a PNG named for that stage. Each entry in items is
 * then opened from the ball, printed, saved and finished before the next one is opened.
 */
package com.solnevik.wzjhqyzuc;

import com.solnevik.Screen;
import com.solnevik.StandIn;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The demo program's start (README): the stand-in server, then the demo screen built the way Android
 * builds it; prints what the screen shows and saves target/demo-start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class DemoStart {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void start() throws Exception {
        Demo demo = new Demo();
        Screen.print("started, permission asked", demo.activity);
        // "初始化" matches both init outcomes, and "登录" below matches both login outcomes, so the
        // walk goes on either way.
        demo.allowPermissions().awaitResult("初始化");
        Screen.print("after init", demo.activity);
        Screen.png(demo.activity, "demo-start");
        demo.login("player1", "secret1").awaitResult("登录");
        demo.ball();
        Thread.sleep(1600);
        StandIn.await(() -> true);
        Screen.print("after login", demo.activity);
        Screen.png(demo.activity, "demo-login");
        System.out.println("float ball menu: " + Screen.texts(demo.tapBall()));
        Screen.png(demo.activity, "demo-float-menu");
        // The role report runs before the loop, which opens the red-packet entry.
        demo.tap(R.id.btn_updateRoleInfo).awaitResult("上传角色信息成功");
        // Each pair is a menu view id and the name used for that screen's printout and PNG file.
        String[][] items = {{"tv_account", "user-centre"}, {"tv_feedback", "service"}, {"tv_vip", "svip"}, {"tv_red_packet", "red-packet"}};
        for (String[] item : items) {
            Activity screen = demo.openFromBall(item[0]);
            // A fixed 300 ms pause gives each opened screen time to fill before the capture.
            Thread.sleep(300);
            StandIn.await(() -> true);
            Screen.print(item[1], screen);
            Screen.png(screen, "demo-" + item[1]);
            screen.finish();
        }
    }
}
