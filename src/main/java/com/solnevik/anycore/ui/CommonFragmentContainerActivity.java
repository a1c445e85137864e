/*
 * Shows one SDK page chosen by the "type" extra, which also becomes the window title. Bind and
 * unbind share BindPhoneFragment, and TYPE_SERVICE and TYPE_SVIP map to their own fragments. Any
 * other value, null included, opens a user center, which is also kept in sUserCenterFragment.
 */
package com.solnevik.anycore.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.solnevik.anycore.utils.ResourceUtils;
import com.solnevik.ui.Fragment.SVipFragment;
import com.solnevik.ui.Fragment.ServiceFragment;

/**
 * SDK页面容器，按 extra "type" 显示对应页面
 */
public class CommonFragmentContainerActivity extends Activity {

    public static final String TYPE_BIND_PHONE = "绑定手机";
    public static final String TYPE_UNBIND_PHONE = "解绑手机";
    public static final String TYPE_USER_CENTER = "用户中心";
    public static final String TYPE_SERVICE = "客服";
    public static final String TYPE_SVIP = "SVIP";

    /**
     * 当前的用户中心，绑定或解绑手机后通知它
     */
    static UserCenterFragment sUserCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "by_activity_common_fragment_container"));
        String type = getIntent().getStringExtra("type");
        setTitle(type);
        Fragment fragment;
        if (TYPE_BIND_PHONE.equals(type) || TYPE_UNBIND_PHONE.equals(type)) {
            fragment = new BindPhoneFragment();
        } else if (TYPE_SERVICE.equals(type)) {
            fragment = new ServiceFragment();
        } else if (TYPE_SVIP.equals(type)) {
            fragment = new SVipFragment();
        } else {
            // Overwritten each time a user center is built, so BindPhoneFragment updates the
            // latest one; this package-private static is read there.
            sUserCenterFragment = new UserCenterFragment();
            fragment = sUserCenterFragment;
        }
        // replace removes any fragment already in the container before adding this one.
        getFragmentManager().beginTransaction()
                .replace(ResourceUtils.getId(this, "by_flyt_fragment_container"), fragment)
                .commit();
    }
}
