package com.solnevik.wzjhqyzuc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solnevik.Screen;
import com.solnevik.StandIn;
import com.solnevik.core.usercenter.widget.FloatView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
    public Demo allowPermissions() throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            Screen.allow(activity, request);
        }
        return this;
    }

    /** Taps the demo's button with the given id. */
    public Demo tap(int id) {
        activity.findViewById(id).performClick();
        return this;
    }

    /** Taps login and signs in through the SDK's login dialog. */
    public Demo login(String account, String password) throws Exception {
        tap(R.id.btn_login);
        return signIn(account, password);
    }

    /** Fills in the SDK's login dialog, once it shows, and taps its enter button. */
    public Demo signIn(String account, String password) throws Exception {
        StandIn.await(() -> Screen.dialog() != null && Screen.dialog().findViewById(id("by_btn_enter_game")) != null);
        Dialog dialog = Screen.dialog();
        ((EditText) dialog.findViewById(id("by_etx_login_account"))).setText(account);
        ((EditText) dialog.findViewById(id("by_etx_login_password"))).setText(password);
        dialog.findViewById(id("by_btn_enter_game")).performClick();
        return this;
    }

    /** The SDK's float ball, once it is on the screen. */
    public FloatView ball() throws Exception {
        StandIn.await(() -> Screen.window(activity, FloatView.class) != null
                && Screen.window(activity, FloatView.class).getVisibility() == View.VISIBLE);
        return Screen.window(activity, FloatView.class);
    }

    /** Touches the float ball and lets go, as a finger does. */
    public FloatView tapBall() throws Exception {
        View root = ((ViewGroup) ball()).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        return ball();
    }

    /** Taps the float ball's menu item with the given id and builds the screen it starts. */
    public Activity openFromBall(String item) throws Exception {
        tapBall().findViewById(id(item)).performClick();
        return started();
    }

    /** Builds the next activity the app started, the way Android would. */
    public static Activity started() throws Exception {
        Intent[] next = new Intent[1];
        StandIn.await(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        Intent intent = next[0];
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        StandIn.await(() -> true);
        return screen;
    }

    public int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    public String result() {
        return ((EditText) activity.findViewById(R.id.et_result)).getText().toString();
    }

    public Demo awaitResult(final String text) throws Exception {
        StandIn.await(() -> result().contains(text));
        return this;
    }
}
