/*
 * Lets an object exposed to a page receive the BaseWebView it is attached to.
 */
package com.solnevik.anycore.interfaces;

import com.solnevik.anycore.ui.BaseWebView;

public interface JsInterface {

    void setWebView(BaseWebView webView);
}
