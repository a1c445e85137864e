/*
 * Builds the three common request parameters from SdkInfo into a new HashMap on each call. Callers
 * can add their own keys without touching any other caller's map.
 */
package com.solnevik.anycore.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口公共参数
 */
public class ServiceInfo {

    /**
     * 每次返回新的Map，调用方可以继续put
     */
    public static Map<String, Object> getServerPublicParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("junior_id", SdkInfo.getInstance().getChannelId());
        params.put("junior_app_id", SdkInfo.getInstance().getGameChannelId());
        return params;
    }
}
