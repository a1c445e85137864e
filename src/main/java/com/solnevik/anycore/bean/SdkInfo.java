package com.solnevik.anycore.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.solnevik.anycore.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

/**
 * 渠道参数，读取 assets/chameleon/any_channel_config.json
 */
public class SdkInfo {

    public static final String CONFIG_PATH = "chameleon/any_channel_config.json";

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
        config = readConfig(mContext);
    }

    /**
     * 读取渠道配置，文件不存在或格式错误时返回空对象
     */
    public static JSONObject readConfig(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CONFIG_PATH), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            LogUtil.e("read " + CONFIG_PATH + " error: " + e.getMessage());
            return new JSONObject();
        }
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
