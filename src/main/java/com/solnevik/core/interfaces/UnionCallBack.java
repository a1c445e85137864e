/*
 * Generic result channel: onSuccess gets the typed result and may hand back a String, and
 * onFailure gets a message.
 */
package com.solnevik.core.interfaces;

/**
 * 联运SDK回调
 */
public interface UnionCallBack<T> {

    String onSuccess(T t);

    void onFailure(String msg);
}
