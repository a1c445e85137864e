package com.solnevik.anycore.ui;

import com.solnevik.ui.base.BaseFragment;

/**
 * 渠道SDK页面片段基类
 */
public abstract class AnyBaseFragment extends BaseFragment {
}
