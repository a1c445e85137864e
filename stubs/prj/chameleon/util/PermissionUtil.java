package prj.chameleon.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import prj.chameleon.permission.api.Action;
import prj.chameleon.permission.entity.PermissionParam;

/**
 * Stand-in for the Chameleon permission helper (outside code no registry serves): it asks Android
 * for the permissions not yet granted and answers the Action when Android answers.
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 0x5150;

    private static List<PermissionParam> sPending;
    private static Action sAction;

    public static void requestPermissions(Activity activity, List<PermissionParam> params, Action action) {
        List<String> missing = new ArrayList<String>();
        for (PermissionParam param : params) {
            if (activity.checkSelfPermission(param.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(param.getPermission());
            }
        }
        if (missing.isEmpty()) {
            action.onAction(0, params, new ArrayList<PermissionParam>());
            return;
        }
        sPending = params;
        sAction = action;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Android's answer to the request, handed on by ChannelInterface. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sAction == null) {
            return;
        }
        List<PermissionParam> granted = new ArrayList<PermissionParam>();
        List<PermissionParam> denied = new ArrayList<PermissionParam>();
        int code = 0;
        for (PermissionParam param : sPending) {
            if (activity.checkSelfPermission(param.getPermission()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(param);
            } else {
                denied.add(param);
                code = Math.max(code, activity.shouldShowRequestPermissionRationale(param.getPermission()) ? 1 : 2);
            }
        }
        Action action = sAction;
        sAction = null;
        action.onAction(code, granted, denied);
    }
}
