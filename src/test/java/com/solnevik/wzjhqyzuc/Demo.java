package com.solnevik.wzjhqyzuc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.solnevik.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Helper of the demo's start program and tests: starts the screen and answers the SDK's permission request. */
public class Demo {

    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    public final MainActivity activity;

    public Demo() {
        activity = controller.setup().get();
    }

    /** Grants what the SDK asked for, the way a user taps "allow", and hands the answer to the screen. */
    public Demo allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        return this;
    }

    public String result() {
        return ((EditText) activity.findViewById(R.id.et_result)).getText().toString();
    }

    public Demo awaitResult(final String text) throws Exception {
        StandIn.await(() -> result().contains(text));
        return this;
    }

    public static String[] sdkPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    static int granted() {
        return PackageManager.PERMISSION_GRANTED;
    }
}
