/*
 * Unlike BaseFragment, nothing here invokes the three hooks; each subclass must call them itself.
 */
package com.solnevik.ui.base;

import android.app.Activity;

/**
 * 页面基类；子类在 onCreate 中依次调用 initVariable、initView、initListener
 */
public abstract class BaseActivity extends Activity {

    protected abstract void initVariable();

    protected abstract void initView();

    protected abstract void initListener();
}
