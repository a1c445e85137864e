/*
 * Declares one call that hands a generic motion event to a view for dispatch.
 */
package com.pelnefen.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * API 12 起可用的平台功能
 */
public interface IHoneycombMR1Support {

    boolean dispatchGenericMotionEvent(View view, MotionEvent event);
}
