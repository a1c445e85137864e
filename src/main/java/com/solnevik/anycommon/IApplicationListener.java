/*
 * Declares three hooks through which a host Application passes its attach, configuration-change
 * and create steps to a listener.
 */
package com.solnevik.anycommon;

import android.content.Context;
import android.content.res.Configuration;

/**
 * AnyApplication 转发给代理 Application 的生命周期
 */
public interface IApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);

    void onProxyCreate();
}
