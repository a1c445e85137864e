/*
 * Supplies shared pieces for the anti-addiction tests. It builds a rule set in which only the
 * trial length, the blocked time range and the daily minutes vary, places an adult account in the
 * server's account map, and waits for the dialog that offers to quit.
 */
package com.solnevik.anycore.antiaddiction;

import com.solnevik.Screen;
import com.solnevik.StandIn;

import org.json.JSONObject;

import server.StandInServer;

/** Test helper: anti-addiction rules for the stand-in's profile answer, and the adult account they apply to. */
public class Rules {

    /**
     * The same from-to pair fills both entries of the range list, and normal and holiday days get
     * the same minute count. The visitor rule and the day rule share one process list: an entry at
     * 10 minutes with type 2 and an entry at 2 minutes with type 3, with %s filled by that rule's
     * label.
     */
    static JSONObject rules(long trialSeconds, String blockedFrom, String blockedTo, int normalMinutes) throws Exception {
        String process = "[{\"minute\":10,\"msg\":\"%s即将用完\",\"type\":2},{\"minute\":2,\"msg\":\"%s已用完\",\"type\":3}]";
        return new JSONObject("{\"auth_type\":1,\"limit\":1,\"trial_seconds\":" + trialSeconds + ",\"auth_rule\":{"
                + "\"range\":{\"enable\":1,\"msg\":\"当前时段禁止游戏\",\"type\":3,\"time\":[[\"" + blockedFrom + "\",\"" + blockedTo
                + "\"],[\"" + blockedFrom + "\",\"" + blockedTo + "\"]]},"
                + "\"visitor\":{\"enable\":1,\"minute\":60,\"process\":" + String.format(process, "游客体验时间", "游客体验时间") + "},"
                + "\"day\":{\"enable\":1,\"normal\":" + normalMinutes + ",\"holiday\":" + normalMinutes + ",\"process\":"
                + String.format(process, "今日游戏时间", "今日游戏时间") + ",\"date\":[]}}}");
    }

    /** An account that has its real name on record. */
    static void adult(StandInServer server) {
        StandInServer.Account adult = new StandInServer.Account();
        adult.id = 99001;
        adult.username = "adult";
        adult.password = "pw";
        adult.idCard = "110101199003077777";
        adult.realName = "张三";
        adult.fromAt = "2026-01-01 00:00:00";
        // The account is keyed by its username, the same name the tests log in with.
        server.accounts.put("adult", adult);
    }

    /** Waits for the anti-addiction notice and returns its message. */
    static String notice() throws Exception {
        // The dialog is recognised by its exit text, and its first text is taken as the notice
        // message.
        StandIn.await(() -> Screen.dialog() != null && Screen.texts(Screen.dialog().getWindow().getDecorView()).contains("退出游戏"));
        return Screen.texts(Screen.dialog().getWindow().getDecorView()).get(0);
    }
}
