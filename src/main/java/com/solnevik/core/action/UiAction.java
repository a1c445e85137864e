/*
 * Starts SDK screens with intents. The pay screen is started directly from the given Activity,
 * with the order, the user and the URL as extras. The other screens go through open or start.
 * start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android needs a
 * new task to start an activity from a non-Activity context.
 */
package com.solnevik.core.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solnevik.anycore.ui.CommonFragmentContainerActivity;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.ui.activity.WebActivity;
import com.solnevik.ui.pay.PayActivity;

/**
 * 打开SDK页面；悬浮球菜单传入的可能不是 Activity，所以新开任务栈
 */
public class UiAction {

    /**
     * H5收银台，已打开时进入 onNewIntent
     */
    public void invokePayUI(Activity activity, UnionUserInfo userInfo, PayInfo payInfo, String url) {
        // Started from an Activity, so no new-task flag is needed.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.PAY_INFO, payInfo);
        intent.putExtra(PayActivity.PAY_USER_INFO, userInfo);
        intent.putExtra(PayActivity.PAY_URL, url);
        activity.startActivity(intent);
    }

    /**
     * 用户中心
     */
    public void invokeUserCenterUI(Context context) {
        open(context, CommonFragmentContainerActivity.TYPE_USER_CENTER);
    }

    /**
     * 客服
     */
    public void invokeServiceUI(Context context) {
        open(context, CommonFragmentContainerActivity.TYPE_SERVICE);
    }

    /**
     * SVIP专属客服
     */
    public void invokeNewUISVipContact(Context context) {
        open(context, CommonFragmentContainerActivity.TYPE_SVIP);
    }

    /**
     * 红包活动页
     */
    public void invokeNewUIRedPacketContact(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        // The page URL is read from the "red_envelope_url" preference, so it must be saved before
        // this screen is opened.
        intent.putExtra(WebActivity.URL, PreferenceUtil.getString(context, "red_envelope_url"));
        start(context, intent);
    }

    private void open(Context context, String type) {
        Intent intent = new Intent(context, CommonFragmentContainerActivity.class);
        // The container screen is told which screen to show only by this "type" string extra.
        intent.putExtra("type", type);
        start(context, intent);
    }

    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
