package com.iflytek.cloud;

import android.os.Bundle;

/** Stand-in for the iFlytek speech SDK's dictation listener (outside code no registry serves). */
public interface RecognizerListener {

    void onVolumeChanged(int volume, byte[] data);

    void onResult(RecognizerResult result, boolean isLast);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);
}
