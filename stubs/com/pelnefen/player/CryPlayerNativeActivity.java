package com.pelnefen.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the native player's activity (the engine is not rebuilt here): it records itself as
 * the current activity and runs GL-thread work on a thread of its own.
 */
public class CryPlayerNativeActivity extends Activity {

    private static Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CryPlayer.currentActivity = this;
    }

    public void runOnGLThread(Runnable runnable) {
        synchronized (CryPlayerNativeActivity.class) {
            if (glHandler == null) {
                HandlerThread gl = new HandlerThread("GLThread");
                gl.start();
                glHandler = new Handler(gl.getLooper());
            }
        }
        glHandler.post(runnable);
    }
}
