/*
 * Reads and writes the adid stored for each appid in app_config. Each getInstance call builds a
 * new object, but all share the one database that DbHelper.open returns.
 */
package com.solnevik.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 应用对应的广告id
 */
public class AnyAppConfigDao {

    private final SQLiteDatabase db;

    protected AnyAppConfigDao(Context context) {
        db = DbHelper.open(context);
    }

    public static AnyAppConfigDao getInstance(Context context) {
        return new AnyAppConfigDao(context);
    }

    /**
     * 第0项为保存的adid，没有时为null
     */
    public String[] findAdidInfo(String appId) {
        Cursor c = db.rawQuery("SELECT adid FROM app_config WHERE appid = ?", new String[]{appId});
        String[] result = new String[]{c.moveToFirst() ? c.getString(0) : null};
        c.close();
        return result;
    }

    public boolean add(String appId, String adid) {
        ContentValues values = new ContentValues();
        values.put("appid", appId);
        values.put("adid", adid);
        // insert returns -1 on failure, including when the appid is already present, since appid
        // is the primary key; use update for existing rows.
        return db.insert("app_config", null, values) != -1;
    }

    public boolean update(String appId, String adid) {
        ContentValues values = new ContentValues();
        values.put("adid", adid);
        // False when no row has this appid; update never inserts.
        return db.update("app_config", values, "appid = ?", new String[]{appId}) > 0;
    }
}
