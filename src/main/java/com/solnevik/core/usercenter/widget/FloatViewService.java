/*
 * Bound service that owns one FloatView. The static bindService stores the caller's Context and
 * then binds; when the system calls onBind, it builds the FloatView on that Context cast to
 * Activity and returns a binder whose show and hide act on that view. onDestroy tears the view
 * down and clears it.
 */
package com.solnevik.core.usercenter.widget;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

/**
 * 悬浮球服务：绑定时在最后一次 bindService 传入的 Activity 上创建悬浮球
 */
public class FloatViewService extends Service {

    /**
     * Static so onBind, which runs on the service instance, can reach the Context given to
     * bindService; it must be an Activity or the cast in onBind throws ClassCastException.
     */
    private static Context mContext;
    private FloatView mFloatView;

    @Override
    public IBinder onBind(Intent intent) {
        mFloatView = new FloatView(this, (Activity) mContext);
        return new FloatViewServiceBinder();
    }

    public class FloatViewServiceBinder extends Binder {

        /**
         * The null check covers calls that arrive after onDestroy has cleared the view.
         */
        public void show() {
            if (mFloatView != null) {
                mFloatView.show();
            }
        }

        public void hide() {
            if (mFloatView != null) {
                mFloatView.hide();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyFloat();
    }

    private void destroyFloat() {
        if (mFloatView != null) {
            mFloatView.destroy();
            mFloatView = null;
        }
    }

    /**
     * 绑定服务
     */
    public static void bindService(Context context, ServiceConnection connection) {
        // Stored before binding because onBind reads it.
        mContext = context;
        context.bindService(new Intent(context, FloatViewService.class), connection, Context.BIND_AUTO_CREATE);
    }
}
