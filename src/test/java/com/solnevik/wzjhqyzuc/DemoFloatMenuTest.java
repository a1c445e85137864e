/*
 * Drives the demo through init and login to the float ball, then opens each menu entry against a
 * server started once for the class. It checks the ball's menu texts, registers a mail app so the
 * customer-service email row yields a mailto intent, waits for the SVIP page, then makes a role
 * report just before opening the red-packet web page. Last, it calls that page's JavaScript bridge
 * directly and reads each answer the page receives through DemoWebTest.answer.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.core.usercenter.UserManager;
import com.solnevik.core.usercenter.widget.FloatView;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.ui.Js.AccountJsInterface;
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

    /**
     * Collects every text under the decor view, so assertions cover the whole window rather than
     * one layout.
     */
    private static List<String> shown(Activity screen) {
        return Screen.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void afterLoginTheBallsMenuOpensServiceSvipAndRedPacketScreens() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        FloatView ball = demo.tapBall();
        // The menu container must be visible after the tap, not merely present in the ball's
        // layout.
        assertEquals(View.VISIBLE, ball.findViewById(demo.id("ll_menu")).getVisibility());
        assertTrue(Screen.texts(ball).containsAll(java.util.Arrays.asList("账号", "客服", "SVIP", "红包")));

        Activity serviceScreen = demo.openFromBall("tv_feedback");
        List<String> service = shown(serviceScreen);
        assertTrue(service.toString(), service.containsAll(java.util.Arrays.asList("800000001", "400-000-0001", "service@gamesdk.example")));
        // With a mail app installed, the email row opens its compose screen.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Robolectric's package manager knows no mail app, so this activity is registered with an
        // ACTION_SENDTO filter for the mailto scheme to give the row's intent a handler.
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addCategory(Intent.CATEGORY_DEFAULT);
        sendTo.addDataScheme("mailto");
        shadowOf(serviceScreen.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(serviceScreen.getPackageManager()).addIntentFilterForActivity(mail, sendTo);
        java.util.ArrayList<View> rows = new java.util.ArrayList<View>();
        serviceScreen.getWindow().getDecorView().findViewsWithText(rows, "service@gamesdk.example", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        // The text match is a child of the row, so the loop climbs parents until it reaches the
        // row id and finds the clickable view; that id must be among its ancestors.
        while (row.getId() != demo.id("zk_float_btn_account_item_layout")) {
            row = (View) row.getParent();
        }
        row.performClick();
        // getNextStartedActivity returns the intent the click started, and its data must be the
        // shown address as a mailto URI.
        Intent compose = shadowOf(serviceScreen).getNextStartedActivity();
        assertEquals(Uri.parse("mailto:service@gamesdk.example"), compose.getData());

        Activity svip = demo.openFromBall("tv_vip");
        StandIn.await(() -> shown(svip).contains("gamesdk_vip"));
        assertTrue(shown(svip).contains("客服小美"));

        demo.tap(R.id.btn_updateRoleInfo).awaitResult("上传角色信息成功");
        Activity redPacket = demo.openFromBall("tv_red_packet");
        assertTrue(redPacket instanceof WebActivity);
        // The red-packet screen is a WebActivity whose URL extra is the server's base URL plus
        // /h5/redpacket.
        assertEquals(server.url() + "/h5/redpacket", redPacket.getIntent().getStringExtra(WebActivity.URL));

        // The page's bridge: a refused login, the game server's login with no callback, a pay request without
        // "extend", and a logout in H5 mode.
        WebView web = (WebView) ((ViewGroup) redPacket.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the content view is the WebView, and its shadow returns the object
        // registered under INTERFACE_NAME, so calls on it act like the page's calls.
        AccountJsInterface bridge = (AccountJsInterface) shadowOf(web).getJavascriptInterface(AccountJsInterface.INTERFACE_NAME);
        bridge.login("{\"callback\":\"onLogin\"}");
        // signIn answers the bridge's login with a wrong password, so onLogin gets state 0.
        demo.signIn("player1", "wrong");
        assertEquals(0, DemoWebTest.answer(web, "onLogin").getInt("state"));
        // This response replaces the user UserManager holds, which is checked through its access
        // token.
        bridge.onLoginRsp("{\"id\":7,\"access_token\":\"t7\",\"username\":\"h5player\"}");
        assertEquals("t7", UserManager.getInstance().getUserInfo().getAccess_token());
        bridge.boot("{\"callback\":\"onPay\",\"out_trade_no\":\"o1\",\"game_coin\":10,\"server_id\":\"1\",\"role_id\":\"r1\","
                + "\"role_name\":\"侠客\",\"product_id\":\"p1\",\"total_fee\":100,\"product_name\":\"元宝\"}");
        assertEquals(0, DemoWebTest.answer(web, "onPay").getInt("state"));
        // With isWebH5App stored as true, the logout answer is read from BYh5gameFloatLogout with
        // state 1 even though the request names onLogout, and is_login ends up false.
        PreferenceUtil.putBoolean(redPacket, "isWebH5App", true);
        bridge.logout("{\"callback\":\"onLogout\"}");
        assertEquals(1, DemoWebTest.answer(web, "BYh5gameFloatLogout").getInt("state"));
        assertFalse(PreferenceUtil.getBoolean(redPacket, "is_login"));
    }
}
