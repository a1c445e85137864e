/*
 * Screen for binding or unbinding a phone number; the mode is unbind when the activity's "type"
 * extra equals TYPE_UNBIND_PHONE. onCreateView inflates the layout for that mode. initView looks
 * up the fields in view, so onCreateView must already have run, and initListener routes both
 * buttons to onClick. onClick either requests a verification code or sends the bind or unbind
 * request through AccountManager. On success it updates the current user center and finishes the
 * activity.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.ResourceUtils;
import com.solnevik.anycore.utils.UiUtil;

/**
 * 绑定或解绑手机：获取短信验证码，提交后通知用户中心
 */
public class BindPhoneFragment extends AnyBaseFragment {

    private View view;
    private String type;
    private EditText etPhone;
    private EditText etCode;
    private Button btnGetCode;
    private Button btnSend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getActivity().getIntent().getStringExtra("type");
        boolean unbind = CommonFragmentContainerActivity.TYPE_UNBIND_PHONE.equals(type);
        view = inflater.inflate(ResourceUtils.getLayoutId(getActivity(), unbind ? "any_fragment_unbind_phone" : "any_fragment_bind_phone"), container, false);
        return view;
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void initView() {
        Activity activity = getActivity();
        ((TextView) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_bind_phone_user_name")))
                .setText("账号：" + PreferenceUtil.getString(activity, "uid"));
        etPhone = (EditText) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_bind_phone_number"));
        etCode = (EditText) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_bind_phone_code"));
        btnGetCode = (Button) view.findViewById(ResourceUtils.getId(activity, "any_float_btn_account_bind_phone_get_code"));
        btnSend = (Button) view.findViewById(ResourceUtils.getId(activity, "zk_float_btn_account_bind_phone_send"));
        // A "tel" extra fills the phone field and locks it, so requests use that number.
        String tel = activity.getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(tel)) {
            etPhone.setText(tel);
            etPhone.setEnabled(false);
        }
    }

    @Override
    protected void initListener() {
        btnGetCode.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    /**
     * Built fresh on each click from the stored uid and access_token and from the trimmed field
     * text.
     */
    private UserInfo user() {
        UserInfo user = new UserInfo();
        user.setUid(PreferenceUtil.getString(getActivity(), "uid"));
        user.setToken(PreferenceUtil.getString(getActivity(), "access_token"));
        user.setTelNum(etPhone.getText().toString().trim());
        user.setVerifyCode(etCode.getText().toString().trim());
        return user;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();
        final UserInfo user = user();
        // Both buttons need a phone number; the code check comes only after the get-code branch
        // has returned.
        if (TextUtils.isEmpty(user.getTelNum())) {
            UiUtil.showShortToast(activity, "请输入手机号");
            return;
        }
        final boolean unbind = CommonFragmentContainerActivity.TYPE_UNBIND_PHONE.equals(type);
        AccountManager accountManager = new AccountManager();
        if (v == btnGetCode) {
            // The purpose string is "unbindPhone" or "bindPhone", depending on the mode.
            accountManager.requestVerifyCode(user, unbind ? "unbindPhone" : "bindPhone", new AnyCallBack() {
                @Override
                public void onSuccess(Object o) {
                    UiUtil.showShortToast(activity, "验证码已发送");
                }

                @Override
                public void onFailure(String msg) {
                    UiUtil.showShortToast(activity, msg);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(user.getVerifyCode())) {
            UiUtil.showShortToast(activity, "请输入验证码");
            return;
        }
        // One callback serves both bind and unbind; only the request sent below differs.
        AnyCallBack done = new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The toast is the type text followed by "成功"; for example, TYPE_BIND_PHONE gives
                // "绑定手机成功".
                UiUtil.showShortToast(activity, type + "成功");
                if (CommonFragmentContainerActivity.sUserCenterFragment != null) {
                    // Unbinding passes an empty string to clear the shown number, and binding
                    // passes the entered number.
                    CommonFragmentContainerActivity.sUserCenterFragment.setBindPhoneData(type, unbind ? "" : user.getTelNum());
                }
                activity.finish();
            }

            @Override
            public void onFailure(String msg) {
                UiUtil.showShortToast(activity, msg);
            }
        };
        if (unbind) {
            accountManager.unBindTel(user, done);
        } else {
            accountManager.bindTel(user, done);
        }
    }
}
