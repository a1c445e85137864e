/*
 * Fragment base that runs its three setup hooks once the view exists, and gives subclasses a click
 * handler that does nothing by default.
 */
package com.solnevik.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * 页面片段基类：视图创建后依次调用 initVariable、initView、initListener
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Run in this order after super, so initView can use state set up by initVariable, and
        // initListener can attach to views that initView prepared.
        initVariable();
        initView();
        initListener();
    }

    protected abstract void initVariable();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public void onClick(View v) {
    }
}
