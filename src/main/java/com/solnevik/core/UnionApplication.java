/*
 * Sets up the app-wide context, device and SDK info, and analytics SDKs. onCreate keeps the
 * application in a static field, initialises SdkInfo and DeviceInfo, asks MdidSdkHelper for
 * advertising IDs and saves any it gets to preferences, then calls Baidu.init. initKSANDUC depends
 * on that state. When isEnable is true, it reports the channel and starts one analytics SDK picked
 * from ttName.
 */
package com.solnevik.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.solnevik.core.common.bean.DeviceInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.otherchannel.Baidu;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class UnionApplication extends Application {
    /**
     * Set only in onCreate, so getContext() returns null until the application has been created.
     */
    private static Context sContext;
    /**
     * Must be set before initKSANDUC runs; while it is false, that method's only writes are gdtId
     * and a false byIsEnableKS flag.
     */
    public static boolean isEnable = false;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;

        SdkInfo.getInstance().init(getApplicationContext());
        DeviceInfo.getInstance().init(getApplicationContext());

        //初始化OAID
        MdidSdkHelper.InitSdk(sContext, true, new IIdentifierListener() {

            // Called when MdidSdkHelper reports whether IDs are available; when isSupported is
            // false nothing is stored and shutDown is not called, so values saved earlier under
            // byOaid, byAaid and byVaid stay as they were.
            @Override
            public void OnSupport(boolean isSupported, IdSupplier _supplier) {
                LogUtil.d("unionSDk Mdid isSupported==" + isSupported);
                if (isSupported) {
                    String OAID = _supplier.getOAID();
                    String AAID = _supplier.getAAID();
                    String VAID = _supplier.getVAID();
                    LogUtil.d("unionSDk Mdid OAID==" + OAID+",AAID="+AAID+",VAID="+VAID);
                    //将OAID保存到本地
                    PreferenceUtil.putString(sContext, "byOaid", OAID);
                    PreferenceUtil.putString(sContext, "byAaid", AAID);
                    PreferenceUtil.putString(sContext, "byVaid", VAID);
                    //调用shutDown()结束工作线程
                    _supplier.shutDown();
                }
            }
        })

;
        Baidu.init(this);

    }

    /**
     * Reads SdkInfo, so the SdkInfo.init call in onCreate must already have run; a null or empty
     * gdtId leaves any previously saved anyGdtDId untouched.
     */
    public static void initKSANDUC(final Application context,String gdtId){
        if(!TextUtils.isEmpty(gdtId))
            PreferenceAnyUtil.putString(context,"anyGdtDId",gdtId);
        //初始化快手，UC配置
        String ttName = SdkInfo.getInstance().getTtName();
        String ttAid = SdkInfo.getInstance().getTtAid();
        String ttChannel = SdkInfo.getInstance().getTtChannel();
        // Writes through sContext rather than the context parameter, which is another reason
        // onCreate must run first.
        PreferenceUtil.putBoolean(sContext, "byIsEnableKS",UnionApplication.isEnable);
        if(isEnable) {
            AccountManager accountManager=new AccountManager();
            accountManager.channelUploadLog(ttAid, 1, "", "", new UnionCallBack() {
                @Override
                public String onSuccess(Object data) {
                    LogUtil.d("initKSANDUCAction onCreate ChannelInit===" + ttAid+",上报成功");
                    return "";
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
            // ttName and ttAid must be non-null and not the literal text null; ttChannel is not
            // checked.
            if (ttName != null&&!ttName.equals("null")&&ttAid!=null&&!ttAid.equals("null")) {
                LogUtil.e("TeaAgent==" + ttName+"==="+ttChannel+"==="+ttAid);
                String[] ttNames = ttName.split(",");
                // A comma-free name selects AppLog, e.g. Game gives [Game]. Game,KS gives [Game,
                // KS], and the second entry picks the SDK. Any other second entry, such as
                // Game,XY, starts nothing, and entries past the second are ignored.
                if (ttNames.length == 1) {
                            InitConfig mInitConfig = new InitConfig(ttAid, ttChannel);
                            mInitConfig.setUriConfig(0);
                            mInitConfig.setEnablePlay(true);
                            AppLog.setEnableLog(true);
                            AppLog.init(context, mInitConfig);
                } else if (ttNames[1].equals("KS")) {
                    // Uses the first ttName entry as both app name and channel; ttChannel is not
                    // used on this branch.
                    TurboConfig mKSTurboConfig = TurboConfig.TurboConfigBuilder.create(context)
                            .setAppId(ttAid)
                            .setAppName(ttNames[0])
                            .setAppChannel(ttNames[0])
                            .setOAIDProxy(new OAIDProxy() {
                                @Override
                                public String getOAID() {
                                    // Read each time the SDK asks, so it returns a saved ID only
                                    // once the OnSupport callback from onCreate has stored one.
                                    String oaid=PreferenceUtil.getString(sContext, "byOaid");
                                    return oaid;
                                }
                            })
                            .setEnableDebug(true)
                            .build();
                    TurboAgent.init(mKSTurboConfig);
                } else if (ttNames[1].equals("UC")) {
                    // Same naming as the KS branch: the first ttName entry serves as both app name
                    // and channel.
                    GismSDK.debug();//打开log开关
                    GismSDK.init(
                            GismConfig.newBuilder(context)
                                    .appID(ttAid)
                                    .appName(ttNames[0])
                                    .appChannel(ttNames[0])
                                    .build()
                    );//配置uc统计
                }
            }
        }
    }
}
