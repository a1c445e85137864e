/*
 * Makes the server refuse activation, then checks that launch shows the init-failure dialog and
 * that Sdk.isInited answers Lua with resultCode 0.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.cl.plugin.Sdk;
import com.solnevik.Screen;
import com.solnevik.StandIn;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameInitRefusedTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer server = StandIn.start();
        // This is set before any Game is built, so the activation made during launch already meets
        // the refusal.
        server.activateRefusal = "应用未上线";
    }

    @Test
    public void refusedActivationShowsTheInitFailureDialogAndLuaIsNotInited() throws Exception {
        new Game().allowPermissions();
        StandIn.await(() -> Screen.dialog() instanceof AlertDialog);
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView())
                .containsAll(Arrays.asList("初始化失败", "检测到您的设备当前网络不稳定，请检查网络设置后重新进入游戏。")));

        Sdk.setCallback(Game.LUA_CALLBACK);
        int before = Game.calls();
        Sdk.isInited();
        assertEquals(0, Game.lua("CALLBACK_IS_INITED", before).getInt("resultCode"));
    }
}
