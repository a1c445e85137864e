package com.solnevik.anycore.ui;

/**
 * 渠道SDK页面基类；子类在 onCreate 中依次调用 initVariable、initView、initListener
 */
public abstract class BaseActivity extends com.solnevik.ui.base.BaseActivity {
}
