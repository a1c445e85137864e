/*
 * Binds FloatViewService when the showFloatView preference is true at construction and forwards
 * show and hide to the service binder. A show requested before the connection arrives is
 * remembered in showPending and done on connect, while hide cancels it. release() unbinds the
 * connection.
 */
package com.solnevik.core.usercenter.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.solnevik.core.utils.PreferenceUtil;

public class FloatViewManager {

    private Context mContext;

    /**
     * Null until the service connects. A show asked for before then is kept and done on connect.
     */
    private FloatViewService.FloatViewServiceBinder floatViewServiceBinder;
    private boolean showPending;
    /**
     * 和floatView交互的底层通道
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast directly, so the bound service must return a
            // FloatViewServiceBinder.
            floatViewServiceBinder = (FloatViewService.FloatViewServiceBinder) iBinder;
            Log.e("=======unionsdk", "FloatviewmanegremServiceConnection" + floatViewServiceBinder);
            if (showPending) {
                showPending = false;
                floatViewServiceBinder.show();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public FloatViewManager(Context context) {
        this.mContext = context;
        Log.e("=======unionsdk", "FloatviewmanegreshowFloatView22" + PreferenceUtil.getBoolean(context, "showFloatView"));
        // When false, nothing is bound, so the binder stays null and show only sets the pending
        // flag.
        if (PreferenceUtil.getBoolean(context, "showFloatView")) {  //配置为true时才启用悬浮球
            initFloatWindow();
        }
    }

    /*
     * 悬浮窗启动，绑定FloatViewService服务
     */
    private void initFloatWindow() {
        FloatViewService.bindService(mContext, mServiceConnection);
    }

    public void hide() {
        // Clearing the flag stops a show that was waiting for the connection.
        showPending = false;
        try {
            if (floatViewServiceBinder != null) {
                floatViewServiceBinder.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            // Runs even if nothing was bound; the resulting exception is printed and ignored.
            mContext.unbindService(mServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {

        Log.e("=======unionsdk", "Floatviewmanegreshow" + floatViewServiceBinder);
        try {
            if (floatViewServiceBinder != null) {
                Log.e("=======unionsdk", "Floatviewmanegreshow");
                floatViewServiceBinder.show();
            } else {
                showPending = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
