/*
 * Callback with a typed success value and a failure message string.
 */
package com.solnevik.anycore.interfaces;

/**
 * 渠道SDK回调
 */
public interface AnyCallBack<T> {

    void onSuccess(T t);

    void onFailure(String msg);
}
