/*
 * Follows a launch: a progress dialog shows and the permission state stays false until permissions
 * are answered. After that the spinner is gone and the server has seen /app/active. The SDK then
 * reports itself inited, with its channel ids, game id and game_server entry.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.cl.plugin.Sdk;
import com.solnevik.Screen;
import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void launchInitialisesOnceThePermissionsAreAnsweredAndEntersTheGame() throws Exception {
        Game game = new Game();
        ProgressDialog spinner = null;
        // Keeps the last ProgressDialog among the shown dialogs; the launch is expected to show
        // one before permissions are answered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                spinner = (ProgressDialog) dialog;
            }
        }
        assertTrue(spinner.isShowing());
        assertFalse(game.activity.getPermissionState());

        game.allowPermissions();
        assertTrue(game.activity.getPermissionState());
        assertFalse(spinner.isShowing());
        // Activation has reached the server by the time allowPermissions returns, so no wait is
        // needed here.
        assertTrue(server.paths().contains("/app/active"));

        Sdk.setCallback(Game.LUA_CALLBACK);
        int before = Game.calls();
        Sdk.isInited();
        assertEquals(1, Game.lua("CALLBACK_IS_INITED", before).getInt("resultCode"));
        assertEquals("1", Sdk.getSdkChannelId());
        assertEquals("10001", Sdk.getSdkGameChannelId());
        assertEquals("156", Sdk.getSdkGameId());
        assertEquals("https://game.example", Sdk.getApiInfor("game_server"));
    }
}
