/*
 * Logs in while the server holds an unread notice, and checks the notice screen that opens. It
 * then uses the user centre from the float ball to bind a phone: the code the server issued for
 * the number is typed back, the bind screen finishes, and the centre shows the account as bound.
 * The centre's second row then shows the notice again.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.solnevik.Screen;
import com.solnevik.StandIn;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoUserCentreTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // The notice's title and body; the body text is what the notice screens are checked for.
        server.notice = new String[]{"维护公告", "今晚十点停服维护"};
    }

    private static List<String> shown(Activity screen) {
        return Screen.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void unreadNoticeOpensAfterLoginAndUserCentreBindsAPhoneWithTheSmsCode() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        // An unbound account with an unread notice gets the notification centre once its profile is in.
        assertTrue(shown(Demo.started()).contains("今晚十点停服维护"));
        String id = String.valueOf(server.accounts.get("player1").id);
        Activity centre = demo.openFromBall("tv_account");
        // The centre fills in after it opens, so "未绑定" is awaited before the account id line is
        // checked.
        StandIn.await(() -> shown(centre).contains("未绑定"));
        assertTrue(shown(centre).contains("账号：" + id));

        ListView rows = (ListView) centre.findViewById(demo.id("zk_float_btn_account_listView"));
        // Row 0 opens the phone binding screen, and Demo.started() gives the activity that click
        // started.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity bind = Demo.started();
        ((EditText) bind.findViewById(demo.id("any_float_btn_account_bind_phone_number"))).setText("13800000000");
        bind.findViewById(demo.id("any_float_btn_account_bind_phone_get_code")).performClick();
        // The server keeps each code it sends under its phone number. The test waits for the code
        // and types it into the code field, as a user would from the SMS.
        StandIn.await(() -> server.smsCodes.containsKey("13800000000"));
        ((EditText) bind.findViewById(demo.id("any_float_btn_account_bind_phone_code"))).setText(server.smsCodes.get("13800000000"));
        bind.findViewById(demo.id("zk_float_btn_account_bind_phone_send")).performClick();
        // The bind screen finishing is awaited first, then the centre must show "已绑定" and the
        // server's account must hold the number.
        StandIn.await(bind::isFinishing);
        StandIn.await(() -> shown(centre).contains("已绑定"));
        assertTrue("13800000000".equals(server.accounts.get("player1").phone));

        // Row 1 opens the notices.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity notices = Demo.started();
        assertTrue(shown(notices).contains("今晚十点停服维护"));
    }
}
