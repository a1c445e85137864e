/*
 * Builds and posts notifications that open MainActivity when tapped. On Android 8.0 and later the
 * constructor first creates a high-importance channel. getNotification builds the common
 * notification used by both sendNotification overloads and by getNotificationObj. The
 * NotificationManager is fetched lazily and cached in mManager.
 */
package com.cl.plugin;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cl.c3d.MainActivity;

public class NotificationUtils extends ContextWrapper {

    /**
     * The same id is used for the channel and for the builder on Android 8.0 and later; the system
     * does not show a notification whose channel does not exist.
     */
    public static final String CHANNEL_ID = "canglang666";
    private static final String CHANNEL_NAME = "example.studio.Channel";

    private NotificationManager mManager;
    /**
     * Static, so it is shared by every instance and counts the posts made by the title-and-content
     * overload across the process.
     */
    private static int count = 0;
    public NotificationUtils(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH); //重要等级为重要

        channel.canBypassDnd();
        channel.enableLights(true); //闪光灯
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED); //闪光灯颜色
        channel.enableVibration(true);
        channel.setBypassDnd(true); //设置绕过免打扰模式

        channel.setVibrationPattern(new long[]{100, 100, 200});

        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void sendNotification(String title, String content){
        NotificationCompat.Builder nb = getNotification(title, content);

        // count cycles through 1 to 12, so at most twelve of these notifications coexist. Example:
        // the thirteenth call raises count to 13, resets it to 1 and replaces notification 1.
        count++;
        if(count > 12){
            count = 1;
        }

        getManager().notify(count, nb.build());
    }

    public Notification getNotificationObj(String title, String content){

        NotificationCompat.Builder b = getNotification(title,content);
        return b.build();
    }

    private NotificationCompat.Builder getNotification(String title, String content) {
        NotificationCompat.Builder nb;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nb = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            nb = new NotificationCompat.Builder(getApplicationContext());
        }

        // The icon drawable is looked up by name and used both as the small icon and, decoded, as
        // the large icon; it is 0 if the app has no drawable named icon.
        int imageId = CLResourceUtil.getDrawableId(this,"icon");
        nb.setContentTitle(title);
        nb.setContentText(content);
        nb.setTicker("这个通知只有一句话，在通知栏上");
        nb.setSmallIcon(imageId);

        nb.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        nb.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                imageId));
        nb.setAutoCancel(true); // 点击后自动取消
        nb.setPriority(NotificationCompat.PRIORITY_MAX); //优先级

        Intent intent = new Intent(this, MainActivity.class);
        // With request code 0 and an unchanged intent every call gets an equal PendingIntent, so
        // all notifications share one tap target.
        PendingIntent p = PendingIntent.getActivity(this,0,intent,0);

        nb.setContentIntent(p); // 设置点击面板后要开启的Activity
        // The same intent also serves as the high-priority full-screen intent.
        nb.setFullScreenIntent(p,true);

        return nb;
    }

    /**
     * The caller chooses the id; reusing an id replaces the earlier notification with that id.
     */
    public void sendNotification(int id, String title, String content){
        NotificationCompat.Builder nb = getNotification(title, content);
        getManager().notify(id, nb.build());
    }
}
