package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech SDK's set-up (outside code no registry serves): it keeps the parameters. */
public class SpeechUtility {

    private static SpeechUtility sUtility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }

    public String getParameter() {
        return params;
    }
}
