/*
 * Records notification ids in the notification table and checks whether an id is already there.
 * Each getInstance call builds a new object that gets its handle from DbHelper.open.
 */
package com.solnevik.anycore.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.core.db.DbHelper;

/**
 * 已读通知
 */
public class DbNotifacationDao {

    private final SQLiteDatabase db;

    private DbNotifacationDao(Context context) {
        db = DbHelper.open(context);
    }

    public static DbNotifacationDao getInstance(Context context) {
        return new DbNotifacationDao(context);
    }

    public boolean findNotiId(String notiId) {
        Cursor c = db.rawQuery("SELECT noti_id FROM notification WHERE noti_id = ?", new String[]{notiId});
        // true when at least one row has this id; the cursor is closed before returning.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    public boolean add(String notiId) {
        ContentValues values = new ContentValues();
        values.put("noti_id", notiId);
        // With CONFLICT_IGNORE, a row that breaks a constraint is skipped instead of throwing, and
        // insertWithOnConflict then returns -1, so add reports false both for a conflict and for
        // an error.
        return db.insertWithOnConflict("notification", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }
}
