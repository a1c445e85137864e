/*
 * WebView with JavaScript and DOM storage (localStorage) turned on.
 */
package com.solnevik.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开启JavaScript的WebView，getContext()为创建它的Activity
 */
public class BaseWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links load inside this view instead of handing them to an
        // external browser.
        setWebViewClient(new WebViewClient());
    }
}
