/*
 * Creates and opens the SDK's SQLite file at schema version 1, with all five tables created
 * together in onCreate. open caches a single helper for the application context and returns its
 * writable database. open is synchronized so concurrent first calls build only one helper.
 */
package com.solnevik.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SDK本地数据库，两个SDK的账号、通知、未完成订单和应用配置共用
 */
public class DbHelper extends SQLiteOpenHelper {

    private static DbHelper sInstance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, "solnevik_sdk.db", null, 1);
        this.context = context;
    }

    /**
     * 同一个Application共用一个连接
     */
    public static synchronized SQLiteDatabase open(Context context) {
        Context app = context.getApplicationContext();
        // Compared by identity; a different application context object replaces the cached helper.
        if (sInstance == null || sInstance.context != app) {
            sInstance = new DbHelper(app);
        }
        // The first call creates the file and runs onCreate; later calls reuse the open database.
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE any_user (account TEXT PRIMARY KEY, hash TEXT, login_type INTEGER, nickname TEXT,"
                + " byapi_type INTEGER DEFAULT 0, register_time TEXT, gdt_charge INTEGER DEFAULT 0,"
                + " charge_before INTEGER DEFAULT 0, register_before INTEGER DEFAULT 0, login_before INTEGER DEFAULT 0, time INTEGER)");
        db.execSQL("CREATE TABLE union_user (account TEXT PRIMARY KEY, password TEXT, register_time INTEGER DEFAULT 0,"
                + " register_before INTEGER DEFAULT 0, tt_charge INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE notification (noti_id TEXT PRIMARY KEY)");
        // user_pay has no primary key, so duplicate rows are accepted.
        db.execSQL("CREATE TABLE user_pay (id TEXT, uid TEXT, order_no TEXT)");
        db.execSQL("CREATE TABLE app_config (appid TEXT PRIMARY KEY, adid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
