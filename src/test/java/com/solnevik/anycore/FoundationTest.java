/*
 * Checks local storage and time helpers without a server. The user DAO keeps one row per account,
 * listed newest write first, and the unpaid-order DAO keeps rows per user until they are deleted.
 * TimeUtil is checked on time windows that wrap past midnight and on today and yesterday
 * comparisons.
 */
package com.solnevik.anycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.db.AnyUserDao;
import com.solnevik.anycore.db.UserPayDao;
import com.solnevik.anycore.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userDaoKeepsOneRowPerAccountNewestFirst() throws Exception {
        AnyUserDao dao = AnyUserDao.getInstance(context);
        // add returns true for a new account; bob gives the list a second row to order against.
        assertTrue(dao.add("alice", "h1", 2, "nick"));
        assertTrue(dao.add("bob", "h2", 3, ""));
        // The short sleep makes alice's update time strictly later than bob's insert, so
        // newest-first ordering puts alice first.
        Thread.sleep(5);
        assertTrue(dao.update("alice", "h3"));
        // Updating an account that has no row returns false and does not add one.
        assertFalse(dao.update("nobody", "h"));

        List<UserInfo> users = dao.findAllByTimeOrder();
        assertEquals(2, users.size());
        assertEquals("alice", users.get(0).getUserAccount());
        assertEquals("h3", users.get(0).getHashcode());
        // The mark given on add survives the hash update, and the list still holds only two rows.
        assertEquals(2, users.get(0).getMark());
        // The registered-before flag starts at 0 and reads back as 1 once it is updated.
        assertEquals(0, dao.findRegisterBefore("alice"));
        assertTrue(dao.updateIsRegisterBefore("alice", 1));
        assertEquals(1, dao.findRegisterBefore("alice"));
    }

    @Test
    public void unpaidOrdersAreKeptPerUserUntilDeleted() {
        UserPayDao dao = UserPayDao.getInstance(context);
        dao.add("1", "open1", "A1");
        dao.add("1", "open2", "B1");
        assertEquals("A1", dao.findAll("open1").get(0).getOrder_no());
        // delete removes only the matching user and order, so open2's row remains.
        assertTrue(dao.delete("open1", "A1"));
        assertTrue(dao.findAll("open1").isEmpty());
        assertEquals(1, dao.findAll("open2").size());
    }

    @Test
    public void timeRulesCrossMidnightAndCompareDays() throws Exception {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 30);
        // A window from 22:00 to 08:00 wraps midnight, so 23:30 falls inside it, while a window
        // from 00:00 to 08:00 does not include 23:30.
        assertTrue(TimeUtil.isCurrentInTimeScope(c.getTimeInMillis(), 22, 0, 8, 0));
        assertFalse(TimeUtil.isCurrentInTimeScope(c.getTimeInMillis(), 0, 0, 8, 0));
        c.set(Calendar.HOUR_OF_DAY, 7);
        // The minute stays at 30, so this checks 07:30, which lies inside the wrapping window.
        assertTrue(TimeUtil.isCurrentInTimeScope(c.getTimeInMillis(), 22, 0, 8, 0));

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertTrue(TimeUtil.IsToday(f.format(new Date())));
        // A time 86400000 ms, one day, before now counts as yesterday and not as today.
        assertTrue(TimeUtil.IsYesterday(f.format(new Date(System.currentTimeMillis() - 86400000L))));
        assertFalse(TimeUtil.IsToday(f.format(new Date(System.currentTimeMillis() - 86400000L))));
    }
}
