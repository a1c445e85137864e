package com.solnevik.anycore;

import com.solnevik.anycore.interfaces.AnyCallBack;

class AnyChannelInterface$10$1 implements AnyCallBack {
    final AnyChannelInterface$10 outer;

    AnyChannelInterface$10$1(AnyChannelInterface$10 outer) {
        this.outer = outer;
    }

    /**
     * Both outcomes are relayed unchanged to the outer anyCallBack.
     */
    public void onSuccess(Object msg) {
        outer.anyCallBack.onSuccess(msg);
    }

    public void onFailure(String msg) {
        outer.anyCallBack.onFailure(msg);
    }
}
