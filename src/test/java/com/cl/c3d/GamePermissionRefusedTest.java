/*
 * Walks a launch where the game's permissions are refused. A first request is granted, the next
 * one (request code 100) is interrupted, and the retry is denied. The final dialog then offers to
 * leave the game or open the app's settings. Every step waits for a new request or dialog, since
 * the activity reacts to each dispatched answer on its own schedule.
 */
package com.cl.c3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.solnevik.Screen;
import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GamePermissionRefusedTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void refusingTheGamesPermissionsOffersExitOrTryAgain() throws Exception {
        Game game = new Game();
        StandIn.await(() -> shadowOf(game.activity).getLastRequestedPermission() != null);
        // Granting the first request as a user would leads the activity to ask again, with request
        // code 100.
        Screen.allow(game.activity, shadowOf(game.activity).getLastRequestedPermission());
        StandIn.await(() -> shadowOf(game.activity).getLastRequestedPermission().requestCode == 100);
        // Kept to tell the retry apart: the later wait passes only once a different request object
        // is recorded.
        ShadowActivity.PermissionsRequest interrupted = shadowOf(game.activity).getLastRequestedPermission();
        // The system interrupts the request and answers with empty arrays: not granted, asked again.
        Screen.answer(game.activity, new ShadowActivity.PermissionsRequest(new String[0], 100), PackageManager.PERMISSION_DENIED);
        StandIn.await(() -> Screen.dialog() instanceof AlertDialog);
        // The permission state is still false, since empty result arrays grant nothing.
        assertFalse(game.activity.getPermissionState());
        ((AlertDialog) Screen.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> shadowOf(game.activity).getLastRequestedPermission() != interrupted);
        ShadowActivity.PermissionsRequest gameRequest = shadowOf(game.activity).getLastRequestedPermission();
        Screen.answer(game.activity, gameRequest, PackageManager.PERMISSION_DENIED);

        StandIn.await(() -> Screen.dialog() instanceof AlertDialog);
        AlertDialog refusal = (AlertDialog) Screen.dialog();
        assertEquals("退出游戏", refusal.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(game.activity.getPermissionState());
        // The refusal dialog's positive button opens the application-details settings screen
        // rather than asking again.
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> true);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game.activity).getNextStartedActivity().getAction());
        // Activation reached the server even though the permissions were never granted.
        assertTrue(server.paths().contains("/app/active"));
    }
}
