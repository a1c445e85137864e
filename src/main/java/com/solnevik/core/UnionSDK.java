/*
 * Serves as the single entry point a game calls into: a singleton created on first use that checks
 * arguments and then hands init, login, registration, payment, logout and exit to LogicAction. It
 * also keeps the floating user-center window in step with the activity lifecycle callbacks.
 * Callers must register a logout callback before init, and onLoginRsp must run after a login so
 * that pay has a user to check against. Login, activation, registration and purchase events also
 * go to the attribution SDK picked by the comma-separated name in SdkInfo. Each event is gated by
 * a stored per-device random roll compared with a rate kept in preferences.
 */
package com.solnevik.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solnevik.core.action.LogicAction;
import com.solnevik.core.adapter.UserCenterAdapter;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.UnionRoleInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.db.UserDao;
import com.solnevik.core.interfaces.ExitCallBack;
import com.solnevik.core.interfaces.IActivityLifecycle;
import com.solnevik.core.interfaces.IUnionSdk;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.otherchannel.Baidu;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginManager;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.server.pay.PayManager;
import com.solnevik.core.usercenter.UserManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 对接SDK 接口类
 *
 */
public class UnionSDK implements IActivityLifecycle, IUnionSdk {

    /**
     * Created on the first getInstance call and kept for the life of the process, so the logged-in
     * user and LogicAction are shared by every caller.
     */
    private static UnionSDK sInstance;
    /**
     * Starts as an empty instance. onLoginRsp replaces it with the user from the login response,
     * and pay checks its declared fields before charging.
     */
    private UnionUserInfo mUserInfo = new UnionUserInfo();
    /**
     * Static and public, so one floating-window adapter is shared across activities. login and
     * onLoginRsp create it on demand, and onDestroy releases it and resets it to null.
     */
    public static UserCenterAdapter mUserCenterAdpater;
    private LogicAction mLogicAction;

    /**
     * These wrappers are stored statically so code outside this call can reach them later.
     * setLogoutCallBack, exit, pay and login each overwrite theirs on every call. A second call
     * replaces the earlier wrapper.
     */
    public static LogicAction.LogoutInnerCallback sLogoutInnerCallback = null;
    public static LogicAction.ExitInnerCallback sExitInnerCallback = null;
    public static PayManager.PayInnerCallback sPayInnerCallback = null;
    public static LoginManager.LoginInnerCallback sLoginInnerCallback = null;


    private UnionSDK() {
        mLogicAction = new LogicAction();
    }

    /**
     * Lazily creates the instance on first call; later calls return the same object.
     */
    public static UnionSDK getInstance() {
        if (null == sInstance) {
            sInstance = new UnionSDK();
        }
        return sInstance;
    }

    @Override
    public void setLogoutCallBack(UnionCallBack unionCallBack) {
        LogUtil.d("UnionSDK setLogoutCallBack");
        Log.e("=====UnionSDK LogoutCB",""+unionCallBack);
        if (unionCallBack == null) {
            String msg = "UnionSDK logout fail,UnionCallBack can not be null";
            throw new RuntimeException(msg);
        }
        sLogoutInnerCallback = mLogicAction.new LogoutInnerCallback(unionCallBack);
    }

    @Override
    public void init(Context context, final UnionCallBack<JSONObject> unionCallBack) {
        LogUtil.d("UnionSDK init");
        LogicAction.InitInnerCallback mInitInnerCallback = mLogicAction.new InitInnerCallback(unionCallBack);
        if (unionCallBack == null) {
            String msg = "UnionSDK init fail,UnionCallBack can not be null";
            throw new RuntimeException(msg);
        }
        if (context == null) {
            String msg = "UnionSDK init fail,context can not be null";
            LogUtil.e(msg);
            mInitInnerCallback.onFailure(msg);
        } else {
            // setLogoutCallBack must be called before init. If it was not, the failure is
            // reported and init stops.
            if (sLogoutInnerCallback == null) {
                String msg = "UnionSDK init fail,請把setLogoutCallBack放在init接口前調用";
                LogUtil.e(msg);
                mInitInnerCallback.onFailure(msg);
                return;
            }

            Log.e("UnionSDK init", "mUserCenterAdpater"+ mUserCenterAdpater);
            mLogicAction.init(context, mInitInnerCallback);
        }
    }

    @Override
    public void login(Context context, final UserInfo mUserInfo, final UnionCallBack<LoginResponse> unionCallBack) {
        LogUtil.d("UnionSDK login");

        Log.e("UnionSDK login", "mUserCenterAdpater"+ mUserCenterAdpater);

        if (mUserCenterAdpater == null) {
            mUserCenterAdpater = new UserCenterAdapter(context);
        }
        Log.e("UnionSDK login", "mUserCenterAdpater"+ mUserCenterAdpater);

        sLoginInnerCallback = LoginManager.getInstance().new LoginInnerCallback(unionCallBack);
        if (unionCallBack == null) {
            String msg = "UnionCallBack<LoginResponse> can not be null.";
            throw new RuntimeException(msg);
        }
        if (context == null) {
            String msg = "UnionSDK login fail,context can not be null";
            LogUtil.e(msg);
            unionCallBack.onFailure(msg);
        } else {
            mLogicAction.login(context, mUserInfo, unionCallBack);
        }

    }

    @Override
    public void fastLogin(Context context, final UnionCallBack<FastLoginResponse> unionCallBack) {
        LogUtil.d("UnionSDK FastLogin");
        if (unionCallBack == null) {
            String msg = "UnionCallBack<FastLoginResponse> can not be null.";
            throw new RuntimeException(msg);
        }
        if (context == null) {
            String msg = "UnionSDK FastLogin fail,context can not be null";
            LogUtil.e(msg);
            unionCallBack.onFailure(msg);
        } else {
            mLogicAction.fastLogin(context, unionCallBack);
        }
    }



    @Override
    public void regist(UserInfo userInfo, final UnionCallBack unionCallBack) {
        if (unionCallBack == null) {
            String msg = "UnionCallBack can not be null.";
            throw new RuntimeException(msg);
        }
        mLogicAction.regist(userInfo, unionCallBack);
    }

    @Override
    public void getUserInfo(String access_token, final UnionCallBack<UserCenter> unionCallBack,Context context) {
        if (unionCallBack == null) {
            String msg = "UnionCallBack can not be null.";
            throw new RuntimeException(msg);
        }
        mLogicAction.getUserInfo(access_token, unionCallBack,context);
    }

    @Override
    public void onLoginRsp(final Context context, UnionUserInfo user) {
        LogUtil.d("UnionSDK onLoginRsp");
        LogUtil.d("UnionSDK UnionUserInfo = " + user);
        if (user != null) {
            PreferenceUtil.putString(context, "access_token", user.getAccess_token());
            PreferenceUtil.putString(context, "username", user.getUnion_user_account());
            PreferenceUtil.putBoolean(context, "is_login", true);
        } else {
            return;
        }
        // The account name is overwritten with the value UserDao returns for the key "cur". The
        // "username" preference was written before this line, so it keeps the account from the
        // response.
        user.setUnion_user_account(UserDao.getInstance(context.getApplicationContext()).findPassword("cur"));

        Log.e("UnionSDK onLoginRsp", "mUserCenterAdpater"+ mUserCenterAdpater);

        if (mUserCenterAdpater == null) {
            mUserCenterAdpater = new UserCenterAdapter(context);
        }

        mUserCenterAdpater.setUserInfo(user);

        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("UnionSDK onLoginRsp", "mUserCenterAdpater2"+ mUserCenterAdpater);
                mUserCenterAdpater.showFloatWindow();
            }
        });

        // From here on pay validates against this user, so pay fails if it is called before
        // onLoginRsp has set it.
        mUserInfo = user;

        UserManager.getInstance().setUserInfo(mUserInfo);

        UserInfo mUserInfo = new UserInfo();
        mUserInfo.setUserAccount(user.getUnion_user_account());

        mUserInfo.setUid(user.getUnion_user_id());
        mUserInfo.setToken(PreferenceUtil.getString(context, "access_token"));

        // Starts the bind-phone check with no callback, so its result is not reported back to this
        // method.
        mLogicAction.checkBindTel(user.getAccess_token(),user.getUnion_user_id(),null,context);


        Log.e("UnionSDK onLoginRsp", "mUserCenterAdpater3"+ mUserCenterAdpater);

        boolean isEnable = PreferenceUtil.getBoolean(context, "byIsEnableKS");
        // A literal "null" string counts the same as a missing value, so both the channel name and
        // the id must hold real text before anything is reported.
        if (isEnable&& (SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))) {
            //需要判断是否是头条渠道
            LogUtil.e("TTName=="+SdkInfo.getInstance().getTtName()+"==="+"TTAdid=="+SdkInfo.getInstance().getTtAid());

            boolean byIsChannelLog = PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog");//判断后台配置是否需要第三方上报
            if(byIsChannelLog){
                AccountManager mAccountManager = new AccountManager();
                // Event code 4 is used for login. onCreate uses 2, uploadRegister uses 3 and the
                // purchase report uses 5.
                mAccountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(),4,user.getUnion_user_id(),"",new UnionCallBack(){
                    @Override
                    public String onSuccess(Object result) {
                        LogUtil.d("ChannelAction onCreate Channel Login==="+SdkInfo.getInstance().getTtAid()+",上报成功");
                        return "";
                    }
                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
            // A name with no comma gives one element and takes the default branch. For example
            // "X,UC" splits into ["X","UC"], and element 1 picks the branch.
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            //ttNames[0]表示渠道名
            if(ttNames.length==1){
                //归因SDK 默认TT,只有一个参数 TOUTIAO
                int register_rm = PreferenceAnyUtil.getInt(context, "register_rm");
                // This shares the "registerrandom" key with uploadRegister, so the login gate and
                // the register gate give the same result on a device. A stored 0 counts as not yet
                // rolled, so a draw of 0 is drawn again on the next call.
                int registerrandom = PreferenceUtil.getInt(context, "registerrandom");
                if(registerrandom == 0){
                    registerrandom=(int)(Math.random()*100);
                    PreferenceUtil.putInt(context, "registerrandom", registerrandom);
                    Log.e("=======registerrandom", ""+registerrandom);
                }
                Log.e("=======registerrandom", ""+registerrandom+"register_rm："+register_rm);
                LogUtil.d("UnionSDK random registerrandom = "+registerrandom+",register_rm = "+register_rm);
                // Sampling gate: the stored roll is 0..99, so with register_rm = 30 any roll from
                // 0 to 70 passes, which is 71 of 100 devices. The roll is persisted, so a device
                // keeps the same decision on every run. The login event and purchase check are sent
                // only when the gate passes.
                if(registerrandom<=100-register_rm){
                    Log.e("=======TTregisterrandom", "数据上报");
                    GameReportHelper.onEventLogin(user.getUnion_user_account(), true);
                    AppLog.setUserUniqueID(user.getUnion_user_id());
                    upPurchaseToTouTiao(context,user);
                }
            }else{
                // For KS nothing is reported at login; KS events come from onCreate, onResume,
                // onPause and uploadRegister.
                if(ttNames[1].equals("KS")){

                }else if(ttNames[1].equals("UC")){
                    int active_rm = PreferenceAnyUtil.getInt(context, "active_rm");
                    // Stored under "activerandom", a key separate from onCreate's "activeerandom",
                    // so the two UC-related gates roll on their own.
                    int activerandom = PreferenceUtil.getInt(context, "activerandom");
                    if(activerandom == 0){
                        activerandom=(int)(Math.random()*100);
                        PreferenceUtil.putInt(context, "activerandom", activerandom);
                    }

                    Log.e("=======activerandom", ""+activerandom+"active_rm："+active_rm);
                    LogUtil.d("UnionSDK random activerandom = "+activerandom+",active_rm = "+active_rm);
                    if(activerandom<=100-active_rm){
                        Log.e("=======UCactiverandom", "数据上报");
                        GismSDK.onLaunchApp();
                    }
                }

            }
        }

    }

    /**
     * Reports a purchase event at most once per account: only on the day the account registered
     * and only if no report was recorded before. A sampling gate applies, and the server must
     * return an rm greater than 0. setRegisterBefore marks the account so that later logins skip
     * the report.
     */
    public  void upPurchaseToTouTiao(Context context, UnionUserInfo user){
        // 仅在用户注册当天、且此前未上报过时，向头条上报一次购买事件

        AccountManager mAccountManager = new AccountManager();
        boolean isTodayRegister = mAccountManager.findRegisterTimeIsToday(context,user.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = false;
        // Inverts findRegisterBefore. A true result means a report was already recorded for this
        // account, so the purchase path is skipped.
        if(mAccountManager.findRegisterBefore(context,user.getUnion_user_account())){
            isNotUpdateBefore = false;
        }else{
            isNotUpdateBefore = true;
        }
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        final  boolean isNotRegisterBefore =isNotUpdateBefore;

        // Read before the async call and captured as final, so the anonymous callback reports the
        // charge as it was at login time.
        final int charge =  mAccountManager.getTTCharge(context,user.getUnion_user_account());
        int pay_rm = PreferenceAnyUtil.getInt(context, "pay_rm");
        // Same gate as registration: the value (0..99) is kept under "payrandom". With pay_rm =
        // 20, rolls 0 to 80 pass.
        int payrandom = PreferenceUtil.getInt(context, "payrandom");
        if(payrandom == 0){
            payrandom=(int)(Math.random()*100);
            PreferenceUtil.putInt(context, "payrandom", payrandom);
        }

        Log.e("=======payrandom", ""+payrandom+"pay_rm:"+pay_rm);
        LogUtil.d("UnionSDK random payrandom = "+payrandom+",pay_rm = "+pay_rm);
        if(isNotRegisterBefore&&payrandom<=100-pay_rm){
            Log.e("=======TTpayrandom", "数据上报,pay_rm = "+pay_rm);
            // The purchase is reported only after the user-info request succeeds. On failure
            // nothing is sent and nothing is recorded, so the next login can try again.
            mAccountManager.getUserInfo(user.getAccess_token(), new UnionCallBack<UserCenter>() {
                @Override
                public String onSuccess(UserCenter result) {
                    if(result.getRm()>0){
                        //说明有rm
                        if(isTodayRegister&&isNotRegisterBefore){
                            //说明首次登录

                            boolean byIsChannelLog = PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog");//判断后台配置是否需要第三方上报
                            if(byIsChannelLog){
                                AccountManager mAccountManager = new AccountManager();
                                // Event code 5 marks the purchase. The charge is sent as a string,
                                // and the user id field is left empty.
                                mAccountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(),5,"",charge+"",new UnionCallBack(){
                                    @Override
                                    public String onSuccess(Object result) {
                                        LogUtil.d("ChannelAction onCreate Channel Purchase==="+SdkInfo.getInstance().getTtAid()+",上报成功");
                                        return "";
                                    }
                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                            }
                            Log.e("=======UnionTpayrandom", "数据上报");
                            GameReportHelper.onEventPurchase("tt", "元宝", "1", 60, "ali", "¥", true, charge);
                            // Recorded only after the report is sent; this is what stops
                            // findRegisterBefore from allowing a second report.
                            mAccountManager.setRegisterBefore(context,user.getUnion_user_account());
                        }
                    }

                    return null;
                }

                @Override
                public void onFailure(String msg) {

                }
            }, context);
        }
    }

    @Override
    public void onCheckBindPhone(String accessToken, String accountId, UnionCallBack unionCallBack,Context context) {

        mLogicAction.checkBindTel(accessToken, accountId, unionCallBack,context);
    }

    @Override
    public boolean isInited() {
        // Reflects LogicAction's own flag and not whether init was called here, so an init that
        // failed on a null context or a missing logout callback still leaves this false.
        return mLogicAction.isSDKInit();
    }

    @Override
    public void logout(final Context context, UnionCallBack... logoutInnerCallback) {

        PreferenceAnyUtil.putString(context,"red_packet_id", "");
        PreferenceUtil.putString(context, "rolename", "");
        PreferenceUtil.putString(context, "roleid", "");
        PreferenceUtil.putString(context, "server_id", "");


        boolean isWebH5App = PreferenceUtil.getBoolean(context, "isWebH5App");
        if(!isWebH5App){
            mLogicAction.logout(context,sLogoutInnerCallback);
            Log.e("=====sdk1 logout",""+sLogoutInnerCallback);
        }else{
            mLogicAction.logout(context,logoutInnerCallback[0]);
        }
    }

    /**
     *支付接口调用
     */
    @Override
    public void pay(final Context context, final PayInfo payInfo, final UnionCallBack mUnionCallBack) {
        LogUtil.d("UnionSDK pay");
        LogUtil.d("setUserInfo = " + mUserInfo);
        LogUtil.d("payInfo = " + payInfo);

        // The wrapper is built before the null check. A null callback still throws on the next
        // line.
        sPayInnerCallback = new PayManager.PayInnerCallback(mUnionCallBack);
        if (mUnionCallBack == null) {
            String msg = "UnionSDK pay fail,UnionCallBack can not be null";
            throw new RuntimeException(msg);
        }
        if (context == null) {
            String msg = "UnionSDK pay fail,context can not be null";
            LogUtil.e(msg);
            sPayInnerCallback.onFailure(msg);
        }else {
            Class payClass = payInfo.getClass();
            // Checks every declared field of PayInfo by reflection except union_extend, pay_type
            // and synthetic fields. A null or a zero Integer is only logged, and payment goes on.
            Field[] payFields = payClass.getDeclaredFields();
            for (Field f : payFields) {
                f.setAccessible(true);
                try {
                    if(!f.getName().equals("union_extend") && !f.getName().equals("pay_type") && !f.isSynthetic()){
                        if (f.get(payInfo) == null) {
                            String msg =f.getName() + " can not be " + f.get(payInfo);
                            LogUtil.e(msg);
                        }else if(f.get(payInfo).getClass().getName().equals("java.lang.Integer")){
                            if((int)f.get(payInfo)==0){
                                String msg =f.getName() + " can not be " + f.get(payInfo);
                                LogUtil.e(msg);
                            }
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            Class userClass = mUserInfo.getClass();
            // Any declared user field left null, except union_app_id and union_channel, stops the
            // payment and reports the field name through sPayInnerCallback. This usually means
            // onLoginRsp was not called.
            Field[] userFields = userClass.getDeclaredFields();
            for (Field field : userFields) {
                field.setAccessible(true);
                try {
                    if(!field.getName().equals("union_app_id") && !field.getName().equals("union_channel") && !field.isSynthetic()){
                        if (field.get(mUserInfo) == null) {
                            String msg = field.getName() + " can not be " + field.get(mUserInfo);
                            LogUtil.e(msg);
                            LogUtil.e("获取用户token失败，请检查登录校验后是否调用LoginRsp接口");
                            sPayInnerCallback.onFailure(msg);
                            return;
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // Role values are stored only once validation passes, under "rolename", "roleid" and
            // "server_id". These are the keys logout clears, and they differ from the "role_name"
            // and "role_id" keys redPacket writes.
            PreferenceUtil.putString(context, "rolename", payInfo.getRole_name());
            PreferenceUtil.putString(context, "roleid", payInfo.getRole_id());
            PreferenceUtil.putString(context, "server_id", payInfo.getServer_id());
            mLogicAction.pay(context, mUserInfo, payInfo, mUnionCallBack);
        }
    }

    @Override
    public void exit(Context context, ExitCallBack exitCallBack) {
        LogUtil.d("UnionSDK exit");
        sExitInnerCallback = mLogicAction.new ExitInnerCallback(exitCallBack);
        if (exitCallBack == null) {
            String msg = "UnionSDK exit fail,UnionCallBack can not be null";
            throw new RuntimeException(msg);
        }
        if (context == null) {
            String msg = "UnionSDK exit fail,context can not be null";
            LogUtil.e(msg);
            sExitInnerCallback.onContinueGame();
        }else {
            mLogicAction.exit(context);
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.d("UnionSDK onCreate");
        // Activation reporting: the roll is stored under "activeerandom" and checked against
        // active_rm. The roll happens on every onCreate before the channel checks, so it is stored
        // even for devices with reporting off.
        boolean isEnable = PreferenceUtil.getBoolean(activity, "byIsEnableKS");
        int active_rm = PreferenceAnyUtil.getInt(activity, "active_rm");
        int activeerandom = PreferenceUtil.getInt(activity, "activeerandom");
        if(activeerandom == 0){
            activeerandom=(int)(Math.random()*100);
            PreferenceUtil.putInt(activity, "activeerandom", activeerandom);
        }
        Log.e("=======activeerandom", ""+activeerandom);
        LogUtil.d("UnionSDK random activeerandom = "+activeerandom+",active_rm = "+active_rm);
        // With active_rm = 0, every roll from 0 to 99 passes. With active_rm = 100, only a roll of
        // 0 passes.
        if (activeerandom<=100-active_rm&&isEnable&&(SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))) {
            //需要判断是否是头条渠道
            Log.e("=======activeerandom", "数据上报");
            boolean byIsChannelLog = PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog");//判断后台配置是否需要第三方上报
            if(byIsChannelLog){
                AccountManager mAccountManager = new AccountManager();
                mAccountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(),2,"","",new UnionCallBack(){
                    @Override
                    public String onSuccess(Object user) {

                        LogUtil.d("ChannelAction onCreate ChannelActive==="+SdkInfo.getInstance().getTtAid()+",上报成功");
                        return "";
                    }
                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            // Only two-part names report activation here. KS calls TurboAgent.onAppActive, BD
            // activates through its helper, UC does nothing, and a single-part name sends only the
            // event-code-2 channel log.
            if(ttNames.length!=1){
                if(ttNames[1].equals("KS")){
                    Log.e("=======KSUnionSDK", "数据上报,active_rm = "+active_rm);
                    TurboAgent.onAppActive();
                }else if(ttNames[1].equals("UC")){
                }else if(ttNames[1].equals("BD")){
                    //百度渠道
                    Baidu.activate(activity);
                }

            }
        }
    }

    /**
     * Reports a registration for the given username. It passes the "registerrandom" gate shared
     * with onLoginRsp, sends channel event code 3 when byChannelLog is on, then sends the register
     * event for the chosen attribution SDK.
     */
    public void uploadRegister(Context context,String username) {

        LogUtil.d("UnionSDK uploadRegister");
        boolean isEnable = PreferenceUtil.getBoolean(context, "byIsEnableKS");
        int register_rm = PreferenceAnyUtil.getInt(context, "register_rm");
        int registerrandom = PreferenceUtil.getInt(context, "registerrandom");
        if(registerrandom == 0){
            registerrandom=(int)(Math.random()*100);
            PreferenceUtil.putInt(context, "registerrandom", registerrandom);
        }


        Log.e("=======registerrandom", ""+registerrandom);
        LogUtil.d("UnionSDK random registerrandom = "+registerrandom+",register_rm = "+register_rm);

        if(registerrandom<=100-register_rm&&isEnable&&(SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))){
            Log.e("=======registerrandom", "数据上报");

            boolean byIsChannelLog = PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog");//判断后台配置是否需要第三方上报
            if(byIsChannelLog){
                AccountManager mAccountManager = new AccountManager();
                mAccountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(),3,username,"",new UnionCallBack(){
                    @Override
                    public String onSuccess(Object result) {
                        LogUtil.d("ChannelAction onCreate ChannelRegister==="+SdkInfo.getInstance().getTtAid()+",上报成功");

                        return "";
                    }
                    @Override
                    public void onFailure(String msg) {
                        LogUtil.d("ChannelAction onCreate ChannelRegister==="+SdkInfo.getInstance().getTtAid()+",上报失败"+msg);
                    }
                });
            }

            // A single-part name uses GameReportHelper.onEventRegister. Two-part names use
            // TurboAgent for KS, a Gism register event for UC, or the REGISTER upload for BD.
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            //ttNames[0]表示渠道名
            if(ttNames.length==1){
                //归因SDK 默认TT,只有一个参数 TOUTIAO
                Log.e("=======TTUnionSDK", "数据上报,registerrandom = "+registerrandom);
                GameReportHelper.onEventRegister("solnevik", true);
            }else{
                //归因SDK TT,KS,UC,有二个参数 TOUTIAO, kaun'shou
                if(ttNames[1].equals("KS")){
                    LogUtil.d("UnionSDK uploadRegister KS");
                    Log.e("=======KSUnionSDK", "数据上报,registerrandom = "+registerrandom);
                    TurboAgent.onRegister();
                }else if(ttNames[1].equals("UC")){
                    Log.e("=======UCUnionSDK", "数据上报,registerrandom = "+registerrandom);
                    GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("mobile").build());
                }
                // A separate if and not an else-if. Because element 1 cannot equal both "UC" and
                // "BD", only one branch ever fires.
                if(ttNames[1].equals("BD")){
                    Log.e("=======BDUnionSDK", "数据上报,registerrandom = "+registerrandom+ttNames[0]);
                    Baidu.uploadLog("REGISTER",null);
                }
            }
        }

    }




    /**
     * Sends an exit event only when the name has a second part equal to "UC". Single-part names
     * and KS do nothing here.
     */
    public void uploadexitUc(Context context) {
        LogUtil.d("UnionSDK uploadRegister");
        boolean isEnable = PreferenceUtil.getBoolean(context, "byIsEnableKS");
        if(isEnable&&(SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))) {
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            //ttNames[0]表示渠道名
            if(ttNames.length==1){
                //归因SDK 默认TT,只有一个参数 TOUTIAO
            }else{
                //归因SDK TT,KS,UC,有二个参数 TOUTIAO, kaun'shou
                if(ttNames[1].equals("KS")){

                }else if(ttNames[1].equals("UC")){
                    LogUtil.d("UnionSDK uploadexitUc");
                    GismSDK.onExitApp();
                }
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.d("UnionSDK onStart");
    }

    /**
     * Splits the token on "~". If there is a second part with a comma, its first comma field is
     * parsed as an int, and 0 or 1 returns true. For example "a~1,b" returns true. A token with no
     * "~" is saved as access_token instead. A non-numeric field such as "a~x,b" throws
     * NumberFormatException.
     */
    private boolean isJuheSdkYYbAccount(final String token) {
        boolean isYybByApi = false;
        String[] newAccount = token.split("~");
        if (newAccount.length > 1) {
            String[] newAccounts = newAccount[1].split(",");
            if (newAccounts.length > 1) {
                int mark = Integer.parseInt(newAccounts[0]);
                if (mark == 0 || mark == 1) {

                    isYybByApi = true;
                }
            }
        } else {
            String access_token = token;
            PreferenceUtil.putString(UnionApplication.getContext(), "access_token", access_token);
        }

        return isYybByApi;
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.d("UnionSDK onResume");

        boolean isEnable = PreferenceUtil.getBoolean(activity, "byIsEnableKS");

        if(isEnable&&(SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))) {
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            if(ttNames.length!=1){
                if(ttNames[1].equals("KS")){
                    TurboAgent.onPageResume(activity);
                }else if(ttNames[1].equals("UC")){

                }
            }
        }

        Log.e("=======unionsdk", "onResume"+PreferenceUtil.getBoolean(activity.getApplicationContext(), "is_login")+" "+mUserCenterAdpater);
        // The adapter check is needed because onDestroy resets it to null. A resumed activity that
        // has not logged in again shows no window.
        if (PreferenceUtil.getBoolean(activity.getApplicationContext(), "is_login") && mUserCenterAdpater != null) {
            PreferenceUtil.getString(UnionApplication.getContext(), "access_token");
            mUserCenterAdpater.showFloatWindow();
        }

    }

    @Override
    public void onPause(Activity activity) {

        LogUtil.d("UnionSDK onPause");
        boolean isEnable = PreferenceUtil.getBoolean(activity, "byIsEnableKS");

        if(isEnable&&(SdkInfo.getInstance().getTtName() != null && !SdkInfo.getInstance().getTtName().equals("null")) && (SdkInfo.getInstance().getTtAid() != null && !SdkInfo.getInstance().getTtAid().equals("null"))) {
            //需要判断是否是头条渠道
            String[] ttNames = SdkInfo.getInstance().getTtName().split(",");
            if(ttNames.length!=1){
                if(ttNames[1].equals("KS")){
                    TurboAgent.onPagePause(activity);
                }else if(ttNames[1].equals("UC")){

                }
            }
        }
        if (mUserCenterAdpater != null) {
            mUserCenterAdpater.hideFloatWindow();
        }

    }

    @Override
    public void showOrHideFloatWindow(boolean isShow) {
        LogUtil.d("UnionSDK onPause");
        if (!isShow && mUserCenterAdpater != null) {
            mUserCenterAdpater.hideFloatWindow();
        }
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.d("UnionSDK onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.d("UnionSDK onDestroy");
        PreferenceUtil.putBoolean(activity.getApplicationContext(), "is_login", false);
        if (mUserCenterAdpater != null) {
            mUserCenterAdpater.release();
            // A released adapter is bound to this activity; the next one gets a new adapter.
            mUserCenterAdpater = null;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.d("UnionSDK onRestart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("UnionSDK onActivityResult");
        if (mUserCenterAdpater != null) {
            mUserCenterAdpater.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the role values under "role_id", "role_name" and "role_level", plus the server id and
     * name. The "server_id" key is shared with pay and logout, so either can overwrite or clear
     * it.
     */
    public void redPacket(Activity activity, UnionRoleInfo mUnionRoleInfo) {
        PreferenceUtil.putString(activity, "server_id", mUnionRoleInfo.getServer_id());
        PreferenceUtil.putString(activity, "server_name", mUnionRoleInfo.getServer_name());
        PreferenceUtil.putString(activity, "role_id", mUnionRoleInfo.getRole_id());
        PreferenceUtil.putString(activity, "role_name", mUnionRoleInfo.getRole_name());
        PreferenceUtil.putString(activity, "role_level", mUnionRoleInfo.getRole_level());

        Log.e("=======redPacketdata","server_id"+ mUnionRoleInfo.getServer_id()+"server_name"+ mUnionRoleInfo.getServer_name()+"role_id"+ mUnionRoleInfo.getRole_id()+"role_name"+mUnionRoleInfo.getRole_name()+"role_level"+mUnionRoleInfo.getRole_level());
    }
}
