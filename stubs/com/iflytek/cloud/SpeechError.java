package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's error (outside code no registry serves). */
public class SpeechError extends Exception {

    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "（错误码：" + code + "）" : getMessage();
    }
}
