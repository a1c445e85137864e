/*
 * Starts SDK activities with the extras they expect. Every start goes through start, which adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnevik.anycore.bean.PayInfo;
import com.solnevik.anycore.bean.UserInfo;

/**
 * 打开渠道SDK页面，由 AnyChannelInterface、PayManager 反射调用
 */
public class InvokeUi {

    /**
     * 客服
     */
    public void invokeKFFragment(Context context) {
        Intent intent = new Intent(context, CommonFragmentContainerActivity.class);
        // CommonFragmentContainerActivity maps this type to ServiceFragment.
        intent.putExtra("type", CommonFragmentContainerActivity.TYPE_SERVICE);
        start(context, intent);
    }

    /**
     * 通知中心
     */
    public void invokeNotification(Context context) {
        start(context, new Intent(context, AnyNotifacationListActivity.class));
    }

    /**
     * H5收银台，已打开时进入 onNewIntent
     */
    public void invokePay(Context context, UserInfo userInfo, PayInfo payInfo, String url) {
        Intent intent = new Intent(context, PayActivity.class);
        // These putExtra calls compile only because PayInfo and UserInfo are Serializable or
        // Parcelable.
        intent.putExtra(PayActivity.PAY_INFO, payInfo);
        intent.putExtra(PayActivity.PAY_USER_INFO, userInfo);
        intent.putExtra(PayActivity.PAY_URL, url);
        start(context, intent);
    }

    private void start(Context context, Intent intent) {
        // Android needs the new-task flag when an activity is started from a context that is not
        // an Activity, such as an Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
