package com.solnevik.anycore;

import com.solnevik.anycore.interfaces.AnyCallBack;

/** Test helper: an AnyCallBack that keeps what it was given. */
public class Captured<T> implements AnyCallBack<T> {

    public volatile T success;
    public volatile String failure;
    public volatile boolean done;

    @Override
    public void onSuccess(T t) {
        success = t;
        done = true;
    }

    @Override
    public void onFailure(String msg) {
        failure = msg;
        done = true;
    }
}
