/*
 * Runs one device room screen: it plays two video streams and keeps a device socket and a chat
 * socket open. A signed-in user can queue, steer with four press-and-hold buttons, clip, and then
 * see the round's result. Clicks become RoomPresenter requests or socket calls, and answers return
 * through the presenter's onResponse callbacks and the two socket listeners, which switch between
 * the watch layout (showLook) and the play layout (showGrab). isCurDeviceUser marks the client
 * whose start and game-over events count, isGrab marks a live round, and isRunning gates every
 * dialog show. Each countdown runs on its own Timer, posts ticks to the UI thread and is stopped
 * in leave(); match mode adds period countdowns and result dialogs.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.RoomContract;
import com.cyverel.mixboom.openlive.agora.AgoraManager;
import com.cyverel.mixboom.player.LivePlayer;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.presenter.RoomPresenter;
import com.cyverel.mixboom.sdk.base.bean.dm.PortCaughtLog;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DeviceStatBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.LastPortPlayingStat;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PortDeviceInfo;
import com.cyverel.mixboom.sdk.base.bean.other.ChatData;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.event.NetEvent;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.sdk.websocket.ChatWebSocketListener;
import com.cyverel.mixboom.sdk.websocket.DeviceWebSocketListener;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.ChatRvAdapter;
import com.cyverel.mixboom.utils.AnimationUtil;
import com.cyverel.mixboom.utils.AppStoreManager;
import com.cyverel.mixboom.utils.DanmakuUtil;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.LogShow;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.NetWorkUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SoundEffectUtil;
import com.cyverel.mixboom.utils.SpanUtils;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.utils.WindowUtil;
import com.cyverel.mixboom.view.DmTextView;
import com.cyverel.mixboom.view.dialog.AreRewardDialog;
import com.cyverel.mixboom.view.dialog.BadNetworkDialog;
import com.cyverel.mixboom.view.dialog.CatchDialog;
import com.cyverel.mixboom.view.dialog.CatchMatchDialog;
import com.cyverel.mixboom.view.dialog.DefeatedDialog;
import com.cyverel.mixboom.view.dialog.MatchResultDialog;
import com.cyverel.mixboom.view.dialog.MixmonenyDeficiencyDialog;
import com.cyverel.mixboom.view.dialog.RewardDialog;
import com.cyverel.mixboom.view.dialog.StoreCommentDialog;
import com.cyverel.mixboom.view.dialog.TimingDialog;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RoomContract.View so RoomPresenter can deliver its results through the onResponse
 * methods and onError. It also implements View.OnTouchListener so each direction button sends a
 * press command on finger down and a release command on finger up.
 */
public class RoomActivity extends BaseActivity implements RoomContract.View, View.OnTouchListener {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "lwt";
    TXCloudVideoView mPlayerLayout;

    /**
     * Threshold for switching protection on. When onRetrySuccessCur reports a playing_count of 8
     * or more, the room and device beans are saved and "protection_state" is set true; a count of
     * 7 leaves it off.
     */
    public final static int PROTECTION_OPEN_COUNT = 8;
    @BindView(R.id.layout_player_actor)
    FrameLayout mLayoutPlayerActor;

    FrameLayout mLayoutHeadPlayer;

    View mLine;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;
    @BindView(R.id.tv_peopleNum)
    TextView mTvPeopleNum;

    FrameLayout mLayoutTop;
    @BindView(R.id.tv_logNo)
    TextView mTvLogNo;
    @BindView(R.id.rv_chat)
    RecyclerView mRvChat;
    /**
     * Holds the chat input row. initView shows it only when the stored "ishow" flag is 1 and
     * otherwise makes it invisible, so it still keeps its place in the layout.
     */
    @BindView(R.id.layout_tip)
    FrameLayout mLayoutInput;
    @BindView(R.id.iv_send)
    ImageView mIvSend;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.bg_music_btn)
    ImageView bgMusicBtn;
    @BindView(R.id.iv_record)
    ImageView mIvRecord;
    @BindView(R.id.iv_match)
    ImageView mIvMatch;


    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.layout_top_normal)
    RelativeLayout mLayoutTopNormal;
    @BindView(R.id.layout_top_match)
    RelativeLayout mLayoutTopMatch;

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_portNum)
    TextView mTvPortNum;
    @BindView(R.id.tv_portStar)
    TextView mTvPortStar;
    @BindView(R.id.tv_cashNum)
    TextView mTvCashNum;
    @BindView(R.id.iv_network)
    ImageView mIvNetwork;
    @BindView(R.id.pb_network)
    ProgressBar mPbNetwork;
    @BindView(R.id.tv_network)
    TextView mTvNetwork;

    private Ping mPing;


    @BindView(R.id.layout_look_normal)
    RelativeLayout mLayoutLookNormal;
    @BindView(R.id.layout_look_match)
    RelativeLayout mLayoutLookMatch;

    /**
     * Start area whose enabled state blocks repeat starts. startToGrab disables it while a network
     * exists, and the protection timers and several device error codes also disable it. Game-over,
     * refusals and the ends of timers enable it again.
     */
    @BindView(R.id.layout_grab)
    FrameLayout mLayoutGrab;

    @BindView(R.id.layout_grab_body)
    RelativeLayout mLayoutGrabBody;
    @BindView(R.id.layout_grab_bottom)
    RelativeLayout mLayoutGrabBottom;
    @BindView(R.id.layout_look_body)
    RelativeLayout mLayoutLookBody;
    @BindView(R.id.layout_look_bottom)
    RelativeLayout mLayoutLookBottom;

    /**
     * The four direction buttons and mBtnGrab are switched together. They are disabled in showLook
     * and right after a clip press. They are enabled when the three-second start countdown ends,
     * on device errors 440001, 440002, 450001 and 450002, and when onNetEvent rebuilds the device
     * socket.
     */
    @BindView(R.id.btn_grab_top)
    ImageView mBtnGrabTop;
    @BindView(R.id.btn_grab_bottom)
    ImageView mBtnGrabBottom;
    @BindView(R.id.btn_grab_left)
    ImageView mBtnGrabLeft;
    @BindView(R.id.btn_grab_right)
    ImageView mBtnGrabRight;
    @BindView(R.id.btn_grab)
    ImageView mBtnGrab;

    @BindView(R.id.iv_nav_prize)
    ImageView mIvNavPrize;
    @BindView(R.id.tv_coinEach)
    TextView mTvCoinEach;

    @BindView(R.id.layout_count_down)
    RelativeLayout mLayoutCountDown;
    /**
     * Shows the seconds left in a round; startGrabCountDown writes it.
     */
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;

    @BindView(R.id.tv_deviceStateGrab)
    TextView mTvDeviceStateGrab;

    //比赛结束倒计时
    @BindView(R.id.layout_match_tip)
    RelativeLayout mLayoutMatchTip;
    @BindView(R.id.tv_match_tip_time)
    TextView mTvMatchTipTime;
    @BindView(R.id.tv_match_tip)
    TextView mTvMatchTip;

    /**
     * Banner for another user's protection window, shown by protectionTimer with that user's
     * nickname.
     */
    @BindView(R.id.layout_protection)
    RelativeLayout mLayoutProtection;
    @BindView(R.id.tv_protection)
    TextView mTvProtection;
    @BindView(R.id.tv_protection_time)
    TextView mTvProtectionTime;

    /**
     * Banner for the protection window that onCrashRoundProtection announces; protectionCurTimer
     * writes the seconds left into mTvProtectionCurTime.
     */
    @BindView(R.id.layout_protection_cur)
    RelativeLayout mLayoutProtectionCur;
    @BindView(R.id.tv_protection_cur)
    TextView mTvProtectionCur;
    @BindView(R.id.tv_protection_cur_time)
    TextView mTvProtectionCurTime;

    /**
     * Made visible by device error 410005; its exit text finishes the activity.
     */
    @BindView(R.id.layout_maintain)
    RelativeLayout mLayoutMaintain;

    @BindView(R.id.tv_maintain)
    TextView mTvMaintain;
    @BindView(R.id.tv_maintain_exit)
    TextView mTvMaintainExit;

    @BindView(R.id.tv_deviceStateLook)
    TextView mTvDeviceStateLook;

    TextView tvDeviceTime;

    @BindView(R.id.tvWhichRound)
    TextView tvWhichRound;


    ViewGroup mLayoutNavPrizeFrame;

    //弹幕
    @BindView(R.id.danmakuView)
    DanmakuView mDanmakuView;
    /**
     * Banner text view. setTextDismiss carries passing notices such as joins and game-over, and
     * setTextPersistent carries the current player's notice.
     */
    @BindView(R.id.tv_star_game)
    DmTextView mTvStarGame;

    /**
     * Each Timer and TimerTask pair is built by its start method and cancelled and nulled by its
     * stop method, so calling a stop method again has no effect. Ticks are posted to the UI
     * thread, so a tick already queued can still run after its stop. That is why some ticks also
     * check flags such as isGrab and isTimerPeriod.
     */
    private Timer mProtectionTimer;
    private TimerTask mProtectionTimerTask;

    private Timer mGrabCountDownTimer;
    private TimerTask mGrabCountDownTimerTask;

    private Timer mProtectionCurTimer;
    private TimerTask mProtectionCurTimerTask;

    private TimerTask mMatchTipStartTimerTask;
    private Timer mMatchTipStartTimer;

    private TimerTask mMatchTipTimerTask;
    private Timer mMatchTipTimer;

    /**
     * Id of the current round's log, taken from the data of onStartGameLogCur. getStartGameLog
     * sends nothing while it is 0 or less.
     */
    private int mLogId;

    /**
     * Exit confirmation dialog built by backGrab; a shown one is dismissed before a new one is
     * built.
     */
    private AlertDialog mDialog;

    //娃娃机数据
    private DollMachineBean mDollMachineBean;

    //主播数据
    private ActorInfoBean mActorInfoBean;

    private PortDeviceInfo.DeviceInfoBean mDeviceInfoBean;

    private PortDeviceInfo.UserStatBean mUserStatBean;

    //当前赛期日期
    private String mCurPortDate;

    //弹窗
    private CatchDialog.Builder mCatchDialogBuilder;
    /**
     * Each builder field keeps the last dialog of its kind, and the method that shows a kind
     * dismisses the old one first. leave() dismisses all of them except the store-comment one.
     */
    private AreRewardDialog.Builder mAreRewardDialogBuilder;
    private RewardDialog.Builder mRewardDialogBuilder;
    private MixmonenyDeficiencyDialog.Builder mMixmonenyDeficiencyDialogBuilder;
    private DefeatedDialog.Builder mDefeatedDialogBuilder;
    private BadNetworkDialog.Builder mBadNetworkDialogBuilder;
    private MatchResultDialog.Builder mMatchResultDialogBuilder;
    private CatchMatchDialog.Builder mCatchMatchDialogBuilder;
    private StoreCommentDialog.Builder mStoreCommentDialog;
    private TimingDialog.Builder mTimingDialogBuilder;

    //播放器
    private LivePlayer mLivePlayer;

    /**
     * Room mode, TYPE_NORMAL or TYPE_MATCH, copied from the intent's "type" extra in getType. It
     * picks the first request in initData and the result request in getStartGameLog, and it
     * decides whether the period info is refreshed.
     */
    private int mCurType = TYPE_NORMAL;
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_MATCH = 1;

    /**
     * Created in initData only when the device id is not empty, which is why several callers check
     * it for null.
     */
    private RoomPresenter mRoomPresenter;
    //存放金额
    private String mHoldingCoin;
    private PortCaughtLog mPortCaughtLog;


    /**
     * Player for the second stream, started with the actor bean's live_url. onNetEvent restarts it
     * after a network error while no round is live.
     */
    private VodPlayer mVodPlayer;

    //聊天列表
    private ChatRvAdapter mChatRvAdapter;

    /**
     * Clip counter that starts at 1 and rises on each clip press. showRoundCountInfo shows it
     * minus one, so the first press shows round 1.
     */
    int roundCount = 1;
    /**
     * Set by the catch dialog's "again" button. onNoticeGameOver clears it and calls startToGrab,
     * so the new start waits until the device reports that the last round is over.
     */
    boolean isGrabSuccessAndAgainGame = false;


    /**
     * True from showGrab until showLook or leave. It gates the round countdown ticks, the
     * heartbeat rescheduling, the exit confirmation, the retry toast and the video restart on
     * reconnect.
     */
    private boolean isGrab = false;
    private Timer mTimingDialogTimer;
    private TimerTask mTimingDialogTimerTask;
    /**
     * Guards timingDialog against a second start while a countdown runs; stopTimingDialog clears
     * it.
     */
    private boolean isTimingDialogShow;

    //是否已经有收到回调
    private boolean hasStartGameLogCallback;

    private boolean isClientActive;
    private long mCurrentTimeMillisResult;
    private long mCurrentTimeMillisSend;

    private Timer mDefeatedTimer;
    private TimerTask mDefeatedTimerTask;
    /**
     * True while the try-again countdown may act. Its ticks do nothing once it is false, and this
     * also covers ticks already queued when the dialog closes.
     */
    private boolean isTimerPeriod;

    /**
     * mShuiDiSoundEffect plays on a start-area tap, the game music loops during a round,
     * mWinSoundEffect plays on a catch, mRetrySoundEffect replays on each try-again tick, and
     * mSendGiftSoundEffect plays with the gift question. Most of them play only when the
     * "bg_music" preference is true.
     */
    private SoundEffectUtil mShuiDiSoundEffect = new SoundEffectUtil(R.raw.shuidi);
    private SoundEffectUtil mPlayGameBgSoundEffect = new SoundEffectUtil(R.raw.play_game_bg2);
    private SoundEffectUtil mWinSoundEffect = new SoundEffectUtil(R.raw.win);
    private SoundEffectUtil mRetrySoundEffect = new SoundEffectUtil(R.raw.re_try);
    private SoundEffectUtil mSendGiftSoundEffect = new SoundEffectUtil(R.raw.send_gift);

    //当前赛期
    private PortDeviceInfo.CurrentPortDataBean mCurrentPortDataBean = new PortDeviceInfo.CurrentPortDataBean();

    /**
     * Reset to true by each successful period response, and set false only while the period is
     * between games (port_type 2 and is_gaming 0). While false, startToGrabReal refuses to queue
     * and shows a toast.
     */
    private boolean isMatchSpaceBtn = true;
    /**
     * These two flags guard matchTipStartTimer and matchTipTimer against starting a second
     * countdown. Each flag is cleared when its countdown reaches zero.
     */
    private boolean isMatchTipStartRun;
    private boolean isMatchTipRun;
    /**
     * True from initView until onDestroy. Every dialog is shown only while it is true, so a result
     * that arrives during teardown builds its dialog but does not show it.
     */
    private boolean isRunning = false;

    /**
     * Set before jumping to the login screen. The next onResume clears it and, when a token now
     * exists, rejoins both sockets' rooms.
     */
    private boolean isToLogin = false;
    /**
     * True while this client has queued or is playing on this device. onStartGameCur and
     * onNoticeGameOverCur act only when it is true. Refusals, several error codes, protection
     * notices and showLook clear it.
     */
    private boolean isCurDeviceUser = false;


    //排队
    private Runnable mLineUpRunnable = new Runnable() {
        @Override
        public void run() {
            // Delayed queue request used by startToGrabReal for user_type 2. The device and actor
            // ids are parsed from the bean's strings, so a non-numeric id throws
            // NumberFormatException.
            RetrofitFactory.getDeviceApi()
                    .lineUp(SPUtil.getString("access_token"),
                            Integer.parseInt(mDollMachineBean.getDevice_id()),
                            Integer.parseInt(mDollMachineBean.getActor_uid()));
        }
    };
    /**
     * Extra seconds the round countdown keeps running after its display reaches 0, before it
     * fetches the result itself instead of waiting for the device's game-over message.
     */
    private final int ERROR_DELAY_TIME = 12;
    /**
     * Guards protectionCurTimer against a second start; its countdown clears the flag on reaching
     * zero.
     */
    private boolean isProtectionCurShow;

    private boolean isScale = true;


    /**
     * Registers for onNetEvent before returning the layout; leave() unregisters it.
     */
    @Override
    public int getLayoutId() {
        // EventBus throws when the same subscriber registers twice, so the check makes a repeated
        // call harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_room;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both sockets live as long as the window; onDetachedFromWindow destroys them. Each
        // listener's onOpen joins its room, so each listener is set before its socket connects.
        RetrofitFactory.getDeviceApi().init(mDeviceWebSocketListener);
        RetrofitFactory.getChatApi().init(mChatWebSocketListener);
    }

    /**
     * Reads the mode from the intent and shows either the normal pair or the match pair of header
     * and watch panel, hiding the other pair.
     */
    private void getType() {

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getInt returns 0 when "type" is absent, which is TYPE_NORMAL. Any value other than 0
            // or 1 is still stored in mCurType but changes no layout.
            int type = bundle.getInt("type");//获取activity传递过来的值
            mCurType = type;
            switch (type) {
                case TYPE_NORMAL:
                    mLayoutTopNormal.setVisibility(View.VISIBLE);
                    mLayoutLookNormal.setVisibility(View.VISIBLE);
                    mLayoutTopMatch.setVisibility(View.GONE);
                    mLayoutLookMatch.setVisibility(View.GONE);
                    break;
                case TYPE_MATCH:
                    mLayoutTopMatch.setVisibility(View.VISIBLE);
                    mLayoutLookMatch.setVisibility(View.VISIBLE);
                    mLayoutTopNormal.setVisibility(View.GONE);
                    mLayoutLookNormal.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ButterKnife must bind before any view field is touched. After binding, the flags and layouts
     * are set, and then the players, chat list, direction buttons and gift icon are prepared.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        // A stored flag of 1 shows the chat input row; any other value hides it.
        if (SPUtil.getInt("ishow") == 1) {
            mLayoutInput.setVisibility(View.VISIBLE);
        } else {
            mLayoutInput.setVisibility(View.INVISIBLE);
        }


        // Set here, before anything can show a dialog, and cleared in onDestroy.
        isRunning = true;

        // getType sets mCurType, which initData and later callbacks read.
        getType();
        initPlayer();
        initChatRv();
        initGrabButton();
        initIvGift();

        // The danmaku view is set up once here. onResume, onPause and leave forward lifecycle
        // calls to the same shared DanmakuUtil.
        DanmakuUtil.INSTANCE().initDanmaku(mDanmakuView);

        // "bg_music" defaults to true here, matching the default used by the music toggle and by
        // showGrab.
        if (SPUtil.getBoolean("bg_music", true)) {
            bgMusicBtn.setImageResource(R.mipmap.ic_music_open);
        } else {
            bgMusicBtn.setImageResource(R.mipmap.ic_music_close);
        }

    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Tears down any existing players first, so showLook can call this again to get fresh
        // players.
        stopPlayer();

        mPlayerLayout.setVisibility(View.VISIBLE);
        mLayoutPlayerActor.setVisibility(View.VISIBLE);

        // The video height fills the window minus the status bar and 100 px. For a 1920 px window
        // with a 72 px status bar it is 1748 px.
        mPlayerLayout.getLayoutParams().height = WindowUtil.getWindowHeight(this) - WindowUtil.getStatusHeight(this) - 100;

        // The live player renders into mPlayerLayout and the vod player into mLayoutPlayerActor;
        // neither plays until startPlayer.
        mLivePlayer = new LivePlayer(this, mPlayerLayout);
        mVodPlayer = new VodPlayer(this, mLayoutPlayerActor);

    }


    /**
     * Each player starts only when it and its bean exist. The vod player plays the actor bean's
     * live_url, and the live player plays the device bean's backup_url.
     */
    private void startPlayer() {
        if (null != mVodPlayer && null != mActorInfoBean) {
            // stopPlayer mutes the vod player, so it is unmuted before playing again.
            mVodPlayer.mute(false);
            mVodPlayer.startPlay(mActorInfoBean.getLive_url());
        }
        if (null != mLivePlayer && null != mDollMachineBean) {
            mLivePlayer.startPlay(mDollMachineBean.getBackup_url());
        }
    }

    /**
     * Mutes and destroys both players and hides their views. The fields keep the destroyed players
     * until initPlayer replaces them.
     */
    private void stopPlayer() {
        if (null != mVodPlayer) {
            mVodPlayer.mute(true);
            mVodPlayer.onDestroy();
        }

        if (null != mLivePlayer) {
            mLivePlayer.onDestroy();
        }

        mPlayerLayout.setVisibility(View.GONE);
        mLayoutPlayerActor.setVisibility(View.GONE);
    }

    private void initChatRv() {
        mChatRvAdapter = new ChatRvAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(layoutManager);
        mRvChat.setAdapter(mChatRvAdapter);
    }


    /**
     * Shows the highlighted gift icon while the application's unread-campaign flag is set; the
     * gift click clears that flag.
     */
    private void initIvGift() {
        if (MXApplication.INSTANCE().isUnreadCampaign) {
            mIvGift.setImageResource(R.drawable.selector_onlook_icon_gift2);
        } else {
            mIvGift.setImageResource(R.drawable.selector_onlook_icon_gift);
        }
    }


    private void generateSomeDanmaku() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (DanmakuUtil.INSTANCE().isShowDanmaku()) {
                    DanmakuUtil.INSTANCE().addDanmaku(getString(R.string.congratulations) + " YF 在 1号机抓到啊十大大苏打萨达萨达萨达萨达萨达萨达是.....", false);
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    /**
     * Loads the actor bean from ActorInfoManager and the device bean from the "dollMachine_info"
     * extra, then starts playback. It then asks the presenter for the mode's first data and fills
     * in the prize image and price.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mActorInfoBean = ActorInfoManager.getActorInfoBean();
            mDollMachineBean = (DollMachineBean) getIntent().getExtras().getSerializable("dollMachine_info");
            startPlayer();
        }

        // Everything below needs the device bean; without it the room shows no price, prize or
        // device data.
        if (null != mDollMachineBean) {

            if (!TextUtils.isEmpty(mDollMachineBean.getDevice_id())) {
                mRoomPresenter = new RoomPresenter(this);
                // Normal mode asks for the device stats, which arrive in onResponseDevice. Match
                // mode, when signed in, asks for the last period stats with type 0, and
                // matchResultDialog handles that type in its default branch.
                switch (mCurType) {
                    case TYPE_NORMAL:
                        mRoomPresenter.getDeviceStat(Integer.parseInt(mDollMachineBean.getDevice_id()));
                        break;
                    case TYPE_MATCH:
                        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                            mRoomPresenter.getLastPortPlayingStat(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"), 0);
                        }
                        break;
                    default:
                        break;
                }
            }

            // DiskCacheStrategy.SOURCE caches the original downloaded image on disk rather than
            // the resized result.
            Glide.with(this).load(mDollMachineBean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mIvNavPrize);

            // The price label is the play price followed by the coin string.
            mTvCoinEach.setText(mDollMachineBean.getPlay_price() + getString(R.string.coin));
        }

        if (null != mActorInfoBean) {
            Glide.with(this).load(mActorInfoBean.getActor_avatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(mIvHead);
        }


    }

    /**
     * After a login trip it rejoins the sockets' rooms. It always resumes the danmaku and, in
     * match mode, also refreshes the period info.
     */
    @Override
    public void onResume() {
        Log.i(TAG, "onResume: in");

        super.onResume();
        // isToLogin is cleared first, so the rejoin happens once per login trip and only when a
        // token now exists.
        if (isToLogin) {
            isToLogin = false;

            if (null != mDollMachineBean && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                RetrofitFactory.getDeviceApi()
                        .joinRoom(SPUtil.getString("access_token"),
                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
                RetrofitFactory.getChatApi()
                        .joinRoom(SPUtil.getString("access_token"),
                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
            }


        }

        DanmakuUtil.INSTANCE().onResume();
        if (mCurType == TYPE_MATCH) {
            if (null != mDollMachineBean && null != mRoomPresenter) {
                mRoomPresenter.getPortDeviceInfo(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"));
            }

        }

        Log.i(TAG, "onResume: out");
    }

    /**
     * 先检查是否允许游戏
     */
    private void startToGrab() {

        // Requires a stored user id and a device bean. The presenter's isMultiPlaying check is
        // answered in onResponseMultiPlaying, which goes on to startToGrabReal unless it reports
        // status 41046.
        if (!TextUtils.isEmpty(SPUtil.getString("user_id")) && null != mDollMachineBean) {

            // The start area is disabled only when a network exists, so an offline tap leaves it
            // enabled for another try.
            if (NetWorkUtil.isNetworkConnected(this)) {
                mLayoutGrab.setEnabled(false);
            }
            // The user id and device id are parsed as ints; a non-numeric value throws here.
            mRoomPresenter.isMultiPlaying(Integer.parseInt(SPUtil.getString("user_id")), Integer.parseInt(mDollMachineBean.getDevice_id()));
        }
    }

    /**
     * 检查完毕，确认可以游戏
     */
    private void startToGrabReal() {

        // Second stage of starting, which needs a token and a device bean. Without them, the start
        // area that startToGrab disabled is enabled again.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {

            //下一场还没开始
            if (!isMatchSpaceBtn) {
                ToastUtil.getToast().toast("下一场还没开，看上面的倒计时^^");
                // isCurDeviceUser is set true on this path as well, although no queue request is
                // sent.
                isCurDeviceUser = true;
                return;
            }

            // Users of user_type 2 are queued after a 2000 ms delay. The pending request is
            // removed first so repeated taps leave only one scheduled, and leave() removes it too.
            if (SPUtil.getInt("user_type") == 2) {
                //延迟排队
                HandlerUtil.removeRunnable(mLineUpRunnable);
                HandlerUtil.runOnUIDelay(mLineUpRunnable, 2000);
            } else {
                //直接排队
                RetrofitFactory.getDeviceApi()
                        .lineUp(SPUtil.getString("access_token"), Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
            }

            // Marks this client as the queued one, so onStartGameCur opens the play layout when
            // the device starts the round.
            isCurDeviceUser = true;

        } else {
            mLayoutGrab.setEnabled(true);
        }

    }


    /**
     * Returns to the watch layout. It refreshes the period in match mode, clears the play flags
     * and disables the five control buttons. It restarts both players and stops the start
     * countdown, the round countdown, the game music and the ping.
     */
    private void showLook() {

        if (mCurType == TYPE_MATCH) {
            if (null != mDollMachineBean && null != mRoomPresenter) {
                mRoomPresenter.getPortDeviceInfo(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"));
            }
        }

        // Clearing isGrab stops the heartbeat chain and makes queued round ticks do nothing.
        isGrab = false;
        isCurDeviceUser = false;
        mLayoutGrabBody.setVisibility(View.GONE);
        mLayoutGrabBottom.setVisibility(View.GONE);
        mLayoutLookBody.setVisibility(View.VISIBLE);
        mLayoutLookBottom.setVisibility(View.VISIBLE);
        bgMusicBtn.setVisibility(View.GONE);
        mIvNavPrize.setClickable(true);
        mLayoutGrab.setEnabled(true);

        // The controls stay disabled until the next round's start countdown ends.
        mBtnGrabTop.setEnabled(false);
        mBtnGrabBottom.setEnabled(false);
        mBtnGrabLeft.setEnabled(false);
        mBtnGrabRight.setEnabled(false);
        mBtnGrab.setEnabled(false);

        // initPlayer destroys the current players, so startPlayer must follow to resume watching.
        initPlayer();
        startPlayer();

        stopTimingDialog();
        stopGrabCountDown();

        if (null != mPlayGameBgSoundEffect) {
            mPlayGameBgSoundEffect.stop();
        }

        // Hides the latency indicator as well as stopping the ping.
        cancelPing();
    }


    /**
     * Enters the play layout when this client's round starts. It resets the result flag and stops
     * any countdown left from an earlier round. It then starts the heartbeat, the three-second
     * start countdown, the music and the latency ping.
     */
    private void showGrab() {
        isGrab = true;
        // Cleared so that getStartGameLog can fetch the new round's result.
        hasStartGameLogCallback = false;
        isCurDeviceUser = true;

        stopGrabCountDown();
        stopTimingDialog();
        stopProtectionCurTimer();
        stopProtectionTimer();

        // Removing any queued heartbeat before posting a new one keeps one heartbeat chain per
        // round.
        HandlerUtil.removeRunnable(mCheckHeartBeatActive);
        HandlerUtil.runOnUI(mCheckHeartBeatActive);

        mLayoutLookBody.setVisibility(View.GONE);
        mLayoutLookBottom.setVisibility(View.GONE);
        bgMusicBtn.setVisibility(View.VISIBLE);
        mLayoutGrabBody.setVisibility(View.VISIBLE);
        mLayoutGrabBottom.setVisibility(View.VISIBLE);

        // The protection banner for this device is hidden and its timer stopped when the user's
        // own round starts.
        mLayoutProtectionCur.setVisibility(View.GONE);
        stopProtectionCurTimer();

        // The prize image does not open the detail screen during a round; showLook makes it
        // clickable again.
        mIvNavPrize.setClickable(false);

        timingDialog();

        if (mPlayGameBgSoundEffect != null) {
            if (SPUtil.getBoolean("bg_music", true)) {
                mPlayGameBgSoundEffect.playLooping();
            }
        }

        // The ping is set up on a new thread, so the UI thread does not wait for it; results come
        // back through pingListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doPing();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * 请求本局游戏结果
     */
    private void getStartGameLog(int canReTry) {
        LogUtil.i(TAG, "getStartGameLog: ");
        // Ignored once onResponseStartGameLog has run for this round. Otherwise the round
        // countdown is stopped first, so it does not send its own request later.
        if (!hasStartGameLogCallback) {
            stopGrabCountDown();
            if (null != mRoomPresenter) {

                // Requests need a token and a positive log id from onStartGameLogCur. Without them
                // nothing is sent and no result dialog appears.
                if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && mLogId > 0) {
                    // The user callback is sent before the result request.
                    mRoomPresenter.userCallback(SPUtil.getString("access_token"), mLogId);
                    // The normal-mode answer arrives in onResponseStartGameLog and the match-mode
                    // answer in onResponsePortCaughtLog. canReTry is passed through to the
                    // try-again dialog.
                    switch (mCurType) {
                        case TYPE_NORMAL:
                            mRoomPresenter.getStartGameLog(SPUtil.getString("access_token"), mLogId, canReTry);
                            break;
                        case TYPE_MATCH:
                            mRoomPresenter.getPortCaughtLog(SPUtil.getString("access_token"), mLogId, canReTry);
                            break;
                        default:
                            break;
                    }

                }
            }

        }
    }


    /**
     * 倒计时
     */
    private void timingDialog() {
        LogUtil.i(TAG, "timingDialog: ");
        // The three-second start countdown. A second call while one runs is ignored until
        // stopTimingDialog clears the flag.
        if (isTimingDialogShow) {
            return;
        }

        isTimingDialogShow = true;

        if (null != mTimingDialogBuilder && mTimingDialogBuilder.isShow()) {
            mTimingDialogBuilder.dismiss();
        }
        // A new builder is made each time, so a dismissed dialog is not reused.
        mTimingDialogBuilder = new TimingDialog.Builder(this);

        mTimingDialogTimer = new Timer();
        mTimingDialogTimerTask = new TimerTask() {
            // Ticks start at once and repeat every second. The first three show 3, 2 and 1. The
            // fourth, about three seconds in, finds count at 0, closes the dialog, starts the
            // round countdown and enables the five buttons.
            int count = 3;

            @Override
            public void run() {
                // Timer ticks run on the timer's own thread, so view changes are posted to the UI
                // thread.
                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        if (count <= 0) {//倒计时结束
                            stopTimingDialog();
                            startGrabCountDown();

                            mBtnGrabTop.setEnabled(true);
                            mBtnGrabBottom.setEnabled(true);
                            mBtnGrabLeft.setEnabled(true);
                            mBtnGrabRight.setEnabled(true);
                            mBtnGrab.setEnabled(true);

                        } else {
                            if (null != mTimingDialogBuilder) {
                                mTimingDialogBuilder.setTiming_Num(String.valueOf(count--));
                            }
                        }
                    }
                });
            }
        };

        mTimingDialogTimer.schedule(mTimingDialogTimerTask, 0, 1000);

        // Only the dialog depends on isRunning; the timer is already scheduled and runs either
        // way.
        if (isRunning) {
            mTimingDialogBuilder.show();
        }

    }

    private void stopTimingDialog() {
        // Clearing the flag lets the next round's timingDialog start. The timer and task are
        // cancelled and the dialog is dismissed.
        isTimingDialogShow = false;

        if (null != mTimingDialogTimerTask) {
            mTimingDialogTimerTask.cancel();
            mTimingDialogTimerTask = null;
        }
        if (null != mTimingDialogTimer) {
            mTimingDialogTimer.cancel();
            mTimingDialogTimer = null;
        }

        if (null != mTimingDialogBuilder) {
            mTimingDialogBuilder.dismiss();
        }
    }


    /**
     * 游戏期间，倒计时
     */
    private void startGrabCountDown() {
        LogUtil.i(TAG, "startGrabCountDown: ");

        // The caller must stop any earlier round countdown first, because these fields are
        // overwritten here. showGrab does this before the start countdown that leads here.
        mGrabCountDownTimer = new Timer();
        mGrabCountDownTimerTask = new TimerTask() {
            // The count is 30 visible seconds plus the 12-second grace. The first tick lowers 42
            // to 41 and shows 29, and the display reaches 0 on the tick where count is 12. On the
            // tick where count reaches 0, about 41 seconds after the start, the result is
            // requested with canReTry 1.
            int count = 30 + ERROR_DELAY_TIME;

            @Override
            public void run() {

                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks queued after showLook find isGrab false and do nothing.
                        if (isGrab) {
                            if (--count <= 0) {
                                // 倒计时结束，主动刷新游戏状态
                                getStartGameLog(1);
                                stopGrabCountDown();
                            }

                            // Values below 0 during the grace period are not shown, so the label
                            // stays at 0.
                            if (count - ERROR_DELAY_TIME >= 0) {
                                mTvCountDown.setText(String.valueOf(count - ERROR_DELAY_TIME));
                            }

                        }
                    }
                });
            }
        };
        mGrabCountDownTimer.schedule(mGrabCountDownTimerTask, 0, 1000);

    }

    /**
     * Both fields are nulled after cancelling, so repeated calls do nothing.
     */
    private void stopGrabCountDown() {
        LogUtil.i(TAG, "stopGrabCountDown: ");

        if (null != mGrabCountDownTimerTask) {
            mGrabCountDownTimerTask.cancel();
            mGrabCountDownTimerTask = null;
        }
        if (null != mGrabCountDownTimer) {
            mGrabCountDownTimer.cancel();
            mGrabCountDownTimer = null;
        }
    }


    /**
     * 游戏期间，当前保护时间倒计时
     */
    private void protectionCurTimer(int time) {
        LogUtil.i(TAG, "protectionCurTimer: ");
        // Countdown for the protection window on this device; a second call while one runs is
        // ignored.
        if (isProtectionCurShow) {
            return;
        }

        isProtectionCurShow = true;
        mProtectionCurTimer = new Timer();
        mProtectionCurTimerTask = new TimerTask() {
            // time is the seconds left, computed by onCrashRoundProtection. With 20 the label
            // shows 20s down to 1s, and the next tick hides the banner. A value of 0 or less hides
            // the banner on the first tick.
            int count = time;

            @Override
            public void run() {
                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {

                        if (count <= 0) {//倒计时结束
                            mLayoutProtectionCur.setVisibility(View.GONE);
                            isProtectionCurShow = false;
                            stopProtectionCurTimer();
                        } else {
                            mTvProtectionCurTime.setText(count + "s");
                        }
                        count--;
                    }
                });
            }
        };

        mProtectionCurTimer.schedule(mProtectionCurTimerTask, 0, 1000);

        // The start area is disabled when the window opens.
        mLayoutProtectionCur.setVisibility(View.VISIBLE);
        mLayoutGrab.setEnabled(false);
    }

    private void stopProtectionCurTimer() {
        if (null != mProtectionCurTimerTask) {
            mProtectionCurTimerTask.cancel();
            mProtectionCurTimerTask = null;
        }
        if (null != mProtectionCurTimer) {
            mProtectionCurTimer.cancel();
            mProtectionCurTimer = null;
        }
    }

    private boolean isProtectionShow;
    private boolean isProtectioning;

    /**
     * 游戏期间，保护时间倒计时
     */
    private void protectionTimer(String nickname, int time) {
        LogUtil.i(TAG, "timingDialog: ");
        // Countdown for another user's protection window; ignored while one is already shown.
        if (isProtectionShow) {
            return;
        }
        isProtectionShow = true;

        mProtectionTimer = new Timer();
        mProtectionTimerTask = new TimerTask() {
            int count = time;

            @Override
            public void run() {

                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {

                        // At 0 the banner is hidden, the start area enabled and both flags
                        // cleared. With isProtectioning false, onNoticeGameOver may enable the
                        // start area again too.
                        if (count <= 0) {//倒计时结束
                            mLayoutProtection.setVisibility(View.GONE);
                            mLayoutGrab.setEnabled(true);
                            isProtectioning = false;
                            isProtectionShow = false;
                            stopProtectionTimer();
                        }
                        count--;

                    }
                });
            }
        };

        mProtectionTimer.schedule(mProtectionTimerTask, 0, 1000);

        // The banner text is the protected user's nickname followed by the protection tip. The
        // start area stays disabled until the countdown ends.
        mTvProtection.setText(nickname + " " + getString(R.string.protection_tip));
        mLayoutProtection.setVisibility(View.VISIBLE);
        mLayoutGrab.setEnabled(false);
        isProtectioning = true;
    }

    private void stopProtectionTimer() {
        if (null != mProtectionTimerTask) {
            mProtectionTimerTask.cancel();
            mProtectionTimerTask = null;
        }
        if (null != mProtectionTimer) {
            mProtectionTimer.cancel();
            mProtectionTimer = null;
        }
    }


    /**
     * During a round on a running activity, it asks for confirmation and, on exit, returns to
     * watching in the same room. Otherwise it tears the room down and finishes.
     */
    private void backGrab() {
        try {
            if (isGrab && isRunning) {
                if (null != mDialog && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = new AlertDialog.Builder(this)
                        .setTitle("退出提示")
                        .setMessage("您正在游戏中，是否退出房间？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // When protection is on, the server is asked to remove it and the
                                // stored flag is cleared.
                                if (SPUtil.getBoolean("protection_state")) {
                                    RetrofitFactory.getDeviceApi()
                                            .manualRemoveProtection(
                                                    SPUtil.getString("access_token"),
                                                    Integer.parseInt(mDollMachineBean.getDevice_id()),
                                                    Integer.parseInt(mDollMachineBean.getActor_uid()));
                                    SPUtil.setBoolean("protection_state", false);
                                }

                                // Confirming leaves the round but stays in the room.
                                showLook();
                            }
                        })
                        .create();

                if (null != mDialog && !mDialog.isShowing() && isRunning) {
                    mDialog.show();
                }
            } else {
                // leave() runs here and runs again from onDestroy after finish.
                leave();
                finish();
            }
        } catch (Exception e) {
            // Any exception while building the dialog or leaving is only logged.
            Log.i(TAG, "backGrab: e = " + e.toString());
        }
    }


    /**
     * super is not called, so pressing back finishes only through backGrab's own finish call.
     */
    @Override
    public void onBackPressed() {
        this.backGrab();
    }


    /**
     * 缩放vod播放器
     */
    private void scaleActorPlayer() {
        LogUtil.i(TAG, "scaleActorPlayer: isScale = " + isScale);
        if (isScale) {
            AnimationUtil.startScaleX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x200), WindowUtil.getWindowWidth(this), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.y112), WindowUtil.getWindowWidth(this) * 9 / 16, 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, getResources().getDimensionPixelSize(R.dimen.x73), .0f, 300);
        } else {
            AnimationUtil.startScaleX(mLayoutPlayerActor, WindowUtil.getWindowWidth(this), getResources().getDimensionPixelSize(R.dimen.x200), 300);
            AnimationUtil.startScaleY(mLayoutPlayerActor, WindowUtil.getWindowWidth(this) * 9 / 16, getResources().getDimensionPixelSize(R.dimen.y112), 300);
            AnimationUtil.startTranslationX(mLayoutPlayerActor, .0f, getResources().getDimensionPixelSize(R.dimen.x73), 300);
        }
        isScale = !isScale;
    }

    void showRoundCountInfo() {
        int realRoundCount;
        // The counter starts at 1 and rises before this runs, so the label shows one less; with
        // roundCount 4 it reads round 3. The else branch covers a call before any clip press.
        if (roundCount > 1) {
            realRoundCount = roundCount - 1;
        } else {
            realRoundCount = roundCount;
        }
        tvWhichRound.setText("第" + realRoundCount + "局");
    }

    /**
     * ButterKnife routes clicks on these ids here. The four direction buttons are left out because
     * onTouch drives them.
     */
    @OnClick({R.id.btn_grab,
            R.id.layout_grab,
            R.id.layout_player_actor,
            R.id.tv_maintain_exit,
            R.id.iv_back,
            R.id.iv_gift,
            R.id.iv_share,
            R.id.bg_music_btn,
            R.id.iv_record,
            R.id.iv_match,
            R.id.iv_share2,
            R.id.iv_nav_prize,
            R.id.iv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_maintain_exit:
                // Exit from the maintenance layout shown by device error 410005.
                finish();
                break;
            case R.id.bg_music_btn:
                // Reads the stored music flag, applies its opposite to the icon and the looping
                // music, then stores the opposite. The default of true matches initView.
                boolean isBgMusic = SPUtil.getBoolean("bg_music", true);
                if (isBgMusic) {
                    bgMusicBtn.setImageResource(R.mipmap.ic_music_close);
                    mPlayGameBgSoundEffect.stop();
                } else {
                    bgMusicBtn.setImageResource(R.mipmap.ic_music_open);
                    mPlayGameBgSoundEffect.playLooping();
                }
                SPUtil.setBoolean("bg_music", !isBgMusic);
                break;
            case R.id.iv_back:

                backGrab();
                break;
            case R.id.iv_gift:

                // Opening the gift page clears the unread-campaign flag and switches the icon back
                // to the plain one.
                if (MXApplication.INSTANCE().isUnreadCampaign) {
                    MXApplication.INSTANCE().isUnreadCampaign = false;
                    ((ImageView) view).setImageResource(R.drawable.selector_onlook_icon_gift);
                }

                // Opens the campaign page in WebViewActivity with a title extra and a URL extra.
                final Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.campaign));
                bundle.putString("url", "http://app.example/livlobby/getpromotiondetail");
                JumpActivity(WebViewActivity.class, false, bundle);
                break;
            case R.id.iv_share:
            case R.id.iv_share2:
                // The latency ping is stopped before moving to the share screen.
                cancelPing();
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.iv_record:
                // Signed-out users go to login, and isToLogin makes onResume rejoin the rooms
                // afterwards.
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                JumpActivity(MatchRecordActivity.class, false);
                break;
            case R.id.iv_match:
                // Both the match icon and the prize image open GoodsDetailActivity with the device
                // bean. Only the "type" extra differs: TYPE_MATCH here and TYPE_NORMAL below.
                if (null != mDollMachineBean) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("dollMachine_info", mDollMachineBean);
                    bundle1.putInt("type", TYPE_MATCH);
                    JumpActivity(GoodsDetailActivity.class, false, bundle1);
                }
                break;
            case R.id.iv_nav_prize:

                if (null != mDollMachineBean) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("dollMachine_info", mDollMachineBean);
                    bundle1.putInt("type", TYPE_NORMAL);
                    JumpActivity(GoodsDetailActivity.class, false, bundle1);
                }

                break;

            case R.id.iv_send:
                // Sending requires a token. The text goes to the chat socket only when its trimmed
                // form is not empty, and the untrimmed text is what is sent.
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                if (null != mEtInput) {

                    if (!TextUtils.isEmpty(mEtInput.getText().toString().trim())) {

                        RetrofitFactory.getChatApi()
                                .say(SPUtil.getString("access_token"),
                                        Integer.parseInt(mDollMachineBean.getDevice_id()),
                                        Integer.parseInt(mDollMachineBean.getActor_uid()),
                                        mEtInput.getText().toString());
                    }

                    LogShow.e("mEtInput.getText().toString().trim() = " + mEtInput.getText().toString().trim());
                    // The trimmed text is also added at once as the user's own danmaku, and then
                    // the field is cleared.
                    DanmakuUtil.INSTANCE().addDanmaku(mEtInput.getText().toString().trim(), true);
                    mEtInput.setText("");

                }


                break;
            case R.id.btn_grab:
                // One clip per press. The round counter rises, all five buttons are disabled so no
                // further clip or move is sent, and the clip command goes out on the device
                // socket.
                if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {
                    roundCount++;
                    mBtnGrabTop.setEnabled(false);
                    mBtnGrabBottom.setEnabled(false);
                    mBtnGrabLeft.setEnabled(false);
                    mBtnGrabRight.setEnabled(false);
                    mBtnGrab.setEnabled(false);

                    showRoundCountInfo();
                    RetrofitFactory.getDeviceApi()
                            .clip(SPUtil.getString("access_token"),
                                    Integer.parseInt(mDollMachineBean.getDevice_id()),
                                    Integer.parseInt(mDollMachineBean.getActor_uid()));
                }
                break;
            case R.id.layout_player_actor:
                mVodPlayer.isPlaying();
                break;
            case R.id.layout_grab:

                // A signed-out tap starts the login jump but does not return; startToGrab's own
                // user id check decides whether anything more happens.
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    isToLogin = true;
                    JumpToLoginActivityAndFinishToMainActivity();
                }
                // This read passes no default, unlike the game-music reads, so the tap sound
                // follows whatever SPUtil returns for a flag never stored.
                if (SPUtil.getBoolean("bg_music")) {
                    mShuiDiSoundEffect.play();
                }
                startToGrab();
                break;
            default:
                break;
        }

    }


    /**
     * Only the four direction buttons use touch; the clip button uses the click handler.
     */
    private void initGrabButton() {
        mBtnGrabLeft.setOnTouchListener(this);
        mBtnGrabTop.setOnTouchListener(this);
        mBtnGrabRight.setOnTouchListener(this);
        mBtnGrabBottom.setOnTouchListener(this);
    }

    /**
     * Sends a press command on ACTION_DOWN and a release command on ACTION_UP for the touched
     * button, so the device moves while the finger is down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        LogUtil.i(TAG, "onTouch: motionEvent.getAction() = " + motionEvent.getAction());

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Direction codes: left 0, right 1, bottom 2, top 3; ctrlDown and ctrlUp use the same
            // code for a button.
            switch (v.getId()) {
                case R.id.btn_grab_top:
                    ctrlDown(3);
                    break;
                case R.id.btn_grab_bottom:
                    ctrlDown(2);
                    break;
                case R.id.btn_grab_left:
                    ctrlDown(0);
                    break;
                case R.id.btn_grab_right:
                    ctrlDown(1);
                    break;
                default:
                    break;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.btn_grab_top:
                    ctrlUp(3);
                    break;
                case R.id.btn_grab_bottom:
                    ctrlUp(2);
                    break;
                case R.id.btn_grab_left:
                    ctrlUp(0);
                    break;
                case R.id.btn_grab_right:
                    ctrlUp(1);
                    break;
                default:
                    break;
            }
        }
        // Returning false leaves the event to the view's own handling, such as its pressed state.
        return false;
    }

    /**
     * A final argument of 0 ends movement in the given direction. It is sent only with a token and
     * a device bean.
     */
    private void ctrlUp(int direction) {
        if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {
            RetrofitFactory.getDeviceApi()
                    .ctrl(SPUtil.getString("access_token"),
                            Integer.parseInt(mDollMachineBean.getDevice_id()),
                            Integer.parseInt(mDollMachineBean.getActor_uid()),
                            direction, 0);
        }
    }

    /**
     * A final argument of 1 starts movement in the given direction; ctrlUp with the same code
     * stops it.
     */
    private void ctrlDown(int direction) {
        if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {
            RetrofitFactory.getDeviceApi()
                    .ctrl(SPUtil.getString("access_token"),
                            Integer.parseInt(mDollMachineBean.getDevice_id()),
                            Integer.parseInt(mDollMachineBean.getActor_uid()),
                            direction, 1);
        }
    }


    /**
     * Saves the actor and device beans as Gson JSON in the "actor_info" and "dollMachine_info"
     * preferences, each only when present. onRetrySuccessCur calls it when protection is switched
     * on.
     */
    private void beanToJson() {

        String actorInfoJson = "";

        if (mActorInfoBean != null) {
            Gson gson = new Gson();
            actorInfoJson = gson.toJson(mActorInfoBean);
            LogUtil.i(TAG, "beanToJson: str1 = " + actorInfoJson);

            SPUtil.setString("actor_info", actorInfoJson);
        }

        String dollMachineJson = "";
        if (null != mDollMachineBean) {
            Gson gson2 = new Gson();
            dollMachineJson = gson2.toJson(mDollMachineBean);
            LogUtil.i(TAG, "beanToJson: str2 " + dollMachineJson);
            SPUtil.setString("dollMachine_info", dollMachineJson);
        }
    }

/*
     * ===========================================================
     * 接口调用回调方法
     * ===========================================================
     */


    @Override
    public void onShowLoading() {
        this.loading(true);
    }

    @Override
    public void onHideLoading() {
        this.loading(false);
    }

    /**
     * Shows the device's winning_times with the "次" suffix when it is not empty.
     */
    @Override
    public void onResponseDevice(com.cyverel.mixboom.sdk.base.Response<DeviceStatBean> response) {
        if (null != response) {
            if (!TextUtils.isEmpty(response.getData().getWinning_times())) {
                mTvCashNum.setText(response.getData().getWinning_times() + "次");
            }
        }

    }

    /**
     * Answer to the isMultiPlaying check sent by startToGrab.
     */
    @Override
    public void onResponseMultiPlaying(com.cyverel.mixboom.sdk.base.Response response) {
        if (null != response) {
            LogUtil.i(TAG, "onResponseMultiPlaying: response.getStatus() = " + response.getStatus());

            // Status 41046 stops the start: its chn_info text is shown and the start area is
            // enabled again. Any other status goes on to startToGrabReal.
            if (response.getStatus() != 41046) {
                startToGrabReal();
            } else {
                ToastUtil.getToast().toast(response.getChn_info());
                mLayoutGrab.setEnabled(true);
            }
        }
    }

    /**
     * Requested after device error 410003. The coin balance is posted to the UI thread to fill the
     * deficiency dialog.
     */
    @Override
    public void onResponseUserInfo(com.cyverel.mixboom.sdk.base.Response<UserInfoBean> response) {
        if (null != response) {
            HandlerUtil.runOnUI(new Runnable() {
                @Override
                public void run() {
                    mixmonenyDeficiencyDialog(response.getData().getCoin_num());
                }
            });

        }
    }

    @Override
    public void onResponseUserCallback(com.cyverel.mixboom.sdk.base.Response response) {

    }

    /**
     * Shows the play price against the balance num, with a recharge button that opens
     * PaySelectActivity. The start area is enabled again when the dialog is shown.
     */
    private void mixmonenyDeficiencyDialog(String num) {
        if (null != mMixmonenyDeficiencyDialogBuilder) {
            mMixmonenyDeficiencyDialogBuilder.dismiss();
        }

        mMixmonenyDeficiencyDialogBuilder = new MixmonenyDeficiencyDialog.Builder(this);

        String paymentText = String.valueOf(mDollMachineBean.getPlay_price());
        String balanceText = num;

        mMixmonenyDeficiencyDialogBuilder.setDeficiency_tv_payment_text(paymentText);
        mMixmonenyDeficiencyDialogBuilder.setDeficiency_tv_balance_text(balanceText);
        mMixmonenyDeficiencyDialogBuilder.setDeficiency_btn_recharge(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivity(PaySelectActivity.class, false);
            }
        });
        if (isRunning) {
            mLayoutGrab.setEnabled(true);
            mMixmonenyDeficiencyDialogBuilder.show();
        }
    }


    /**
     * Builds the period result strings from the first place, the user's own data and the port
     * data, then picks one of three dialogs by type. Types 2 and 1 come from
     * onResponsePortDeviceInfo, and 0 comes from initData.
     */
    private void matchResultDialog(LastPortPlayingStat lastPortPlayingStat, int type) {
        LogUtil.i(TAG, "matchResultDialog: ");
        String firstRank = "";
        String firstCoin = "";
        if (lastPortPlayingStat.getFirst_user_caught_data() != null) {
            // A first-place rank of 0 or less shows as 1. With no first-place data the row shows
            // rank 1 and a masked coin text.
            firstRank = String.valueOf(lastPortPlayingStat.getFirst_user_caught_data().getRank() <= 0 ? 1 : lastPortPlayingStat.getFirst_user_caught_data().getRank());
            firstCoin = String.valueOf(lastPortPlayingStat.getFirst_user_caught_data().getCoin_num());
        } else {
            firstRank = "1";
            firstCoin = "*****";
        }

        String coin = "";

        String myRank = "***";
        String myCoin = "";
        boolean show_ranking = false;
        if (lastPortPlayingStat.getUser_caught_data() != null) {
            // The user's own rank is printed only when show_ranking is 1 and the rank is positive.
            // Rank 3 with show_ranking 1 gives "我第3名"; anything else gives "我未获奖".
            show_ranking = lastPortPlayingStat.getUser_caught_data().getShow_ranking() == 1 &&
                    lastPortPlayingStat.getUser_caught_data().getRank() > 0;
            // The ternary mixes an int and a String, so String.valueOf receives a boxed Object; a
            // rank of 0 or less prints the mask.
            myRank = String.valueOf(lastPortPlayingStat.getUser_caught_data().getRank() > 0 ?
                    lastPortPlayingStat.getUser_caught_data().getRank() : "***");

            myCoin = String.valueOf(lastPortPlayingStat.getUser_caught_data().getCoin_num());
        } else {
            myCoin = "*****";
        }


        String title = "";
        String portDay = "";
        String portID = "";
        // Each port field falls back to an empty string when null, so the title never reads
        // "null".
        if (lastPortPlayingStat.getPort_data() != null) {
            title = lastPortPlayingStat.getPort_data().getPort_title() == null ? "" : lastPortPlayingStat.getPort_data().getPort_title();

            portDay = lastPortPlayingStat.getPort_data().getPort_date() == null ? "" : lastPortPlayingStat.getPort_data().getPort_date();
            coin = lastPortPlayingStat.getPort_data().getCoin_num() == null ? "" : lastPortPlayingStat.getPort_data().getCoin_num();

            portID = lastPortPlayingStat.getPort_data().getPort_id() == null ? "" : lastPortPlayingStat.getPort_data().getPort_id();
        }

        // type selects the dialog: 2 and 1 have their own cases, and every other value goes to the
        // once-only default.
        switch (type) {

            // Type 2 shows a short dialog with the finished title whose confirm button finishes
            // the activity. An existing builder is dismissed and reused rather than replaced.
            case 2:
                if (null == mMatchResultDialogBuilder) {
                    mMatchResultDialogBuilder = new MatchResultDialog.Builder(this);
                } else {
                    mMatchResultDialogBuilder.dismiss();
                }
                mMatchResultDialogBuilder.setType(1)
                        .setTitle(title + portDay + getString(R.string.campaign_finish))
                        .btnSure(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                if (isRunning) {
                    mMatchResultDialogBuilder.show();
                }
                break;

            // Type 1 shows the full result dialog every time it is asked for, with no once-only
            // check. The second row is always a masked placeholder, and the third row shows the
            // user's own result.
            case 1:
                if (null != mMatchResultDialogBuilder) {
                    mMatchResultDialogBuilder.dismiss();
                }
                if (null == mMatchResultDialogBuilder) {
                    mMatchResultDialogBuilder = new MatchResultDialog.Builder(this);
                }
                mMatchResultDialogBuilder.setTitle(title + portDay + getString(R.string.campaign_finish))
                        .setCoin(coin)
                        .setFirst("第" + firstRank + "名", firstCoin + getString(R.string.coin), 0)
                        .setSecond("第***名", "*****" + getString(R.string.coin), 0)
                        .setThird(show_ranking ? "我第" + myRank + "名" : "我未获奖", myCoin + getString(R.string.coin), 1)
                        .btnSure(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                if (isRunning) {
                    mMatchResultDialogBuilder.show();
                }
                break;

            // Type 0 from initData, or any other value, lands here. The key is the literal text
            // "user_id" followed by the port id, and the stored value is the port date. So for a
            // given port and date the dialog appears once on this device, and later calls with the
            // same pair do nothing. Without a port id the key would be "user_id" itself, the
            // signed-in user's id, so nothing is shown or stored.
            default:
                //同一赛期只提示一次
                if (TextUtils.isEmpty(portID) || SPUtil.getString("user_id" + portID).equals(portDay)) {
                } else {
                    if (null != mMatchResultDialogBuilder) {
                        mMatchResultDialogBuilder.dismiss();
                    }
                    if (null == mMatchResultDialogBuilder) {
                        mMatchResultDialogBuilder = new MatchResultDialog.Builder(this);
                    }
                    mMatchResultDialogBuilder.setTitle(title + portDay + getString(R.string.campaign_finish))
                            .setCoin(coin)
                            .setFirst("第" + firstRank + "名", firstCoin + getString(R.string.coin), 0)
                            .setSecond("第***名", "*****" + getString(R.string.coin), 0)
                            .setThird(show_ranking ? "我第" + myRank + "名" : "我未获奖", myCoin + getString(R.string.coin), 1)
                            .btnSure(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    if (isRunning) {
                        mMatchResultDialogBuilder.show();
                    }

                    SPUtil.setString("user_id" + portID, portDay);
                }
                break;
        }
    }

    /**
     * Match-mode catch dialog carrying the styled stats line. The win sound plays when music is on
     * and stops on confirm.
     */
    private void catchMatchDialog(SpanUtils utils) {

        LogUtil.i(TAG, "catchMatchDialog: ");

        if (mWinSoundEffect != null) {
            if (SPUtil.getBoolean("bg_music")) {
                mWinSoundEffect.play();
            }
        }


        if (null != mCatchMatchDialogBuilder) {
            mCatchMatchDialogBuilder.dismiss();
        }

        mCatchMatchDialogBuilder = new CatchMatchDialog.Builder(this);
        mCatchMatchDialogBuilder
                .setContent(utils.create())
                .btnSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mWinSoundEffect != null) {
                            mWinSoundEffect.stop();
                        }
                    }
                });

        if (isRunning) {
            mCatchMatchDialogBuilder.show();
        }

    }

    /**
     * Catch dialog for order_id. "Send me" and "back" both lead to the store-comment prompt, and
     * "broadcast" opens the gift question for the same order. "Again" sets the flag that starts a
     * new round after game-over.
     */
    private void catchDialog(final int order_id) {
        LogUtil.i(TAG, "catchDialog: ");

        if (mWinSoundEffect != null) {
            if (SPUtil.getBoolean("bg_music")) {
                mWinSoundEffect.play();
            }
        }


        if (null != mCatchDialogBuilder) {
            mCatchDialogBuilder.dismiss();
        }

        mCatchDialogBuilder = new CatchDialog.Builder(this);
        mCatchDialogBuilder.sendMeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWinSoundEffect != null) {
                    mWinSoundEffect.stop();
                }
                ToastUtil.getToast().toast(getString(R.string.tip_you_can_fill_address));
                storeCommentDialog();
            }
        }).sendBroadcastButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mWinSoundEffect != null) {
                    mWinSoundEffect.stop();
                }

                areRewardDialog(order_id);
            }
        }).backButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//用户返回

                if (mWinSoundEffect != null) {
                    mWinSoundEffect.stop();
                }

                storeCommentDialog();
            }
        }).againButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//再抓一次

                if (mWinSoundEffect != null) {
                    mWinSoundEffect.stop();
                }

                // The new start waits for onNoticeGameOver, which consumes this flag.
                isGrabSuccessAndAgainGame = true;

            }
        });


        if (isRunning) {
            mCatchDialogBuilder.show();
        }

    }


    /**
     * 到商店评分
     */
    private void storeCommentDialog() {
        // The preference is written before the prompt is shown, so the prompt is not built again
        // while the preference holds a value.
        if (TextUtils.isEmpty(SPUtil.getString("to_app_store"))) {
            SPUtil.setString("to_app_store", "had_show");

            if (null != mStoreCommentDialog) {
                mStoreCommentDialog.dismiss();
            }

            mStoreCommentDialog = new StoreCommentDialog.Builder(this);
            mStoreCommentDialog
                    .brutalRefusal(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: ");
                        }
                    })
                    .sendBroadcastButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: ");
                            // Refusing only logs; this button opens the app store through
                            // AppStoreManager.
                            AppStoreManager.toAppStore();
                        }
                    });

            if (isRunning) {
                mStoreCommentDialog.show();
            }
        }


    }


    /**
     * Asks whether to send the caught order as a gift. "No" returns to the catch dialog for the
     * same order. "Yes" sends sendGift on the device socket, and onSendGiftSuccessCur answers it.
     */
    private void areRewardDialog(final int order_id) {
        if (mSendGiftSoundEffect != null) {
            if (SPUtil.getBoolean("bg_music")) {
                mSendGiftSoundEffect.play();
            }
        }

        if (null != mAreRewardDialogBuilder) {
            mAreRewardDialogBuilder.dismiss();
        }

        mAreRewardDialogBuilder = new AreRewardDialog.Builder(this);
        mAreRewardDialogBuilder.arereward_btn_no(new View.OnClickListener() {//否

            @Override
            public void onClick(View v) {

                if (mSendGiftSoundEffect != null) {
                    mSendGiftSoundEffect.stop();
                }

                catchDialog(order_id);
            }
        }).arereward_btn_ok(new View.OnClickListener() {//是
            @Override
            public void onClick(View v) {

                if (mSendGiftSoundEffect != null) {
                    mSendGiftSoundEffect.stop();
                }

                // Requires a token, a device bean and a positive order id; otherwise the button
                // only stops the sound.
                if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean && order_id > 0) {
                    RetrofitFactory.getDeviceApi()
                            .sendGift(SPUtil.getString("access_token"), Integer.parseInt(mDollMachineBean.getDevice_id()),
                                    Integer.parseInt(mDollMachineBean.getActor_uid()),
                                    order_id);
                }
            }
        });

        if (isRunning) {
            mAreRewardDialogBuilder.show();
        }

    }


    /**
     * Reward dialog for this user's own gift, using the stored nickname and avatar; closing it
     * leads to the store-comment prompt.
     */
    private void rewardDialog() {
        if (null != mRewardDialogBuilder) {
            mRewardDialogBuilder.dismiss();
        }

        mRewardDialogBuilder = new RewardDialog.Builder(this);
        mRewardDialogBuilder
                .setReward_name(TextUtils.isEmpty(SPUtil.getString("nick_name")) ? "" : SPUtil.getString("nick_name"))
                .setReward_icon(TextUtils.isEmpty(SPUtil.getString("avatar")) ? "" : SPUtil.getString("avatar"))
                .rewardClose(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        storeCommentDialog();
                    }
                });
        if (isRunning) {
            mRewardDialogBuilder.show();
        }


    }

    /**
     * Reward dialog for another user's gift, announced by onSendGiftSuccess; closing it does
     * nothing more.
     */
    private void rewardDialog(String name, String icon) {
        if (null != mRewardDialogBuilder) {
            mRewardDialogBuilder.dismiss();
        }

        mRewardDialogBuilder = new RewardDialog.Builder(this);
        mRewardDialogBuilder
                .setReward_name(TextUtils.isEmpty(name) ? "" : name)
                .setReward_icon(TextUtils.isEmpty(icon) ? "" : icon)
                .rewardClose(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        if (isRunning) {
            mRewardDialogBuilder.show();
        }
    }


    /**
     * Shown when a round ends without a catch. "Short of coins" means can_re_try is 0 or less and
     * the stored balance is below the play price. In that case the dialog offers recharge and the
     * room returns to watching at once. Otherwise a five-second retry countdown runs and returns
     * to watching when it ends.
     */
    private void tryAgainDialog(final int can_re_try) {
        LogUtil.i(TAG, "tryAgainDialog: isTimerPeriod = " + isTimerPeriod + ", can_re_try = " + can_re_try);

        if (null != mDefeatedDialogBuilder) {
            mDefeatedDialogBuilder.dismiss();
        }

        mDefeatedDialogBuilder = new DefeatedDialog.Builder(this);
        // With price 10, balance "8.5" and can_re_try 0, the dialog shows the add-money text and
        // the coin view. With any positive can_re_try it shows the retry text with 5.
        mDefeatedDialogBuilder
                .setTv_one(String.format(getString(R.string.each_for_coin), String.valueOf(mDollMachineBean == null ? "" : mDollMachineBean.getPlay_price())))
                .setTv_balance(mHoldingCoin)
                .set_again_text((can_re_try <= 0 && Float.valueOf(mHoldingCoin) < mDollMachineBean.getPlay_price()) ? getString(R.string.add_money_to_retry) : String.format(getString(R.string.try_again), 5))
                .setCoinEnableVisible((can_re_try <= 0 && Float.valueOf(mHoldingCoin) < mDollMachineBean.getPlay_price()))
                .btn_waive(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Giving up works only when the user is not short of coins. It removes
                        // protection if on, returns to watching and closes the dialog.
                        if (can_re_try > 0 || !(Float.valueOf(mHoldingCoin) < mDollMachineBean.getPlay_price())) {
                            isTimerPeriod = false;
                            if (SPUtil.getBoolean("protection_state")) {
                                RetrofitFactory.getDeviceApi()
                                        .manualRemoveProtection(
                                                SPUtil.getString("access_token"),
                                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                                Integer.parseInt(mDollMachineBean.getActor_uid()));
                                SPUtil.setBoolean("protection_state", false);
                            }

                            showLook();
                            dismissTimer();
                        }
                    }
                }).btn_again(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When short of coins, this opens recharge. Otherwise the countdown stops and a
                // retry is sent, or the room returns to watching when the device socket is not
                // running. A successful retry comes back through onRetrySuccessCur and
                // onStartGameCur.
                if (can_re_try <= 0 && Float.valueOf(mHoldingCoin) < mDollMachineBean.getPlay_price()) {
                    JumpActivity(PaySelectActivity.class, false);
                } else if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {
                    isTimerPeriod = false;
                    dismissTimer();

                    // Sends the retry only while the device socket is running.
                    if (RetrofitFactory.getDeviceApi().isRunning()) {
                        RetrofitFactory.getDeviceApi()
                                .reTry(SPUtil.getString("access_token"),
                                        Integer.parseInt(mDollMachineBean.getDevice_id()),
                                        Integer.parseInt(mDollMachineBean.getActor_uid()));
                    } else {

                        showLook();
                    }
                }
            }
        });

        // Short of coins: watching resumes and dismissTimer dismisses the dialog, but the show
        // call below still opens it. The recharge dialog therefore stays up over the watch layout.
        if (can_re_try <= 0 && Float.valueOf(mHoldingCoin) < mDollMachineBean.getPlay_price()) {
            isTimerPeriod = false;
            showLook();
            dismissTimer();
        } else {
            isTimerPeriod = true;
            mDefeatedTimer = new Timer();
            mDefeatedTimerTask = new TimerTask() {
                // Ticks at 0 s to 5 s show 5 down to 0, each replaying the retry sound. The tick
                // at about 6 s finds count at -1, returns to watching and closes the dialog.
                int count = 5;

                @Override
                public void run() {

                    HandlerUtil.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "tryAgainDialog run: isTimerPeriod = " + isTimerPeriod);
                            if (isTimerPeriod) {
                                if (count < 0) {
                                    if (mRetrySoundEffect != null) {
                                        mRetrySoundEffect.stop();
                                    }

                                    showLook();
                                    dismissTimer();

                                } else {
                                    if (null != mDefeatedDialogBuilder) {

                                        // Stopping before playing restarts the sound from the
                                        // start on every tick.
                                        if (mRetrySoundEffect != null) {
                                            mRetrySoundEffect.stop();
                                            if (SPUtil.getBoolean("bg_music")) {
                                                mRetrySoundEffect.play();
                                            }

                                        }

                                        mDefeatedDialogBuilder.set_again_text(String.format(getString(R.string.try_again), count--));
                                    } else {
                                        Log.i(TAG, "tryAgainDialog run: null == mDefeatedDialogBuilder");
                                    }
                                }
                            }
                        }
                    });
                }
            };

            mDefeatedTimer.schedule(mDefeatedTimerTask, 0, 1000);
        }

        if (isRunning) {
            mDefeatedDialogBuilder.show();
        }

    }


    /**
     * Cancels the try-again countdown and dismisses its dialog. Most callers set isTimerPeriod
     * false first, so queued ticks do nothing.
     */
    private void dismissTimer() {
        if (null != mDefeatedTimerTask) {
            mDefeatedTimerTask.cancel();
            mDefeatedTimerTask = null;
        }
        if (null != mDefeatedTimer) {
            mDefeatedTimer.cancel();
            mDefeatedTimer = null;
        }

        if (null != mDefeatedDialogBuilder) {
            mDefeatedDialogBuilder.dismiss();
        }
    }


    /**
     * Shown for presenter error type 1. "Waive" opens the system settings screen and returns to
     * watching. "Again" sends a retry while the device socket runs and returns to watching
     * otherwise.
     */
    private void badNetworkDialog() {
        LogUtil.i(TAG, "badNetworkDialog: ");

        if (null != mBadNetworkDialogBuilder) {
            mBadNetworkDialogBuilder.dismiss();
        }

        mBadNetworkDialogBuilder = new BadNetworkDialog.Builder(this);
        mBadNetworkDialogBuilder.btn_waive(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent("android.settings.SETTINGS"));
                showLook();
            }
        }).btn_again(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mDollMachineBean) {
                    if (RetrofitFactory.getDeviceApi().isRunning()) {
                        RetrofitFactory.getDeviceApi()
                                .reTry(SPUtil.getString("access_token"), Integer.parseInt(mDollMachineBean.getDevice_id()),
                                        Integer.parseInt(mDollMachineBean.getActor_uid()));
                    } else {
                        showLook();
                    }
                }
            }
        });

        if (isRunning) {
            mBadNetworkDialogBuilder.show();
        }

    }


    /**
     * Normal-mode result of a round, posted to the UI thread.
     */
    @Override
    public void onResponseStartGameLog(final com.cyverel.mixboom.sdk.base.Response response, final int can_re_try) {
        if (null != response) {
            LogUtil.i(TAG, "onResponseStartGameLog: response = " + response.toString());
            HandlerUtil.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Marks this round's result as received, so later getStartGameLog calls send
                    // nothing until showGrab clears the flag.
                    hasStartGameLogCallback = true;
                    // A positive order id means a catch. Protection is removed if on, the room
                    // returns to watching and the catch dialog opens for that order; otherwise the
                    // try-again dialog gets can_re_try.
                    if (response.getOrder_id() > 0) {


                        if (SPUtil.getBoolean("protection_state")) {
                            RetrofitFactory.getDeviceApi()
                                    .manualRemoveProtection(
                                            SPUtil.getString("access_token"),
                                            Integer.parseInt(mDollMachineBean.getDevice_id()),
                                            Integer.parseInt(mDollMachineBean.getActor_uid()));
                            SPUtil.setBoolean("protection_state", false);
                        }

                        showLook();
                        catchDialog(response.getOrder_id());
                    } else {
                        tryAgainDialog(can_re_try);
                    }
                }
            });
        }

    }


    /**
     * 获取当前赛段信息
     */
    @Override
    public void onResponsePortDeviceInfo(com.cyverel.mixboom.sdk.base.Response<PortDeviceInfo> response) {
        // Match-mode period info. Only status 10001 is handled; other statuses are logged.
        Log.i(TAG, "onResponsePortDeviceInfo: ");

        if (null != response) {
            if (response.getStatus() == 10001) {
                // Reset on each successful answer; the between-games branch below sets it false
                // again.
                isMatchSpaceBtn = true;
                // Type passed to getLastPortPlayingStat; it stays 1 unless the settlement check
                // below raises it to 2.
                int type = 1;
                if (response.getData() != null) {

                    if (response.getData().getDevice_info() != null) {
                        Log.i(TAG, "onResponsePortDeviceInfo: response.getData().getDevice_info() = " + response.getData().getDevice_info().toString());
                        mDeviceInfoBean = response.getData().getDevice_info();
                    }

                    if (response.getData().getCurrent_port_data() != null) {
                        Log.i(TAG, "onResponsePortDeviceInfo: response.getData().getCurrent_port_data() = " + response.getData().getCurrent_port_data().toString());
                        mCurrentPortDataBean = response.getData().getCurrent_port_data();

                        String portTitle = "";
                        if (!TextUtils.isEmpty(mCurrentPortDataBean.getPort_title())) {
                            portTitle = mCurrentPortDataBean.getPort_title();
                        }

                        String coinSuffix = "(" + getString(R.string.coin) + ")";

                        // The header shows the period title followed by the coin string in
                        // brackets, with the period's coin number beside it. Empty fields show as
                        // empty text.
                        mTvPortNum.setText(portTitle + coinSuffix);

                        String coinNum = "";
                        if (!TextUtils.isEmpty(mCurrentPortDataBean.getCoin_num())) {
                            coinNum = mCurrentPortDataBean.getCoin_num();
                        }
                        mTvPortStar.setText(coinNum);

                    }

                    Log.i(TAG, "onResponsePortDeviceInfo: mCurrentPortDataBean.getPort_type() = " + mCurrentPortDataBean.getPort_type());
                    // Between games (port_type 2 and is_gaming 0), starts are refused, a countdown
                    // to end_timestamp runs and the last period's stats are fetched. Otherwise the
                    // user's stats and a countdown to the same end time are shown.
                    if (mCurrentPortDataBean != null && mCurrentPortDataBean.getPort_type() == 2
                            && mCurrentPortDataBean.getIs_gaming() == 0) {

                        isMatchSpaceBtn = false;

                        mLayoutMatchTip.setVisibility(View.VISIBLE);
                        mTvMatchTip.setText(getString(R.string.next_campaign_count_down));

                        Log.i(TAG, "onResponsePortDeviceInfo: mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp() = " + (mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp())
                                + ", mCurrentPortDataBean.getStart_timestamp() + mCurrentPortDataBean.getSettlement_delay() = " + mCurrentPortDataBean.getStart_timestamp() + mCurrentPortDataBean.getSettlement_delay()
                                + ", mCurrentPortDataBean.getCurrent_timestamp() = " + mCurrentPortDataBean.getCurrent_timestamp()
                                + ", (mCurrentPortDataBean.getStart_timestamp() + mCurrentPortDataBean.getSettlement_delay()) > mCurrentPortDataBean.getCurrent_timestamp() = " + ((mCurrentPortDataBean.getStart_timestamp() + mCurrentPortDataBean.getSettlement_delay()) > mCurrentPortDataBean.getCurrent_timestamp())
                        );
                        // The seconds left are end_timestamp minus current_timestamp from the same
                        // response, so the device's own clock plays no part. For end 5000 and
                        // current 3800 the countdown starts at 00:20:00.
                        matchTipStartTimer(mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp());

                        // Settlement is still running when start_timestamp plus settlement_delay
                        // is after current_timestamp. With start 1000, delay 300 and current 1200,
                        // 1300 > 1200 gives type 2; with current 1400 the type stays 1.
                        if ((mCurrentPortDataBean.getStart_timestamp() + mCurrentPortDataBean.getSettlement_delay()) > mCurrentPortDataBean.getCurrent_timestamp()) {
                            type = 2;
                        }

                        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                            Log.i(TAG, "onResponsePortDeviceInfo: getLastPortPlayingStat");
                            mRoomPresenter.getLastPortPlayingStat(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"), type);
                        }

                    } else {
                        String drawNum = "0";
                        String rank = "--";
                        if (response.getData().getUser_stat() != null) {
                            Log.i(TAG, "onResponsePortDeviceInfo: response.getData().getUser_stat() = " + response.getData().getUser_stat().toString());

                            mUserStatBean = response.getData().getUser_stat();
                            drawNum = mUserStatBean.getCounter();
                            // A rank of -1 keeps "--", and so does any other rank of 0 or less; a
                            // positive rank is shown as a number.
                            if (mUserStatBean.getRank() != -1) {
                                rank = mUserStatBean.getRank() <= 0 ? "--" : String.valueOf(mUserStatBean.getRank());
                            }

                        } else {
                            Log.i(TAG, "onResponsePortDeviceInfo: response.getData().getUser_stat() == null");
                        }

                        // Builds the stats line: white fixed text with the count and the rank
                        // highlighted.
                        SpanUtils utils;
                        utils = new SpanUtils();
                        utils.append(getString(R.string.you_grab))
                                .setForegroundColor(getResources().getColor(R.color.mb_ffffff));
                        utils.append(drawNum)
                                .setForegroundColor(getResources().getColor(R.color.mb_ffe24f));
                        utils.append(getString(R.string.count_wawa))
                                .setForegroundColor(getResources().getColor(R.color.mb_ffffff));
                        utils.append(rank)
                                .setForegroundColor(getResources().getColor(R.color.mb_ffe24f));
                        utils.append(getString(R.string.this_stage_count_down))
                                .setForegroundColor(getResources().getColor(R.color.mb_ffffff));
                        mLayoutMatchTip.setVisibility(View.VISIBLE);
                        mTvMatchTip.setText(utils.create());

                        Log.i(TAG, "onResponsePortDeviceInfo: mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp() = " + (mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp()));
                        // Uses the same end-time difference as above, but through matchTipTimer,
                        // which refreshes the period when it ends.
                        matchTipTimer(mCurrentPortDataBean.getEnd_timestamp() - mCurrentPortDataBean.getCurrent_timestamp());
                    }


                }

            } else {
                Log.i(TAG, "onResponsePortDeviceInfo: response.getStatus() = " + response.getStatus());
            }
        }
    }

    /**
     * 获取当前赛段的抓取结果
     */
    @Override
    public void onResponsePortCaughtLog(com.cyverel.mixboom.sdk.base.Response<PortCaughtLog> response, int can_re_try) {
        // Match-mode result of a round.
        Log.i(TAG, "onResponsePortCaughtLog: ");

        if (null != response) {
            Log.i(TAG, "onResponsePortCaughtLog: response.getStatus() = " + response.getStatus());

            // Status 10002 with data is a catch: the styled stats go into the catch dialog and the
            // room returns to watching. Status 10002 without data and status 10003 lead to the
            // try-again dialog. Any other status returns to watching with no dialog.
            if (response.getStatus() == 10002) {
                if (response.getData() != null) {

                    SpanUtils utils;

                    mPortCaughtLog = response.getData();
                    // Defaults used when the user stats are missing: count 1, rank "--" and 0%.
                    String drawNum = "1";
                    String rank = "--";
                    String points = "0%";

                    if (mPortCaughtLog.getUser_stat() != null) {
                        drawNum = String.valueOf(mPortCaughtLog.getUser_stat().getCounter());
                        rank = String.valueOf(mPortCaughtLog.getUser_stat().getRank());
                        points = String.valueOf(mPortCaughtLog.getUser_stat().getDevide_rate()) + "%";

                    }

                    String title = "";
                    // The title comes from the result's own period data and falls back to the last
                    // period info fetched for this room.
                    if (mPortCaughtLog.getCurrent_port_dat() != null) {
                        title = mPortCaughtLog.getCurrent_port_dat().getPort_title();
                    } else if (mCurrentPortDataBean != null) {
                        title = mCurrentPortDataBean.getPort_title();
                    }

                    utils = new SpanUtils();
                    utils.append(title)
                            .setForegroundColor(getResources().getColor(R.color.mb_f64a37));
                    utils.append(getString(R.string.all_grab))
                            .setForegroundColor(getResources().getColor(R.color.mb_000000));
                    utils.append(drawNum)
                            .setForegroundColor(getResources().getColor(R.color.mb_f64a37));
                    utils.append(getString(R.string.wawa_count))
                            .setForegroundColor(getResources().getColor(R.color.mb_000000));
                    utils.append(rank)
                            .setForegroundColor(getResources().getColor(R.color.mb_f64a37));
                    utils.append(getString(R.string.get_star_in_port))
                            .setForegroundColor(getResources().getColor(R.color.mb_000000));
                    utils.append(points)
                            .setForegroundColor(getResources().getColor(R.color.mb_f64a37));

                    // The catch dialog is built first; showLook afterwards does not dismiss
                    // dialogs.
                    catchMatchDialog(utils);
                    showLook();
                } else {
                    tryAgainDialog(can_re_try);
                }
            } else if (response.getStatus() == 10003) {
                tryAgainDialog(can_re_try);
            } else {
                showLook();
            }
        }

    }

    /**
     * 获取本期赛事游戏过程信息
     */
    @Override
    public void onResponseLastPortPlayingStat(com.cyverel.mixboom.sdk.base.Response<LastPortPlayingStat> response, int type) {
        // Responses without data show nothing.
        if (null != response && response.getData() != null) {
            matchResultDialog(response.getData(), type);
        }
    }


    /**
     * Countdown to the next period's start, shown as hh:mm:ss in the match tip. At zero it
     * refreshes the period info and enables the start area.
     */
    private void matchTipStartTimer(long time) {
        LogUtil.i(TAG, "MatchTipTimer: ");

        // A running countdown is kept and the new time ignored; the flag is cleared only when the
        // countdown reaches zero.
        if (isMatchTipStartRun) {
            return;
        }

        // Clears any stopped timer's fields before new ones are made.
        stopMatchTipStartTimer();
        isMatchTipStartRun = true;

        mMatchTipStartTimer = new Timer();
        mMatchTipStartTimerTask = new TimerTask() {

            long t = time;

            @Override
            public void run() {
                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {

                        // Order matters at zero: the timer is stopped and the flag cleared before
                        // the refresh, so the refresh's answer can start a new countdown.
                        if (t <= 0) {
                            stopMatchTipStartTimer();
                            isMatchTipStartRun = false;

                            if (mCurType == TYPE_MATCH) {
                                if (null != mDollMachineBean && null != mRoomPresenter) {
                                    mRoomPresenter.getPortDeviceInfo(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"));
                                    mLayoutGrab.setEnabled(true);
                                }

                            }

                        } else {
                            // For example, 3725 s gives hour 1, min 2 and sec 5, shown as
                            // 01:02:05. Hours wrap at 60, so 61 hours read as 01.
                            long hour = t / 60 / 60 % 60;
                            long min = t / 60 % 60;
                            long sec = t % 60;

                            mTvMatchTipTime.setText((hour < 10 ? "0" : "") + hour
                                    + ":" + (min < 10 ? "0" : "") + min
                                    + ":" + (sec < 10 ? "0" : "") + sec);

                        }

                        // Decremented after each tick, so a start of 3725 shows 3725 s first and
                        // reaches 0 about 3725 s later.
                        t--;
                    }
                });
            }
        };

        mMatchTipStartTimer.schedule(mMatchTipStartTimerTask, 0, 1000);
    }

    private void stopMatchTipStartTimer() {
        if (null != mMatchTipStartTimerTask) {
            mMatchTipStartTimerTask.cancel();
            mMatchTipStartTimerTask = null;
        }
        if (null != mMatchTipStartTimer) {
            mMatchTipStartTimer.cancel();
            mMatchTipStartTimer = null;
        }
    }


    /**
     * Countdown to the current period's end. At zero it refreshes the period only for port_type 2,
     * and that refresh may start the between-games countdown.
     */
    private void matchTipTimer(long time) {
        LogUtil.i(TAG, "MatchTipTimer: ");

        if (isMatchTipRun) {
            return;
        }

        stopMatchTipTimer();
        isMatchTipRun = true;

        mMatchTipTimer = new Timer();
        mMatchTipTimerTask = new TimerTask() {

            long t = time;

            @Override
            public void run() {
                HandlerUtil.runOnUI(new Runnable() {
                    @Override
                    public void run() {

                        if (t <= 0) {
                            stopMatchTipTimer();
                            isMatchTipRun = false;

                            if (mCurrentPortDataBean.getPort_type() == 2) {
                                // Stores the ended period's date, reading null as empty.
                                mCurPortDate = mCurrentPortDataBean.getPort_date() == null ? "" : mCurrentPortDataBean.getPort_date();
                                if (mCurType == TYPE_MATCH) {
                                    if (null != mDollMachineBean && null != mRoomPresenter) {
                                        mRoomPresenter.getPortDeviceInfo(Integer.parseInt(mDollMachineBean.getDevice_id()), SPUtil.getString("access_token"));
                                    }
                                }
                            }

                        } else {
                            long hour = t / 60 / 60 % 60;
                            long min = t / 60 % 60;
                            long sec = t % 60;

                            mTvMatchTipTime.setText((hour < 10 ? "0" : "") + hour
                                    + ":" + (min < 10 ? "0" : "") + min
                                    + ":" + (sec < 10 ? "0" : "") + sec);

                        }

                        t--;
                    }
                });
            }
        };

        mMatchTipTimer.schedule(mMatchTipTimerTask, 0, 1000);
    }

    private void stopMatchTipTimer() {
        if (null != mMatchTipTimerTask) {
            mMatchTipTimerTask.cancel();
            mMatchTipTimerTask = null;
        }
        if (null != mMatchTipTimer) {
            mMatchTipTimer.cancel();
            mMatchTipTimer = null;
        }
    }


    /**
     * error reponse
     */
    @Override
    public void onError(int type, Throwable e) {
        LogUtil.i(TAG, "onError: type = " + type);
        // Only error type 1 reaches the user, as the bad-network dialog; other types are only
        // logged.
        switch (type) {
            case 1:
                badNetworkDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Pauses the danmaku while the screen is hidden; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DanmakuUtil.INSTANCE().onPause();
    }

    /**
     * leave() runs first, so players, dialogs, timers and the EventBus registration are released
     * before the presenter is destroyed. isRunning is cleared afterwards, so any dialog built
     * later is not shown.
     */
    @Override
    protected void onDestroy() {
        leave();
        if (null != mRoomPresenter) {
            mRoomPresenter.onDestory();
        }

        isRunning = false;
        super.onDestroy();
    }

    /**
     * Releases everything the room started: players, dialogs, queued runnables, every timer, the
     * ping, sounds, danmaku and the EventBus registration. Both backGrab and onDestroy call it.
     */
    private void leave() {
        if (null != mLivePlayer) {
            mLivePlayer.onDestroy();
        }

        if (null != mVodPlayer) {
            mVodPlayer.onDestroy();
        }

        if (null != mCatchDialogBuilder) {
            mCatchDialogBuilder.dismiss();
        }

        if (null != mDefeatedDialogBuilder) {
            mDefeatedDialogBuilder.dismiss();
        }

        if (null != mAreRewardDialogBuilder) {
            mAreRewardDialogBuilder.dismiss();
        }

        if (null != mRewardDialogBuilder) {
            mRewardDialogBuilder.dismiss();
        }

        if (null != mMixmonenyDeficiencyDialogBuilder) {
            mMixmonenyDeficiencyDialogBuilder.dismiss();
        }


        if (null != mTimingDialogBuilder) {
            mTimingDialogBuilder.dismiss();
        }

        if (null != mMatchResultDialogBuilder) {
            mMatchResultDialogBuilder.dismiss();
        }

        if (null != mCatchMatchDialogBuilder) {
            mCatchMatchDialogBuilder.dismiss();
        }

        if (null != mBadNetworkDialogBuilder) {
            mBadNetworkDialogBuilder.dismiss();
        }

        if (null != mDialog) {
            mDialog.dismiss();
        }

        // The delayed queue request is removed, so it is not sent after the room closes.
        HandlerUtil.removeRunnable(mLineUpRunnable);
        // Clearing isGrab as well as removing the heartbeat means a queued round tick or heartbeat
        // finds no live round.
        isGrab = false;
        HandlerUtil.removeRunnable(mCheckHeartBeatActive);
        stopGrabCountDown();
        stopTimingDialog();
        // Set false before dismissTimer, so a try-again tick already queued does nothing.
        isTimerPeriod = false;
        dismissTimer();
        stopMatchTipStartTimer();
        stopMatchTipTimer();
        cancelPing();


        stopSoundEffect();

        stopProtectionCurTimer();
        stopProtectionTimer();

        // Releases the shared danmaku set up in initView.
        DanmakuUtil.INSTANCE().onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Stops all five sound effects; each is checked for null first.
     */
    private void stopSoundEffect() {
        if (mShuiDiSoundEffect != null) {
            mShuiDiSoundEffect.stop();
        }
        if (mPlayGameBgSoundEffect != null) {
            mPlayGameBgSoundEffect.stop();
        }
        if (mWinSoundEffect != null) {
            mWinSoundEffect.stop();
        }
        if (mRetrySoundEffect != null) {
            mRetrySoundEffect.stop();
        }

        if (mSendGiftSoundEffect != null) {
            mSendGiftSoundEffect.stop();
        }
    }

    /**
     * Closes both sockets opened in onAttachedToWindow, including any that onNetEvent rebuilt in
     * the meantime.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RetrofitFactory.getDeviceApi().destory();
        RetrofitFactory.getChatApi().destory();
    }

    private Runnable mChatWebSocketRun = new Runnable() {
        @Override
        public void run() {
            RetrofitFactory.getChatApi()
                    .init()
                    .setChatWebSocketListener(mChatWebSocketListener);
        }
    };

    /**
     * Chat socket events. On open it joins the chat room and asks for the room's chat history, and
     * user, actor and broadcast messages are appended to the chat list.
     */
    private ChatWebSocketListener mChatWebSocketListener = new ChatWebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtil.i(TAG, "onOpen: ChatWebSocket");

            if (null != mDollMachineBean && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {

                RetrofitFactory.getChatApi()
                        .joinRoom(SPUtil.getString("access_token"),
                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
            }

            // History is requested whenever the device bean exists, whether or not the user is
            // signed in.
            if (null != mDollMachineBean) {

                RetrofitFactory.getChatApi()
                        .roomChattingRecords(SPUtil.getString("access_token"),
                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
            }

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.i(TAG, "onFailure: ChatWebSocket");
        }

        @Override
        public void onLoginSuccess(String type, String time, int user_id, String nickname, int chat_users, String message) throws IOException {
            LogUtil.i(TAG, "onLoginSuccess: ChatWebSocket");
        }

        @Override
        public void onRun(String type, String time, int user_id, String nickname, int chat_users, String message) throws IOException {
            LogUtil.i(TAG, "onRun: ChatWebSocket time=" + time);
        }

        // User message: dropped when the nickname or content is null; otherwise appended, and the
        // list scrolls to the new last item.
        @Override
        public void onSay(String type, String time, int user_id, String nickname, int chat_users, String content, String message) {
            LogUtil.i(TAG, "onSay: ChatWebSocket type = " + type + ", time = " + time +
                    ", user_id = " + user_id +
                    ", nickname = " + nickname +
                    ", chat_users = " + chat_users +
                    ", content = " + content +
                    ", message = " + message
            );

            if (mChatRvAdapter == null || nickname == null || content == null) {
                return;
            } else {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(time);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                //RecyclerView自动滚到新添加到的底部
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }

        }

        // Actor message: handled like onSay, with the talking_type also stored.
        @Override
        public void onActorSay(String type, String time, int user_id, String nickname, int chat_users, String content, String message,int talking_type) {
            LogUtil.i(TAG, "onActorSay: ChatWebSocket type = " + type + ", time = " + time +
                    ", user_id = " + user_id +
                    ", nickname = " + nickname +
                    ", chat_users = " + chat_users +
                    ", content = " + content +
                    ", message = " + message +
                    ", talking_type = " + talking_type
            );

            if (mChatRvAdapter == null || nickname == null || content == null) {
                return;
            } else {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(time);
                chatData.setTalking_type(talking_type);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                //RecyclerView自动滚到新添加到的底部
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }

        }

        // Actor broadcast: stored like onActorSay, with its talking_type.
        @Override
        public void onActorBoardcast(String type, String time, int user_id, String nickname, int chat_users, String content, String message, int talking_type) {
            LogUtil.i(TAG, "onActorBoardcast: ChatWebSocket type = " + type + ", time = " + time +
                    ", user_id = " + user_id +
                    ", nickname = " + nickname +
                    ", chat_users = " + chat_users +
                    ", content = " + content +
                    ", message = " + message +
                    ", talking_type = " + talking_type
            );

            if (mChatRvAdapter == null || nickname == null || content == null) {
                return;
            } else {
                ChatData chatData = new ChatData();
                chatData.setType(type);
                chatData.setNickname(nickname);
                chatData.setContent(content);
                chatData.setUser_id(user_id);
                chatData.setMessage(message);
                chatData.setDate_time(time);
                chatData.setTalking_type(talking_type);
                mChatRvAdapter.notifyDataSetChanged(chatData);
                //RecyclerView自动滚到新添加到的底部
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        // The history requested in onOpen arrives here and is appended in one batch.
        @Override
        public void onRoomChattingRecords(String type, String time, String message, ArrayList<ChatData> data) {
            LogUtil.i(TAG, "onRoomChattingRecords: ChatWebSocket type = " + type + ", time = " + time + ", message = " + message);
            // An empty history adds nothing and leaves no position to scroll to (-1 throws).
            if (mChatRvAdapter != null && !data.isEmpty()) {
                mChatRvAdapter.notifyDataSetChanged(data);
                mRvChat.smoothScrollToPosition(mChatRvAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onPong(Buffer buffer) {
            LogUtil.i(TAG, "onPong: ChatWebSocket");
        }

        @Override
        public void onClose(int callbackidCode, String message) {
            LogUtil.i(TAG, "onClose: ChatWebSocket");
        }
    };


    /**
     * Round heartbeat. It sends checkHeartBeatActive on the device socket and posts itself again
     * after 1000 ms while isGrab is true.
     */
    private Runnable mCheckHeartBeatActive = new Runnable() {
        @Override
        public void run() {
            RetrofitFactory.getDeviceApi()
                    .checkHeartBeatActive();

            // The first run after isGrab turns false does not reschedule, which ends the chain.
            if (isGrab) {
                HandlerUtil.runOnUIDelay(mCheckHeartBeatActive, 1000);
            }
        }
    };


    /**
     * Device socket events. The handlers with the Cur suffix drive this client's round, and the
     * rest update room-wide text such as the people count, banners and state labels.
     */
    private DeviceWebSocketListener mDeviceWebSocketListener = new DeviceWebSocketListener() {

        @Override
        public void ping(String type, long time) {

        }

        @Override
        public void pong(String type, long time) {

        }

        // Once the socket opens, joins the device room if signed in.
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            LogUtil.i(TAG, "onOpen: DeviceWebSocket");

            if (null != mDollMachineBean && !TextUtils.isEmpty(SPUtil.getString("access_token"))) {

                RetrofitFactory.getDeviceApi()
                        .joinRoom(SPUtil.getString("access_token"),
                                Integer.parseInt(mDollMachineBean.getDevice_id()),
                                Integer.parseInt(mDollMachineBean.getActor_uid()));
            }

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtil.i(TAG, "onFailure: DeviceWebSocket");
        }

        // Updates the people count with the "人" suffix and shows a passing welcome banner for the
        // new user.
        @Override
        public void onJoinUserInfo(final String type, final String time, final int user_id, final String nickname, final int room_users, final String message) {
            LogUtil.i(TAG, "onJoinUserInfo: type = " + type + ", time = " + time +
                    ", user_id = " + user_id +
                    ", nickname = " + nickname +
                    ", room_users = " + room_users +
                    ", message = " + message +
                    ", thread name = " + Thread.currentThread().toString()
            );

            if (mTvPeopleNum != null) {
                String peopleNum = String.valueOf(room_users);
                peopleNum = peopleNum + "人";
                mTvPeopleNum.setText(peopleNum);
            }


            if (null != mTvStarGame) {
                String bannerText = mTvStarGame.getText().toString();

                // The welcome is skipped while the banner holds the "user playing" text, so the
                // persistent current-player notice is not replaced. An empty nickname, or the text
                // "null" in any letter case, is skipped too.
                if (!bannerText.contains(getString(R.string.user_playing))
                        && !TextUtils.isEmpty(nickname) && !nickname.equalsIgnoreCase("null")) {
                    //${user_info.nickname} 加入房间

                    SpanUtils utils;
                    utils = new SpanUtils();
                    utils.append(getString(R.string.welcome))
                            .setForegroundColor(getResources().getColor(R.color.mb_ffffff));
                    utils.append(" " + nickname + " ")
                            .setForegroundColor(getResources().getColor(R.color.mb_ffda59));
                    utils.append(getString(R.string.user_join_room))
                            .setForegroundColor(getResources().getColor(R.color.mb_ffffff));


                    mTvStarGame.setTextDismiss(utils.create());
                }

            }

        }

        // Shows "nickname is playing" as a persistent banner, which blocks welcome notices until
        // another notice replaces it.
        @Override
        public void onJoinUserInfoCur(String type, String time, String nickname, String message) {
            LogUtil.i(TAG, "onJoinUserInfoCur: type = " + type + ", time = " + time +
                    ", nickname = " + nickname +
                    ", message = " + message +
                    ", thread name = " + Thread.currentThread().getName()
            );

            if (null != mTvStarGame) {
                if (!TextUtils.isEmpty(nickname) && !nickname.equalsIgnoreCase("null")) {
                    //${user_info.nickname} 正在游戏

                    SpanUtils utils;
                    utils = new SpanUtils();
                    utils.append(nickname + " ")
                            .setForegroundColor(getResources().getColor(R.color.mb_ffda59));
                    utils.append(getString(R.string.user_playing))
                            .setForegroundColor(getResources().getColor(R.color.mb_ffffff));

                    mTvStarGame.setTextPersistent(utils.create());
                }
            }
        }

        // Protection window on this device. This client is no longer the queued user, and the
        // remaining seconds are protect_time minus the elapsed server time; protect 30, start 100
        // and current 110 leave 20.
        @Override
        public void onCrashRoundProtection(String type, String time, String message, int start_timestamp, int protect_time, int current_timestamp) {
            LogUtil.i(TAG, "onCrashRoundProtection: type = " + type + ", time = " + time +
                    ", message = " + message +
                    ", start_timestamp = " + start_timestamp +
                    ", protect_time = " + protect_time +
                    ", current_timestamp = " + current_timestamp
            );

            isCurDeviceUser = false;

            protectionCurTimer(protect_time - (current_timestamp - start_timestamp));

        }

        // Another user's protection window: the same remaining-time formula, shown with that
        // user's nickname.
        @Override
        public void onUserInProtection(String type, String time, String nickname, String message, int start_timestamp, int protect_time, int current_timestamp) {
            LogUtil.i(TAG, "onUserInProtection: type = " + type + ", time = " + time +
                    ", nickname = " + nickname +
                    ", message = " + message +
                    ",start_timestamp = " + start_timestamp +
                    ", protect_time = " + protect_time +
                    ", current_timestamp = " + current_timestamp
            );

            isCurDeviceUser = false;

            protectionTimer(nickname, protect_time - (current_timestamp - start_timestamp));

        }

        @Override
        public void onStartGame(String type, String time, int device_id, String message) {

            tvDeviceTime.setText(time);

            LogUtil.i(TAG, "onStartGame: type = " + type + ", time = " + time + ", device_id = " + device_id + ", message = " + message);

        }

        // When the started device is this room's and this client queued, the play layout opens.
        @Override
        public void onStartGameCur(String type, String time, int device_id, String message) {
            tvDeviceTime.setText(time);

            LogUtil.i(TAG, "onStartGameCur: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", message = " + message +
                    ",mDollMachineBean.getDevice_id() = " + mDollMachineBean.getDevice_id()
            );

            // The bean's device id is parsed on each call; a start on another device is ignored.
            if (device_id == Integer.parseInt(mDollMachineBean.getDevice_id())) {
                if (isCurDeviceUser) {
                    showGrab();

                    // With protection on, the local start time is stored in
                    // "protection_time_stamp".
                    if (SPUtil.getBoolean("protection_state")) {
                        LogUtil.i(TAG, "onRetrySuccessCur: SPUtil.getLong(Parameter.PROTECTION_TIME_STAMP) 1 = " + SPUtil.getLong("protection_time_stamp"));
                        SPUtil.setLong("protection_time_stamp", System.currentTimeMillis());
                        LogUtil.i(TAG, "onRetrySuccessCur: SPUtil.getLong(Parameter.PROTECTION_TIME_STAMP) 2 = " + SPUtil.getLong("protection_time_stamp"));
                    }

                }
            }


        }

        @Override
        public void onStartGameLog(String type, String time, String nickname, String message) {
            tvDeviceTime.setText(time);
            LogUtil.i(TAG, "onStartGameLog: type = " + type + ", time = " + time + ", nickname = " + nickname + ", message = " + message);
        }

        // data is the round's log id. It is kept for getStartGameLog and shown with the log number
        // prefix.
        @Override
        public void onStartGameLogCur(String type, String time, int device_id, int data, int room_users, String message) {
            LogUtil.i(TAG, "onStartGameLogCur: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", data = " + data +
                    ", room_users = " + room_users +
                    ", message = " + message);
            mLogId = data;
            mTvLogNo.setText(getString(R.string.log_no) + mLogId);

            tvDeviceTime.setText(time);
        }

        @Override
        public void onCtrlSuccess(String type, String time, int device_id, String message) {
            tvDeviceTime.setText(time);
            LogUtil.i(TAG, "onCtrlSuccess: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", message = " + message);
        }

        @Override
        public void onClipSuccess(String type, String time, int device_id, String message) {
            tvDeviceTime.setText(time);
            LogUtil.i(TAG, "onClipSuccess: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", message = " + message);
        }

        // Another user's gift: shows the reward dialog with the sender's nickname and avatar.
        @Override
        public void onSendGiftSuccess(String type, String time, int device_id, String from_user_nickname, String from_user_avatar, int user_id, int actor_id, String message) {
            //推送赠送成功

            rewardDialog(from_user_nickname, from_user_avatar);
        }

        // This client's gift succeeded: shows the reward dialog with the stored nickname and
        // avatar.
        @Override
        public void onSendGiftSuccessCur(String type, String time, int device_id, String message) {
            rewardDialog();
        }

        @Override
        public void onRetrySuccess(String type, String time, String message) {

            tvDeviceTime.setText(time);

            LogUtil.i(TAG, "onRetrySuccess: type = " + type + ", time = " + time +
                    ", message = " + message);

            // The message is shown only to watchers and is skipped during a round.
            if (!TextUtils.isEmpty(message) && !isGrab) {
                ToastUtil.getToast().toast(message);
            }

        }


        // This client's retry was accepted. The client is again the queued user, so the next
        // onStartGameCur opens the play layout.
        @Override
        public void onRetrySuccessCur(String type, String time, int device_id, String message, int playing_count) {

            tvDeviceTime.setText(time);

            LogUtil.i(TAG, "onRetrySuccessCur: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", message = " + message +
                    ", playing_count = " + playing_count);

            isCurDeviceUser = true;

            // With PROTECTION_OPEN_COUNT at 8, a playing_count of 8 switches protection on and 7
            // does not. In this class the flag is cleared again by a catch, by confirming the exit
            // dialog and by giving up in the try-again dialog.
            if (playing_count >= PROTECTION_OPEN_COUNT) {
                beanToJson();
                SPUtil.setBoolean("protection_state", true);
            }
            LogUtil.i(TAG, "onRetrySuccessCur: SPUtil.getBoolean(Parameter.PROTECTION_STATE) = " + SPUtil.getBoolean("protection_state"));
        }

        @Override
        public void onGetStartGameLogCur(String type, String time, int device_id, String message, Object data) {
            tvDeviceTime.setText(time);

            LogUtil.i(TAG, "onGetStartGameLogCur: type = " + type + ", time = " + time +
                    ", device_id = " + device_id +
                    ", message = " + message +
                    ", data = " + data);
        }

        @Override
        public void onRemoveProtectionSuccess(String type, String time, String message) {
            LogUtil.i(TAG, "onRemoveProtectionSuccess: type = " + type + ", time = " + time + ", message = " + message);
        }

        // Room-wide game-over. It clears the time label, shows the result banner, enables the
        // start area unless another user's protection runs, and starts again for a user who chose
        // "again".
        @Override
        public void onNoticeGameOver(String type, String time, int game_over_uid, String game_over_nickname, String game_over_avatar, int device_id, String message) {

            tvDeviceTime.setText("");

            LogUtil.i(TAG, "onNoticeGameOver: type = " + type + ", time = " + time +
                    ", game_over_uid = " + game_over_uid +
                    ", game_over_nickname = " + game_over_nickname +
                    ", game_over_avatar = " + game_over_avatar +
                    ", device_id = " + device_id +
                    ", message = " + message);


            if (null != mTvStarGame) {
                // The banner needs both a nickname other than "null" and a message.
                if (!TextUtils.isEmpty(game_over_nickname) && !game_over_nickname.equalsIgnoreCase("null")
                        && !TextUtils.isEmpty(message)) {

                    SpanUtils utils;
                    utils = new SpanUtils();
                    utils.append(game_over_nickname + " ")
                            .setForegroundColor(getResources().getColor(R.color.mb_ffda59));
                    utils.append(message)
                            .setForegroundColor(getResources().getColor(R.color.mb_ffffff));


                    mTvStarGame.setTextDismiss(utils.create());
                }
            }


            // While another user's protection runs, the start area stays disabled; protectionTimer
            // enables it when the window ends.
            if (!isProtectioning) {
                mLayoutGrab.setEnabled(true);
            }

            // Cleared before startToGrab, so the restart happens once.
            if (isGrabSuccessAndAgainGame) {
                isGrabSuccessAndAgainGame = false;
                startToGrab();
            }

        }


        // This client's game-over. It keeps holding_coin for the try-again dialog and fetches the
        // result with can_re_try.
        @Override
        public void onNoticeGameOverCur(String type, String time, int can_re_try, String holding_coin, int device_id, String message) {
            LogUtil.i(TAG, "onNoticeGameOverCur: type = " + type + ", time = " + time +
                    ", can_re_try = " + can_re_try +
                    ", holding_coin = " + holding_coin +
                    ", device_id = " + device_id +
                    ", message = " + message);

            // An empty holding_coin keeps the previous value.
            if (!TextUtils.isEmpty(holding_coin)) {
                mHoldingCoin = holding_coin;
            }

            // A game-over for another device, or while this client is only watching, fetches
            // nothing.
            if (device_id == Integer.parseInt(mDollMachineBean.getDevice_id())) {
                if (isCurDeviceUser) {
                    getStartGameLog(can_re_try);
                }
            }
        }

        @Override
        public void onSysCancelRetry(String type, String time, String message) {
            LogUtil.i(TAG, "onSysCancelRetry: type = " + type + ", time = " + time + ", message = " + message);
        }

        // Adds a room-wide congratulation danmaku built from the congratulations text, the
        // nickname and the message.
        @Override
        public void onCongratulations(String type, String time, String
                room_id, int device_id, int product_id, String user_nickname, String user_avatar, String short_product_name, String product_name, String message) {
            LogUtil.i(TAG, "onCongratulations: type = " + type + ", time = " + time +
                    ", room_id = " + room_id +
                    ", device_id = " + device_id +
                    ", product_id = " + product_id +
                    ", user_nickname = " + user_nickname +
                    ", user_avatar = " + user_avatar +
                    " ,short_product_name = " + short_product_name +
                    ", product_name = " + product_name +
                    ", message = " + message);

            DanmakuUtil.INSTANCE().addDanmaku(getString(R.string.congratulations) + " " + user_nickname + " 在 " + message, false);

        }

        // Shows the closing message in both the watch and play state labels when it is not empty.
        @Override
        public void onNoticeClosing(String type, String time, String closing_date, String closing_time, String message) {
            LogUtil.i(TAG, "onSysCancelRetry: type = " + type + ", time = " + time +
                    ", closing_date = " + closing_date +
                    ", closing_time = " + closing_time +
                    ", message = " + message);

            if (null != mTvDeviceStateLook && !TextUtils.isEmpty(message)) {
                mTvDeviceStateLook.setText(message);
            }
            if (null != mTvDeviceStateGrab && !TextUtils.isEmpty(message)) {
                mTvDeviceStateGrab.setText(message);
            }
        }

        // Handles offline notices the same way as onNoticeClosing.
        @Override
        public void onNoticeOffline(String type, String time, int error_no, String message) {
            LogUtil.i(TAG, "onNoticeOffline: type = " + type + ", time = " + time +
                    ", error_no = " + error_no +
                    ", message = " + message);

            if (null != mTvDeviceStateLook && !TextUtils.isEmpty(message)) {
                mTvDeviceStateLook.setText(message);
            }
            if (null != mTvDeviceStateGrab && !TextUtils.isEmpty(message)) {
                mTvDeviceStateGrab.setText(message);
            }
        }


        @Override
        public void onPong(Buffer buffer) {
            LogUtil.i(TAG, "onPong: ");
        }

        @Override
        public void onClose(int callbackidCode, String message) {
            LogUtil.i(TAG, "onClose: code = " + callbackidCode + ", reason = " + message);
        }

        // Groups device error codes by their effect; every branch except 410003 and 410014 shows
        // the message as a toast.
        @Override
        public void onError(String type, String time, int error_no, String message) {
            LogUtil.i(TAG, "onError: type = " + type + ", time = " + time +
                    ", error_no = " + error_no +
                    ", message = " + message);
            switch (error_no) {
                // Toast only.
                case 400001:
                    ToastUtil.getToast().toast(message);
                    break;
                // These codes stop this client being treated as the queued user.
                case 410001:
                case 410002:
                case 410004:
                case 410009:
                case 410010:
                case 410012:
                    isCurDeviceUser = false;
                    ToastUtil.getToast().toast(message);
                    break;
                // The balance is fetched, and onResponseUserInfo opens the deficiency dialog with
                // it.
                case 410003:
                    //查询余额，弹出余额不足提示
                    if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                        mRoomPresenter.userInfo(SPUtil.getString("access_token"));
                    }
                    isCurDeviceUser = false;
                    break;
                case 410005:
                    mLayoutMaintain.setVisibility(View.VISIBLE);
                    //继续执行下方处理
                case 410011:
                // This group disables the start area and drops the queued state, so no start is
                // possible until something enables the area again.
                case 410013:
                case 418001:
                    ToastUtil.getToast().toast(message);
                    mLayoutGrab.setEnabled(false);
                    isCurDeviceUser = false;
                    break;
                // Ignored with no message.
                case 410014:
                    break;
                case 412001:
                case 414001:
                case 416001:
                case 416002:
                case 419001:
                    ToastUtil.getToast().toast(message);
                    break;
                // The five control buttons come back, so the user can keep playing after the
                // message shown in the 470001 case.
                case 440001:
                case 440002:
                case 450001:
                case 450002:
                    mBtnGrabTop.setEnabled(true);
                    mBtnGrabBottom.setEnabled(true);
                    mBtnGrabLeft.setEnabled(true);
                    mBtnGrabRight.setEnabled(true);
                    mBtnGrab.setEnabled(true);
                    //继续执行下方提示
                case 470001:
                    ToastUtil.getToast().toast(message);
                    break;
                // Shows the message and leaves the round for the watch layout.
                case 480002:
                    ToastUtil.getToast().toast(message);
                    showLook();
                    break;
                // The start area is enabled again so the user can retry the start.
                case 499900:
                case 499901:
                case 499902:
                case 499904: {
                    mLayoutGrab.setEnabled(true);
                    ToastUtil.getToast().toast(message);
                    isCurDeviceUser = false;
                    break;
                }

                // Any other code only shows its message.
                default:
                    ToastUtil.getToast().toast(message);
                    break;
            }
        }
    };


    private void initAgoraPlayer() {
        try {

            AgoraManager.getInstance().init(this, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                    LogUtil.i(TAG, "onJoinChannelSuccess: channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
                }

                @Override
                public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onRejoinChannelSuccess(channel, uid, elapsed);
                    LogUtil.i(TAG, "onRejoinChannelSuccess: channel = " + channel + ", uid = " + uid + ", elapsed = " + elapsed);
                }

                @Override
                public void onWarning(int warn) {
                    super.onWarning(warn);
                    LogUtil.i(TAG, "onWarning: warn = " + warn);
                }

                @Override
                public void onError(int err) {
                    super.onError(err);
                    LogUtil.i(TAG, "onError: err = " + err);
                }

                @Override
                public void onApiCallExecuted(String api, int error) {
                    super.onApiCallExecuted(api, error);
                    LogUtil.i(TAG, "onApiCallExecuted: api = " + api + ", error = " + error);
                }

                @Override
                public void onCameraReady() {
                    super.onCameraReady();
                    LogUtil.i(TAG, "onCameraReady: ");
                }

                @Override
                public void onVideoStopped() {
                    super.onVideoStopped();
                    LogUtil.i(TAG, "onVideoStopped: ");
                }

                @Override
                public void onAudioQuality(int uid, int quality, short delay, short lost) {
                    super.onAudioQuality(uid, quality, delay, lost);
                    LogUtil.i(TAG, "onAudioQuality: uid = " + uid + ", quality = " + quality + ", delay = " + delay + ", lost = " + lost);
                }

                @Override
                public void onLeaveChannel(RtcStats stats) {
                    super.onLeaveChannel(stats);
                    LogUtil.i(TAG, "onLeaveChannel: stats = " + stats);
                }

                @Override
                public void onRtcStats(RtcStats stats) {
                    super.onRtcStats(stats);
                    LogUtil.i(TAG, "onRtcStats: stats = " + stats);
                }

                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    super.onAudioVolumeIndication(speakers, totalVolume);
                    LogUtil.i(TAG, "onAudioVolumeIndication: totalVolume = " + totalVolume);
                }

                @Override
                public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                    super.onNetworkQuality(uid, txQuality, rxQuality);
                    LogUtil.i(TAG, "onNetworkQuality: uid = " + uid + ", txQuality = " + txQuality + ", rxQuality = " + rxQuality);
                }

                @Override
                public void onLastmileQuality(int quality) {
                    super.onLastmileQuality(quality);
                    LogUtil.i(TAG, "onLastmileQuality: quality = " + quality);
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    super.onUserJoined(uid, elapsed);
                    LogUtil.i(TAG, "onUserJoined: uid = " + uid + ", elapsed = " + elapsed);
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    super.onUserOffline(uid, reason);
                    LogUtil.i(TAG, "onUserOffline: uid = " + uid + ", reason = " + reason);
                }

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    LogUtil.i(TAG, "onUserMuteAudio: uid = " + uid + ", muted = " + muted);
                }

                @Override
                public void onUserMuteVideo(int uid, boolean muted) {
                    super.onUserMuteVideo(uid, muted);
                    LogUtil.i(TAG, "onUserMuteVideo: uid = " + uid + ", muted = " + muted);
                }

                @Override
                public void onUserEnableVideo(int uid, boolean enabled) {
                    super.onUserEnableVideo(uid, enabled);
                    LogUtil.i(TAG, "onUserEnableVideo: uid = " + uid + ", enabled = " + enabled);
                }

                @Override
                public void onUserEnableLocalVideo(int uid, boolean enabled) {
                    super.onUserEnableLocalVideo(uid, enabled);
                    LogUtil.i(TAG, "onUserEnableLocalVideo: uid = " + uid + ", enabled = " + enabled);
                }

                @Override
                public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
                    super.onLocalVideoStat(sentBitrate, sentFrameRate);
                    LogUtil.i(TAG, "onLocalVideoStat: sentBitrate = " + sentBitrate + ", sentFrameRate = " + sentFrameRate);
                }

                @Override
                public void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate) {
                    super.onRemoteVideoStat(uid, delay, receivedBitrate, receivedFrameRate);
                    LogUtil.i(TAG, "onRemoteVideoStat: uid = " + uid + ", delay = " + delay + ", receivedBitrate = " + receivedBitrate + ", receivedFrameRate = " + receivedFrameRate);
                }

                @Override
                public void onRemoteVideoStats(RemoteVideoStats stats) {
                    super.onRemoteVideoStats(stats);
                    LogUtil.i(TAG, "onRemoteVideoStats: stats = " + stats);
                }

                @Override
                public void onLocalVideoStats(LocalVideoStats stats) {
                    super.onLocalVideoStats(stats);
                    LogUtil.i(TAG, "onLocalVideoStats: stats = " + stats);
                }

                @Override
                public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
                    super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
                    LogUtil.i(TAG, "onFirstRemoteVideoFrame: uid = " + uid + ", width = " + width + ", height = " + height + ", elapsed = " + elapsed);
                }

                @Override
                public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
                    super.onFirstLocalVideoFrame(width, height, elapsed);
                    LogUtil.i(TAG, "onFirstLocalVideoFrame: width = " + width + ", height = " + height + ", elapsed = " + elapsed);
                }

                @Override
                public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                    super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                    LogUtil.i(TAG, "onFirstRemoteVideoDecoded: uid = " + uid + ", width = " + width + ", height = " + height + ", elapsed = " + elapsed);
                }

                @Override
                public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
                    super.onVideoSizeChanged(uid, width, height, rotation);
                    LogUtil.i(TAG, "onVideoSizeChanged: uid = " + uid + ", width = " + width + ", height = " + height + ", rotation = " + rotation);
                }

                @Override
                public void onConnectionLost() {
                    super.onConnectionLost();
                    LogUtil.i(TAG, "onConnectionLost: ");
                }

                @Override
                public void onConnectionInterrupted() {
                    super.onConnectionInterrupted();
                    LogUtil.i(TAG, "onConnectionInterrupted: ");
                }

                @Override
                public void onConnectionBanned() {
                    super.onConnectionBanned();
                    LogUtil.i(TAG, "onConnectionBanned: ");
                }

                @Override
                public void onRefreshRecordingServiceStatus(int status) {
                    super.onRefreshRecordingServiceStatus(status);
                    LogUtil.i(TAG, "onRefreshRecordingServiceStatus: status = " + status);
                }

                @Override
                public void onStreamMessage(int uid, int streamId, byte[] data) {
                    super.onStreamMessage(uid, streamId, data);
                    LogUtil.i(TAG, "onStreamMessage: uid = " + uid + ", streamId = " + streamId);
                }

                @Override
                public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
                    super.onStreamMessageError(uid, streamId, error, missed, cached);
                    LogUtil.i(TAG, "onStreamMessageError: uid = " + uid + ", streamId = " + streamId + ", error = " + error + ", missed = " + missed + ", cached = " + cached);
                }

                @Override
                public void onMediaEngineLoadSuccess() {
                    super.onMediaEngineLoadSuccess();
                    LogUtil.i(TAG, "onMediaEngineLoadSuccess: ");
                }

                @Override
                public void onMediaEngineStartCallSuccess() {
                    super.onMediaEngineStartCallSuccess();
                    LogUtil.i(TAG, "onMediaEngineStartCallSuccess: ");
                }

                @Override
                public void onAudioMixingFinished() {
                    super.onAudioMixingFinished();
                    LogUtil.i(TAG, "onAudioMixingFinished: ");
                }

                @Override
                public void onRequestChannelKey() {
                    super.onRequestChannelKey();
                    LogUtil.i(TAG, "onRequestChannelKey: ");
                }

                @Override
                public void onAudioRouteChanged(int routing) {
                    super.onAudioRouteChanged(routing);
                    LogUtil.i(TAG, "onAudioRouteChanged: routing = " + routing);
                }

                @Override
                public void onFirstLocalAudioFrame(int elapsed) {
                    super.onFirstLocalAudioFrame(elapsed);
                    LogUtil.i(TAG, "onFirstLocalAudioFrame: elapsed = " + elapsed);
                }

                @Override
                public void onFirstRemoteAudioFrame(int uid, int elapsed) {
                    super.onFirstRemoteAudioFrame(uid, elapsed);
                    LogUtil.i(TAG, "onFirstRemoteAudioFrame: uid = " + uid + ", elapsed = " + elapsed);
                }

                @Override
                public void onActiveSpeaker(int uid) {
                    super.onActiveSpeaker(uid);
                    LogUtil.i(TAG, "onActiveSpeaker: uid) = " + uid);
                }

                @Override
                public void onAudioEffectFinished(int soundId) {
                    super.onAudioEffectFinished(soundId);
                    LogUtil.i(TAG, "onAudioEffectFinished: soundId = " + soundId);
                }

                @Override
                public void onClientRoleChanged(int oldRole, int newRole) {
                    super.onClientRoleChanged(oldRole, newRole);
                    LogUtil.i(TAG, "onClientRoleChanged: oldRole = " + oldRole + ", newRole = " + newRole);
                }
            });
        } catch (Exception e) {
            LogUtil.i(TAG, "initAgoraPlayer e = " + e.toString());
        }
    }

    private LinearLayout mAgoraLayout;

    private void joinAgoraRoom() {
        if (mDollMachineBean != null) {
            AgoraManager.getInstance().setupRemoteVideo(1);

            mAgoraLayout = (LinearLayout) findViewById(R.id.grid_video_view_container);
            mAgoraLayout.setVisibility(View.VISIBLE);
            mAgoraLayout.removeAllViews();
            mAgoraLayout.addView(AgoraManager.getInstance().getSurfaceView(1));
            AgoraManager.getInstance().joinChannel(mDollMachineBean.getEquipment_code(), 0);
        }
    }


    private void leaveAgoraRoom() {
        AgoraManager.getInstance().stopPreview();
        AgoraManager.getInstance().leaveChannel();
        if (mAgoraLayout != null) {
            mAgoraLayout.removeAllViews();
            mAgoraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread when connectivity changes. On reconnect, each
     * socket that is not running is closed and rebuilt with this room's listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent event) {

        if (event != null) {
            Log.i(TAG, "onNetEvent: event.isConnect() = " + event.isConnect());
            if (event.isConnect()) {

                // The rebuilt socket's onOpen rejoins the device room.
                if (!RetrofitFactory.getDeviceApi().isRunning()) {
                    RetrofitFactory.getDeviceApi().destory();
                    RetrofitFactory.getDeviceApi().init().setDeviceWebSocketListener(mDeviceWebSocketListener);

                    // The five control buttons are enabled again after the device socket is
                    // rebuilt.
                    mBtnGrabTop.setEnabled(true);
                    mBtnGrabBottom.setEnabled(true);
                    mBtnGrabLeft.setEnabled(true);
                    mBtnGrabRight.setEnabled(true);
                    mBtnGrab.setEnabled(true);
                }

                if (!RetrofitFactory.getChatApi().isRunning()) {
                    RetrofitFactory.getChatApi().destory();
                    RetrofitFactory.getChatApi().init().setChatWebSocketListener(mChatWebSocketListener);
                }

                // The vod stream restarts only when it failed from the network, is not already
                // playing and no round is live.
                if (mVodPlayer != null && mVodPlayer.isNetworkError()
                        && !mVodPlayer.isPlaying()
                        && !isGrab) {
                    mVodPlayer.startPlay();
                }
            }

        }
    }


    /**
     * Each ping result is posted to the UI thread as whole milliseconds, dropping any fraction,
     * for setNetState.
     */
    private Ping.PingListener pingListener = new Ping.PingListener() {
        @Override
        public void onResult(final PingResult pingResult) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNetState((int) pingResult.getTimeTaken());
                }
            });
        }

        @Override
        public void onFinished(PingStats pingStats) {
        }
    };

    /**
     * Starts a repeating ping with a one-second timeout, a one-second gap and Integer.MAX_VALUE
     * repetitions, so it runs until cancelPing. Failures are only logged.
     */
    private void doPing() {
        try {
            String url = "app.example";
            if (TextUtils.isEmpty(url)) {
                return;
            }

            mPing = Ping.onAddress(url);
            mPing.setTimeOutMillis(1000).setTimes(Integer.MAX_VALUE).setDelayMillis(1000).doPing(pingListener);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Hides the spinner, value and icon, then cancels the ping; before any ping has started it
     * does nothing.
     */
    private void cancelPing() {
        try {
            if (mPing != null) {
                mPbNetwork.setVisibility(View.GONE);
                mTvNetwork.setVisibility(View.GONE);
                mIvNetwork.setVisibility(View.GONE);
                mPing.cancel();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Maps latency to the indicator: under 40 ms is good, 40 to 79 is middle, 80 and above is bad,
     * and 0 or less shows only the spinner.
     */
    private void setNetState(int timeTaken) {
        // A positive result hides the spinner and shows the value and icon; the last branch undoes
        // this for 0 or less.
        if (mPbNetwork.getVisibility() != View.GONE) {
            mPbNetwork.setVisibility(View.GONE);
        }
        if (mTvNetwork.getVisibility() != View.VISIBLE) {
            mTvNetwork.setVisibility(View.VISIBLE);
        }
        if (mIvNetwork.getVisibility() != View.VISIBLE) {
            mIvNetwork.setVisibility(View.VISIBLE);
        }

        // For example, 35 shows "35ms" in green with the good icon, and 60 shows orange with the
        // middle icon.
        if (timeTaken > 0 && timeTaken < 40) {
            mTvNetwork.setText(timeTaken + "ms");
            mTvNetwork.setTextColor(getResources().getColor(R.color.mb_28f69c));
            mIvNetwork.setImageResource(R.mipmap.network_good);
        } else if (timeTaken >= 40 && timeTaken < 80) {
            mTvNetwork.setText(timeTaken + "ms");
            mTvNetwork.setTextColor(getResources().getColor(R.color.mb_ff9600));
            mIvNetwork.setImageResource(R.mipmap.network_middle);
        } else if (timeTaken >= 80) {
            if (timeTaken < 120) {
                mTvNetwork.setText(timeTaken + "ms");
            } else {
                // Every value of 120 or more reads "120ms", so 150 shows "120ms" in red.
                mTvNetwork.setText("120ms");
            }
            mTvNetwork.setTextColor(getResources().getColor(R.color.mb_ff1414));
            mIvNetwork.setImageResource(R.mipmap.network_bad);
        } else if (timeTaken <= 0) {
            if (mPbNetwork.getVisibility() != View.VISIBLE) {
                mPbNetwork.setVisibility(View.VISIBLE);
            }
            if (mTvNetwork.getVisibility() != View.GONE) {
                mTvNetwork.setVisibility(View.GONE);
            }
            if (mIvNetwork.getVisibility() != View.GONE) {
                mIvNetwork.setVisibility(View.GONE);
            }
        }
    }
}
