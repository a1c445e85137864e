/*
 * Toasts and one shared progress dialog, with every UI call routed through runOnMain so that
 * callers may use any thread.
 */
package com.solnevik.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示与进度框，都在主线程显示
 */
public class UiUtil {

    /**
     * Touched only inside runnables that run on the main thread, so it needs no locking.
     */
    private static ProgressDialog sProgressDialog;

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 3 dp gives 4.5 + 0.5 =
        // 5 px and 1 dp gives 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showShortToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShortToastOnUiThread(Activity activity, String msg) {
        toast(activity, msg, Toast.LENGTH_SHORT);
    }

    private static void toast(final Context context, final String msg, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, duration).show();
            }
        });
    }

    public static void showProgressDialog(final Context context) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // At most one dialog at a time: showing again while one is visible does nothing,
                // so a single hide closes it.
                if (sProgressDialog != null && sProgressDialog.isShowing()) {
                    return;
                }
                sProgressDialog = new ProgressDialog(context);
                sProgressDialog.setMessage("请稍候…");
                // Not cancelable, so it stays on screen until hideProgressDialog runs.
                sProgressDialog.setCancelable(false);
                sProgressDialog.show();
            }
        });
    }

    public static void hideProgressDialog(Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (sProgressDialog != null) {
                    sProgressDialog.dismiss();
                    sProgressDialog = null;
                }
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so a show and then a hide there take effect in order;
        // from other threads both are posted, and they still run in call order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
