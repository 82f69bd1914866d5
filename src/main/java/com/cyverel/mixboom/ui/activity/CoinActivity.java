/*
 * Runs a live room where the user watches two video streams, chats, and can pay to start a timed
 * game. initView creates the two players and the chat list, and initData reads the actor and
 * device beans and starts playback; startPlayer relies on the players initView creates. Two
 * websocket listeners feed the screen: chat messages go to the adapter, and room events update the
 * viewer count, the current player, payouts and game end. A successful payment through the
 * presenter calls intoGames, which swaps the players for an Agora channel and starts a 30-second
 * countdown. exitGames reverses that swap. isGamesStatus, mCoin_Num and the two beans are the
 * state these paths share.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.CoinPushRoomContract;
import com.cyverel.mixboom.openlive.agora.AgoraManager;
import com.cyverel.mixboom.player.LivePlayer;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.presenter.CoinPushRoomPresenter;
import com.cyverel.mixboom.sdk.base.bean.coin.CoinPushInfo;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.other.ChatData;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.sdk.websocket.ChatWebSocketListener;
import com.cyverel.mixboom.sdk.websocket.PushCoinWebSocketListener;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.ChatRvAdapter;
import com.cyverel.mixboom.utils.AnimationUtil;
import com.cyverel.mixboom.utils.CommonUtils;
import com.cyverel.mixboom.utils.DanmakuUtil;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SoundEffectUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.utils.WindowUtil;
import com.cyverel.mixboom.view.CircleImageView;
import com.cyverel.mixboom.view.DmTextView;
import com.cyverel.mixboom.view.Toast.IToast;
import com.cyverel.mixboom.view.dialog.MixmonenyDeficiencyDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.Buffer;

public class CoinActivity extends BaseActivity implements CoinPushRoomContract.View{

    private static final String TAG = CoinActivity.class.getSimpleName();

    /**
     * Views read and toggled by the handlers below. The look layouts (watching) and the grab
     * layouts (playing) are swapped by intoGames and exitGames, and mCoinGamingLayout shows
     * mCoin_Num while a game runs.
     */
    FrameLayout mLayoutTop;
    RelativeLayout mTimingLayout;
    LinearLayout mCoinGamingLayout;
    TextView mCoinGamingTv;
    LinearLayout mHeadGamingLayout;
    CircleImageView mHeadGamingCimg;
    TextView mHeadGamingTv;
    FrameLayout mLayoutPlayerActor;
    ImageView mIvBack;
    TextView mTvPeopleNum;
    ImageView mIvNetwork;
    ImageView mIvShare;
    TextView mTvLookOnece;
    TextView mTvLookNo;
    TextView mTvDeviceStateLook;
    RelativeLayout mLayoutLookBody;
    RelativeLayout mLayoutLookBottom;
    FrameLayout mLayoutHeadPlayer;
    CircleImageView mIvHead;
    DmTextView mTvStarGame;
    TextView mTvTiming;
    LinearLayout mLayoutCountDown;
    TextView mTvCountDown;
    RelativeLayout mLayoutTopNormal;
    TextView mTvLogOnece;
    TextView mTvLogTowce;
    TextView mTvLogNo;
    TextView mTvCashNum;
    DmTextView mTvDeviceStateGrab;
    RelativeLayout mLayoutGrabBody;
    RelativeLayout mLayoutGrabBottom;
    ImageView mLayoutNavPrizeFrame;
    LinearLayout mGridVideoViewContainer;
    RelativeLayout mLayoutProtectionCur;
    TextView mTvProtectionCur;
    TextView mTvProtectionCurTime;
    ImageView mBtnGrabShape;
    ImageView mBtnGrabCoinnow;
    ImageView mBtnLookShape;
    ImageView mBtnLookGame;
    RelativeLayout mLayoutProtection;
    TextView mTvProtection;
    TextView mTvProtectionTime;
    ScrollView mBgScrollview;
    RecyclerView mRvChat;
    FrameLayout mLayoutInput;
    EditText mEtInput;
    ImageView mIvSend;
    private LinearLayout mAgoraLayout;
    RelativeLayout mLayoutMaintain;
    TextView mTvMaintain;
    TextView mTvMaintainExit;
    TXCloudVideoView mPlayerLayout;
    ProgressBar mPbNetwork;
    TextView mTvNetwork;
    DanmakuView mDanmakuview;
    ImageView mIvShareIcon;
    TextView mTvGamesNumberTag;
    TextView mTvGamesNumber;

    /**
     * Supplies actor_uid, which is parsed as an int for every room join, payment and chat send,
     * and the actor stream URL and avatar.
     */
    private ActorInfoBean mActorInfoBean;


    private ChatRvAdapter mChatRvAdapter;

    /**
     * Sound effects are created with the activity. The background one loops between intoGames and
     * exitGames, and leave stops it as well.
     */
    private SoundEffectUtil mShuiDiSoundEffect = new SoundEffectUtil(R.raw.shuidi);
    private SoundEffectUtil mPlayGameBgSoundEffect = new SoundEffectUtil(R.raw.play_game_bg2);
    private SoundEffectUtil mWinSoundEffect = new SoundEffectUtil(R.raw.win);
    private SoundEffectUtil mRetrySoundEffect = new SoundEffectUtil(R.raw.re_try);
    private SoundEffectUtil mSendGiftSoundEffect = new SoundEffectUtil(R.raw.send_gift);

    /**
     * Both players are destroyed and rebuilt by initPlayer, so these references change each time a
     * game ends.
     */
    private VodPlayer mVodPlayer;
    private LivePlayer mLivePlayer;
    /**
     * Kept so that a second balance prompt dismisses the first one, and so that leave can close
     * it.
     */
    private MixmonenyDeficiencyDialog.Builder mMixmonenyDeficiencyDialogBuilder;

    /**
     * True from intoGames until exitGames. It decides whether back asks for confirmation, whether
     * gifts count toward mCoin_Num, whether onGaming may show another player, and whether leave
     * must quit the Agora channel.
     */
    private boolean isGamesStatus = false;

    /**
     * Set in initView and cleared first in onDestroy. Both dialogs check it before show(), so a
     * late network callback cannot open a dialog on a finishing activity.
     */
    private boolean isRunning = false;

    /**
     * Set when a click finds no access token and jumps to login. onResume uses it to join the chat
     * room once the user returns, because the chat onOpen join was skipped without a token.
     */
    private boolean isToLogin = false;

    /**
     * Starts the chat API and attaches the chat listener when posted.
     */
    private Runnable mChatWebSocketRun = new Runnable() {
        @Override
        public void run() {
            RetrofitFactory.getChatApi().init().setChatWebSocketListener(mChatWebSocketListener);
        }
    };

    private ChatWebSocketListener mChatWebSocketListener = new ChatWebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtil.i(TAG, "onOpen: ChatWebSocket");
            // Joining the chat room needs a stored access token. The chat history request below is
            // sent whenever the bean exists, even with an empty token, so guests still see past
            // messages.
            if(mPushCoinBean != null && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                RetrofitFactory.getChatApi().joinRoom(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()), Integer.parseInt(mActorInfoBean.getActor_uid()));
            }
            if(mPushCoinBean != null){
                RetrofitFactory.getChatApi().roomChattingRecords(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()), Integer.parseInt(mActorInfoBean.getActor_uid()));
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.i(TAG, "onFailure: ChatWebSocket");
        }

        @Override
        public void onLoginSuccess(String type, String timestamp, int user_id, String nickname, int chat_users, String message) throws IOException {
            LogUtil.i(TAG, "onLoginSuccess: ChatWebSocket");
        }

        @Override
        public void onRun(String type, String timestamp, int user_id, String nickname, int chat_users, String message) throws IOException {
            LogUtil.i(TAG, "onRun: ChatWebSocket");
        }

        @Override
        public void onSay(String type, String timestamp, int user_id, String nickname, int chat_users, String content, String message) {
            LogUtil.i(TAG, "onSay: ChatWebSocket "
                + "type = " + type
                + ", time = " + timestamp
                + ", user_id = " + user_id
                + ", nickname = " + nickname
                + ", chat_users = " + chat_users
                + ", content = " + content
                + ", message = " + message);
            // A message without a nickname or content is dropped. Otherwise it is appended as a
            // ChatData and the list scrolls to the new last item.
            if (mChatRvAdapter != null && nickname != null && content != null) {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(timestamp);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onActorSay(String type, String timestamp, int user_id, String nickname, int chat_users, String content, String message, int talking_type) {
            LogUtil.i(TAG, "onActorSay: ChatWebSocket "
                    + "type = " + type
                    + ", time = " + timestamp
                    + ", user_id = " + user_id
                    + ", nickname = " + nickname
                    + ", chat_users = " + chat_users
                    + ", content = " + content
                    + ", message = " + message
                    +  ", talking_type = " + talking_type);
            // Same handling as onSay, plus talking_type, which the adapter receives on the
            // ChatData.
            if (mChatRvAdapter != null && nickname != null && content != null) {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(timestamp);
                chatData.setTalking_type(talking_type);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onActorBoardcast(String type, String timestamp, int user_id, String nickname, int chat_users, String content, String message, int talking_type) {
            LogUtil.i(TAG, "onActorBoardcast: ChatWebSocket "
                    + "type = " + type
                    + ", time = " + timestamp
                    + ", user_id = " + user_id
                    + ", nickname = " + nickname
                    + ", chat_users = " + chat_users
                    + ", content = " + content
                    + ", message = " + message
                    +  ", talking_type = " + talking_type);
            // Broadcasts from the actor are appended exactly like onActorSay, including
            // talking_type.
            if (mChatRvAdapter != null && nickname != null && content != null) {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(timestamp);
                chatData.setTalking_type(talking_type);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onRoomChattingRecords(String type, String timestamp, String message, ArrayList<ChatData> data) {
            LogUtil.i(TAG, "onRoomChattingRecords: ChatWebSocket "
                    + "type = " + type
                    + ", time = " + timestamp
                    + ", message = " + message);
            // The whole history batch goes to the adapter in one call, then the list scrolls to
            // the end. An empty history adds nothing and leaves no position to scroll to (-1 throws).
            if(mChatRvAdapter != null && !data.isEmpty()) {
                mChatRvAdapter.notifyDataSetChanged(data);
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onPong(Buffer payload) {
            LogUtil.i(TAG, "onPong: ChatWebSocket");
        }

        @Override
        public void onClose(int code, String reason) {
            LogUtil.i(TAG, "onClose: ChatWebSocket");
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listeners are set before connecting, so that onOpen (which joins the rooms) reaches them.
        RetrofitFactory.getPsuhCoinApi().init(mPushCoinWebSocketListener);
        RetrofitFactory.getChatApi().init(mChatWebSocketListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because every later step in initView touches the view fields.
        ButterKnife.bind(this);

        isRunning = true;

        // initPlayer needs mPlayerLayout and mLayoutPlayerActor to be bound. It leaves both
        // players created but not playing until startPlayer runs in initData.
        initPlayer();

        initChatRv();

        DanmakuUtil.INSTANCE().initDanmaku(mDanmakuview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the actor from ActorInfoManager and the device bean from the "pushcoin_info"
        // extra. Playback starts only here, once both beans are set, because startPlayer takes its
        // URLs from them.
        if(getIntent() != null && getIntent().getExtras() != null) {
            mActorInfoBean = ActorInfoManager.getActorInfoBean();
            mPushCoinBean = (PushCoinBean) getIntent().getExtras().getSerializable("pushcoin_info");
            LogUtil.i(TAG, "initData: mPushCoinBean = " + mPushCoinBean.toString());
            startPlayer();
        }
        // The presenter is created only for a bean with a device_id. The click and dialog handlers
        // that pay or give up check it for null, so an empty device_id leaves those buttons doing
        // nothing.
        if (mPushCoinBean != null) {
            if (!TextUtils.isEmpty(mPushCoinBean.getDevice_id())) {
                //该界面存在更新接口，更新数据之后更新界面
                LogUtil.i(TAG,"getCoinPuserInfo:"+mPushCoinBean.toString());
                mCoinPushRoomPresenter = new CoinPushRoomPresenter(this);
                mCoinPushRoomPresenter.getCoinPuserInfo(mPushCoinBean.getDevice_id());

            }
            if (!TextUtils.isEmpty(mPushCoinBean.getCover_image())) {
                Glide.with(MXApplication.getContext()).load(mPushCoinBean.getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mLayoutNavPrizeFrame);
            }
        }
        if(mActorInfoBean != null) {
            Glide.with(MXApplication.getContext()).load(mActorInfoBean.getActor_avatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mIvHead);
        }

        // Touching the background or the chat list hides the keyboard and the input bar. Returning
        // false lets the scroll view and the list still handle the same touch.
        mBgScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CommonUtils.hideSoftInput(CoinActivity.this, mEtInput);
                mLayoutInput.setVisibility(View.GONE);
                return false;
            }
        });
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CommonUtils.hideSoftInput(CoinActivity.this, mEtInput);
                mLayoutInput.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed once, so a later ordinary resume does not join the chat room again.
        if(isToLogin) {
            isToLogin = false;
            if (mPushCoinBean != null && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                RetrofitFactory.getChatApi().joinRoom(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()), Integer.parseInt(mActorInfoBean.getActor_uid()));
            }
        }

        // The push-coin room is joined on every resume, in addition to the join in that socket's
        // onOpen.
        RetrofitFactory.getPsuhCoinApi().joinRoom(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()), Integer.parseInt(mActorInfoBean.getActor_uid()));

        DanmakuUtil.INSTANCE().onResume();
        Log.i(TAG, "onResume: out");
    }

    @Override
    protected void onDestroy() {
        // Cleared before leave so that dialogs requested during teardown are not shown.
        isRunning = false;

        leave();
        super.onDestroy();
    }

    /**
     * Releases the countdown, the background loop, any Agora channel, both players, any open
     * dialog and the danmaku view. It runs before super.onDestroy.
     */
    private void leave() {
        stopGrabCountDown();
        if(mPlayGameBgSoundEffect != null) {
            mPlayGameBgSoundEffect.stop();
        }
        // A channel is joined only by intoGames, so it is left only while a game is in progress.
        if(isGamesStatus) {
            leaveAgoraRoom();
        }
        if(mLivePlayer != null) {
            mLivePlayer.onDestroy();
        }
        if(mVodPlayer != null) {
            mVodPlayer.onDestroy();
        }
        if(mDialog != null) {
            mDialog.dismiss();
        }
        if(mMixmonenyDeficiencyDialogBuilder != null) {
            mMixmonenyDeficiencyDialogBuilder.dismiss();
        }
        DanmakuUtil.INSTANCE().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During a game, back asks for confirmation through exitDailog instead of closing the
        // room. The on-screen back icon behaves the same way.
        if(isGamesStatus) {
            exitDailog();
        } else {
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_look_shape, R.id.btn_look_game, R.id.btn_grab_shape, R.id.btn_grab_coinnow, R.id.iv_share, R.id.iv_send, R.id.layout_player_actor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //点击返回
                if(isGamesStatus) {
                    exitDailog();
                } else {
                    finish();
                }
                break;
            case R.id.btn_look_shape:
                //看图点击扭蛋
                if(TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                mLayoutInput.setVisibility(View.VISIBLE);
                mEtInput.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) mEtInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // After the login check this case has no break, so it falls through to
            // btn_grab_coinnow and pays for a game with the same call.
            case R.id.btn_look_game:
                //看图点击直接游戏
                if(TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
            case R.id.btn_grab_coinnow:
                //抓取点击直接抓取
                if(mCoinPushRoomPresenter != null) {
                    mCoinPushRoomPresenter.payCoin(Integer.parseInt(mPushCoinBean.getDevice_id()),Integer.parseInt(mActorInfoBean.getActor_uid()),SPUtil.getString("access_token"));
                }
                break;
            case R.id.btn_grab_shape:
                //抓取点击扭蛋
                if(mCoinPushRoomPresenter != null) {
                    mCoinPushRoomPresenter.payWipers(Integer.parseInt(mPushCoinBean.getDevice_id()),SPUtil.getString("access_token"));
                }
                break;
            case R.id.iv_share:
                //点击分享
                if(TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.iv_send:
                //点击发送
                if(TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                if(mEtInput != null) {
                    // The check uses the trimmed text, but the untrimmed text is sent. The field
                    // is cleared even when nothing was sent, so whitespace-only input is
                    // discarded.
                    if(!TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
                        RetrofitFactory.getChatApi().say(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()), Integer.parseInt(mActorInfoBean.getActor_uid()), mEtInput.getText().toString());
                    }
                    mEtInput.setText("");
                }
                break;
            case R.id.layout_player_actor:
                //点击主播视频框
                if(mVodPlayer.isPlaying()) {
                    scaleActorPlayer();
                }
                break;
        }
    }

    /**
     * The exit confirmation dialog, rebuilt on each request. leave dismisses it.
     */
    private AlertDialog mDialog;
    private void exitDailog() {
        // Any dialog still showing is closed before a new one replaces the reference, so at most
        // one confirmation is visible.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
        mDialog = new AlertDialog.Builder(this)
                .setTitle("退出提示")
                .setMessage("您正在游戏中，是否退出房间？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {

                    // Confirming stops the countdown, sends giveUp, and leaves the game locally at
                    // once; onResponseGiveUp does nothing with the reply. Cancel has an empty
                    // listener, so the dialog just closes.
                    public void onClick(DialogInterface dialog, int which) {
                        stopGrabCountDown();
                        mCoinPushRoomPresenter.giveUp(Integer.parseInt(mPushCoinBean.getDevice_id()),SPUtil.getString("access_token"));
                        exitGames();
                    }
                })
                .create();
        // The dialog is shown only while the activity is running.
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                if(isRunning) {
                    mDialog.show();
                }
            }
        }

    }

    /**
     * The adapter starts empty and is filled by the chat listener's history batch and live
     * messages.
     */
    private void initChatRv() {
        mChatRvAdapter = new ChatRvAdapter(this);
        //设置布局管理器，线性布局（listView）
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置到RecyclerView
        mRvChat.setLayoutManager(layoutManager);
        //关联
        mRvChat.setAdapter(mChatRvAdapter);
    }

    private void initPlayer() {
        stopPlayer();
        mPlayerLayout.setVisibility(View.VISIBLE);
        mLayoutPlayerActor.setVisibility(View.VISIBLE);
        // The live view is sized to the window height minus the status bar, for example 1920 - 72
        // = 1848 px.
        mPlayerLayout.getLayoutParams().height = WindowUtil.getWindowHeight(this) - WindowUtil.getStatusHeight(this);
        // The live player draws into mPlayerLayout for the device stream. The VOD player draws
        // into mLayoutPlayerActor for the actor stream.
        mLivePlayer = new LivePlayer(this, mPlayerLayout);
        mVodPlayer = new VodPlayer(this, mLayoutPlayerActor);
    }

    /**
     * Each player starts only when both the player and its bean exist. The actor stream is unmuted
     * explicitly, because stopPlayer muted the previous actor player.
     */
    private void startPlayer() {
        if(mVodPlayer != null && mActorInfoBean != null) {
            mVodPlayer.mute(false);
            mVodPlayer.startPlay(mActorInfoBean.getLive_url());
        }
        if(mLivePlayer != null && mPushCoinBean != null) {
            LogUtil.i(TAG, "startPlayer: mPushCoinBean.getLive_url() = " + mPushCoinBean.getLive_url() + ", mPushCoinBean.getBackup_url() = " + mPushCoinBean.getBackup_url());
            // Both URLs are logged, but the device stream plays from backup_url.
            mLivePlayer.startPlay(mPushCoinBean.getBackup_url());
        }
    }

    /**
     * Destroys whichever players exist and hides their views. initPlayer calls it first, so
     * rebuilding never leaves an old player running.
     */
    private void stopPlayer() {
        if(mVodPlayer != null) {
            mVodPlayer.mute(true);
            mVodPlayer.onDestroy();
        }
        if(mLivePlayer != null) {
            mLivePlayer.onDestroy();
        }
        mPlayerLayout.setVisibility(View.GONE);
        mLayoutPlayerActor.setVisibility(View.GONE);
    }

    //MVP
    private CoinPushRoomPresenter mCoinPushRoomPresenter;
    /**
     * The device bean from the intent. device_id is parsed as an int for every room and payment
     * call, and play_video_code names the Agora channel.
     */
    private PushCoinBean mPushCoinBean;
    /**
     * Sends a heartbeat check on the push-coin socket, then re-posts itself through HandlerUtil
     * with a 1000 ms delay, so once posted it repeats about every second.
     */
    private Runnable mCheckHeartBeatActive = new Runnable() {
        @Override
        public void run() {
            RetrofitFactory.getPsuhCoinApi().checkHeartBeatActive();
            HandlerUtil.runOnUIDelay(this, 1000L);
        }
    };

    @Override
    public void onResponseCoinPuserInfo(com.cyverel.mixboom.sdk.base.Response<CoinPushInfo> response) {
        Log.i(TAG, "onResponseCoinPuserInfo response:" + response.toString());

        if (response != null && response.getData()!=null) {
            //弄成全局变量，进行数据传递操作
            mCoinPushInfo = response.getData();
            if(!TextUtils.isEmpty(response.getData().getCoin_per_gift())) {
                // coin_per_gift is parsed as a double and floored, so "5.8" becomes 5. This value
                // scales each payout in onGift.
                mCoin_per_gift = (int)Math.floor(Double.valueOf(response.getData().getCoin_per_gift()));
            }

            // play_coin fills all three price labels. For example, "10" gives "10米豆/局" twice and
            // "出1币加10豆".
            if (!TextUtils.isEmpty(response.getData().getPlay_coin())) {
                mTvLookOnece.setText(response.getData().getPlay_coin()+"米豆/局");
                mTvLogOnece.setText(response.getData().getPlay_coin()+"米豆/局");
                mTvLogTowce.setText("出1币"+"加"+response.getData().getPlay_coin()+"豆");
            }

            if (!TextUtils.isEmpty(response.getData().getDevice_id())) {
                mTvLookNo.setText(response.getData().getDevice_id()+"号机");
                mTvLogNo.setText(response.getData().getDevice_id()+"号机");
            }
            if (!TextUtils.isEmpty(response.getData().getGift_times())) {
                mTvCashNum.setText(response.getData().getGift_times());
            }
            // If someone is already playing, their round id, avatar and nickname fill the header
            // shown above the machine.
            if (response.getData().getPlaying_user() != null && !TextUtils.isEmpty(response.getData().getPlaying_user().getRound_id())) {
                mTvGamesNumber.setText(response.getData().getPlaying_user().getRound_id());
            }
            if(response.getData().getPlaying_user() != null) {
                mHeadGamingLayout.setVisibility(View.VISIBLE);
                Glide.with(MXApplication.getContext()).load(response.getData().getPlaying_user().getPhoto_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mHeadGamingCimg);
                mHeadGamingTv.setText(response.getData().getPlaying_user().getNickname()+"正在游戏中");
            }
        }

    }

    @Override
    public void onResponsePayCoin(com.cyverel.mixboom.sdk.base.Response<UserBean> response) {
        Log.i(TAG, "onResponsePayCoin response:" + response.toString());
        if(response != null){
            // A status of 10001 means the payment succeeded. The coin count is replaced by
            // coin_num, the countdown restarts from 30, and the game view opens if it is not open
            // yet. The same path runs for the first payment and for later payments during a game.
            if(response.getStatus() == 10001) {
                // coin_num goes through Double.intValue, which drops the fraction, so 12.9 becomes
                // 12.
                mCoin_Num = new Double(response.getData().getCoin_num()).intValue();
                mCoinGamingTv.setText(String.valueOf(mCoin_Num));
                // Stopping before starting keeps a single Timer. Two live timers would each
                // decrement their own count and could both call exitGames.
                stopGrabCountDown();
                startGrabCountDown();
                if(!isGamesStatus) {
                    intoGames();
                }
                if(response.getData() != null && !TextUtils.isEmpty(response.getData().getRound_id())) {
                    mTvGamesNumber.setText(response.getData().getRound_id());
                }
            } else if(response.getStatus() == 45019){
                mixmonenyDeficiencyDialog();
            } else {
                IToast.showLong(response.getChn_info());
            }
        }

    }

    @Override
    public void onResponsePayWipers(com.cyverel.mixboom.sdk.base.Response response) {
        if(response != null) {
            if(response.getStatus() != 10001) {
                ToastUtil.getToast().toast(response.getChn_info());
            }
        }

    }

    /**
     * Give-up results, the loading hooks and presenter errors are received but change nothing on
     * screen.
     */
    @Override
    public void onResponseGiveUp(com.cyverel.mixboom.sdk.base.Response response) {
    }

    @Override
    public void onShowLoading() {
    }

    @Override
    public void onHideLoading() {
    }

    @Override
    public void onError(int errorNo,Throwable t) {
    }

    /**
     * Dismisses any earlier prompt, then builds one that shows the stored play_coin and whose
     * recharge button opens PaySelectActivity. It is shown only while the activity is running.
     */
    private void mixmonenyDeficiencyDialog() {
        if(mMixmonenyDeficiencyDialogBuilder != null) {
            mMixmonenyDeficiencyDialogBuilder.dismiss();
        }
        mMixmonenyDeficiencyDialogBuilder = new MixmonenyDeficiencyDialog.Builder(this).setDeficiency_tv_payment_text(String.valueOf(mCoinPushInfo.getPlay_coin()))
                .setDeficiency_ll_balance(true)
                .setDeficiency_btn_recharge(new View.OnClickListener() {
                    public void onClick(View view) {
                        JumpActivity(PaySelectActivity.class, false);
                    }
                });
        if(isRunning) {
            mMixmonenyDeficiencyDialogBuilder.show();
        }
    }

    /**
     * Listener for the room socket, which carries viewer counts, game start and end, payouts,
     * maintenance notices and errors.
     */
    private PushCoinWebSocketListener mPushCoinWebSocketListener = new PushCoinWebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtil.i(TAG, "onOpen:PushCoinWebSocketListener PushCoinWebSocket");
            // The room join needs a token. onResume also joins, so a logged-in user can be joined
            // from both paths.
            if(mPushCoinBean != null && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                RetrofitFactory.getPsuhCoinApi().joinRoom(SPUtil.getString("access_token"), Integer.parseInt(mPushCoinBean.getDevice_id()),Integer.parseInt(mActorInfoBean.getActor_uid()));
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.i(TAG, "onFailure: PushCoinWebSocket:");
        }

        @Override
        public void ping(String type, long times) {
            LogUtil.i(TAG, "ping: PushCoinWebSocket");
        }

        @Override
        public void pong(String type, long times) {
            LogUtil.i(TAG, "pong: PushCoinWebSocket");
        }

        @Override
        public void onJoinRoomSuccess(String type, String timestamp, int code, UserBean user, String code_msg) {
            LogUtil.i(TAG, " onJoinRoomSuccess---" + user.toString()+"--"+code_msg+"---code:"+code);
            // Both the join reply and a new-user notice carry the current viewer count in users,
            // which replaces the number on screen.
            if(user != null && !TextUtils.isEmpty(String.valueOf(user.getUsers()))) {
                mTvPeopleNum.setText(String.valueOf(user.getUsers()));
            }
        }

        @Override
        public void onNewUserIn(String type, String timestamp, UserBean user, String code_msg) {
            LogUtil.i(TAG, "pong: onNewUserIn---" + user.toString()+"--"+code_msg);
            if(user != null && !TextUtils.isEmpty(String.valueOf(user.getUsers()))) {
                mTvPeopleNum.setText(String.valueOf(user.getUsers()));
            }
        }

        @Override
        public void onGaming(String type, String timestamp, int code, UserBean user, String code_msg) {
            LogUtil.i(TAG, "pong: onGaming---" + user.toString()+"--"+code_msg+"---code:"+code);
            // Another player's round id, avatar and name are shown only while this user is not in
            // a game; during the user's own game the header stays hidden.
            if(user != null) {
                if(!isGamesStatus) {
                    mTvGamesNumber.setText(user.getRound_id());
                    mHeadGamingLayout.setVisibility(View.VISIBLE);
                    Glide.with(MXApplication.getContext()).load(user.getPhoto_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mHeadGamingCimg);
                    mHeadGamingTv.setText(user.getNickname()+"正在游戏中");
                }
            }
        }

        @Override
        public void onGift(String type, String timestamp, int code, UserBean user, String code_msg) {
            LogUtil.i(TAG, "pong: onGift---" + user.toString()+"--"+code_msg+"---code:"+code);
            // Payouts count only during this user's game. Each one adds to mCoin_Num, toasts
            // code_msg, and restarts the 30-second countdown, so play continues as long as payouts
            // keep arriving.
            if(isGamesStatus) {
                if (user != null) {
                    if (user.getCoins_out() != null) {
                        // coins_out must parse as an integer string. For example, coins_out "3"
                        // with mCoin_per_gift 5 adds 15.
                        mCoin_Num += Integer.valueOf(user.getCoins_out()) * mCoin_per_gift;
                        mCoinGamingTv.setText(String.valueOf(mCoin_Num));
                    }
                }

                ToastUtil.getToast().toast(code_msg);
                // restart the countdown
                stopGrabCountDown();
                startGrabCountDown();
            }
        }

        @Override
        public void onEndGame(String type, String timestamp, int code, UserBean user, String code_msg) {
            LogUtil.i(TAG, "pong: onEndGame---" + user.toString()+"--"+code_msg+"---code:"+code);
            // Only code 100001 ends a game. It hides the other-player header and, if this user was
            // playing, stops the countdown and returns to watching.
            if (code == 100001) {
                mHeadGamingLayout.setVisibility(View.GONE);
                if(isGamesStatus) {
                    stopGrabCountDown();
                    exitGames();
                }
            }
        }

        @Override
        public void onMaintenance(String type, String timestamp, int code, String gid, String code_msg) {
            LogUtil.i(TAG, "pong: onMaintenance---" + gid+"--"+code_msg+"---code:"+code);
            // The maintenance and repair notices, and their ends, only show code_msg as a long
            // toast; they change no state.
            IToast.showLong(code_msg);
        }

        @Override
        public void onFinishMaintenance(String type, String timestamp, int code, String gid, String code_msg) {
            LogUtil.i(TAG, "pong: onFinishMaintenance---" + gid+"--"+code_msg+"---code:"+code);
            IToast.showLong(code_msg);
        }

        @Override
        public void onRepair(String type, String timestamp, int code, String gid, String code_msg) {
            LogUtil.i(TAG, "pong: onRepair---" + gid+"--"+code_msg+"---code:"+code);
            IToast.showLong(code_msg);
        }

        @Override
        public void onFinishRepair(String type, String timestamp, int code, String gid, String code_msg) {
            LogUtil.i(TAG, "pong: onFinishRepair---" + gid+"--"+code_msg+"---code:"+code);
            IToast.showLong(code_msg);
        }

        @Override
        public void onPong(Buffer payload) {
            LogUtil.i(TAG, "onPong: PushCoinWebSocket");
        }

        @Override
        public void onClose(int code, String reason) {
            LogUtil.i(TAG, "onClose: PushCoinWebSocket");
        }

        @Override
        public void onError(String type, String timestamp, int error_no, String message) {
            LogUtil.i(TAG, "onError: PushCoinWebSocket"+"---type:"+type+"---error_no:"+error_no+"message:"+message);
            // Every error number, listed or not, takes the same path and toasts the message text.
            switch(error_no){
                case 400001:
                    ToastUtil.getToast();
                    ToastUtil.getToast().toast(message);
                    break;
                case 510001:
                    ToastUtil.getToast();
                    ToastUtil.getToast().toast(message);
                    break;
                case 510002:
                    ToastUtil.getToast();
                    ToastUtil.getToast().toast(message);
                    break;
                default:
                    ToastUtil.getToast();
                    ToastUtil.getToast().toast(message);
                    break;
            }

        }
    };

    private CoinPushInfo mCoinPushInfo = new CoinPushInfo();

    /**
     * The coin count shown while playing. It is set from the payment response and raised by
     * onGift.
     */
    public  int mCoin_Num = 0;
    public  int mCoin_per_gift = 0;

    /**
     * Hides the other-player header, marks the game as running and swaps to the grab controls. It
     * stops both players before joining the Agora channel, so the machine video comes only from
     * the channel during play.
     */
    private void intoGames() {
        mHeadGamingLayout.setVisibility(View.GONE);
        mCoinGamingLayout.setVisibility(View.VISIBLE);
        isGamesStatus = true;
        mLayoutGrabBottom.setVisibility(View.VISIBLE);
        mLayoutLookBottom.setVisibility(View.GONE);
        stopPlayer();
        joinAgoraRoom();

        if(mPlayGameBgSoundEffect != null) {
            mPlayGameBgSoundEffect.playLooping();
        }
        mTvGamesNumber.setVisibility(View.VISIBLE);
        mTvGamesNumberTag.setVisibility(View.VISIBLE);
        mTimingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The reverse of intoGames. It is reached from the countdown reaching zero, from code 100001
     * in onEndGame and from the exit dialog.
     */
    private void exitGames() {
        mTimingLayout.setVisibility(View.GONE);
        mCoinGamingLayout.setVisibility(View.GONE);
        isGamesStatus = false;
        mLayoutGrabBottom.setVisibility(View.GONE);
        mLayoutLookBottom.setVisibility(View.VISIBLE);
        // The channel is left before initPlayer and startPlayer rebuild and restart both streams.
        leaveAgoraRoom();

        initPlayer();
        startPlayer();
        if(mPlayGameBgSoundEffect != null) {
            mPlayGameBgSoundEffect.stop();
        }
        mTvGamesNumber.setVisibility(View.GONE);
        mTvGamesNumberTag.setVisibility(View.GONE);
    }

    /**
     * Both are kept so that stopGrabCountDown can cancel them. Each start creates a new Timer,
     * which runs on its own background thread.
     */
    private Timer mGrabCountDownTimer;
    private TimerTask mGrabCountDownTimerTask;
    private void startGrabCountDown() {
        //计时器30秒
        //开启定时任务
        LogUtil.i(TAG, "startGrabCountDown: ");
        mGrabCountDownTimer = new Timer();
        mGrabCountDownTimerTask = new TimerTask() {
            // The count is local to this task, so a restart begins again at 30.
            int count = 30;

            @Override
            public void run() {
                // The tick is posted to the UI thread, because it changes views and calls
                // exitGames.
                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        count--;
                        LogUtil.i(TAG, "startGrabCountDown:count " + count);
                        // Ticks fire at 0, 1000, … ms and decrement before testing, so the screen
                        // shows 29 first and reaches 0 on the 30th tick at about 29 s. That tick
                        // cancels the timer and exits the game, and because 0 >= 0 it still writes
                        // "0" to the label.
                        if(count <= 0) {
                            stopGrabCountDown();
                            exitGames();
                        }
                        if(count >= 0) {
                            mTvTiming.setText(String.valueOf(count));
                        } else {
                            mTimingLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        };
        // No initial delay, so the first decrement happens right away.
        mGrabCountDownTimer.schedule(mGrabCountDownTimerTask, 0, 1000);
    }
    /**
     * Cancels the task and the timer and nulls both, so calling it again, or with no countdown
     * running, does nothing.
     */
    private void stopGrabCountDown() {
        //停止
        LogUtil.i(TAG, "stopGrabCountDown: ");
        if (mGrabCountDownTimerTask != null) {
            LogUtil.i(TAG, "mGrabCountDownTimerTask.cancel();");
            mGrabCountDownTimerTask.cancel();
            mGrabCountDownTimerTask = null;
        }
        if (mGrabCountDownTimer != null) {
            LogUtil.i(TAG, " mGrabCountDownTimer.cancel();");
            mGrabCountDownTimer.cancel();
            mGrabCountDownTimer = null;
        }
    }

    /**
     * Returns true only for an EditText touched outside its on-screen bounds. Window coordinates
     * from getLocationInWindow give left, top, right and bottom, and any other view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {//点击非输入框区域隐藏键盘
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a touch on an edge counts as outside. For a field at
            // left 100 with width 200, x = 300 returns true.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {// 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the actor video is small, so the first tap enlarges it.
     */
    private boolean isScale = true;
    // toggles the actor video between its small size and full screen width
    private void scaleActorPlayer() {
        LogUtil.i(TAG, "scaleActorPlayer: isScale = " + isScale);
        if (isScale){
            // Grows the view from its x200/y112 size to the full window width at a 16:9 height,
            // and slides it from x73 to 0 over 300 ms. For a 1080 px width the height target is
            // 1080 * 9 / 16 = 607 with integer division.
            AnimationUtil.startScaleX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x200), WindowUtil.getWindowWidth(this), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.y112), WindowUtil.getWindowWidth(this) * 9 / 16, 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x73), 0, 300);
        } else {
            AnimationUtil.startScaleX(mLayoutPlayerActor, WindowUtil.getWindowWidth(this), getResources().getDimensionPixelSize(R.dimen.x200), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, WindowUtil.getWindowWidth(this) * 9 / 16, getResources().getDimensionPixelSize(R.dimen.y112), 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, 0, getResources().getDimensionPixelSize(R.dimen.x73), 300);
        }
        // The flag flips after the animations start, so the next tap runs the opposite branch.
        isScale = !isScale;
    }

    /**
     * Agora engine callbacks. Each one calls the base method and logs its arguments; none of them
     * changes this activity's state.
     */
    private IRtcEngineEventHandler mIRtcEngineEventHandler = new IRtcEngineEventHandler() {
        public void onJoinChannelSuccess(String channel, int uid, int elapsed)
        {
            super.onJoinChannelSuccess(channel,uid,elapsed);
            LogUtil.i(TAG, "onJoinChannelSuccess: channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
        }

        public void onRejoinChannelSuccess(String channel, int uid, int elapsed)
        {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            LogUtil.i(TAG, "onRejoinChannelSuccess: channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
        }

        public void onWarning(int warn)
        {
            super.onWarning(warn);
            LogUtil.i(TAG, "onWarning: warn = " + warn);
        }

        public void onError(int err)
        {
            super.onError(err);
            LogUtil.i(TAG, "onError: err = " + err);
        }

        public void onApiCallExecuted(String api, int error)
        {
            super.onApiCallExecuted(api, error);
            LogUtil.i(TAG, "onApiCallExecuted: api = " + api + ", error = " + error);
        }

        public void onCameraReady()
        {
            super.onCameraReady();
            LogUtil.i(TAG, "onCameraReady: ");

        }

        public void onVideoStopped()
        {
            super.onVideoStopped();
            LogUtil.i(TAG, "onVideoStopped: ");

        }

        public void onAudioQuality(int uid, int quality, short delay, short lost)
        {
            super.onAudioQuality(uid, quality, delay, lost);
            LogUtil.i(TAG, "onAudioQuality: uid = " + uid + ", quality = " + quality + ", delay = " + delay + ", lost = " + lost);
        }

        public void onLeaveChannel(RtcStats stats)
        {
            super.onLeaveChannel(stats);
            LogUtil.i(TAG, "onLeaveChannel: stats = " + stats);
        }

        public void onRtcStats(RtcStats stats)
        {
            super.onRtcStats(stats);
            LogUtil.i(TAG, "onRtcStats: stats = " + stats);
        }

        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume)
        {
            super.onAudioVolumeIndication(speakers, totalVolume);
            LogUtil.i(TAG, "onAudioVolumeIndication: totalVolume = " + totalVolume);
        }

        public void onNetworkQuality(int uid, int txQuality, int rxQuality)
        {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            LogUtil.i(TAG, "onNetworkQuality: uid = " + uid + ", txQuality = " + txQuality + ", rxQuality = " + rxQuality);
        }

        public void onLastmileQuality(int quality)
        {
            super.onLastmileQuality(quality);
            LogUtil.i(TAG, "onLastmileQuality: quality = " + quality);
        }

        public void onUserJoined(int uid, int elapsed)
        {
            super.onUserJoined(uid, elapsed);
            LogUtil.i(TAG, "onUserJoined: uid = " + uid + ", elapsed = " + elapsed);
        }

        public void onUserOffline(int uid, int reason)
        {
            super.onUserOffline(uid, reason);
            LogUtil.i(TAG, "onUserOffline: uid = " + uid + ", reason = " + reason);
        }

        public void onUserMuteAudio(int uid, boolean muted)
        {
            super.onUserMuteAudio(uid, muted);
            LogUtil.i(TAG, "onUserMuteAudio: uid = " + uid + ", muted = " + muted);
        }

        public void onUserMuteVideo(int uid, boolean muted)
        {
            super.onUserMuteVideo(uid, muted);
            LogUtil.i(TAG, "onUserMuteVideo: uid = " + uid + ", muted = " + muted);
        }

        public void onUserEnableVideo(int uid, boolean enabled)
        {
            super.onUserEnableVideo(uid, enabled);
            LogUtil.i(TAG, "onUserEnableVideo: uid = " + uid + ", enabled = " + enabled);
        }

        public void onUserEnableLocalVideo(int uid, boolean enabled)
        {
            super.onUserEnableLocalVideo(uid, enabled);
            LogUtil.i(TAG, "onUserEnableLocalVideo: uid = " + uid + ", enabled = " + enabled);
        }

        public void onLocalVideoStat(int sentBitrate, int sentFrameRate)
        {
            super.onLocalVideoStat(sentBitrate, sentFrameRate);
            LogUtil.i(TAG, "onLocalVideoStat: sentBitrate = " + sentBitrate + ", sentFrameRate = " + sentFrameRate);
        }

        public void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate)
        {
            super.onRemoteVideoStat(uid, delay, receivedBitrate, receivedFrameRate);
            LogUtil.i(TAG, "onRemoteVideoStat: uid = " + uid + ", delay = " + delay + ", receivedBitrate = " + receivedBitrate + ", receivedFrameRate = " + receivedFrameRate);
        }

        public void onRemoteVideoStats(RemoteVideoStats stats)
        {
            super.onRemoteVideoStats(stats);
            LogUtil.i(TAG, "onRemoteVideoStats: stats = " + stats);
        }

        public void onLocalVideoStats(LocalVideoStats stats)
        {
            super.onLocalVideoStats(stats);
            LogUtil.i(TAG, "onLocalVideoStats: stats = " + stats);
        }

        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed)
        {
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            LogUtil.i(TAG, "onFirstRemoteVideoFrame: uid = " + uid + ", width = " + width + ", height = " + height + ", elapsed = " + elapsed);
        }

        public void onFirstLocalVideoFrame(int width, int height, int elapsed)
        {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            LogUtil.i(TAG, "onFirstLocalVideoFrame: width = " + width + ", height = " + height + ", elapsed = " + elapsed);
        }

        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed)
        {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            LogUtil.i(TAG, "onFirstRemoteVideoDecoded: uid = " + uid + ", width = " + width + ", height = " + height + ", elapsed = " + elapsed);
        }

        public void onVideoSizeChanged(int uid, int width, int height, int rotation)
        {
            super.onVideoSizeChanged(uid, width, height, rotation);
            LogUtil.i(TAG, "onVideoSizeChanged: uid = " + uid + ", width = " + width + ", height = " + height + ", rotation = " + rotation);
        }

        public void onConnectionLost()
        {
            super.onConnectionLost();
            LogUtil.i(TAG, "onConnectionLost: ");
        }

        public void onConnectionInterrupted()
        {
            super.onConnectionInterrupted();
            LogUtil.i(TAG, "onConnectionInterrupted: ");
        }

        public void onConnectionBanned()
        {
            super.onConnectionBanned();
            LogUtil.i(TAG, "onConnectionBanned: ");
        }

        public void onRefreshRecordingServiceStatus(int status)
        {
            super.onRefreshRecordingServiceStatus(status);
            LogUtil.i(TAG, "onRefreshRecordingServiceStatus: status = " + status);
        }

        public void onStreamMessage(int uid, int streamId, byte[] data)
        {
            super.onStreamMessage(uid, streamId, data);
            LogUtil.i(TAG, "onStreamMessage: uid = " + uid + ", streamId = " + streamId);
        }

        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached)
        {
            super.onStreamMessageError(uid, streamId, error, missed, cached);
            LogUtil.i(TAG, "onStreamMessageError: uid = " + uid + ", streamId = " + streamId + ", error = " + error + ", missed = " + missed + ", cached = " + cached);
        }

        public void onMediaEngineLoadSuccess()
        {
            super.onMediaEngineLoadSuccess();
            LogUtil.i(TAG, "onMediaEngineLoadSuccess: ");
        }

        public void onMediaEngineStartCallSuccess()
        {
            super.onMediaEngineStartCallSuccess();
            LogUtil.i(TAG, "onMediaEngineStartCallSuccess: ");
        }

        public void onAudioMixingFinished()
        {
            super.onAudioMixingFinished();
            LogUtil.i(TAG, "onAudioMixingFinished: ");
        }

        public void onRequestChannelKey()
        {
            super.onRequestChannelKey();
            LogUtil.i(TAG, "onRequestChannelKey: ");
        }

        public void onAudioRouteChanged(int routing)
        {
            super.onAudioRouteChanged(routing);
            LogUtil.i(TAG, "onAudioRouteChanged: routing = " + routing);
        }

        public void onFirstLocalAudioFrame(int elapsed)
        {
            super.onFirstLocalAudioFrame(elapsed);
            LogUtil.i(TAG, "onFirstLocalAudioFrame: elapsed = " + elapsed);
        }

        public void onFirstRemoteAudioFrame(int uid, int elapsed)
        {
            super.onFirstRemoteAudioFrame(uid, elapsed);
            LogUtil.i(TAG, "onFirstRemoteAudioFrame: uid = " + uid + ", elapsed = " + elapsed);
        }

        public void onActiveSpeaker(int uid)
        {
            super.onActiveSpeaker(uid);
            LogUtil.i(TAG, "onActiveSpeaker: uid) = " + uid);
        }

        public void onAudioEffectFinished(int soundId)
        {
            super.onAudioEffectFinished(soundId);
            LogUtil.i(TAG, "onAudioEffectFinished: soundId = " + soundId);
        }

        public void onClientRoleChanged(int oldRole, int newRole)
        {
            super.onClientRoleChanged(oldRole, newRole);
            LogUtil.i(TAG, "onClientRoleChanged: oldRole = " + oldRole + ", newRole = " + newRole);
        }
    };

    /**
     * Initialisation errors are caught and only logged, so a failure here does not stop the
     * activity.
     */
    private void initAgoraPlayer() {
        try {
            AgoraManager.getInstance().init(this, mIRtcEngineEventHandler);
        } catch (Exception e) {
            LogUtil.i(TAG, "initAgoraPlayer e = " + e.toString());
        }
    }

    /**
     * Uses the remote video for id 1 and that id's surface, then joins the channel named by
     * play_video_code. Nothing happens without a device bean.
     */
    private void joinAgoraRoom() {
        if(mPushCoinBean != null) {
            AgoraManager.getInstance().setupRemoteVideo(1);
            mAgoraLayout = (LinearLayout) findViewById(R.id.grid_video_view_container);
            mAgoraLayout.setVisibility(View.VISIBLE);
            // Old children are cleared before the surface is added, so repeated games show only
            // the current surface.
            mAgoraLayout.removeAllViews();
            mAgoraLayout.addView(AgoraManager.getInstance().getSurfaceView(1));
            AgoraManager.getInstance().joinChannel(mPushCoinBean.getPlay_video_code(), 0);
        }
    }

    /**
     * mAgoraLayout is assigned only by joinAgoraRoom, so it is null if no game was joined, hence
     * the check before clearing it.
     */
    private void leaveAgoraRoom() {
        AgoraManager.getInstance().stopPreview();
        AgoraManager.getInstance().leaveChannel();
        if(mAgoraLayout != null) {
            mAgoraLayout.removeAllViews();
            mAgoraLayout.setVisibility(View.GONE);
        }
    }

}
