package com.solnevik.anycore.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.solnevik.anycore.bean.PayInfo;
import com.solnevik.anycore.bean.ServiceInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PayManager mInstance;
    private UserInfo mUnionUserInfo;
    private PayInfo mPayInfo;

    /**
     * Static so that the static nested PayInnerCallback can reach it; being a SoftReference, get()
     * returns null once the Activity has been collected.
     */
    private static SoftReference<Activity> mActivity;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (mInstance == null) {
            mInstance = new PayManager();
        }
        return mInstance;
    }


    /**
     * Must run before pay, since getPayParams reads mUnionUserInfo from this field.
     */
    public void init(UserInfo unionUserInfo, PayInfo paymentInfo) {
        this.mUnionUserInfo = unionUserInfo;
        this.mPayInfo = paymentInfo;
    }

    /**
     * context must be an Activity or the cast below throws ClassCastException; the mUnionUserInfo
     * parameter hides the field and is only handed to invokePay.
     */
    public void pay(final Context context,final UserInfo mUnionUserInfo, final PayInfo payInfo, final AnyCallBack<String> payCallBack) {

        mPayInfo = payInfo;
        mActivity = new SoftReference<>((Activity) context);
        Map<String, Object> params = getPayParams();
        PayHttpHelper.getInstance().requestOrder(params, new AnyCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject resultObj) {

                try {
                    // A response without a string "data" throws JSONException, which reaches
                    // payCallBack as a failure.
                    final String h5PayUrl = resultObj.getString("data");

                    // Starting an activity or showing a Toast is done on the UI thread, so both
                    // branches run inside this Runnable.
                    mActivity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if(h5PayUrl.contains("weixin://")){
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5PayUrl));//__Uri.parse 方法可以解析传进来的网址

                                    mActivity.get().startActivity(intent);
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                    Toast.makeText(mActivity.get(),"请确认已安装微信",Toast.LENGTH_SHORT).show();
                                }


                            }else {

                                try {

                                    // Other URLs go to InvokeUi.invokePay(Context, UserInfo,
                                    // PayInfo, String) on a new instance; reflection errors are
                                    // only printed, and payCallBack is not called on either
                                    // branch.
                                    Class<?> cls = Class.forName("com.solnevik.anycore.ui.InvokeUi");
                                    Method method = cls.getDeclaredMethod("invokePay", Context.class, UserInfo.class, PayInfo.class, String.class);
                                    method.invoke(cls.newInstance(), mActivity.get(), mUnionUserInfo, payInfo, h5PayUrl);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                        }
                    });

                } catch (JSONException e) {
                    LogUtil.d("server response h5_pay_url is error : " + e.toString());
                    e.printStackTrace();
                    payCallBack.onFailure("数据解释错误");
                }

            }

            @Override
            public void onFailure(String msg) {
                payCallBack.onFailure(msg);
            }
        });
    }

    /**
     * Builds the order map from mPayInfo and mUnionUserInfo; "extend" is added only when
     * non-empty, and access_token joins four values, e.g. token "t", pay type "wx", pf "p", pfkey
     * "k" give "t,wx,p,k".
     */
    public Map<String, Object> getPayParams() {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("out_trade_no", mPayInfo.getOutTradeNo());
        params.put("server_id", mPayInfo.getServer_id());
        params.put("role_id", mPayInfo.getRole_id());
        params.put("role_name", mPayInfo.getRole_name());
        params.put("product_id", mPayInfo.getProduct_id());
        params.put("total_fee", mPayInfo.getTotal_fee());

        if (!TextUtils.isEmpty(mPayInfo.getExtend())) {
            params.put("extend", mPayInfo.getExtend());
        }
        params.put("notify_url", mPayInfo.getNotify_url());
        // "id" takes the user's uid while "uid" takes the openId.
        params.put("id", mUnionUserInfo.getUid());
        params.put("uid", mUnionUserInfo.getOpenId());
        String  exAccessToken = mUnionUserInfo.getAccess_token() + "," + mPayInfo.getPay_type() + "," + mUnionUserInfo.getPf() + "," + mUnionUserInfo.getPfkey();
        params.put("access_token", exAccessToken);
        params.put("type", mPayInfo.getPay_type());

        return params;
    }

    /**
     * Logs and returns the field set by init, which is null before init has run.
     */
    public UserInfo getUnionUserInfo() {

        if (mUnionUserInfo == null) {
        }
        LogUtil.d("getUnionUserInfo " + mUnionUserInfo);
        return mUnionUserInfo;
    }

    public PayInfo getPaymentInfo() {

        return mPayInfo;
    }


    /**
     * Wraps a callback so that its results are delivered on the stored Activity's UI thread;
     * onSuccess forwards null rather than the received object.
     */
    public static class PayInnerCallback implements AnyCallBack {

        private AnyCallBack unionCallBack;

        public PayInnerCallback(AnyCallBack callBack) {
            super();
            this.unionCallBack = callBack;
        }

        @Override
        public void onSuccess(Object object) {

            LogUtil.d("PayInnerCallback onSuccess");
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unionCallBack.onSuccess(null);
                }
            });
        }

        @Override
        public void onFailure(final String msg) {
            LogUtil.d("PayInnerCallback onFailure :" + msg);
            // Before any pay call has stored an Activity, the failure is delivered directly on the
            // calling thread.
            if (mActivity == null) {
                unionCallBack.onFailure(msg);
                return;
            }

            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    unionCallBack.onFailure(msg);
                }
            });
        }
    }

}
