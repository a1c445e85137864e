/*
 * Runs a bound service that counts down a server-supplied interval, reports online time to the
 * account server when each countdown ends, and uses the reply to decide whether to broadcast a
 * play-time warning and start the next countdown. There are two loops: the rule loop
 * (four-argument initTimer, requestTime, saveUserTimeData for registered users, startDuration,
 * initTimer again) and a plain reporting loop (one-argument initTimer, requestTime, initTimer).
 * Per-user daily minutes are kept as a JSON list under the preference key "any_duration";
 * saveUserTimeData writes it and startDuration reads it. Static fields hold the activity, the one
 * active timer and the last start arguments, so bindService must set mActivity before any timer or
 * request runs. Warnings leave the service as broadcasts with action "action.updateStatDuration"
 * carrying "msg" and "type" extras.
 */
package com.solnevik.anycore.stat_duration;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.solnevik.anycore.bean.AuthIdentityInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.bean.UserStatDurationInfo;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.LogUtil;
import com.solnevik.anycore.utils.PreferenceUtil;
import com.solnevik.anycore.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 游戏防沉迷、游客时间统计service
 */
public class StatDurationService extends Service {


    /**
     * Static activity used for UI-thread posting, preferences and the destroyed check; bindService
     * sets it and startDuration overwrites it.
     */
    public static Activity mActivity;
    /**
     * Receives the uid passed to the ServiceBinder constructor.
     */
    private String id;
    /**
     * Server time in milliseconds at which today's session began; 0 means unset, and startDuration
     * fills it from the first server time it sees. stopCount, destroyFloat, onDestroy and the
     * binder constructor put it back to 0.
     */
    private long firstTime = 0;
    /**
     * Limits the "time almost up" hint to one broadcast per session; cleared after sending and set
     * back to true when the timer is stopped or destroyed.
     */
    private boolean isFirstDialog = true;
    /** Set when the service is destroyed; a report's reply then starts no new timer. */
    private boolean isDestroyed;
    /**
     * Last arguments given to ServiceBinder.startStatDuration, kept static so restartCount can
     * replay them; the interval is in seconds.
     */
    public static int savedInterval;
    public static boolean savedVisitorMode;
    public static boolean savedHoliday;
    public static UserInfo savedUserInfo;


    @Override
    public IBinder onBind(Intent intent) {
        // Reads the uid through the static mActivity, so bindService must have run first; each
        // bind returns a new binder whose constructor resets firstTime to 0.
        String id = PreferenceUtil.getString(mActivity, "uid");
        LogUtil.d("auth_identity onBind: uid=" + id);

        return new ServiceBinder(id,0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 防沉迷计时
     *
     * @param interval      间隔时间
     * @param isVisitorMode 是否是游客模式
     * @param isHoliday     是否是节假日
     * @param userCenter    用户中心接口返回数据
     */
    public void initTimer(final long interval, final boolean isVisitorMode, final boolean isHoliday, final UserInfo userCenter) {
        // Creating the timer on the UI thread ties its callbacks to the main looper, so onFinish
        // runs there whichever thread called initTimer, including a network callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted runnable because onDestroy can run between posting and
                // running.
                if (isDestroyed) {
                    return;
                }
                // Interval is in seconds: 300 gives 300000 ms and onFinish after five minutes;
                // ticks each second only log. The new timer replaces the one static reference that
                // stopCount, destroyFloat and unBindService cancel.
                countDownTimer = new CountDownTimer(interval * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.d("auth_identity onTick: millisUntilFinished=" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        //防沉迷提示
                        requestTime(interval, isVisitorMode, isHoliday, userCenter);

                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * 服务器时间矫正 延迟问题
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void requestTime(final long interval, final boolean isVisitorMode, final boolean isHoliday, final UserInfo userCenter) {
        // A destroyed activity skips the report, so no further timer starts and the loop ends;
        // Activity.isDestroyed needs API 17, hence the TargetApi annotation.
        if (!mActivity.isDestroyed()) {
            final String uid = PreferenceUtil.getString(SdkInfo.getInstance().mContext, "uid");
            // The reply is a JSON string with "now", the server time in seconds, and "interval",
            // the seconds until the next report.
            new AccountManager().onlineTime(uid, interval, new AnyCallBack() {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    LogUtil.d("auth_identity requestTime: data=" + data);
                    Log.e("=======时常上报1", "data:" + data);
                    JSONObject dataJson;
                    try {
                        dataJson = new JSONObject(data);
                        // The reply's interval hides the parameter, so the next countdown uses the
                        // server's value rather than the previous one.
                        long time = dataJson.getInt("now");
                        long interval = dataJson.getInt("interval");
                        // Zero or negative interval ends the loop. Visitors go straight to the
                        // check; registered users first store their minutes so startDuration reads
                        // the updated daily total.
                        if (interval > 0) {
                            if (isVisitorMode) {
                                startDuration(mActivity, isVisitorMode, isHoliday, interval, userCenter, time);
                            } else {
                                saveUserTimeData(uid, time, (int) interval, isVisitorMode, isHoliday, userCenter);
                            }

                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed, and since no timer starts the loop
                        // stops.
                        e.printStackTrace();
                    }
                }

                // A failed report is ignored, which also ends the timer chain until something
                // restarts it.
                @Override
                public void onFailure(String msg) {

                }

            });
        }
    }

    /**
     * Single static timer shared by both loops and by unBindService; null until the first
     * initTimer run.
     */
    static CountDownTimer countDownTimer;
    /**
     * Same countdown as the four-argument version, but its finish only reports online time and
     * applies no play-time rules.
     */
    public void initTimer(final long interval) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed) {
                    return;
                }
                countDownTimer = new CountDownTimer(interval * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        LogUtil.d("auth_identity onTick: millisUntilFinished=" + millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        //上报在线时长
                        requestTime(interval);

                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * 服务器时间矫正 延迟问题
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void requestTime(final long interval) {
        // Reporting-only variant: reads only the server's next interval and never touches stored
        // durations or broadcasts.
        if (!mActivity.isDestroyed()) {
            final String uid = PreferenceUtil.getString(SdkInfo.getInstance().mContext, "uid");

            new AccountManager().onlineTime(uid, interval, new AnyCallBack() {
                @Override
                public void onSuccess(Object o) {
                    String data = (String) o;
                    LogUtil.d("auth_identity requestTime: data===========" + data);
                    Log.e("=======时常上报2", "data:" + data);
                    JSONObject dataJson;
                    try {
                        dataJson = new JSONObject(data);
                        long curTime = dataJson.getInt("now");
                        long interval = dataJson.getInt("interval");
                        // Restarts the reporting countdown with the server's interval; zero or
                        // negative stops this chain.
                        if (interval > 0) {
                            initTimer(interval);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String msg) {

                }

            });
        }
    }

    /**
     * 保存用户在线时长到本地
     *
     * @param uid           用户id
     * @param interval      间隔时间
     * @param isVisitorMode 是否是游客模式
     * @param isHoliday     是否是节假日
     * @param userCenter    用户中心接口返回数据
     */
    private void saveUserTimeData(final String uid, final long time, final int interval, final boolean isVisitorMode, final boolean isHoliday, UserInfo userCenter) {
        // Durations are stored in whole minutes; time is server seconds and is compared in
        // milliseconds as time * 1000.
        long lengthTime;
        String userTimes = PreferenceUtil.getString(mActivity, "any_duration");
        List<UserStatDurationInfo> userTime = new ArrayList<UserStatDurationInfo>();

        if (userTimes.length() <= 0) {
            lengthTime = 0;
            // Guards against a server time at or before firstTime, which records zero minutes.
            // Example: firstTime 1000000 ms and time 1600 s give 1600000 - 1000000 = 600000 ms,
            // which is 10 minutes.
            if (time * 1000 - firstTime > 0) {
                lengthTime = (time * 1000 - firstTime) / 1000 / 60;
            }
            userTime.add(new UserStatDurationInfo(uid, firstTime, time * 1000, lengthTime));
        } else {
            boolean hasUid = false;
            Gson gson = new Gson();
            List<UserStatDurationInfo> dataList = gson.fromJson(userTimes, new TypeToken<List<UserStatDurationInfo>>() {
            }.getType());
            // For each record of this uid: if its last logout is on the same day, logoutTime moves
            // to now and interval / 60 minutes are added by integer division (300 s adds 5, 90 s
            // adds 1, 59 s adds 0); otherwise the record restarts from firstTime with interval /
            // 60 minutes and keeps its old logoutTime.
            for (int i = 0; i < dataList.size(); i++) {
                UserStatDurationInfo durationInfo = dataList.get(i);
                if (dataList.get(i).getUid().equals(uid)) {
                    if (TimeUtil.isSameDay(dataList.get(i).getLogoutTime(), time * 1000)) {
                        dataList.get(i).setLogoutTime(time * 1000);
                        dataList.get(i).setDuration(durationInfo.getDuration() + interval / 60);
                        hasUid = true;
                    } else {
                        dataList.get(i).setLoginTime(firstTime);
                        dataList.get(i).setDuration(interval / 60);
                    }
                }
            }
            //如果不是同一天 需要add
            if (!hasUid) {
                // Runs whenever no same-day record of this uid was extended, including after a
                // record was restarted above, and computes the new record as in the empty case.
                lengthTime = 0;
                if (time * 1000 - firstTime > 0) {
                    lengthTime = (time * 1000 - firstTime) / 1000 / 60;
                }
                dataList.add(new UserStatDurationInfo(uid, firstTime, time * 1000, lengthTime));
            }
            userTime = dataList;
        }

        // Saved before calling startDuration so the limit check there reads the minutes just
        // added.
        Gson gson = new Gson();
        String data = gson.toJson(userTime);
        LogUtil.d("auth_identity saveUserTimeData: data=" + data);
        PreferenceUtil.putString(mActivity, "any_duration", data);

        startDuration(mActivity, isVisitorMode, isHoliday, interval, userCenter, time);
    }


    /**
     * 开始防沉迷提示计时
     *
     * @param mContext      activity
     * @param isVisitorMode 是否是游客模式
     * @param isHoliday     是否是节假日
     * @param interval      间隔时间
     * @param userCenter    用户中心接口提示数据
     * @param current       服务器当前时间
     */
    public void startDuration(Activity mContext, boolean isVisitorMode,
                              boolean isHoliday, long interval,
                              UserInfo userCenter, long current) {
        // Uses server time (current, in seconds) for every decision; which branch runs decides
        // whether a broadcast is sent and whether a new countdown starts. Branches that send an
        // end message start no timer, so counting stops there.
        LogUtil.d("auth_identity startDuration: isVisitorMode=" + isVisitorMode + ",isHoliday=" + isHoliday + ",interval=" + interval + ",current=" + current);
        String uid = PreferenceUtil.getString(SdkInfo.getInstance().mContext, "uid");
        // Replaces the static activity used by later timers, requests and preference reads.
        mActivity = mContext;
        long currentMillis = current * 1000;
        String userTimes = PreferenceUtil.getString(mActivity, "any_duration");
        LogUtil.d("auth_identity startDuration: userTimes=" + userTimes);
        // Minutes this uid has already played today, taken from a stored record whose logout falls
        // on the same day as now; stays 0 when nothing is stored or nothing matches, and the last
        // match wins if several do.
        double length = 0;
        if (!TextUtils.isEmpty(userTimes)) {
            Gson gson = new Gson();
            List<UserStatDurationInfo> dataList = gson.fromJson(userTimes, new TypeToken<List<UserStatDurationInfo>>() {
            }.getType());
            for (int i = 0; i < dataList.size(); i++) {
                UserStatDurationInfo durationInfo = dataList.get(i);
                if (durationInfo.getUid().equals(uid) && TimeUtil.isSameDay(durationInfo.getLogoutTime(), currentMillis)) {
                    LogUtil.d("auth_identity startDuration: userTimes=" + userTimes + ",UserStatDurationInfo=" + durationInfo.toString());
                    length = durationInfo.getDuration();
                }
            }

        }

        // Only the first call of a session sets the start time; later calls keep it until a reset
        // or a day change.
        if (firstTime == 0) {
            firstTime = currentMillis;
        }

        // One intent is built here, and at most one branch below broadcasts it.
        Intent intent = new Intent();
        intent.setAction("action.updateStatDuration");
        if (isVisitorMode) {
            // The visitor process list must have at least two entries: index 0 gives the hint
            // threshold and index 1 the end threshold, both in minutes.
            double hintDialogTime = ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(0)).getMinute();
            double endDialogTime = ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(1)).getMinute();
            int trialed_at = userCenter.getAuthIdentityInfo().getTrialed_at();
            // trialed_at is treated as a server time in seconds, so allTime - currentMillis is the
            // trial time left. Example: trialed_at 10000 and current 9400 leave 600000 ms, 10
            // minutes; with end threshold 0 and hint threshold 10 the hint branch runs.
            long allTime = trialed_at * 1000L;
            LogUtil.d("auth_identity startDuration isVisitorMode allTime1=:" + allTime + "current=" + currentMillis);
            // At or under the end threshold the end message is broadcast and no timer is started.
            if ((allTime - currentMillis) / 1000.0 / 60.0 <= endDialogTime) {
                LogUtil.d("auth_identity startDuration: 没有游客模式时间了 显示弹窗");
                intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(1)).getMsg());
                intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(1)).getType());
                sendBroadcast(intent);
            } else if (allTime - currentMillis <= 60000 * hintDialogTime) {
                LogUtil.d("auth_identity startDuration: 游客模式时间少于10分钟 显示弹窗");
                if (isFirstDialog) {
                    intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(0)).getMsg());
                    intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.VisitorBean.ProcessBean) userCenter.getAuthIdentityInfo().getAuth_rule().getVisitor().getProcess().get(0)).getType());
                    sendBroadcast(intent);
                    isFirstDialog = false;
                }
                initTimer(interval, isVisitorMode, isHoliday, userCenter);
            } else {
                initTimer(interval, isVisitorMode, isHoliday, userCenter);
            }
        } else {
            // Registered users are checked against the restricted times of day first; inside one,
            // the range message is broadcast and counting stops.
            if (limitTimeJudge(currentMillis, userCenter)) {
                LogUtil.d("auth_identity startDuration: 到达限制时间范围内 显示弹窗");
                intent.putExtra("msg", userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getMsg());
                intent.putExtra("type", userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getType());
                sendBroadcast(intent);
            } else {
                // On a new day the session restarts from now and any stored minutes of this uid
                // already stamped today are zeroed, then counting resumes without checking limits
                // this round.
                if (!TimeUtil.isSameDay(firstTime, currentMillis)) {
                    LogUtil.d("auth_identity isSameDay: isSameDay=" + (TimeUtil.isSameDay(firstTime, currentMillis)));
                    firstTime = currentMillis;
                    if (!TextUtils.isEmpty(userTimes)) {
                        List<UserStatDurationInfo> userTime = new ArrayList<UserStatDurationInfo>();
                        Gson gson = new Gson();
                        List<UserStatDurationInfo> dataList = gson.fromJson(userTimes, new TypeToken<List<UserStatDurationInfo>>() {
                        }.getType());
                        for (int i = 0; i < dataList.size(); i++) {
                            UserStatDurationInfo durationInfo = dataList.get(i);
                            if (durationInfo.getUid().equals(uid) && TimeUtil.isSameDay(durationInfo.getLogoutTime(), currentMillis)) {
                                LogUtil.d("auth_identity startDuration: userTimes=" + userTimes + ",UserStatDurationInfo=" + durationInfo.toString());
                                dataList.get(i).setDuration(0);
                            }
                        }
                        userTime = dataList;

                        String data = gson.toJson(userTime);
                        LogUtil.d("auth_identity saveUserTimeData: data=" + data);
                        PreferenceUtil.putString(mActivity, "any_duration", data);
                    }

                    initTimer(interval, isVisitorMode, isHoliday, userCenter);
                } else {
                    // Remaining time is the holiday allowance minus minutes played. Example:
                    // allowance 180 and length 170 put endTime 600000 ms ahead, 10 minutes; the
                    // division floors, so 599999 ms counts as 9 minutes.
                    if (isHoliday) {
                        double endTime = currentMillis + 60000 * (userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getHoliday() - length);
                        double hintDialogTime = ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getMinute();
                        double endDialogTime = ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getMinute();

                        LogUtil.d("auth_identity startDuration: endTime=" + endTime + ",length=" + length);
                        if ((((long) endTime - currentMillis) / 1000 / 60) <= endDialogTime) {
                            LogUtil.d("auth_identity startDuration: 节假日没有游戏时间了 显示弹窗");
                            intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getMsg());
                            intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getType());
                            sendBroadcast(intent);
                        } else if ((long) endTime - currentMillis <= 60000 * hintDialogTime) {
                            LogUtil.d("auth_identity startDuration: 节假日游戏时间少于10分钟 显示弹窗");
                            if (isFirstDialog) {
                                intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getMsg());
                                intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getType());
                                sendBroadcast(intent);
                                isFirstDialog = false;
                            }
                            initTimer(interval, isVisitorMode, isHoliday, userCenter);
                        } else {
                            LogUtil.d("auth_identity initTimer: 继续计时");

                            initTimer(interval, isVisitorMode, isHoliday, userCenter);
                        }

                    } else {
                        // Same check with the normal-day allowance: normal 90 and length 85 leave
                        // 5 minutes, which at a hint threshold of 10 sends the hint once and keeps
                        // counting.
                        if (!isHoliday) {
                            double endTime = currentMillis + 60000 * (userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getNormal() - length);
                            double hintDialogTime = ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getMinute();
                            double endDialogTime = ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getMinute();

                            LogUtil.d("auth_identity startDuration: endTime=" + (long) endTime + ",length=" + length
                                    + ",firstTime=" + firstTime + ",normal=" + userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getNormal());
                            if ((((long) endTime - currentMillis) / 1000 / 60) <= endDialogTime) {
                                LogUtil.d("auth_identity startDuration: 非节假日没有游戏时间了 显示弹窗");
                                intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getMsg());
                                intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(1)).getType());
                                sendBroadcast(intent);
                            } else if ((long) endTime - currentMillis <= 60000 * hintDialogTime) {
                                LogUtil.d("auth_identity startDuration: 非节假日游戏时间少于10分钟 显示弹窗");
                                if (isFirstDialog) {
                                    intent.putExtra("msg", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getMsg());
                                    intent.putExtra("type", ((AuthIdentityInfo.AuthRuleBean.DayBean.ProcessBeanX) userCenter.getAuthIdentityInfo().getAuth_rule().getDay().getProcess().get(0)).getType());
                                    sendBroadcast(intent);
                                    isFirstDialog = false;
                                }
                                initTimer(interval, isVisitorMode, isHoliday, userCenter);
                            } else {
                                LogUtil.d("auth_identity initTimer: 继续计时");
                                initTimer(interval, isVisitorMode, isHoliday, userCenter);
                            }
                        } else {
                            LogUtil.d("auth_identity initTimer: 以上所有条件都不满足 开启一个新的timer");
                            initTimer(interval, isVisitorMode, isHoliday, userCenter);
                        }
                    }
                }
            }
        }
    }

    /**
     * 限制时间段判断
     *
     * @param current    当前时间
     * @param userCenter 接口
     * @return 是否是游戏限制时间范围内
     */
    private static boolean limitTimeJudge(long current, UserInfo userCenter) {
        // Reads two "H:mm" ranges from the rule, each a [from, to] pair, splits them on ":" and
        // parses hours and minutes (for example "22:00" gives 22 and 0). Needs at least two ranges
        // of two numeric strings, or indexing or parsing throws. Returns true when the time falls
        // in either range.
        boolean isLimitTime = false;
        String fromTime = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(0).get(0);
        String toTime = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(0).get(1);
        String fromTime2 = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(1).get(0);
        String toTime2 = userCenter.getAuthIdentityInfo().getAuth_rule().getRange().getTime().get(1).get(1);
        String[] fromTimes = fromTime.split(":");
        String[] endTimes = toTime.split(":");
        String[] fromTimes2 = fromTime2.split(":");
        String[] endTimes2 = toTime2.split(":");
        boolean range = TimeUtil.isCurrentInTimeScope(current, Integer.parseInt(fromTimes[0])
                , Integer.parseInt(fromTimes[1]), Integer.parseInt(endTimes[0]), Integer.parseInt(endTimes[1]));
        boolean range2 = TimeUtil.isCurrentInTimeScope(current, Integer.parseInt(fromTimes2[0])
                , Integer.parseInt(fromTimes2[1]), Integer.parseInt(endTimes2[0]), Integer.parseInt(endTimes2[1]));
        LogUtil.d("auth_identity limitTimeJudge: firstRange=" + range + ",secondRange=" + range2);
        if (range || range2)
            isLimitTime = true;


        return isLimitTime;
    }

    /**
     * 关闭所有计时器
     */
    public void stopCount() {
        // Cancels and resets session state only when a timer exists; with none, firstTime and
        // isFirstDialog stay as they are. Stored daily minutes are kept either way.
        LogUtil.d("auth_identity stop:");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            firstTime = 0;
            isFirstDialog = true;
        }
    }

    /**
     * 重新开始计时器
     */
    public void restartCount() {
        LogUtil.d("auth_identity restart:");
        // Starts a countdown from the saved arguments rather than re-running startDuration, so no
        // limit check happens until that countdown finishes.
        initTimer(savedInterval, savedVisitorMode, savedHoliday, savedUserInfo);
    }

    //触发计时结束回调并重置状态
    public void destroyFloat() {
        // Which report runs depends on which initTimer created the current timer: a rule-loop
        // timer runs requestTime with its rule arguments, a reporting timer only reports.
        if (countDownTimer != null) {
            // Calling onFinish directly runs the finish step at once, so the pending report is
            // sent before the state is reset; the timer itself is cancelled.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            firstTime = 0;
            isFirstDialog = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set first so a timer that the final report's reply tries to start is
        // dropped; the resets after destroyFloat also apply when no timer existed.
        isDestroyed = true;
        destroyFloat();
        firstTime = 0;
        isFirstDialog = true;
    }

    /**
     * 绑定服务
     *
     * @param activity
     * @param serviceconnection
     */
    public static void bindService(Activity activity, ServiceConnection serviceconnection) {
        // Sets the static activity before binding because onBind and every timer read it.
        mActivity = activity;
        Intent intent = new Intent(activity, StatDurationService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, after which onBind returns a
        // new ServiceBinder.
        activity.bindService(intent, serviceconnection, BIND_AUTO_CREATE);
    }

    /**
     * 解绑服务
     */
    public static void unBindService() {
        LogUtil.d("auth_identity stop:");
        // Only cancels the shared timer; session fields and the binding are left as they are.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Handle returned to clients; its methods drive the service instance that created it.
     */
    public class ServiceBinder extends Binder {
        ServiceBinder(String uid, int startTime) {
            id = uid;
            // onBind always passes 0, so every new binding clears the session start.
            firstTime = startTime;
        }

        public StatDurationService getService() {
            return StatDurationService.this;
        }

        /**
         * Stores the arguments for a later restart, then runs the first check at once using the
         * server time (seconds) held in userInfo.
         */
        public void startStatDuration(Activity mContext, boolean isVisitorMode, boolean isHoliday,
                                      int interval, UserInfo userInfo) {
            savedHoliday = isHoliday;
            savedVisitorMode = isVisitorMode;
            savedInterval = interval;
            savedUserInfo = userInfo;

            startDuration(mContext, isVisitorMode, isHoliday, interval,
                    userInfo, userInfo.getAuthIdentityInfo().getNow());
        }

        public void stop() {
            stopCount();
        }

        public void restart() {
            // Does nothing until startStatDuration has stored user info, since restartCount passes
            // it to the timer.
            if (savedUserInfo != null) {
                restartCount();
            }
        }

        /**
         * Starts the reporting-only loop; its first report is sent after interval seconds.
         */
        public void uploadOnlineTime(long interval) {
            initTimer(interval);
        }
    }

}
