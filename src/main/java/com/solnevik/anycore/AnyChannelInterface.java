/*
 * Static facade through which a game drives SDK startup, login, payment, anti-addiction checks and
 * event reporting, with most work handed to an AnyApi implementation loaded by reflection.
 * onCreate decides which implementation to load, either from the newest local account or from a
 * getApiType request, and stores the choice as the "anyYybApiType" preference with
 * "anyYybRequestState" set to 1. Several entry points block on that state before loading. init and
 * login check permissions and run initAnySDk, which activates with the server, checks for an
 * update, initialises the channel and sets isInit, which onLoginRsp, pay and logout require.
 * Static fields and SharedPreferences carry state between these calls and their callbacks.
 */
package com.solnevik.anycore;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.bean.LoginResponse;
import com.solnevik.anycore.bean.PayInfo;
import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.ServiceInfo;
import com.solnevik.anycore.bean.UnPayInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.bean.YybUserInfoInit;
import com.solnevik.anycore.common.constants.Url;
import com.solnevik.anycore.db.AnyUserDao;
import com.solnevik.anycore.db.DbNotifacationDao;
import com.solnevik.anycore.db.UserPayDao;
import com.solnevik.anycore.exception.AnyRuntimeException;
import com.solnevik.anycore.http.AccountHttpHelper;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.http.PayManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.notificationfloatview.NotificationFloatViewManager;
import com.solnevik.anycore.stat_duration.StatDurationManager;
import com.solnevik.anycore.updateapk.DownloadDialog;
import com.solnevik.anycore.updateapk.UpdateManager;
import com.solnevik.anycore.usercenter.UserCenterAdapter;
import com.solnevik.anycore.utils.Base64;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.ResourceUtils;
import com.solnevik.anycore.utils.TimeUtil;
import com.solnevik.anycore.utils.UiUtil;
import com.google.gson.Gson;
import com.qq.gdt.action.GDTAction;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnyChannelInterface {

    //AnyUserinterface
    private static AnyApi _channelAPI = null;
    /**
     * Read only for the debug log line in init; nothing in this class changes it.
     */
    private static boolean isDebug = false;
    //支付回调
    public static AnyCallBack sPayInnerCallback;
    /**
     * Callback saved by init. login, onRestart and onRequestPermissionsResult pass it to
     * initAnySDk when they start initialisation after a permission grant; it is null if init never
     * ran.
     */
    private static AnyCallBack initCallback;
    /**
     * Volatile because callback threads write it while other threads poll it, such as the waiting
     * thread in onRequestPermissionsResult. It is set true in two places in initAnySDk, and
     * nothing in this class sets it back to false.
     */
    static volatile boolean isInit = false;
    /**
     * Login platform label passed to the channel login. The two buttons in showLoginPlatform set
     * it, and a failed channel login or logout clears it to "".
     */
    private static String platform = "";
    /**
     * User-center adapter that shows and hides the floating window. login creates it for channels
     * other than "800"; onLoginRsp creates it when the token contains "~". Lifecycle methods
     * null-check it before use.
     */
    public static UserCenterAdapter mUserCenterAdpater;
    /**
     * Saved by onCreate so that requestLog's asynchronous callback can later hand the same bundle
     * to CreateSdk.
     */
    public static Bundle mSavedInstanceState;
    /**
     * Activity from the latest init call; initAnySDk passes it to NotificationFloatViewManager.
     */
    public static Activity instance;
    /**
     * Key that changeToken passes to getTokenSign when it signs its request. Games replace the
     * default text through setDebugTokenKey.
     */
    public static String DEBUG_TOKEN_KEY = "YOUR_DEBUG_TOKEN_KEY";
    /**
     * Activity kept for callbacks and helpers that receive no activity of their own: preferences,
     * dialogs and permission requests. init, onCreate and CreateSdk set it. login and
     * onRequestPermissionsResult use it directly, so one of those must have run first.
     */
    private static Activity mActivity;
    /**
     * Single shared user object that sdkPay overwrites from preferences on each call before it
     * passes the object to PayManager and to invokePay.
     */
    public static UserInfo mUnionUserInfo = new UserInfo();
    private static final UpdateManager updateManager = new UpdateManager();
    /**
     * Starts true, so the channel-init thread in initAnySDk holds back the game's success callback
     * until the update check has cleared this flag.
     */
    private static volatile boolean isUpdating = true;
    /**
     * Version compared in initAnySDk; with the value 110 the check "SDK_VERSION >= 110" holds, so
     * only the server's "open" flag and the URL decide whether the update check runs.
     */
    private static int SDK_VERSION = 110;//更新时使用的版本
    /**
     * Account of the most recently used local user, filled by getUserType, or "0" when the local
     * table is empty. requestLog sends it as "id" and uses it to update that row's API type.
     */
    public static String useraccount = "0";
    /**
     * Created on the first onLoginRsp that has a token and reused afterwards. logout and onStop
     * stop it, onRestart restarts it, and the anti-addiction paths start it or upload online time.
     */
    private static StatDurationManager statDurationManager;
    /**
     * Saved by login, so that after the phone-state permission is granted
     * onRequestPermissionsResult can resume the login with the same callback.
     */
    public static AnyCallBack loginCallBack;
    public static AnyCallBack logoutCallBack;
    public static final String ACTION_UPDATEUI = "action.updateStatDuration";
    static AlertDialog phonePermissiondialog;
    /**
     * Latest user returned by getUserInfo in onLoginRsp. The payment-limit dialog in pay reads it
     * to open the ID input dialog, and it stays null until that request succeeds.
     */
    private static UserInfo usercenter;
    /**
     * Computed in onLoginRsp for users without an ID card and cleared after a successful ID
     * binding. pay reads it to decide whether a type-3 limit dialog shows the "去实名" button.
     */
    private static boolean hasVisitorTime;
    /**
     * The same value appears as a literal in init's two-permission request, so that request's
     * result also reaches the granted or denied branch of onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 10085;


    /**
     * Replaces the signing key; it must be called before changeToken, whose thread reads the key
     * when it builds the signature.
     */
    public static void setDebugTokenKey(String debugAppKey_token) {
        DEBUG_TOKEN_KEY=debugAppKey_token;
    }

    /**
     * Registers the game's logout callback on the implementation and keeps it in logoutCallBack,
     * loading the implementation first when needed. The path matches onResume: a stored
     * "anyYybApiType" of true loads the own implementation at once. Otherwise every channel except
     * "800" waits for the API-type decision. For channel "800" with the preference false nothing
     * is registered, logoutCallBack stays null, and init then reports a failure.
     */
    public static void setLogoutCallBack(AnyCallBack anyCallBack) {

        Log.e("======anysdk","setLogoutCallBack"+anyCallBack);
        if (_channelAPI != null) {
            _channelAPI.getUserAPI().setLogoutCallBack(anyCallBack);
            logoutCallBack = anyCallBack;
        } else {
            // The preference is true only after a previous decision chose the own API, so no
            // waiting is needed.
            if (PreferenceUtil.getBoolean(mActivity, "anyYybApiType")) {
                loadChannelImp(true);
                _channelAPI.getUserAPI().setLogoutCallBack(anyCallBack);
                logoutCallBack = anyCallBack;
            } else {
                if(!SdkInfo.getInstance().getChannelId().equals("800")){
                    // 等待网络请求确定是否使用我们的api
                    while (PreferenceUtil.getInt(mActivity, "anyYybRequestState") != 1) {
                        SystemClock.sleep(50);
                    }
                    boolean isBeiyuapi = PreferenceUtil.getBoolean(mActivity, "anyYybApiType");
                    loadChannelImp(isBeiyuapi);
                    _channelAPI.getUserAPI().setLogoutCallBack(anyCallBack);
                    logoutCallBack = anyCallBack;
                }
            }
        }
    }

    /**
     * Starts initialisation for the game after recording the activity and callback. For the three
     * listed app ids it only requests phone state with code 10087 and reports success without
     * calling initAnySDk; login later initialises them. Other apps initialise at once if both
     * permissions are granted. If not, they request both with code 10085, and initialisation
     * resumes in onRequestPermissionsResult or onRestart.
     */
    public static void init(Activity activity, AnyCallBack anyCallBack) {
        //权限的适配
        mActivity = activity;
        LogUtil.d("ChannelInterface " + "AgentSDK init");
        LogUtil.d("ChannelInterface " + "DEBUG MODE: " + isDebug);
        instance = activity;

        // setLogoutCallBack has to run before init. When it has not, the failure is reported, but
        // init does not return and continues with the steps below.
        if (logoutCallBack == null) {
            Log.e("=======logoutCallBack", "logoutCallBack为null");
            anyCallBack.onFailure("初始化之前请先设置lougoutCallBack,方法：AnyChannelInterface.setLogoutCallBack");
        }
        initCallback = anyCallBack;

        LogUtil.e(" AnyChannelInterface init");

        //6.0以上权限的判断
        if (SdkInfo.getInstance().getAppId().equals("50893") || SdkInfo.getInstance().getAppId().equals("50823")||SdkInfo.getInstance().getAppId().equals("51296")) {
            Log.e("======", "走登录的时候初始化初始化");
            boolean phoneStateAllowed = false;
            int phonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (phonePermission == PackageManager.PERMISSION_GRANTED) {
                phoneStateAllowed = true;
            }


            if (!phoneStateAllowed) {
                // Request code 10087 is not the code onRequestPermissionsResult handles, so the
                // answer to this request does not start initialisation or login.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 10087);
            }
            // Success is posted to the UI thread straight away, whether or not the permission was
            // granted.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    anyCallBack.onSuccess("");
                }
            });
            return;
        }else{
            boolean phoneStateAllowed = false;
            int phonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
            if (phonePermission == PackageManager.PERMISSION_GRANTED) {
                phoneStateAllowed = true;
                Log.e("======", "READ_PHONE_STATE");
            }
            boolean storePermission = false;
            int storageState = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storageState == PackageManager.PERMISSION_GRANTED) {
                storePermission = true;
                Log.e("======", "WRITE_EXTERNAL_STORAGE");
            }


            // Both phone state and external storage must already be granted; one missing grant
            // sends the flow to the request below instead.
            if (storePermission == true && phoneStateAllowed == true) {
                LogUtil.e("permission AnyChannelInterface " + "initAnySDk ");
                Log.e("======", "已经获取到了权限，开始初始化");
                initAnySDk(activity, anyCallBack);
            } else {
                Log.e("======", "权限" + phoneStateAllowed + ":" + storePermission);
                // The result arrives in onRequestPermissionsResult with code 10085. Only
                // grantResults[0], which is READ_PHONE_STATE here, is checked there, so a refused
                // storage grant does not stop initialisation.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10085);


            }
        }

    }

    /**
     * Starts three independent steps: an activate request that may carry the package list and
     * drives the update check, the channel init whose success waits for isUpdating, and a sampled
     * GDT start report. The order of their callbacks is not fixed. On channel "800" with game
     * channel "51394" it also shows the notification float window once per install.
     */
    private static void initAnySDk(final Activity activity, final AnyCallBack cb) {
        // Both stored values are decimal seconds. Missing ones fall back to 0 and 86400 (one day);
        // a stored non-numeric text makes Long.parseLong throw.
        String lastestIntervalTimeStr = PreferenceUtil.getString(activity, "lastestIntervalTime");
        long lastestIntervalTime = 0;
        if (!TextUtils.isEmpty(lastestIntervalTimeStr)) {
            lastestIntervalTime = Long.parseLong(lastestIntervalTimeStr);
        }
        String intervalTimeStr = PreferenceUtil.getString(activity, "interval");
        long intervalTime = 86400;
        if (!TextUtils.isEmpty(intervalTimeStr)) {
            intervalTime = Long.parseLong(intervalTimeStr);
        }
        long currTime = TimeUtil.unixTime();
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Both sides are scaled by 1000, so the test is the same as comparing seconds. Example:
        // currTime 1,000,100,000 and last 1,000,000,000 give a difference of 100,000 s, above
        // 86,400, so the list is sent; with last 3,600 s ago it is left out. On a first run, last
        // is 0 and the list is always included.
        if ((currTime * 1000 > lastestIntervalTime * 1000) && (currTime * 1000 - lastestIntervalTime * 1000) > (intervalTime * 1000)) {
            // The package text comes from SdkInfo and is turned into bytes with the platform
            // default charset before Base64 encoding.
            dataMap.put("lists", Base64.encode(getPackageList().getBytes()));
        }
        AccountHttpHelper.getInstance().activate(dataMap, new AnyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Set before the update check and the channel init finish, so login, pay and
                // onLoginRsp pass their isInit checks as soon as activation succeeds.
                isInit = true;

                //检查版本更新
                Log.e("TAG", jsonObject.toString());

                String downUrl = "";
                int force = -1;
                int open = -1;
                // The fields are read in order, so a missing "force" or "url" leaves open at its
                // parsed value. Example: open 1 with no "url" gives downUrl "" and force -1, and
                // the update check below still runs, non-mandatory, after isUpdating was cleared.
                try {
                    JSONObject upJsonData = jsonObject.getJSONObject("up");
                    open = upJsonData.getInt("open");
                    force = upJsonData.getInt("force");

                    downUrl = upJsonData.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                    isUpdating = false;
                    LogUtil.d("ChannelInterface " + "Init " + e.getMessage());
                }
                LogUtil.d("ChannelInterface " + "Init " + open + ",downUrl=" + downUrl + "SDK_VERSION:" + SDK_VERSION);
                // Only open == 1 starts an update check. force == 1 makes it mandatory and any
                // other value optional; for example open 1, force 0 and a URL check with mandatory
                // false.
                if (open == 1 && downUrl != null && SDK_VERSION >= 110) {
                    Log.e("========", "checkUpdate检查更新");
                    //检查跟新版本
                    boolean mandatory = false;
                    if (force == 1) {
                        mandatory = true;
                    }
                    updateManager.checkUpdate(activity, mandatory, downUrl, new AnyCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The updater reports a numeric status as text; a non-numeric text
                            // would throw NumberFormatException on this callback's thread. Codes
                            // not listed below leave isUpdating unchanged.
                            int code = Integer.parseInt(s);
                            Log.e("========", "checkUpdate检查更新成功" + code);
                            switch (code) {
                                case 3:
                                    LogUtil.i("AnyUPDATE_CANCEL");
                                    isUpdating = false;
                                    break;
                                case 4:
                                    isUpdating = false;
                                    LogUtil.d("isAnyUpdating = " + isUpdating);
                                    LogUtil.i("没有更新，正常启动");
                                    break;
                                case 7:
                                    LogUtil.i("AnyUPDATE_START");
                                    // Codes 7 and 9 open the download dialog and keep isUpdating
                                    // true, so the game's init callback stays held back.
                                    new DownloadDialog(activity).show();
                                    break;
                                case 9:
                                    LogUtil.i("AnyUPDATE_CONTINUE");
                                    new DownloadDialog(activity).show();
                                    break;
                                case 8:
                                    LogUtil.i("AnyUPDATE_PAUSE");
                                    // Codes 8, 10 and -1 end the whole process with
                                    // System.exit(0), so no init callback reaches the game.
                                    System.exit(0);
                                    break;
                                case 10:
                                    System.exit(0);
                                    break;
                                case -1:
                                    LogUtil.i("AnyERR_INTERNAL");
                                    System.exit(0);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // A failed update check clears the flag, so the game starts without
                            // the update.
                            isUpdating = false;
                        }
                    });
                } else {
                    isUpdating = false;
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("TAG", error);

                isUpdating = false;
            }
        });

        LogUtil.d("ChannelInterface " + "_channelAPI init third");
        // On success the game callback is not called directly. A new thread waits until isUpdating
        // is false, so cb.onSuccess runs on that background thread. isUpdating is cleared on
        // activate failure, on a missing "up" block, when the update is closed, when the update
        // check fails, or on update codes 3 and 4. Codes 7 and 9 leave it true.
        _channelAPI.init(activity, new AnyCallBack() {
            @Override
            public void onSuccess(final Object channelParam) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (isUpdating) {
                            SystemClock.sleep(50);
                        }
                        isInit = true;
                        cb.onSuccess(channelParam);
                        LogUtil.d("ChannelInterface " + "_channelAPI init callbackSuccess");
                    }
                }).start();
                LogUtil.d("ChannelInterface " + "_channelAPI init success");
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("ChannelInterface " + "_channelAPI init failed");
                cb.onFailure(msg);
            }
        });

        //gdt初始化
        final String GDTId = PreferenceUtil.getString(activity, "anyGdtDId");
        int active_rm = PreferenceUtil.getInt(activity, "active_rm");
        int activerandom = PreferenceUtil.getInt(activity, "activerandom");
        if (activerandom == 0) {
            // A draw of 0 is stored but reads back as "not drawn", so it is redrawn on the next
            // launch.
            activerandom = (int) (Math.random() * 100);
            PreferenceUtil.putInt(activity, "activerandom", activerandom);
        }

        Log.e("=======activerandom", activerandom + "active_rm：" + active_rm);
        LogUtil.d("AnyChannelInterface " + "random " + "active_rm = " + activerandom + ",active_rm = " + active_rm);
        // An empty GDT id turns off the report whatever the sample.
        if (!TextUtils.isEmpty(GDTId) && activerandom < (100 - active_rm)) {
            Log.e("=======GDTactiverandom", "上报数据");
            LogUtil.d("AnyChannelInterface " + "random " + "active");
            // "anyChannelLog" only controls the server copy, sent with type 2; GDTAction.logAction
            // below runs whether or not it is set.
            if (PreferenceUtil.getBoolean(mActivity, "anyChannelLog")) {
                AccountManager accountManager = new AccountManager();
                accountManager.channelUploadLog(GDTId, 2, "", "", new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.d("GDTAction onCreate GDTActive===" + GDTId + ",上报成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        LogUtil.d("GDTAction onCreate GDTActive===" + GDTId + ",上报失败" + msg);
                    }
                });
            }
            JSONObject actionParam = new JSONObject();
            try {
                // outer_action_id is the device IMEI joined to the game channel id with "_".
                actionParam.put("outer_action_id", DeviceInfo.getInstance().getIMEI()+"_"+SdkInfo.getInstance().getGameChannelId());
                GDTAction.logAction("START_APP", actionParam);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //浮窗的初始化
        if (SdkInfo.getInstance().getChannelId().equals("800") && SdkInfo.getInstance().getGameChannelId().equals("51394")) {
            String isFirstLogin = PreferenceUtil.getString(activity, "isFirstLogin");
            if (isFirstLogin.equals("")) {
                // Written before the window is shown, so later launches skip this block even if
                // showing fails.
                PreferenceUtil.putString(activity, "isFirstLogin", "false");
                NotificationFloatViewManager mFloatWindowManager = new NotificationFloatViewManager(instance, "", "2", "", "", "", "", "11111");
                mFloatWindowManager.show();
            }
        }
    }

    /**
     * 显示权限管理dialog
     *
     * @param activity
     * @param cb
     */
    private static void showPermissionDialog(final Activity activity, final AnyCallBack cb, final int type) {
        // Builds the non-blocking dialog that sends the user to the app's settings page. cancel
        // only dismisses it, and a touch outside does not close it. Back still can, because
        // setCancelable is not called. Returning from settings leads to onRestart, which re-checks
        // the permission and may start initialisation.
        View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_dialog_permission"), null);
        final Dialog permissionDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "AnyLoginTypeDialog"));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        permissionDialog.setContentView(view, layoutParams);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancel = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_cancel"));
        Button toSetting = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_tosetting"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        toSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtil.toSettingDetail(activity);//跳转应用设置详情
                permissionDialog.dismiss();
            }
        });
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();
    }

    /**
     * Returns SdkInfo's package text unchanged; initAnySDk Base64-encodes it before sending.
     */
    private static String getPackageList() {
        String lists = SdkInfo.getInstance().getPackages();
        return lists;
    }


    /**
     * Records a completed login and returns the channel's own onLoginRsp result. The username is
     * stored before the isInit check, so it is saved even when the method throws. With an empty
     * token only "username" and "isLogin" are written. With a token the method stores it and the
     * user id, updates the local account table, uploads the login, then reports registration to
     * GDT and fetches user info. That info drives the bind-phone notice and the anti-addiction
     * dialogs.
     */
    public static boolean onLoginRsp(final Activity activity, final UserInfo userInfo) {
        // 存储用户名
        PreferenceUtil.putString(activity, "username", userInfo.getUserAccount());
        if (!isInit) {
            throw new AnyRuntimeException("invoke onLoginRsp, sdk not init");
        }
        //获取token
        Log.e("======> userInfo", "hasToken=" + !TextUtils.isEmpty(userInfo.getToken()));
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            final String token = userInfo.getToken();
            // A token with "~" carries "type,account,hash" in its second part. Example:
            // "abc~2,10001,ffee" stores uid "10001", login type 2 and hash "ffee". A second part
            // with fewer than two comma fields throws here, and one with fewer than three throws a
            // few lines below.
            String[] tokenSplit = token.split("~");
            final String id;
            Log.e("anychannelSDKonLoginRsp", "mUserCenterAdpater" + mUserCenterAdpater);
            if (tokenSplit.length > 1) {
                Log.e("anychannelSDKonLoginRsp", "mUserCenterAdpater2" + mUserCenterAdpater);
                if (mUserCenterAdpater == null) {
                    mUserCenterAdpater = new UserCenterAdapter(activity);
                }
                mUserCenterAdpater.setUserInfo(userInfo);
                // The floating window is view work, so it is posted to the UI thread; onLoginRsp
                // itself may run on any thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUserCenterAdpater.showFloatWindow();
                    }
                });
                PreferenceUtil.putString(activity, "access_token", token);
                String hashcode[] = tokenSplit[1].split(",");
                PreferenceUtil.putString(activity, "uid", hashcode[1]);
                Log.e("======> 1uid", hashcode[1]);
                id = hashcode[1];
            } else {
                id = userInfo.getUid();
                PreferenceUtil.putString(activity, "access_token", token);
                PreferenceUtil.putString(activity, "uid", userInfo.getUid());
                Log.e("======uid", userInfo.getUid());
            }


            //数据库添加用户信息
            AnyUserDao anyUserDao = AnyUserDao.getInstance(activity);
            // These stored defaults are replaced below: a "~" token keeps the nickname but takes
            // its type from the token, and any other token sets type -99 and an empty nickname.
            int loginType = PreferenceUtil.getInt(activity, "yybLoginType");
            String nickname = PreferenceUtil.getString(activity, "yybnickname");
            LogUtil.d("token received");
            String hashcode = "";
            // This local variable shadows the static useraccount, so the static field keeps the
            // value getUserType set.
            String useraccount = "";

            if (!TextUtils.isEmpty(userInfo.getToken())) {
                if (tokenSplit.length > 1) {
                    String hashcode2[] = tokenSplit[1].split(",");
                    loginType = Integer.parseInt(hashcode2[0]);
                    useraccount = hashcode2[1];
                    hashcode = hashcode2[2];
                } else {
                    useraccount = userInfo.getUid();
                    // -99 marks accounts that did not come from a "~" token; getYybAccount leaves
                    // out entries whose getMark() is -99.
                    loginType = -99;
                    hashcode = "";
                    nickname = "";
                }
            }
            LogUtil.e("userInfo==" + useraccount + "===" + hashcode);
            // Upsert by account. A known account only gets its hash refreshed, and a new one is
            // added with the login type and nickname.
            if (anyUserDao.findUserAccount(useraccount)) {
                anyUserDao.update(useraccount, hashcode);
            } else {

                anyUserDao.add(useraccount, hashcode, loginType, nickname);
            }
            // Two ids are in play. userId is userInfo's uid and goes to the server upload,
            // getUserInfo and the ID-card dialog. id is taken from the token when it has "~" and
            // goes to the GDT register report and the register time.
            String userId = userInfo.getUid();
            Log.e("======id", userId);

            //获取jg的id
            String jgRegisterId = getJgResterId(activity);
            LogUtil.d("registerId = " + jgRegisterId);
            final Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("id", userId);
            dataMap.put("jg_id", jgRegisterId);
            // The rand is added only for non-"800" channels outside own-API mode.
            if (!SdkInfo.getInstance().getChannelId().equals("800") && !PreferenceUtil.getBoolean(activity, "anyYybApiType")) {
                String loginrand = PreferenceUtil.getString(activity, "anyLoginRand");
                dataMap.put("rand", loginrand);
            }

            // For channels "804" and "805" outside own-API mode the channel value is requested
            // asynchronously and put into the same dataMap that uploadLoginRsp sends.
            if ((SdkInfo.getInstance().getChannelId().equals("804") || SdkInfo.getInstance().getChannelId().equals("805"))&&!PreferenceUtil.getBoolean(activity, "anyYybApiType")) {
                _channelAPI.getUserAPI().getOppoChannelInfo(new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        String channel = (String) o;
                        dataMap.put("channel", channel);
                    }

                    @Override
                    public void onFailure(String s) {
                    }
                });
            }


            // One manager serves all later logins; it is created here on the first login with a
            // token.
            if (statDurationManager == null) {
                statDurationManager = new StatDurationManager(activity);
            }


            AccountHttpHelper.getInstance().uploadLoginRsp(dataMap, new AnyCallBack() {
                @Override
                public void onSuccess(Object o) {
                    //设置jupushAlias
                    String alias = (String) o;
                    // The server returns the push alias; an empty value or "0" skips it. The game
                    // channel id must be numeric, because it is parsed for setAlias's int
                    // argument.
                    if (!TextUtils.isEmpty(alias) && !alias.equals("0")) {
                        JPushInterface.setAlias(activity, Integer.parseInt(SdkInfo.getInstance().getGameChannelId()),
                                alias);
                        Log.e("TAG", "JPushInterface setAlias success==" + alias);
                    }
                    Log.e("TAG", "AnyChannelInterface onLoginRsp success");

                    upRegisterToGDT(activity, id);
                    final AccountManager accountManager = new AccountManager();
                    accountManager.getUserInfo(token, userId, new AnyCallBack<UserInfo>() {
                        @Override
                        public void onSuccess(final UserInfo userCenter) {
                            usercenter = userCenter;
                            // Stores the server registration time for this id; together with
                            // "anyRegisterTime" below it lets upPurchaseToGDT decide whether the
                            // user registered today.
                            boolean setRegisterTime = accountManager.setGDTRegisterTime(mActivity, id, userCenter.getFrom_at());
                            if (!TextUtils.isEmpty(userCenter.getFrom_at())) {
                                PreferenceUtil.putString(activity, "anyRegisterTime", userCenter.getFrom_at());
                            }
                            LogUtil.d("GDTAction setRegitserTime ==" + setRegisterTime + ",time=" + userCenter.getFrom_at());
                            if (userCenter.isShowBindPhone()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "显示绑定手机界面", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                            // The notification is shown only when binding is suggested, a
                            // notification id is stored, and that id is not yet recorded in
                            // DbNotifacationDao. Reflection needs InvokeUi to have a no-argument
                            // constructor, and any failure is only printed.
                            if (userCenter.isShowBindPhone() && !TextUtils.isEmpty(PreferenceUtil.getString(mActivity, "any_notifacation_id"))) {
                                String noti_id = PreferenceUtil.getString(mActivity, "any_notifacation_id");
                                DbNotifacationDao dao = DbNotifacationDao.getInstance(mActivity);
                                if (!dao.findNotiId(noti_id)) {
                                    Class<?> clazz;
                                    try {
                                        clazz = Class.forName("com.solnevik.anycore.ui.InvokeUi");
                                        Method method = clazz.getDeclaredMethod("invokeNotification", Context.class);
                                        method.invoke(clazz.newInstance(), mActivity);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //增加防沉迷系统
                            Log.e("=====防沉迷系统", "userCenter.getAuthIdentityInfo()：" + userCenter.getAuthIdentityInfo() + "YYBAPITYPE" + PreferenceUtil.getBoolean(activity, "anyYybApiType") + SdkInfo.getInstance().getChannelId());
                            // Anti-addiction runs only when the server sent identity rules, and
                            // only on channel "800" or in own-API mode. Rule limit 1 with a
                            // non-zero auth type either asks users without an ID card for one or
                            // applies the time limits to users with one. Every other case only
                            // uploads online time.
                            if (userCenter.getAuthIdentityInfo() != null && (SdkInfo.getInstance().getChannelId().equals("800") || PreferenceUtil.getBoolean(activity, "anyYybApiType"))) {
                                Log.e("=====防沉迷系统", "进入方法" + userCenter);
                                final int auth_type = userCenter.getAuthIdentityInfo().getAuth_type();
                                //auth_type  0不启用防沉迷，1强制输入，2选择输入
                                //同意使用游客时间,计算出时间差判断是否有游客时间
                                if (auth_type != 0 && userCenter.getAuthIdentityInfo().getLimit() == 1) {//检查防沉迷系统
                                    String id_crad = userCenter.getId_card();
                                    if (TextUtils.isEmpty(id_crad)) {
                                        long trialed_at = userCenter.getAuthIdentityInfo().getTrialed_at();
                                        long now = userCenter.getAuthIdentityInfo().getNow();
                                        // A positive difference means the trial end is still
                                        // ahead. Example: trialed_at 1,000,600 and now 1,000,000
                                        // give 600, and with the visitor rule enabled
                                        // hasVisitorTime becomes true.
                                        long visitorTime = trialed_at - now;
                                        hasVisitorTime = false;
                                        if (visitorTime > 0) {
                                            if (userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getEnable() == 1) {
                                                hasVisitorTime = true;
                                            }
                                        }
                                        Log.e("=====防沉迷系统4", "进入方法");
                                        if (statDurationManager != null) {
                                            statDurationManager.uploadOnlineTime(userCenter.getInterval());
                                        }
                                        // A local copy is needed for the anonymous Runnable, and
                                        // it keeps the value computed here even if the static
                                        // field changes before the dialog is built.
                                        final boolean finalHasVisitorTime = hasVisitorTime;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showAuthIdentityInputDialog(activity, finalHasVisitorTime, userCenter, userId);
                                            }
                                        });
                                    } else {
                                        // Users with an ID card are limited only under auth type
                                        // 1; the inner limit test is always 1 here because the
                                        // outer condition required it, and auth type 2 with an ID
                                        // card does nothing.
                                        if (auth_type == 1) {
                                            if (userCenter.getAuthIdentityInfo().getLimit() == 1) {
                                                limitTimeJudge(activity, userCenter);
                                            } else {
                                                Log.e("=====防沉迷系统1", "进入方法");
                                                if (statDurationManager != null) {
                                                    statDurationManager.uploadOnlineTime(userCenter.getInterval());
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Log.e("=====防沉迷系统2", "进入方法");
                                    if (statDurationManager != null) {
                                        statDurationManager.uploadOnlineTime(userCenter.getInterval());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    Log.e("TAG", "AnyChannelInterface onLoginRsp failure");
                }
            });
        }

        PreferenceUtil.putBoolean(activity, "isLogin", true);
        // The channel implementation must already be loaded; its return value is the result of
        // this method.
        return _channelAPI.getUserAPI().onLoginRsp(activity, userInfo);
    }

    /**
     * Applies the identity rules to a user who is subject to limits. The rules hold two forbidden
     * time ranges as pairs of "H:M" texts, for example ["22:00","23:59"]. Inside either range it
     * may show a blocking dialog and uploads online time. Outside both it starts duration tracking
     * with the holiday flag. The rules must contain two ranges with two texts each, or get(1) or
     * the splits throw.
     */
    private static void limitTimeJudge(final Activity activity, final UserInfo userCenter) {
        // The server time is in seconds and the range test takes milliseconds; for example
        // 1,700,000,000 becomes 1,700,000,000,000. The long multiplier keeps the product from
        // overflowing int.
        long now = userCenter.getAuthIdentityInfo().getNow() * 1000L;
        String fromTime = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(0).get(0);
        String endTime = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(0).get(1);

        String fromTime2 = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(1).get(0);
        String endTime2 = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(1).get(1);

        String[] fromTimes = fromTime.split(":");
        String[] endTimes = endTime.split(":");
        String[] fromTimes2 = fromTime2.split(":");
        String[] endTimes2 = endTime2.split(":");
        boolean firstRange = TimeUtil.isCurrentInTimeScope(now, Integer.parseInt(fromTimes[0]), Integer.parseInt(fromTimes[1]), Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]));
        boolean secondRange = TimeUtil.isCurrentInTimeScope(now, Integer.parseInt(fromTimes2[0]), Integer.parseInt(fromTimes2[1]), Integer.parseInt(endTimes2[0]), Integer.parseInt(endTimes2[1]));

        LogUtil.d("auth_identity limitTimeJudge: firstRange=" + firstRange + ",secondRange=" + secondRange);
        // The dialog shows only when the rule's enable flag is 1, but online time is uploaded in
        // either case.
        if (firstRange == true || secondRange == true) {//视为不可用状态
            if (userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getEnable() == 1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showauthIdentitydialog(activity, userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getMsg(), userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getType());
                    }
                });
            }
            if (statDurationManager != null) {
                statDurationManager.uploadOnlineTime(userCenter.getInterval());
            }
        } else {
            boolean isHoliday = TimeUtil.isCurrentInTimeHoliday(userCenter.getAuthIdentityInfo().getNow(), userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getDate());
            LogUtil.d("auth_identity isHoliday: isHoliday=" + isHoliday);
            // No null check here; the manager was created in onLoginRsp before any path that
            // reaches this method.
            statDurationManager.startStatDuration(activity, false, isHoliday, userCenter.getInterval(), userCenter);
        }
    }

    /**
     * Modal dialog that asks for a real name and ID card number, and closes only through its
     * buttons. With visitor time it offers "游客模式", which starts visitor tracking, or "取消" under
     * auth type 2. Without visitor time the button is hidden unless auth type is 2, where it reads
     * "取消". A successful binding clears hasVisitorTime, re-applies the time limits under auth type
     * 1 and closes the dialog; a failure shows the server's message and keeps it open.
     */
    private static void showAuthIdentityInputDialog(final Activity activity, final boolean hasVisitorTime, final UserInfo userCenter, final String userId) {
        android.view.View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_newui_auth_identity_dialog"), null);
        final Dialog authIdentitydialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "AnyLoginTypeDialog"));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        authIdentitydialog.setContentView(view, layoutParams);
        authIdentitydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button toVisitor = (Button) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_visitor"));
        Button toAuth = (Button) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_reset_psw_send"));
        //判断是否显示游客模式 自选时不显示
        if (hasVisitorTime == false) {
            if (userCenter.getAuthIdentityInfo().getAuth_type() == 2) {//options
                toVisitor.setText("取消");
            } else {
                toVisitor.setVisibility(View.GONE);
            }
        } else {
            toVisitor.setVisibility(View.VISIBLE);
            if (userCenter.getAuthIdentityInfo().getAuth_type() == 2) {//options
                toVisitor.setText("取消");
            } else {
                toVisitor.setText("游客模式");
            }

        }

        //设置文字

        TextView hint = (TextView) view.findViewById(ResourceUtils.getId(activity, "tv_any_per_msg"));
        hint.setText(ResourceUtils.getStringId(activity, "any_newui_auth_hint_dialog"));
        hint.setTextColor(Color.parseColor("#959595"));

        toVisitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authIdentitydialog.dismiss();
                // Behaviour depends on the button label, so "取消" only closes the dialog; changing
                // the texts above changes which clicks start visitor tracking.
                if (toVisitor.getText().toString().equals("游客模式")) {
                    statDurationManager.startStatDuration(activity, hasVisitorTime, false, userCenter.getInterval(), userCenter);
                }

            }
        });
        toAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText realName = (EditText) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_real_name_name"));
                EditText realNumber = (EditText) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_real_name_number"));
                String name = realName.getText().toString();
                String id_card = realNumber.getText().toString();
                String token = PreferenceUtil.getString(activity, "access_token");

                // Only emptiness and a minimum name length of two characters are checked locally;
                // the server validates the ID number.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id_card)) {
                    UiUtil.showLongToast(activity, "请输入正确的身份信息");
                } else {
                    if (name.length() < 2) {
                        UiUtil.showLongToast(activity, "请输入正确的姓名");
                    } else {
                        AccountManager accountManager = new AccountManager();
                        accountManager.bindIdCard(userId, token, id_card, name, new AnyCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                // The server result must be an Integer, or the cast throws on the
                                // callback thread.
                                int limit = (int) o;
                                LogUtil.d("auth_identity authIdentityRequest: limit=" + limit);
                                if (limit == 1 && userCenter.getAuthIdentityInfo().getAuth_type() == 1) {
                                    limitTimeJudge(activity, userCenter);
                                }
                                AnyChannelInterface.hasVisitorTime = false;
                                authIdentitydialog.dismiss();
                            }

                            @Override
                            public void onFailure(final String error) {
                                LogUtil.d("auth_identity authIdentityRequest: error=" + error);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UiUtil.showLongToast(activity, error);
                                    }
                                });
                            }
                        });
                    }
                }


            }
        });
        authIdentitydialog.setCanceledOnTouchOutside(false);
        authIdentitydialog.setCancelable(false);
        authIdentitydialog.show();
    }

    /**
     * Shows a non-cancellable notice whose second button ends the game by finishing mActivity, the
     * activity last stored by init, onCreate or CreateSdk, not the activity argument. Type 3 hides
     * the cancel button, so exit is the only way out; type 2 shows it; other types leave the
     * layout default.
     */
    public static void showauthIdentitydialog(final Activity activity, final String msg, final int type) {
        android.view.View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_dialog_permission"), null);
        final Dialog authIdentitydialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "AnyLoginTypeDialog"));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        authIdentitydialog.setContentView(view, layoutParams);
        authIdentitydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button cancel = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_cancel"));
        Button toSetting = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_tosetting"));
        toSetting.setText("退出游戏");
        TextView hint = (TextView) view.findViewById(ResourceUtils.getId(activity, "tv_any_per_msg"));
        hint.setText(msg);
        hint.setTextColor(Color.parseColor("#959595"));
        if (type == 3) {
            cancel.setVisibility(View.GONE);
        } else if (type == 2) {
            cancel.setVisibility(View.VISIBLE);
        }
        TextView title = (TextView) view.findViewById(ResourceUtils.getId(activity, "tv_any_per_title"));
        title.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authIdentitydialog.dismiss();
            }
        });
        toSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authIdentitydialog.dismiss();
                mActivity.finish();
            }
        });
        authIdentitydialog.setCanceledOnTouchOutside(false);
        authIdentitydialog.setCancelable(false);
        authIdentitydialog.show();
    }

    /**
     * Sampled GDT registration report, keyed by the id taken from the token. It uses the same rule
     * as the start report but its own keys "registerrandom" and "register_rm". It sends an
     * optional server copy with type 3, logs REGISTER and sets the GDT user id.
     */
    private static void upRegisterToGDT(Activity mActivity, String id) {
        final String GDTId = PreferenceUtil.getString(mActivity, "anyGdtDId");
        int register_rm = PreferenceUtil.getInt(mActivity, "register_rm");
        int registerrandom = PreferenceUtil.getInt(mActivity, "registerrandom");
        if (registerrandom == 0) {
            registerrandom = (int) (Math.random() * 100);
            PreferenceUtil.putInt(mActivity, "registerrandom", registerrandom);
        }
        Log.e("=======registerrandom", registerrandom + "：" + register_rm);
        LogUtil.d("AnyChannelInterface " + "random " + "registerrandom = " + registerrandom + ",register_rm = " + register_rm);
        if (!TextUtils.isEmpty(GDTId) && registerrandom < (100 - register_rm)) {
            LogUtil.d("AnyChannelInterface " + "random " + "register");
            JSONObject actionParam = new JSONObject();
            try {
                actionParam.put("outer_action_id", id);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (PreferenceUtil.getBoolean(mActivity, "anyChannelLog")) {
                AccountManager accountManager = new AccountManager();
                accountManager.channelUploadLog(GDTId, 3, id, "", new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.d("GDTAction onCreate GDTRegister===" + GDTId + ",上报成功");
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
            GDTAction.logAction("REGISTER", actionParam);
            GDTAction.setUserUniqueId(id);
        }
    }

    /**
     * Reports a purchase to GDT at most once per uid, and only for users who registered today and
     * pass the "payrandom" sample. The uid comes from the "uid" preference, else from the token's
     * "~" part, else from id. The charge comes from value, or, when value is "0", from the amount
     * stored by setGDTCharge. A positive "anyGdtDiscount" scales it, for example 600 with "0.5"
     * gives 300.0. A non-integer value throws NumberFormatException.
     */
    public static void upPurchaseToGDT(Context context, String id, String token, String value) {
        String uid = PreferenceUtil.getString(context, "uid");
        if (TextUtils.isEmpty(uid)) {
            String[] tokenSplit = token.split("~");
            if (tokenSplit.length > 1) {
                String hashcode[] = tokenSplit[1].split(",");
                uid = hashcode[1];
            } else {
                uid = id;
            }
        }
        LogUtil.d("GDT_UID=" + uid);
        //gdt上报
        AccountManager accountManager = new AccountManager();
        boolean isTodayRegister = false;
        String registerTime = PreferenceUtil.getString(context, "anyRegisterTime");
        // A stored registration time is tested with IsToday, and a parse failure leaves the result
        // false; without one, AccountManager answers from its own record for this uid.
        if (registerTime != null && registerTime.length() > 0) {
            try {
                isTodayRegister = TimeUtil.IsToday(registerTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            isTodayRegister = accountManager.findRegisterTimeIsToday(context, uid);
        }
        LogUtil.d("upPurchaseToGDTisTodayRegister = " + isTodayRegister + ",id=" + uid);
        boolean isNotUpdateBefore = false;
        if (!accountManager.findUpdateChargeBefore(context, uid)) {
            isNotUpdateBefore = true;
        }
        LogUtil.d("upPurchaseToGDT isNotUpdateBefore = " + isNotUpdateBefore);
        final String finalUid = uid;
        float[] charge = {Integer.parseInt(value)};
        if (Integer.parseInt(value) == 0) {
            charge[0] = accountManager.getGDTCharge(context, finalUid);
        }
        if (isNotUpdateBefore) {
            String discount = PreferenceUtil.getString(context, "anyGdtDiscount");
            try {
                float discountF = Float.parseFloat(discount);
                if (discountF > 0) {
                    charge[0] = charge[0] * discountF;
                }
            } catch (Exception e) {
            }
            int pay_rm = PreferenceUtil.getInt(mActivity, "pay_rm");
            int payrandom = PreferenceUtil.getInt(context, "payrandom");
            if (payrandom == 0) {
                payrandom = (int) (Math.random() * 100);
                PreferenceUtil.putInt(context, "payrandom", payrandom);
            }
            Log.e("=======payrandom", payrandom + "pay_rm：" + pay_rm);
            LogUtil.d("AnyChannelInterface " + "random " + "pay_rm = " + pay_rm + ",pay_rm = " + pay_rm);
            if (isTodayRegister && payrandom < (100 - pay_rm)) {
                LogUtil.d("AnyChannelInterface " + "random " + "pay");
                final String GDTId = PreferenceUtil.getString(context, "anyGdtDId");
                if (!TextUtils.isEmpty(GDTId)) {
                    JSONObject actionParam = new JSONObject();
                    try {
                        actionParam.put("value", charge[0]);
                        actionParam.put("outer_action_id", id);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    LogUtil.d("GDTAction.logAction PURCHASE");
                    if (PreferenceUtil.getBoolean(mActivity, "anyChannelLog")) {
                        accountManager.channelUploadLog(GDTId, 5, "", charge[0] + "", new AnyCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                LogUtil.d("GDTAction onCreate GDTPURCHASE===" + GDTId + ",上报成功");
                            }

                            @Override
                            public void onFailure(String msg) {
                                LogUtil.d("GDTAction onCreate GDTPURCHASE===" + GDTId + ",上报失败" + msg);
                            }
                        });
                    }
                    GDTAction.logAction("PURCHASE", actionParam);
                    // 设置已经上报
                    accountManager.setChargeBefore(context, finalUid);
                }
            }
        }
    }

    /**
     * Returns the JPush registration id that onLoginRsp uploads as "jg_id".
     */
    private static String getJgResterId(Activity activity) {
        String registerId = JPushInterface.getRegistrationID(activity);
        return registerId;
    }

    /**
     * Starts login once phone state is allowed. When it is not, it either asks again with code
     * 10085 or, if the system will no longer show a rationale, opens the settings dialog. Either
     * way it returns, and onRequestPermissionsResult or onRestart carries on. When allowed and not
     * yet initialised, it starts initAnySDk but does not wait for isInit before calling
     * showChannelLogin.
     */
    public static void login(final Activity activity, AnyCallBack cb) {

        LogUtil.d("AnyChannelInterface login");
        loginCallBack = cb;
        //提前申请权限
        boolean isAllowed = false;
        // Permissions are checked on mActivity, not on the activity argument, so init, onCreate or
        // CreateSdk must have stored it.
        int read_phone_permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE);
        if (read_phone_permission == PackageManager.PERMISSION_GRANTED) {
            isAllowed = true;
        }
        if (!isAllowed) {
            Log.e("====AnyChannellogin", "1");
            LogUtil.e("onRequestPermissionsResult shouldShowRequestPermissionRationale = " + ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE));
            if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                LogUtil.e("onRequestPermissionsResult denied shouldShowRequestPermissionRationale");
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            } else {
                showPermissionDialog(mActivity, initCallback, 1);
            }
            return;
        }

        if (!isInit) {
            initAnySDk(mActivity, initCallback);
            Log.e("====AnyChannellogin", "2" + isInit);
        }
        // The two branches differ only in creating the user-center adapter; channel "800" logs in
        // without one here.
        if (!SdkInfo.getInstance().getChannelId().equals("800")) {
            Log.e("====AnyChannellogin", "3" + SdkInfo.getInstance().getChannelId());
            if (mUserCenterAdpater == null) {
                Log.e("====AnyChannellogin", "4"+mUserCenterAdpater);
                mUserCenterAdpater = new UserCenterAdapter(activity);
            }
            showChannelLogin(activity, cb, platform);

        } else {
            Log.e("====AnyChannellogin", "5"+mUserCenterAdpater);
            showChannelLogin(activity, cb, platform);
        }
    }

    /**
     * 显示登录方式
     *
     * @return 当前选择的登录平台
     */
    public static String showLoginPlatform(final Activity activity, final AnyCallBack cb) {
        View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_dialog_login_platform"), null);
        final Dialog loginDialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "AnyLoginTypeDialog"));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loginDialog.setContentView(view, layoutParams);
        loginDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout ll_QQ = (RelativeLayout) view.findViewById(ResourceUtils.getId(activity, "ll_login_QQ"));
        RelativeLayout ll_WX = (RelativeLayout) view.findViewById(ResourceUtils.getId(activity, "ll_login_WX"));
        TextView tvAnyTokefu = (TextView) view.findViewById(ResourceUtils.getId(activity, "tvAnyTokefu"));
        if (!PreferenceUtil.getBoolean(activity, "any_kefu")) {
            tvAnyTokefu.setVisibility(View.GONE);
        }
        ll_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = "QQ登录";
                loginDialog.dismiss();
                showChannelLogin(activity, cb, platform);
            }
        });
        ll_WX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                platform = "微信登录";
                loginDialog.dismiss();
                showChannelLogin(activity, cb, platform);
            }
        });
        tvAnyTokefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "result===联系客服");
                Class<?> clazz;
                try {
                    clazz = Class.forName("com.solnevik.anycore.ui.InvokeUi");
                    Method method = clazz.getDeclaredMethod("invokeKFFragment", Context.class);
                    method.invoke(clazz.newInstance(), activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.setCancelable(false);
        loginDialog.show();
        return platform;
    }

    /**
     * 渠道登录
     *
     * @param activity 上下文
     * @param cb       成功回调
     */
    public static void showChannelLogin(final Activity activity, final AnyCallBack cb, String platform) {
        LogUtil.d("AnyChannelInterface showChannelLogin");
        _channelAPI.getUserAPI().login(activity, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (!SdkInfo.getInstance().getChannelId().equals("800") && !PreferenceUtil.getBoolean(activity, "anyYybApiType")) {
                    final LoginResponse loginResponse = (LoginResponse) o;
                    LogUtil.e("AnyChannelInterface account init loginResponse=" + loginResponse.toString());
                    final String third_id = loginResponse.getUnionUserAccount();
                    if (SdkInfo.getInstance().getChannelId().equals("804")) {
                        _channelAPI.getUserAPI().getOppoChannelInfo(new AnyCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                String channel = (String) o;
                                AccountManager accountManager = new AccountManager();
                                accountManager.accountInit(third_id, channel, new AnyCallBack() {

                                    @Override
                                    public void onSuccess(Object o) {
                                        final String rand = (String) o;
                                        LogUtil.e("AnyChannelInterface account init rand = " + rand);
                                        JSONObject jsonObject = new JSONObject();
                                        try {
                                            jsonObject.put("code", loginResponse.getAuthorizeCode());
                                            jsonObject.put("rand", rand);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Example: authorize code "abc" and rand "r1" become the
                                        // code {"code":"abc","rand":"r1"}, which the game receives
                                        // in place of the original.
                                        loginResponse.setAuthorizeCode(jsonObject.toString());
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cb.onSuccess(loginResponse);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        LogUtil.e("AnyChannelInterface account init failed");
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String s) {

                            }
                        });
                    } else {
                        AccountManager accountManager = new AccountManager();
                        accountManager.accountInit(third_id, "", new AnyCallBack() {

                            @Override
                            public void onSuccess(Object o) {
                                final String rand = (String) o;
                                LogUtil.e("AnyChannelInterface account init rand = " + rand);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("code", loginResponse.getAuthorizeCode());
                                    jsonObject.put("rand", rand);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                loginResponse.setAuthorizeCode(jsonObject.toString());
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cb.onSuccess(loginResponse);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String error) {
                                LogUtil.e("AnyChannelInterface account init failed");
                            }
                        });
                    }
                } else {
                    cb.onSuccess(o);
                }
                // Runs for every successful channel login, before the asynchronous accountInit
                // path has called cb; the login result must be a LoginResponse, or the cast in
                // checkUnPayInfo throws.
                checkUnPayInfo(activity, o, cb);
            }

            @Override
            public void onFailure(String msg) {
                cb.onFailure(msg);
                AnyChannelInterface.platform = "";
            }
        }, platform);
    }

    /**
     * Retries every unpaid order stored for this openId. On success the row is removed. On failure
     * one more request is made; its result is not the login's, and a failed order stays stored.
     */
    private static void checkUnPayInfo(final Activity activity, Object o, final AnyCallBack cb) {
        LoginResponse response = (LoginResponse) o;
        final String openId = response.getUnionUserAccount();
        UserPayDao dao = UserPayDao.getInstance(mActivity);
        List<UnPayInfo> list = dao.findAll(openId);
        if (list != null && list.size() > 0) {
            for (UnPayInfo payInfo : list) {
                final String payOpenId = payInfo.getUser_UId();
                final String id = payInfo.getUser_id();
                final String order_no = payInfo.getOrder_no();
                int loginType = PreferenceUtil.getInt(activity, "yybLoginType");
                String payToken = PreferenceUtil.getString(activity, "yybpayToken");
                String yybaccessToken = PreferenceUtil.getString(activity, "yybaccessToekn");
                String pf = PreferenceUtil.getString(activity, "yybpf");
                String pfKey = PreferenceUtil.getString(activity, "yybpfKey");
                // Token text sent to the payment endpoint. Login type 1 uses the pay token and
                // other types the access token, followed by type, pf and pfKey. Example: type 2,
                // token "t", pf "p", key "k" give "t,2,p,k".
                final String accessToken = (loginType == 1 ? payToken : yybaccessToken) + "," + loginType + "," + pf + "," + pfKey;
                LogUtil.e("当前的用户有未扣款订单，" + id + "==" + openId + "==" + order_no);
                midasRequest(id, payOpenId, accessToken, order_no, activity, new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        Map<String, Object> dataMap = new HashMap<String, Object>();
                        dataMap.put("id", id);
                        dataMap.put("uid", openId);
                        dataMap.put("access_token", accessToken);
                        dataMap.put("order_no", order_no);
                        // Deletion uses the login's openId together with the order number,
                        // matching the key that findAll used to list the row.
                        checkUnPayInfo(activity, dataMap);
                    }

                    @Override
                    public void onFailure(String error) {
                        midasRequest(id, payOpenId, accessToken, order_no, activity, new AnyCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                            }

                            @Override
                            public void onFailure(String error) {
                            }
                        });
                    }
                });

            }

        } else {
            LogUtil.e("数据库中 当前用户没有未扣款订单");
        }


    }

    /**
     * Re-reads the stored unpaid orders for the "uid" in the map and deletes the row whose order
     * number matches; when none matches, nothing changes.
     */
    private static void checkUnPayInfo(Activity activity, Map<String, Object> map) {
        String openId = (String) map.get("uid");
        String order_no = (String) map.get("order_no");
        UserPayDao dao = UserPayDao.getInstance(activity);
        List<UnPayInfo> list = dao.findAll(openId);
        if (list != null && list.size() > 0) {
            for (UnPayInfo unPayInfo : list) {
                if (unPayInfo.getOrder_no().equals(order_no)) {
                    if (dao.delete(openId, order_no)) {
                        LogUtil.e("有未扣款订单请求扣款完成，已删除数据库相关行");

                    }
                }

            }
        }

    }

    /**
     * Asks the server to exchange an authorize code for a token on a new thread, so it can be
     * called from the UI thread. The request carries channel and app ids plus the current unix
     * time, and it is signed with DEBUG_TOKEN_KEY. The result or error goes to anyCallBack on
     * whatever thread AccountHttpHelper calls back on.
     */
    public static void changeToken(final Activity activity, final String authCode, final String uid, final AnyCallBack anyCallBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String time = TimeUtil.unixTimeString();
                Map<String, Object> dataMap = new HashMap<String, Object>();
                dataMap.put("uid", uid);
                dataMap.put("authorize_code", authCode);
                dataMap.put("junior_id", SdkInfo.getInstance().getChannelId());
                dataMap.put("app_id", SdkInfo.getInstance().getAppId());
                dataMap.put("junior_app_id", SdkInfo.getInstance().getGameChannelId());
                dataMap.put("time", time);
                // The signature covers the map before "sign" is added, so the sign field is not
                // part of its own input; adding it earlier would change the signed data.
                String sign = DeviceInfo.getInstance().getTokenSign(dataMap, DEBUG_TOKEN_KEY);
                LogUtil.d("sign==" + sign);
                dataMap.put("sign", sign);

                AccountHttpHelper.getInstance().changeToken(dataMap, new AnyCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        anyCallBack.onSuccess(o);
                    }

                    @Override
                    public void onFailure(String error) {
                        anyCallBack.onFailure(error);
                    }

                });
            }
        }).start();

    }

    /**
     * Pays for an order after a server trade check. The role and server preferences are written
     * before the isInit check, so they are saved even when it throws. An empty check message goes
     * straight to payAuth. A message shows a dialog where the user may continue, cancel, or, under
     * a hard limit with visitor time, verify an ID. Cancelling only dismisses the dialog and cb
     * gets no call.
     */
    public static void pay(final Activity activity, final String uid, final String outTradeNo, final String totalCharge, final String token, final String productId, final int productAmount, final String productDesc,
                           final String roleId, final String roleName, final String serverId, final String extend, final String notifyUrl, final AnyCallBack cb) {

        LogUtil.d("AnyChannelInterface charge begin");
        //添加分服id
        PreferenceUtil.putString(activity, "rolename", roleName);
        PreferenceUtil.putString(activity, "roleid", roleId);
        PreferenceUtil.putString(activity, "server_id", serverId);

        if (!isInit) {
            throw new AnyRuntimeException("invoke charge, sdk not init");
        }

        sPayInnerCallback = cb;
        //添加支付审核,进入实名制认证接口
        AccountManager accountManager = new AccountManager();
        accountManager.tradeAuth(uid, token, totalCharge, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                JSONObject data = (JSONObject) o;
                // A response without "msg" or "limit" is reported to cb as a parse error.
                if (data.has("msg")) {
                    try {
                        final String msg = data.getString("msg");
                        final int limit = data.getInt("limit");
                        if (TextUtils.isEmpty(msg)) {//没有信息不显示弹窗
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payAuth(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
                                }
                            });
                        } else {//显示信息弹窗
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int type = 2;
                                    // limit 1 maps to type 3, a hard stop; any other value maps to
                                    // type 2, where continuing is allowed.
                                    if (limit == 1) {
                                        type = 3;
                                    }
                                    android.view.View view = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_dialog_permission"), null);
                                    final Dialog authIdentitydialog = new Dialog(activity, ResourceUtils.getStyleId(activity, "AnyLoginTypeDialog"));
                                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    authIdentitydialog.setContentView(view, layoutParams);
                                    authIdentitydialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    Button cancel = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_cancel"));
                                    Button toSetting = (Button) view.findViewById(ResourceUtils.getId(activity, "btn_any_per_tosetting"));
                                    toSetting.setText("继续支付");
                                    cancel.setText("取消支付");
                                    TextView hint = (TextView) view.findViewById(ResourceUtils.getId(activity, "tv_any_per_msg"));
                                    hint.setText(msg);
                                    hint.setTextColor(Color.parseColor("#959595"));
                                    if (type == 3) {
                                        // Example: limit 1 with hasVisitorTime false leaves only
                                        // "取消支付", so the payment cannot go on; with visitor time
                                        // the second button becomes "去实名" instead of "继续支付".
                                        if (hasVisitorTime) {
                                            toSetting.setVisibility(View.VISIBLE);
                                            toSetting.setText("去实名");
                                        } else {
                                            toSetting.setVisibility(View.GONE);
                                        }

                                    } else if (type == 2) {
                                        toSetting.setVisibility(View.VISIBLE);
                                    }
                                    TextView title = (TextView) view.findViewById(ResourceUtils.getId(activity, "tv_any_per_title"));
                                    title.setVisibility(View.GONE);
                                    cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            authIdentitydialog.dismiss();
                                        }
                                    });
                                    toSetting.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            authIdentitydialog.dismiss();
                                            // The label set above decides the action, so the texts
                                            // and these comparisons must change together.
                                            if (toSetting.getText().toString().equals("继续支付")) {
                                                payAuth(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
                                            } else if (toSetting.getText().toString().equals("去实名")) {
                                                if (usercenter != null) {
                                                    // The ID dialog opens only after onLoginRsp has
                                                    // fetched the user center; before that the button
                                                    // does nothing beyond closing the notice.
                                                    showAuthIdentityInputDialog(activity, false, usercenter, uid);
                                                }

                                            }

                                        }
                                    });
                                    authIdentitydialog.setCanceledOnTouchOutside(false);
                                    authIdentitydialog.setCancelable(false);
                                    authIdentitydialog.show();
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        cb.onFailure("数据解释错误");
                    }
                } else {
                    cb.onFailure("数据解释错误");
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("=======实名制请求失败", "调用支付接口");
                cb.onFailure(error);
            }
        });
    }

    /**
     * Routes an approved payment. Channel "800" always uses the channel's payment. Other channels
     * use the own payment page in own-API mode, and otherwise let tradeInit ask the server which
     * way to go.
     */
    public static void payAuth(Activity activity, String uid, String outTradeNo, String totalCharge, String token, String productId, int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend, String notifyUrl, AnyCallBack cb) {
        LogUtil.d("AnyChannelInterface payAuth charge begin");
        if (!SdkInfo.getInstance().getChannelId().equals("800")) {
            if (PreferenceUtil.getBoolean(activity, "anyYybApiType")) {
                sdkPay(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
            } else {
                tradeInit(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
            }
        } else {
            payChannel(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
        }
    }

    /**
     * Asks the server through initPay whether this order uses the own payment page or the
     * channel's payment. It sends the game's uid as "id" and the stored open id as "uid", along
     * with the composed access token.
     */
    private static void tradeInit(final Activity activity, final String uid, final String outTradeNo, final String totalCharge, final String token, final String productId, final int productAmount, final String productDesc, final String roleId, final String roleName, final String serverId, final String extend, final String notifyUrl, final AnyCallBack cb) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("id", uid);
        dataMap.put("out_trade_no", outTradeNo);
        dataMap.put("total_fee", totalCharge);
        dataMap.put("server_id", serverId);
        dataMap.put("role_id", roleId);
        dataMap.put("role_name", roleName);
        dataMap.put("product_id", productId);
        dataMap.put("notify_url", notifyUrl);
        dataMap.put("extend", extend);
        String openId = PreferenceUtil.getString(activity, "yybopenId");
        dataMap.put("uid", openId);
        int loginType = PreferenceUtil.getInt(activity, "yybLoginType");
        String payToken = PreferenceUtil.getString(activity, "yybpayToken");
        String yybaccessToken = PreferenceUtil.getString(activity, "yybaccessToekn");
        String pf = PreferenceUtil.getString(activity, "yybpf");
        String pfKey = PreferenceUtil.getString(activity, "yybpfKey");
        String accessToken = (loginType == 1 ? payToken : yybaccessToken) + "," + loginType + "," + pf + "," + pfKey;
        dataMap.put("access_token", accessToken);
        AccountHttpHelper.getInstance().initPay(dataMap, new AnyCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // "by" must be a Boolean; true means own payment page, false means channel
                // payment. A failure goes to cb.
                boolean by = (boolean) result.get("by");
                if (by) {
                    sdkPay(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
                } else {
                    payChannel(activity, uid, outTradeNo, totalCharge, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, notifyUrl, cb);
                }
            }

            @Override
            public void onFailure(String error) {
                cb.onFailure(error);
            }
        });
    }

    /**
     * Fills the shared mUnionUserInfo from stored login values and builds a PayInfo, then opens
     * the payment page through InvokeUi.invokePay by reflection. totalCharge must be an integer
     * text; parseInt runs outside the try, so a bad value throws to the caller. Only a reflection
     * failure reaches cb here.
     */
    private static void sdkPay(Activity activity, String uid, String outTradeNo, String totalCharge, String token, String productId, int productAmount, String productDesc, String roleId, String roleName, String serverId, String extend, String notifyUrl, AnyCallBack cb) {
        int loginType = PreferenceUtil.getInt(activity, "yybLoginType");
        String payToken = PreferenceUtil.getString(activity, "yybpayToken");
        String yybaccessToken = PreferenceUtil.getString(activity, "yybaccessToekn");
        String pf = PreferenceUtil.getString(activity, "yybpf");
        String pfKey = PreferenceUtil.getString(activity, "yybpfKey");
        String openId = PreferenceUtil.getString(activity, "yybopenId");
        mUnionUserInfo.setUid(uid);
        mUnionUserInfo.setAccess_token(yybaccessToken);
        mUnionUserInfo.setOpenId(openId);
        mUnionUserInfo.setPayToken(payToken);
        mUnionUserInfo.setChannelLoginType(loginType);
        mUnionUserInfo.setPf(pf);
        mUnionUserInfo.setPfkey(pfKey);
        PayInfo payInfo = new PayInfo();
        payInfo.setOut_trade_no(outTradeNo);
        payInfo.setTotal_charge(Integer.parseInt(totalCharge));
        payInfo.setAccess_token(token);
        payInfo.setProduct_id(productId);
        payInfo.setProduct_amount(productAmount);
        payInfo.setProduct_desc(productDesc);
        payInfo.setRole_id(roleId);
        payInfo.setRole_name(roleName);
        payInfo.setServer_id(serverId);
        payInfo.setExtend(extend);
        payInfo.setNotify_url(notifyUrl);
        PayManager.getInstance().init(mUnionUserInfo, payInfo);
        Class<?> clazz;
        try {
            clazz = Class.forName("com.solnevik.anycore.ui.InvokeUi");
            Method method = clazz.getDeclaredMethod("invokePay", Context.class, UserInfo.class, PayInfo.class, String.class);
            method.invoke(clazz.newInstance(), activity, mUnionUserInfo, payInfo, Url.H5_PAY_BASE_URL_HTTPS);
        } catch (Exception e) {
            e.printStackTrace();
            cb.onFailure(e.getMessage());
        }
    }

    /**
     * Creates the order on the server from a new thread, then hands it to the channel's payment.
     * After channel success it stores the charge for later GDT reports. On channel "806" it then
     * reports the purchase and confirms the order with midasRequest, whose result goes to cb;
     * other channels receive onSuccess(""). Server or channel failures go to cb.
     */
    public static void payChannel(final Activity activity, final String uid, final String outTradeNo, final String totalCharge, final String token, final String productId, final int productAmount, final String productDesc, final String roleId, final String roleName, final String serverId, final String extend, final String notifyUrl, final AnyCallBack cb) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> dataMap = new HashMap<String, Object>();
                dataMap.put("id", uid);
                dataMap.put("out_trade_no", outTradeNo);
                dataMap.put("total_fee", totalCharge);
                dataMap.put("server_id", serverId);
                dataMap.put("role_id", roleId);
                dataMap.put("role_name", roleName);
                dataMap.put("product_id", productId);
                dataMap.put("notify_url", notifyUrl);
                dataMap.put("extend", extend);
                dataMap.put("type", 0);
                String openId = PreferenceUtil.getString(activity, "yybopenId");
                dataMap.put("uid", openId);
                int loginType = PreferenceUtil.getInt(activity, "yybLoginType");
                String payToken = PreferenceUtil.getString(activity, "yybpayToken");
                String yybaccessToken = PreferenceUtil.getString(activity, "yybaccessToekn");
                String pf = PreferenceUtil.getString(activity, "yybpf");
                String pfKey = PreferenceUtil.getString(activity, "yybpfKey");
                String accessToken = (loginType == 1 ? payToken : yybaccessToken) + "," + loginType + "," + pf + "," + pfKey;
                dataMap.put("access_token", accessToken);

                AccountHttpHelper.getInstance().pay(dataMap, new AnyCallBack<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> result) {
                        LogUtil.e("TAG", "paySuccess====" + result.toString());
                        final String order_no = (String) result.get("order_no");
                        Log.e("===========下单", order_no);
                        String total_fee = (String) result.get("total_fee");
                        final Object extra = result.get("extra");
                        final String coin = (String) result.get("coin");
                        final String totleFee;
                        // Both branches yield totalCharge's text: equal strings mean total_fee is
                        // the same value, and otherwise totalCharge is used. Example: totalCharge
                        // "600" with a server "500" gives "600".
                        if (totalCharge.equals(total_fee)) {
                            totleFee = total_fee;
                        } else {
                            totleFee = totalCharge;
                        }
                        _channelAPI.getPayAPI().pay(activity, order_no, totleFee, coin, token, productId, productAmount, productDesc, roleId, roleName, serverId, extend, extra, notifyUrl, new AnyCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                AccountManager accountManager = new AccountManager();
                                // The stored amount is what upPurchaseToGDT falls back to when it
                                // is later called with value "0"; totleFee must be an integer
                                // text.
                                accountManager.setGDTCharge(activity, uid, Integer.parseInt(totleFee));
                                //gdt上报
                                if (SdkInfo.getInstance().getChannelId().equals("806")) {
                                    upPurchaseToGDT(mActivity, uid, token, totleFee);
                                    midasRequest(uid, openId, accessToken, order_no, activity, cb);
                                } else {
                                    cb.onSuccess("");
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                cb.onFailure(msg);
                            }
                        });

                    }

                    @Override
                    public void onFailure(String error) {
                        cb.onFailure(error);
                    }
                });
            }
        }).start();
    }


    /**
     * Sends an order confirmation for the given ids, token and order number, and passes the
     * server's result or error to cb unchanged.
     */
    public static void midasRequest(String uid, String openId, String accessToken, String order_no, Activity activity, final AnyCallBack cb) {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("id", uid);
        dataMap.put("uid", openId);
        dataMap.put("access_token", accessToken);
        dataMap.put("order_no", order_no);
        AccountHttpHelper.getInstance().midas(activity, dataMap, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                cb.onSuccess(o);
            }

            @Override
            public void onFailure(String error) {
                cb.onFailure(error);
            }
        });
    }

    /**
     * Logs the user out. The role, server, user and login preferences are cleared before the
     * isInit check, so they are cleared even when it throws. The channel logout, hiding the
     * floating window, clearing the push alias and clearing the stored rand are posted to the UI
     * thread. The duration timer stops on the caller's thread.
     */
    public static void logout(final Activity activity) {
        LogUtil.d("AnyChannelInterface logout");
        Log.e("======", "AnyChannelInterface logout");
        PreferenceUtil.putString(activity, "rolename", "");
        PreferenceUtil.putString(activity, "roleid", "");
        PreferenceUtil.putString(activity, "server_id", "");
        PreferenceUtil.putString(activity, "username", "");
        PreferenceUtil.putBoolean(activity, "isLogin", false);
        if (!isInit) {
            throw new AnyRuntimeException("invoke logout, sdk not init");
        }
        Log.e("======2", "AnyChannelInterface logout");
        platform = "";
        PreferenceUtil.putString(activity, "yybnickname", "");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.getUserAPI().logout(activity);
                if (mUserCenterAdpater != null) {
                    mUserCenterAdpater.hideFloatWindow();
                }
                // The alias is cleared with the channel id parsed as the int argument, so the
                // channel id must be numeric.
                JPushInterface.setAlias(activity, Integer.parseInt(SdkInfo.getInstance().getChannelId()), "");
                PreferenceUtil.putString(activity, "anyLoginRand", "");
            }
        });

        if (statDurationManager != null) {
            statDurationManager.stop();
        }
    }

    /**
     * Forwards onResume to the implementation, first loading it the same way setLogoutCallBack
     * does when needed. Before loading it also posts showing the floating window. For channel
     * "800" with the preference false nothing is loaded and the call is not forwarded.
     */
    public static void onResume(final Activity activity) {
        Log.e("=======anyCHannel", "onResume");
        Log.e("=======anyCHannel", "mUserCenterAdpater" + mUserCenterAdpater);
        LogUtil.e("AnyChannelInterface " + "onResume");
        if (_channelAPI != null) {
            _channelAPI.getUserAPI().onResume(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mUserCenterAdpater != null) {
                        mUserCenterAdpater.showFloatWindow();
                    }
                }
            });
            if (PreferenceUtil.getBoolean(mActivity, "anyYybApiType")) {
                loadChannelImp(true);
                _channelAPI.getUserAPI().onResume(activity);
            } else {
                if(!SdkInfo.getInstance().getChannelId().equals("800")){
                    // 等待网络请求确定是否使用我们的api
                    while (PreferenceUtil.getInt(mActivity, "anyYybRequestState") != 1) {
                        SystemClock.sleep(50);
                    }
                    boolean isBeiyuapi = PreferenceUtil.getBoolean(mActivity, "anyYybApiType");
                    loadChannelImp(isBeiyuapi);
                    _channelAPI.getUserAPI().onResume(activity);

                }
            }
        }


    }

    /**
     * Must be called from the game activity's onCreate. A launcher start that is not the task root
     * finishes the new activity and returns, so the existing task is used. Otherwise the
     * implementation is loaded from the stored choice. When no choice is stored, non-"800"
     * channels decide through getUserType, and "800" loads the default implementation and marks
     * the decision done. The hidden-API reflection step runs last.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {

        LogUtil.d("onCreate");
        Log.e("=======anyCHannel", "onCreate");
        mActivity = activity;
        mSavedInstanceState = savedInstanceState;
        if (!activity.isTaskRoot()) {
            LogUtil.d("AnyChannelInterface isTaskRoot");
            Intent intent = activity.getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    LogUtil.d("AnyChannelInterface hasCategory");
                    activity.finish();
                    return;
                }
            }
        }
        if (_channelAPI != null) {
            _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
        } else {
            if (PreferenceUtil.getBoolean(mActivity, "anyYybApiType")) {
                loadChannelImp(true);
                _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
            } else {
                if(!SdkInfo.getInstance().getChannelId().equals("800")){
                    // This may finish asynchronously through requestLog, which then calls
                    // CreateSdk to deliver onCreate to the implementation it loaded.
                    getUserType(mActivity);
                }else{
                    loadChannelImp(false);
                    LogUtil.d("application onCreate");
                    // Writes the stored choice as true and request state 1, so every waiting loop
                    // passes at once.
                    PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "anyYybApiType", true);
                    PreferenceUtil.putInt(activity, "anyYybRequestState", 1);
                    _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
                }

            }
        }
        // Runs on every onCreate that did not finish early; errors inside are caught.
        closeAndroidPDialog();
    }

    /**
     * Decides the API type from the most recent local account. A row already marked 1 loads the
     * own implementation and marks the decision done without a request. Any other row, or an empty
     * table with useraccount "0", asks the server through requestLog with log flag 0.
     */
    public static void getUserType(Context context) {
        AnyUserDao dao = AnyUserDao.getInstance(context);
        List<UserInfo> userInfos = dao.findAllByTimeOrder();
        int isBieyuApi = 0;
        if (userInfos.size() > 0) {
            useraccount = userInfos.get(0).getUserAccount();
            isBieyuApi = userInfos.get(0).getByapi_LoginType();
            if (isBieyuApi == 1) {
                loadChannelImp(true);
                PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "anyYybApiType", true);
                PreferenceUtil.putInt(context, "anyYybRequestState", 1);
            } else {
                requestLog(isBieyuApi);
            }
        } else {
            useraccount = "0";
            requestLog(isBieyuApi);
        }
    }

    /**
     * Delivers onCreate to the implementation after requestLog has decided, using the bundle
     * onCreate saved. requestLog writes request state 1 before calling it, so the wait loop below
     * exits at once. No implementation is loaded for channel "800" with the preference false.
     */
    public static void CreateSdk(Activity activity, Bundle savedInstanceState) {
        LogUtil.d("onCreate");
        mActivity = activity;
        if (_channelAPI != null) {
            _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
        } else {
            if (PreferenceUtil.getBoolean(activity, "anyYybApiType")) {
                loadChannelImp(true);
                _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
            } else {
                if(!SdkInfo.getInstance().getChannelId().equals("800")){
                    // 等待网络请求确定是否使用我们的api
                    while (PreferenceUtil.getInt(mActivity, "anyYybRequestState") != 1) {
                        SystemClock.sleep(50);
                    }
                    boolean isBeiyuapi = PreferenceUtil.getBoolean(mActivity, "anyYybApiType");
                    loadChannelImp(isBeiyuapi);
                    _channelAPI.getUserAPI().onCreate(activity, savedInstanceState);
                }


            }
        }
    }

    /**
     * Asks the server which implementation to use, sending the current account, the log flag and
     * the list of known accounts. A reply with "log" 1 chooses the own API. The choice is stored
     * in the account's row and the preferences, and any returned account list is saved. A request
     * failure or a JSON error loads the default implementation and still marks the decision done,
     * so the waiting loops can proceed.
     */
    public static void requestLog(final int log) {
        String lists = getYybAccount();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", useraccount);
        map.put("log", log);
        map.put("list", lists);
        AccountHttpHelper.getInstance().getApiType(map, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                JSONObject jo = (JSONObject) o;
                try {
                    boolean isSolnevikApi = jo.getInt("log") == 1;
                    loadChannelImp(isSolnevikApi);
                    LogUtil.d("application onCreate");
                    AnyUserDao dao = AnyUserDao.getInstance(mActivity);
                    if (dao.findUserAccount(useraccount)) {
                        dao.updateByApiType(useraccount, isSolnevikApi ? 1 : 0);
                    }
                    PreferenceUtil.putBoolean(SdkInfo.getInstance().mContext, "anyYybApiType", isSolnevikApi);
                    PreferenceUtil.putInt(mActivity, "anyYybRequestState", 1);
                    String yybAccountAndPsw = jo.getString("list");
                    if (yybAccountAndPsw.length() > 0) {
                        PreferenceUtil.putString(SdkInfo.getInstance().mContext, "anyYybAccountAndPsw", yybAccountAndPsw);
                    }
                    // By now request state is 1 and _channelAPI is set, so CreateSdk forwards
                    // onCreate without waiting.
                    CreateSdk(mActivity, mSavedInstanceState);

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadChannelImp(false);
                    PreferenceUtil.putInt(mActivity, "anyYybRequestState", 1);
                    CreateSdk(mActivity, mSavedInstanceState);

                }

            }

            @Override
            public void onFailure(String error) {
                loadChannelImp(false);
                PreferenceUtil.putInt(mActivity, "anyYybRequestState", 1);
                CreateSdk(mActivity, mSavedInstanceState);

            }
        });

    }


    /**
     * Returns a JSON array of the locally known accounts, with each id, hash and type, leaving out
     * entries with mark -99. Gson serialises the YybUserInfoInit list, so an empty table gives
     * "[]".
     */
    public static String getYybAccount() {
        List<YybUserInfoInit> yybAccounts = new ArrayList<YybUserInfoInit>();
        AnyUserDao dao = AnyUserDao.getInstance(mActivity);
        List<UserInfo> yybAccou = dao.findUserYYBAccount();
        YybUserInfoInit yybUserInfoInit;
        JSONArray jsonArray = new JSONArray();
        if (yybAccou.size() > 0) {
            for (UserInfo userinfo : yybAccou) {
                if (userinfo.getMark() != -99) {
                    yybUserInfoInit = new YybUserInfoInit();
                    yybUserInfoInit.setId(userinfo.getUserAccount());
                    yybUserInfoInit.setHash(userinfo.getHashcode());
                    yybUserInfoInit.setType(userinfo.getMark() + "");
                    yybAccounts.add(yybUserInfoInit);
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put("id", yybUserInfoInit.getId());
                        jo.put("hash", yybUserInfoInit.getHash());
                        jo.put("type", yybUserInfoInit.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jo);
                }
            }
        }
        Gson g = new Gson();
        String jsonString = g.toJson(yybAccounts);
        LogUtil.d("TAG=====", jsonString);
        return jsonString;
    }


    /**
     * Posted to the UI thread; when no implementation is loaded, the call does nothing, not even
     * hiding the floating window.
     */
    public static void onPause(final Activity activity) {
        Log.e("=======anyCHannel", "onPause");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("onPause");
                if (_channelAPI != null) {
                    if (mUserCenterAdpater != null) {
                        mUserCenterAdpater.hideFloatWindow();
                    }
                    _channelAPI.getUserAPI().onPause(activity);
                }
            }
        });

    }

    /**
     * The duration timer is stopped even when no implementation is loaded.
     */
    public static void onStop(Activity activity) {
        Log.e("=======anyCHannel", "onStop");
        LogUtil.d("onStop");
        if (_channelAPI != null) {
            _channelAPI.getUserAPI().onStop(activity);
        }

        if (statDurationManager != null) {
            statDurationManager.stop();
        }
    }

    /**
     * Returning from the settings page lands here. If phone state is now allowed and init ran but
     * initialisation has not completed, initialisation starts with the saved callback. The
     * duration timer restarts on a new thread.
     */
    public static void onRestart(final Activity activity) {
        Log.e("=======anyCHannel", "onRestart");
        boolean isAllowed = false;
        int read_phone_permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (read_phone_permission == PackageManager.PERMISSION_GRANTED) {
            isAllowed = true;
        }
        if (!isInit && initCallback != null && isAllowed) {    //如果已经获取到了权限，但是还没初始化，则进行初始化
            LogUtil.d("permissionon AnyChannelInterface ActivityResult initAnySDk");
            initAnySDk(mActivity, initCallback);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("onRestart");
                if (_channelAPI != null) {
                    _channelAPI.getUserAPI().onRestart(activity);
                }
            }
        });

        if (statDurationManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    statDurationManager.restart();
                }
            }).start();
        }
    }

    /**
     * Besides releasing the adapter and forwarding onDestroy, it resets request state to 0. The
     * next setLogoutCallBack, onResume or CreateSdk without a stored true choice then waits for a
     * new decision. This happens only when an implementation is loaded.
     */
    public static void onDestroy(final Activity activity) {
        Log.e("=======anyCHannel", "onDestroy");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("onDestroy");
                if (_channelAPI != null) {
                    if (mUserCenterAdpater != null) {
                        mUserCenterAdpater.release();
                    }
                    _channelAPI.getUserAPI().onDestroy(activity);
                    PreferenceUtil.putInt(mActivity, "anyYybRequestState", 0);
                }
            }
        });
    }

    /**
     * Forwards exit on the UI thread and hides the floating window before reporting success; with
     * no implementation loaded, cb receives no call.
     */
    public static void exit(final Activity activity, final AnyCallBack cb) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("AnyChannelInterface exit");
                if (_channelAPI != null) {
                    _channelAPI.exit(activity, new AnyCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            if (mUserCenterAdpater != null) {
                                mUserCenterAdpater.hideFloatWindow();
                            }
                            cb.onSuccess(o);
                        }

                        @Override
                        public void onFailure(String error) {
                            cb.onFailure(error);
                        }
                    });
                }
            }
        });
    }

    /**
     * Needs a loaded implementation; the event and arguments are passed through unchanged.
     */
    public static void onApplicationEvent(int event, Object... arguments) {
        LogUtil.d("AnyChannelInterface onApplicationEvent");
        _channelAPI.onApplicationEvent(event, arguments);
    }

    /**
     * The implementation gets the result before the user-center adapter; both calls run on the UI
     * thread.
     */
    public static void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.onActivityResult(activity, requestCode, resultCode, data);
                if (mUserCenterAdpater != null) {
                    mUserCenterAdpater.onActivityResult(requestCode, resultCode, data);
                }
            }
        });
    }

    /**
     * Loads the implementation by reflection: true calls the static
     * DefaultInstantializer.DefaultInstantializer(), false calls Instantializer.instantialize().
     * Each result replaces _channelAPI. The four caught failures are only logged and leave
     * _channelAPI as it was, possibly null. isInited affects only the final log line.
     */
    public static void loadChannelImp(boolean isSolnevikApi) {
        LogUtil.d("AnyChannelInterface load channel implement");
        Class<?> clazz;
        boolean isInited = false;
        if (isSolnevikApi) {
            try {
                clazz = Class.forName("com.solnevik.anycommon.entry.DefaultInstantializer");
                Method method = clazz.getMethod("DefaultInstantializer");
                _channelAPI = (AnyApi) method.invoke(null);
                isInited = true;
                LogUtil.d("AnyChannelInterface load real beiyuchannel implement");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogUtil.w("while initing current beiyuchannel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtil.w("while initing current beiyuchannel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtil.w("while initing current beiyuchannel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogUtil.w("while initing current beiyuchannel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            }
        } else {
            try {
                clazz = Class.forName("com.solnevik.anycommon.entry.Instantializer");
                Method method = clazz.getMethod("instantialize");
                _channelAPI = (AnyApi) method.invoke(null);

                isInited = true;
                LogUtil.d("AnyChannelInterface load real channel implement");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogUtil.w("while initing current channel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                LogUtil.w("while initing current channel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                LogUtil.w("while initing current channel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                LogUtil.w("while initing current channel imp, 如果只有母包，忽略这个错误. error: " + e.getMessage());
            }
        }

        if (!isInited) {
            LogUtil.d("load test channel implement");
        }
    }


    /**
     * Uploads role data on a new thread when "isUpdateRoleInfo" is 1 and both the stored uid and
     * the role id are non-empty; otherwise it does nothing and callBack gets no call. Null texts
     * are sent as "". The server time it returns is stored on roleInfo, which is then passed to
     * the channel's uploadUserData with callBack.
     */
    public static void uploadUserData(final Activity activity, final RoleInfo roleInfo, final AnyCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String roleId = roleInfo.getRole_id();
                int isRoleUpdate = PreferenceUtil.getInt(SdkInfo.getInstance().mContext, "isUpdateRoleInfo");
                String userId = PreferenceUtil.getString(activity, "uid");
                Log.e("======uploadUserData", "isRoleUpdate" + isRoleUpdate + "userId" + userId + "roleId:" + roleId);
                if (isRoleUpdate == 1 && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roleId)) {

                    Map<String, Object> dataMap = new HashMap<String, Object>();
                    dataMap.put("id", userId);
                    dataMap.put("action", roleInfo.getAction());
                    dataMap.put("server_id", roleInfo.getServer_id() == null ? "" : roleInfo.getServer_id());
                    dataMap.put("server_name", roleInfo.getServer_name() == null ? "" : roleInfo.getServer_name());
                    dataMap.put("role_id", roleInfo.getRole_id() == null ? "" : roleInfo.getRole_id());
                    dataMap.put("role_name", roleInfo.getRole_name() == null ? "" : roleInfo.getRole_name());
                    dataMap.put("role_level", roleInfo.getRole_level() == null ? "" : roleInfo.getRole_level());
                    dataMap.put("vip_level", roleInfo.getVip_level() == null ? "" : roleInfo.getVip_level());
                    dataMap.put("balance", roleInfo.getBalance() + "");
                    dataMap.put("party_name", roleInfo.getParty_name() == null ? "" : roleInfo.getParty_name());
                    dataMap.put("role_create_time", roleInfo.getRole_create_time());
                    dataMap.put("role_update_time", roleInfo.getRole_update_time());
                    Log.e("======uploadUserData", "id:" + userId + "action:" + roleInfo.getAction() + "server_id:" + roleInfo.getServer_id() + "server_name:" + roleInfo.getServer_name() + "role_id:" + roleInfo.getRole_id() + "role_name:" + roleInfo.getRole_name() + "role_level:" + roleInfo.getRole_level() + "vip_level:" + roleInfo.getVip_level() + "balance:" + roleInfo.getBalance() + "party_name:" + roleInfo.getParty_name() + "role_create_time:" + roleInfo.getRole_create_time() + "role_update_time:" + roleInfo.getRole_update_time());
                    // The uploading uid is also stored as "red_packet_id".
                    PreferenceUtil.putString(activity, "red_packet_id", userId);
                    Log.e("=======hongbao", "server_id" + roleInfo.getServer_id() + "server_name" + roleInfo.getServer_name() + "role_id" + roleInfo.getRole_id() + "role_name" + roleInfo.getServer_name() + "role_level" + roleInfo.getRole_level());
                    AccountHttpHelper.getInstance().updateRoleInfo(dataMap, new AnyCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.e("TAG", "AnyChannelInterface uploadUserData success");
                            Integer now = (Integer) o;
                            roleInfo.setTime(now);
                            // This check runs on the HTTP callback thread after the server upload
                            // has succeeded, so an uninitialised SDK throws there, not in the
                            // caller.
                            if (!isInit) {
                                throw new AnyRuntimeException("invoke uploadUserData, sdk not init");
                            }
                            _channelAPI.getUserAPI().uploadUserData(activity, roleInfo, callBack);
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e("TAG", "AnyChannelInterface uploadUserData failure");
                            callBack.onFailure(error);
                        }
                    });
                }
            }
        }).start();


    }

    public static void uploadPropData(final Activity activity, final RoleInfo roleInfo, final AnyCallBack callBack) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String roleId = roleInfo.getRole_id();
                String userId = PreferenceUtil.getString(activity, "uid");
                // Same rules as uploadUserData, but switched by "isUpdateOrderInfo". The result
                // goes to the channel's uploadPropData.
                int isRoleUpdate = PreferenceUtil.getInt(SdkInfo.getInstance().mContext, "isUpdateOrderInfo");
                Log.e("======PropData+userId:", userId + "isRoleUpdate:" + isRoleUpdate + "roleId:" + roleId);
                if (isRoleUpdate == 1 && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(roleId)) {
                    Map<String, Object> dataMap = new HashMap<String, Object>();
                    dataMap.put("id", userId);
                    dataMap.put("action", roleInfo.getAction());
                    dataMap.put("server_id", roleInfo.getServer_id() == null ? "" : roleInfo.getServer_id());
                    dataMap.put("server_name", roleInfo.getServer_name() == null ? "" : roleInfo.getServer_name());
                    dataMap.put("role_id", roleInfo.getRole_id() == null ? "" : roleInfo.getRole_id());
                    dataMap.put("role_name", roleInfo.getRole_name() == null ? "" : roleInfo.getRole_name());
                    dataMap.put("role_level", roleInfo.getRole_level() == null ? "" : roleInfo.getRole_level());
                    dataMap.put("vip_level", roleInfo.getVip_level() == null ? "" : roleInfo.getVip_level());
                    dataMap.put("coin", roleInfo.getCoin() + "");
                    dataMap.put("bind_coin", roleInfo.getBind_coin() + "");
                    dataMap.put("remain_coin", roleInfo.getRemain_coin() + "");
                    dataMap.put("remain_bind_coin", roleInfo.getRemain_bind_coin() + "");
                    dataMap.put("item_count", roleInfo.getItem_count());
                    dataMap.put("item_name", roleInfo.getItem_name() == null ? "" : roleInfo.getItem_name());
                    dataMap.put("item_desc", roleInfo.getItem_desc() == null ? "" : roleInfo.getItem_desc());
                    Log.e("======uploadPropData", "id:" + userId + "action:" + roleInfo.getAction() + "server_id:"
                            + roleInfo.getServer_id() + "server_name:" + roleInfo.getServer_name() + "role_id:"
                            + roleInfo.getRole_id() + "role_name:" + roleInfo.getRole_name() + "role_level:"
                            + roleInfo.getRole_level() + "vip_level:" + roleInfo.getVip_level() + "coin:"
                            + roleInfo.getCoin() + "bind_coin:" + roleInfo.getBind_coin() + "remain_coin:"
                            + roleInfo.getRemain_coin() + "remain_bind_coin:" + roleInfo.getRemain_bind_coin()
                            + "item_count:" + roleInfo.getItem_count() + "item_name:" + roleInfo.getItem_name()
                            + "item_desc:" + roleInfo.getItem_desc());
                    AccountHttpHelper.getInstance().updatePropInfo(dataMap, new AnyCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            // The server's time must be an Integer, or the cast throws on the
                            // callback thread.
                            Integer now = (Integer) o;
                            roleInfo.setTime(now);
                            Log.e("TAG", "AnyChannelInterface uploadPropData success");
                            if (!isInit) {
                                throw new AnyRuntimeException("invoke uploadPropData, sdk not init");
                            }
                            _channelAPI.getUserAPI().uploadPropData(activity, roleInfo, callBack);
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e("TAG", "AnyChannelInterface uploadPropData failure");
                            callBack.onFailure(error);
                        }
                    });
                }
            }
        }).start();


    }

    /**
     * When no implementation is loaded, this loads one from the stored choice but does not forward
     * onStart to it for this call.
     */
    public static void onStart(final Activity activity) {
        Log.e("=======anyCHannel", "onStart");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_channelAPI == null) {
                    boolean isByApi = PreferenceUtil.getBoolean(activity, "anyYybApiType");
                    loadChannelImp(isByApi);
                } else {
                    _channelAPI.getUserAPI().onStart(activity);
                }
            }
        });
    }


    /**
     * Needs a loaded implementation; the intent is forwarded on the UI thread.
     */
    public static void onNewIntent(final Activity activity, final Intent intent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.getUserAPI().onNewIntent(activity, intent);
            }
        });
    }

    /**
     * Kept for callers that pass a callback; the two-argument overload below forwards a null
     * callback instead.
     */
    @Deprecated
    public static void onWindowFocusChanged(final Activity activity, final boolean hasFocus, final AnyCallBack callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.getUserAPI().onWindowFocusChanged(activity, hasFocus, callback);
            }
        });
    }

    public static void onWindowFocusChanged(final Activity activity, final boolean hasFocus) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _channelAPI.getUserAPI().onWindowFocusChanged(activity, hasFocus, (AnyCallBack) null);
            }
        });
    }

    /**
     * The id getters below forward to the loaded implementation and need it to be loaded.
     */
    public static String getAnyAppId() {
        return _channelAPI.getAnyAppId();
    }

    public static String getAnyJuniorId() {
        return _channelAPI.getChannelId();
    }

    public static String getAnyJuniorAppId() {
        return _channelAPI.getByGameChannelId();
    }

    /**
     * Adds json and type 1 to the server's public parameters and asks for a signature; the result
     * or error goes to anyCallBack unchanged.
     */
    public static void huaweigetSign(String json, final AnyCallBack anyCallBack) {
        Map<String, Object> signParams = ServiceInfo.getServerPublicParams();
        signParams.put("json", json);
        signParams.put("type", 1);
        AccountHttpHelper.getInstance().huaweisign(signParams, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                anyCallBack.onSuccess(o);
            }

            @Override
            public void onFailure(String error) {
                anyCallBack.onFailure(error);

            }
        });

    }

    /**
     * Uses reflection on platform internals. It looks up PackageParser$Package's String
     * constructor and makes it accessible, then sets the current ActivityThread's
     * mHiddenApiWarningShown field to true. Each block catches and prints its own exception, so a
     * missing class, method or field does not stop onCreate.
     */
    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles only request code 10085, and only grantResults[0], which is READ_PHONE_STATE for
     * both requests that use that code. On a grant it starts initialisation if needed, then
     * resumes the saved login once isInit is set. On a refusal it asks again while a rationale may
     * be shown, and otherwise opens the settings dialog.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("TAG", "AnyChannelInterface onRequestPermissionsResult success");
        Log.e("======", "onRequestPermissionsResult，开始初始化");

        if (requestCode == MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.e("======", "onRequestPermissionsResult，权限申请成功");
                //允许了
                //开始初始化
                if (!isInit) {
                    Log.e("======", "onRequestPermissionsResult，权限申请成功,开始初始化");
                    LogUtil.i("onRequestPermissionsResult granted");
                    initAnySDk(mActivity, initCallback);
                }
                // Waits, off the UI thread, until initAnySDk sets isInit. The activate success
                // callback or the _channelAPI init thread sets it. Login continues only after
                // that, on the UI thread, using the callback and platform that login() stored.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("======", "onRequestPermissionsResult，一直等待初始化");
                        while (!isInit) {
                            SystemClock.sleep(50);
                        }
                        Log.e("======", "onRequestPermissionsResult，权限申请和初始化成功,开始登录");
                        if (loginCallBack != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // platform may be "" here, for example after a logout or a
                                    // failed login.
                                    showChannelLogin(mActivity, loginCallBack, platform);
                                }
                            });
                        } else {
                            Log.e("======", "loginCallBack为null");
                        }
                    }
                }).start();


            } else {

                //提示用户开启权限
                LogUtil.e("onRequestPermissionsResult denied");
                // While the system would still show a rationale, the request is simply repeated;
                // after a permanent refusal only the settings route remains.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                    LogUtil.e("onRequestPermissionsResult denied shouldShowRequestPermissionRationale");
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
                } else {
                    if (phonePermissiondialog == null) {
                        showPermissionDialog(mActivity, initCallback, 1);
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
