/*
 * Rebuilds Android MotionEvents from flat arrays of primitive fields and hands them to the
 * activity's window on the UI thread. forwardMotionEventToDalvik unpacks the coordinate arrays
 * into PointerCoords, stores the finished event in a concurrent queue and posts a shared Runnable.
 * That Runnable drains the queue and routes each event to the decor view by its input source
 * class. Events can be queued from any thread, but they are always dispatched on the UI thread.
 */
package com.pelnefen.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NativeActivitySupport
implements INativeActivitySupport {
    /**
     * Null only when the constructor got a null context, and then every forwarded event is
     * ignored.
     */
    private final Activity mActivity;
    /**
     * Written by forwarding callers and drained on the UI thread, so it must allow concurrent
     * access.
     */
    private final Queue<MotionEvent> mEvents = new ConcurrentLinkedQueue<MotionEvent>();

    /**
     * The context must be an Activity; any other ContextWrapper fails the cast with
     * ClassCastException.
     */
    public NativeActivitySupport(ContextWrapper ctx){
        this.mActivity = (Activity)ctx;
    }

    /**
     * Allocates one PointerCoords per pointer, filled from the start of input.
     */
    private MotionEvent.PointerCoords[] extractPointerCoords(int pointerCount, float[] input) {
        MotionEvent.PointerCoords[] pointerCoordsArray = new MotionEvent.PointerCoords[pointerCount];
        this.extractPointerCoords(pointerCoordsArray, input, 0);
        return pointerCoordsArray;
    }

    // Reads nine floats per pointer starting at offset and returns the offset after the last one read.
    private int extractPointerCoords(MotionEvent.PointerCoords[] pointerCoordsArray, float[] values, int offset) {
        int index = offset;
        for (int i = 0; i < pointerCoordsArray.length; ++i) {
            MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
            pointerCoordsArray[i] = pointerCoords;
            // Per pointer the order is orientation, pressure, size, toolMajor, toolMinor,
            // touchMajor, touchMinor, x, y; with two pointers at offset 0, the second pointer's x
            // and y come from values[16] and values[17], and 18 is returned.
            pointerCoords.orientation = values[index++];
            pointerCoords.pressure = values[index++];
            pointerCoords.size = values[index++];
            pointerCoords.toolMajor = values[index++];
            pointerCoords.toolMinor = values[index++];
            pointerCoords.touchMajor = values[index++];
            pointerCoords.touchMinor = values[index++];
            pointerCoords.x = values[index++];
            pointerCoords.y = values[index++];
        }
        return index;
    }

    @Override
    public void forwardMotionEventToDalvik(long downTime, long eventTime, int action, int pointerCount, int[] pointerIds, float[] pointerCoords, int metaState, float xPrecision, float yPrecision, int deviceId, int edgeFlags, int source, int flags, int historySize, long[] historyTimes, float[] historyCoords) {
        if (this.mActivity != null) {
            MotionEvent motionEvent = MotionEvent.obtain(downTime, eventTime, action, pointerCount, pointerIds, this.extractPointerCoords(pointerCount, pointerCoords), metaState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);
            // historyCoords holds historySize samples of pointerCount pointers at nine floats
            // each, read back to back; with 2 pointers, historyOffset grows by 18 per sample.
            int historyOffset = 0;
            for (int i = 0; i < historySize; ++i) {
                MotionEvent.PointerCoords[] pointerCoordsArray = new MotionEvent.PointerCoords[pointerCount];
                historyOffset = this.extractPointerCoords(pointerCoordsArray, historyCoords, historyOffset);
                // Each sample is appended with its own time, so historyTimes needs at least
                // historySize entries.
                motionEvent.addBatch(historyTimes[i], pointerCoordsArray, metaState);
            }
            this.mEvents.add(motionEvent);
            // Every call posts the same runnable, and one run drains all queued events, so a later
            // run may find the queue empty.
            this.mActivity.runOnUiThread(this.mEventDispatcher);
        }
    }

    private Runnable mEventDispatcher = new Runnable(){

        // Below API 12 the event is dropped because generic motion dispatch is unavailable.
        private void dispatchGenericMotionEvent(View view, MotionEvent motionEvent) {
            if (PlatformSupport.HONEYCOMB_MR1_SUPPORT) {
                PlatformSupport.HONEYCOMB_MR1.dispatchGenericMotionEvent(view, motionEvent);
            }
        }

        @Override
        public void run() {
            MotionEvent motionEvent;
            while ((motionEvent = NativeActivitySupport.this.mEvents.poll()) != null) {
                // Sending events to the window's root view lets normal view-tree dispatch choose
                // the target.
                View view = NativeActivitySupport.this.mActivity.getWindow().getDecorView();
                int source = motionEvent.getSource();
                // Pointer-class sources: touch actions go to the touch path, the rest as generic motion
                if ((source & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                    // Masking strips the pointer-index bits. Down, up, move, cancel, outside and
                    // pointer down/up therefore take the touch path, while other actions such as
                    // hover and scroll fall to the default case.
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_UP:
                        view.dispatchTouchEvent(motionEvent);
                        break;
                    default:
                        dispatchGenericMotionEvent(view, motionEvent);
                    }
                }
                // Trackball-class sources
                else if ((source & InputDevice.SOURCE_CLASS_TRACKBALL) != 0) {
                    view.dispatchTrackballEvent(motionEvent);
                }
                else {
                    dispatchGenericMotionEvent(view, motionEvent);
                }
            }
        }
    };

}
