/*
 * Shows a payment web page in a BaseWebView and exposes a PayJsInterface, bound to this activity,
 * to the page's script. The URL, the order (PayInfo) and the paying user (UserInfo) come from the
 * launching Intent's extras, and the callback comes from AnyChannelInterface.sPayInnerCallback.
 * pay(int) completes the order and hands all three to PayManager. Back steps through the web
 * history and, once none is left, shows a quit dialog whose buttons route through onClick.
 * upPurchaseToGDT records the charge through AccountManager and, after fetching the profile, may
 * report the purchase to GDTAction.
 */
package com.solnevik.anycore.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.PayInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.http.PayManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.interfaces.PayJsInterface;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.ResourceUtils;
import com.solnevik.anycore.utils.TimeUtil;
import com.qq.gdt.action.GDTAction;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内嵌网页支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private UserInfo mUnionUserInfo;
    private AnyCallBack mUnionCallBack;
    private PayInfo mPayInfo;
    public static final String PAY_INFO ="pay_info" ;
    public static final String PAY_USER_INFO ="pay_user_info";
    private String mUrl;

    public static final String PAY_URL = "pay_url";
    /**
     * The dialog and its two buttons are rebuilt on each showDialog, and onClick compares against
     * the latest ones.
     */
    private Dialog dialog=null;
    private Button payCancelBtn;
    private Button payContinueBtn;
    private BaseWebView webView=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView();
        initListener();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because initVariable reads getIntent(). Without it the new
        // extras would be ignored and the previous order reused.
        setIntent(intent);
        initVariable();
        initView();
    }
    @Override
    protected void initVariable() {
        // The callback is read from a static on AnyChannelInterface, so it must be set before this
        // activity starts. It is passed on to PayManager in pay().
        mUnionCallBack = AnyChannelInterface.sPayInnerCallback;
        mPayInfo = (PayInfo) getIntent().getSerializableExtra(PAY_INFO);
        mUnionUserInfo = (UserInfo) getIntent().getSerializableExtra(PAY_USER_INFO);
        mUrl = getIntent().getStringExtra(PAY_URL);
    }

    @Override
    protected void initView() {
        webView=new BaseWebView(this);
        LogUtil.d("pay_ui = "  +mUrl);
        webView.loadUrl(mUrl);

        // The bridge holds both the activity and the web view. The page's script reaches it under
        // PayJsInterface.INTERFACE_NAME.
        PayJsInterface payJsInterface= new PayJsInterface(this);
        payJsInterface.setWebView(webView);
        webView.addJavascriptInterface(payJsInterface, PayJsInterface.INTERFACE_NAME);
        setContentView(webView);
    }
    @Override
    protected void initListener() {
    }
    public void pay(int payType) {
        // The token comes from the user info and the other fields are copied from the order's own
        // getters. total_fee is filled from the total charge, and pay_type is the number as text,
        // so 2 becomes "2".
        mPayInfo.setAccess_token(mUnionUserInfo.getToken());
        mPayInfo.setOut_trade_no(mPayInfo.getOutTradeNo());
        mPayInfo.setProduct_amount(mPayInfo.getProduct_amount());
        mPayInfo.setServer_id(mPayInfo.getServer_id());
        mPayInfo.setRole_id(mPayInfo.getRole_id());
        mPayInfo.setRole_name(mPayInfo.getRole_name());
        mPayInfo.setProduct_id(mPayInfo.getProduct_id());
        mPayInfo.setExtend(mPayInfo.getExtend());
        mPayInfo.setTotal_fee(mPayInfo.getTotal_charge());
        mPayInfo.setNotify_url(mPayInfo.getNotify_url());
        mPayInfo.setPay_type(""+payType);
        PayManager.getInstance().pay(PayActivity.this,mUnionUserInfo, mPayInfo, mUnionCallBack);
    }

    //按手机返回键的处理
    @Override
    public void onBackPressed() {
        // Back walks the page history first, so the quit confirmation appears only on the first
        // page.
        if(webView.canGoBack()) {
            webView.goBack();
        }else {
            showDialog();
        }
    }
    public void showDialog(){
        LogUtil.d("payActivity showDialog");
        View layout = LayoutInflater.from(this).inflate(ResourceUtils.getLayoutId(this, "by_dialog_pay_quit"), null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The custom layout is set after show(), because AlertDialog installs its own content when
        // first shown and would otherwise replace it.
        dialog.getWindow().setContentView(layout);
        payCancelBtn = (Button) layout.findViewById(ResourceUtils.getId(this, "by_btn_pay_cancel"));
        payContinueBtn = (Button) layout.findViewById(ResourceUtils.getId(this, "by_btn_pay_continue"));
        payCancelBtn.setOnClickListener(this);
        payContinueBtn.setOnClickListener(this);
    }
    /**
     * 点击dialog按钮事件监听
     */
    @Override
    public void onClick(View v) {
        // This only runs after showDialog has created the buttons. Cancel closes the whole payment
        // page, while continue only hides the dialog.
        if (v.getId()==payCancelBtn.getId()) {
            dialog.dismiss();
            finish();
        } else if(v.getId() ==payContinueBtn.getId()) {
            dialog.dismiss();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("===========", "==onActivityResult==");
    }

    /**上报充值GDT
     */
    public void upPurchaseToGDT(){
        // Only logged. It becomes false when AccountManager already holds a charge mark for this
        // uid.
        boolean isNotUpdateBefore=true ;//是否更新过充值时间
        String uid  =PreferenceUtil.getString(this, "uid");
        // Without a stored uid, the uid is parsed from the access token. For "a~b,c", splitting on
        // '~' gives ["a","b,c"], the second part splits into ["b","c"], and uid becomes "c". The
        // part after '~' needs at least two comma fields. A token with no '~' falls back to the
        // user info's uid.
        if(TextUtils.isEmpty(uid)) {
            String[] tokens = mUnionUserInfo.getAccess_token().split("~");
            if (tokens.length > 1) {
                String[] uids = tokens[1].split(",");
                uid = uids[1];//用户id，充值数据
            } else {
                uid = mUnionUserInfo.getUid();
            }
        }
        final String  token  =PreferenceUtil.getString(this,"access_token");
       final AccountManager manager=new AccountManager();
        if(manager.findUpdateChargeBefore(this,uid)){
            isNotUpdateBefore=false;
        }
        LogUtil.d("upPurchaseToGDT isNotUpdateBefore = "+isNotUpdateBefore);
        // The order's total charge is recorded for the uid, and the stored amount is then read
        // back as the value to report.
        manager.setGDTCharge(this,uid,mPayInfo.getTotal_charge());
        final String finalUid = uid;
        float charge=manager.getGDTCharge(this,uid);
        final float finalCharge;
        // A discount above zero scales the amount, so 60 with "0.5" gives 30. A missing or
        // unparsable value throws inside the try, and zero or a negative value also leaves the
        // amount unchanged.
        String anyGdtDiscount =PreferenceUtil.getString(this,"anyGdtDiscount");
        try {
            float discount = Float.parseFloat(anyGdtDiscount);
            if(discount>0){
                charge = charge*discount;
            }
        }catch (Exception e){
        }
        // Final copies let the anonymous callback below capture them.
        finalCharge=charge;
            manager.getUserInfo(token, mUnionUserInfo.getUid(), new AnyCallBack<UserInfo>() {
                @Override
                public void onSuccess(UserInfo object) {//获取用户信息成功
                    LogUtil.d("GDTAction.logAction userCenter.rm=" + object.getRm());
                    String registerTime = object.getFrom_at();
                    boolean isToday = false;
                    LogUtil.d("GDTAction.logAction registerTime = " + registerTime);
                    // An empty or unparsable registration time leaves isToday false, which blocks
                    // the report.
                    if (registerTime != null && registerTime.length() > 0) {
                        try {
                            isToday = TimeUtil.IsToday(registerTime);//判断注册时间是否为今天
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (object.getRm() > 0 && isToday) {//GDT有效才上报
                        LogUtil.d("GDTAction.logAction userCenter.rm>0");
                        final String  GDTId  =PreferenceUtil.getString(SdkInfo.getInstance().mContext,"anyGdtDId");
                        LogUtil.d("GDTAction.logAction userCenter.GDTId="+GDTId);
                        int pay_rm =PreferenceUtil.getInt(PayActivity.this,"pay_rm");
                        // payrandom is 0..99, so the report passes with a (100 - pay_rm) percent
                        // chance. pay_rm 30 passes 0..69 (70%), 0 always passes, and 100 or more
                        // never does.
                        int payrandom = (int)(Math.random()*100);
                        LogUtil.d("AnyChannelInterface random pay_rm = "+pay_rm);
                        if (!TextUtils.isEmpty(GDTId) && (payrandom<(100-pay_rm))) {
                            LogUtil.d("AnyChannelInterface random pay");
                            JSONObject action_param = new JSONObject();
                            try {
                                action_param.put("value", finalCharge);//充值金额
                                action_param.put("outer_action_id", finalUid);//用户id
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            LogUtil.d("GDTAction.logAction PURCHASE");
                            // The node log upload is gated by a stored flag. Its result is only
                            // logged and does not affect the GDTAction report below.
                            if(PreferenceUtil.getBoolean(SdkInfo.getInstance().mContext,"anyChannelLog")){//查看是否调用结点日志上报
                                manager.channelUploadLog(GDTId, 5, "", ""+finalCharge, new AnyCallBack() {//5充值
                                    @Override
                                    public void onSuccess(Object object) {
                                        LogUtil.d("GDTAction onCreate GDTPURCHASE===" + GDTId + ",上报成功");
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        LogUtil.d("GDTAction onCreate GDTPURCHASE===" + GDTId + ",上报失败" + msg);
                                    }
                                });
                            }
                            GDTAction.logAction("PURCHASE", action_param);//GDT上报
                            manager.setChargeBefore(PayActivity.this,finalUid);
                    }
                }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
    }
}
