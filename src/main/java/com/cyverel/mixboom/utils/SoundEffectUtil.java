/*
 * Plays one raw sound through a MediaPlayer that exists only while it plays. Each start stops and
 * releases the previous player, so at most one plays at a time. A single play releases itself on
 * completion, while a looping one lasts until stop. Resource 0, or a sound that cannot be opened,
 * plays nothing and only logs.
 */
package com.cyverel.mixboom.utils;

import android.content.res.Resources;
import android.media.MediaPlayer;

import com.cyverel.mixboom.MXApplication;

/**
 * Plays one short sound from res/raw, once or looping. The player is made on play and released
 * on stop or when a single play ends. Made without a sound, it plays nothing.
 */
public class SoundEffectUtil {
    private static final String TAG = "SoundEffectUtil";
    /**
     * 0 means no sound.
     */
    private final int mRawRes;
    /**
     * Null whenever nothing is playing.
     */
    private MediaPlayer mPlayer;

    public SoundEffectUtil() {
        this(0);
    }

    public SoundEffectUtil(int rawRes) {
        mRawRes = rawRes;
    }

    public void play() {
        start(false);
    }

    public void playLooping() {
        start(true);
    }

    public void stop() {
        if (mPlayer != null) {
            // isPlaying is checked first, but release runs in every case.
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void start(boolean looping) {
        // Stopping first makes a repeated play restart from the beginning instead of stacking
        // players.
        stop();
        if (mRawRes == 0) {
            return;
        }
        // create() returns null when the sound cannot be decoded; a raw file stored compressed in
        // the package cannot be opened as a file descriptor at all.
        MediaPlayer player;
        try {
            player = MediaPlayer.create(MXApplication.getContext(), mRawRes);
        } catch (Resources.NotFoundException e) {
            player = null;
        }
        if (player == null) {
            LogUtil.i(TAG, "start: cannot open raw resource " + mRawRes);
            return;
        }
        player.setLooping(looping);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only clears the field if it still points at this player, so a newer player set
                // by a later start is kept. A looping player never reaches here.
                if (mPlayer == mp) {
                    mPlayer = null;
                }
                mp.release();
            }
        });
        // Stored before start, so a stop called from now on can release it.
        mPlayer = player;
        player.start();
    }
}
