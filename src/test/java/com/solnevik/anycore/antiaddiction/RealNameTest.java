/*
 * Logs in an account with no real name on record, under rules that give a 3600-second trial, and
 * then drives the real-name dialog. Submitting empty fields shows a toast and leaves the dialog
 * open. A valid name and id number close the dialog, are stored on the server's account for that
 * user, and leave the game screen running.
 */
package com.solnevik.anycore.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.wzjhqyzuc.Demo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        server.authIdentity = Rules.rules(3600, "00:00", "00:00", 120);
    }

    @Test
    public void realNameDialogRefusesEmptyFieldsAndBindsAValidPair() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("minor", "pw").awaitResult("二次登录成功");
        // The wait lasts until the name field is in the dialog, so the dialog that is found is the
        // real-name one.
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(demo.id("any_float_btn_account_real_name_name")) != null);
        Dialog dialog = Screen.dialog();
        // The dialog's texts are expected to include the visitor-mode label.
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("游客模式"));

        // The send button is pressed while both fields are still empty.
        dialog.findViewById(demo.id("any_float_btn_account_reset_psw_send")).performClick();
        StandIn.await(() -> "请输入正确的身份信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(demo.id("any_float_btn_account_real_name_name"))).setText("李四");
        ((EditText) dialog.findViewById(demo.id("any_float_btn_account_real_name_number"))).setText("11010120100307777X");
        dialog.findViewById(demo.id("any_float_btn_account_reset_psw_send")).performClick();
        StandIn.await(() -> !dialog.isShowing());
        // The server now holds the typed id number for the account, which shows that the pair was
        // sent and bound.
        assertEquals("11010120100307777X", server.accounts.get("minor").idCard);
        assertFalse(demo.activity.isFinishing());
    }
}
