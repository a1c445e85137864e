/*
 * Drives the channel pay path end to end after the demo logs in. payChannel places an order and
 * starts the cashier activity, whose web view exposes a JavaScript bridge. The test reads the
 * order from the bridge and picks pay type 2. That choice starts a page at the server's H5 pay
 * address and leaves two orders on the server. Returning to the game with success must then reach
 * the callback with no failure.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solnevik.StandIn;
import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.Captured;
import com.solnevik.ui.Js.PayJsInterface;
import com.solnevik.ui.pay.PayActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The channel pay path: order placed at the server, then the union SDK's H5 cashier. */
@RunWith(RobolectricTestRunner.class)
public class DemoChannelPayTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Test
    public void channelPayPlacesTheOrderAndTheUnionCashierAnswersTheGame() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");
        Captured<Object> result = new Captured<Object>();
        AnyChannelInterface.payChannel(demo.activity, MainActivity.userInfo.getUid(), "G200", "600", MainActivity.accessToken,
                "p60", 60, "元宝", "r1", "剑客", "1", "extend", "https://game.example/notify", result);

        PayActivity cashier = (PayActivity) Demo.started();
        assertTrue(server.paths().contains("/trade/place"));
        // The cashier's web view is taken as the first child of the content view.
        WebView web = (WebView) ((ViewGroup) cashier.findViewById(android.R.id.content)).getChildAt(0);
        PayJsInterface bridge = (PayJsInterface) shadowOf(web).getJavascriptInterface(PayJsInterface.INTERFACE_NAME);
        JSONObject info = new JSONObject(bridge.getInfo());
        assertEquals(600, info.getInt("total_charge"));
        // At this point the server holds a single order, so its first key is that order's trade
        // number.
        assertEquals(server.orders.keySet().iterator().next(), info.getString("out_trade_no"));

        // Pay type 2 is invoked with an empty argument.
        DemoPayTest.page(() -> bridge.invokeType(2, ""));
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The next started activity carries a pay address under the server's H5 pay path.
        assertTrue(next[0].getStringExtra(PayActivity.PAY_URL).startsWith(server.url() + "/pay/h5?order_no="));
        // The first order plus one more placed for the H5 page make two.
        assertEquals(2, server.orders.size());

        DemoPayTest.page(bridge::backToGameWithSuccess);
        StandIn.await(() -> result.done);
        // The success path back to the game reaches the callback without a failure message.
        assertEquals(null, result.failure);
    }
}
