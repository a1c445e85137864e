package com.solnevik.anycore.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 渠道参数，来自 assets/chameleon/any_channel_config.json
 */
public class SdkInfo {

    private static SdkInfo sInstance;
    public Context mContext;
    private JSONObject config = new JSONObject();

    private SdkInfo() {
    }

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        config = com.solnevik.core.common.bean.SdkInfo.readConfig(mContext);
    }

    public String getAppId() {
        return config.optString("APP_ID");
    }

    public String getChannelId() {
        return config.optString("CHANNEL_ID");
    }

    public String getGameChannelId() {
        return config.optString("GAME_CHANNEL_ID");
    }

    public String getGameId() {
        return config.optString("GAME_ID");
    }

    public String getUnionAdId() {
        return config.optString("UNION_AD_ID", "0");
    }

    public String getUnionAppKey() {
        return config.optString("UNION_APP_KEY");
    }

    public String getSdkVersion() {
        return config.optString("SDK_VERSION");
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * 已安装应用包名，逗号分隔
     */
    public String getPackages() {
        StringBuilder sb = new StringBuilder();
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(info.packageName);
        }
        return sb.toString();
    }
}
