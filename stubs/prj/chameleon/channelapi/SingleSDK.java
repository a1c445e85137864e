package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

/**
 * Stand-in for the Chameleon channel framework's plugin base (outside code no registry serves). It
 * keeps the account listener, the channel id and the user that the game server's login answer
 * names; every other call does nothing unless a plugin overrides it.
 */
public class SingleSDK {

    protected IAccountActionListener accountActionListener;
    protected String mChannelId;
    protected UserInfo userInfo;

    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        cb.onFinished(0, null);
    }

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener listener) {
        accountActionListener = listener;
    }

    /**
     * The game server's answer to a login check: {"code":0,"loginInfo":{"uid":..,"token":..,"name":..}}.
     * Returns whether it accepted the login; the user is kept then.
     */
    public boolean onLoginRsp(String loginRsp) {
        try {
            JSONObject rsp = new JSONObject(loginRsp);
            if (rsp.optInt("code", -1) != 0) {
                return false;
            }
            JSONObject info = rsp.getJSONObject("loginInfo");
            userInfo = new UserInfo();
            userInfo.uid = info.getString("uid");
            userInfo.sessionID = info.getString("token");
            userInfo.name = info.optString("name");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void logout(Activity activity, IDispatcherCb cb) {
        cb.onFinished(22, null);
    }

    public String hasUserCenter() {
        return "";
    }

    public void openUserCenter(Activity activity, IDispatcherCb cb) {
    }

    public void getPlayerInfo(Activity activity, IDispatcherCb cb) {
        JSONObject info = new JSONObject();
        try {
            if (userInfo != null) {
                info.put("uid", userInfo.uid).put("user_name", userInfo.name);
            }
        } catch (JSONException ignored) {
        }
        cb.onFinished(userInfo == null ? 4 : 0, info);
    }

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam param) {
    }

    public void exit(Activity activity, IDispatcherCb cb) {
        cb.onFinished(26, null);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb cb) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
