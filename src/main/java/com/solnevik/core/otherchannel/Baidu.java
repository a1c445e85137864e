/*
 * Connects the app to BaiduAction through static methods: init takes its numeric id and key from
 * SdkInfo, activate sets an activation interval of 1 and turns on log printing, and the rest pass
 * permission results and events straight to the SDK.
 */
package com.solnevik.core.otherchannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.solnevik.core.common.bean.SdkInfo;

import org.json.JSONObject;

/**
 * 百度
 */

public class Baidu {

    /**
     * Does nothing unless both SdkInfo values are non-empty and the name contains "BD". For
     * example, name "k1,BD" with aid "42" calls init(context, 42, "k1"), and a non-numeric aid
     * makes Long.valueOf throw NumberFormatException.
     */
    public static void init(Context context) {
        String bdNames = SdkInfo.getInstance().getTtName();
        String aidText = SdkInfo.getInstance().getTtAid();
        if (!TextUtils.isEmpty(bdNames) && !TextUtils.isEmpty(aidText)) {
            if (bdNames.contains("BD")) {
                String[] key = bdNames.split(",");
                long id = Long.valueOf(aidText);
                Log.e("===========bd", id + "  " + key[0]);
                BaiduAction.init(context, id, key[0]);
            }
        }
    }


    public static void activate(Context context) {
        BaiduAction.setActivateInterval(context, 1);
        BaiduAction.setPrintLog(true);
        Log.e("===========bd", "baidu激活");
    }

    //初始化权限回调
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {
        BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 日志上传记录
     */
    public static final String REGISTER = "REGISTER";
    public static final String PURCHASE = "PURCHASE";

    /**
     * A null log selects the one-argument logAction, which sends the event with no parameters.
     */
    public static void uploadLog(String eventFun, JSONObject log) {// 前者为事件名称，后者为需要上传的参数集合
        if (null != log) {
            BaiduAction.logAction(eventFun, log);
        } else {
            BaiduAction.logAction(eventFun);
        }
    }
}
