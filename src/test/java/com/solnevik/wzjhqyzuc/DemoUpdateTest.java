/*
 * Checks that an update URL from the server brings up an update offer after the permission grant.
 * Accepting it shows a DownloadDialog that reaches "下载完成", and no init result is shown at any
 * point.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.anycore.updateapk.DownloadDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoUpdateTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // The update URL is set before the demo starts and points at the server's own
        // /download/game.apk.
        server.updateUrl = server.url() + "/download/game.apk";
    }

    @Test
    public void updateAnswerOffersTheUpdateAndOpensTheDownload() throws Exception {
        Demo demo = new Demo().allowPermissions();
        // Waits until the current dialog is an AlertDialog, since the offer shows after the grant,
        // not during it.
        StandIn.await(() -> Screen.dialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) Screen.dialog();
        assertTrue(Screen.texts(offer.getWindow().getDecorView()).contains("发现新版本"));
        // The positive button accepts the offer, after which the current dialog must become a
        // DownloadDialog.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> Screen.dialog() instanceof DownloadDialog);
        StandIn.await(() -> Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("下载完成"));
        // The result stays empty: neither init success nor init failure is reported.
        assertEquals("", demo.result());
    }
}
