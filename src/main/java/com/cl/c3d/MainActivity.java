/*
 * The game's launch activity, which decides when play may start. onCreate initializes Sdk and
 * builds a PermissionChecker whose success callback runs enterGame. When Sdk reports it is ready,
 * the activity either enters the game at once or, on Android 6.0 and later, asks for whatever
 * permissions are missing. enterGame is the single gate into play for both paths. Every lifecycle,
 * result and permission callback is forwarded to Sdk, with ImagePickerHelper and the checker
 * getting their own share of results. The screen is kept on and put into immersive full screen
 * that extends into display cutouts.
 */
package com.cl.c3d;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cl.plugin.CLResourceUtil;
import com.cl.plugin.PermissionChecker;
import com.cl.plugin.Sdk;
import com.iflytek.cloud.SpeechUtility;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ImagePickerHelper;
import org.cocos2dx.lib.SpeechHelper;
import org.cocos2dx.lib.SystemUtil;

public class MainActivity extends Cocos2dxActivity {

    static String packageName = "";
    /**
     * Created in entry during onCreate and released in onDestroy, which calls it without a null
     * check, so entry must have run before the activity is destroyed.
     */
    private SpeechHelper mSpeechHelper = null;
    /**
     * Assigned only by enterGame, so it stays null until the game is entered; onDestroy tests for
     * that.
     */
    private SystemUtil mSystemUtil = null;
    /**
     * Built before Sdk.onCreate so that the Sdk ready callback, onRequestPermissionsResult and the
     * background click handler can all reach it.
     */
    PermissionChecker mCheck = null;
    /**
     * When false, the Sdk ready callback skips the permission check and enters the game at once,
     * whatever the API level.
     */
    private boolean isCheckPermission = true;
    /**
     * Full-screen image added by addPermissionBg; null whenever none is showing, which lets
     * removePermissionBg do nothing in that case.
     */
    ImageView mBg = null;

    /**
     * Reached either from the checker's onSuccess or directly from the Sdk ready callback; it
     * creates SystemUtil, registers the battery receiver, calls the inherited
     * setPermissionState(true) and removes any permission background.
     */
    protected void enterGame(){
        mSystemUtil = new SystemUtil(this);
        SystemUtil.registerBatteryReceiver(this);
        setPermissionState(true);
        removePermissionBg();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Sdk.init(MainActivity.this);

        // onFail does nothing here because the checker itself shows the dialog that exits or
        // retries, so the game just waits.
        mCheck = new PermissionChecker(MainActivity.this, new PermissionChecker.RequestCallback() {
            @Override
            public void onSuccess() {
                enterGame();
            }

            @Override
            public void onFail() {
            }
        });

        Sdk.onCreate(this, new Sdk.OnSdkInited() {
            @Override
            public void onSuccess() {
                // Runtime permissions exist only from API 23 (M); below that, or with
                // isCheckPermission false, the game starts without any check.
                if (isCheckPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mCheck.checkPermissions()) {
                        enterGame();
                    } else {
                        // The outcome arrives through onRequestPermissionsResult, which passes it
                        // to mCheck and so to enterGame on success.
                        mCheck.requestPermissions();
                    }
                } else {
                    enterGame();
                }
            }
        });

        // Speech and Cocos2dxHelper are set up here synchronously, before and independent of the
        // Sdk callback, so they exist even while permissions are still pending.
        entry();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // On API 24 and later, installs a VM policy built from a fresh builder in place of the
        // current one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        showLoadingDialog();
    }

    /**
     * Inflates loading_dialog, starts load_animation on its img view and shows the layout in a
     * dialog the user cannot cancel. The dismiss is posted 200 ms later on a Handler bound to the
     * calling thread's looper, so this must be called on a thread with a looper, such as the UI
     * thread.
     */
    public void showLoadingDialog() {

        // Each id is resolved by name through CLResourceUtil, so these names must match resources
        // in the app package; an unknown name resolves to 0.
        final View loadView = LayoutInflater.from(this).inflate(CLResourceUtil.getLayoutId(this, "loading_dialog"), null); // 得到加载view
        int dialog = CLResourceUtil.getId(this,"dialog_view");
        int imageIcon = CLResourceUtil.getId(this,"img");
        LinearLayout layout = (LinearLayout)loadView.findViewById(dialog);// 加载布局
        ImageView imageView = (ImageView)loadView.findViewById(imageIcon);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, CLResourceUtil.getAnimId(this,"load_animation"));
        imageView.startAnimation(loadAnimation);
        int loading_dialog = CLResourceUtil.getStyleId(this,"loading_dialog");
        Dialog loadingDialog = new Dialog(this, loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(false); // 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, 200); // 延迟200ms
    }

    /**
     * Opens fileName relative to the assets root. Returns null when the asset cannot be opened,
     * because the IOException is only printed, and also when decodeStream cannot decode the data.
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        AssetManager am = context.getResources().getAssets();
        InputStream is=null;
        Bitmap image = null;
        try {
            is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Does nothing when no background is showing, so enterGame can call it whether or not
     * addPermissionBg ran.
     */
    public void removePermissionBg() {
        if (mBg != null) {
            mCryPlayer.removeView(mBg);
            mBg = null;
        }
    }

    /**
     * Covers mCryPlayer with an asset image; tapping it asks again for the permissions that are
     * still missing.
     */
    public void addPermissionBg() {
        mBg = new ImageView(MainActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        mBg.setLayoutParams(params);
        // FIT_XY stretches the image to the full view size, ignoring its aspect ratio.
        mBg.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = getImageFromAssetsFile(MainActivity.this, "assets/icon/login/enterBg.png");
        mBg.setImageBitmap(bitmap);
        mCryPlayer.addView(mBg);
        mBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheck != null) {
                    mCheck.requestPermissions();
                }
            }
        });
    }

    /**
     * Registers the speech utility with "appid=" followed by the speechapp_id string resource. It
     * then creates SpeechHelper and initializes Cocos2dxHelper with this activity.
     */
    private void entry() {
        SpeechUtility.createUtility(this, "appid=" + getString(CLResourceUtil.getStringId(this, "speechapp_id")));

        mSpeechHelper = new SpeechHelper(this);
        Cocos2dxHelper.init(this);
    }

    /**
     * Finds this process's name by matching its pid against the running app processes. Returns
     * null when that list is unavailable or no entry carries this pid.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Releases Sdk, the speech helper, the battery receiver and, when enterGame made one,
     * SystemUtil, then quits mCryPlayer. System.exit(0) then ends the whole process rather than
     * just this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.onDestroy(this);
        mSpeechHelper.destroy();
        SystemUtil.unregisterBatteryReceiver(this);
        // enterGame() may never have run, e.g. when permissions were refused
        if (mSystemUtil != null) {
            mSystemUtil.destroy();
        }
        mCryPlayer.quit();
        System.exit(0);
        Log.d("cl", "onDestroy!!!!!!!");
    }

    @Override
    public void onStart(){
        super.onStart();
        Sdk.onStart(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        Sdk.onStop(this);
        Log.d("cl", "onStop!!!!!!!");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Sdk.onResume(this);
        if(ImagePickerHelper.getIsPickerComplete()){
            // 强制调用一次lua脚本，告诉lua跳转页面到了
            ImagePickerHelper.callLuaFunction();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        Sdk.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.onActivityResult(this, requestCode, resultCode, data);
        // Every result goes to both Sdk and ImagePickerHelper, whatever its request code.
        ImagePickerHelper.handleResult(requestCode,resultCode,data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.onNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Sdk.onSaveInstanceState(this, outState);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The checker runs first, so enterGame or the missing-permission dialog happens before Sdk
        // sees the same result; the checker ignores request codes other than its own.
        mCheck.onRequestPermissionsResult(requestCode,permissions,grantResults);
        Sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void delayEntry() {
    }

    /**
     * Builds full-screen, hide-navigation UI flags and applies them to the decor view only when
     * mFlag lacks the FULLSCREEN bit. On API 28 and later it always sets short-edge cutout mode.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("InlinedApi")
    protected void setHideVirtualKey(int mFlag)
    {
        int newUiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        // Each flag is a distinct bit, so these XORs simply add every flag in turn.
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;//此句是隐藏用虚拟键
        newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // XORing LOW_PROFILE a second time clears it, so on API 19 and later the result is the
            // flags above without LOW_PROFILE and with IMMERSIVE_STICKY added.
            newUiOptions ^= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        // Example: mFlag = SYSTEM_UI_FLAG_FULLSCREEN makes the AND non-zero and skips the update,
        // while mFlag = 0 applies newUiOptions.
        if((mFlag&View.SYSTEM_UI_FLAG_FULLSCREEN) == 0){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(newUiOptions);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Immersive full screen is reapplied on every focus gain on API 19 and later; the flags
        // repeated in the OR add nothing further.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus){
            View decorView = getWindow().getDecorView(); // hide statusbar
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        Sdk.onWindowFocusChanged(this, hasFocus);

        // Content is let into the short-edge cutout area each time focus is regained on API 28 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (hasFocus) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Sdk.onConfigurationChanged(this, newConfig);
    }

    // vivo
    public static final int VIVO_FILLET = 0X00000008;  // 是否有圆角
    // 是否有刘海屏
    public static final int VIVO_NOTCH = 0x00000020;

    /**
     * Loads android.util.FtFeature by reflection and calls its static isFeatureSupport with
     * VIVO_NOTCH; the class object is passed only as the ignored receiver. Any failure is logged
     * and yields false, and because the return sits in finally, false is also returned if an Error
     * is thrown.
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

}
