package com.solnevik.anycore;

import android.util.Log;

import com.solnevik.anycore.interfaces.AnyCallBack;

class AnyChannelInterface$21$1 implements AnyCallBack {
	final AnyChannelInterface$21 outer;

	AnyChannelInterface$21$1(AnyChannelInterface$21 outer) {
		this.outer = outer;
	}

	public void onSuccess(Object msg) {
		Log.e("TAG", "AnyChannelInterface uploadUserData success");

		// msg must be an Integer. Another type throws ClassCastException, and null throws
		// NullPointerException on unboxing. Only failure reaches outer.callBack.
		int id = (Integer) msg;
		outer.roleInfo.setTime(id);
	}

	public void onFailure(String msg) {
		Log.e("TAG", "AnyChannelInterface uploadUserData failure");

		outer.callBack.onFailure(msg);
	}
}
