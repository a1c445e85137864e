/*
 * Prompts the user about a new version and reports the choice as a result code through the
 * callback. checkUpdate stores the URL and the callback in static fields that DownloadDialog reads
 * later, then builds the prompt on the UI thread. The prompt only produces a code; this class
 * starts no download itself.
 */
package com.solnevik.anycore.updateapk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.solnevik.anycore.interfaces.AnyCallBack;

import java.io.File;

/**
 * 版本更新。回调的结果码：3 取消，4 无更新，7 开始下载，8 暂停，9 继续下载，10 下载完成，-1 出错
 */
public class UpdateManager {

    public static final String UPDATE_CANCEL = "3";
    public static final String UPDATE_NONE = "4";
    public static final String UPDATE_START = "7";
    public static final String UPDATE_PAUSE = "8";
    public static final String UPDATE_CONTINUE = "9";
    public static final String UPDATE_DONE = "10";
    public static final String UPDATE_ERROR = "-1";

    /**
     * Set on every checkUpdate call, even when the url is empty.
     */
    static String sUrl;
    static AnyCallBack<String> sCallBack;

    /**
     * 提示更新，强制更新时不能取消；结果在主线程回调
     */
    public void checkUpdate(final Activity activity, final boolean mandatory, final String url, final AnyCallBack<String> callBack) {
        sUrl = url;
        sCallBack = callBack;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty URL means no update: the callback gets UPDATE_NONE and no dialog is
                // shown.
                if (TextUtils.isEmpty(url)) {
                    callBack.onSuccess(UPDATE_NONE);
                    return;
                }
                // setCancelable(false) means only a button can close the prompt.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("发现新版本")
                        .setMessage(mandatory ? "请更新到最新版本后继续游戏" : "是否更新到最新版本？")
                        .setCancelable(false)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An update.apk already in the cache dir gives UPDATE_CONTINUE;
                                // otherwise the code is UPDATE_START.
                                callBack.onSuccess(apkFile(activity).exists() ? UPDATE_CONTINUE : UPDATE_START);
                            }
                        });
                // A mandatory update gets no negative button, so updating is the only way out of
                // the prompt.
                if (!mandatory) {
                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onSuccess(UPDATE_CANCEL);
                        }
                    });
                }
                builder.show();
            }
        });
    }

    /**
     * 下载中的安装包
     */
    static File apkFile(Context context) {
        // Fixed path shared with DownloadDialog, which resumes into this file and deletes it after
        // the install starts.
        return new File(context.getCacheDir(), "update.apk");
    }
}
