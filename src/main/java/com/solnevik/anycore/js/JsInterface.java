/*
 * Gives an object exposed to a page a reference to its BaseWebView.
 */
package com.solnevik.anycore.js;

import com.solnevik.anycore.ui.BaseWebView;

public interface JsInterface {

    void setWebView(BaseWebView webView);
}
