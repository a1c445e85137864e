package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x helper (the engine is not rebuilt here): it keeps the background
 * music state and ends the game's activity on exit.
 */
public class Cocos2dxHelper {

    private static Activity sActivity;
    private static boolean musicPlaying;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    public static void exitGame() {
        if (sActivity != null) {
            sActivity.finish();
        }
    }

    public static boolean isBackgroundMusicPlaying() {
        return musicPlaying;
    }

    public static void pauseBackgroundMusic() {
        musicPlaying = false;
    }

    public static void resumeBackgroundMusic() {
        musicPlaying = true;
    }
}
