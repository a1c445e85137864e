/*
 * Adds to the core UiUtil a jump to this app's page in the system application settings.
 */
package com.solnevik.anycore.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class UiUtil extends com.solnevik.core.utils.UiUtil {

    /**
     * 跳转应用设置详情
     */
    public static void toSettingDetail(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI names which app's details screen opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
