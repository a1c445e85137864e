package com.solnevik.core;

import com.solnevik.core.interfaces.UnionCallBack;

/** Test helper: a UnionCallBack that keeps what it was given. */
public class Answer<T> implements UnionCallBack<T> {

    public volatile T success;
    public volatile String failure;
    public volatile boolean done;

    @Override
    public String onSuccess(T t) {
        success = t;
        done = true;
        return null;
    }

    @Override
    public void onFailure(String msg) {
        failure = msg;
        done = true;
    }
}
