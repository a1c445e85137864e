/*
 * Drives a duration-statistics service from an Activity. The constructor stores the Activity in a
 * static field, registers a receiver for the update action, and posts the service bind to the UI
 * thread. The connection callback later stores the binder in another static field. Every other
 * call forwards to that binder and does nothing until it arrives, and startStatDuration stops any
 * running count before starting a new one.
 */
package com.solnevik.anycore.stat_duration;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.solnevik.anycore.bean.UserInfo;

import java.util.List;

public class StatDurationManager {

    // 上下文
    public static Activity mContext;
    /**
     * Static, so these fields are shared by all managers and each constructor overwrites the
     * stored Activity.
     */
    public static StatDurationService.ServiceBinder serviceBinder;
    public static UpdateStatDialogBroadcastReceiver statBroadcastReceiver;

    IntentFilter filter;

    public StatDurationManager(Activity context) {
        mContext = context;
        initFloatWindow();
    }

    /**
     * 初始化
     */
    private void initFloatWindow() {

        filter = new IntentFilter();
        filter.addAction("action.updateStatDuration" );

        statBroadcastReceiver = new UpdateStatDialogBroadcastReceiver();
        // The same filter object is reused by startStatDuration when it registers again.
        mContext.registerReceiver(statBroadcastReceiver,  filter);


        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 绑定Service
                StatDurationService.bindService(mContext, mServiceConnection);
            }
        });
    }

    public static final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Binding is asynchronous, so this field stays null for a while after the constructor
            // returns.
            serviceBinder = (StatDurationService.ServiceBinder) service;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                if (serviceBinder != null )
                    StatDurationService.unBindService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    public void uploadOnlineTime(long time){
        if( serviceBinder != null ){

            serviceBinder.uploadOnlineTime(time);
        }
    }

    /**
     * Unbinds the service; any exception is printed and swallowed.
     */
    public void release(){
        try {
            StatDurationService.unBindService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Activity parameter hides the static field, so the query and any second registration use
     * the caller's Activity.
     */
    public void startStatDuration(Activity mContext, final boolean isVisitorMode, final boolean isHoliday, int useDay, UserInfo mUserInfo){

        Intent intent = new Intent();
        intent.setAction("action.updateStatDuration" );
        //第三个参数表示需要查询的信息的过滤标志，这里我们用不上所以为0就行了
        List<ResolveInfo> rf = mContext.getPackageManager ( ).queryBroadcastReceivers(intent , 0 );
        //然后判断此 action 的广播接收者是否已经存在，没有就动态注册广播接收者
        if (rf == null || rf.isEmpty() || rf.size() == 0 )
        {
            //给Activity绑定指定Intent(Action/Category)的广播接收者（广播接收器）
            mContext.registerReceiver( statBroadcastReceiver ,  filter );

        }

        // Stopping first means a count already running ends before the new one starts with the
        // fresh settings.
        stop();
        try {
            if( serviceBinder != null ){
                serviceBinder.startStatDuration(mContext, isVisitorMode, isHoliday, useDay, mUserInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(){
        try {
            if( serviceBinder != null ){
                serviceBinder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restart(){
        try {
            if( serviceBinder != null ){
                serviceBinder.restart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
