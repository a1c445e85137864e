/*
 * Drives a channel SDK from one screen: lifecycle events are forwarded to AnyChannelInterface, and
 * buttons trigger login, payment, logout, exit and role or prop uploads. Each result is appended
 * to a running text log shown in et_result. pay() does nothing until login() has stored the static
 * userInfo and accessToken, and the logout callback registered in initSdk clears them again.
 * Upload, init, pay and token callbacks post their view updates through runOnUiThread, while the
 * logout, exit and login-failure callbacks touch the views directly.
 */
package com.solnevik.wzjhqyzuc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solnevik.anycore.AnyChannelInterface;
import com.solnevik.anycore.bean.LoginResponse;
import com.solnevik.anycore.bean.RoleInfo;
import com.solnevik.anycore.bean.TokenResponse;
import com.solnevik.anycore.bean.UserInfo;
import com.solnevik.anycore.interfaces.AnyCallBack;
import com.solnevik.anycore.ui.AnyWebActivity;
import com.solnevik.anycore.utils.TimeUtil;

public class MainActivity extends Activity implements View.OnClickListener {

    private Button btn_login;
    private EditText et_result;
    private Button btn_pay;
    private Button btn_logout;
    private Button btn_exit;
    /**
     * Static so that pay() can read the values login() stored. They stay empty or null until a
     * login callback fills them, and a logout clears them again.
     */
    public static String accessToken = "";
    public static UserInfo userInfo;
    /**
     * Running log that every callback appends to without any separator and that is never cleared,
     * so et_result always shows the whole history, e.g. "初始化成功上传角色信息成功".
     */
    private String result = "";
    private Button btn_updateRoleInfo;
    private Button btn_updatePropInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.activity_main);
        //SDK生命周期方法
        AnyChannelInterface.onCreate(this, savedInstanceState);
        // Views are bound before initSdk, because the SDK callbacks write into et_result and would
        // hit a null field if they ran first.
        initView();
        initSdk();
    }

    /**
     * The logout callback is registered before init, so it is in place before any logout() call
     * reaches the SDK.
     */
    private void initSdk() {
        //注册退出登录API回调
        AnyChannelInterface.setLogoutCallBack(new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(MainActivity.this, "设置LogoutCallBack成功", Toast.LENGTH_SHORT).show();
                // Clearing both statics sends a later pay() back to the "log in first" toast.
                userInfo = null;
                accessToken = "";
                result += "退出登录成功";
                et_result.setText(result);
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(MainActivity.this, "设置LogoutCallBack失败", Toast.LENGTH_SHORT).show();
                result += "退出登录失败";
                et_result.setText(result);
            }
        });
        //初始化API
        AnyChannelInterface.init(this, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化成功", Toast.LENGTH_SHORT).show();
                        result += "初始化成功";
                        et_result.setText(result);
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this, "初始化失败", Toast.LENGTH_SHORT).show();
                        result += "初始化失败";
                        et_result.setText(result);
                    }
                });
            }
        });
    }

    /**
     * The six main buttons share this activity as listener and are told apart by id in onClick;
     * the web-view button has its own listener.
     */
    private void initView() {
        btn_login = findViewById(R.id.btn_login);
        et_result = findViewById(R.id.et_result);
        btn_pay = findViewById(R.id.btn_pay);
        btn_logout = findViewById(R.id.btn_logout);
        btn_exit = findViewById(R.id.btn_exit);
        btn_updateRoleInfo = findViewById(R.id.btn_updateRoleInfo);
        btn_updatePropInfo = findViewById(R.id.btn_updatePropInfo);
        btn_login.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        btn_updateRoleInfo.setOnClickListener(this);
        btn_updatePropInfo.setOnClickListener(this);
        btn_webView = findViewById(R.id.btn_webView);
        et_h5Url = findViewById(R.id.et_h5Url);
        btn_webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String h5_url;
                // A typed URL wins; an empty field falls back to the fixed default page.
                if (!TextUtils.isEmpty(et_h5Url.getText().toString())) {
                    h5_url = et_h5Url.getText().toString();
                } else {
                    h5_url = "https://h5game.example/hero_x5_android/index.html?game_id=156&channel_id=8198&game_channel_id=106487&mirror_js_name=h5";
                }
                // The chosen URL travels to AnyWebActivity as the "h5Url" string extra.
                Intent intent = new Intent(MainActivity.this, AnyWebActivity.class);
                intent.putExtra("h5Url",h5_url);

                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here falls to default and the click is ignored.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.btn_exit:
                exit();
                break;
            case R.id.btn_updateRoleInfo:
                updateRoleInfo();
                break;
            case R.id.btn_updatePropInfo:
                updatePropInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fixed sample purchase record (action BUY_PROP, 1 item, coin 60 with 100 remaining)
     * and uploads it. Only a success or failure message is appended to the log.
     */
    private void updatePropInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setAction(RoleInfo.ActionCode.BUY_PROP);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("服务器1");
        roleInfo.setRole_id("1001");
        roleInfo.setRole_name("芙蓉沧海");
        roleInfo.setRole_level("10");
        roleInfo.setVip_level("0");
        roleInfo.setCoin(60);
        roleInfo.setBind_coin(0);
        roleInfo.setRemain_coin(100);
        roleInfo.setRemain_bind_coin(0);
        roleInfo.setItem_count(1);
        roleInfo.setItem_name("倚天剑");
        roleInfo.setItem_desc("用于杀人");

        AnyChannelInterface.uploadPropData(this, roleInfo, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result += "上传购买道具信息成功";
                        et_result.setText(result);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result += "上传购买道具信息失败";
                        et_result.setText(result);
                    }
                });
            }
        });
    }

    /**
     * Builds a fixed sample role record with action ENTER_SERVER and uploads it with
     * uploadUserData. Its creation time is the current moment and its update time is 0.
     */
    private void updateRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setAction(RoleInfo.ActionCode.ENTER_SERVER);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("服务器1");
        roleInfo.setRole_id("1001");
        roleInfo.setRole_name("芙蓉沧海");
        roleInfo.setRole_level("10");
        roleInfo.setVip_level("1");
        roleInfo.setBalance(60);
        roleInfo.setParty_name("haha");
        // TimeUtil.unixTime() is cast to int because the setter takes an int.
        roleInfo.setRole_create_time((int) TimeUtil.unixTime());
        roleInfo.setRole_update_time(0);
        AnyChannelInterface.uploadUserData(this, roleInfo, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result += "上传角色信息成功";
                        et_result.setText(result);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        result += "上传角色信息失败";
                        et_result.setText(result);
                    }
                });

            }
        });
    }

    /**
     * Also reached from onBackPressed. The activity closes only in onSuccess; on failure it stays
     * open and logs a message.
     */
    private void exit() {
        //调用退出游戏API
        AnyChannelInterface.exit(this, new AnyCallBack() {
            @Override
            public void onSuccess(Object o) {
                MainActivity.this.finish();
            }

            @Override
            public void onFailure(String msg) {
                result += "退出游戏失败，继续游戏";
                et_result.setText(result);
            }
        });
    }

    /**
     * No callback is passed here; the outcome arrives through the logout callback set in initSdk.
     */
    private void logout() {
        AnyChannelInterface.logout(this);
    }

    /**
     * Guarded by userInfo, which only login() sets. Without it, the user just gets a toast.
     */
    private void pay() {
        if (userInfo != null) {
            // The amount is read from et_h5Url, the same field the web-view button reads for its
            // URL, and an empty field becomes "1".
            String totalCharge = et_h5Url.getText().toString();
            if (TextUtils.isEmpty(totalCharge)) {
                totalCharge = "1";
            }
            // Only the uid, the amount and accessToken come from the current state. The order
            // string, the notify address and the remaining arguments are fixed literals.
            AnyChannelInterface.pay(MainActivity.this, userInfo.getUid(), "Y2_20180911201434332958434", totalCharge, accessToken, "1", 100, "游戏币", "123456", "游戏角色", "0", "extend", "http://notify.example",
                    new AnyCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("=====", "支付成功");
                                    result += "支付成功";
                                    Log.e("======", "支付成功");
                                    et_result.setText(result);
                                }
                            });

                        }

                        @Override
                        public void onFailure(String msg) {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    result += "支付失败";
                                    et_result.setText(result);
                                }
                            });
                        }
                    });
        } else {
            Toast.makeText(MainActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
        }

    }


    private Button btn_webView;
    private EditText et_h5Url;

    /**
     * Login takes one of two paths. A non-empty authorize code is exchanged through changeToken,
     * and the token response then fills the session. An empty one fills the session straight from
     * the login response, with no log message.
     */
    private void login() {
        AnyChannelInterface.login(this, new AnyCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (!TextUtils.isEmpty(loginResponse.getAuthorizeCode())) {
                    // The debug token key is set on each exchange, just before changeToken runs.
                    AnyChannelInterface.setDebugTokenKey("YOUR_DEBUG_TOKEN_KEY");
                    AnyChannelInterface.changeToken(MainActivity.this, loginResponse.getAuthorizeCode(), loginResponse.getUnionUserAccount(), new AnyCallBack<TokenResponse>() {

                        @Override
                        public void onSuccess(TokenResponse tokenResponse) {
                            // accessToken and the new userInfo are both filled from the token
                            // response, so pay() sees a complete session.
                            accessToken = tokenResponse.getAccess_token();
                            userInfo = new UserInfo();
                            userInfo.setUserAccount(tokenResponse.getUsername());
                            userInfo.setToken(tokenResponse.getAccess_token());
                            // The numeric id is turned into a string by concatenation, e.g. id 42
                            // becomes uid "42".
                            userInfo.setUid(tokenResponse.getId() + "");
                            // The SDK is told of the login before the UI update is posted.
                            AnyChannelInterface.onLoginRsp(MainActivity.this, userInfo);
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    result += userInfo.getUserAccount() + "二次登录成功";
                                    et_result.setText(result);
                                }
                            });
                        }

                        @Override
                        public void onFailure(String msg) {
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    result += "二次登录失败" + msg;
                                    et_result.setText(result);
                                }
                            });
                        }
                    });
                } else {
                    // Here the authorize code is null or empty, so the stored token and
                    // accessToken are too. The union account fills both the account name and the
                    // uid.
                    userInfo = new UserInfo();
                    userInfo.setUserAccount(loginResponse.getUnionUserAccount());
                    userInfo.setToken(loginResponse.getAuthorizeCode());
                    userInfo.setUid(loginResponse.getUnionUserAccount());
                    accessToken = loginResponse.getAuthorizeCode();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Unlike the other callbacks, this one sets the text directly, without
                // runOnUiThread.
                result += "登录失败！";
                et_result.setText(result);
            }
        });
    }

    /**
     * Each lifecycle override below calls super first and then passes the same arguments on to the
     * SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //SDK生命周期方法
        AnyChannelInterface.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //SDK生命周期方法
        AnyChannelInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //SDK生命周期方法
        AnyChannelInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //SDK生命周期方法
        AnyChannelInterface.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //SDK生命周期方法
        AnyChannelInterface.onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //SDK生命周期方法
        AnyChannelInterface.onRestart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //SDK生命周期方法
        AnyChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * super is not called, so Back alone never closes the screen; only a successful exit()
     * finishes it.
     */
    @Override
    public void onBackPressed() {
        //调用exit方法触发退出游戏
        exit();
    }

    //动态权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The SDK receives the permission results after the framework's own handling and before
        // the log line.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //SDK生命周期方法
        AnyChannelInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("=====", "onRequestPermissionsResult");
    }
}
