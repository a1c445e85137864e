package com.pelnefen.player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.solnevik.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the engine's part: native input forwarded to the views, the soft-input box, and the GL surface. */
@RunWith(RobolectricTestRunner.class)
public class EngineGlueTest {

    private static void forward(NativeActivitySupport support, int action, int source) {
        float[] coords = {0, 1, 1, 1, 1, 1, 1, 100, 300};
        support.forwardMotionEventToDalvik(0, 0, action, 1, new int[]{0}, coords, 0, 1, 1, 0, 0, source, 0, 0,
                new long[0], new float[0]);
    }

    /**
     * The native side's part on a screen whose content is the player: a touch (down, up) and a mouse
     * hover forwarded to the views, "勇者" typed into a soft-input box and OK tapped (the player gets
     * the text), and a GL view attached and detached. Returns what the views got, in order.
     */
    public static List<String> play(Activity activity, CryPlayer player) throws Exception {
        final List<String> got = new ArrayList<String>();
        player.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                got.add("touch " + MotionEvent.actionToString(event.getAction()));
                return true;
            }
        });
        activity.getWindow().getDecorView().setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                got.add("hover " + MotionEvent.actionToString(event.getAction()));
                return true;
            }
        });
        StandIn.await(() -> player.getHeight() > 0);
        NativeActivitySupport support = new NativeActivitySupport(activity);
        forward(support, MotionEvent.ACTION_DOWN, InputDevice.SOURCE_TOUCHSCREEN);
        forward(support, MotionEvent.ACTION_UP, InputDevice.SOURCE_TOUCHSCREEN);
        forward(support, MotionEvent.ACTION_HOVER_MOVE, InputDevice.SOURCE_MOUSE);
        StandIn.await(() -> got.size() == 3);

        SoftInputDialog input = new SoftInputDialog(activity, player, "", 0, false, false, false, false, "昵称");
        input.show();
        ((EditText) input.findViewById(1057292289)).setText("勇者");
        input.findViewById(1057292290).performClick();

        SurfaceManager surfaces = new SurfaceManager(player);
        View gl = new View(activity);
        surfaces.attachGLView(gl);
        got.add("GL view in the player: " + (gl.getParent() == player));
        surfaces.detachGLView(gl);
        got.add("GL view in the player: " + (gl.getParent() == player));
        return got;
    }

    @Test
    public void touchAndHoverReachTheViewsAndSoftInputAndSurfacesWork() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CryPlayer player = new CryPlayer(activity);
        activity.setContentView(player);
        assertEquals(Arrays.asList("touch ACTION_DOWN", "touch ACTION_UP", "hover ACTION_HOVER_MOVE",
                "GL view in the player: true", "GL view in the player: false"), play(activity, player));
        assertEquals("勇者", player.softInput.get(0)[0]);
        assertEquals(0, player.softInput.get(0)[1]);
        assertEquals("勇者", player.softInput.get(player.softInput.size() - 1)[0]);
        assertEquals(1, player.softInput.get(player.softInput.size() - 1)[1]);

        // One back press while the keyboard shows: its key-down and key-up both reach the box.
        SoftInputDialog back = new SoftInputDialog(activity, player, "", 0, false, false, false, false, "昵称");
        back.show();
        EditText box = (EditText) back.findViewById(1057292289);
        box.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        box.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, player.softInput.stream().filter(entry -> Boolean.TRUE.equals(entry[2])).count());
    }
}
