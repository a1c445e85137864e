package com.solnevik.anycore;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.db.DbNotifacationDao;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.utils.PreferenceUtil;

import java.lang.reflect.Method;

class AnyChannelInterface$4$1 implements AnyCallBack<UserInfo> {
	final AnyChannelInterface$4 outer;

	AnyChannelInterface$4$1(AnyChannelInterface$4 outer) {
		this.outer = outer;
	}

	public void onSuccess(UserInfo infomsg) {
		// Nothing happens unless phone binding is requested. onFailure does nothing either.
		if (infomsg.isShowBindPhone()) {
			Toast.makeText(outer.activity, "显示绑定手机界面",
					Toast.LENGTH_LONG).show();
			// The notification UI opens only when a non-empty any_notifacation_id is stored and
			// findNotiId returns false for it.
			if(!TextUtils.isEmpty(PreferenceUtil.getString(AnyChannelInterface.access$300(), "any_notifacation_id"))){
				String notifacationId = PreferenceUtil.getString(AnyChannelInterface.access$300(), "any_notifacation_id");
				DbNotifacationDao dao = DbNotifacationDao.getInstance(AnyChannelInterface.access$300());
				if(!dao.findNotiId(notifacationId)){
					// The notification UI is optional and loaded reflectively
					try {
						// A missing class, missing method or lacking no-arg constructor is printed
						// and swallowed, so login handling is not interrupted.
						Class<?> class1 = Class.forName("com.solnevik.anycore.ui.InvokeUi");
						Method method = class1.getDeclaredMethod("invokeNotification", Context.class);
						method.invoke(class1.newInstance(),AnyChannelInterface.access$300());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void onFailure(String errmsg) {
	}
}
