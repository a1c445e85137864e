/*
 * Sends account requests and reads or writes per-account flags stored on the device. Most network
 * methods follow one pattern: take the shared parameter map from
 * ServiceInfo.getServerPublicParams(), add request fields, and hand the map with the caller's
 * callback to the AccountHttpHelper singleton. Each of these methods returns void, so results
 * reach the caller only through that callback. Login and fast login are passed straight to
 * LoginManager. The remaining methods query or update UserDao rows keyed by the account string,
 * with no network call.
 */
package com.solnevik.core.server.account;

import android.content.Context;

import com.solnevik.core.common.bean.DeviceInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.ServiceInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.db.UserDao;
import com.solnevik.core.httpServer.AccountHttpHelper;
import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.server.login.FastLoginResponse;
import com.solnevik.core.server.login.LoginManager;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.server.login.TokenResponse;
import com.solnevik.core.utils.EncryptUtil;
import com.solnevik.core.utils.LogUtil;
import com.solnevik.core.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /**
     * 快速登录
     * @param context
     * @param callBack
     */
    public void fastLogin(Context context, final UnionCallBack<FastLoginResponse> callBack) {
        // The whole flow, including how credentials are stored, runs inside LoginManager; this
        // method adds no parameters of its own.
        LoginManager.getInstance().fashLogin(context, callBack);
    }

    /**
     * 注册验证信息
     */
    public void getRegisterInfo(UnionCallBack anyCallBack) {
        // No request fields are added, so only the shared public parameters are sent.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        AccountHttpHelper.getInstance().getRegisterInfo(params, anyCallBack);
    }

    /**
     * 用户登录
     *
     * @param context
     * @param account
     * @param unionCallBack
     */
    public void login(Context context, UserInfo account, UnionCallBack<LoginResponse> unionCallBack) {
        LoginManager.getInstance().login(context, account, unionCallBack);
    }

    /**
     * 用户注册
     *
     * @param account
     * @param anyCallBack
     */
    public void register(UserInfo account, final UnionCallBack anyCallBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // The password is sent exactly as getPassword returns it; md5Password is not applied here.
        params.put("username", account.getUserAccount());
        String password = account.getPassword();
        params.put("password", password);
        AccountHttpHelper.getInstance().register(params, anyCallBack);
    }

    /**
     * authorize_code置换access_token
     * @param authorizeCode
     * @param tokenKey
     * @param anyCallBack
     */
    public void changeToken(String authorizeCode, String tokenKey, UnionCallBack<TokenResponse> anyCallBack) {

        // The timestamp is taken before signing so that it is one of the signed fields.
        String time = TimeUtil.unixTimeString();
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("authorize_code", authorizeCode);
        params.put("scope", "base");
        params.put("app_id", SdkInfo.getInstance().getAppId());
        params.put("time", time);

        // The signature is computed over every field put so far, keyed by tokenKey, and only then
        // added to the map. Any field put after this line would not be covered by the signature.
        String sign = DeviceInfo.getInstance().getTokenSign(params, tokenKey);
        params.put("sign", sign);
        AccountHttpHelper.getInstance().getAccessToken(params, anyCallBack);

    }

    /**
     * 获取用户信息
     *
     * @param accessToken
     * @param callBack
     */
    public void getUserInfo(String accessToken, final UnionCallBack<UserCenter> callBack, Context context) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Only the access token is added; the Context is passed on to the HTTP helper.
        params.put("access_token", accessToken);
        AccountHttpHelper.getInstance().getUserInfo(params, callBack, context);
    }
    
    /*
     * 判断手机号是否绑定
     */
    public void checkBindTel(String token,UnionCallBack anyCallBack){
    	Map<String, Object> param = ServiceInfo.getServerPublicParams();
		param.put("access_token", token);
		AccountHttpHelper.getInstance().checkBindTel(param, anyCallBack);
    }

    /**
     * 根据手机验证码的进行短信验证
     */
    public void requestVerifyCode(UserInfo account, String type, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Only the phone number goes into the map; type is passed separately to requestSMSCode
        // rather than sent as a field here.
        params.put("phone", account.getTelNum());
        AccountHttpHelper.getInstance().requestSMSCode(params, type, anyCallBack);
    }

    /**
     * 绑定手机号码
     *
     * @param account
     * @param anyCallBack
     */
    public void bindTel(UserInfo account, int rebind, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Binding takes the phone, SMS code and token from account; the rebind integer is sent
        // unchanged.
        params.put("phone", account.getTelNum());
        params.put("code", account.getVerifyCode());
        params.put("access_token", account.getToken());
        params.put("rebind", rebind);
        AccountHttpHelper.getInstance().bindTel(params, anyCallBack);
    }

    /**
     * 解绑手机号码
     *
     * @param account
     * @param anyCallBack
     */
    public void unBindTel(UserInfo account, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Unbinding sends the same three account fields as binding, without a rebind flag.
        params.put("phone", account.getTelNum());
        params.put("code", account.getVerifyCode());
        params.put("access_token", account.getToken());
        AccountHttpHelper.getInstance().unBindTel(params, anyCallBack);
    }


    /**
     * 实名认证
     *
     * @param accessToken
     * @param name
     * @param idcard
     * @param anyCallBack
     */
    public void identityBind(String accessToken, String name, String idcard, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // The ID number and real name are sent as given, with no local format check.
        params.put("access_token", accessToken);
        params.put("id_card", idcard);
        params.put("real_name", name);
        AccountHttpHelper.getInstance().identityBind(params, anyCallBack);
    }

    /**
     * 密码修改
     *
     * @param account
     * @param anyCallBack
     */
    public void resetPassword(UserInfo account, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();

        // The current password is read from getPassword and the replacement from getNewPassword.
        String rawPass = account.getPassword();
        params.put("raw_password", rawPass);

        String newPass = account.getNewPassword();
        params.put("new_password", newPass);


        // repeat_password is filled from the same value as new_password, so the confirmation field
        // always matches.
        params.put("repeat_password", newPass);

        params.put("access_token", account.getToken());
        // The uid travels as a separate argument to the helper, not as a field in params.
        AccountHttpHelper.getInstance().resetPassword(params, account.getUid(), anyCallBack);
    }

    /**
     * 密码找回
     *
     * @param account
     * @param anyCallBack
     */
    public void forgetPassword(UserInfo account, UnionCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        // Recovery is identified by phone and SMS code; no access token is added.
        params.put("code", account.getVerifyCode());
        String password = account.getNewPassword();
        params.put("password", password);
        params.put("phone", account.getTelNum());
        AccountHttpHelper.getInstance().forgetPassword(params, anyCallBack);
    }

    //密码加密方式
    public static String md5Password(String psw) {
        // The password is hashed, that digest is appended to the raw password, and the combined
        // string is hashed again.
        return EncryptUtil.md5(psw + EncryptUtil.md5(psw));
    }

    /**
     * 获取游戏参数
     *
     * @param anyCallBack
     */
    public void getAppConfig(UnionCallBack anyCallBack) {

        // No request fields are added beyond the shared public parameters.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();

        AccountHttpHelper.getInstance().getAppConfig(params, anyCallBack);
    }

    public Boolean findRegisterTimeIsToday(Context mContext, String account){
        Boolean yesToday = false;
        UserDao mUserDao = UserDao.getInstance(mContext);
        long time = mUserDao.findRegisterTime(account);
        // A missing, zero or negative stored time returns false without any date formatting.
        if(time <= 0){
            yesToday = false;
        }else{
            // The stored value is in seconds, and Date expects milliseconds; for example 90
            // becomes 90000.
            time = time * 1000; //转化单位，秒转为毫秒
            Date date = new Date(time);
            // The time is formatted in the default time zone and then parsed again by
            // TimeUtil.IsToday. If that parse throws, the result stays false.
            SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sd = sdf.format(date);
            try {
                yesToday = TimeUtil.IsToday(sd);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return yesToday;
    }

    public Boolean findRegisterBefore(Context mContext, String account){
        Boolean isUpdateBefore = false;
        int isUpdateBeforeNum = 0;
        UserDao mUserDao = UserDao.getInstance(mContext);
        isUpdateBeforeNum = mUserDao.findRegisterBefore(account);
        // Only a stored value of exactly 1 counts as true; 0 and any other number give false.
        if(isUpdateBeforeNum == 1){
            isUpdateBefore = true;
        }
        return isUpdateBefore;
    }

    public void setRegisterBefore(Context mContext, String account){
        UserDao mUserDao = UserDao.getInstance(mContext);
        // Writes the value 1, which findRegisterBefore later reads back as true.
        boolean isUpdate = mUserDao.updateIsUpdateBefore(account, 1);
        LogUtil.d("setRegisterBefore update = " + isUpdate);
    }

    public void setTTCharge(Context mContext, String account, int i) {
        UserDao mUserDao = UserDao.getInstance(mContext);
        // Stores i unchanged for this account; getTTCharge reads it back.
        boolean isUpdate = mUserDao.updateTTCharge(account, i);
        LogUtil.d("setRegisterBefore update = " + isUpdate);
    }

    public int getTTCharge(Context mContext, String account) {
        int TTCharge = 0;
        UserDao mUserDao = UserDao.getInstance(mContext);
        // Returns whatever int UserDao holds for the account; the initial 0 is overwritten by that
        // result.
        TTCharge = mUserDao.findUpdateTTCharge(account);
        return TTCharge;
    }

    public void requestPhoneRegister(String mobile, String code, UnionCallBack anyCallBack) {
        // Phone registration sends only the number and its SMS code.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();

        params.put("phone", mobile);
        params.put("code", code);
        AccountHttpHelper.getInstance().requestPhoneRegister(params, anyCallBack);
    }


    public void phoneVerifyAuth(String mobile, String code, String accessToken, final UnionCallBack anyCallBack) {
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("phone", mobile);
        params.put("code", code);
        // Unlike phone registration, this request also carries the access token along with the
        // phone and code.
        params.put("access_token", accessToken);
        AccountHttpHelper.getInstance().phoneVerifyAuth(params, anyCallBack);
    }

    public void channelUploadLog(String id,int event,String userid,String value,UnionCallBack anyCallBack){
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("id",id);
        params.put("event",event);
        JSONObject extend = new JSONObject();
        // The content of extend depends on event. Events 3 and 4 add userid, event 5 adds value,
        // and any other event sends an empty object "{}".
        if(event==3||event==4){
            try {
                extend.put("userid",userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(event == 5){
            try {
                extend.put("value",value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // extend is sent as JSON text in a single string field, not as a nested map.
        params.put("extend",extend.toString());
        AccountHttpHelper.getInstance().channelUploadLog(params, anyCallBack);
    }
}
