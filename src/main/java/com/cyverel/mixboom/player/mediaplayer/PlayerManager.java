/*
 * Holds one process-wide current Player, so starting a player releases the previous one, and
 * routes resume and back-key handling to it.
 */
package com.cyverel.mixboom.player.mediaplayer;

import android.util.Log;

public class PlayerManager {
    private static final String TAG = PlayerManager.class.getSimpleName();
    private static PlayerManager sPlayerManager;
    private Player mPlayer;

    private PlayerManager(){}

    public static synchronized PlayerManager getInstance(){
        if (sPlayerManager == null){
            sPlayerManager = new PlayerManager();
        }
        return sPlayerManager;
    }

    public Player getCurPlayer(){
        return mPlayer;
    }

    /**
     * Passing the same player again does nothing; passing a different one, or null, releases the
     * current player first.
     */
    public void setCurPlayer(Player player){
        if (mPlayer != player){
            release();
            mPlayer = player;
        }
    }

    public void release(){
        if (mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Resumes only the two paused states; completed or failed players are left alone.
     */
    public void restart(){
        if(mPlayer != null){
            if (mPlayer.getCurrentState() == Player.STATE_PAUSED ||
                    mPlayer.getCurrentState() == Player.STATE_BUFFERING_PAUSED){
                mPlayer.restart();
            }
        }
    }

    /**
     * True means back was consumed by leaving full screen. In normal mode the player is released
     * and false lets the default back handling continue.
     */
    public boolean onBackPressd(){
	    if(mPlayer == null) return false;
        Log.i(TAG, "onBackPressd: mPlayer.getScreenState() = " + mPlayer.getScreenState());
        switch (mPlayer.getScreenState()) {
            case Player.SCREEN_FULL:
                if(mPlayer.exitFullScreen()){
                    return true;
                }
                break;
            case Player.SCREEN_NORMAL:
                mPlayer.release();
                break;
        }

	    return false;
    }
}
