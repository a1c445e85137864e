package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.core.usercenter.widget.FloatView;
import com.solnevik.ui.activity.WebActivity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoFloatMenuTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    private static List<String> shown(Activity screen) {
        return Screen.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void afterLoginTheBallsMenuOpensServiceSvipAndRedPacketScreens() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        FloatView ball = demo.tapBall();
        assertEquals(View.VISIBLE, ball.findViewById(demo.id("ll_menu")).getVisibility());
        assertTrue(Screen.texts(ball).containsAll(java.util.Arrays.asList("账号", "客服", "SVIP", "红包")));

        List<String> service = shown(demo.openFromBall("tv_feedback"));
        assertTrue(service.toString(), service.containsAll(java.util.Arrays.asList("800000001", "400-000-0001", "service@gamesdk.example")));

        Activity svip = demo.openFromBall("tv_vip");
        StandIn.await(() -> shown(svip).contains("gamesdk_vip"));
        assertTrue(shown(svip).contains("客服小美"));

        demo.tap(R.id.btn_updateRoleInfo).awaitResult("上传角色信息成功");
        Activity redPacket = demo.openFromBall("tv_red_packet");
        assertTrue(redPacket instanceof WebActivity);
        assertEquals(server.url() + "/h5/redpacket", redPacket.getIntent().getStringExtra(WebActivity.URL));
    }
}
