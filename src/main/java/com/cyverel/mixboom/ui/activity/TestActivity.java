/*
 * Scratch screen for trying out views and calls. It places a ScrollFadeView and an ElasticBallView
 * over a player container and ties a VodPlayer stream to the activity's resume and pause. A button
 * sends a login request whose results are only logged. Player calls go through startPlayer and
 * stopPlayer, which do nothing while mVodPlayer is null.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SoundEffectUtil;
import com.cyverel.mixboom.view.ElasticBallView;
import com.cyverel.mixboom.view.ScrollFadeView;
import com.cyverel.mixboom.view.popupwindow.ElementAddPopupWindow;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * 测试用
 *
 */
public class TestActivity extends BaseActivity {
    private static final String TAG = TestActivity.class.getSimpleName();
    private ElasticBallView mElasticBallView;
    private PopupWindow popWindow;
    private VodPlayer mVodPlayer;
    private FrameLayout mLayoutPlayerActor;
    private ScrollFadeView mScrollFadeView;
    private SoundEffectUtil mSoundEffectUtil;
    private String mToken, mVCode;

    /**
     * Creates the sound helper and sets the token and code to empty strings before any view
     * exists.
     */
    public TestActivity() {
        mSoundEffectUtil = new SoundEffectUtil();
        mToken = "";
        mVCode = "";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //直播代码
        mLayoutPlayerActor = (FrameLayout) findViewById(R.id.layout_player_actor);
        // Must run after mLayoutPlayerActor is found, because the fade view is built inside that
        // container.
        initScrollFadeView();

        mElasticBallView = (ElasticBallView) findViewById(R.id.ebv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Besides onResume, initData also starts the player.
        startPlayer();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启直播播放
        startPlayer();
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground, and onResume starts it again.
        super.onPause();
        //停止直播播放
        stopPlayer();
    }

    /**
     * 开启直播播放
     */
    private void startPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.startPlay("http://al2-hls.live.huajiao.com/live_huajiao_v2/_LC_AL2_non_12013872715222883001656952_OX/index.m3u8");
        }
    }

    /**
     * 停止直播播放
     */
    private void stopPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay();
        }
    }

    private void initScrollFadeView() {
        // Three copies of the same icon feed the fade view, whose size comes from the x300 and
        // y150 dimensions.
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(R.mipmap.icon_element_add);
        integers.add(R.mipmap.icon_element_add);
        integers.add(R.mipmap.icon_element_add);
        mScrollFadeView = new ScrollFadeView(this, integers, mLayoutPlayerActor, getResources().getDimensionPixelOffset(R.dimen.x300), getResources().getDimensionPixelOffset(R.dimen.y150));
    }

    private void initPopWindow() {
        getLayoutInflater().inflate(R.layout.dialog_comment, null);
        // Shows an ElementAddPopupWindow anchored to the player container.
        ElementAddPopupWindow popupWindow = new ElementAddPopupWindow(mLayoutPlayerActor);
        popupWindow.show();
    }

    /**
     * Only writes a log line.
     */
    public void acOnClick(View view) {
        Log.i(TAG, "acOnClick: mWebSocket.close()");
    }

    public void siOnClick(View view) {
        // Passes the clicked view to the ball view's stopElastic.
        mElasticBallView.stopElastic(view);
    }

    public void loginOnClick(View view) {
        // Sends a fixed login request with the stored device token. The network call runs on the
        // IO scheduler and the callbacks on the main thread. The reply passes through
        // ResponseFunc1 before the subscriber logs completion, errors or the response.
        RetrofitFactory.getGeneralApi().
                login("10000000000", "PASSWORD_PLACEHOLDER", 0, SPUtil.getString("device_token"), 2)
                .map(new ResponseFunc1<UserBean>()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new AbsSubscriber<Response<UserBean>>() {
                    @Override
                    public void completed() {
                        LogUtil.i(TAG, "completed");
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "error: e.getMessage() = " + e.getMessage() + ", e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<UserBean> userBeanResponse) {
                        LogUtil.i(TAG, "next" + " userBeanResponse = " + userBeanResponse.toString());
                    }
                });
    }
}
