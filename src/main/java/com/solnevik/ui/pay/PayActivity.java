/*
 * Hosts a web page for an in-game payment and sends completed purchases to several ad-attribution
 * SDKs. The intent extras supply a PayInfo, a UnionUserInfo and a URL, which initVariable reads
 * before initView loads the URL into a BaseWebView with a PayJsInterface bound to this activity.
 * pay() fills in the order and hands it to PayManager, and onActivityResult forwards results back
 * to PayManager. Each upPurchaseTo* method reads stored per-account flags, fetches the user's
 * UserCenter, and reports the purchase only when getRm() is positive and a stored random number
 * passes the "pay_rm" threshold. All of them share one "payrandom" preference, and several of them
 * end the activity.
 */
package com.solnevik.ui.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solnevik.core.UnionApplication;
import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.otherchannel.Baidu;
import com.solnevik.core.res.UIManager;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.pay.PayManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceAnyUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.ui.Js.PayJsInterface;
import com.solnevik.ui.base.BaseActivity;
import com.solnevik.ui.base.BaseWebView;
import com.bytedance.applog.GameReportHelper;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.gism.sdk.event.PayGismEvent;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read by initVariable: PayInfo and UnionUserInfo as Serializable extras,
     * and the page URL as a string.
     */
    public static final String PAY_INFO = "pay_info";
    public static final String PAY_USER_INFO = "pay_user_info";
    public static final String PAY_URL = "pay_url";

    /**
     * Rebuilt on every initView call, so after onNewIntent the old web view and its JS interface
     * are dropped.
     */
    private BaseWebView webView;

    /**
     * Created by showDialog and read by onClick, which dismisses it from either button.
     */
    private Dialog dialog;

    private PayInfo mPayInfo;

    private UnionUserInfo mUnionUserInfo;

    /**
     * Taken from the static UnionSDK.sPayInnerCallback when the intent is read, then passed
     * unchanged to PayManager.pay.
     */
    private UnionCallBack mUnionCallBack;
    private Button payCancelBtn;
    private Button payContinueBtn;
    private String mUrl;
    /**
     * Created fresh in initVariable and used by the upPurchaseTo* methods for register-date flags,
     * charge records and the user-info request.
     */
    private AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable must run before initView, because initView loads mUrl, which is null until
        // the intent has been read.
        initVariable();
        initView();
        initListener();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initVariable reads the new extras rather than those
        // of the intent that first created the activity.
        setIntent(intent);
        initVariable();
        // A new web view is built for the new URL and set as the content view, replacing the
        // previous page.
        initView();
    }


    @Override
    protected void initVariable() {
        accountManager = new AccountManager();
        mUnionCallBack = UnionSDK.sPayInnerCallback;
        mPayInfo = (PayInfo) getIntent().getSerializableExtra(PAY_INFO);
        mUnionUserInfo = (UnionUserInfo)getIntent().getSerializableExtra(PAY_USER_INFO);
        mUrl = getIntent().getStringExtra(PAY_URL);
    }

    @Override
    protected void initView() {
        webView = new BaseWebView(this);
        LogUtil.d("pay_ui = " + mUrl);
        webView.loadUrl(mUrl);
        PayJsInterface payJsInterface = new PayJsInterface(this);
        payJsInterface.setWebView(webView);
        // The interface gets both this activity and the web view, and is registered under
        // PayJsInterface.INTERFACE_NAME so scripts in the loaded page can reach it.
        webView.addJavascriptInterface(payJsInterface, PayJsInterface.INTERFACE_NAME);
        setContentView(webView);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 确认支付
     *
     *            1.微信支付；2.支付宝支付；其他.支付宝支付
     */
    public void pay(int paytype) {
        // 商户信息
        mPayInfo.setAccess_token(mUnionUserInfo.getAccess_token());
        mPayInfo.setOut_trade_no(mPayInfo.getOutTradeNo());
        mPayInfo.setProduct_amount(mPayInfo.getProduct_amount());
        mPayInfo.setServer_id(mPayInfo.getServer_id());
        mPayInfo.setRole_id(mPayInfo.getRole_id());
        mPayInfo.setRole_name(mPayInfo.getRole_name());
        mPayInfo.setProduct_id(mPayInfo.getProduct_id());
        mPayInfo.setExtend(mPayInfo.getExtend());

        // total_charge is copied to total_fee in cents, so a 10 yuan order carries 1000.
        mPayInfo.setTotal_fee(mPayInfo.getTotal_charge()); // SDK使用单位为 分, 比如10块钱，要输入1000

        // Type 1 selects "wechatOrder"; 2 and every other value, such as 0 or 3, select
        // "alipayOrder".
        if (paytype == 1) {
            mPayInfo.setPay_type("wechatOrder");
        } else if (paytype == 2) {
            mPayInfo.setPay_type("alipayOrder");
        } else {
            mPayInfo.setPay_type("alipayOrder");
        }

        // The activity is passed so PayManager can work from it, and the outcome later comes back
        // through onActivityResult below.
        PayManager.getInstance().pay(PayActivity.this,
                mPayInfo, mUnionUserInfo, mUnionCallBack );

    }

    @Override
    public void onBackPressed() {
        // The back key first walks back through the page history, and the quit dialog appears only
        // once the web view has no page left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            showDialog();
        }

    }

    public void showDialog() {
        LogUtil.d("payActivity showDialog");
        LayoutInflater inflater = LayoutInflater.from(this);
        // Layout and view ids are looked up by resource name through UIManager at runtime, not
        // through compiled R constants.
        View layout = inflater.inflate(UIManager.getLayout(this, "by_dialog_pay_quit"), null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set on the dialog's window after show(), so it replaces the content
        // of the window that show() has just built.
        dialog.getWindow().setContentView(layout);
        payCancelBtn = (Button) layout.findViewById(UIManager.getID(this, "by_btn_pay_cancel"));
        payContinueBtn = (Button) layout.findViewById(UIManager.getID(this, "by_btn_pay_continue"));
        // Both buttons route to this activity's onClick, which tells them apart by comparing view
        // ids.
        payCancelBtn.setOnClickListener(this);
        payContinueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == payCancelBtn.getId()) {
            // Cancel closes the dialog and ends the payment activity; continue only closes the
            // dialog and leaves the page open.
            dialog.dismiss();
            finish();
        } else if (id == payContinueBtn.getId()) {
            dialog.dismiss();
        }
    }

    /**
     * 支付回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("===========", "==onActivityResult==");
        // Every activity result is handed to PayManager with this activity, whatever the request
        // code, so PayManager decides which results it handles.
        PayManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }


    public void upPurchaseToTouTiao() {
        // Both flags are read before the async request, so the callback sees their values from
        // call time, not their values after this method's own writes.
        boolean isTodayRegister = accountManager.findRegisterTimeIsToday(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = !accountManager.findRegisterBefore(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        // Records the charge in yuan (total_charge divided by 100) for the account before any
        // reporting decision, so it is written even when nothing is reported.
        accountManager.setTTCharge(PayActivity.this, mUnionUserInfo.getUnion_user_account(), mPayInfo.getTotal_charge()/100);
        // The user-info request is made only when this account has not been marked as reported
        // before; otherwise the activity finishes at once.
        if (isNotUpdateBefore) {
            accountManager.getUserInfo(mUnionUserInfo.getAccess_token(), new UnionCallBack<UserCenter>() {
                @Override
                public String onSuccess(UserCenter userCenter) {
                    int lastestRmInt = PreferenceAnyUtil.getInt(UnionApplication.getContext(), "pay_rm");
                    // "payrandom" is one stored value shared by all upPurchaseTo* methods, so
                    // every channel uses the same number for a given install.
                    int payrandom = PreferenceUtil.getInt(PayActivity.this, "payrandom");
                    // 首次使用时生成并保存随机数
                    if (payrandom == 0) {
                        // Gives 0 to 99. A draw of 0 is stored but reads back as unset, so a new
                        // number is drawn on the next call.
                        payrandom = (int) (Math.random() * 100);
                        PreferenceUtil.putInt(PayActivity.this, "payrandom", payrandom);
                    }
                    Log.e("=======payrandom", payrandom + "");
                    LogUtil.d("UnionSDK random payrandom = "+payrandom+",pay_rm = "+lastestRmInt);
                    // Worked example: with pay_rm 20, payrandom values 0 to 79 pass, so 80 of the
                    // 100 possible values report. With pay_rm 0 every value passes.
                    if ((userCenter.getRm() > 0 && (payrandom < 100-lastestRmInt))) {
                        Log.e("=======TTpayrandom", "数据上报");
                        // A purchase is sent only when the account registered today and had not
                        // been reported before this call.
                        if (isTodayRegister && isNotUpdateBefore) {
                            // The extra channelUploadLog request with event code 5 is made only
                            // when the "byChannelLog" preference is true.
                            if (PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog")) {
                                AccountManager accountManager = new AccountManager();
                                accountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(),
                                        5, "", (mPayInfo.getTotal_charge()/100)+"",  new UnionCallBack() {
                                            @Override
                                            public String onSuccess(Object o) {
                                                LogUtil.d("ChannelAction onCreate ChannelPurchase===" + SdkInfo.getInstance().getTtAid() + ",上报成功");
                                                return "";
                                            }

                                            @Override
                                            public void onFailure(String msg) {

                                            }
                                        });
                            }
                            Log.e("=======PayTTpayrandom", payrandom+"");
                            // Reports the purchase through GameReportHelper in yuan, with the
                            // product id as a string in the first argument and "¥" as the
                            // currency.
                            GameReportHelper.onEventPurchase(""+mPayInfo.getProduct_id(), mPayInfo.getProduct_desc(), mPayInfo.getProduct_id(), mPayInfo.getProduct_amount(), mPayInfo.getPay_type(), "¥", true, mPayInfo.getTotal_charge()/100);
                            // Marks the account as reported, so later calls take the finish branch
                            // above instead of reporting again.
                            accountManager.setRegisterBefore(PayActivity.this, mUnionUserInfo.getUnion_user_account());
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(String msg) {

                }
            }, PayActivity.this);
        } else {
            finish();
        }
    }

    public void upPurchaseToKS() {
        // Read as a string here; the callback parses it as a double to compare against the user's
        // current getRm() value.
        String lastestRm = PreferenceUtil.getString(this, "byKsRm");
        LogUtil.d("upPurchaseToTouTiao lastestRm = "+lastestRm);

        boolean isTodayRegister = accountManager.findRegisterTimeIsToday(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = !accountManager.findRegisterBefore(PayActivity.this,
                mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        accountManager.setTTCharge(this, mUnionUserInfo.getUnion_user_account(), mPayInfo.getTotal_charge()/100);
        // Unlike upPurchaseToTouTiao, this request is always made, and the reported-before flag is
        // not consulted.
        accountManager.getUserInfo(mUnionUserInfo.getAccess_token(), new UnionCallBack<UserCenter>() {
            @Override
            public String onSuccess(UserCenter userCenter) {
                // Reporting needs getRm() positive and different from the stored "byKsRm" value,
                // compared as doubles.
                if (userCenter.getRm() > 0 && userCenter.getRm() != Double.parseDouble(lastestRm)) {
                    int pay_rm = PreferenceAnyUtil.getInt(PayActivity.this, "pay_rm");
                    int payrandom = PreferenceUtil.getInt(PayActivity.this, "payrandom");
                    if (payrandom == 0) {
                        payrandom = (int) (Math.random() * 100);
                        PreferenceUtil.putInt(PayActivity.this, "payrandom", payrandom);
                    }
                    Log.e("=======payrandom", payrandom + "");
                    LogUtil.d("UnionSDK random payrandom = " + payrandom + ",pay_rm = " + pay_rm);
                    // Besides the shared random threshold, only accounts registered today report
                    // here.
                    if (payrandom < 100 - pay_rm && isTodayRegister) {
                        Log.e("=======KSpayrandom", "数据上报");
                        float payMoney = mPayInfo.getTotal_charge() / 100;
                        LogUtil.d("upPurchaseToTouTiao upPurchaseToKS =" + payMoney);
                        if (PreferenceUtil.getBoolean(UnionApplication.getContext(), "byChannelLog")) {
                            AccountManager accountManager = new AccountManager();
                            accountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(), 5, "", payMoney + "", new UnionCallBack() {
                                @Override
                                public String onSuccess(Object o) {
                                    LogUtil.d("ChannelAction onCreate ChannelPurchase===" + SdkInfo.getInstance().getTtAid() + ",上报成功");
                                    return "";
                                }

                                @Override
                                public void onFailure(String msg) {
                                    LogUtil.d("ChannelAction onCreate ChannelActive===" + SdkInfo.getInstance().getTtAid() + ",上报失败" + msg);
                                }
                            });
                        }
                        Log.e("=======Paykspayrandom", payrandom + "");
                        // The amount is sent to TurboAgent in yuan, for example 1000 cents becomes
                        // 10.
                        TurboAgent.onPay(payMoney);
                    }
                }
                // The activity finishes after a successful user-info reply whether or not anything
                // was reported, and onFailure below also finishes it.
                PayActivity.this.finish();
                return null;
            }

            @Override
            public void onFailure(String msg) {
                PayActivity.this.finish();
            }
        }, PayActivity.this);
    }

    public void upPurchaseToUC() {
        // The value is read and logged only; the callback below never compares against it.
        String lastestRm = PreferenceUtil.getString(this, "byKsRm");
        LogUtil.d("upPurchaseToTouTiao lastestRm = "+lastestRm);

        boolean isTodayRegister = accountManager.findRegisterTimeIsToday(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = !accountManager.findRegisterBefore(PayActivity.this,
                mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        accountManager.setTTCharge(this, mUnionUserInfo.getUnion_user_account(), mPayInfo.getTotal_charge()/100);
        accountManager.getUserInfo(mUnionUserInfo.getAccess_token(), new UnionCallBack<UserCenter>() {
            @Override
            public String onSuccess(UserCenter userCenter) {
                // Only getRm() and the random threshold gate this channel; registration date and
                // the reported-before flag are read and logged but not tested.
                if (userCenter.getRm() > 0) {
                    int pay_rm = PreferenceAnyUtil.getInt(PayActivity.this, "pay_rm");
                    int payrandom = PreferenceUtil.getInt(PayActivity.this, "payrandom");
                    if (payrandom == 0) {
                        payrandom = (int) (Math.random() * 100);
                        PreferenceUtil.putInt(PayActivity.this, "payrandom", payrandom);
                    }
                    Log.e("=======payrandom", payrandom + "");
                    LogUtil.d("UnionSDK random payrandom = " + payrandom + ",pay_rm = " + pay_rm);
                    if (payrandom < 100 - pay_rm) {
                        Log.e("=======UCpayrandom", "数据上报");
                        PayGismEvent.Builder builder = GismEventBuilder.onPayEvent();
                        builder.isPaySuccess(true);
                        // The same yuan amount goes into the Gism pay event and into the optional
                        // channel log.
                        float totalPay = mPayInfo.getTotal_charge() / 100;
                        builder.payAmount(totalPay);
                        LogUtil.d("upPurchaseToTouTiao mPayInfo.getTotal_charge()/100 = " + totalPay);
                        if (PreferenceUtil.getBoolean(UnionApplication.getContext(),"byChannelLog")){
                            AccountManager accountManager = new AccountManager();
                            accountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(), 5, "", totalPay+"", new UnionCallBack() {
                                @Override
                                public String onSuccess(Object o) {
                                    LogUtil.d("ChannelAction onCreate ChannelPurchase===" + SdkInfo.getInstance().getTtAid() + ",上报成功");
                                    return "";
                                }

                                @Override
                                public void onFailure(String msg) {
                                    LogUtil.d("ChannelAction onCreate ChannelActive===" + SdkInfo.getInstance().getTtAid() + ",上报失败" + msg);
                                }
                            });
                        }
                        Log.e("=======PayUCpayrandom", payrandom + "");
                        // The event is built as a successful payment with the yuan amount and sent
                        // through GismSDK.
                        GismSDK.onEvent(builder.build());
                    }
                }
                // Finishes on both the success and failure replies, as upPurchaseToKS does.
                PayActivity.this.finish();
                return null;
            }

            @Override
            public void onFailure(String msg) {
                PayActivity.this.finish();
            }
        }, PayActivity.this);
    }

    public void upPurchaseToGDT() {
        boolean isTodayRegister = accountManager.findRegisterTimeIsToday(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = !accountManager.findRegisterBefore(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        // Charge is recorded in yuan, but userPay below starts from the undivided cent value.
        accountManager.setTTCharge(PayActivity.this, mUnionUserInfo.getUnion_user_account(), mPayInfo.getTotal_charge()/100);
        float userPay = mPayInfo.getTotal_charge();
        String gdtDiscount = PreferenceAnyUtil.getString(PayActivity.this,"anyGdtDiscount");
        // 配置了有效折扣时按折扣计算上报金额
        try {
            float discount = Float.parseFloat(gdtDiscount);
            if (discount>0){
                userPay = userPay*discount;
            }
        }catch (Exception e){
        }
        // Copied to a final local so the anonymous callback can capture it.
        final float finalPay = userPay;
        // The user-info request is made only for accounts registered today and not yet reported.
        // This method never calls finish().
        if (isTodayRegister && isNotUpdateBefore) {
            accountManager.getUserInfo(mUnionUserInfo.getAccess_token(), new UnionCallBack<UserCenter>() {
                @Override
                public String onSuccess(UserCenter userCenter) {
                    int lastestRmInt = PreferenceAnyUtil.getInt(UnionApplication.getContext(), "pay_rm");
                    int payrandom = PreferenceUtil.getInt(PayActivity.this, "payrandom");
                    if (payrandom == 0) {
                        payrandom = (int) (Math.random() * 100);
                        PreferenceUtil.putInt(PayActivity.this, "payrandom", payrandom);
                    }
                    Log.e("=======payrandom", payrandom + "");
                    LogUtil.d("UnionSDK random payrandom = "+payrandom+",pay_rm = "+lastestRmInt);
                    if ((userCenter.getRm() > 0 && (payrandom < 100-lastestRmInt))) {
                        JSONObject params = new JSONObject();
                        try {
                            // "value" carries the discounted cent amount and "outer_action_id" the
                            // union user id, while the channel log below sends total_charge
                            // divided by 100.
                            params.put("value", finalPay);
                            params.put("outer_action_id", mUnionUserInfo.getUnion_user_id());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtil.d("GDTAction.logAction PURCHASE");
                        if (PreferenceUtil.getBoolean(UnionApplication.getContext(),"byChannelLog")){
                            AccountManager accountManager = new AccountManager();
                            // This channel logs against the stored "anyGdtDId" id rather than
                            // SdkInfo's TtAid used by the other methods.
                            accountManager.channelUploadLog(
                                    PreferenceAnyUtil.getString(UnionApplication.getContext(),"anyGdtDId"),
                                    5,
                                    "",
                                    (mPayInfo.getTotal_charge()/100)+"",
                                    new UnionCallBack() {
                                        @Override
                                        public String onSuccess(Object o) {
                                            LogUtil.d("ChannelAction onCreate ChannelPurchase==="
                                                    + PreferenceAnyUtil.getString(UnionApplication.getContext(),"anyGdtDId")
                                                    + ",上报成功");
                                            return "";
                                        }

                                        @Override
                                        public void onFailure(String msg) {

                                        }
                                    });
                        }
                        // Sends the PURCHASE action through GDTAction with the params built above.
                        GDTAction.logAction("PURCHASE",params);
                        // Sets the reported-before flag, so later calls for this account skip the
                        // request entirely.
                        accountManager.setRegisterBefore(PayActivity.this, mUnionUserInfo.getUnion_user_account());
                    }
                    return null;
                }

                @Override
                public void onFailure(String msg) {

                }
            }, PayActivity.this);
        }
    }

    public void upPurchaseToBaiDu() {
        boolean isTodayRegister = accountManager.findRegisterTimeIsToday(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isTodayRegister = "+isTodayRegister);
        boolean isNotUpdateBefore = !accountManager.findRegisterBefore(PayActivity.this, mUnionUserInfo.getUnion_user_account());
        LogUtil.d("upPurchaseToTouTiao isNotUpdateBefore = "+isNotUpdateBefore);
        accountManager.setTTCharge(PayActivity.this, mUnionUserInfo.getUnion_user_account(), mPayInfo.getTotal_charge()/100);
        accountManager.getUserInfo(mUnionUserInfo.getAccess_token(), new UnionCallBack<UserCenter>() {
            @Override
            public String onSuccess(UserCenter userCenter) {
                // Same gate as upPurchaseToUC: getRm() positive and the random threshold only,
                // with no registration-date or reported-before test.
                if (userCenter.getRm() > 0) {
                    int pay_rm = PreferenceAnyUtil.getInt(PayActivity.this, "pay_rm");
                    int payrandom = PreferenceUtil.getInt(PayActivity.this, "payrandom");
                    if (payrandom == 0) {
                        payrandom = (int) (Math.random() * 100);
                        PreferenceUtil.putInt(PayActivity.this, "payrandom", payrandom);
                    }
                    Log.e("=======bdpayrandom", payrandom + "");
                    LogUtil.d("UnionSDKbd random payrandom = " + payrandom + ",pay_rm = " + pay_rm);
                    if (payrandom < 100 - pay_rm) {
                        Log.e("=======UCpayrandom", "数据上报");
                        float web_pay = mPayInfo.getTotal_charge() / 100;
                        JSONObject params = new JSONObject();
                        try {
                            // Unlike the GDT path, "value" here is the yuan amount, total_charge
                            // divided by 100, with no discount applied.
                            params.put("value", web_pay);
                            params.put("outer_action_id", mUnionUserInfo.getUnion_user_id());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtil.d("upPurchase bd mPayInfo.getTotal_charge()/100 = " + web_pay);
                        if (PreferenceUtil.getBoolean(UnionApplication.getContext(),"byChannelLog")){
                            AccountManager accountManager = new AccountManager();
                            accountManager.channelUploadLog(SdkInfo.getInstance().getTtAid(), 5, "", web_pay+"", new UnionCallBack() {
                                @Override
                                public String onSuccess(Object o) {
                                    LogUtil.d("ChannelAction onCreate ChannelPurchasebd===" + SdkInfo.getInstance().getTtAid() + ",上报成功");
                                    return "";
                                }

                                @Override
                                public void onFailure(String msg) {
                                    LogUtil.d("ChannelAction onCreate ChannelActivebd===" + SdkInfo.getInstance().getTtAid() + ",上报失败" + msg);
                                }
                            });
                        }
                        Log.e("=======Paybdpayrandom", payrandom + "");
                        // Sends the PURCHASE event with value and outer_action_id through
                        // Baidu.uploadLog.
                        Baidu.uploadLog("PURCHASE", params);
                    }
                }
                // Ends the activity after the reply whether or not a purchase was reported, and
                // the failure path does the same.
                PayActivity.this.finish();
                return null;
            }

            @Override
            public void onFailure(String msg) {
                PayActivity.this.finish();
            }
        }, PayActivity.this);
    }
}
