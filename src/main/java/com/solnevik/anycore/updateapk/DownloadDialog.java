/*
 * A dialog that cannot be cancelled, which downloads the update package to UpdateManager.apkFile
 * and then offers to install it. show starts a background thread running download, which reads
 * UpdateManager.sUrl, so UpdateManager.checkUpdate must have run first. progress, finished and
 * failed post their UI changes back through runOnUiThread. Each outcome reaches
 * UpdateManager.sCallBack.onSuccess as a result code: UPDATE_PAUSE from the pause button,
 * UPDATE_DONE after the install starts, and UPDATE_ERROR after the user acknowledges a failure.
 */
package com.solnevik.anycore.updateapk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevik.anycore.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新包：显示进度，可暂停；下载完成后安装
 */
public class DownloadDialog extends Dialog {

    private final Activity mActivity;
    private final TextView mText;
    private final ProgressBar mProgress;
    private final Button mButton;
    /**
     * Written on the UI thread by the pause button and read by the download thread, hence
     * volatile.
     */
    private volatile boolean mPaused;

    public DownloadDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setCancelable(false);
        setTitle("版本更新");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        mText = new TextView(activity);
        mText.setText("正在下载新版本…");
        mProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(100);
        mButton = new Button(activity);
        mButton.setText("暂停");
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss, so the loop exits at its next check and finished is skipped,
                // leaving the partial file for a later resume.
                mPaused = true;
                dismiss();
                UpdateManager.sCallBack.onSuccess(UpdateManager.UPDATE_PAUSE);
            }
        });
        layout.addView(mText);
        layout.addView(mProgress);
        layout.addView(mButton);
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    /**
     * 已有部分文件时按 Range 续传
     */
    private void download() {
        File file = UpdateManager.apkFile(mActivity);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UpdateManager.sUrl).openConnection();
            long done = file.length();
            // Asks for the bytes from the current file length onward; for example, 1000 bytes on
            // disk sends "bytes=1000-".
            connection.setRequestProperty("Range", "bytes=" + done + "-");
            // Only a 206 reply continues the file; any other reply restarts the count at 0, and
            // the stream below overwrites the file.
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            // With a partial reply, the content length covers only the remainder, so adding done
            // gives the full size; for example, 1000 + 3000 = 4000.
            long total = done + connection.getContentLength();
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            byte[] buf = new byte[8192];
            int n;
            while (!mPaused && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                // Percent of the full size; for example, 2000 of 4000 gives 50, and Math.max keeps
                // the divisor at least 1.
                progress((int) (done * 100 / Math.max(total, 1)));
            }
            out.close();
            in.close();
            if (!mPaused) {
                finished(file);
            }
        } catch (Exception e) {
            LogUtil.e("download " + e);
            failed();
        }
    }

    private void progress(final int percent) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgress.setProgress(percent);
            }
        });
    }

    private void finished(final File file) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mText.setText("下载完成");
                mButton.setText("安装");
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            LogUtil.e("install " + e);
                        }
                        // Removing the cached file makes the next checkUpdate report UPDATE_START
                        // instead of UPDATE_CONTINUE.
                        file.delete();
                        UpdateManager.sCallBack.onSuccess(UpdateManager.UPDATE_DONE);
                    }
                });
            }
        });
    }

    private void failed() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mText.setText("下载失败");
                mButton.setText("退出");
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Failure is reported through onSuccess with the UPDATE_ERROR code, and
                        // only after the user taps the exit button.
                        UpdateManager.sCallBack.onSuccess(UpdateManager.UPDATE_ERROR);
                    }
                });
            }
        });
    }
}
