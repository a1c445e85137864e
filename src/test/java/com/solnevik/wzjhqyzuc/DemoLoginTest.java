/*
 * Signs in one account and checks it in UserManager, in the local account store and in the
 * server's request log. It then logs out, finds pay refused, and signs in a second account whose
 * id must replace the first.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnevik.StandIn;
import com.solnevik.anycore.db.AnyUserDao;
import com.solnevik.core.usercenter.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void twoAccountsSignInOneAfterTheOtherThroughTheSdkDialog() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        // The user info is awaited rather than read at once.
        StandIn.await(() -> UserManager.getInstance().getUserInfo() != null);
        String firstId = UserManager.getInstance().getUserInfo().getUnion_user_id();
        // The union user id is the server's numeric id for player1, written as a string.
        assertEquals(String.valueOf(server.accounts.get("player1").id), firstId);
        assertTrue(AnyUserDao.getInstance(demo.activity).findUserAccount(firstId));
        // The profile request is awaited, while the login path is only asserted.
        StandIn.await(() -> server.paths().contains("/account/profile"));
        assertTrue(server.paths().contains("/account/login"));

        demo.tap(R.id.btn_logout).awaitResult("退出登录成功");
        demo.tap(R.id.btn_pay);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        demo.login("player2", "secret2");
        // Splitting with limit -1 gives one more piece than there are matches. Two "二次登录成功" in the
        // result give 3 pieces, so the second login's success has shown.
        StandIn.await(() -> demo.result().split("二次登录成功", -1).length == 3);
        StandIn.await(() -> !firstId.equals(UserManager.getInstance().getUserInfo().getUnion_user_id()));
        // No "失败" may appear anywhere in the result across both logins.
        assertFalse(demo.result().contains("失败"));
    }
}
