package com.iflytek.cloud;

/** Stand-in for the iFlytek speech SDK's init listener (outside code no registry serves). */
public interface InitListener {

    void onInit(int code);
}
