package org.cocos2dx.lib;

import android.content.Intent;

/**
 * Stand-in for the Cocos2d-x image picker (the engine is not rebuilt here): nothing is ever picked.
 */
public class ImagePickerHelper {

    public static boolean getIsPickerComplete() {
        return false;
    }

    public static void callLuaFunction() {
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
