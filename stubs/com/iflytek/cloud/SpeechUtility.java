package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech SDK's set-up (outside code no registry serves): no service to set up. */
public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
