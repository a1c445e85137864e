/*
 * Exposes methods that JavaScript in a web view can call under the name in INTERFACE_NAME, to
 * drive a payment screen. Calls that act on the screen cast the context of the web view given to
 * setWebView to PayActivity. So setWebView must run first, and that view must live in a
 * PayActivity. The getters turn objects from DeviceInfo and PayManager into JSON strings with
 * Gson. The back-to-game calls close the activity, some of them reporting to
 * AnyChannelInterface.sPayInnerCallback first.
 */
package com.solnevik.anycore.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.http.PayManager;
import com.solnevik.anycore.ui.BaseWebView;
import com.solnevik.anycore.ui.PayActivity;
import com.solnevik.anycore.utils.LogUtil;
import com.google.gson.Gson;

public class PayJsInterface implements JsInterface {

    public static final String INTERFACE_NAME = "UnionSDK";

    /**
     * Static, so every instance shares one web view, and the latest setWebView call replaces it
     * for all of them.
     */
    private static BaseWebView mWebView;

    private Context context;

    public PayJsInterface(Context context) {
        this.context = context;
    }


    @JavascriptInterface
    public void invokeType(int type, String extra){
        LogUtil.i("PayJsInterface JS 调起  invokePayType  type: " + type + ", extra: " + extra);
        // The extra argument is only logged; type goes to pay unchanged.
        PayActivity payActivity = (PayActivity) mWebView.getContext();
        payActivity.pay(type);
    }

    @JavascriptInterface
    public void showQuitDialog() {
        LogUtil.i("PayJsInterface JS 调起 showPayQuitDialog");
        final PayActivity payActivity = (PayActivity) mWebView.getContext();
        // WebView runs bridge methods on a background thread, so the dialog is posted to the UI
        // thread.
        payActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                payActivity.showDialog();
            }
        });
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        LogUtil.i("PayJsInterface JS 调起 getDeviceInfo");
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
        PayActivity activity = (PayActivity) mWebView.getContext();
        activity.finish();
    }

    @JavascriptInterface
    public void backToGameWithSuccess() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithSuccess");
        // The callback is static and may be unset; when it is null, the activity still finishes
        // and nothing is reported.
        if (AnyChannelInterface.sPayInnerCallback != null) {
            AnyChannelInterface.sPayInnerCallback.onSuccess("");
        }
        PayActivity activity = (PayActivity) mWebView.getContext();
        activity.finish();
    }

    @JavascriptInterface
    public void backToGameWithFailure() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithFailure");
        if (AnyChannelInterface.sPayInnerCallback != null) {
            AnyChannelInterface.sPayInnerCallback.onFailure("");
        }
        PayActivity activity = (PayActivity) mWebView.getContext();
        activity.finish();
    }

    @JavascriptInterface
    public void backToGameWithCallback() {
        LogUtil.i("PayJsInterface JS 调起 backToGameWithCallback");
        if (AnyChannelInterface.sPayInnerCallback != null) {
            AnyChannelInterface.sPayInnerCallback.onSuccess("");
        }
        // Kept in a field so the delayed message can reach this activity after finish has run.
        payActivity = (PayActivity) mWebView.getContext();
        if (mHandler != null) {
            // Message 1 is handled 60000 ms (one minute) later, long after finish below.
            mHandler.sendEmptyMessageDelayed(1, 60000);
        }
        payActivity.finish();
    }

    @JavascriptInterface
    public void uploadData(String event) {
        LogUtil.i("PayJsInterface JS 调起 uploadData");

    }


    @Override
    public void setWebView(BaseWebView webView) {
        mWebView = webView;
    }

    PayActivity payActivity;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object. Any
     * message, whatever its code, calls upPurchaseToGDT on the stored payActivity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            payActivity.upPurchaseToGDT();
        }
    };

}
