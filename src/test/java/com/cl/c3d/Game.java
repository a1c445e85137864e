package com.cl.c3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.util.Base64;
import android.widget.EditText;

import com.pelnefen.player.ReflectionHelper;
import com.solnevik.Screen;
import com.solnevik.StandIn;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/**
 * Helper of the game's start program and tests: launches the game screen, answers the permission
 * requests as a user would, and plays Lua's part (its calls and the callbacks it gets).
 */
public class Game {

    public static final int LUA_CALLBACK = 7;

    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    public final MainActivity activity;

    public Game() {
        activity = controller.setup().get();
    }

    /** Allows every permission the game or the SDK asks for, until none is pending. */
    public Game allowPermissions() throws Exception {
        ShadowActivity.PermissionsRequest last = null;
        for (int i = 0; i < 50; i++) {
            StandIn.await(() -> true);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != last) {
                last = request;
                Screen.allow(activity, request);
            }
            Thread.sleep(50);
            if (activity.getPermissionState()) {
                break;
            }
        }
        return this;
    }

    /** Waits for the callback of the given type that Lua gets after the first {@code after} calls. */
    public static JSONObject lua(String type, int after) throws Exception {
        JSONObject[] found = new JSONObject[1];
        StandIn.await(() -> {
            java.util.List<String> values = ReflectionHelper.values();
            for (int i = after; i < values.size(); i++) {
                JSONObject value = new JSONObject(values.get(i));
                if (type.equals(value.optString("CALLBACK_TYPE"))) {
                    found[0] = value;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static int calls() {
        return ReflectionHelper.values().size();
    }

    /** Signs in through the SDK's login dialog. */
    public void signIn(String account, String password) throws Exception {
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(id("by_btn_enter_game")) != null);
        Dialog dialog = Screen.dialog();
        ((EditText) dialog.findViewById(id("by_etx_login_account"))).setText(account);
        ((EditText) dialog.findViewById(id("by_etx_login_password"))).setText(password);
        dialog.findViewById(id("by_btn_enter_game")).performClick();
    }

    /**
     * The game server's part of a login: the session id carries the authorize code, which it swaps
     * for a token at the stand-in; the answer is what Lua hands to loginRsp.
     */
    public static String loginCheck(StandInServer server, String sessionId) throws Exception {
        String session = new String(Base64.decode(sessionId, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/account/token").openConnection();
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("authorize_code=" + session.split("#")[0]).getBytes("UTF-8"));
        out.close();
        JSONObject token = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
        return new JSONObject().put("code", 0).put("loginInfo", new JSONObject().put("uid", token.getString("unique_id"))
                .put("token", token.getString("access_token")).put("name", token.getString("username"))).toString();
    }

    public int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
