/*
 * Exposes payment-page actions to JavaScript in a WebView hosted by PayActivity. JS can start a
 * payment type, show the quit dialog, and read device, payment and user info serialised by Gson.
 * The back-to-game methods finish the PayActivity, and some report the result through the static
 * UnionSDK.sPayInnerCallback. backToGame and backToGameWithCallback also store the activity in
 * payActivity and, based on SdkInfo and stored preferences, queue a message that makes mHandler
 * call a purchase-report method on it 60 seconds later.
 */
package com.solnevik.ui.Js;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.solnevik.core.UnionApplication;
import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.DeviceInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.server.pay.PayManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.ui.base.BaseWebView;
import com.solnevik.ui.pay.PayActivity;
import com.google.gson.Gson;

public class PayJsInterface implements JsInterface {
    public static final String INTERFACE_NAME = "UnionSDK";
    /**
     * Static, so setWebView on any instance changes the view that every instance uses.
     */
    private static BaseWebView mWebView;
    private Context context;
    /**
     * Assigned only by backToGame and backToGameWithCallback. The delayed handler messages call
     * methods on whatever activity it held last.
     */
    PayActivity payActivity;

    // Reports the purchase to the ad channel selected by the message code
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 1 for a ttName without a comma, 2 for "KS", 3 for "UC", 5 for "BD", and 4
            // when the tt fields are absent but anyGdtDId is set.
            if (msg.what == 1) {
                payActivity.upPurchaseToTouTiao();
            } else if (msg.what == 2) {
                payActivity.upPurchaseToKS();
            } else if (msg.what == 3) {
                payActivity.upPurchaseToUC();
            } else if (msg.what == 4) {
                payActivity.upPurchaseToGDT();
            } else if (msg.what == 5) {
                payActivity.upPurchaseToBaiDu();
            }
        }
    };

    public PayJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void invokeType(int type, String extra) {
        LogUtil.i("PayJsInterface JS 调起  invokePayType  type: " + type
                + ", extra: " + extra);
        // extra is only logged; only type is passed to the activity.
        PayActivity payActivity = (PayActivity) mWebView.getContext();
        payActivity.pay(type);
    }

    @JavascriptInterface
    public void showQuitDialog() {
        LogUtil.i("PayJsInterface JS 调起 showPayQuitDialog");
        PayActivity payActivity = (PayActivity) mWebView.getContext();
        payActivity.showDialog();

    }

    @JavascriptInterface
    public String getDeviceInfo() {
        LogUtil.i("PayJsInterface JS 调起 getDeviceInfo");
        // Serialised with Gson, so field names follow the returned object as Gson maps it.
        String json = new Gson().toJson(DeviceInfo.getInstance().getExtraData());
        LogUtil.i("getDeviceInfo =  " + json);
        return json;
    }

    @JavascriptInterface
    public String getInfo() {
        LogUtil.i("PayJsInterface JS 调起 getPaymentInfo");
        String json = new Gson().toJson(PayManager.getInstance().getPaymentInfo());
        LogUtil.i("getPaymentInfo =  " + json);
        return json;

    }

    @JavascriptInterface
    public String getUserInfo() {
        LogUtil.i("PayJsInterface JS 调起 getUserInfo");
        String json = new Gson().toJson(PayManager.getInstance().getUnionUserInfo());
        LogUtil.i("getUserInfo =  " + json);
        return json;
    }


    @JavascriptInterface
    public void backToGame() {
        LogUtil.i("PayJsInterface JS 调起 backToGame");
        payActivity = (PayActivity) mWebView.getContext();
        payActivity.finish();
        boolean isEnable = PreferenceUtil.getBoolean(context, "byIsEnableKS");
        // Both ttName and ttAid must be non-null and not the literal string "null".
        if (!(SdkInfo.getInstance().getTtName() == null || SdkInfo.getInstance().getTtName().equals("null")) &&
                !(SdkInfo.getInstance().getTtAid() == null || SdkInfo.getInstance().getTtAid().equals("null"))) {
            if (isEnable && mHandler != null) {
                String value = SdkInfo.getInstance().getTtName();
                // Example: "abc,KS" gives values[1]="KS" and message 2 after 60000 ms. "abc" has
                // length 1 and gives message 1. "abc,XX" queues nothing.
                String[] values = value.split(",");
                if (values.length == 1) {
                    mHandler.sendEmptyMessageDelayed(1, 60000);
                } else if (values[1].equals("KS")) {
                    mHandler.sendEmptyMessageDelayed(2, 60000);
                } else if (values[1].equals("UC")) {
                    mHandler.sendEmptyMessageDelayed(3, 60000);
                } else if (values[1].equals("BD")) {
                    mHandler.sendEmptyMessageDelayed(5, 60000);
                }
            }
        } else {
            // This branch does not check isEnable; a non-empty anyGdtDId alone queues message 4.
            if (!TextUtils.isEmpty(PreferenceAnyUtil.getString(context, "anyGdtDId"))) {
                mHandler.sendEmptyMessageDelayed(4, 60000);
            }
        }
    }

    @JavascriptInterface
    public void backToGameWithSuccess() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithSuccess");
        // The static callback is reported before the activity is finished.
        UnionSDK.sPayInnerCallback.onSuccess("");
        PayActivity payActivity = (PayActivity) mWebView.getContext();
        payActivity.finish();
    }

    @JavascriptInterface
    public void backToGameWithFailure() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithFailure");
        UnionSDK.sPayInnerCallback.onFailure("");
        PayActivity payActivity = (PayActivity) mWebView.getContext();
        payActivity.finish();
    }

    @JavascriptInterface
    public void backToGameWithCallback() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithCallback");
        // Reports success exactly like backToGameWithSuccess, then queues the same delayed report
        // as backToGame.
        UnionSDK.sPayInnerCallback.onSuccess("");
        payActivity = (PayActivity) mWebView.getContext();
        payActivity.finish();
        // Read with the application context here, while isEnable below uses the stored context.
        String anyGdtId = PreferenceAnyUtil.getString(UnionApplication.getContext(), "anyGdtDId");
        LogUtil.i("PayJsInterface JS 调起 backToGameWithCallback anyGdtId= " + anyGdtId);
        boolean isEnable = PreferenceUtil.getBoolean(context, "byIsEnableKS");
        if (!(SdkInfo.getInstance().getTtName() == null || SdkInfo.getInstance().getTtName().equals("null")) &&
                !(SdkInfo.getInstance().getTtAid() == null || SdkInfo.getInstance().getTtAid().equals("null"))) {
            if (isEnable && mHandler != null) {
                String value = SdkInfo.getInstance().getTtName();
                String[] values = value.split(",");
                if (values.length == 1) {
                    mHandler.sendEmptyMessageDelayed(1, 60000);
                } else if (values[1].equals("KS")) {
                    mHandler.sendEmptyMessageDelayed(2, 60000);
                } else if (values[1].equals("UC")) {
                    mHandler.sendEmptyMessageDelayed(3, 60000);
                } else if (values[1].equals("BD")) {
                    mHandler.sendEmptyMessageDelayed(5, 60000);
                }
            }
        } else {
            if (!TextUtils.isEmpty(PreferenceAnyUtil.getString(UnionApplication.getContext(), "anyGdtDId"))) {
                mHandler.sendEmptyMessageDelayed(4, 60000);
            }
        }
    }

    @JavascriptInterface
    public void uploadData(String event) {
        LogUtil.i("PayJsInterface JS 调起 uploadData");

    }

    @Override
    public void setWebView(BaseWebView webView) {
        mWebView = webView;
    }
}
