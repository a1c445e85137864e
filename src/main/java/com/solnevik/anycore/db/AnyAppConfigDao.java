/*
 * Exposes the inherited DAO through getInstance, which builds a new object on every call instead
 * of caching one.
 */
package com.solnevik.anycore.db;

import android.content.Context;

/**
 * 应用对应的广告id，与core共用一张表
 */
public class AnyAppConfigDao extends com.solnevik.core.db.AnyAppConfigDao {

    private AnyAppConfigDao(Context context) {
        super(context);
    }

    public static AnyAppConfigDao getInstance(Context context) {
        return new AnyAppConfigDao(context);
    }
}
