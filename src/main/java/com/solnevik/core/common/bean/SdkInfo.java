/*
 * Holds channel settings read once from a JSON asset. init keeps the application context and
 * replaces config with the parsed file. Each getter reads one key with optString, which returns an
 * empty string when the key is missing. Before init, config is an empty object, so the getters
 * return empty strings, while getPackageName needs the mContext that init sets.
 */
package com.solnevik.core.common.bean;

import android.content.Context;

import com.solnevik.core.utils.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * 联运参数，读取 assets/chameleon/any_channel_config.json
 */
public class SdkInfo {

    public static final String CONFIG_PATH = "chameleon/any_channel_config.json";

    private static SdkInfo sInstance;
    public Context mContext;
    protected JSONObject config = new JSONObject();

    protected SdkInfo() {
    }

    public static SdkInfo getInstance() {
        if (sInstance == null) {
            sInstance = new SdkInfo();
        }
        return sInstance;
    }

    public void init(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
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
            // Lines are joined without separators; JSON treats line breaks between tokens as
            // whitespace, so parsing is unaffected.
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

    public String getUnionChannel() {
        return config.optString("UNION_CHANNEL");
    }

    public String getUnionAppKey() {
        return config.optString("UNION_APP_KEY");
    }

    public String getSdkVersion() {
        return config.optString("SDK_VERSION");
    }

    public String getTtName() {
        return config.optString("TT_NAME");
    }

    public String getTtAid() {
        return config.optString("TT_AID");
    }

    public String getTtChannel() {
        return config.optString("TT_CHANNEL");
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * 在线客服页面的参数
     */
    public String getOnlineParams() {
        // Values are not URL-encoded: APP_ID "1001" and UNION_CHANNEL "test" give
        // "app_id=1001&channel=test".
        return "app_id=" + getAppId() + "&channel=" + getUnionChannel();
    }
}
