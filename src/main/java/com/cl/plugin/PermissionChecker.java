/*
 * Checks and requests a fixed set of runtime permissions (external storage read and write, and
 * phone state) for an activity, and reports the outcome through RequestCallback.
 * requestPermissions asks only for the ones not yet granted, or reports success at once when none
 * are missing. The activity must forward onRequestPermissionsResult here, where only request code
 * 100 is handled. On refusal a dialog offers to exit or to try again, sending the user to the
 * app's system settings when the system will no longer show the request.
 */
package com.cl.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PermissionChecker {

    /**
     * Results with any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 100;
    private static final String PACKAGE_URL_SCHEME = "package:";
    private Activity mActivity;
    private RequestCallback mRequestCallback;
    private static final String[] permissionArr = new String[] {

            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE

    };

    /**
     * Leaves the callback null; onRequestPermissionsResult calls it directly, so
     * setRequestCallback must be called before a request result can arrive.
     */
    public PermissionChecker(Activity context){
        this.mActivity = context;
    }

    public PermissionChecker(Activity context,RequestCallback callback){
        this.mActivity = context;
        this.mRequestCallback = callback;
    }

    public void setRequestCallback(RequestCallback requestCallback) {
        this.mRequestCallback = requestCallback;
    }

    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity,permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private ArrayList<String> getUngrantedPermissions(String[] permissions){
        ArrayList<String> unGranted = new ArrayList<>();
        for(String str : permissions){
            if(ContextCompat.checkSelfPermission(mActivity, str) != PackageManager.PERMISSION_GRANTED){
                unGranted.add(str);
            }
        }
        return unGranted;
    }

    /**
     * If the check throws, the exception is printed and true is returned, so the caller continues
     * as though everything were granted.
     */
    public boolean checkPermissions(){
        try {
            if (checkPermissionAllGranted(permissionArr)) {
                System.out.println("权限全都拥有");
                return true;
            }
            return false;
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    public void requestPermissions(){
        ArrayList<String> unPs = getUngrantedPermissions(permissionArr);
        // When all three are already granted the callback fires immediately and no system prompt
        // appears.
        if(unPs.size()==0){
            if (mRequestCallback != null) {
                mRequestCallback.onSuccess();
            }
            return;
        }

        String[] array = unPs.toArray(new String[unPs.size()]);

        ActivityCompat.requestPermissions(
                mActivity,
                array,
                MY_PERMISSION_REQUEST_CODE
        );
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults){
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            try {
                boolean isAllGranted = grantResults.length > 0;
                boolean isBannedGrant = grantResults.length > 0;
                // The loop stops at the first denial. isBannedGrant becomes false when the system
                // would still show a rationale for that permission. An empty grantResults (an
                // interrupted request) counts as not granted, and the dialog asks again.
                for (int i = 0;i<grantResults.length;i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        // Example: a plain first denial gives rationale true, so the dialog
                        // retries the request; a denial with no further prompting gives false, so
                        // the dialog opens settings.
                        if(ActivityCompat.shouldShowRequestPermissionRationale(mActivity,permissions[i])){
                            isBannedGrant = false;
                        }
                        System.out.println("isBannedGrant : "+isBannedGrant+"  : "+i);
                        break;
                    }
                }

                if (isAllGranted) {
                    System.out.println("所有的权限都授予了");
                    mRequestCallback.onSuccess();
                } else {
                    System.out.println("弹出对话框告诉用户需要权限的原因");
                    // onFail runs right after the dialog is shown, not after the user picks a
                    // button.
                    showMissingPermissionDialog(isBannedGrant);
                    mRequestCallback.onFail();
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showMissingPermissionDialog(final boolean isBaned) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("权限获取");
        builder.setMessage("游戏需要以下权限");
        // 拒绝, 退出应用
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process, not just the activity.
                System.exit(0);
            }
        });
        builder.setPositiveButton("继续设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the system will no longer prompt, the app details settings page is the only
                // place the user can grant the permission; otherwise the request is simply
                // repeated.
                if(isBaned){
                    startAppSettings();
                }
                else{
                    requestPermissions();
                }
            }
        });
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI is "package:" followed by this app's package name, which opens this app's
        // details page.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    /**
     * onSuccess fires when nothing is missing, either immediately in requestPermissions or after a
     * fully granted result; onFail fires after any denial, alongside the dialog.
     */
    public interface RequestCallback {
        void onSuccess();

        void onFail();
    }

}
