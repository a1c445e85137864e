/*
 * Shows the banner held by NotificationFloatViewService through a bound binder. The constructor
 * starts the bind and passes the notification fields to it. show calls the binder at once when it
 * is connected. Otherwise show sets mShowPending, and onServiceConnected runs the show as soon as
 * the binder arrives.
 */
package com.solnevik.anycore.notificationfloatview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 通知悬浮窗：绑定 NotificationFloatViewService，连上之前要求的显示在连上后执行
 */
public class NotificationFloatViewManager {

    private NotificationFloatViewService.FloatViewServiceBinder mBinder;
    /**
     * Set by show while no binder is held; any number of early show calls collapse into a single
     * show.
     */
    private boolean mShowPending;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (NotificationFloatViewService.FloatViewServiceBinder) service;
            if (mShowPending) {
                mShowPending = false;
                mBinder.show();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, show falls back to the pending flag until the service connects
            // again.
            mBinder = null;
        }
    };

    public NotificationFloatViewManager(Activity activity, String type, String open, String openValue, String title,
                                        String content, String picture, String notiId) {
        NotificationFloatViewService.bindService(activity, mServiceConnection, type, open, openValue, title, content, picture, notiId);
    }

    public void show() {
        if (mBinder != null) {
            mBinder.show();
        } else {
            mShowPending = true;
        }
    }
}
