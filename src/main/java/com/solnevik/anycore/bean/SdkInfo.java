/*
 * Singleton view of the channel settings. Each getter reads one key from the inherited config
 * object with optString: UNION_AD_ID falls back to "0", and the other keys fall back to
 * optString's default. getPackages lists installed apps through the inherited context.
 */
package com.solnevik.anycore.bean;

import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 渠道参数，来自 assets/chameleon/any_channel_config.json
 */
public class SdkInfo extends com.solnevik.core.common.bean.SdkInfo {

    private static SdkInfo sInstance;

    private SdkInfo() {
    }

    public static SdkInfo getInstance() {
        // Created on the first call; every later call returns the same instance.
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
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
        // Returns "0" when the key is absent.
        return config.optString("UNION_AD_ID", "0");
    }

    /**
     * 已安装应用包名，逗号分隔
     */
    public String getPackages() {
        StringBuilder sb = new StringBuilder();
        // Flag 0 asks for no extra package details, since only packageName is used.
        List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // A comma comes before every name except the first, so three apps give "a,b,c" and an
            // empty list gives a zero-length result.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(info.packageName);
        }
        return sb.toString();
    }
}
