/*
 * Implements the SDK entry points. Account calls go to one shared AccountManager, payment goes to
 * PayManager plus the H5 cashier screen, and the login and exit prompts are dialogs built on the
 * UI thread. Results from those two dialogs go to the static UnionSDK.sLoginInnerCallback and
 * sExitInnerCallback rather than to a callback passed by the caller, so those must be set before
 * the dialogs appear. The inner callback classes wrap a game callback; InitInnerCallback also sets
 * the volatile isInit flag that isSDKInit reads. Logout is local only: it clears the stored login
 * state and the current user without sending a request.
 */
package com.solnevik.core.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.PayInfo;
import com.solnevik.core.common.bean.ServiceInfo;
import com.solnevik.core.common.bean.UnionUserInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.common.constants.Url;
import com.solnevik.core.httpServer.AccountHttpHelper;
import com.solnevik.core.interfaces.ExitCallBack;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.res.UIManager;
import com.solnevik.core.res.UIName;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.server.pay.PayManager;
import com.solnevik.core.usercenter.UserManager;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.core.utils.UiUtil;

import org.json.JSONObject;

/**
 * UnionSDK 各接口的实现
 */
public class LogicAction {

    /**
     * Read by isSDKInit and set to true only by InitInnerCallback.onSuccess, since init hands the
     * caller's callback to activate unchanged; volatile so a write on one thread is seen by
     * readers on another.
     */
    private volatile boolean isInit = false;
    /**
     * One AccountManager serves every login, registration and query call of this instance,
     * including the one made from the login dialog.
     */
    private final AccountManager mAccountManager = new AccountManager();

    /**
     * 激活设备
     */
    public void init(Context context, UnionCallBack<JSONObject> callBack) {
        // Sends the app_id and channel public parameters; the result goes straight to callBack, so
        // wrap it in InitInnerCallback if isSDKInit should become true.
        AccountHttpHelper.getInstance().activate(ServiceInfo.getServerPublicParams(), callBack, context);
    }

    public boolean isSDKInit() {
        return isInit;
    }

    /**
     * 有账号密码时直接登录，否则弹出登录框
     */
    public void login(Context context, UserInfo userInfo, UnionCallBack<LoginResponse> callBack) {
        // With account data the login goes straight to AccountManager and callBack gets the
        // result; with null, callBack is ignored and context must be an Activity or the cast
        // throws ClassCastException.
        if (userInfo != null) {
            mAccountManager.login(context, userInfo, callBack);
        } else {
            showLoginDialog((Activity) context);
        }
    }

    /**
     * 登录框，结果经 UnionSDK.sLoginInnerCallback 交给游戏
     */
    private void showLoginDialog(final Activity activity) {
        // Dialogs must be created and shown on the UI thread, so the whole build runs there
        // whatever thread login was called from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(UIManager.getLayout(activity, UIName.layout.by_fragment_login));
                // Not cancelable: back presses and outside taps leave it open, so only a login
                // result closes it.
                dialog.setCancelable(false);
                final EditText account = (EditText) dialog.findViewById(UIManager.getID(activity, UIName.id.by_etx_login_account));
                final EditText password = (EditText) dialog.findViewById(UIManager.getID(activity, UIName.id.by_etx_login_password));
                final Button enter = (Button) dialog.findViewById(UIManager.getID(activity, UIName.id.by_btn_enter_game));
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfo user = new UserInfo();
                        // The account is trimmed but the password is kept exactly as typed, spaces
                        // included.
                        user.setUserAccount(account.getText().toString().trim());
                        user.setPassword(password.getText().toString());
                        // Blank input only shows a toast and returns, leaving the dialog and the
                        // button as they were.
                        if (TextUtils.isEmpty(user.getUserAccount()) || TextUtils.isEmpty(user.getPassword())) {
                            UiUtil.showShortToast(activity, "请输入账号和密码");
                            return;
                        }
                        // Disabled so repeated taps cannot send more requests while this login is
                        // pending; both outcomes below dismiss the dialog.
                        enter.setEnabled(false);
                        mAccountManager.login(activity, user, new UnionCallBack<LoginResponse>() {
                            @Override
                            public String onSuccess(LoginResponse response) {
                                // The dialog closes before the game's handler runs, and the
                                // handler's return value is passed back to AccountManager.
                                dismiss(dialog);
                                return UnionSDK.sLoginInnerCallback.onSuccess(response);
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the message is shown, the dialog closes and the game
                                // is told; another attempt needs a new login call.
                                UiUtil.showLongToast(activity, msg);
                                dismiss(dialog);
                                UnionSDK.sLoginInnerCallback.onFailure(msg);
                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    private static void dismiss(final Dialog dialog) {
        // Posting to the main looper lets the login callbacks close the dialog from any thread;
        // the dismiss runs as a later main-thread message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    public void fastLogin(Context context, UnionCallBack<FastLoginResponse> callBack) {
        mAccountManager.fastLogin(context, callBack);
    }

    public void regist(UserInfo userInfo, UnionCallBack callBack) {
        mAccountManager.register(userInfo, callBack);
    }

    public void getUserInfo(String accessToken, UnionCallBack<UserCenter> callBack, Context context) {
        mAccountManager.getUserInfo(accessToken, callBack, context);
    }

    /**
     * 查询是否绑定手机；没有回调时只记日志
     */
    public void checkBindTel(String accessToken, String uid, final UnionCallBack callBack, Context context) {
        // callBack may be null: success then returns null and failure is only logged.
        mAccountManager.checkBindTel(accessToken, new UnionCallBack<Boolean>() {
            @Override
            public String onSuccess(Boolean isBind) {
                LogUtil.d("checkBindTel " + isBind);
                return callBack == null ? null : callBack.onSuccess(isBind);
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.d("checkBindTel " + msg);
                if (callBack != null) {
                    callBack.onFailure(msg);
                }
            }
        });
    }

    /**
     * 本地退出登录：清除当前用户并收起悬浮球
     */
    public void logout(Context context, UnionCallBack callBack) {
        // Only local state changes here; the saved login flag and token are cleared before the
        // in-memory user.
        PreferenceUtil.putBoolean(context, "is_login", false);
        PreferenceUtil.putString(context, "access_token", "");
        UserManager.getInstance().setUserInfo(null);
        // The float window adapter may never have been set, hence the null check.
        if (UnionSDK.mUserCenterAdpater != null) {
            UnionSDK.mUserCenterAdpater.hideFloatWindow();
        }
        if (callBack != null) {
            // Success carries null data; a null callBack is allowed.
            callBack.onSuccess(null);
        }
    }

    /**
     * 打开H5收银台
     */
    public void pay(Context context, UnionUserInfo userInfo, PayInfo payInfo, UnionCallBack callBack) {
        // PayManager receives the user and order before the pay screen starts; context must be an
        // Activity for the cast below.
        PayManager.getInstance().init(userInfo, payInfo);
        // Url.H5_PAY_BASE_URL_HTTPS is read at call time, so a value replaced after activation is
        // the one used.
        new UiAction().invokePayUI((Activity) context, userInfo, payInfo, Url.H5_PAY_BASE_URL_HTTPS);
    }

    /**
     * 退出确认框：继续游戏或退出游戏
     */
    public void exit(final Context context) {
        // The cast requires an Activity context; the dialog is then built on that Activity's UI
        // thread.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(UIManager.getLayout(activity, UIName.layout.by_activity_exit));
                // Not cancelable, so one of the two buttons must be pressed; each dismisses the
                // dialog before telling the game through UnionSDK.sExitInnerCallback.
                dialog.setCancelable(false);
                dialog.findViewById(UIManager.getID(activity, UIName.id.by_btn_continue_game)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UnionSDK.sExitInnerCallback.onContinueGame();
                    }
                });
                dialog.findViewById(UIManager.getID(activity, UIName.id.by_btn_exit_game)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        UnionSDK.sExitInnerCallback.onExitGame();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 激活结果：成功后记为已初始化
     */
    public class InitInnerCallback implements UnionCallBack<JSONObject> {

        /**
         * Game callback that receives the activation result after isInit is updated.
         */
        private final UnionCallBack<JSONObject> unionCallBack;

        public InitInnerCallback(UnionCallBack<JSONObject> unionCallBack) {
            this.unionCallBack = unionCallBack;
        }

        @Override
        public String onSuccess(JSONObject data) {
            // Set before forwarding, so the game's handler already sees isSDKInit() return true.
            isInit = true;
            return unionCallBack.onSuccess(data);
        }

        @Override
        public void onFailure(String msg) {
            // A failure leaves isInit unchanged.
            unionCallBack.onFailure(msg);
        }
    }

    /**
     * 退出登录结果交给游戏
     */
    public class LogoutInnerCallback implements UnionCallBack {

        /**
         * Forwards both outcomes unchanged to the game's logout callback.
         */
        private final UnionCallBack unionCallBack;

        public LogoutInnerCallback(UnionCallBack unionCallBack) {
            this.unionCallBack = unionCallBack;
        }

        @Override
        public String onSuccess(Object data) {
            return unionCallBack.onSuccess(data);
        }

        @Override
        public void onFailure(String msg) {
            unionCallBack.onFailure(msg);
        }
    }

    /**
     * 退出游戏结果交给游戏
     */
    public class ExitInnerCallback implements ExitCallBack {

        /**
         * Forwards the exit dialog's two choices to the game's callback.
         */
        private final ExitCallBack exitCallBack;

        public ExitInnerCallback(ExitCallBack exitCallBack) {
            this.exitCallBack = exitCallBack;
        }

        @Override
        public void onContinueGame() {
            exitCallBack.onContinueGame();
        }

        @Override
        public void onExitGame() {
            exitCallBack.onExitGame();
        }
    }
}
