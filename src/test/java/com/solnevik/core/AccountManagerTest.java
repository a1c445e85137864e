package com.solnevik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.solnevik.StandIn;
import com.solnevik.core.common.bean.DeviceInfo;
import com.solnevik.core.common.bean.SdkInfo;
import com.solnevik.core.common.bean.UserInfo;
import com.solnevik.core.db.UserDao;
import com.solnevik.core.httpServer.AccountHttpHelper;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.server.login.LoginResponse;
import com.solnevik.core.server.login.TokenResponse;

import java.util.HashMap;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AccountManager accountManager = new AccountManager();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // StandIn.start points HttpUtil at this server through a system property, so it has to run
        // before any request.
        server = StandIn.start();
        SdkInfo.getInstance().init(context);
        DeviceInfo.getInstance().init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activationWithoutCustomerServiceSucceedsWhileTheRedPacketEndpointIsDown() throws Exception {
        // Both switches are set before the request, so the activation answer carries kf 0 while
        // the red-packet endpoint is down; the test still expects activation to succeed.
        server.kf = 0;
        server.redPacketDown = true;
        Answer<JSONObject> activated = new Answer<JSONObject>();
        AccountHttpHelper.getInstance().activate(new HashMap<String, Object>(), activated, context);
        StandIn.await(() -> activated.done);
        // The extra half second gives any later callback time to arrive, so a failure reported
        // after the success is still caught by the null check.
        Thread.sleep(500);
        assertNull(activated.failure);
        assertEquals(0, activated.success.getInt("kf"));
    }

    @Test
    public void loginAnswerWithoutAUserIsIgnored() {
        // The login answer passed here is null, and the test has no assertion: it passes as long
        // as no exception is thrown.
        UnionSDK.getInstance().onLoginRsp(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }

    private static UserInfo user(String account, String password) {
        UserInfo user = new UserInfo();
        user.setUserAccount(account);
        user.setPassword(password);
        return user;
    }

    /**
     * Logs in, waits for the callback, fails the test if a failure was reported and returns the
     * success value.
     */
    private LoginResponse login(String account, String password) throws Exception {
        Answer<LoginResponse> login = new Answer<LoginResponse>();
        accountManager.login(context, user(account, password), login);
        StandIn.await(() -> login.done);
        assertNull(login.failure);
        return login.success;
    }

    @Test
    public void registeredAccountLogsInAndBecomesCurrent() throws Exception {
        Answer<Object> register = new Answer<Object>();
        accountManager.register(user("player1", "secret1"), register);
        StandIn.await(() -> register.done);
        assertNull(register.failure);

        LoginResponse response = login("player1", "secret1");
        assertNotNull(response.getAuthorizeCode());
        assertEquals("player1", response.getUnionUserAccount());
        // The password is saved locally after login, so it is polled for; the "cur" key is
        // expected to hold the current account name.
        StandIn.await(() -> "secret1".equals(UserDao.getInstance(context).findPassword("player1")));
        assertEquals("player1", UserDao.getInstance(context).findPassword("cur"));
    }

    @Test
    public void wrongPasswordComesBackAsTheServersMessage() throws Exception {
        // A login with the right password has to succeed before the wrong one is tried.
        login("player2", "right");
        Answer<LoginResponse> wrong = new Answer<LoginResponse>();
        accountManager.login(context, user("player2", "wrong"), wrong);
        StandIn.await(() -> wrong.done);
        assertNull(wrong.success);
        assertEquals("账号或密码错误", wrong.failure);
    }

    @Test
    public void codeIsExchangedForATokenThatFetchesTheProfile() throws Exception {
        LoginResponse response = login("player3", "pw3");
        Answer<TokenResponse> token = new Answer<TokenResponse>();
        accountManager.changeToken(response.getAuthorizeCode(), "token-key", token);
        StandIn.await(() -> token.done);
        assertNull(token.failure);
        assertEquals("player3", token.success.getUsername());

        Answer<UserCenter> profile = new Answer<UserCenter>();
        accountManager.getUserInfo(token.success.getAccess_token(), profile, context);
        StandIn.await(() -> profile.done);
        assertNull(profile.failure);
        assertEquals("player3", profile.success.getUsername());
        // The profile fetched with the access token carries the same id as the token.
        assertEquals(token.success.getId(), profile.success.getId());

        Answer<TokenResponse> again = new Answer<TokenResponse>();
        // Exchanging the same authorize code a second time is expected to fail with the
        // expired-code message, so a code can be used only once.
        accountManager.changeToken(response.getAuthorizeCode(), "token-key", again);
        StandIn.await(() -> again.done);
        assertEquals("授权码已失效", again.failure);
    }
}
