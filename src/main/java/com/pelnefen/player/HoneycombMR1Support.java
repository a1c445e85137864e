/*
 * Passes a generic motion event straight to the given view's own dispatch and returns whether the
 * view handled it.
 */
package com.pelnefen.player;

import android.view.MotionEvent;
import android.view.View;

public class HoneycombMR1Support implements IHoneycombMR1Support {

    @Override
    public boolean dispatchGenericMotionEvent(View view, MotionEvent event) {
        return view.dispatchGenericMotionEvent(event);
    }
}
