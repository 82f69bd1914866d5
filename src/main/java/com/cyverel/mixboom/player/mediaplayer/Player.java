/*
 * Wraps an Android MediaPlayer that draws video into a TextureView inside a caller-supplied
 * ViewGroup, and tracks its own playback state in mCurrentState. On a fresh player, play()
 * registers it with PlayerManager, creates the MediaPlayer and texture view, and then waits. Once
 * the texture is available, initMediaPlayer sets the data source and prepares asynchronously.
 * onPrepared then applies the saved start position and calls play() again, which now starts
 * playback. The MediaPlayer listeners move mCurrentState through buffering, playing, completion
 * and error, and isInPlaybackState decides which calls may touch the MediaPlayer. Other helpers
 * move the player view into the activity's content root for full screen, set music stream volume
 * through AudioManager, and change window brightness and keep-screen-on through the enclosing
 * Activity.
 */
package com.cyverel.mixboom.player.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

/**
 * Player类属性一览
 * 播放器的状态：ERROR\IDLE\PREPARING\PREPARED\PLAYBACK_COMPLETED\PLAYING\PAUSED\BUFFERING_PLAYING\BUFFERING_PAUSED
 * 播放器的屏幕显示状态：SCREEN_NORMAL、SCREEN_FULL、
 * 播放器的播放音量：
 * 播放器的屏幕亮度：
 * 播放内容的时长：
 * 播放内容的当前时间：
 * 播放内容的URL：
 * 播放内容的标题：
 * 播放内容的cover封面：
 * 是否锁屏
 **/
public class Player implements TextureView.SurfaceTextureListener {
    private static final String TAG = Player.class.getSimpleName();
    // ERROR(-1)、IDLE(0)、PREPARING、PREPARED、PLAYING、PAUSED、BUFFERING_PLAYING、BUFFERING_PAUSED、PLAYBACK_COMPLETED。
    public static final int STATE_ERROR = -1;
    /**
     * IDLE is both the initial state and the state after release(); ERROR is the only negative
     * value.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_PLAYBACK_COMPLETED = 7;

    // NORMAL、FULL
    public static final int SCREEN_NORMAL = 1;
    public static final int SCREEN_FULL = 2;

    /**
     * Written by the play, pause, restart and release methods and by the prepared, info,
     * completion and error listeners.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * Records which parent holds mPlayerView: SCREEN_NORMAL means mViewGroup and SCREEN_FULL means
     * the activity content root.
     */
    private int mScreenState = SCREEN_NORMAL;
    private AudioManager mAudioManager;
    private MediaPlayer mMediaPlayer;
    private Uri mUri;
    private String mUrl;
    /**
     * Start position in milliseconds. onPrepared seeks to it only when it is above 0 and below the
     * duration, so 0 or an out-of-range value starts from the beginning.
     */
    private int mSeekMs;
    private String mTitle;
    private String mPosterUrl;
    private ViewGroup mViewGroup;
    /**
     * Black container for the texture view; this is the view that moves between mViewGroup and the
     * content root.
     */
    private FrameLayout mPlayerView;
    private Context mContext;
    private Surface mSurface;
    /**
     * Kept after the view detaches because onSurfaceTextureDestroyed returns false. Whether it is
     * set tells onSurfaceTextureAvailable to prepare or to reattach.
     */
    private SurfaceTexture mSurfaceTexture;
    private int mVideoWidth;
    private int mVideoHeight;
    private SWTextureView mSWTextureView;
    /**
     * Last percent reported by onBufferingUpdate; release() does not reset it.
     */
    private int mBufferPercentage;

    private boolean mNeedHistory = true;
    private boolean mIsLockScreen;

    /**
     * Clears every existing child of the host and fills it with a black FrameLayout. With a null
     * host it returns early, leaving mContext and mPlayerView null.
     */
    public Player(ViewGroup viewGroup){
        mViewGroup = viewGroup;
        if(mViewGroup == null) return;
        mContext = mViewGroup.getContext();
        mViewGroup.removeAllViews();
        mPlayerView = new FrameLayout(mContext);
        mPlayerView.setBackgroundColor(Color.BLACK);
        mViewGroup.addView(mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Same as the one-argument constructor, but the title is stored first, so it is kept even with
     * a null host.
     */
    public Player(ViewGroup viewGroup, String title){
        mViewGroup = viewGroup;
        mTitle = title;
        if(mViewGroup == null) return;
        mContext = mViewGroup.getContext();
        mViewGroup.removeAllViews();
        mPlayerView = new FrameLayout(mContext);
        mPlayerView.setBackgroundColor(Color.BLACK);
        mViewGroup.addView(mPlayerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Created once and reused afterwards; this player receives its surface texture callbacks.
     */
    private void initSWTextureView() {
        if (mSWTextureView == null) {
            mSWTextureView = new SWTextureView(mContext);
            mSWTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addSWTextureView() {
        // Removing first avoids adding a view that still has a parent, which ViewGroup rejects
        // with an exception. Index 0 places it beneath any other children.
        mPlayerView.removeView(mSWTextureView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mPlayerView.addView(mSWTextureView, 0, params);
    }

    /**
     * Reuses an existing instance, so a MediaPlayer reset by restart() is configured again rather
     * than replaced.
     */
    private void createMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Needs mUrl; without it this logs and returns, leaving the state unchanged.
     */
    private void initMediaPlayer() {
        if (mUrl == null) {
            Log.i(TAG, "initMediaPlayer: mUrl == null");
            return;
        }

        createMediaPlayer();

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);

        mMediaPlayer.setScreenOnWhilePlaying(true);

        try {
            // An IOException here is only logged, so the state stays as it was and no listener
            // fires.
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl));
            // The Surface is built once from the stored texture and reused on later preparations.
            if (mSurface == null && mSurfaceTexture != null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
            // onPrepared later moves this to PREPARED.
            mCurrentState = STATE_PREPARING;
        } catch (IOException e) {
            Log.i(TAG, "initMediaPlayer: e = " + e);
            e.printStackTrace();
        }
    }

    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Log.i(TAG, "onPrepared: ");
            mCurrentState = STATE_PREPARED;
            // getDurationMs returns the real duration here because the state was just set to
            // PREPARED. With a duration of 60000, a saved 30000 seeks, while 70000 is ignored.
            if (mSeekMs > 0 && getDurationMs() > 0 && mSeekMs < getDurationMs()) {
                seekTo(mSeekMs);
            }
            // play() now sees a playback state and calls start().
            play();
        }
    };

    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: mediaPlayer = " + mediaPlayer.hashCode() + ", width = " + width + ", height = " + height);
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Log.i(TAG, "onCompletion: mediaPlayer = " + mediaPlayer.hashCode());
            // From this state, restart() resets the player and prepares the same URL again.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
        }
    };

    private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            Log.i(TAG, "onInfo: mediaPlayer = " + mediaPlayer.hashCode() + ", what = " + what + ", extra = " + extra);
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

                mCurrentState = STATE_PLAYING;
                Log.i(TAG, "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering keeps the paused/playing distinction so that BUFFERING_END returns to
                // the matching state: PAUSED becomes BUFFERING_PAUSED, and any other state becomes
                // BUFFERING_PLAYING.
                if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_BUFFERING_PAUSED;
                    Log.i(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    mCurrentState = STATE_BUFFERING_PLAYING;
                    Log.i(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Any state other than the two buffering ones is left unchanged when buffering
                // ends.
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mCurrentState = STATE_PLAYING;
                    Log.i(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_PAUSED;
                    Log.i(TAG, "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else {
                Log.i(TAG, "onInfo ——> what：" + what);
            }
            // Returning true reports every info event as handled.
            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            Log.i(TAG, "onBufferingUpdate: mediaPlayer = " + mediaPlayer.hashCode() + ", percent = " + percent);
            mBufferPercentage = percent;
        }
    };

    private MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            Log.i(TAG, "Error: " + what + "," + extra);
            mCurrentState = STATE_ERROR;
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            return true;
        }
    };

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            Log.i(TAG, "onSeekComplete: mediaPlayer = " + mediaPlayer.hashCode());
        }
    };

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureAvailable: surfaceTexture = " + surfaceTexture.hashCode() + ", i = " + width + ", i1 = " + height);
        // On the first texture, it is stored and the player is prepared. Later reattachments of
        // the view put the stored texture back, so the existing Surface keeps receiving frames
        // without preparing again.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            initMediaPlayer();
        } else {
            mSWTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged: i = " + width + ", i1 = " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureDestroyed: surfaceTexture = " + surfaceTexture.hashCode());
        // Returning false keeps the texture alive after the view detaches; release() frees it
        // instead.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        Log.i(TAG, "onSurfaceTextureUpdated: surfaceTexture = " + surfaceTexture.hashCode());
    }

    /**
     * Only stores the URL; playback begins on the next play().
     */
    public void setUrl(String url){
        this.mUrl = url;
        Log.i(TAG, "setUrl: mUrl = " + mUrl);
    }

    public String getUrl(){
        return mUrl;
    }

    public void setSeekMs(int seekTo){
        this.mSeekMs = seekTo;
        Log.i(TAG, "setSeekMs: mSeekMs = " + mSeekMs);
    }

    public int getSeekMs(){
        return mSeekMs;
    }

    /**
     * Overwrites the URL, start position and title, then continues as play().
     */
    public void play(String url, int seekTo, String title){
        this.mUrl = url;
        this.mSeekMs = seekTo;
        this.mTitle = title;
        Log.i(TAG, "setUrl: mUrl = " + mUrl + ", mSeekMs = " + mSeekMs + ", mTitle = " + mTitle);
        play();
    }

    public void play(Uri uri){
        this.mUri = uri;
        // A null Uri leaves mUrl null, which makes initMediaPlayer stop before preparing.
        this.mUrl = uri == null ? null : uri.toString();
        Log.i(TAG, "setUrl: mUrl = " + mUrl + ", mSeekMs = " + mSeekMs + ", mTitle = " + mTitle);
        play();
    }

    /**
     * Keeps the previous start position and title.
     */
    public void play(String url){
        this.mUrl = url;
        Log.i(TAG, "setUrl: mUrl = " + mUrl + ", mSeekMs = " + mSeekMs + ", mTitle = " + mTitle);
        play();
    }

    /**
     * 此play()方法在setUrl() 或 第1次setUrl()后执行
     **/
    public void play(){
        Log.i(TAG, "play: ");
        // A null URL is only logged here. The setup below still runs, and initMediaPlayer later
        // stops on it.
        if (mUrl == null) {
            Log.i(TAG, "play: mUrl == null");
        }
        // In a ready state this resumes directly. Otherwise it builds the pipeline, and
        // preparation continues from onSurfaceTextureAvailable.
        if (isInPlaybackState()) {
            Log.i(TAG, "play: mMediaPlayer.start()");
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        } else {
            // Registering makes PlayerManager release whichever other player it held.
            PlayerManager.getInstance().setCurPlayer(this);
            initAudioManager();
            createMediaPlayer();
            initSWTextureView();
            addSWTextureView();
        }
    }

    public void pause() {
        // Only a MediaPlayer that is actually running gets paused, so calling this while
        // prepared-but-stopped or completed leaves the state alone.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
    }

    public void stopPlay(){
        release();
    }


    public void seekTo(int ms){
        // Works in any state that has a MediaPlayer; mCurrentState is not changed.
        if(mMediaPlayer != null){
            mMediaPlayer.seekTo(ms);
        }
    }

    /**
     * Sets the system music stream level, from 0 up to getMaxVolume(). Does nothing until play()
     * has created the AudioManager.
     */
    public void setVolume(int volume){
        if(mAudioManager != null){
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * Returns 0 before play() and after release(), the same value as a muted stream.
     */
    public int getVolume() {
        if (mAudioManager != null) {
            int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.i(TAG, "getVolume: mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) = " + streamVolume);
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    public int getMaxVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    /**
     * -1 hands brightness back to the system. Other values use a 0..255 scale, with 0 or less
     * raised to 1; for example, 128 gives 128/255, about 0.50 window brightness.
     */
    public void setBrightness(int brightness){
        WindowManager.LayoutParams params = scanForActivity(mContext).getWindow().getAttributes();
        if(brightness == -1){
            params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }else{
            if(brightness <= 0) brightness = 1;
            params.screenBrightness = brightness/255f;
        }
        scanForActivity(mContext).getWindow().setAttributes(params);
    }

    /**
     * When the window follows the system, this reads the system setting, or 0 if it is missing.
     * Otherwise it scales the window override back to 0..255 and truncates; for example, 0.5 gives
     * 127.
     */
    public int getBrightness(){
   	    int brightness = 0;
        if (scanForActivity(mContext).getWindow().getAttributes().screenBrightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            try {
                brightness = Settings.System.getInt(scanForActivity(mContext).getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            brightness = (int) (scanForActivity(mContext).getWindow().getAttributes().screenBrightness * 255);
        }

        return brightness;
    }

    /**
     * Returns 0 until the player is prepared.
     */
    public int getCurrentPositionMs() {
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Returns -1 outside a playback state, so callers can tell an unknown length from a real
     * duration.
     */
    public int getDurationMs(){
        if (isInPlaybackState()) {
            return mMediaPlayer.getDuration();
        }
        return -1;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * True for PREPARED, PLAYING, PAUSED, both buffering states and PLAYBACK_COMPLETED.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING);
    }

    /**
     * 此restart()方法在暂停、播放出错、播放结束后执行。
     */
    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            Log.i(TAG, "STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            // Still buffering, so the state only becomes PLAYING when BUFFERING_END arrives.
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
            Log.i(TAG, "STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_PLAYBACK_COMPLETED || mCurrentState == STATE_ERROR) {
            // reset returns the MediaPlayer to idle so initMediaPlayer can set the data source
            // again; mSeekMs is applied again once prepared.
            mMediaPlayer.reset();
            initMediaPlayer();
        } else {
            Log.i(TAG, "restart: Player在mCurrentState == " + mCurrentState + "时不能调用restart()方法");
        }
    }

    public void release(){
        if(mAudioManager != null){
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }

        if (mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // The texture view stays in mSWTextureView, so a later play() reattaches the same
        // instance.
        mPlayerView.removeView(mSWTextureView);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Clearing the stored texture makes the next onSurfaceTextureAvailable prepare a fresh
        // player instead of reattaching.
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        // Returning to IDLE makes isInPlaybackState false, so the next play() rebuilds everything.
        mCurrentState = STATE_IDLE;
        Runtime.getRuntime().gc();
    }


    public int getCurrentState() {
        return mCurrentState;
    }

    public ViewGroup getViewGroup() {
        return mViewGroup;
    }

    public FrameLayout getPlayerView() {
        return mPlayerView;
    }

    public int getScreenState() {
        return mScreenState;
    }

    public void setScreenState(int screenState) {
        this.mScreenState = screenState;
    }

    public boolean getLockScreen() {
        return mIsLockScreen;
    }

    public void setLockScreen(boolean isLockScreen) {
        this.mIsLockScreen = isLockScreen;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setPosterUrl(String posterUrl) {
        this.mPosterUrl = posterUrl;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    /**
     * Moves mPlayerView from the host into the activity's content root and makes the window full
     * screen and landscape. A second call while already full does nothing.
     */
    public void enterFullScreen() {
        if (mScreenState == SCREEN_FULL) {
            return;
        }
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        scanForActivity(mContext).getWindow().addFlags(flag);
        scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = (ViewGroup) scanForActivity(mContext).findViewById(android.R.id.content);
        // A view can have only one parent, so it must leave the host before joining the content
        // root.
        mViewGroup.removeView(mPlayerView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.addView(mPlayerView, lp);
        mScreenState = SCREEN_FULL;
        Log.i(TAG, "PLAYER_FULL_SCREEN");
    }

    /**
     * Reverses enterFullScreen and forces portrait. Returns false when not in full screen, which
     * PlayerManager uses to decide whether back was consumed.
     */
    public boolean exitFullScreen() {
        if (mScreenState == SCREEN_FULL) {
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            scanForActivity(mContext).getWindow().clearFlags(flag);
            scanForActivity(mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = (ViewGroup) scanForActivity(mContext).findViewById(android.R.id.content);
            contentView.removeView(mPlayerView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mViewGroup.addView(mPlayerView, lp);
            mScreenState = SCREEN_NORMAL;

            Log.i(TAG, "PLAYER_NORMAL");
            return true;
        }
        return false;
    }

    public void setFlagKeepScreen(boolean isKeepScreen) {
        if (isKeepScreen) {
            scanForActivity(mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity. Returns null for
     * a null context or a chain with no Activity.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 将毫秒转化为时分秒
     * @param ms 毫秒数
     * @return 返回时分秒格式 ,大于1小时就显示 hh:mm:ss,  小于1小时显示 mm:ss
     */
    public static String formatTime(long ms) {
        String Stringtime = "00:00";
        // Zero, negative values and anything of 24 hours or more all give 00:00.
        if (ms <= 0 || ms >= 24*60*60*1000) {
            return Stringtime;
        } else {
            long totalSeconds = ms / 1000;
            long seconds = totalSeconds % 60;
            long minutes = (totalSeconds / 60) % 60;
            long hours = totalSeconds / 3600;

            StringBuilder formatBuilder = new StringBuilder();
            Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

            // Hours print without padding: 3725000 ms is 3725 s, which gives 1:02:05, while 65000
            // ms gives 01:05.
            if (hours > 0) {
                return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return formatter.format("%02d:%02d", minutes, seconds).toString();
            }
        }
    }
}
