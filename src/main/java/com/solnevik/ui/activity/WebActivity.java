/*
 * Full-screen web page: builds a BaseWebView, attaches an AccountJsInterface tied to this Activity
 * and that view, then loads the URL given in the intent.
 */
package com.solnevik.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.solnevik.ui.Js.AccountJsInterface;
import com.solnevik.ui.base.BaseWebView;

/**
 * 联运H5页（如红包活动）：加载 extra "url"，页面通过 "BYh5game" 调用SDK
 */
public class WebActivity extends Activity {

    public static final String URL = "url";

    private BaseWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new BaseWebView(this);
        AccountJsInterface jsInterface = new AccountJsInterface(this);
        jsInterface.setWebView(mWebView);
        // Injected objects are visible only to pages loaded afterwards, so this must come before
        // loadUrl.
        mWebView.addJavascriptInterface(jsInterface, AccountJsInterface.INTERFACE_NAME);
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the Activity only when no earlier page
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView to free its resources before the Activity finishes tearing down.
        mWebView.destroy();
        super.onDestroy();
    }
}
