/*
 * Forwards user-center calls to an implementation created by reflection from a fixed class name,
 * so no direct dependency on that module is needed. Each public method hands its call to the
 * loaded IUserCenter and absorbs any exception by printing its stack trace. If loading fails in
 * the constructor, mUserCenter stays null, every later call throws a NullPointerException inside
 * its own try block, and the call quietly does nothing.
 */
package com.solnevik.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.interfaces.IUserCenter;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.utils.LogUtil;

public class UserCenterAdapter {
    private Context mContext;

    /**
     * Null when the reflective load or init in the constructor failed; every forwarding method
     * relies on its catch block to cover that case.
     */
    private IUserCenter mUserCenter;

    public UserCenterAdapter(Context context) {
        mContext = context;
        try {
            // Class.forName throws when the implementation class is not on the classpath; the
            // catch below absorbs it and leaves mUserCenter null.
            Class<IUserCenter> userCenterClass = (Class<IUserCenter>) Class.forName("com.solnevik.core.usercenter.api.UserCenter");
            // newInstance needs a public no-argument constructor, and init runs on the new object
            // before any other call can reach it.
            mUserCenter = userCenterClass.newInstance();
            mUserCenter.init(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideFloatWindow() {
        try {
            mUserCenter.hideFloatWindow(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            mUserCenter.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerLogoutCallback(UnionCallBack callBack) {
        try {
            mUserCenter.registerLogoutCallback(callBack);
            // Logged only when registration returned without throwing, so the message confirms
            // that a callback was actually handed on.
            LogUtil.d("UserCenterAdapter registerLogoutCallback success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            mUserCenter.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserInfo(UnionUserInfo userInfo) {
        try {
            mUserCenter.setUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFloatWindow() {
        try {
            Log.e("=======unionsdk","showFloatadptershowFloatWindow");
            mUserCenter.showFloatWindow(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
