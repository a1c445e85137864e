/*
 * Stores and reads rows of the user_pay table, each holding an id, a uid and an order number. Each
 * getInstance call builds a new object that opens its own database handle through DbHelper. add
 * inserts one row, findAll reads every row for a uid, and delete removes the rows that match both
 * a uid and an order number.
 */
package com.solnevik.anycore.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnevik.core.db.DbHelper;

import com.solnevik.anycore.bean.UnPayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成扣款的订单
 */
public class UserPayDao {

    private final SQLiteDatabase db;

    private UserPayDao(Context context) {
        db = DbHelper.open(context);
    }

    public static UserPayDao getInstance(Context context) {
        return new UserPayDao(context);
    }

    public boolean add(String id, String uid, String orderNo) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("uid", uid);
        values.put("order_no", orderNo);
        // insert returns -1 when it fails, so false means no row was written.
        return db.insert("user_pay", null, values) != -1;
    }

    public List<UnPayInfo> findAll(String uid) {
        List<UnPayInfo> list = new ArrayList<UnPayInfo>();
        Cursor c = db.rawQuery("SELECT id, uid, order_no FROM user_pay WHERE uid = ?", new String[]{uid});
        while (c.moveToNext()) {
            UnPayInfo info = new UnPayInfo();
            // Cursor columns follow the SELECT order: 0 is id, 1 is uid and 2 is order_no.
            info.setUser_id(c.getString(0));
            info.setUser_UId(c.getString(1));
            info.setOrder_no(c.getString(2));
            list.add(info);
        }
        c.close();
        return list;
    }

    public boolean delete(String uid, String orderNo) {
        // True only when at least one row matched both uid and order_no.
        return db.delete("user_pay", "uid = ? AND order_no = ?", new String[]{uid, orderNo}) > 0;
    }
}
