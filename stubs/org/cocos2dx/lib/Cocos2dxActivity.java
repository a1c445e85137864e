package org.cocos2dx.lib;

import android.os.Bundle;

import com.pelnefen.player.CryPlayer;
import com.pelnefen.player.CryPlayerNativeActivity;

/**
 * Stand-in for the Cocos2d-x activity (the engine is not rebuilt here): its content is the player
 * view, and the game tells it when the permissions it needs are in place.
 */
public class Cocos2dxActivity extends CryPlayerNativeActivity {

    protected CryPlayer mCryPlayer;
    private boolean permissionState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCryPlayer = new CryPlayer(this);
        setContentView(mCryPlayer);
    }

    public void setPermissionState(boolean granted) {
        permissionState = granted;
    }

    public boolean getPermissionState() {
        return permissionState;
    }
}
