/*
 * Stores account names with passwords and per-account flags in union_user. Each getInstance call
 * makes a new object over the shared database from DbHelper.open. Lookups return null or 0 when
 * the account has no row, so a missing account reads the same as one with default values. add
 * fails on an existing account. update writes the password or inserts the account. The flag
 * setters change only rows that already exist.
 */
package com.solnevik.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 联运账号及密码；"cur" 行的密码列保存当前账号名
 */
public class UserDao {

    private final SQLiteDatabase db;

    private UserDao(Context context) {
        db = DbHelper.open(context);
    }

    public static UserDao getInstance(Context context) {
        return new UserDao(context);
    }

    public boolean findUserAccount(String account) {
        Cursor c = db.rawQuery("SELECT account FROM union_user WHERE account = ?", new String[]{account});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    public String findPassword(String account) {
        Cursor c = db.rawQuery("SELECT password FROM union_user WHERE account = ?", new String[]{account});
        String password = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return password;
    }

    public boolean add(String account, String password) {
        // A plain add leaves register_time at its default of 0.
        return add(account, password, false);
    }

    /**
     * 注册的账号记下注册时间（秒）
     */
    public boolean add(String account, String password, boolean isRegister) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("password", password);
        if (isRegister) {
            // Milliseconds divided by 1000 give whole seconds: 1700000000123 becomes 1700000000.
            values.put("register_time", System.currentTimeMillis() / 1000);
        }
        // An existing account violates the primary key, so insert returns -1 and this returns
        // false.
        return db.insert("union_user", null, values) != -1;
    }

    /**
     * 更新密码，账号不存在时插入
     */
    public boolean update(String account, String password) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        if (db.update("union_user", values, "account = ?", new String[]{account}) > 0) {
            return true;
        }
        // Reached only when no row matched, so the account is inserted with register_time 0.
        return add(account, password);
    }

    public long findRegisterTime(String account) {
        Cursor c = db.rawQuery("SELECT register_time FROM union_user WHERE account = ?", new String[]{account});
        long time = c.moveToFirst() ? c.getLong(0) : 0;
        c.close();
        return time;
    }

    public int findRegisterBefore(String account) {
        return findInt(account, "register_before");
    }

    public boolean updateIsUpdateBefore(String account, int value) {
        return updateInt(account, "register_before", value);
    }

    public int findUpdateTTCharge(String account) {
        return findInt(account, "tt_charge");
    }

    public boolean updateTTCharge(String account, int charge) {
        return updateInt(account, "tt_charge", charge);
    }

    private boolean updateInt(String account, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Returns false and inserts nothing when the account has no row.
        return db.update("union_user", values, "account = ?", new String[]{account}) > 0;
    }

    private int findInt(String account, String column) {
        // The column name is joined into the SQL text; only the two fixed column names used in
        // this class reach it.
        Cursor c = db.rawQuery("SELECT " + column + " FROM union_user WHERE account = ?", new String[]{account});
        int value = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return value;
    }
}
