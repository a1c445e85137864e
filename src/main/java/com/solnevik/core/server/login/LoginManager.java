/*
 * Singleton front for login: both entry points forward directly to the one UnionLogin held for the
 * life of the instance, so results reach whatever callback the caller passed, on whatever thread
 * UnionLogin uses. The nested LoginInnerCallback is a wrapper a caller can put around a game
 * callback to move its delivery onto the main thread.
 */
package com.solnevik.core.server.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.interfaces.ILogin;
import com.solnevik.core.interfaces.UnionCallBack;

/**
 * 登录入口，交给 ILogin（账号登录 UnionLogin）
 */
public class LoginManager {

    private static LoginManager sInstance;
    /**
     * Fixed at construction; every login and fast login on this manager goes through this same
     * object.
     */
    private final ILogin mLogin = new UnionLogin();

    /**
     * Synchronized so two threads calling at the same moment still share one instance.
     */
    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void login(Context context, UserInfo userInfo, UnionCallBack<LoginResponse> callBack) {
        mLogin.login(context, userInfo, callBack);
    }

    public void fashLogin(Context context, UnionCallBack<FastLoginResponse> callBack) {
        mLogin.fastLogin(context, callBack);
    }

    /**
     * 把登录结果交给游戏的回调，在主线程
     */
    public class LoginInnerCallback implements UnionCallBack<LoginResponse> {

        private final UnionCallBack<LoginResponse> unionCallBack;

        public LoginInnerCallback(UnionCallBack<LoginResponse> unionCallBack) {
            this.unionCallBack = unionCallBack;
        }

        @Override
        public String onSuccess(final LoginResponse response) {
            // Posting returns at once, so this null is returned before the game's callback has
            // run, and whatever that callback returns is never passed back here.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    unionCallBack.onSuccess(response);
                }
            });
            return null;
        }

        @Override
        public void onFailure(final String msg) {
            // Failures are always posted as well, even when already on the main thread, so
            // delivery happens on a later turn of the main loop.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    unionCallBack.onFailure(msg);
                }
            });
        }
    }
}
