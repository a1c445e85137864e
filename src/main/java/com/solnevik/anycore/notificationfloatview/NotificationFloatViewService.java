/*
 * Hosts a floating notification view behind a bound service. The static bindService stores the
 * caller's context in a static field and packs the notification fields into the bind Intent.
 * onBind then reads them back, builds the view from this service and that stored context, and
 * returns a binder whose constructor hands the fields to the view. The client shows the view
 * through the binder, and onDestroy tears it down, so bindService must run before onBind reads the
 * shared context.
 */
package com.solnevik.anycore.notificationfloatview;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class NotificationFloatViewService extends Service {
	private NotificationFloatView mFloatView;
    private static Context mContext;
    @Override
    public IBinder onBind(Intent intent) {

		String type = intent.getStringExtra("type");
	    // The context comes from the last bindService call and must be an Activity for this cast
	    // to succeed.
	    mFloatView = new NotificationFloatView(this, (Activity) mContext, type);

	    String open = intent.getStringExtra("open");
	    String open_value = intent.getStringExtra("open_value");
	    String picture = intent.getStringExtra("picture");
	    String title = intent.getStringExtra("title");
	    String content = intent.getStringExtra("content");
	    String noti_id = intent.getStringExtra("noti_id");

		return new FloatViewServiceBinder(type, open, open_value, title, content, picture, noti_id);
    }

    public class FloatViewServiceBinder extends Binder {
    	/**
    	 * Runs inside onBind, so the view already holds the notification fields when the client
    	 * receives the binder.
    	 */
    	FloatViewServiceBinder(String type, String open, String open_value, String title, String content, String picture, String noti_id){
    		setFloatInfo(type, open, open_value, title, content, picture, noti_id);
    	}
		public NotificationFloatViewService getService() {
			return NotificationFloatViewService.this;
		}
		/**
		 * Showing is left to the client, which calls this after the connection delivers the
		 * binder.
		 */
		public void show(){
			showFloat();
		}
	}

    @Override
	public void onCreate() {
    	super.onCreate();
	}

	public void setFloatInfo(String type, String open, String open_value, String title, String content, String picture, String noti_id) {
		if(mFloatView != null){
	    	mFloatView.setFloatInfo(type, open, open_value, title, content, picture, noti_id);
		}
	}

	public void showFloat(){
		if(mFloatView != null){
			mFloatView.show();
		}
	}

	public void destroyFloat(){
		if(mFloatView != null){
			// Logs every frame of the current call stack at error level before the view is
			// destroyed.
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			for (StackTraceElement stackTraceElement : ste) {
				Log.e("======", stackTraceElement.toString());
			}
	    	mFloatView.destroy();
	    	Log.e("======","destroyFloat()");
		}
        // Cleared in every case, so later setFloatInfo and showFloat calls do nothing until the
        // next onBind builds a new view.
        mFloatView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyFloat();
	}


	/**
     * 绑定服务
     */
    public static void bindService(Context cont, ServiceConnection conn, String type, String open, String open_value, String title, String content, String picture, String noti_id){
        mContext = cont;

        Intent intent = new Intent(cont, NotificationFloatViewService.class);

        intent.putExtra("type", type);

        intent.putExtra("open", open);
        intent.putExtra("open_value", open_value);
        intent.putExtra("title", title);
        intent.putExtra("content", content);

        intent.putExtra("picture", picture);
        intent.putExtra("noti_id", noti_id);

        // Android compares bind Intents without their extras, so the notification id goes into the
        // data too: a bind for a new notification gets its own onBind.
        intent.setData(Uri.parse("noti:" + noti_id));
        cont.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


}
