package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's dictation result (outside code no registry serves). */
public class RecognizerResult {

    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
