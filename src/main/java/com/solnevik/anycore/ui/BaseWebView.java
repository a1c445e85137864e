/*
 * Subclass of the shared BaseWebView that only forwards its constructor's context.
 */
package com.solnevik.anycore.ui;

import android.content.Context;

/**
 * 开启JavaScript的WebView，getContext()为创建它的Activity
 */
public class BaseWebView extends com.solnevik.ui.base.BaseWebView {

    public BaseWebView(Context context) {
        super(context);
    }
}
