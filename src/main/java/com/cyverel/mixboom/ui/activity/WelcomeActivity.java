/*
 * Shows a splash screen that asks the user to accept a service agreement and privacy policy on
 * first launch, and otherwise moves to the next screen after a delay. initView reads the stored
 * "hide_showed" flag. If it is unset, the consent dialog opens; its agree button stores the flag,
 * initialises the SDK through MXApplication, and then starts the same timer that a returning user
 * gets. timer, cancelTimer and onDestroy share mTimer and mTimerTask, so at most one delayed jump
 * is pending. ButterKnife.bind fills the view fields, so it must run before mTvVersion is used.
 */
package com.cyverel.mixboom.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.VersionUtil;
import com.cyverel.mixboom.view.FullScreenVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    private final static String TAG = "WelcomeActivity";

    /**
     * Filled by ButterKnife.bind in initView; onDestroy sets it back to null.
     */
    FullScreenVideoView mVideoView;
    TextView mTvVersion;

    private int mPlayProgress;
    private String mVideoPath;
    /**
     * Hold the pending delayed jump so cancelTimer can stop it from any path.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Dialog hideinfoDialog;

    private final String serviceAgreementUrl = "http://www.company.example/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    private final String privacyPolicyUrl = "http://www.company.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setVersionText();

        // Only the dialog's agree button writes this flag, so every launch shows the dialog until
        // the user accepts once.
        if(!SPUtil.getBoolean("hide_showed", false)){
            showHideInfo();
        }else{
            timer();
        }
    }


    /**
     * Schedules a single forward jump: the first run comes 2000 ms after scheduling, and run
     * cancels the timer right after jumping, so the 1000 ms period never produces a second run.
     * cancelTimer runs first so a repeated call leaves only one pending task.
     */
    private void timer(){
        cancelTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the UI thread.
                jumpToNextPage();
                cancelTimer();
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 2000, 1000);
    }

    /**
     * A non-empty stored access_token goes to LoginActivity with need_to_MainActivity2 set to
     * true; an empty or null token goes straight to MainActivity2.
     */
    private void jumpToNextPage(){
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            Bundle mBundle = new Bundle();
            mBundle.putBoolean("need_to_MainActivity2", true);
            JumpActivity(LoginActivity.class, true, mBundle);
        } else {
            JumpActivity(MainActivity2.class, true);
        }
    }
    /**
     * The null checks let this run before anything is scheduled and more than once. A cancelled
     * Timer cannot be scheduled again, which is why timer() creates a new one each time.
     */
    private void cancelTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void setVersionText() {
        mTvVersion.setText("v " + VersionUtil.getVerName(this));
    }

    private void playVideo() {
        mVideoPath = "android.resource://" + getPackageName() + "/2131492872";
        mVideoView.setVideoURI(Uri.parse(mVideoPath));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        return what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START;
                    }
                });
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoView != null) {
                    mVideoView.pause();
                }
                if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("need_to_MainActivity2", true);
                    JumpActivity(LoginActivity.class, true, mBundle);
                } else {
                    JumpActivity(MainActivity2.class, true);
                }
            }
        });
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mVideoView != null) {
                    mVideoView.pause();
                }
                if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("need_to_MainActivity2", true);
                    JumpActivity(LoginActivity.class, true, mBundle);
                } else {
                    JumpActivity(MainActivity2.class, true);
                }
                return false;
            }
        });
        mVideoView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds and shows the consent dialog; a dialog that is already showing is dismissed first so
     * only one is on screen.
     */
    private void showHideInfo() {
        if (null != hideinfoDialog) {
            if (hideinfoDialog.isShowing()) {
                hideinfoDialog.dismiss();
                hideinfoDialog = null;
            }
        }

        hideinfoDialog = new Dialog(this, R.style.hotDramaChooseDialogStyle);
        hideinfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideinfoDialog.setContentView(R.layout.dialog_hideinfo_layout);
        TextView jumpTv = (TextView) hideinfoDialog.findViewById(R.id.hide_info_jump_tv);
        TextView not_agree_tv = (TextView) hideinfoDialog.findViewById(R.id.not_agree_tv);
        TextView agree_tv = (TextView) hideinfoDialog.findViewById(R.id.agree_tv);
        setAgreement(jumpTv);


        // Declining closes the dialog and the activity without storing the flag, so the dialog
        // appears again on the next launch.
        not_agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideinfoDialog.dismiss();
                finish();
            }
        });

        // The flag is stored before sdkInit and the timer, so the dialog stays hidden on later
        // launches even if the user leaves during the delay.
        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.setBoolean("hide_showed", true);
                hideinfoDialog.dismiss();
                MXApplication.
                        INSTANCE().
                        sdkInit();
                timer();
            }
        });
        Window window = hideinfoDialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog width is 90% of the screen width from the screen calculator; for example,
        // 1080 px gives 972 px.
        lp.width = (int) (MXApplication.getScreenCalculator().getScreenWidth() * 0.9);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so back presses and outside taps cannot dismiss it; the user must choose
        // agree or decline.
        hideinfoDialog.setCancelable(false);
        if (hideinfoDialog != null && !hideinfoDialog.isShowing()) {
            hideinfoDialog.show();
        }
    }

    /**
     * Turns two fixed character ranges of the hideinfo_jump string into links, each opening
     * WebViewActivity with one URL and title. The offsets 9–17 and 18–26 assume the string
     * resource holds the two link texts exactly there; changing that text means changing these
     * indices.
     */
    private void setAgreement(TextView tv) {
        // Without LinkMovementMethod the TextView does not pass clicks to ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.hideinfo_jump));
        ColorStateList colors = ColorStateList.valueOf(getResources().getColor(R.color.mb_f64a37));
        // Both links use a 14 dp size converted by dip2px and the mb_f64a37 colour, which sets
        // them apart from the surrounding text.
        TextAppearanceSpan serviceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, dip2px(this, 14), colors, null);
        style.setSpan(serviceSpan, 9, 17, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new Clickable(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "服务协议");
                mBundle.putString("url", serviceAgreementUrl);
                JumpActivity(WebViewActivity.class, false, mBundle);
            }
        }), 9, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextAppearanceSpan privacySpan = new TextAppearanceSpan(null, Typeface.NORMAL, dip2px(this, 14), colors, null);
        style.setSpan(privacySpan, 18, 26, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "隐私政策");
                mBundle.putString("url", privacyPolicyUrl);
                JumpActivity(WebViewActivity.class, false, mBundle);
            }
        }), 18, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(style);
    }

    /**
     * Forwards span clicks to the wrapped listener. updateDrawState does not call the
     * ClickableSpan default, so the link has no underline and keeps the colour from its
     * TextAppearanceSpan.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Converts dp to px using the display density, adding 0.5 before truncating so the result
     * rounds to the nearest pixel; 14 dp at density 2.75 gives 38.5 + 0.5 = 39 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mPlayProgress = 0;
            mVideoView.pause();
            mVideoView = null;
        }
        // Cancelling here stops a pending jump from opening a new screen after this activity is
        // destroyed.
        cancelTimer();
        super.onDestroy();

    }
}
