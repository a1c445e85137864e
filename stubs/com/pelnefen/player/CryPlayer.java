package com.pelnefen.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the native player's view (the engine is not rebuilt here): a plain FrameLayout that
 * takes the soft-input text the engine would get, and can be told to quit.
 */
public class CryPlayer extends FrameLayout {

    public static Activity currentActivity;

    /** Each reported soft-input text with its flags, in order. */
    public final java.util.List<Object[]> softInput = new java.util.ArrayList<Object[]>();
    public boolean quit;

    public CryPlayer(Context context) {
        super(context);
    }

    public void reportSoftInputStr(String text, int flag, boolean fromBack) {
        softInput.add(new Object[]{text, flag, fromBack});
        System.out.println("[soft input] " + text + " " + flag + " " + fromBack);
    }

    public void quit() {
        quit = true;
    }
}
