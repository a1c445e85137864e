/*
 * Lets another Application drive a UnionApplication by sending each listener hook to the inherited
 * lifecycle method of the same kind.
 */
package com.solnevik.anycommon;

import android.content.Context;
import android.content.res.Configuration;

import com.solnevik.core.UnionApplication;

/**
 * AnyApplication 的代理：以真实 Application 的 base context 运行联运SDK的 UnionApplication
 */
public class UnionByApplication extends UnionApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        // Call this before onProxyCreate, so the inherited code already has its base context when
        // onCreate runs.
        attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {
        onConfigurationChanged(config);
    }

    @Override
    public void onProxyCreate() {
        onCreate();
    }
}
