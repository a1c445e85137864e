/*
 * Receives the player's answer to an exit prompt: keep playing, or leave the game.
 */
package com.solnevik.core.interfaces;

/**
 * 退出游戏回调
 */
public interface ExitCallBack {

    void onContinueGame();

    void onExitGame();
}
