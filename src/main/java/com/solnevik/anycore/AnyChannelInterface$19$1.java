package com.solnevik.anycore;

import com.solnevik.anycore.interfaces.AnyCallBack;

class AnyChannelInterface$19$1 implements AnyCallBack {
    final AnyChannelInterface$19 outer;

    AnyChannelInterface$19$1(AnyChannelInterface$19 outer) {
        this.outer = outer;
    }

    public void onSuccess(Object msg) {
    	// The float window is hidden only on success and only when an adapter exists. Failure is
    	// just forwarded.
    	if(AnyChannelInterface.mUserCenterAdpater!=null){
    		AnyChannelInterface.mUserCenterAdpater.hideFloatWindow();
    	}
    	outer.cb.onSuccess(msg);
    }

    public void onFailure(String msg) {
    	outer.cb.onFailure(msg);
    }
}
