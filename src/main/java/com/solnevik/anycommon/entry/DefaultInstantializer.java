/*
 * Static factory that wraps a new DefaultChannelAPI in a SingleSDKChannelAPI, so account and
 * payment calls both reach that one object.
 */
package com.solnevik.anycommon.entry;

import com.solnevik.anycommon.union.DefaultChannelAPI;
import com.solnevik.anycore.AnyApi;
import com.solnevik.anycore.SingleSDKChannelAPI;

/**
 * 自有API的渠道实现，AnyChannelInterface 以反射调用
 */
public class DefaultInstantializer {

    public static AnyApi DefaultInstantializer() {
        return new SingleSDKChannelAPI(new DefaultChannelAPI());
    }
}
