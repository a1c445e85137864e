/*
 * Declares the single callback through which native code passes one motion event to Java.
 */
package com.pelnefen.player;

/**
 * 由原生代码调用：把原生层收到的触摸等输入转交给 Java 视图
 */
public interface INativeActivitySupport {

    /**
     * Every part of the event arrives as a primitive or a primitive array, so the caller needs no
     * Java event object to make this call.
     */
    void forwardMotionEventToDalvik(long downTime, long eventTime, int action, int pointerCount, int[] pointerIds,
                                    float[] pointerCoords, int metaState, float xPrecision, float yPrecision,
                                    int deviceId, int edgeFlags, int source, int flags, int historySize,
                                    long[] historyTimes, float[] historyCoords);
}
