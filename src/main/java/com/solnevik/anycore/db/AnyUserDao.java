/*
 * Reads and writes rows of the any_user table, with account as the lookup key. The database handle
 * comes from DbHelper.open in the constructor. Updates share one private helper that matches rows
 * on account and reports whether any row changed. Integer flag reads share findInt, and list
 * queries turn each row into a UserInfo. getInstance builds a new object, and so calls
 * DbHelper.open again, on every call.
 */
package com.solnevik.anycore.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.core.db.DbHelper;

import com.solnevik.anycore.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录过的账号，按账号存取
 */
public class AnyUserDao {

    private final SQLiteDatabase db;

    private AnyUserDao(Context context) {
        db = DbHelper.open(context);
    }

    public static AnyUserDao getInstance(Context context) {
        return new AnyUserDao(context);
    }

    public boolean findUserAccount(String account) {
        // account is bound as a parameter, not joined into the SQL; the result is true when at
        // least one row matches.
        Cursor c = db.rawQuery("SELECT account FROM any_user WHERE account = ?", new String[]{account});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    public boolean add(String account, String hash, int loginType, String nickname) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("hash", hash);
        values.put("login_type", loginType);
        values.put("nickname", nickname);
        values.put("time", System.currentTimeMillis());
        // insert returns -1 on error, so false means no row was added. time records, in
        // milliseconds, when the row was written.
        return db.insert("any_user", null, values) != -1;
    }

    /**
     * 更新hash，同时刷新登录时间
     */
    public boolean update(String account, String hash) {
        ContentValues values = new ContentValues();
        values.put("hash", hash);
        values.put("time", System.currentTimeMillis());
        // Returns false when no row has this account; update never inserts one.
        return update(account, values);
    }

    /**
     * 最近登录的在前
     */
    public List<UserInfo> findAllByTimeOrder() {
        // Largest time first. Only add and the hash update write time, so the flag and
        // register-time updates do not change this order.
        return query("SELECT account, hash, login_type, byapi_type FROM any_user ORDER BY time DESC");
    }

    public List<UserInfo> findUserYYBAccount() {
        // Same columns with no ORDER BY, so rows come back in whatever order SQLite returns them.
        return query("SELECT account, hash, login_type, byapi_type FROM any_user");
    }

    private List<UserInfo> query(String sql) {
        List<UserInfo> users = new ArrayList<UserInfo>();
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            UserInfo user = new UserInfo();
            // Column indexes must match the SELECT order: account, hash, login_type into mark, and
            // byapi_type.
            user.setUserAccount(c.getString(0));
            user.setHashcode(c.getString(1));
            user.setMark(c.getInt(2));
            user.setByapi_LoginType(c.getInt(3));
            users.add(user);
        }
        c.close();
        return users;
    }

    public boolean updateByApiType(String account, int type) {
        return update(account, "byapi_type", type);
    }

    public String findRegisterTime(String account) {
        Cursor c = db.rawQuery("SELECT register_time FROM any_user WHERE account = ?", new String[]{account});
        // Returns null when no row has the account, and also when the column holds NULL.
        String time = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return time;
    }

    public boolean updateRegisterTime(String account, String registerTime) {
        ContentValues values = new ContentValues();
        values.put("register_time", registerTime);
        return update(account, values);
    }

    /**
     * The flag setters store ints through the private column helper and return false when the
     * account has no row.
     */
    public boolean updateGDTCharge(String account, int charge) {
        return update(account, "gdt_charge", charge);
    }

    public int findUpdateGDTCharge(String account) {
        return findInt(account, "gdt_charge");
    }

    public boolean updateIsChargeBefore(String account, int value) {
        return update(account, "charge_before", value);
    }

    public int findUpdateChargeBefore(String account) {
        return findInt(account, "charge_before");
    }

    public boolean updateIsRegisterBefore(String account, int value) {
        return update(account, "register_before", value);
    }

    /**
     * findInt gives 0 both for a stored 0 and for an unknown account, so a caller cannot tell
     * those two cases apart.
     */
    public int findRegisterBefore(String account) {
        return findInt(account, "register_before");
    }

    public boolean updateIsLoginBefore(String account, int value) {
        return update(account, "login_before", value);
    }

    public int findLoginBefore(String account) {
        return findInt(account, "login_before");
    }

    private boolean update(String account, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return update(account, values);
    }

    private boolean update(String account, ContentValues values) {
        // update returns the number of rows it changed; an account that matches several rows still
        // gives true.
        return db.update("any_user", values, "account = ?", new String[]{account}) > 0;
    }

    /**
     * 账号不存在时返回0
     */
    private int findInt(String account, String column) {
        // column is joined into the SQL text, so it must be one of the fixed names this class
        // passes; only account is bound.
        Cursor c = db.rawQuery("SELECT " + column + " FROM any_user WHERE account = ?", new String[]{account});
        int value = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return value;
    }
}
