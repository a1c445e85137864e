/*
 * Checks two refusals. Paying before any login toasts a request to log in, and a known account
 * given the wrong password toasts the server's message and never reaches login success.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;

import com.solnevik.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginRefusedTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
        // The account is registered with the password "right", so the login below differs only in
        // its password.
        server.accounts.put("known", new StandInServer.Account());
        server.accounts.get("known").username = "known";
        server.accounts.get("known").password = "right";
    }

    @Test
    public void payBeforeLoginAsksToLogInAndAWrongPasswordShowsTheServersMessage() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.tap(R.id.btn_pay);
        StandIn.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        demo.login("known", "wrong").awaitResult("登录失败");
        // The toast must carry the server's text "账号或密码错误", not a message made in the demo.
        StandIn.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(demo.result().contains("二次登录成功"));
    }
}
