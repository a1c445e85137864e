/*
 * Implements IUserCenter by delegating to a FloatViewManager built in init. show and hide call the
 * manager only after init and otherwise log a warning, and release calls it only after init. The
 * logout and activity-result hooks do nothing.
 */
package com.solnevik.core.usercenter.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.IUserCenter;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.usercenter.widget.FloatViewManager;
import com.solnevik.core.utils.LogUtil;

public class UserCenter implements IUserCenter {

    private Context mContext;
    private FloatViewManager mFloatWindowManager;
    /**
     * Set by init and not cleared afterwards, including by release.
     */
    private boolean isInit = false;

    public UserCenter() {
    }

    @Override
    public void init(Context context) {
        isInit = true;
        mContext = context;
        // Each init call builds a new manager bound to the context given here.
        mFloatWindowManager = new FloatViewManager(context);
    }

    @Override
    public void setUserInfo(UnionUserInfo userInfo) {
        if (mFloatWindowManager != null){
        }
    }

    @Override
    public void showFloatWindow(Context context) throws Exception {
        Log.e("=======unionsdk","UserCentershowFloatWindow1");
        if (isInit) {
            Log.e("=======unionsdk","UserCentershowFloatWindow2");
            Log.d("UserCenterInfo","UserCenter showFloatWindow");
            mFloatWindowManager.show();
        } else {
            LogUtil.w("UserCenter is not init");
        }
    }

    @Override
    public void hideFloatWindow(Context context) throws Exception {
        if (isInit) {
            Log.d("UserCenterInfo","UserCenter hideFloatWindow");
            mFloatWindowManager.hide();
        } else {
            LogUtil.w("UserCenter is not init");
        }
    }

    @Override
    public void release() throws Exception {
        if (isInit) {
            mFloatWindowManager.release();
            Log.d("UserCenterInfo","UserCenter release");
        }
    }

    @Override
    public void registerLogoutCallback(UnionCallBack callBack) throws Exception {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws Exception {

    }

}
