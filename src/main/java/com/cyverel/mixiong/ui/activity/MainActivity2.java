/*
 * Runs the home screen: it binds views, may redirect into a room saved in preferences, sets up
 * pull-to-refresh, the rotating winner ticker under the video, and the tab pager with its
 * header-scroll coordination, then asks HomePresenter2 for index data, announcements and banner
 * images. The presenter reports back through the onResponse* callbacks, which fill in the stats,
 * the live-video URL, the ticker pages and the image banner. The VodPlayer is created when the
 * window attaches, starts once an index response has supplied a URL, stops in onPause and is
 * released in onDestroy. A UI-thread runnable advances the ticker every 3000 ms while isRunning is
 * true.
 */
package com.cyverel.mixiong.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixiong.MXApplication;
import com.cyverel.mixiong.R;
import com.cyverel.mixiong.contracts.HomeContract2;
import com.cyverel.mixiong.player.VodPlayer;
import com.cyverel.mixiong.presenter.HomePresenter2;
import com.cyverel.mixiong.sdk.base.Response;
import com.cyverel.mixiong.sdk.base.Response2;
import com.cyverel.mixiong.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixiong.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixiong.sdk.base.bean.livlobby.IndexTopBean;
import com.cyverel.mixiong.sdk.base.bean.livlobby.IshowBean;
import com.cyverel.mixiong.sdk.base.bean.main.RoominfoBean;
import com.cyverel.mixiong.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixiong.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixiong.sdk.event.NetEvent;
import com.cyverel.mixiong.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixiong.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixiong.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixiong.sdk.utils.ActorInfoManager;
import com.cyverel.mixiong.ui.BaseActivity;
import com.cyverel.mixiong.ui.view.HVCombat;
import com.cyverel.mixiong.ui.view.HVCompRecomm;
import com.cyverel.mixiong.ui.view.HVDollMachine;
import com.cyverel.mixiong.ui.view.HVPopCorn;
import com.cyverel.mixiong.ui.view.HVPushCoin;
import com.cyverel.mixiong.ui.view.HVScratch;
import com.cyverel.mixiong.utils.ACloseUpAlgorithm;
import com.cyverel.mixiong.utils.HMSAgentManager;
import com.cyverel.mixiong.utils.HandlerUtil;
import com.cyverel.mixiong.utils.LogShow;
import com.cyverel.mixiong.utils.LogUtil;
import com.cyverel.mixiong.utils.SPUtil;
import com.cyverel.mixiong.utils.SpanUtils;
import com.cyverel.mixiong.utils.ToastUtil;
import com.cyverel.mixiong.utils.TouchAlphaUtil;
import com.cyverel.mixiong.view.GlideImageLoader;
import com.cyverel.mixiong.view.SlidingTabLayout;
import com.cyverel.mixiong.view.dialog.AnnouncementDialog;
import com.cyverel.mixiong.view.dialog.StoreCommentDialog2;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.ScrollableLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the HomeContract2.View for HomePresenter2, so the presenter drives loading state and
 * delivers every server result through the onShowLoading, onHideLoading, onResponse* and onError
 * methods below.
 */
public class MainActivity2 extends BaseActivity implements HomeContract2.View {

    private static final String TAG = "lwt";

    @BindView(R.id.tv_grab_success_num)
    TextView mTvGrabSuccessNum;
    @BindView(R.id.tv_prize_num)
    TextView mTvPrizeNum;
    @BindView(R.id.main_banner)
    Banner mainBanner;

    /**
     * Container that VodPlayer draws into; onResponseIndexTop also sets its background to the
     * cover image, which shows until video frames appear.
     */
    @BindView(R.id.video)
    FrameLayout mVideo;
    /**
     * Winner ticker pager; delayTask moves it forward one page every 3000 ms, and
     * onResponseIndexTop replaces its pages.
     */
    @BindView(R.id.video_anno_viewpager)
    ViewPager mVideoAnnoBanner;

    @BindView(R.id.line)
    View mLine;
    /**
     * Hosts the home views; mTabLayout is wired to it, and the scroll delegates use its current
     * item to find the list that should scroll.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.iv_home_img_focus)
    ImageView mIvHomeImgFocus;
    /**
     * Collapsing header layout; it asks the current page's list whether it can scroll before
     * scrolling the header itself.
     */
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;

    @BindView(R.id.iv_home_nav_gift)
    ImageView mIvHomeNavGift;
    /**
     * Source list of ticker item views. mViewPagerAdapter keeps a copy, so changing this list has
     * no effect until setViewList is called again.
     */
    private List<View> mViewContainter = new ArrayList<>();
    private ViewPagerAdapter mViewPagerAdapter = null;
    private HomePresenter2 mHomePresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Kept in the same order as the URLs handed to mainBanner, so a banner click position indexes
     * straight into it.
     */
    private List<ImagesListByTagBean> mImagesListByTagBeans = new ArrayList<>();
    private VodPlayer mVodPlayer;
    /**
     * Only set from a non-empty live_url; until then startPlayer does nothing.
     */
    private String mPlayerUrl;
    /**
     * Banner item type values compared in bannerListener: WEB_FLAG opens WebViewActivity,
     * ROOM_FLAG requests room info.
     */
    private final String WEB_FLAG = "2";
    private final String ROOM_FLAG = "3";


    /**
     * Passed as the second constructor argument when initContentViewPage builds the home views.
     */
    public static final int TYPE_COMPRECOMM = 0;
    public static final int TYPE_DOLLMACHINE = 1;
    public static final int TYPE_COMBAT = 2;
    public static final int TYPE_FORECAST = 3;
    public static final int TYPE_POPCORN = 4;
    public static final int TYPE_PUSHCOIN = 5;

    private HVCompRecomm mHVCompRecomm;
    private HVDollMachine mHVDollMachine;
    private HVPopCorn mHVPopCorn;
    private HVCombat mHVCombat;
    private HVScratch mHVScratch;
    private HVPushCoin mHVPushCoin;

    /**
     * Makes initChannel run only in the first onResume, not each time the user comes back to this
     * screen.
     */
    private boolean isFirstVisit = true;
    /**
     * Rebuilt on each storeCommentDialog call; idverify dismisses it through this field after a
     * successful check.
     */
    private StoreCommentDialog2.Builder mStoreCommentDialog;
    /**
     * Pages of mViewPager. The scroll delegates index this list with mViewPager.getCurrentItem(),
     * so it has to match the adapter's pages.
     */
    private List<View> mHomeViewContainter = new ArrayList<>();
    private ViewPagerAdapter mHomeViewPagerAdapter;


    /**
     * Builds a new VodPlayer whenever the window attaches. If an index response arrived first,
     * that response's startPlayer call found no player, so playback starts here unless it is
     * already running.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        initPlayer();

        if (hasResponseGetIndex && !mVodPlayer.isPlaying()){
            startPlayer();
        }
    }

    /**
     * EventBus registration happens here, guarded against registering twice, so that onNetEvent
     * receives events; onDestroy unregisters.
     */
    @Override
    public int getLayoutId() {
        Log.i(TAG, "getLayoutId: in");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_main2;
    }

    /**
     * Sets up the screen in order: in-app message, view binding, saved-room check, refresh,
     * ticker, tabs, then optional extras, the isHuaWeiChannel connect and the ishow request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.i(TAG, "initView: in");

        // Set before setHeaderView starts the ticker loop, because mRunnableViewPager only
        // reschedules itself while this is true.
        isRunning = true;

        initUM();

        // Bound views are touched by every following step, so binding has to come first. requestIshowStatus
        // runs last because its callback writes to ishowRl.
        ButterKnife.bind(this);
        checkProtectionState();
        initRefresh();
        setHeaderView(null);
        initContentViewPage();
        // An extra named need_show_elementadd that is true schedules showElementAddRunnableDelay;
        // onNewIntent runs the same check when an existing instance receives a new intent.
        if (null != getIntent() && null != getIntent().getExtras()) {
            Log.i(TAG, "isNeedShowElementAdd: 2");
            boolean needShowElementAdd = getIntent().getExtras().getBoolean("need_show_elementadd", false);
            if (needShowElementAdd) {
                showElementAddRunnableDelay();
            }
        }
        if (MXApplication.INSTANCE().isHuaWeiChannel) {
            HMSAgentManager.connect(this);
        }
        Log.i(TAG, "initView: out");
        requestIshowStatus();
    }

    /**
     * Dismisses any earlier dialog before building a new one, so repeated onResume calls leave
     * only one on screen. Refusing clears the saved login data and closes the activity; submitting
     * requires both fields before calling idverify.
     */
    private void storeCommentDialog() {
        if (mStoreCommentDialog != null) {
            mStoreCommentDialog.dismiss();
        }
        mStoreCommentDialog = new StoreCommentDialog2.Builder(this);
        mStoreCommentDialog.brutalRefusal(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing access_token logs the user out: onResume and onViewClicked treat an
                // empty token as not logged in. idverify goes back to "0" so the dialog shows
                // again after the next login.
                SPUtil.setString("user","");
                SPUtil.setString("password","");
                SPUtil.setString("access_token","");
                SPUtil.setString("user_id","");
                SPUtil.setString("nick_name","");
                SPUtil.setString("avatar","");
                SPUtil.setInt("user_type",0);
                SPUtil.setString("channel_sign","");
                SPUtil.setString("idverify", "0");
                SPUtil.setInt("pay_channel",0);
                finish();
            }
        }).sendBroadcastButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mStoreCommentDialog.getName();
                String num = mStoreCommentDialog.getNum();
                // Each empty field shows a toast asking for it and returns without sending a
                // request.
                if (name.isEmpty()) {
                    ToastUtil.getToast().toast("请输入姓名");
                    return;
                }
                if (num.isEmpty()) {
                    ToastUtil.getToast().toast("请输入身份证号");
                    return;
                }
                idverify(name, num);
            }
        });
        mStoreCommentDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        if (null != intent && null != intent.getExtras()) {
            Log.i(TAG, "onNewIntent 2");
            boolean needShowElementAdd = intent.getExtras().getBoolean("need_show_elementadd", false);
            if (needShowElementAdd) {
                showElementAddRunnableDelay();
            }
        }
    }

    /**
     * Load-more is disabled. finishRefresh is called right after reloadData, so the spinner closes
     * without waiting for the index response.
     */
    private void initRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
                refreshlayout.finishRefresh();

            }
        });
    }

    /**
     * Passes the actor info to every home view that exists. The null checks cover calls made
     * before initContentViewPage has created the views.
     */
    private void startHomeView(ActorInfoBean actorInfo){
        if (mHVCompRecomm != null){
            mHVCompRecomm.start(actorInfo);
        }

        if (mHVDollMachine != null){
            mHVDollMachine.start(actorInfo);
        }

        if (mHVCombat != null){
            mHVCombat.start(actorInfo);
        }

        if (mHVScratch != null){
            mHVScratch.start(actorInfo);
        }
        if (mHVPushCoin != null){
            mHVPushCoin.start(actorInfo);
        }
    }

    /**
     * Builds the home views, but only the doll machine's root view becomes a pager page. Each tab
     * then gets a custom view, and the scrollable header is tied to whichever page is current.
     */
    private void initContentViewPage(){
        mHomeViewPagerAdapter = new ViewPagerAdapter();
        mHVCompRecomm = new HVCompRecomm(this,TYPE_COMPRECOMM);
        mHVDollMachine = new HVDollMachine(this,TYPE_DOLLMACHINE);
        mHVPushCoin = new HVPushCoin(this,TYPE_PUSHCOIN);
        mHVScratch = new HVScratch(this,TYPE_FORECAST);
        mHVCombat = new HVCombat(this,TYPE_COMBAT);

        mHomeViewContainter.add(mHVDollMachine.getRootView());
        mHomeViewPagerAdapter.setViewList(mHomeViewContainter);
        mViewPager.setAdapter(mHomeViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the custom indicator together with the swipe, using the fractional page
                // offset.
                mTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tab gets the view from getTabView(i), and its parent is tagged with i. getTabView
        // indexes five-entry arrays, so a tab index above 4 would throw.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
                View customView = tabAt.getCustomView();
                if (null != customView) {
                    View parent = (View) customView.getParent();
                    parent.setTag(i);
                }
            }
        }
        mTabLayout.setTabTextColors(getResources().getColor(R.color.mb_666666), getResources().getColor(R.color.mb_f04637));

        // Lets a drag on the tab strip move the collapsing header.
        mScrollableLayout.setDraggableView(mTabLayout);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // Looks up the view with id rv on the current page and unwraps a
                // SuperRecyclerView. If neither list type is found it returns false, and the
                // header takes the scroll.
                View fondation = mHomeViewContainter.get(mViewPager.getCurrentItem()).findViewById(R.id.rv);
                RecyclerView recyclerView = null;
                if (fondation instanceof RecyclerView){
                    recyclerView = (RecyclerView)fondation;
                }else if (fondation instanceof SuperRecyclerView){
                    recyclerView = ((SuperRecyclerView)fondation).getRecyclerView();
                }

                return recyclerView != null && recyclerView.canScrollVertically(direction);
            }
        });
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                // Hands the fling distance y that the header could not use on to the current
                // page's list, so one fling carries through from header to list.
                View fondation = mHomeViewContainter.get(mViewPager.getCurrentItem()).findViewById(R.id.rv);
                RecyclerView recyclerView = null;
                if (fondation instanceof RecyclerView){
                    recyclerView = (RecyclerView)fondation;
                }else if (fondation instanceof SuperRecyclerView){
                    recyclerView = ((SuperRecyclerView)fondation).getRecyclerView();
                }
                recyclerView.smoothScrollBy(0,y);
            }
        });
        mScrollableLayout.setCloseUpAlgorithm(new ACloseUpAlgorithm());

    }

    /**
     * Null-guarded because it is public and may be called before the views are bound.
     */
    public void setCurPage(int pos){
        if (mViewPager != null){
            mViewPager.setCurrentItem(pos);
        }
    }
    /**
     * Parallel arrays: the same index gives the title and icon selector of one tab.
     */
    private Integer[] tabTitles = {R.string.comprehensive_recommendation, R.string.prize_claw, R.string.pushcoin,R.string.forecast_competition,R.string.antagonistic_competition};
    private Integer[] tabIv = {R.drawable.selector_tab_recod, R.drawable.selector_tab_pclaw, R.drawable.selector_tab_popcorn,R.drawable.selector_tab_fcompeti,R.drawable.selector_tab_acompeti};

    /**
     * Inflates without a parent, so the tab container sets the layout params. position has to be 0
     * to 4 to index both arrays.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_tab, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.iv_tab);
        tabIcon.setImageResource(tabIv[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tv_tab_title);
        tabText.setText(getString(tabTitles[position]));
        return view;
    }

    private AnnouncementDialog.Builder mAnnouncementDialog;


    /**
     * Asks the Umeng in-app message manager to show a card message for the "main" label; closing
     * it only logs.
     */
    private void initUM() {
        InAppMessageManager inAppMessageManager = InAppMessageManager.getInstance(this);
        inAppMessageManager.showCardMessage(
                this,
                "main",
                new IUmengInAppMsgCloseCallback() {
                    @Override
                    public void onClose() {
                        Log.i(TAG, "card message close");
                    }
                }
        );
    }

    /**
     * Redirects to a saved room if the protection flag is set and its timestamp is at most 80000
     * ms old. For example, a stamp at T checked at T+50000 schedules mProtectionRunnable after 800
     * ms, while at T+90000 the flag is cleared. Removing the runnable first keeps a single pending
     * redirect.
     */
    private void checkProtectionState() {
        boolean protectionState = SPUtil.getBoolean("protection_state");
        long protectionTime = SPUtil.getLong("protection_time_stamp");
        long currTime = System.currentTimeMillis();
        if (protectionState && currTime - protectionTime <= 80000) {
            HandlerUtil.removeRunnable(mProtectionRunnable);
            HandlerUtil.runOnUIDelay(mProtectionRunnable, 800);
        } else {
            SPUtil.setBoolean("protection_state", false);
        }
    }

    private Runnable mProtectionRunnable = new Runnable() {
        @Override
        public void run() {
            jsonToBeanAndIntent();
        }
    };

    /**
     * Restores actor info and the doll machine from stored JSON. Gson returns null for a null or
     * empty string, so each step is skipped when nothing was saved. RoomActivity opens only when a
     * machine bean parses, with its equipment type as "type".
     */
    private void jsonToBeanAndIntent() {
        Log.i(TAG, "jsonToBeanAndIntent: ");
        String json = SPUtil.getString("actor_info");
        Gson gson = new Gson();
        ActorInfoBean actorInfoBean = gson.fromJson(json, ActorInfoBean.class);
        if (null != actorInfoBean) {
            LogUtil.i(TAG, "jsonToBean: actorInfoBean = " + actorInfoBean.toString());
            ActorInfoManager.setActorInfoBean(actorInfoBean);
        }

        json = SPUtil.getString("dollMachine_info");
        gson = new Gson();
        DollMachineBean dollMachineBean = gson.fromJson(json, DollMachineBean.class);
        if (null != dollMachineBean) {
            LogUtil.i(TAG, "jsonToBean: dollMachineBean = " + dollMachineBean.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("dollMachine_info", dollMachineBean);
            bundle.putInt("type", dollMachineBean.getEquipment_type());
            JumpActivity(RoomActivity.class, false, bundle);
        }
    }

    private void initPlayer() {
        Log.i(TAG, "initPlayer: in");
        mVodPlayer = new VodPlayer(this, mVideo);
        Log.i(TAG, "initPlayer: out");
    }

    /**
     * Binds the ticker pager to a new adapter holding the current list, which is empty on first
     * call, then starts the delayTask loop. With zero pages delayTask just selects item 0.
     */
    private void setHeaderView(RecyclerView rv) {
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPagerAdapter.setViewList(mViewContainter);
        mVideoAnnoBanner.setAdapter(mViewPagerAdapter);
        delayTask();
        TouchAlphaUtil.setTouchAlpha(mIvHomeImgFocus);
    }

    /**
     * Reschedules only while isRunning, so the loop ends once onDestroy clears the flag, even if a
     * copy is already posted.
     */
    Runnable mRunnableViewPager = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                delayTask();
            }
        }
    };

    private boolean isRunning = false;

    /**
     * Advances the ticker modulo its page count. With 3 pages and the current item at 2, (2+1)%3
     * gives 0, so it wraps to the first page. Removing the pending runnable before posting keeps a
     * second call from starting a parallel loop.
     */
    private void delayTask() {
        mVideoAnnoBanner.setCurrentItem((mViewPagerAdapter.getCount() == 0) ? 0 : (mVideoAnnoBanner.getCurrentItem() + 1) % mViewPagerAdapter.getCount());
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.runOnUIDelay(mRunnableViewPager, 3000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 切换渠道时重新加载数据
     */
    private void initChannel() {
        // A reload happens only when the user has a stored token and channel sign, and the sign
        // differs from MXApplication.getChannel() ignoring case.
        String token = SPUtil.getString("access_token");
        String sign = SPUtil.getString("channel_sign");
        //在本地登陆过且渠道切换时重新加载
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sign)) {
            String currSign = MXApplication.getChannel();
            if (!currSign.equalsIgnoreCase(sign)) {
                reloadData();
            }
        }
    }

    /**
     * Set by onResponseIndexTop; tells onAttachedToWindow that a URL may already be waiting to
     * play.
     */
    private boolean hasResponseGetIndex = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData: in");
        // The presenter has to exist before reloadData, which skips indexTop while mHomePresenter
        // is null.
        mHomePresenter = new HomePresenter2(this);

        reloadData();
        // Announcement channel code: 2 when isHuaWeiChannel, otherwise 1.
        int channel = MXApplication.INSTANCE().isHuaWeiChannel ? 2 : 1;

        mHomePresenter.getAnnouncement(channel);
        mHomePresenter.getImagesListByTag("live_index");
        Log.i(TAG, "initData: out");
    }

    /**
     * Shared by initData, pull-to-refresh and initChannel: re-requests the index data and resets
     * the focus image and its click target.
     */
    protected void reloadData() {
        if (mHomePresenter != null) {
            mHomePresenter.indexTop(1);
        }
        setHomeImgFocus();
    }

    private void setHomeImgFocus() {  //华为渠道直接跳支付界面
        boolean isHuawei = MXApplication.INSTANCE().isHuaWeiChannel;
        // The campaign applies only while the current time lies between the two fixed
        // epoch-millisecond bounds, inclusive; outside them isInvalid is true.
        boolean isInvalid = System.currentTimeMillis() < 1526313600000L || System.currentTimeMillis() > 1529078399000L;
        if (isHuawei && !isInvalid) {
            mIvHomeImgFocus.setImageResource(R.mipmap.img_huawei_campaign);
            mIvHomeImgFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login instead of the payment screen.
                    if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                        JumpToLoginActivity();
                    } else {
                        JumpActivity(PaySelectActivity.class, false);
                    }
                }
            });
        } else {
            mIvHomeImgFocus.setImageResource(R.mipmap.home_img_focus);
            mIvHomeImgFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpActivity(StarStoreActivity.class, false);
                }
            });
        }
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    /**
     * Shows only the first announcement. An empty title falls back to R.string.announcement and
     * empty content to "". Nothing appears when the data list is null or empty.
     */
    @Override
    public void onResponseAnnouncementResponse(Response<List<AnnouncementBean>> announcementBeanResponse) {
        Log.i(TAG, "onResponseAnnouncementResponse: ");
        if (null != announcementBeanResponse) {
            if (null != announcementBeanResponse.getData() && announcementBeanResponse.getData().size() > 0) {
                mAnnouncementDialog = new AnnouncementDialog.Builder(this);

                mAnnouncementDialog.setTitle(TextUtils.isEmpty(announcementBeanResponse.getData().get(0).getTitle()) ? getString(R.string.announcement) : announcementBeanResponse.getData().get(0).getTitle())
                        .setContent(TextUtils.isEmpty(announcementBeanResponse.getData().get(0).getContent()) ? "" : announcementBeanResponse.getData().get(0).getContent())
                        .btnOk(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).create().show();
            }
        }
    }

    @Override
    public void onResponseIndexTop(Response<IndexTopBean> response) {
        if (response.getData() != null) {
            // Stores the actor info globally before starting the home views, which receive the
            // stored instance.
            ActorInfoManager.setActorInfoBean(response.getData().getActor_info());
            if (ActorInfoManager.getActorInfoBean() != null) {
                //设置HomeView
                startHomeView(ActorInfoManager.getActorInfoBean());
            }

            if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping())) {
                mTvGrabSuccessNum.setText(response.getData().getStat().getSuccess_clipping());
            }
            if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping_price())) {
                String moneyStr = response.getData().getStat().getSuccess_clipping_price();
                // Cuts the price at the first dot without rounding, so "1234.56" is shown as
                // "1234".
                if (response.getData().getStat().getSuccess_clipping_price().contains(".")) {
                    int index = response.getData().getStat().getSuccess_clipping_price().indexOf(".");
                    moneyStr = response.getData().getStat().getSuccess_clipping_price().substring(0, index);
                }

                mTvPrizeNum.setText(moneyStr);
            }

            if (response.getData().getActor_info() != null && !TextUtils.isEmpty(response.getData().getActor_info().getLive_url())) {
                mPlayerUrl = response.getData().getActor_info().getLive_url();
            }
            // Set before startPlayer, so a later onAttachedToWindow knows the index has arrived
            // even if no player existed yet.
            hasResponseGetIndex = true;

            startPlayer();

            if (response.getData().getPos_video_image_data() != null && !TextUtils.isEmpty(response.getData().getPos_video_image_data().getImage_url())) {
                // Loads the cover image as a bitmap sized to the x750 by y423 dimensions and makes
                // it mVideo's background.
                Glide.with(this)
                        .load(response.getData().getPos_video_image_data().getImage_url())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(getResources().getDimensionPixelOffset(R.dimen.x750), getResources().getDimensionPixelOffset(R.dimen.y423)) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                // View.setBackground exists only from API 16, so older devices
                                // keep the default background.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mVideo.setBackground(bitmapDrawable);
                                }
                            }
                        });
            }

            // Rebuilds the ticker only when the list is non-empty, so an empty or missing list
            // keeps the previous pages. Each line shows the winner nickname, the actor nickname
            // and the product in the highlight color, and the joining text in black.
            if (response.getData().getSuccess_clipping_list() != null && response.getData().getSuccess_clipping_list().size() > 0) {
                mViewContainter.clear();
                for (int i = 0; i < response.getData().getSuccess_clipping_list().size(); i++) {
                    IndexTopBean.SuccessClippingListBean successClippingListBean = response.getData().getSuccess_clipping_list().get(i);
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(successClippingListBean.getUser_nickname() + " ").setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    spanUtils.append(" 在 ").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    spanUtils.append(successClippingListBean.getActor_nickname()).setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    spanUtils.append("的游戏大厅抓到").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    spanUtils.append(" " + successClippingListBean.getProduct_name()).setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_home_video_anno, null);
                    TextView textView = (TextView) view.findViewById(R.id.tv_home_anno_text);
                    textView.setText(spanUtils.create());
                    mViewContainter.add(view);
                }

                // A fresh adapter is set so the pager rebinds its pages; delayTask reads the
                // mViewPagerAdapter field and so picks up the new page count.
                mViewPagerAdapter = new ViewPagerAdapter();
                mViewPagerAdapter.setViewList(mViewContainter);

                if (mVideoAnnoBanner != null) {
                    mVideoAnnoBanner.setAdapter(mViewPagerAdapter);
                }
            }

        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are only logged; the screen keeps whatever data it already shows.
        Log.i(TAG, "onError: e = " + throwable.toString());
    }

    @Override
    public void onResponseImagesListByTag(Response<List<ImagesListByTagBean>> response) {
        // Replaces the stored beans, then builds the URL list in the same order, so click
        // positions stay aligned with mImagesListByTagBeans.
        if (response != null) {
            mImagesListByTagBeans.clear();
            mImagesListByTagBeans.addAll(response.getData());
            ArrayList images = new ArrayList();
            for (ImagesListByTagBean imagesListByTagBean : mImagesListByTagBeans) {
                images.add(imagesListByTagBean.getImage_url());
                Log.i(TAG, "onResponseImagesListByTag: bean.getImage_url() = " + imagesListByTagBean.getImage_url());
            }

            if (mViewPager != null) {
                // Autoplays with the ZoomOutSlide transition every 3000 ms; onStart and onStop
                // resume and pause the autoplay.
                mainBanner.setImages(images)
                        .setImageLoader(new GlideImageLoader())
                        .isAutoPlay(true)
                        .setBannerAnimation(Transformer.ZoomOutSlide)
                        .setDelayTime(3000)
                        .setOnBannerListener(bannerListener)
                        .start();
            }
        }
    }


    OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            LogShow.e("position = " + position);
            // Guards against clicks that arrive before the data does or that point past the end of
            // the list.
            if (mImagesListByTagBeans == null || mImagesListByTagBeans.size() == 0) {
                return;
            }
            if (position >= mImagesListByTagBeans.size()) {
                return;
            }
            ImagesListByTagBean bean = mImagesListByTagBeans.get(position);
            String type = bean.getType();
            LogShow.e("type = " + type);
            if (WEB_FLAG.equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getRemark());
                bundle.putString("url", bean.getLink_url());
                MainActivity2.this.JumpActivity(WebViewActivity.class, false, bundle);
            } else if (ROOM_FLAG.equals(type)) {
                // Room clicks go through the presenter, and navigation happens later in
                // onResponseRoominfo.
                mHomePresenter.getRoomInfo(bean.getEquipment_no());
            }
        }
    };

    @Override
    public void onResponseRoominfo(Response<RoominfoBean> response) {
        // A null bean means the room data could not be converted, and nothing opens.
        DollMachineBean dolllMachineBean = mHomePresenter.toDollMachineBean(response.getData());
        if (dolllMachineBean == null) {
            return;
        }
        // An empty backup URL falls back to the live URL, so RoomActivity always receives both
        // fields.
        if (TextUtils.isEmpty(dolllMachineBean.getBackup_url())) {
            dolllMachineBean.setBackup_url(dolllMachineBean.getLive_url());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("dollMachine_info", dolllMachineBean);
        bundle.putInt("type", RoomActivity.TYPE_NORMAL);
        JumpActivity(RoomActivity.class, false, bundle);
    }

    /**
     * Room lookup failures are ignored and no screen opens.
     */
    @Override
    public void onRoominfoError(Throwable e) {
    }

    /**
     * Keeps its own copy of the page views. Each View is both the item and its key, so
     * isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> mViewList = new ArrayList<View>();

        public void setViewList(List<View> viewList) {
            mViewList.clear();
            mViewList.addAll(viewList);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Positions are reduced modulo the count. ViewPager requests no items while the count
            // is 0, so the modulo never runs on an empty list.
            container.removeView(mViewList.get(position % getCount()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            View view = mViewList.get(position % getCount());
            container.addView(view);
            return view;

        }

        @Override
        public int getCount() {
            return mViewList != null ? mViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Three targets need a stored access_token and send logged-out users to login. The gift button
     * uses the login variant that returns to the main screen afterwards.
     */
    @OnClick({R.id.iv_home_icon_write, R.id.layout_extension_reward, R.id.layout_my_mixboom, R.id.iv_home_icon_star, R.id.iv_home_nav_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_icon_write:      //背景故事
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.layout_extension_reward:     //拉新奖励
                JumpActivity(StarStoreActivity.class, false);
                break;
            case R.id.layout_my_mixboom:      //我的盟熊
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivity();
                    return;
                }
                JumpActivity(CenterActivity.class, false);
                break;
            case R.id.iv_home_icon_star:     //明星车库
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivity();
                    return;
                }
                JumpActivity(MyBlockchainActivity.class, false);
                break;
            case R.id.iv_home_nav_gift:     //商城
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                JumpActivity(PaySelectActivity.class, false);
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing until both a player and a URL exist. It is reached from onResume,
     * onAttachedToWindow and onResponseIndexTop, whichever makes both available first.
     */
    private void startPlayer() {
        if (mVodPlayer != null && !TextUtils.isEmpty(mPlayerUrl)) {
            Log.i(TAG, "startPlayer: mPlayerUrl = " + mPlayerUrl);
            mVodPlayer.startPlay(mPlayerUrl);
        }
    }

    private void stopPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay();
        }
    }

    private void destoryPlayer() {
        if (mVodPlayer != null) {
            mVodPlayer.onDestroy();
        }
    }

    @Override
    protected void onStart() {
        // Banner autoplay runs only between onStart and onStop, so it stops while the screen is
        // hidden.
        super.onStart();
        mainBanner.startAutoPlay();
        Log.i(TAG, "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");

        // initChannel runs only on the first resume; later resumes skip the channel check.
        if (isFirstVisit) {
            initChannel();
            isFirstVisit = false;
        }
        // Restarts the video that onPause stopped.
        startPlayer();

        initIvGift();
        // Each resume by a logged-in user whose idverify is "0" shows the identity dialog again,
        // until idverify stores "1".
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            if (SPUtil.getString("idverify").equals("0")) {
                Log.d("898989",SPUtil.getString("idverify") + "-------idverify-----");
                storeCommentDialog();
            }
        }
    }

    private void initIvGift() {
    }


    @Override
    protected void onPause() {
        // Stops playback before super.onPause so the video is not playing once the activity leaves
        // the foreground.
        stopPlayer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainBanner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both runnables and clearing isRunning stops the ticker loop and any pending
        // room redirect after the activity is gone.
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.removeRunnable(mProtectionRunnable);
        isRunning = false;

        destoryPlayer();
        if (null != mAnnouncementDialog) {
            mAnnouncementDialog.dismiss();
        }
        // Pairs with the registration in getLayoutId.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHVCompRecomm != null){
            mHVCompRecomm.onDestory();
        }

        if (mHVDollMachine != null){
            mHVDollMachine.onDestory();
        }
        if (mHVCombat != null){
            mHVCombat.onDestory();
        }
        if (mHVScratch != null){
            mHVScratch.onDestory();
        }
        if (mHVPopCorn != null){
            mHVPopCorn.onDestory();
        }
    }

    /**
     * A null intent returns before super.onMessage; otherwise a non-empty "body" extra is only
     * logged.
     */
    @Override
    public void onMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(body)) {
            Log.i(TAG, body);
        }
    }

    /**
     * Runs on the main thread. When the network comes back and the player stopped on a network
     * error, it calls the no-argument startPlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent event) {
        if (null != event) {
            if (event.isConnect()) {
                if (mVodPlayer != null) {
                    if (mVodPlayer.isNetworkError() && !mVodPlayer.isPlaying()) {
                        mVodPlayer.startPlay();
                    }
                }
            }
        }
    }

    /**
     * Shown or hidden by requestIshowStatus.
     */
    @BindView(R.id.ishow_rl)
    RelativeLayout ishowRl;

    /**
     * Fetches the ishow status on an IO thread and handles the result on the main thread, where
     * ishowRl can be changed. The status is saved under "ishow"; the layout shows only for status
     * 1. Errors leave its visibility unchanged.
     */
    private void requestIshowStatus(){
        RetrofitFactory.getGeneralApi().indexTop2()
                .map(new ResponseFunc1<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<IshowBean>>() {
                    @Override
                    public void completed() {

                    }

                    @Override
                    public void next(Response<IshowBean> ishowBeanResponse) {
                        if (null != ishowBeanResponse) {
                            Log.d("909090",ishowBeanResponse.getStatus() + "---------");
                            SPUtil.setInt("ishow", ishowBeanResponse.getStatus());
                            if (ishowBeanResponse.getStatus() == 1){
                                ishowRl.setVisibility(View.VISIBLE);
                            }else {
                                ishowRl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                });
    }
    /**
     * Sends the entered name and ID number with the stored user_id. Status 10001 saves idverify as
     * "1", which stops onResume from showing the dialog, then shows the server message and
     * dismisses the dialog. Any other status asks the user to retry, and network errors leave the
     * dialog open.
     */
    private void idverify(String username,String cardid){
        RetrofitFactory.getGeneralApi2().idverify(username,cardid,SPUtil.getString("user_id"),"YOUR_ALIYUN_ACCESS_KEY_ID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Response2>>() {
                    @Override
                    public void completed() {
                        Log.d("898989","-----completed----");
                    }

                    @Override
                    public void next(Response<Response2> response) {
                        if (null != response) {
                            if (response.getStatus() == 10001) {
                                SPUtil.setString("idverify","1");
                                ToastUtil.getToast().toast(response.getInfo());
                                mStoreCommentDialog.dismiss();
                            }else {
                                ToastUtil.getToast().toast("身份校验异常,请重试");
                            }
                        }
                    }

                    @Override
                    public void error(Throwable t) {

                    }
                });
    }
}
