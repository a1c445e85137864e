/*
 * Places a payment order with the server and routes the returned pay URL to WeChat or to the
 * in-SDK pay UI, keeping one shared instance for the process. pay stores the order and a soft
 * reference to the calling activity, builds request fields through getPayParams, shows a progress
 * dialog and calls PayHttpHelper.requestOrder; its success handler moves to the activity's UI
 * thread to hide the dialog and launch the payment, and its failure handler reports to the caller
 * and shows a toast. init supplies the user that getUnionUserInfo and isAntiAddiction read.
 * PayInnerCallback shares the static activity reference and delivers results on its UI thread, so
 * pay normally runs before it fires.
 */
package com.solnevik.core.server.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.solnevik.core.action.UiAction;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.ServiceInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.httpServer.PayHttpHelper;
import com.solnevik.core.interfaces.IPay;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.UiUtil;

import java.lang.ref.SoftReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {

    /**
     * Created on the first getInstance call and never reset here, so every caller shares one order
     * and user state.
     */
    private static PayManager mInstance;
    /**
     * Static so the static nested PayInnerCallback can reach it; a soft reference lets the
     * activity be collected under memory pressure, so get() can return null afterwards.
     */
    private static SoftReference<Activity> mActivity;
    private IPay mIPay;
    private PayInfo mPayInfo;

    private UnionUserInfo mUnionUserInfo;




    private PayManager() {
    }

    public static PayManager getInstance() {
        if (mInstance == null) {
            mInstance = new PayManager();
        }
        return mInstance;
    }


     /**
      * Stores the user used by getUnionUserInfo and isAntiAddiction; pay later replaces the stored
      * PayInfo but leaves this user unchanged.
      */
     public void init(UnionUserInfo userInfo, PayInfo paymentInfo) {
        this.mUnionUserInfo = userInfo;
        this.mPayInfo = paymentInfo;
    }


    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException before
     * any request is sent; userInfo is not stored and only reaches the pay UI.
     */
    public void pay(final Context context,final PayInfo paymentInfo, final UnionUserInfo userInfo, final UnionCallBack<String> payCallBack) {
        // Must come before getPayParams, which reads the order fields from mPayInfo rather than
        // from the argument.
        mPayInfo = paymentInfo;
        mActivity = new SoftReference<Activity>((Activity) context);
        Map<String, Object> params = getPayParams();
        UiUtil.showProgressDialog(context);
        final String payType = paymentInfo.getPay_type();
        PayHttpHelper.getInstance().requestOrder(params, payType, new UnionCallBack<JSONObject>() {
            @Override
            public String onSuccess(JSONObject json) {
                try {
                    // The pay URL is taken from the response's "data" field; a missing key throws
                    // JSONException and takes the failure path below.
                    final String h5PayUrl = json.getString("data");
                    Log.e("===========联运下单", "向服务器获取订单成功");
                    // Showing the dialog and starting activities touch the UI, so the routing runs
                    // on the activity's main thread.
                    mActivity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UiUtil.hideProgressDialog(mActivity.get());

                            // WeChat URLs are opened externally, everything else goes through the pay UI
                            if (h5PayUrl.contains("weixin://")){
                                try {
                                    Log.e("=====","走微信支付");
                                    // If no installed app handles the URL scheme, startActivity
                                    // throws and the catch shows a toast instead of crashing.
                                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(h5PayUrl));
                                    mActivity.get().startActivity(intent);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(mActivity.get(),"请确认已安装微信",Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Log.e("=====","走支付宝支付");
                                new UiAction().invokePayUI(mActivity.get(),userInfo, paymentInfo, h5PayUrl);

                            }
                        }
                    });


                } catch (JSONException e) {
                    LogUtil.d("server response h5_pay_url is error : " + e.toString());
                    e.printStackTrace();
                    // payCallBack is called here only on failure; a successful order only hands
                    // the URL to the next screen.
                    payCallBack.onFailure("数据解释错误");
                    UiUtil.hideProgressDialog(mActivity.get());
                }
                return "";
            }

            @Override
            public void onFailure(String msg) {
                // The server message is forwarded to the caller and also shown to the user, after
                // the dialog is hidden.
                payCallBack.onFailure(msg);
                UiUtil.hideProgressDialog(mActivity.get());
                UiUtil.showShortToastOnUiThread(mActivity.get(), msg);
            }
        });
    }

    /**
     * Starts from the shared public server fields and adds seven order fields from mPayInfo;
     * extend is added only when it is neither null nor empty, so an extend of "" leaves the key
     * out. A null mPayInfo throws here.
     */
    public Map<String, Object> getPayParams() {
        Map<String, Object> map = ServiceInfo.getServerPublicParams();

        map.put("access_token", mPayInfo.getAccess_token());
        map.put("out_trade_no", mPayInfo.getOutTradeNo());
        map.put("server_id", mPayInfo.getServer_id());
        map.put("role_id", mPayInfo.getRole_id());
        map.put("role_name", mPayInfo.getRole_name());
        map.put("product_id", mPayInfo.getProduct_id());
        map.put("total_fee", mPayInfo.getTotal_fee());//amount
        if (!TextUtils.isEmpty(mPayInfo.getExtend())) {
            map.put("extend", mPayInfo.getExtend());//extra info
        }


        return map;
    }

    /**
     * Forwarded only when an IPay has been set; otherwise the result is ignored.
     */
    public void onActivityResult(Activity activity, int requstCode, int responseCode, Intent data) {
        if (mIPay != null) {
            mIPay.onActivityResult(activity, requstCode, responseCode, data);
        }
    }


    /**
     * Returns null and shows a toast when init had no user; otherwise it writes the SDK app id and
     * union channel onto the stored object on each call and returns that same instance.
     */
    public UnionUserInfo getUnionUserInfo() {
        if (mUnionUserInfo == null) {
            UiUtil.showShortToast(mActivity.get(), "setUserInfo is null");
            return null;
        }
        mUnionUserInfo.setUnion_app_id(SdkInfo.getInstance().getAppId());
        mUnionUserInfo.setUnion_channel(SdkInfo.getInstance().getUnionChannel());
        LogUtil.d("getUnionUserInfo " + mUnionUserInfo);
        return mUnionUserInfo;
    }

    public PayInfo getPaymentInfo() {
        return mPayInfo;
    }

    /**
     * Sends the stored access token and union user id to the anti-addiction check; the verdict
     * arrives through the callback, and the return value is always true. Requires init to have
     * supplied a user.
     */
    public boolean isAntiAddiction(UnionCallBack unionCallBack) {
        Map<String, Object> signParams = ServiceInfo.getServerPublicParams();
        signParams.put("access_token", mUnionUserInfo.getAccess_token());
        PayHttpHelper.getInstance().antiAddictionForPay(signParams, mUnionUserInfo.getUnion_user_id(), unionCallBack);
        return true;
    }


    /**
     * Wraps a caller callback so that results reach it on the UI thread of the activity saved by
     * pay.
     */
    public static class PayInnerCallback implements UnionCallBack {

        private UnionCallBack unionCallBack;

        public PayInnerCallback(UnionCallBack unionCallBack) {
            this.unionCallBack = unionCallBack;
        }


        @Override
        public String onSuccess(Object info) {
            LogUtil.d("PayInnerCallback onSuccess");
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The success payload is dropped and the caller receives null.
                    unionCallBack.onSuccess(null);
                }
            });

            return null;
        }

        @Override
        public void onFailure(final String msg) {
            LogUtil.d("PayInnerCallback onFailure :" + msg);
            // If pay has never run there is no activity, so the failure is delivered directly on
            // the calling thread.
            if (mActivity == null) {
                unionCallBack.onFailure(msg);
            } else {
                mActivity.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unionCallBack.onFailure(msg);
                    }
                });
            }

        }
    }



}
