/*
 * Checks that the prop and role report buttons each reach their own server path with the demo's
 * values, and that only the role report stores a role id locally.
 */
package com.solnevik.wzjhqyzuc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnevik.StandIn;
import com.solnevik.core.utils.PreferenceUtil;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DemoReportsTest {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    /**
     * Returns the first entry in server.reports whose "path" matches, or null if none does. A null
     * here makes the caller's get throw, which fails the test.
     */
    private Map<String, String> report(String path) {
        for (Map<String, String> report : server.reports) {
            if (path.equals(report.get("path"))) {
                return report;
            }
        }
        return null;
    }

    @Test
    public void propAndRoleReportsReachTheServerAndTheirOwnChannelCalls() throws Exception {
        Demo demo = new Demo().allowPermissions().awaitResult("初始化成功");
        demo.login("player1", "secret1").awaitResult("二次登录成功");

        demo.tap(R.id.btn_updatePropInfo).awaitResult("上传购买道具信息成功");
        assertEquals("倚天剑", report("/game/stream").get("item_name"));
        // The prop report leaves the stored role_id empty.
        assertEquals("", PreferenceUtil.getString(demo.activity, "role_id"));

        demo.tap(R.id.btn_updateRoleInfo).awaitResult("上传角色信息成功");
        // After the role report, the server has role_id 1001 and the same id is stored locally.
        assertEquals("1001", report("/game/role").get("role_id"));
        assertEquals("1001", PreferenceUtil.getString(demo.activity, "role_id"));
        // The role report also carries the logged-in account's server id, as a string under "id".
        assertTrue(report("/game/role").get("id").equals(String.valueOf(server.accounts.get("player1").id)));
    }
}
