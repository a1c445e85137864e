/*
 * Shows the SVIP contact card. BaseFragment calls initView after onCreateView has inflated the
 * layout. initView reads the stored access_token, which is empty if none is stored, and asks
 * AccountManager for the profile; on success it fills the name, WeChat and QQ views from
 * UserCenter, and on failure it shows the message as a toast.
 */
package com.solnevik.ui.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevik.core.interfaces.UnionCallBack;
import com.solnevik.core.res.UIManager;
import com.solnevik.core.res.UIName;
import com.solnevik.core.server.account.AccountManager;
import com.solnevik.core.server.account.UserCenter;
import com.solnevik.core.utils.PreferenceUtil;
import com.solnevik.core.utils.UiUtil;
import com.solnevik.ui.base.BaseFragment;

/**
 * SVIP专属客服：显示用户资料中的客服名、微信和QQ
 */
public class SVipFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by text(); initView runs after that, so the view is non-null
     * whenever the callbacks use it.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(UIManager.getLayout(getActivity(), UIName.layout.newui_svip_contact), container, false);
        return view;
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void initView() {
        // Captured once so both callbacks use the same Activity; the success path moves to the UI
        // thread with runOnUiThread before touching views, and the failure path relies on UiUtil
        // doing the same.
        final Activity activity = getActivity();
        new AccountManager().getUserInfo(PreferenceUtil.getString(activity, "access_token"), new UnionCallBack<UserCenter>() {
            @Override
            public String onSuccess(final UserCenter userCenter) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        text(UIName.id.newui_tv_svip_name, userCenter.getGm_name());
                        text(UIName.id.newui_tv_svip_wx, userCenter.getWechat());
                        text(UIName.id.newui_tv_svip_qq, userCenter.getQq());
                    }
                });
                return null;
            }

            @Override
            public void onFailure(String msg) {
                UiUtil.showShortToast(activity, msg);
            }
        }, activity);
    }

    /**
     * Looks the view id up by name through UIManager and sets the text; a null value leaves the
     * TextView empty.
     */
    private void text(String id, String value) {
        ((TextView) view.findViewById(UIManager.getID(view.getContext(), id))).setText(value);
    }

    @Override
    protected void initListener() {
    }
}
