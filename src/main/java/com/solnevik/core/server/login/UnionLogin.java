/*
 * Performs account login and fast login against the HTTP helper. On login success it may prefix
 * the authorize code and saves the code and username to preferences. It then passes the response
 * to the caller and afterwards updates the local UserDao records. Fast login passes both results
 * through unchanged. A reflection check on an optional channel class decides whether the prefix is
 * applied.
 */
package com.solnevik.core.server.login;

import android.content.Context;
import android.text.TextUtils;

import com.solnevik.core.UnionSDK;
import com.solnevik.core.common.bean.ServiceInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.db.UserDao;
import com.solnevik.core.httpServer.AccountHttpHelper;
import com.solnevik.core.interfaces.ILogin;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.utils.PreferenceUtil;

import java.lang.reflect.Method;
import java.util.Map;

public class UnionLogin implements ILogin {
    @Override
    public void login(final Context context, final UserInfo userInfo, final UnionCallBack<LoginResponse> unionCallBack) {

        final UserDao userDao = UserDao.getInstance(context);

        // When the entered password equals the literal star string, the password saved for that
        // account in UserDao is used instead. A null password throws NullPointerException at this
        // comparison.
        if (userInfo.getPassword().equals("★★★★★★")) {
            userInfo.setPassword(userDao.findPassword(userInfo.getUserAccount()));
        } else {
            userInfo.setPassword(userInfo.getPassword());
        }


        // The request carries the final password, which is either the one the user typed or the
        // one stored in UserDao.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("password", userInfo.getPassword());
        params.put("username", userInfo.getUserAccount());
        params.put("scope", "base");


        AccountHttpHelper.getInstance().login(context, params, new UnionCallBack<LoginResponse>() {

            @Override
            public String onSuccess(LoginResponse response) {
                //聚合登录时在授权码前添加 806~
                boolean isysdkByApi = isJuheSdk();

                if (isysdkByApi) {
                    //获取到authorize_code 给字符串 前面添加806~
                    String authorize_code = "806~" + response.getAuthorizeCode();
                    //给新处理之后的authorize_code赋值
                    response.setAuthorizeCode(authorize_code);
                }
                // The stored code is the final one, so it carries the prefix whenever the caller's
                // response does.
                PreferenceUtil.putString(context, "authorize_code", response.getAuthorizeCode());
                //保存登录的账号
                PreferenceUtil.putString(context, "user_name", userInfo.getUserAccount());

                // The caller is notified before the local account records and the register upload
                // are updated.
                unionCallBack.onSuccess(response);
                // Success and failure both record this account under the "cur" entry.
                userDao.update("cur", userInfo.getUserAccount());

                // The password saved here is the substituted one, so a star-string login stores
                // the password taken from UserDao back unchanged.
                savePassword(context, userInfo);
                // 注册成功的话在这里上报日志
                if (userInfo.isRegister()) {
                    UnionSDK.getInstance().uploadRegister(context, userInfo.getUserAccount());
                }

                return null;
            }

            @Override
            public void onFailure(String msg) {
                userDao.update("cur", userInfo.getUserAccount());
                unionCallBack.onFailure(msg);


            }
        });

    }

    private boolean isJuheSdk() {
        boolean isysdkByApi = false;
        try {
            // The class is loaded by name and getAnyJuniorId is called on a new instance created
            // with its no-argument constructor.
            Class<?> channelInterface = Class.forName("com.solnevik.anycore.AnyChannelInterface");
            Method method = channelInterface.getDeclaredMethod("getAnyJuniorId");
            Object object = channelInterface.newInstance();
            String channel = (String) method.invoke(object);
            // A result of "800", an empty string or null gives false; any other non-empty string
            // gives true.
            if (!TextUtils.isEmpty(channel) && !"800".equals(channel)) {
                isysdkByApi = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isysdkByApi = false;
        }

        return isysdkByApi;
    }

    @Override
    public void fastLogin(Context context, final UnionCallBack<FastLoginResponse> unionCallBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Success and failure are forwarded unchanged to the caller's callback.
        AccountHttpHelper.getInstance().fashLogin(params, new UnionCallBack<FastLoginResponse>() {
            @Override
            public String onSuccess(FastLoginResponse response) {
                unionCallBack.onSuccess(response);
                return null;
            }

            @Override
            public void onFailure(String msg) {
                unionCallBack.onFailure(msg);
            }
        });
    }

    private void savePassword(Context context, UserInfo userInfo) {
        String account = userInfo.getUserAccount();
        String password = userInfo.getPassword();

        UserDao userDao = UserDao.getInstance(context);
        // An existing account gets its password overwritten. A new account is added, with the
        // register flag set only when isRegister is true.
        if (userDao.findUserAccount(account)) {
            userDao.update(account, password);
        } else {
            /**
             * 最后在传递到add的时候就判断判断 userInfo是否是注册信息，是的话直接就传递true,否则false
             */
            if (userInfo.isRegister()) {
                userDao.add(account, password, userInfo.isRegister());
            } else {
                userDao.add(account, password);
            }
        }
    }

    /**
     * Writes an empty password for the account, creating the row with that empty password if it
     * does not exist.
     */
    private void clearPassword(Context context, UserInfo userInfo) {
        String userName = userInfo.getUserAccount();
        String password = "";

        UserDao userDao = UserDao.getInstance(context);
        if (userDao.findUserAccount(userName)) {
            userDao.update(userName, password);
        } else {
            userDao.add(userName, password);
        }
    }
}
