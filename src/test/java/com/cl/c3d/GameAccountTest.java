/*
 * Drives the game's SDK calls in Lua's order (login, pay, role report, logout) against the server
 * from StandIn.start(), checking the JSON each Lua callback receives. Before each call the test
 * reads Game.calls() and hands that count to Game.lua with the callback name, so each check is
 * tied to the call just made. Requests reaching the server are recorded as paths, and the test
 * awaits them instead of reading them at once.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cl.plugin.Sdk;
import com.solnevik.StandIn;
import com.solnevik.anycore.interfaces.PayJsInterface;
import com.solnevik.anycore.ui.PayActivity;
import com.solnevik.wzjhqyzuc.Demo;
import com.solnevik.wzjhqyzuc.DemoPayTest;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void luaLogsInPaysReportsARoleAndLogsOut() throws Exception {
        Game game = new Game().allowPermissions();
        Sdk.setCallback(Game.LUA_CALLBACK);

        int before = Game.calls();
        Sdk.login();
        game.signIn("gamer", "secret");
        // After sign-in, CALLBACK_LOGIN carries resultCode 1, the typed uid and the session_id
        // that is verified with the server next.
        JSONObject login = Game.lua("CALLBACK_LOGIN", before);
        assertEquals(1, login.getInt("resultCode"));
        assertEquals("gamer", login.getString("uid"));
        // The session is checked through Game.loginCheck, and that result is handed back to the
        // SDK through loginRsp.
        Sdk.loginRsp(Game.loginCheck(server, login.getString("session_id")));
        StandIn.await(() -> server.paths().contains("/account/profile"));

        before = Game.calls();
        Sdk.pay("{\"orderId\":\"G100\",\"roleUid\":\"r1\",\"roleName\":\"剑客\",\"serverId\":\"1\",\"productName\":\"元宝\","
                + "\"productID\":\"p60\",\"productCount\":60,\"realPayMoney\":600,\"notifyUrl\":\"https://game.example/notify\"}");
        PayActivity cashier = (PayActivity) Demo.started();
        PayJsInterface bridge = DemoPayTest.bridge(cashier);
        // The cashier page's info reports the order's realPayMoney of 600 unchanged, as
        // total_charge.
        assertEquals(600, new JSONObject(bridge.getInfo()).getInt("total_charge"));
        DemoPayTest.page(bridge::backToGameWithSuccess);
        assertEquals(1, Game.lua("CALLBACK_PAY", before).getInt("resultCode"));

        Sdk.uploadUserInfo("{\"type\":1,\"server_id\":\"1\",\"server_name\":\"一区\",\"role_id\":\"r1\",\"role_name\":\"剑客\","
                + "\"role_level\":12,\"role_vip\":1,\"role_diamond\":300,\"role_guild\":\"\",\"create_time\":1700000000,\"update_time\":0}");
        StandIn.await(() -> server.paths().contains("/game/role"));

        before = Game.calls();
        Sdk.logout();
        assertEquals(1, Game.lua("CALLBACK_LOGOUT", before).getInt("resultCode"));
        // Logging out does not remove the account from the server's accounts map.
        assertTrue(server.accounts.containsKey("gamer"));
    }
}
