package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.PermissionUtil;

/**
 * Stand-in for the Chameleon channel framework (outside code no registry serves). It reads
 * assets/chameleon/chameleon_config.json (channel_plugin, channel_id, game_channel_id, game_id),
 * creates the plugin class named there, and hands every call to it.
 */
public class ChannelInterface {

    private static JSONObject sConfig = new JSONObject();
    private static SingleSDK sPlugin;

    public static JSONObject config() {
        return sConfig;
    }

    private static SingleSDK plugin(Context context) {
        if (sPlugin == null) {
            try {
                InputStream in = context.getAssets().open("chameleon/chameleon_config.json");
                sConfig = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
                sPlugin = (SingleSDK) Class.forName(sConfig.getString("channel_plugin")).newInstance();
                sPlugin.mChannelId = sConfig.optString("channel_id");
            } catch (Exception e) {
                throw new IllegalStateException("channel plugin: " + e, e);
            }
        }
        return sPlugin;
    }

    public static String getChannelID() {
        return sConfig.optString("channel_id");
    }

    public static String getGameChannelId() {
        return sConfig.optString("game_channel_id");
    }

    /** The init answer is handed to the game on the UI thread, where it shows its dialogs. */
    public static void init(final Activity activity, boolean isDebug, final IDispatcherCb cb) {
        plugin(activity).init(activity, isDebug, new IDispatcherCb() {
            @Override
            public void onFinished(final int retCode, final JSONObject data) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFinished(retCode, data);
                    }
                });
            }
        });
    }

    public static void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
        plugin(activity).login(activity, cb, listener);
    }

    public static boolean onLoginRsp(String loginRsp) {
        return sPlugin != null && sPlugin.onLoginRsp(loginRsp);
    }

    public static void logout(Activity activity, IDispatcherCb cb) {
        plugin(activity).logout(activity, cb);
    }

    public static String hasUserCenter() {
        return sPlugin == null ? "" : sPlugin.hasUserCenter();
    }

    public static void openUserCenter(Activity activity, IDispatcherCb cb) {
        plugin(activity).openUserCenter(activity, cb);
    }

    public static void getPlayerInfo(Activity activity, IDispatcherCb cb) {
        plugin(activity).getPlayerInfo(activity, cb);
    }

    public static void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
        plugin(activity).buy(activity, payParam, cb);
    }

    public static void uploadUserData(Activity activity, UserUploadParam param) {
        plugin(activity).uploadUserData(activity, param);
    }

    public static void exit(Activity activity, IDispatcherCb cb) {
        plugin(activity).exit(activity, cb);
    }

    public static void onCreate(Activity activity) {
        plugin(activity).onCreate(activity);
    }

    public static void onStart(Activity activity) {
        plugin(activity).onStart(activity);
    }

    public static void onResume(Activity activity) {
        plugin(activity).onResume(activity);
    }

    public static void onPause(Activity activity) {
        plugin(activity).onPause(activity);
    }

    public static void onStop(Activity activity) {
        plugin(activity).onStop(activity);
    }

    public static void onRestart(Activity activity) {
        plugin(activity).onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        plugin(activity).onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        plugin(activity).onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        plugin(activity).onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        plugin(activity).onWindowFocusChanged(activity, hasFocus, null);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        plugin(activity).onSaveInstanceState(activity, outState);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        plugin(activity).onConfigurationChanged(activity, newConfig);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        plugin(activity).onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
