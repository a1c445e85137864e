/*
 * Checks three SDK services as Lua sees them. A runtime permission check is answered through the
 * activity, and a local notification is posted under the caller's id. The exit dialog's confirm
 * button sends CALLBACK_EXIT and finishes the activity.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cl.plugin.Sdk;
import com.solnevik.Screen;
import com.solnevik.StandIn;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void permissionCheckNotificationAndExitAnswerLua() throws Exception {
        Game game = new Game().allowPermissions();
        Sdk.setCallback(Game.LUA_CALLBACK);

        int before = Game.calls();
        Sdk.checkPermission(0, "android.permission.RECORD_AUDIO");
        // Grants the request raised by checkPermission; the callback then reports resultCode 1 and
        // echoes the permission name.
        game.allowPermissions();
        JSONObject permission = Game.lua("CALLBACK_CHECK_PERMISSION", before);
        assertEquals(1, permission.getInt("resultCode"));
        assertEquals("android.permission.RECORD_AUDIO", permission.getString("permission"));

        Sdk.pushNotification(3, "体力已满", "快回来继续冒险吧");
        StandIn.await(() -> true);
        NotificationManager manager = (NotificationManager) game.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id 3 given to pushNotification is the id the notification is posted under, so it is
        // looked up by that id.
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("体力已满", shadowOf(notification).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        before = Game.calls();
        Sdk.exitGame();
        // The exit button is found by resource name through game.id, and the wait needs both a
        // showing dialog and that view inside it.
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(game.id("by_btn_exit_game")) != null);
        Screen.dialog().findViewById(game.id("by_btn_exit_game")).performClick();
        assertEquals(1, Game.lua("CALLBACK_EXIT", before).getInt("resultCode"));
        StandIn.await(game.activity::isFinishing);
    }
}
