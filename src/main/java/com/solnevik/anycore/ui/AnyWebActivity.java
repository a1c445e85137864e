/*
 * Hosts a full-screen BaseWebView that loads the URL from the H5_URL extra and exposes an
 * AccountJsInterface under AccountJsInterface.INTERFACE_NAME.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.os.Bundle;

import com.solnevik.anycore.js.AccountJsInterface;

/**
 * H5游戏页：加载 extra "h5Url"，页面通过 "ByTeam" 调用渠道SDK
 */
public class AnyWebActivity extends Activity {

    public static final String H5_URL = "h5Url";

    private BaseWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new BaseWebView(this);
        AccountJsInterface jsInterface = new AccountJsInterface(this);
        jsInterface.setWebView(mWebView);
        // Registered before loadUrl so the object is already present when the page first runs.
        mWebView.addJavascriptInterface(jsInterface, AccountJsInterface.INTERFACE_NAME);
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(H5_URL));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the activity only when no history
        // is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
