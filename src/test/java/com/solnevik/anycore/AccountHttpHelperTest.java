package com.solnevik.anycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solnevik.StandIn;
import com.solnevik.anycore.bean.DeviceInfo;
import com.solnevik.anycore.bean.SdkInfo;
import com.solnevik.anycore.bean.TokenResponse;
import com.solnevik.anycore.http.AccountHttpHelper;
import com.solnevik.anycore.http.AccountManager;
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
        server = StandIn.start();
        SdkInfo.getInstance().init(context);
        DeviceInfo.getInstance().init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activationIsAnsweredAndStored() throws Exception {
        Captured<JSONObject> cb = new Captured<JSONObject>();
        AccountHttpHelper.getInstance().activate(new HashMap<String, Object>(), cb);
        StandIn.await(() -> cb.done);
        assertEquals(1, cb.success.getInt("kf"));
        StandIn.await(() -> "800000001".equals(PreferenceUtil.getString(context, "qq")));
        assertEquals(1, PreferenceUtil.getInt(context, "isUpdateRoleInfo"));
        assertEquals("/app/active", server.paths().get(0));
    }

    @Test
    public void signedRequestIsAcceptedAndAWrongKeyRefused() throws Exception {
        Captured<String> cb = new Captured<String>();
        new AccountManager().accountInit("third", cb);
        StandIn.await(() -> cb.done);
        assertNull(cb.failure);
        assertEquals(6, cb.success.length());

        StandInServer other = new StandInServer("another-key").start();
        System.setProperty(HttpUtil.SERVER_PROPERTY, other.url());
        Captured<String> refused = new Captured<String>();
        new AccountManager().accountInit("third", refused);
        StandIn.await(() -> refused.done);
        other.stop();
        assertEquals("签名错误", refused.failure);
    }

    @Test
    public void staleAuthorizeCodeGetsNoToken() throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("authorize_code", "never-issued");
        Captured<TokenResponse> cb = new Captured<TokenResponse>();
        AccountHttpHelper.getInstance().changeToken(map, cb);
        StandIn.await(() -> cb.done);
        assertNull(cb.success);
        assertEquals("数据解释错误", cb.failure);
    }
}
