/*
 * Forwards the "msg" and "type" extras of a broadcast to
 * AnyChannelInterface.showauthIdentitydialog; a missing type arrives as 0. The dialog gets the
 * context stored in StatDurationManager.mContext, not the context passed to the receiver.
 */
package com.solnevik.anycore.stat_duration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnevik.anycore.AnyChannelInterface;

/**
 * 时长到达时显示防沉迷提示，消息和类型来自广播
 */
public class UpdateStatDialogBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("msg");
        int type = intent.getIntExtra("type", 0);
        AnyChannelInterface.showauthIdentitydialog(StatDurationManager.mContext, msg, type);
    }
}
