package com.solnevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solnevik.anycore.utils.HttpUtil;

import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Test helper: one stand-in server per test class, the SDKs pointed at it, and a wait that keeps the
 * main looper running.
 */
public class StandIn {

    public static final String APP_KEY = "demo-union-app-key";

    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer(APP_KEY).start();
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
