/*
 * Static factory that returns a new SingleSDKChannelAPI around a fresh UnionChannelAPI on every
 * call, with nothing cached.
 */
package com.solnevik.anycommon.entry;

import com.solnevik.anycommon.union.UnionChannelAPI;
import com.solnevik.anycore.AnyApi;
import com.solnevik.anycore.SingleSDKChannelAPI;

/**
 * 联运渠道实现，AnyChannelInterface 以反射调用
 */
public class Instantializer {

    public static AnyApi instantialize() {
        return new SingleSDKChannelAPI(new UnionChannelAPI());
    }
}
