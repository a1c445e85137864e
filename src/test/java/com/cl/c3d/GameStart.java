package com.cl.c3d;

import android.app.Activity;

import com.cl.plugin.Sdk;
import com.pelnefen.player.ReflectionHelper;
import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.wzjhqyzuc.Demo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The game program's start (README): the stand-in server, then the game's launch activity built the
 * way Android builds it; a short example plays Lua's part and each answer Lua gets is printed.
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h360dp")
public class GameStart {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void start() throws Exception {
        Game game = new Game();
        Screen.print("launched", game.activity);
        game.allowPermissions();
        System.out.println("entered game: " + game.activity.getPermissionState());
        Screen.png(game.activity, "game-start");

        Sdk.setCallback(Game.LUA_CALLBACK);
        Sdk.isInited();
        System.out.println("channel " + Sdk.getSdkChannelId() + ", game channel " + Sdk.getSdkGameChannelId()
                + ", game " + Sdk.getSdkGameId() + ", api " + Sdk.getApiInfor("game_server"));
        int before = Game.calls();
        Sdk.login();
        game.signIn("gamer", "secret");
        JSONObject login = Game.lua("CALLBACK_LOGIN", before);
        Sdk.loginRsp(Game.loginCheck(server, login.getString("session_id")));
        Screen.png(game.activity, "game-login");

        before = Game.calls();
        Sdk.pay("{\"orderId\":\"G100\",\"roleUid\":\"r1\",\"roleName\":\"剑客\",\"serverId\":\"1\",\"productName\":\"元宝\","
                + "\"productID\":\"p60\",\"payInfo\":\"\",\"productCount\":60,\"realPayMoney\":600,\"notifyUrl\":\"https://game.example/notify\"}");
        Activity cashier = Demo.started();
        Screen.print("cashier", cashier);
        com.solnevik.anycore.interfaces.PayJsInterface bridge = com.solnevik.wzjhqyzuc.DemoPayTest.bridge((com.solnevik.anycore.ui.PayActivity) cashier);
        com.solnevik.wzjhqyzuc.DemoPayTest.page(() -> bridge.backToGameWithSuccess());
        Game.lua("CALLBACK_PAY", before);

        Sdk.uploadUserInfo("{\"type\":1,\"server_id\":\"1\",\"server_name\":\"一区\",\"role_id\":\"r1\",\"role_name\":\"剑客\","
                + "\"role_level\":12,\"role_vip\":1,\"role_diamond\":300,\"role_guild\":\"\",\"create_time\":1700000000,\"update_time\":0}");
        Sdk.checkPermission(0, "android.permission.RECORD_AUDIO");
        game.allowPermissions();

        before = Game.calls();
        Sdk.logout();
        Game.lua("CALLBACK_LOGOUT", before);
        before = Game.calls();
        Sdk.exitGame();
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(game.id("by_btn_exit_game")) != null);
        Screen.dialog().findViewById(game.id("by_btn_exit_game")).performClick();
        Game.lua("CALLBACK_EXIT", before);
        Thread.sleep(300);
        System.out.println("Lua got " + ReflectionHelper.values().size() + " answers; the game screen is finishing: " + game.activity.isFinishing());
    }
}
