/*
 * A banner that can be closed, added as a window across the top of an activity. The constructor
 * inflates the layout into this FrameLayout and wires the close button to destroy, and
 * setFloatInfo fills the title text. show adds the view to the activity's WindowManager and
 * destroy removes it, with mShown keeping each add paired with one remove.
 */
package com.solnevik.anycore.notificationfloatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnevik.anycore.utils.ResourceUtils;

/**
 * 通知提示悬浮窗，显示在游戏窗口顶部，可关闭
 */
public class NotificationFloatView extends FrameLayout {

    private final Activity mActivity;
    private final WindowManager mWindowManager;
    private final TextView mTitle;
    /**
     * True between a successful addView and the matching removeView; it stops a second add and
     * stops a remove of a view that was never added.
     */
    private boolean mShown;

    public NotificationFloatView(Context context, Activity activity, String type) {
        super(activity);
        mActivity = activity;
        mWindowManager = activity.getWindowManager();
        // attachToRoot is true, so the inflated children become children of this view.
        LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutId(activity, "any_widget_float_notification_hint"), this, true);
        mTitle = (TextView) findViewById(ResourceUtils.getId(activity, "any_notifi_title"));
        findViewById(ResourceUtils.getId(activity, "any_float_btn_close")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
            }
        });
    }

    public void setFloatInfo(String type, String open, String openValue, String title, String content, String picture, String notiId) {
        // A null or empty title falls back to the content text.
        mTitle.setText(TextUtils.isEmpty(title) ? content : title);
    }

    public void show() {
        if (mShown || mActivity.isFinishing()) {
            return;
        }
        // Full width, height of its content, and FLAG_NOT_FOCUSABLE so that key input keeps going
        // to the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        mWindowManager.addView(this, params);
        mShown = true;
    }

    public void destroy() {
        if (mShown) {
            mWindowManager.removeView(this);
            mShown = false;
        }
    }
}
