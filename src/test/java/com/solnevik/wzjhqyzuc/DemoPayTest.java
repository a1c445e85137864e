/*
 * Runs two purchases through the cashier. Each pay tap opens a PayActivity, and its "UnionSDK"
 * bridge is called from another thread to read the order and pick pay type 2, which starts an
 * activity carrying an H5 pay URL. The first purchase returns to the game with failure. For the
 * second, an order is marked paid on the server, a back press raises a give-up dialog, and the
 * continue button lets the page finish with success. Login must come first, since the pay tap
 * before it places no order.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.anycore.interfaces.PayJsInterface;
import com.solnevik.anycore.ui.PayActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoPayTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** Calls the cashier's bridge from another thread, as the page's JavaScript does. */
    public static void page(Runnable call) throws Exception {
        // join makes the bridge call return before the test reads its effects.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
        StandIn.await(() -> true);
    }

    public static PayJsInterface bridge(PayActivity cashier) {
        // The WebView is the content view's first child, and the bridge is registered on it as
        // "UnionSDK".
        WebView web = (WebView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        return (PayJsInterface) shadowOf(web).getJavascriptInterface("UnionSDK");
    }

    /** Taps pay, opens the cashier and lets the page choose a pay type; returns the cashier. */
    static PayActivity order(Demo demo) throws Exception {
        demo.tap(R.id.btn_pay);
        PayActivity cashier = (PayActivity) Demo.started();
        // getInfo returns the order as JSON, which must carry these fixed trade number, charge and
        // product values.
        JSONObject info = new JSONObject(bridge(cashier).getInfo());
        assertEquals("Y2_20180911201434332958434", info.getString("out_trade_no"));
        assertEquals(1, info.getInt("total_charge"));
        assertEquals("1", info.getString("product_id"));
        // The bridge's user info must include the uid that MainActivity.userInfo holds.
        assertTrue(bridge(cashier).getUserInfo().contains(MainActivity.userInfo.getUid()));
        // Pay type 2 with an empty second argument must start an activity whose PAY_URL begins
        // with the server's /pay/h5?order_no= path. The one-slot array keeps the intent found
        // inside the lambda so it can be checked afterwards.
        page(() -> bridge(cashier).invokeType(2, ""));
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(next[0].getStringExtra(PayActivity.PAY_URL).startsWith(server.url() + "/pay/h5?order_no="));
        return cashier;
    }

    @Test
    public void payOpensTheCashierPlacesAnOrderAndReportsTheResult() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.tap(R.id.btn_pay);
        // A pay tap before login places no order on the server.
        assertEquals(0, server.orders.size());
        demo.login("player1", "secret1").awaitResult("二次登录成功");

        PayActivity first = order(demo);
        page(() -> bridge(first).backToGameWithFailure());
        demo.awaitResult("支付失败");

        PayActivity second = order(demo);
        assertEquals(2, server.orders.size());
        // Each purchase places its own order, so there are two entries with different keys.
        assertNotEquals(server.orders.keySet().toArray()[0], server.orders.keySet().toArray()[1]);
        // One order in the map is marked paid before the back press.
        server.orders.values().iterator().next().paid = true;
        second.onBackPressed();
        // The back press raises a dialog with "放弃支付", and by_btn_pay_continue dismisses it so the
        // same cashier's bridge can still report success.
        assertTrue(Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("放弃支付"));
        Screen.dialog().findViewById(demo.id("by_btn_pay_continue")).performClick();
        page(() -> bridge(second).backToGameWithSuccess());
        demo.awaitResult("支付成功");
    }
}
