package com.solnevik.core.action;

import android.app.Activity;
import android.content.Intent;

import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.ui.pay.PayActivity;

/**
 * 打开SDK页面
 */
public class UiAction {

    /**
     * H5收银台，已打开时进入 onNewIntent
     */
    public void invokePayUI(Activity activity, UnionUserInfo userInfo, PayInfo payInfo, String url) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.PAY_INFO, payInfo);
        intent.putExtra(PayActivity.PAY_USER_INFO, userInfo);
        intent.putExtra(PayActivity.PAY_URL, url);
        activity.startActivity(intent);
    }
}
