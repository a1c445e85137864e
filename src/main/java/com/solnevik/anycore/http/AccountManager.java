/*
 * Builds request parameter maps for account actions and hands them, with the caller's callback, to
 * the AccountHttpHelper singleton, so results arrive only through that callback. Each network
 * method starts from the map returned by ServiceInfo.getServerPublicParams() and adds its own
 * keys. The remaining methods read and write per-account values in the local AnyUserDao store,
 * such as registration time, a charge amount and three "before" flags. The flags are written as 1
 * and read back as true only when the stored value is exactly 1. The class keeps no state of its
 * own, so each call asks AnyUserDao.getInstance for the dao.
 */
package com.solnevik.anycore.http;

import android.content.Context;

import com.solnevik.anycore.bean.ServiceInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.db.AnyUserDao;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.TimeUtil;

import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /** 
     * 初始化获取用户信息
     * @param access_token
     * @param id 用户UID
     * @param callback  
     */
    public void getUserInfo(String access_token, String id, AnyCallBack<UserInfo> callback) {

        // access_token and id are put on top of the public parameters, so a public key with the
        // same name would be replaced.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();

        params.put("access_token", access_token);
        params.put("id", id);
        AccountHttpHelper.getInstance().getUserInfo(params, callback);
    }

    /**
     * 
     * 获取验证码
     * @param userInfo
     * @param callback
     */
    public void requestVerifyCode(UserInfo userInfo, String SMSType,AnyCallBack callback) {

        // Phone, token and uid all come from userInfo, so it must not be null; SMSType is sent
        // unchanged as "type".
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("phone", userInfo.getTelNum());
        params.put("access_token", userInfo.getToken());
        params.put("type", SMSType);
        params.put("id",userInfo.getUid());

        AccountHttpHelper.getInstance().requestSMSCode(params, callback);
    }

    /**
     * 绑定手机号
     *
     * @param userInfo
     * @param callback
     */
    public void bindTel(UserInfo userInfo, AnyCallBack callback) {

        // The verify code is read from userInfo, so it has to be stored there before this call;
        // this request goes through the same helper method as unBindTel and differs from it only
        // in the "type" value.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("phone", userInfo.getTelNum());
        params.put("code", userInfo.getVerifyCode());
        params.put("access_token", userInfo.getToken());
        params.put("id",userInfo.getUid());
        params.put("type", "bindPhone");
        AccountHttpHelper.getInstance().unBindTel(params, callback);
    }

    /**
     * 解绑手机号
     *
     * @param userInfo
     * @param callback
     */
    public void unBindTel(UserInfo userInfo, AnyCallBack callback) {

        // Same parameters as bindTel except "type" is "unbindPhone".
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("phone", userInfo.getTelNum());
        params.put("code", userInfo.getVerifyCode());
        params.put("access_token", userInfo.getToken());
        params.put("id",userInfo.getUid());
        params.put("type", "unbindPhone");
        AccountHttpHelper.getInstance().unBindTel(params, callback);
    }

    /**
     * This overload also sends "channel"; the one below leaves the key out entirely instead of
     * sending null.
     */
    public void accountInit(String third_id,String channel, AnyCallBack callback) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("third_id", third_id);
        params.put("channel", channel);
        AccountHttpHelper.getInstance().accountInit(params, callback);
    }

    public void accountInit(String third_id,AnyCallBack callback) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("third_id", third_id);
        AccountHttpHelper.getInstance().accountInit(params, callback);
    }

    /**
     * Returns false when no registration time is stored (null or empty) or when TimeUtil.IsToday
     * throws ParseException, which is only printed; the boxed Boolean is never null.
     */
    public Boolean findRegisterTimeIsToday(Context context, String account){
        boolean isToday = false;

        AnyUserDao dao = AnyUserDao.getInstance(context);
        String update = dao.findRegisterTime(account);
        LogUtil.d("findRegisterTimeIsToday update = " + update);

        if (update != null && update.length() > 0) {
            try {
                isToday = TimeUtil.IsToday(update);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            isToday = false;
        }
        
        return isToday;
    }

    /**
     * Same lookup as findRegisterTimeIsToday but tested with TimeUtil.IsYesterday; the log line
     * reuses the findRegisterTimeIsToday text.
     */
    public Boolean findRegisterTimeIsYesterDay(Context context, String account){
        boolean isToday = false;

        AnyUserDao dao = AnyUserDao.getInstance(context);
        String update = dao.findRegisterTime(account);
        LogUtil.d("findRegisterTimeIsToday update = " + update);

        if (update != null && update.length() > 0) {
            try {
                isToday = TimeUtil.IsYesterday(update);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            isToday = false;
        }

        return isToday;
    }

    /**
     * The dao's success result is only logged, so the caller cannot tell whether the amount was
     * stored.
     */
    public void setGDTCharge(Context context,String account , int amount){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean update = dao.updateGDTCharge(account, amount);
        LogUtil.d("setGDTCharge update = " + update);
    }

    /**
     * Returns the dao value as stored, with no conversion or default applied here.
     */
    public int getGDTCharge(Context context,String account ){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        int ttUpdate = dao.findUpdateGDTCharge(account);
        return ttUpdate;
    }

    /**
     * Unlike setGDTCharge, this returns the dao's result, so the caller can check whether the time
     * was written.
     */
    public boolean setGDTRegisterTime(Context context,String account ,String rigisterTime) {
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean update = dao.updateRegisterTime(account, rigisterTime );
        LogUtil.d("setGDTRegisterTime update = " + update);
        return update;
    }


    /**
     * Writes 1, the only value findUpdateChargeBefore reads as true.
     */
    public void setChargeBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean update = dao.updateIsChargeBefore(account,1);
        LogUtil.d("setGDTChargeBefore update = " + update);
    }

    /**
     * Any stored value other than 1, including whatever the dao returns for an unknown account,
     * gives false.
     */
    public Boolean findUpdateChargeBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean isUpdateBefore = false;
        int update = dao.findUpdateChargeBefore(account);
        if(update == 1){
            isUpdateBefore = true;
        }else{
            isUpdateBefore = false;
        }
        return isUpdateBefore;
    }

    /**
     * Reads the flag written by setRegisterBefore; only 1 counts as true.
     */
    public Boolean findUpdateRegisterBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean isUpdateBefore = false;
        int update = dao.findRegisterBefore(account);
        if(update == 1){
            isUpdateBefore = true;
        }else{
            isUpdateBefore = false;
        }
        return isUpdateBefore;
    }

    /**
     * Writes 1 so that findUpdateRegisterBefore later returns true for this account.
     */
    public  void setRegisterBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean update = dao.updateIsRegisterBefore(account,1);
        LogUtil.d("setRegisterBefore update = " + update);
    }

    /**
     * Reads the flag written by setLoginBefore; only 1 counts as true.
     */
    public Boolean findUpdateLoginBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean isUpdateBefore = false;
        int update = dao.findLoginBefore(account);
        if(update == 1){
            isUpdateBefore = true;
        }else{
            isUpdateBefore = false;
        }
        return isUpdateBefore;
    }

    /**
     * Writes 1 so that findUpdateLoginBefore later returns true for this account.
     */
    public void setLoginBefore(Context context,String account){
        AnyUserDao dao = AnyUserDao.getInstance(context);
        boolean update = dao.updateIsLoginBefore(account,1);
        LogUtil.d("setLoginBefore update = " + update);
    }

    /** 
     * 绑定身份证
     * @param id
     * @param access_token
     * @param id_card
     * @param real_name
     * @param anyCallBack  
     */
    public void bindIdCard(String id, String access_token, String id_card, String real_name,AnyCallBack anyCallBack) {

        // id_card and real_name are passed as given, with no format check here.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("id", id);
        params.put("access_token", access_token);
        params.put("id_card", id_card);
        params.put("real_name", real_name);
        AccountHttpHelper.getInstance().bindIdCrad(params,anyCallBack);
    }


    /**
     * 上传游戏在线时间
     * @param uid
     * @param interval
     * @param anyCallBack
     */
    public void onlineTime(String uid ,long interval, AnyCallBack anyCallBack){

        // interval is stored as a boxed Long in the parameter map.
        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("id", uid);
        params.put("interval", interval);
        AccountHttpHelper.getInstance().onlineTime(params,anyCallBack);
    }

    /**
     * total_fee is sent under the key "count".
     */
    public void tradeAuth(String id,String access_token,String total_fee, AnyCallBack anyCallBack){

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("access_token", access_token);
        params.put("id", id);
        params.put("count", total_fee);
        AccountHttpHelper.getInstance().tradeAuth(params,anyCallBack);
    }

    /**
     * "extend" carries a JSON string: event 3 or 4 gives {"userid":...}, event 5 gives
     * {"value":...}, any other event gives "{}"; for example event 5 with value "100" gives
     * {"value":"100"}, and a null userid or value leaves the object empty because org.json's put
     * drops null values.
     */
    public void channelUploadLog(String id,int event, String  userid, String value,AnyCallBack anyCallBack) {

        Map<String, Object> params = ServiceInfo.getServerPublicParams();
        params.put("id", id);
        params.put("event", event);
        JSONObject jo = new JSONObject();
        if (event == 3 || event == 4) {
            try {
                jo.put("userid", userid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(event == 5){
            try {
                jo.put("value", value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("extend", jo.toString());
        AccountHttpHelper.getInstance().channelUploadLog(params,anyCallBack);
    }


}
