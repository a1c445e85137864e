package com.pelnefen.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.solnevik.StandIn;

import java.util.ArrayList;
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

    @Test
    public void touchAndHoverReachTheViewsAndSoftInputAndSurfacesWork() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        final List<Integer> touched = new ArrayList<Integer>();
        final List<Integer> hovered = new ArrayList<Integer>();
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touched.add(event.getAction());
                return true;
            }
        });
        activity.getWindow().getDecorView().setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                hovered.add(event.getAction());
                return true;
            }
        });
        StandIn.await(() -> content.getHeight() > 0);
        NativeActivitySupport support = new NativeActivitySupport(activity);
        forward(support, MotionEvent.ACTION_DOWN, InputDevice.SOURCE_TOUCHSCREEN);
        forward(support, MotionEvent.ACTION_HOVER_MOVE, InputDevice.SOURCE_MOUSE);
        StandIn.await(() -> !touched.isEmpty() && !hovered.isEmpty());
        assertEquals(MotionEvent.ACTION_DOWN, (int) touched.get(0));
        assertEquals(MotionEvent.ACTION_HOVER_MOVE, (int) hovered.get(0));

        CryPlayer player = new CryPlayer(activity);
        SoftInputDialog input = new SoftInputDialog(activity, player, "", 0, false, false, false, false, "昵称");
        input.show();
        ((EditText) input.findViewById(1057292289)).setText("勇者");
        input.findViewById(1057292290).performClick();
        assertEquals("勇者", player.softInput.get(0)[0]);
        assertEquals(0, player.softInput.get(0)[1]);
        assertEquals("勇者", player.softInput.get(player.softInput.size() - 1)[0]);
        assertEquals(1, player.softInput.get(player.softInput.size() - 1)[1]);

        SurfaceManager surfaces = new SurfaceManager(content);
        View gl = new View(activity);
        surfaces.attachGLView(gl);
        assertSame(content, gl.getParent());
        surfaces.detachGLView(gl);
        assertEquals(null, gl.getParent());
    }
}
