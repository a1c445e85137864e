/*
 * Drives the demo's H5 page through its "ByTeam" bridge: init, login via the demo's sign-in, a
 * token exchange done over HTTP as a game server would, a role report and a refused pay request,
 * plus the bridge's info and signing calls. Most bridge calls go through page() on another thread.
 * Each answer is read back by answer() from the javascript: URL the bridge loads into the WebView,
 * and DemoFloatMenuTest reuses answer() as well.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.solnevik.StandIn;
import com.solnevik.anycore.js.AccountJsInterface;
import com.solnevik.anycore.ui.AnyWebActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoWebTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /** The page's JSON answer to the named callback, from the last javascript: URL loaded. */
    static JSONObject answer(WebView web, String callback) throws Exception {
        // The bridge answers by loading "javascript:window.<callback>(<json>)", so the wait ends
        // once the last loaded URL has this prefix.
        String prefix = "javascript:window." + callback + "(";
        // String.valueOf turns a null last URL into "null", so the wait keeps polling instead of
        // throwing before anything has loaded.
        StandIn.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix));
        String url = shadowOf(web).getLastLoadedUrl();
        // The JSON sits between the prefix and the final parenthesis. For
        // "javascript:window.onInit({"state":1})" the substring is {"state":1}.
        return new JSONObject(url.substring(prefix.length(), url.length() - 1));
    }

    /** Calls the bridge from another thread, as the page's JavaScript does. */
    static void page(Runnable call) throws Exception {
        // Unlike DemoPayTest.page, no await follows the join, because answer() does the waiting.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    /** The game server's part: swaps the authorize code for a token at the stand-in. */
    static JSONObject token(String code) throws Exception {
        // Posts authorize_code as the form body to /account/token and returns the response's
        // "data" object.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/account/token").openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("authorize_code=" + code).getBytes("UTF-8"));
        out.close();
        // The \A delimiter makes the Scanner return the whole response body as one token.
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
    }

    @Test
    public void webButtonOpensThePageWhoseBridgeInitsLogsInAndReportsARole() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.tap(R.id.btn_webView);
        assertTrue(Demo.started().getIntent().getStringExtra(AnyWebActivity.H5_URL).startsWith("https://h5game.example/"));
        ((EditText) demo.activity.findViewById(R.id.et_h5Url)).setText(server.url() + "/h5/game");
        demo.tap(R.id.btn_webView);
        AnyWebActivity page = (AnyWebActivity) Demo.started();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page's WebView must have loaded exactly the typed address.
        assertEquals(server.url() + "/h5/game", shadowOf(web).getLastLoadedUrl());
        AccountJsInterface bridge = (AccountJsInterface) shadowOf(web).getJavascriptInterface("ByTeam");

        page(() -> bridge.sdkInit("{\"callback\":\"onInit\"}"));
        assertEquals(1, answer(web, "onInit").getInt("state"));

        page(() -> bridge.login("{\"callback\":\"onLogin\"}"));
        // signIn completes the login the bridge started, and onLogin's data carries the uid and an
        // authorize_code.
        demo.signIn("webplayer", "pw");
        JSONObject code = answer(web, "onLogin").getJSONObject("data");
        assertEquals("webplayer", code.getString("uid"));

        // The code is swapped for a token, and the token is handed back through onLoginRsp; onRsp
        // must echo the same access token.
        JSONObject token = token(code.getString("authorize_code"));
        page(() -> bridge.onLoginRsp("{\"unique_id\":\"" + token.optString("unique_id") + "\",\"access_token\":\""
                + token.optString("access_token") + "\",\"callback\":\"onRsp\"}"));
        assertEquals(token.getString("access_token"), answer(web, "onRsp").getJSONObject("data").getString("access_token"));

        // A full role with balance "12.5" gets its role_id back on onRole, and the server later
        // receives /game/role.
        page(() -> bridge.roleLog("{\"action\":1,\"server_id\":3,\"server_name\":\"三区\",\"role_id\":\"r9\",\"role_name\":\"侠客\","
                + "\"role_level\":\"5\",\"vip_level\":\"0\",\"balance\":\"12.5\",\"party_name\":\"\",\"role_create_time\":\"1700000000\","
                + "\"role_update_time\":\"0\",\"callback\":\"onRole\"}"));
        assertEquals("r9", answer(web, "onRole").getJSONObject("data").getString("role_id"));
        StandIn.await(() -> server.paths().contains("/game/role"));
        // A role with an empty balance is no crash; a pay request without notify_url is refused to the page.
        bridge.roleLog("{\"action\":1,\"server_id\":3,\"server_name\":\"三区\",\"role_id\":\"r9\",\"role_name\":\"侠客\","
                + "\"role_level\":\"5\",\"vip_level\":\"0\",\"balance\":\"\",\"party_name\":\"\",\"role_create_time\":\"1700000000\","
                + "\"role_update_time\":\"0\",\"callback\":\"onRole\"}");
        // The refusal reaches the page as state 0 on onPay.
        page(() -> bridge.boot("{\"callback\":\"onPay\",\"out_trade_no\":\"o1\",\"game_coin\":10,\"server_id\":\"3\",\"role_id\":\"r9\","
                + "\"role_name\":\"侠客\",\"product_id\":\"p1\",\"total_fee\":100,\"product_name\":\"元宝\",\"extend\":\"\"}"));
        assertEquals(0, answer(web, "onPay").getInt("state"));

        // getSdkInfo and getSign answer synchronously, without page(). The app_id must be 10086,
        // and the signature for this input must be 32 characters long.
        assertEquals("10086", new JSONObject(bridge.getSdkInfo()).getString("app_id"));
        assertEquals(32, bridge.getSign("{\"time\":\"1\",\"scope\":\"base\"}").length());
    }
}
