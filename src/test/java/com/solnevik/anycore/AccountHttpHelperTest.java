package com.solnevik.anycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.solnevik.StandIn;
import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.TokenResponse;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.db.UserPayDao;
import com.solnevik.anycore.http.AccountHttpHelper;
import com.solnevik.anycore.http.AccountManager;
import com.solnevik.anycore.utils.FileUtil;
import com.solnevik.anycore.utils.HttpUtil;
import com.solnevik.anycore.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountHttpHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // StandIn.start also sets the system property that HttpUtil reads for the server address,
        // so every request made in this test goes to this instance.
        server = StandIn.start();
        SdkInfo.getInstance().init(context);
        DeviceInfo.getInstance().init(context);
    }

    @After
    public void tearDown() {
        // Stopping the server in teardown gives each test its own server; the charge test stops it
        // early as well, to simulate being offline.
        server.stop();
    }

    @Test
    public void activationIsAnsweredAndStored() throws Exception {
        Captured<JSONObject> cb = new Captured<JSONObject>();
        AccountHttpHelper.getInstance().activate(new HashMap<String, Object>(), cb);
        StandIn.await(() -> cb.done);
        assertEquals(1, cb.success.getInt("kf"));
        // The stored values are polled for rather than checked at once, because the test does not
        // rely on them being written before the callback fires.
        StandIn.await(() -> "800000001".equals(PreferenceUtil.getString(context, "qq")));
        assertEquals(1, PreferenceUtil.getInt(context, "isUpdateRoleInfo"));
        // The activation request is expected to be the first path the server recorded.
        assertEquals("/app/active", server.paths().get(0));
    }

    @Test
    public void signedRequestIsAcceptedAndAWrongKeyRefused() throws Exception {
        Captured<String> cb = new Captured<String>();
        new AccountManager().accountInit("third", cb);
        StandIn.await(() -> cb.done);
        assertNull(cb.failure);
        // The success value is expected to be a six-character string.
        assertEquals(6, cb.success.length());

        // A second server with a different app key answers the same request. With the property
        // pointed at it, the test expects the signature-error text instead of a success.
        StandInServer other = new StandInServer("another-key").start();
        System.setProperty(HttpUtil.SERVER_PROPERTY, other.url());
        Captured<String> refused = new Captured<String>();
        new AccountManager().accountInit("third", refused);
        StandIn.await(() -> refused.done);
        // This server is stopped before the assertion, so a mismatched message does not leave it
        // running.
        other.stop();
        assertEquals("签名错误", refused.failure);
    }

    @Test
    public void profileOfAnUnknownTokenIsRefused() throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("access_token", "never-issued");
        Captured<UserInfo> cb = new Captured<UserInfo>();
        AccountHttpHelper.getInstance().getUserInfo(map, cb);
        StandIn.await(() -> cb.done);
        assertEquals("登录已失效，请重新登录", cb.failure);
    }

    @Test
    public void chargeClearsOnlyItsUnpaidOrderAndAnOfflineChargeIsKeptAndReported() throws Exception {
        // A real activity is built because the charge call takes one, and the DAO opened on it is
        // the table that is checked afterwards.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserPayDao dao = UserPayDao.getInstance(activity);
        // Two unpaid orders are stored for one user, so the test can show that only the charged
        // one, o1, is removed and o2 is left.
        dao.add("1", "u1", "o1");
        dao.add("1", "u1", "o2");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", "1");
        map.put("uid", "u1");
        map.put("order_no", "o1");
        Captured<Object> charged = new Captured<Object>();
        AccountHttpHelper.getInstance().midas(activity, map, charged);
        // The wait covers both the callback and the row removal, since the deletion can land after
        // the callback.
        StandIn.await(() -> charged.done && dao.findAll("u1").size() < 2);
        assertEquals("o2", dao.findAll("u1").get(0).getOrder_no());
        assertEquals(1, dao.findAll("u1").size());

        // With the server stopped, the next charge cannot reach it. The test expects the
        // network-error text and expects the new order o3 to stay in the table beside o2, giving
        // two rows.
        server.stop();
        map.put("order_no", "o3");
        Captured<Object> offline = new Captured<Object>();
        AccountHttpHelper.getInstance().midas(activity, map, offline);
        StandIn.await(() -> offline.done);
        assertEquals("网络错误～", offline.failure);
        StandIn.await(() -> dao.findAll("u1").size() == 2);
    }

    @Test
    public void deviceUuidIsMadeAndKeptForThisChannelBesideAnothersFile() throws Exception {
        // Another channel's entry is written into the id file first, so a uuid for this channel
        // must be produced even though the file already holds data.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/beach_any/";
        FileUtil.writeTxtToFile("{\"another-channel\":\"u-another\"}", dir, "randomId.json");
        String[] first = DeviceInfo.getInstance().getHeadDeviceData().split(",", -1);
        // Splitting with limit -1 keeps trailing empty fields, so the last index really is the
        // last field; that field is expected to be 36 characters long, the length of a hyphenated
        // UUID.
        assertEquals(36, first[first.length - 1].length());
        String[] again = DeviceInfo.getInstance().getHeadDeviceData().split(",", -1);
        // A second call must return the same value, so the id is kept and not regenerated.
        assertEquals(first[first.length - 1], again[again.length - 1]);
    }

    @Test
    public void staleAuthorizeCodeGetsNoToken() throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("authorize_code", "never-issued");
        Captured<TokenResponse> cb = new Captured<TokenResponse>();
        // An authorize code the server never issued is exchanged; the test expects no token and
        // the parse-error message.
        AccountHttpHelper.getInstance().changeToken(map, cb);
        StandIn.await(() -> cb.done);
        assertNull(cb.success);
        assertEquals("数据解释错误", cb.failure);
    }
}
