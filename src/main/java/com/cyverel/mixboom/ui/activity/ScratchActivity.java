/*
 * Shows a scratch-game room with three parts: a small live video of the actor from VodPlayer in a
 * corner frame, the prize image and actor avatar, and a WebView page that runs the game. initView
 * binds the views and creates the player. initData then reads the ScratchBean from the intent
 * extras and the ActorInfoBean from ActorInfoManager, and starts playback. Only when both beans
 * exist does it build the game URL from the stored access token and load it. The page calls back
 * into Java through the JsObject bridge registered as ScratchInjected, any returning activity
 * reloads the page, and back presses go through a confirmation dialog.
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
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.AnimationUtil;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.WindowUtil;
import com.cyverel.mixboom.view.CircleImageView;

/**
 * description：刮刮乐页面
 */
public class ScratchActivity extends BaseActivity {

    private static final String TAG = ScratchActivity.class.getSimpleName();
    /**
     * These view fields are assigned by ScratchActivity_ViewBinding when ButterKnife.bind runs in
     * initView, and they are null before that call.
     */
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
    WebView mWv;
    /**
     * The game page address stays null unless both beans are present, and initWv only loads the
     * page when it is non-empty.
     */
    private String mUrl;
    private Context mContext;
    private VodPlayer mVodPlayer;
    /**
     * True while the video sits at its small corner size. scaleActorPlayer picks its animation
     * direction from this flag and flips it after each run.
     */
    private boolean isScale = true;
    /**
     * back() replaces this exit confirmation on every call, and leave() dismisses it when the
     * activity is destroyed.
     */
    private AlertDialog mDialog;
    private ActorInfoBean mActorInfoBean;
    private ScratchBean mScratchBean;
    public static final String TITLE = "title";
    public static final String URL = "url";
    private String mTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first because initPlayer touches mLayoutPlayerActor, which is null
        // until ButterKnife assigns it.
        ButterKnife.bind(this);
        mContext = this;
        // Creating the player here lets startPlayer in initData find a non-null mVodPlayer.
        // Without it, startPlayer silently does nothing.
        initPlayer();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no extras neither bean is loaded, so no video, web page or images appear.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The actor comes from a shared manager rather than the intent, so it can be non-null
            // even when the scratch extra is missing.
            mActorInfoBean = ActorInfoManager.getActorInfoBean();
            // The same key is reused in onViewClicked to forward this bean to GoodsDetailActivity.
            mScratchBean = (ScratchBean) bundle.getSerializable("scratch_info");
            // startPlayer needs mActorInfoBean, which is set two lines above, for the live URL.
            startPlayer();
        }

        // Both beans are required because the game URL takes the device id from the scratch bean
        // and the uid from the actor bean.
        if (mScratchBean != null && mActorInfoBean != null) {
            initWv();
        }
        if (mScratchBean != null) {
            // DiskCacheStrategy.SOURCE makes Glide cache the original downloaded image rather than
            // only the resized result.
            Glide.with(this)
                    .load(mScratchBean.getRoom_image())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(mIvNavPrize);
        }
        if (mActorInfoBean != null) {
            Glide.with(this)
                    .load(mActorInfoBean.getActor_avatar())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(mIvHead);
        }
    }

    /**
     * Builds the game URL and loads it. This runs once from initData and again from setAccessToken
     * after every activity result, so the settings, clients and JS bridge are reapplied on each
     * reload.
     */
    private void initWv() {
        if (mActorInfoBean != null && mScratchBean != null) {
            // The token is read fresh from SPUtil on every call, so a login finished in another
            // screen is picked up when the page reloads.
            mUrl = "https://m.playhub.example/game/index" + "?at=" + SPUtil.getString("access_token")
                    + "&device_id=" + mScratchBean.getDevice_id()
                    + "&actor_id=" + mActorInfoBean.getActor_uid();
        }
        if (!TextUtils.isEmpty(mUrl)) {
            Log.i(TAG, "initWv: loading scratch page");
            initWebView();
            mWv.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Any progress below 100 calls loading(true) and 100 calls loading(false), so
                    // the indicator tracks each load, including reloads.
                    if (newProgress == 100) {
                        loading(false);
                    } else {
                        loading(true);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an outside browser.
            mWv.setWebViewClient(new WebViewClient());

            mWv.loadUrl(mUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scratch;
    }

    /**
     * ScratchActivity_ViewBinding wires this handler to four views, so the ids in this switch must
     * match those registrations.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_nav_prize:
                if (mScratchBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("scratch_info", mScratchBean);
                    // The type tells GoodsDetailActivity that the bean it receives under
                    // scratch_info is a scratch prize.
                    bundle.putInt("type", GoodsDetailActivity.TYPE_SCRATCH);
                    JumpActivity(GoodsDetailActivity.class, false, bundle);
                }
                break;
            case R.id.iv_share:
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.layout_player_actor:
                // Resizing is only allowed while video is playing, so tapping an idle frame does
                // nothing.
                if (mVodPlayer.isPlaying()) {
                    scaleActorPlayer();
                }
                break;
        }
    }

    /**
     * The player is unmuted before start, and nothing happens if either the player or the actor
     * bean is missing.
     */
    private void startPlayer() {
        if (mVodPlayer != null) {
            if (mActorInfoBean != null) {
                mVodPlayer.mute(false);
                mVodPlayer.startPlay(mActorInfoBean.getLive_url());
            }
        }
    }

    /**
     * Tears down any previous player, which also hides the frame, then shows the frame again and
     * creates a new VodPlayer that renders into it.
     */
    private void initPlayer() {
        stopPlayer();
        mLayoutPlayerActor.setVisibility(View.VISIBLE);
        mVodPlayer = new VodPlayer(this, mLayoutPlayerActor);
    }

    /**
     * This mutes and destroys the player but leaves mVodPlayer pointing at it, and initPlayer
     * immediately replaces that reference.
     */
    private void stopPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.mute(true);
            mVodPlayer.onDestroy();
        }
        mLayoutPlayerActor.setVisibility(View.GONE);
    }

    /**
     * Animates the video frame between its corner size and full window width over 300 ms in both
     * directions. The full-size width comes from WindowUtil and the height is kept at 16:9.
     * Example: on a 1080 px wide window it grows from the x200 by y112 dimensions to 1080 by 607
     * while its X translation slides from x73 to 0, and the next tap reverses both.
     */
    private void scaleActorPlayer() {
        LogUtil.i(TAG, "scaleActorPlayer: isScale = " + isScale);
        if (isScale) {
            AnimationUtil.startScaleX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x200),
                    WindowUtil.getWindowWidth(this), 300L);
            AnimationUtil.startScaleY(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.y112),
                    WindowUtil.getWindowWidth(this) * 9 / 16, 300L);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x73), 0.0F, 300L);
        } else {
            AnimationUtil.startScaleX(mLayoutPlayerActor, WindowUtil.getWindowWidth(this),
                    getResources().getDimensionPixelSize(R.dimen.x200), 300L);
            AnimationUtil.startScaleY(mLayoutPlayerActor, WindowUtil.getWindowWidth(this) * 9 / 16,
                    getResources().getDimensionPixelSize(R.dimen.y112), 300L);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, 0.0F, getResources().getDimensionPixelSize(R.dimen.x73), 300L);
        }
        // Flipping after the animations start means the next tap runs the opposite direction.
        isScale = !isScale;
    }

    /**
     * Configures the WebView for the game page. It must run before loadUrl so that JavaScript and
     * the ScratchInjected bridge exist when the page's scripts start.
     */
    private void initWebView() {
        //声明WebSettings子类
        WebSettings webSettings = mWv.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        // 使页面支持缩放
        webSettings.setSupportZoom(true);
        DisplayMetrics dm = new DisplayMetrics();
        //获取WindowsManager
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕密度
        int screenDensity = dm.densityDpi;
        //设置默认缩放密度
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setDefaultTextEncodingName("utf-8");
        //然后 就默认加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置webview缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置之后，就可以调用js了
        webSettings.setJavaScriptEnabled(true);
        //WebView如何在网页中调用Java代码中的方法
        mWv.addJavascriptInterface(new JsObject(), "ScratchInjected");
    }

    /**
     * The game page calls these methods through the ScratchInjected object. WebView invokes them
     * on a background thread, so the two counter methods post their text changes with
     * runOnUiThread.
     */
    class JsObject {
        @JavascriptInterface
        public void showLookCount(final String num) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page's string is shown as given with a unit appended. It is not
                    // validated, and a null arrives as the text null.
                    mTvPeopleNum.setText(num + "人");
                }
            });
        }

        @JavascriptInterface
        public void showScratchedCount(final String num) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvCashNum.setText(num + "次");
                }
            });
        }

        @JavascriptInterface
        public void JumpLogin() {
            // Sends the user to login when the page reports that it needs one. The token stored
            // there is used by the reload triggered in onActivityResult.
            JumpToLoginActivityAndFinishToMainActivity();
        }

        @JavascriptInterface
        public void JumpCoinLack() {
            // Opens the payment selection screen when the page reports too few coins.
            JumpActivity(PaySelectActivity.class, false);
        }

        @JavascriptInterface
        public void Loge(String msg) {
            // Forwards the page's own log messages to logcat under a fixed tag.
            Log.e("weblog", msg);
        }

        @JavascriptInterface
        public void elementAddPopup() {
            Log.e(TAG, "elementAddPopup");
            showElementAddRunnable();
        }
    }

    /**
     * Reloads the game page only when both beans are present. initWv reads the token from SPUtil
     * itself.
     */
    public void setAccessToken(String accessToken) {
        if (mScratchBean != null && mActorInfoBean != null) {
            initWv();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads the game page, whatever the request code, so a login or payment
        // finished elsewhere takes effect here.
        setAccessToken(SPUtil.getString("access_token"));
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Dismisses any dialog already open, then builds a fresh confirmation. Only the positive
     * button finishes the activity, and the negative button just closes the dialog.
     */
    public void back() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setMessage("是否确认退出房间？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        finish();
                    }
                })
                .create();
        // Showing a dialog on a finishing activity can fail, so the show is skipped in that case.
        if (mDialog != null && !mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // The player and dialog are released before super.onDestroy so they do not outlive the
        // window.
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
}
