/*
 * Bootstraps the host application in two stages. At attach time it reads a JSON asset to choose a
 * proxy listener class by name, creates it by reflection, and forwards attach and configuration
 * events to it. In onCreate it initialises the shared SdkInfo and DeviceInfo singletons and
 * requests an ad-tracking id and secret from the server. It then loops until requestGDTAPPID's
 * callback writes the GDTInit preference flag as 1, and only then starts the ad SDK, the proxy's
 * onProxyCreate, the device identifier lookup and push. getContext returns the context stored at
 * the start of onCreate.
 */
package com.solnevik.anycommon;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.http.AccountHttpHelper;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.core.UnionApplication;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.qq.gdt.action.GDTAction;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 渠道核心代码入口申明类
 * AnyApplication
 */
public class AnyApplication extends Application {
    /**
     * Stays null until onCreate runs, so getContext and the preference writes that use it only
     * work from onCreate onward.
     */
    private static Context sContext;
    /**
     * Created by reflection in attachBaseContext. When the class can't be loaded or created it
     * stays null, and every forwarded callback is skipped, along with the identifier and push
     * setup in onCreate.
     */
    private IApplicationListener listener;
    private static final String DEFAULT_PKG_NAME = "com.solnevik.anycommon";
    private static final String PROXY_NAME = "UnionByApplication";
    private static final String ANY_JSON_CONFIG_PATH = "chameleon" + File.separator + "any_channel_config.json";
    public static int yybRequestState = 0;
    public static Context getContext() {
        return sContext;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The proxy must exist before onCreate calls onProxyCreate. It is built right after
        // super.attachBaseContext, so the asset manager used by getAnyConfigJson is already
        // available.
        listener = initProxyApplication();
        if(listener != null) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(listener != null) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Takes the proxy class name from the APPLICATIONPATH_NAME config key. A name starting with a
     * dot is prefixed with DEFAULT_PKG_NAME, so ".Foo" becomes "com.solnevik.anycommon.Foo". The
     * class is created through its public no-argument constructor. A load, instantiation or access
     * failure is printed and returns null.
     */
    @SuppressWarnings("rawtypes")
    private IApplicationListener initProxyApplication() {
        JSONObject mAnyJsonObject = getAnyConfigJson();
        String mAnyApplicationName = null;
        try {
            // the config is null when the asset is missing or unreadable
            if (mAnyJsonObject != null) {
                mAnyApplicationName = mAnyJsonObject.getString("APPLICATIONPATH_NAME");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("APPLICATION=========================" + mAnyApplicationName);
        // getString throws when the key is absent, and that exception is caught above. A missing
        // key, a null config or an empty value therefore all fall back to DEFAULT_PKG_NAME plus
        // PROXY_NAME.
        if(mAnyApplicationName==null || TextUtils.isEmpty(mAnyApplicationName)){
            mAnyApplicationName = DEFAULT_PKG_NAME + "." + PROXY_NAME;
        }
        LogUtil.d("APPLICATION================" + mAnyApplicationName);
        if(mAnyApplicationName.startsWith(".")){
            mAnyApplicationName = DEFAULT_PKG_NAME + mAnyApplicationName;
        }
        LogUtil.d("APPLICATION=========" + mAnyApplicationName);
        IApplicationListener mIApplicationListener;
        try {
            Class clazz = Class.forName(mAnyApplicationName);
            LogUtil.d("APPLICATION==" + clazz);
            mIApplicationListener = (IApplicationListener) clazz.newInstance();
            return mIApplicationListener;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Written by the requestGDTAPPID success callback and read by onCreate once GDTInit is 1. If
     * the response had no id, setId and secret keep their empty initial values and the ad SDK is
     * not started.
     */
    String setId = "";
    String secret = "";
    boolean isEnable = false;
    @Override
    public void onCreate() {
        super.onCreate();
        // run() is called directly, so this block runs on the current thread before anything below
        // it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sContext = getApplicationContext();
                // Resets the flag to 0 before the request is sent, so the wait loop below cannot
                // pick up a 1 left over from an earlier launch.
                PreferenceUtil.putInt(getApplicationContext(), "GDTInit", 0);
            }
        };
        runnable.run();

        /**
         * oaId初始化
         */
        JLibrary.InitEntry(AnyApplication.this);
        // The anycore and core packages each have their own SdkInfo and DeviceInfo classes, and
        // both sets of singletons are initialised with the application context.
        SdkInfo.getInstance().init(getApplicationContext());
        DeviceInfo.getInstance().init(getApplicationContext());
        PreferenceUtil.putBoolean(AnyApplication.getContext(), "anyYybApiType", true);
        com.solnevik.core.common.bean.SdkInfo.getInstance().init(getApplicationContext());
        com.solnevik.core.common.bean.DeviceInfo.getInstance().init(getApplicationContext());
        /**
         * 腾讯广点通
         */
        requestGDTAPPID(getApplicationContext());

        // wait until the GDT app id request has finished
        while(true) {
            // The flag becomes 1 in both onSuccess and onFailure of requestGDTAPPID. Each pass
            // re-reads the preference, and the break below is reached only inside this branch.
            if(PreferenceUtil.getInt(getApplicationContext(), "GDTInit") ==1) {
                // The ad SDK init and the channel log upload run only when the server response
                // carried both an id and a secret.
                if(!TextUtils.isEmpty(setId) && !TextUtils.isEmpty(secret) ){
                    //init gdt sdk
                    GDTAction.init(getApplicationContext(),setId, secret);
                    LogUtil.d("GDTAction onCreate GDTInit===" + setId);
                    AccountManager mAccountManager = new AccountManager();
                    mAccountManager.channelUploadLog(setId, 1, "", "", new AnyCallBack() {
                        @Override
                        public void onSuccess(Object msg) {
                            LogUtil.d("GDTAction onCreate GDTInit===" + setId + ",上报成功");
                        }
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                }
                // With no proxy listener, onProxyCreate, the identifier lookup and push init are
                // all skipped, but the loop still exits.
                if(listener != null) {
                    LogUtil.d("GDTInit isEnable==" + isEnable);
                    // The log line above shows the value taken from the enable field. It is then
                    // overwritten with true before being copied to UnionApplication.
                    isEnable = true;
                    UnionApplication.isEnable = isEnable;
                    listener.onProxyCreate();
                    UnionApplication.initKSANDUC(this, setId);

                    // The identifiers are stored under anyOaid, anyAaid and anyVaid only when the
                    // listener reports support. Otherwise nothing is written. The returned code is
                    // only logged.
                    int mdid = MdidSdkHelper.InitSdk(sContext, true, new IIdentifierListener() {
                        @Override
                        public void OnSupport(boolean b, IdSupplier idSupplier) {
                            LogUtil.d("Mdid isSupported==" + b);
                            if(b){
                                String OAID = idSupplier.getOAID();
                                String AAID = idSupplier.getAAID();
                                String VAID = idSupplier.getVAID();
                                LogUtil.d("Mdid OAID==" + OAID + ",AAID="+AAID + ",VAID=" + VAID);
                                PreferenceUtil.putString(sContext,"anyOaid", OAID);
                                PreferenceUtil.putString(sContext,"anyAaid", AAID);
                                PreferenceUtil.putString(sContext,"anyVaid", VAID);
                                idSupplier.shutDown();
                            }
                        }
                    });
                    LogUtil.d("Mdid mdid==" + mdid);
                    /**
                     * 极光 推送
                     */
                    JPushInterface.setDebugMode(false);
                    JPushInterface.init(AnyApplication.this);
                }
                break;
            }
        }

    }

    /**
     * Sends an empty parameter map. If the response has an id field, this stores id, secret,
     * discount and the three rm counts. If it has an enable field, it sets isEnable and stores the
     * rm counts again. GDTInit is set to 1 last, on success and on failure alike; that write
     * releases the loop in onCreate, so setId and secret must already be assigned by then.
     */
    public void requestGDTAPPID(final Context context){
        Map<String, Object> params = new HashMap<String, Object>();
        AccountHttpHelper.getInstance().GDTGetAppId(params, new AnyCallBack() {
            @Override
            public void onSuccess(Object msg) {
                // The success payload must be a JSONObject, because this cast is not checked.
                JSONObject datas = (JSONObject) msg;
                if(datas.has("id")){
                    try {
                        setId = datas.getString("id");
                        secret = datas.getString("secret");
                        LogUtil.d("application onCreate GDTInit===" + setId);
                        String discount = datas.getString("discount");
                        PreferenceUtil.putString(context,"anyGdtDiscount", discount);
                        PreferenceUtil.putString(context,"anyGdtDId",setId);
                        int active_rm = datas.getInt("active_rm");
                        int register_rm = datas.getInt("register_rm");
                        int pay_rm = datas.getInt("pay_rm");

                        PreferenceUtil.putInt(getApplicationContext(),"active_rm",active_rm);
                        PreferenceUtil.putInt(getApplicationContext(),"register_rm",register_rm);
                        PreferenceUtil.putInt(getApplicationContext(),"pay_rm",pay_rm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(datas.has("enable")) {
                    try {
                        int enable = datas.getInt("enable");
                        isEnable = enable == 1;
                        int active_rm = datas.getInt("active_rm");
                        int register_rm = datas.getInt("register_rm");
                        int pay_rm = datas.getInt("pay_rm");
                        PreferenceUtil.putInt(getApplicationContext(),"active_rm",active_rm);
                        PreferenceUtil.putInt(getApplicationContext(),"register_rm",register_rm);
                        PreferenceUtil.putInt(getApplicationContext(),"pay_rm",pay_rm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                PreferenceUtil.putInt(getApplicationContext(), "GDTInit", 1);
            }

            @Override
            public void onFailure(String msg) {
                PreferenceUtil.putInt(getApplicationContext(), "GDTInit", 1);
            }
        });
    }

    /**
     * Reads the whole asset into one string and parses it as JSON. A missing asset, a read error
     * or a parse error is logged and gives null, which initProxyApplication treats as no
     * configured name.
     */
    protected final JSONObject getAnyConfigJson() {
        JSONObject mAnyJsonObject = null;
        Context mContext = this;
        if(mContext==null){
            SdkInfo.getInstance().init(this);
            mContext = SdkInfo.getInstance().mContext;
        }

        LogUtil.d("CONTEXT==" + mContext);
        try {
            InputStream inputStream = mContext.getAssets().open(ANY_JSON_CONFIG_PATH);
            LogUtil.d("JSON_CONFIG_PATH: " + ANY_JSON_CONFIG_PATH);
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String temp = "";
            // temp starts as an empty string, so the first append adds nothing. The loop stops
            // when readLine returns null at the end of the stream, and line breaks are dropped.
            while (temp != null) {
                builder.append(temp);
                temp = in.readLine();
            }
            in.close();
            LogUtil.d("json from StringBuilder, json string: " + builder.toString());
            mAnyJsonObject =  new JSONObject(builder.toString());

        } catch (JSONException e) {
            LogUtil.e("getConfigJson, JSONException. error=" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            LogUtil.e("getConfigJson, IOException. error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception exception) {
            LogUtil.e("getConfigJson, Exception. error=" + exception.getMessage());
            exception.printStackTrace();
        }
        return mAnyJsonObject;
    }
}
