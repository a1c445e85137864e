/*
 * Opens the login platform dialog after init and checks its three choices. The customer-service
 * link starts a screen showing the service number, and picking QQ closes the dialog and leads to
 * another dialog holding an enter-game button. The callback given to showLoginPlatform does
 * nothing in either outcome, so the test watches dialogs instead.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.interfaces.AnyCallBack;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginPlatformTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void loginPlatformDialogOpensCustomerServiceAndGoesOnToTheChannelLogin() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        AnyChannelInterface.showLoginPlatform(demo.activity, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // Screen.dialog() returns the dialog currently shown and is read again after each step,
        // since the shown dialog changes.
        Dialog platforms = Screen.dialog();
        assertTrue(Screen.texts(platforms.getWindow().getDecorView()).containsAll(Arrays.asList("QQ登录", "微信登录", "联系客服")));

        platforms.findViewById(demo.id("tvAnyTokefu")).performClick();
        // Demo.started() gives the activity the customer-service click started.
        assertTrue(Screen.texts(Demo.started().getWindow().getDecorView()).contains("400-000-0001"));

        platforms.findViewById(demo.id("ll_login_QQ")).performClick();
        // The platform dialog must close before the next one is awaited.
        assertFalse(platforms.isShowing());
        // The next dialog appears later, so the wait checks both that a dialog is shown and that
        // it holds by_btn_enter_game.
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(demo.id("by_btn_enter_game")) != null);
    }
}
