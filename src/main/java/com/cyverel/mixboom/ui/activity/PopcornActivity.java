/*
 * Shows a game page in a WebView alongside a small live video of an actor, and reacts to taps and
 * to calls from the page's script. initView binds the views and creates the player. initData reads
 * the PopCornBean from the "popcorn_info" extra and the actor from ActorInfoManager, then starts
 * playback and loads the images. onStart builds the game URL from the stored access token and the
 * game id, and loads it only when both beans are set. The page calls back through JsObject, and
 * onDestroy releases the player and the exit dialog.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.AnimationUtil;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.WindowUtil;
import com.cyverel.mixboom.view.CircleImageView;

public class PopcornActivity extends BaseActivity {

    private static final String TAG = "PopcornActivity";
    public static final String URL = "url";
    public static final String TITLE = "title";

    /**
     * true 缩小启动
     * false  放大初始化
     */
    private boolean isScale = true;
    /**
     * The exit confirmation dialog, rebuilt on every back press and dismissed in leave.
     */
    private AlertDialog mDialog;


    /**
     * Rebuilt on every initWv call, so it always carries the token that is stored at that moment.
     */
    private String mUrl;
    private String mTitle;
    ImageView mIvBack;
    TextView mTvPeopleNum;
    View mLine;
    TextView mTvCashNum;
    ImageView mIvNavPrize;
    RelativeLayout mLayoutNavPrizeFrame;
    RelativeLayout mLayoutTopNormal;
    TextView mTvPortNum;
    TextView mTvPortStar;
    ImageView mIvMatch;
    RelativeLayout mLayoutTopMatch;
    CircleImageView mIvHead;
    FrameLayout mLayoutPlayerActor;
    FrameLayout mLayoutHeadPlayer;
    FrameLayout mLayoutTop;
    ImageView mIvShare;
    RelativeLayout mLayoutLookNormal;
    private VodPlayer mVodPlayer;
    WebView mWv;

    private Context mContext;
    private PopCornBean mPopCornBean;
    private ActorInfoBean mActorInfoBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_popcorn;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to happen before initPlayer, which reads mLayoutPlayerActor.
        ButterKnife.bind(this);
        mContext = this;
        initPlayer();
    }

    private void initPlayer() {
        // stopPlayer releases any earlier player and hides the container, and the next line shows
        // the container again for the new player.
        stopPlayer();
        mLayoutPlayerActor.setVisibility(View.VISIBLE);
        mVodPlayer = new VodPlayer(this, mLayoutPlayerActor);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras, neither bean is set, so playback, the prize and head images, and the web
        // page are all skipped.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mActorInfoBean = ActorInfoManager.getActorInfoBean();
            mPopCornBean = (PopCornBean) extras.getSerializable("popcorn_info");

            // startPlayer does nothing unless the player exists and the actor bean read just above
            // is non-null.
            startPlayer();
        }
        if(mPopCornBean != null){
            if (!TextUtils.isEmpty(mPopCornBean.getProduct_image())) {
                Glide.with(this).load(mPopCornBean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mIvNavPrize);
            }
        }

        if(mActorInfoBean != null){
            Glide.with(this).load(mActorInfoBean.getActor_avatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mIvHead);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the page is reloaded on each
        // return, but only once both beans are known.
        if (mPopCornBean != null && mActorInfoBean != null) {
            initWv();
        }
    }

    private void startPlayer() {
        if (mVodPlayer != null && mActorInfoBean != null) {
            // Unmutes first, because stopPlayer leaves a released player muted.
            mVodPlayer.mute(false);
            mVodPlayer.startPlay(mActorInfoBean.getLive_url());
        }
    }

    private void initWv() {
        // The token is read from SPUtil on each call, so a token stored after a login is picked up
        // on the next load.
        mUrl = "https://m.popcorn-game.example/game/popcorn?at=" + SPUtil.getString("access_token") + "&game_id=" + mPopCornBean.getPopcorn_id();
        // the URL carries the access token, so only the game id is logged
        Log.e(TAG, "initWv: game_id = " + mPopCornBean.getPopcorn_id());
        if (!TextUtils.isEmpty(mUrl)) {
            Log.i(TAG, "initWv: loading popcorn page");
            initWebView();
            mWv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Calls loading(false) once progress reaches 100 and loading(true) for any
                    // lower value, so each progress update re-sends the current state.
                    if (newProgress == 100) {
                        loading(false);
                    } else {
                        loading(true);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            mWv.setWebViewClient(new WebViewClient());
            mWv.loadUrl(mUrl);
        }
    }

    public void onViewClicked(View view) {
        // The ids match the views that PopcornActivity_ViewBinding wires to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_nav_prize:
                if (mPopCornBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("popcorn_info", mPopCornBean);
                    // Passes the prize bean and the popcorn type constant under the keys
                    // "popcorn_info" and "type".
                    bundle.putInt("type", GoodsDetailActivity.TYPE_POPCOEN);
                    JumpActivity(GoodsDetailActivity.class, false, bundle);
                }
                break;
            case R.id.iv_share:
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.layout_player_actor:
                // Resizing only happens while the video is playing, and taps at other times are
                // ignored.
                if (mVodPlayer.isPlaying()) {
                    scaleActorPlayer();
                }
                break;
            case R.id.iv_record:

                // An empty stored token sends the user to login instead of opening the record
                // screen.
                if (!TextUtils.isEmpty(SPUtil.getString("access_token"))){
                    JumpActivity(PopcornRecordActivity.class, false);
                }else {
                    JumpToLoginActivityAndFinishToMainActivity();
                }
                break;
        }
    }

    private void scaleActorPlayer() {
        /*
         * 小平台对应的直播间大小 x200 y112，宽高比 16/9
         * 大平台的大小与屏幕的宽度相同
         */
        LogUtil.i(TAG, "scaleActorPlayer: isScale = " + isScale);

        // For example, with a window width of 1080 px, enlarging animates the width from x200 to
        // 1080 and the height from y112 to 1080 * 9 / 16 = 607 (integer division). It also moves
        // the X offset from x73 to 0, all with the duration argument 300. Shrinking runs the same
        // values in reverse.
        if (isScale) {
            AnimationUtil.startScaleX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x200),
                    WindowUtil.getWindowWidth(this), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.y112),
                    WindowUtil.getWindowWidth(this) * 9 / 16, 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x73),
                    0f, 300);

        } else {
            AnimationUtil.startScaleX(mLayoutPlayerActor, WindowUtil.getWindowWidth(this),
                    getResources().getDimensionPixelSize(R.dimen.x200), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, WindowUtil.getWindowWidth(this) * 9 / 16,
                    getResources().getDimensionPixelSize(R.dimen.y112), 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, 0f,
                    getResources().getDimensionPixelSize(R.dimen.x73), 300);
        }
        // Flipping the flag makes the next tap run the opposite animation.
        isScale = !isScale;

    }

    private void initWebView() {
        WebSettings settings = mWv.getSettings();
        // 设置自适应布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 设置默认缩放
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        // Only low, medium and high densities set a default zoom, and every other density keeps
        // the WebView's default.
        if (densityDpi == DisplayMetrics.DENSITY_LOW) {//QVGA
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {//HVGA
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_HIGH) {//WVGA
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }

        settings.setUseWideViewPort(true);                  // 支持viewport
        settings.setLoadWithOverviewMode(true);             //缩放至屏幕的大小

        settings.setDefaultTextEncodingName("utf-8");       //设置默认为utf-8
        settings.setLoadsImagesAutomatically(true);         //加载图片
        // LOAD_NO_CACHE makes every load fetch the page from the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 支持js
        settings.setJavaScriptEnabled(true);
        // Page script reaches JsObject's @JavascriptInterface methods through the global name
        // "ScratchInjected".
        mWv.addJavascriptInterface(new JsObject(), "ScratchInjected");
    }

    @Override
    public void onBackPressed() {
        // The back key opens the confirmation dialog instead of finishing directly.
        back();
    }

    public void back() {
        // Any dialog still showing is dismissed before a new one replaces it, so at most one is on
        // screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setMessage("是否确认退出房间？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button finishes the activity, and the negative button
                        // just lets the dialog close.
                        finish();
                    }
                }).create();

        // Skips showing the dialog when the activity is already finishing.
        if (mDialog != null && !mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        // The player and dialog are released before the base class tears down the activity.
        leave();
        super.onDestroy();
    }

    private void leave() {
        if (mVodPlayer != null) {
            mVodPlayer.onDestroy();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The player is muted before release, and the container is hidden even when no player exists
     * yet.
     */
    private void stopPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.mute(true);
            mVodPlayer.onDestroy();
        }

        mLayoutPlayerActor.setVisibility(View.GONE);
    }

    /**
     * Reloads the page only when both beans are set, and initWv reads the token from SPUtil
     * itself.
     */
    public void setAccessToken(String token) {
        if (mPopCornBean != null && mActorInfoBean != null) {
            initWv();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For every returned result, whatever the request code, the page is reloaded with the
        // currently stored token.
        setAccessToken(SPUtil.getString("access_token"));
    }

    /**
     * WebView calls these methods on a background thread rather than the UI thread, so every view
     * update is posted through runOnUiThread.
     */
    class JsObject {
        // 暴露给js的方法
        @JavascriptInterface
        public void showLookCount(final String lookCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page's value is shown as given, with the 人 suffix appended.
                    mTvPeopleNum.setText(lookCount + "人");
                }
            });
        }

        @JavascriptInterface
        public void showCount(final String lookCount, final String showCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvPeopleNum.setText(lookCount + "人");
                    // Updates both counters in one posted task, using the same suffixes as the
                    // single-value methods.
                    mTvCashNum.setText(showCount + "豆");
                }
            });
        }

        @JavascriptInterface
        public void showPlayerCount(final String showCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvCashNum.setText(showCount + "豆");
                }
            });
        }

        @JavascriptInterface
        public void JumpLogin() {
            // Lets the page send the user to login when it needs an authenticated session.
            PopcornActivity.this.JumpToLoginActivityAndFinishToMainActivity();
        }

        @JavascriptInterface
        public void JumpCoinLack() {
            // The page's JumpCoinLack call opens PaySelectActivity without finishing this
            // activity.
            PopcornActivity.this.JumpActivity(PaySelectActivity.class, false);
        }

        @JavascriptInterface
        public void Loge(String msg) {
            // Forwards page messages to logcat under the tag "weblog".
            Log.e("weblog", msg);
        }

        @JavascriptInterface
        public void elementAddPopup() {
            Log.e(TAG, "elementAddPopup");
            showElementAddRunnable();
        }
    }

}
