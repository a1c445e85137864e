/*
 * Runs the flows the other game tests check, one session in their order: launch, permissions,
 * login, pay, role report, permission check, dictation and playback, system info and battery,
 * native input on the player, then logout and exit. It reuses GameDeviceServicesTest's dictate,
 * play and lua helpers and EngineGlueTest.play, so changing those helpers changes this output.
 * Screens are printed as text and saved as PNG files under target.
 */
package com.cl.c3d;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.ViewGroup;

import com.cl.plugin.Sdk;
import com.pelnefen.player.CryPlayer;
import com.pelnefen.player.EngineGlueTest;
import com.pelnefen.player.ReflectionHelper;
import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.wzjhqyzuc.Demo;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.SpeechHelper;
import org.cocos2dx.lib.SystemUtil;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The game program's start (README): the stand-in server, then the game's launch activity built the
 * way Android builds it; a short example plays Lua's part and each answer Lua gets is printed, then
 * the engine's other calls (speech, system info, native input, soft input, surfaces) and what they got.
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
        // Built without answering permissions, so the first print shows the launch screen before
        // the game is entered.
        Game game = new Game();
        Screen.print("launched", game.activity);
        game.allowPermissions();
        System.out.println("entered game: " + game.activity.getPermissionState());
        // Drawn after allowPermissions, so the image shows the entered game; the @Config
        // qualifiers fix the screen at 720 by 360 dp.
        Screen.png(game.activity, "game-start");

        Sdk.setCallback(Game.LUA_CALLBACK);
        Sdk.isInited();
        System.out.println("channel " + Sdk.getSdkChannelId() + ", game channel " + Sdk.getSdkGameChannelId()
                + ", game " + Sdk.getSdkGameId() + ", api " + Sdk.getApiInfor("game_server"));
        int before = Game.calls();
        Sdk.login();
        game.signIn("gamer", "secret");
        JSONObject login = Game.lua("CALLBACK_LOGIN", before);
        // This is GameAccountTest's login sequence without assertions: CALLBACK_LOGIN's session_id
        // is checked with the server and the result returned through loginRsp.
        Sdk.loginRsp(Game.loginCheck(server, login.getString("session_id")));
        Screen.png(game.activity, "game-login");

        before = Game.calls();
        Sdk.pay("{\"orderId\":\"G100\",\"roleUid\":\"r1\",\"roleName\":\"剑客\",\"serverId\":\"1\",\"productName\":\"元宝\","
                + "\"productID\":\"p60\",\"payInfo\":\"\",\"productCount\":60,\"realPayMoney\":600,\"notifyUrl\":\"https://game.example/notify\"}");
        // The cashier is the activity the pay call started; its bridge reporting success returns
        // to the game and produces CALLBACK_PAY.
        Activity cashier = Demo.started();
        Screen.print("cashier", cashier);
        com.solnevik.anycore.interfaces.PayJsInterface bridge = com.solnevik.wzjhqyzuc.DemoPayTest.bridge((com.solnevik.anycore.ui.PayActivity) cashier);
        com.solnevik.wzjhqyzuc.DemoPayTest.page(() -> bridge.backToGameWithSuccess());
        Game.lua("CALLBACK_PAY", before);

        Sdk.uploadUserInfo("{\"type\":1,\"server_id\":\"1\",\"server_name\":\"一区\",\"role_id\":\"r1\",\"role_name\":\"剑客\","
                + "\"role_level\":12,\"role_vip\":1,\"role_diamond\":300,\"role_guild\":\"\",\"create_time\":1700000000,\"update_time\":0}");
        Sdk.checkPermission(0, "android.permission.RECORD_AUDIO");
        // Answers the RECORD_AUDIO request raised just above, before the dictation below records
        // audio.
        game.allowPermissions();

        // Lua's device calls: the Lua stand-in prints what each function gets ([lua 11] volume, 12 text|seconds, 13 ms played).
        File audio = GameDeviceServicesTest.dictate("v1.pcm");
        System.out.println("dictation saved " + audio + " (" + audio.length() + " bytes), text " + SpeechHelper.getResultText());
        // The looper is advanced 100 ms past the played length so playback completes, after which
        // function 13's value is awaited.
        ShadowLooper.idleMainLooper(GameDeviceServicesTest.play(audio) + 100, TimeUnit.MILLISECONDS);
        StandIn.await(() -> !GameDeviceServicesTest.lua(13).isEmpty());
        System.out.println("getSystemInfo(): " + SystemUtil.getSystemInfo());
        game.activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        // Field 2 of the system info follows the battery level, and the wait lets the broadcast
        // land before the second print.
        StandIn.await(() -> "42".equals(SystemUtil.getSystemInfo().split("\\|")[2]));
        System.out.println("getSystemInfo() after the battery fell to 42%: " + SystemUtil.getSystemInfo());

        // The native player's part on the game screen; the player stand-in prints what it gets as [soft input].
        CryPlayer player = (CryPlayer) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("the game screen's views got: " + EngineGlueTest.play(game.activity, player));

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
