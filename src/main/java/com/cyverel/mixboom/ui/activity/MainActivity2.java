/*
 * Runs the home screen: a header with a rotating pager of win notices, a live video preview, a
 * focus image and an image banner, above a tabbed pager of home views inside a ScrollableLayout
 * with pull-to-refresh. initView binds views and sets up local state, then initData creates
 * HomePresenter2; the class implements HomeContract2.View, whose callbacks receive the index,
 * announcement, banner-image and room-info results. The index result fills ActorInfoManager, hands
 * actor info to the home views, fills the win stats and supplies the live URL for VodPlayer.
 * VodPlayer is created in onAttachedToWindow and started and stopped with resume and pause. Two
 * runnables posted through HandlerUtil drive the notice rotation and a delayed return to a saved
 * room, and onDestroy removes both.
 */
package com.cyverel.mixboom.ui.activity;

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
import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HomeContract2;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.presenter.HomePresenter2;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexTopBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IshowBean;
import com.cyverel.mixboom.sdk.base.bean.main.RoominfoBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixboom.sdk.event.NetEvent;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.view.HVCombat;
import com.cyverel.mixboom.ui.view.HVCompRecomm;
import com.cyverel.mixboom.ui.view.HVDollMachine;
import com.cyverel.mixboom.ui.view.HVPopCorn;
import com.cyverel.mixboom.ui.view.HVPushCoin;
import com.cyverel.mixboom.ui.view.HVScratch;
import com.cyverel.mixboom.utils.ACloseUpAlgorithm;
import com.cyverel.mixboom.utils.HMSAgentManager;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.LogShow;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SpanUtils;
import com.cyverel.mixboom.utils.TouchAlphaUtil;
import com.cyverel.mixboom.view.GlideImageLoader;
import com.cyverel.mixboom.view.SlidingTabLayout;
import com.cyverel.mixboom.view.dialog.AnnouncementDialog;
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

public class MainActivity2 extends BaseActivity implements HomeContract2.View {

    /**
     * The header notice pager reads this list through mViewPagerAdapter. It starts empty and
     * onResponseIndexTop refills it with one inflated line for each recent win.
     */
    private List<View> mViewContainter = new ArrayList<>();//viewpager视图数组
    private ViewPagerAdapter mViewPagerAdapter = null;
    private AnnouncementDialog.Builder mAnnouncementDialog;
    private static final String TAG = "lwt";
    private HomePresenter2 mHomePresenter;
    @BindView(R.id.tv_grab_success_num)
    TextView mTvGrabSuccessNum;
    @BindView(R.id.tv_prize_num)
    TextView mTvPrizeNum;
    @BindView(R.id.vp_video_anno_banner)
    ViewPager mVideoAnnoBanner;
    @BindView(R.id.home_img_focus)
    ImageView mIvHomeImgFocus;
    @BindView(R.id.iv_home_nav_gift)
    ImageView mIvHomeNavGift;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.video)
    FrameLayout mVideo;
    @BindView(R.id.ishow_rl)
    RelativeLayout ishowRl;
    View mLine;

    private HVCompRecomm mHVCompRecomm;
    private HVPopCorn mHVPopCorn;
    private HVPushCoin mHVPushCoin;
    private HVCombat mHVCombat;
    private HVScratch mHVScratch;
    private HVDollMachine mHVDollMachine;
    /**
     * Pages of the main tabbed pager. The scroll delegates look up the current page here by
     * mViewPager.getCurrentItem(), so the order must match the adapter's order.
     */
    private List<View> mHomeViewContainter = new ArrayList<>();
    private ViewPagerAdapter mHomeViewPagerAdapter = null;
    /**
     * These values are passed to the home view constructors as their type.
     */
    public static final int TYPE_COMPRECOMM = 0;
    public static final int TYPE_DOLLMACHINE = 1;
    public static final int TYPE_COMBAT = 2;
    public static final int TYPE_FORECAST = 3;
    public static final int TYPE_POPCORN = 4;
    public static final int TYPE_PUSHCOIN = 5;
    /**
     * Values of ImagesListByTagBean.getType() that bannerListener compares against: WEB_FLAG opens
     * a web page and ROOM_FLAG looks up a room.
     */
    private static final String WEB_FLAG = "2";
    private static final String ROOM_FLAG = "3";

    /**
     * Makes onResume run initChannel only on the first resume after creation.
     */
    private boolean isFirstVisit = true;
    /**
     * getTabView indexes this array and tabIv by tab position, so both hold five entries in
     * matching order and a tab position must stay below five.
     */
    private Integer[] tabTitles = {R.string.comprehensive_recommendation, R.string.prize_claw
            , R.string.pushcoin, R.string.forecast_competition, R.string.antagonistic_competition};
    private Integer[] tabIv = {R.drawable.selector_tab_recod, R.drawable.selector_tab_pclaw, R.drawable.selector_tab_popcorn
            , R.drawable.selector_tab_fcompeti, R.drawable.selector_tab_acompeti};

    /**
     * Registers this activity with EventBus here, guarded by isRegistered so a repeated call does
     * not register twice. onDestroy unregisters it, and onNetEvent receives events only while it
     * is registered.
     */
    @Override
    public int getLayoutId() {
        Log.i(TAG, "getLayoutId: in");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_main2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.i(TAG, "initView: in");
        // Must be true before setHeaderView starts the notice rotation, because mRunnableViewPager
        // reposts itself only while isRunning holds.
        isRunning = true;
        initUM();
        // Views are bound before any of the following steps touch the @BindView fields.
        ButterKnife.bind(this);
        checkProtectionState();
        initRefresh();
        // Runs before any index response, so the notice adapter starts with an empty list and
        // delayTask selects item 0 while still scheduling the rotation loop.
        setHeaderView(null);
        initContentViewPage();

        // A launch extra "need_show_elementadd" set to true schedules showElementAddRunnableDelay.
        // onNewIntent checks the same extra when the activity is reused.
        if (getIntent() != null && getIntent().getExtras()!= null){
            Log.i(TAG, "isNeedShowElementAdd: 2");
            boolean isNeedShowElementAdd = getIntent().getExtras().getBoolean("need_show_elementadd", false);
            if (isNeedShowElementAdd) {
                showElementAddRunnableDelay();
            }
        }

        if (MXApplication.INSTANCE().isHuaWeiChannel) {
            HMSAgentManager.connect(this);
        }

        Log.i(TAG, "initView: out");

            // Runs independently of the presenter requests and decides whether ishowRl is visible.
            requestIshowStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent: ");
        if (intent != null && intent.getExtras() != null) {
            Log.i(TAG, "onNewIntent 2");
            boolean isNeedShowElementAdd = intent.getExtras().getBoolean("need_show_elementadd", false);
            if (isNeedShowElementAdd) {
                showElementAddRunnableDelay();
            }
        }
    }

    /**
     * Pull-to-refresh only: load-more is disabled. finishRefresh is called right after reloadData
     * starts the request, so the spinner closes without waiting for the response.
     */
    private void initRefresh() {
        //是否开启上拉
        mRefreshLayout.setEnableLoadMore(false);
        //设置监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadData();
                refreshlayout.finishRefresh();
            }
        });
    }

    // 把主播信息交给各个首页视图
    private void startHomeView(ActorInfoBean bean) {
        if (mHVCompRecomm != null) {
            mHVCompRecomm.start(bean);
        }
        if (mHVDollMachine != null) {
            mHVDollMachine.start(bean);
        }
        if (mHVCombat != null) {
            mHVCombat.start(bean);
        }
        if (mHVScratch != null) {
            mHVScratch.start(bean);
        }
        if (mHVPushCoin != null) {
            mHVPushCoin.start(bean);
        }

    }

    /**
     * Builds the main tabbed pager. All five home views are created and each receives actor info
     * in startHomeView, but only the doll machine's root view is added as a page. The tab count
     * therefore follows mHomeViewContainter, and one custom tab view is made for each page.
     */
    private void initContentViewPage() {

        mHomeViewPagerAdapter = new ViewPagerAdapter();
        mHVCompRecomm = new HVCompRecomm(this, TYPE_COMPRECOMM);
        mHVDollMachine = new HVDollMachine(this, TYPE_DOLLMACHINE);
        mHVPushCoin = new HVPushCoin(this, TYPE_PUSHCOIN);
        mHVScratch = new HVScratch(this, TYPE_FORECAST);
        mHVCombat = new HVCombat(this, TYPE_COMBAT);
        mHomeViewContainter.add(mHVDollMachine.getRootView());
        mHomeViewPagerAdapter.setViewList(mHomeViewContainter);
        mViewPager.setAdapter(mHomeViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // redrawIndicator is driven by the scroll offset so the sliding indicator follows the
        // finger between pages rather than jumping on selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int pos) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Each tab gets a custom icon-and-title view. Its parent tab view is tagged with the tab
        // index so later code can map a touched tab back to its position. Null tabs are skipped.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null){
                continue;
            }
            tab.setCustomView(getTabView(i));
            if (tab.getCustomView() != null) {
                View tabLayout = (View) tab.getCustomView().getParent();
                tabLayout.setTag(i);
            }
        }
        mTabLayout.setTabTextColors(getResources().getColor(R.color.mb_666666), getResources().getColor(R.color.mb_f04637));

        // Lets ScrollableLayout decide whether a vertical gesture scrolls the header or the inner
        // list. It checks the list on the current page, found by the id rv as either a plain
        // RecyclerView or a SuperRecyclerView wrapper.
        mScrollableLayout.setDraggableView(mTabLayout);
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                View view = mHomeViewContainter.get(mViewPager.getCurrentItem());
                View rv = view.findViewById(R.id.rv);
                RecyclerView recyclerView = null;
                if (rv instanceof RecyclerView) {
                    recyclerView = (RecyclerView) rv;
                } else if (rv instanceof SuperRecyclerView) {
                    SuperRecyclerView superRecyclerView = (SuperRecyclerView) rv;
                    recyclerView = superRecyclerView.getRecyclerView();
                }
                // With no list on the page, the delegate reports that the content cannot scroll,
                // so ScrollableLayout handles the gesture itself.
                if (recyclerView == null) {
                    return false;
                }
                return recyclerView.canScrollVertically(direction);
            }
        });
        // When a fling collapses the header and still has distance left, that remaining y is
        // passed to the current page's list via smoothScrollBy so the motion continues inside the
        // list.
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(final int y, final long duration) {
                View view = mHomeViewContainter.get(mViewPager.getCurrentItem());
                View rv = view.findViewById(R.id.rv);
                RecyclerView recyclerView = null;
                if (rv instanceof RecyclerView) {
                    recyclerView = (RecyclerView) rv;
                } else if (rv instanceof SuperRecyclerView) {
                    SuperRecyclerView superRecyclerView = (SuperRecyclerView) rv;
                    recyclerView = superRecyclerView.getRecyclerView();
                }
                if (recyclerView != null) {
                    recyclerView.smoothScrollBy(0, y);
                }
            }
        });
        mScrollableLayout.setCloseUpAlgorithm(new ACloseUpAlgorithm());
    }

    /**
     * Switches the main pager to page pos if the pager has been bound.
     */
    public void setCurPage(int pos) {
        if (null != mViewPager) {
            mViewPager.setCurrentItem(pos);
        }
    }

    /**
     * Inflates one tab's icon and title from tabIv and tabTitles at the same position. For
     * example, position 0 gives selector_tab_recod with comprehensive_recommendation.
     */
    public View getTabView(int position) {

        View v = LayoutInflater.from(this).inflate(R.layout.item_layout_tab, null);

        ImageView tabIvImg = (ImageView) v.findViewById(R.id.iv_tab);
        tabIvImg.setImageResource(tabIv[position]);
        TextView tabText = (TextView) v.findViewById(R.id.tv_tab_title);
        tabText.setText(getString(tabTitles[position]));

        return v;
    }

    /**
     * Asks the Umeng in-app message manager to show the card message for the "main" label. The
     * close callback only logs.
     */
    private void initUM() {
        InAppMessageManager.getInstance(this).showCardMessage(this, "main", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onClose() {
                Log.i(TAG, "card message close");
            }
        });
    }

    /**
     * Resumes a saved room after a recent interruption. If protection_state is set and
     * protection_time_stamp is at most 80 * 1000 ms old (80 seconds), mProtectionRunnable is
     * rescheduled for 800 ms later. Otherwise the flag is cleared so a stale state is not acted on
     * later.
     */
    private void checkProtectionState() {
        boolean isInProtectionState = SPUtil.getBoolean("protection_state");
        if (isInProtectionState && System.currentTimeMillis() - SPUtil.getLong("protection_time_stamp") <= 80 * 1000) {
            // The runnable is removed before it is posted, so repeated calls leave only one
            // pending run.
            HandlerUtil.removeRunnable(mProtectionRunnable);
            HandlerUtil.runOnUIDelay(mProtectionRunnable,
                    800);
        } else {
            SPUtil.setBoolean("protection_state", false);
        }
    }

    /**
     * Restores state saved for the protection flow. Stored actor info JSON goes back into
     * ActorInfoManager, and stored doll machine JSON opens RoomActivity with that bean. Gson
     * returns null for null input, and the null checks then skip that step.
     */
    private void jsonToBeanAndIntent() {
        Log.i(TAG, "jsonToBeanAndIntent: ");
        ActorInfoBean actorInfoBean = new Gson().fromJson(SPUtil.getString("actor_info"), ActorInfoBean.class);
        if (actorInfoBean != null) {
            LogUtil.i(TAG, "jsonToBean: actorInfoBean = " + actorInfoBean.toString());
            ActorInfoManager.setActorInfoBean(actorInfoBean);
        }

        DollMachineBean dollMachineBean = new Gson().fromJson(SPUtil.getString("dollMachine_info"), DollMachineBean.class);
        if (dollMachineBean != null) {
            LogUtil.i(TAG, "jsonToBean: dollMachineBean = " + dollMachineBean.toString());
            Bundle bundle = new Bundle();
            bundle.putSerializable("dollMachine_info", dollMachineBean);
            // The room type comes from the saved bean's equipment type, unlike onResponseRoominfo,
            // which always passes RoomActivity.TYPE_NORMAL.
            bundle.putInt("type", dollMachineBean.getEquipment_type());
            JumpActivity(RoomActivity.class, false, bundle);
        }
    }

    /**
     * Plays the live preview in mVideo. It stays null until onAttachedToWindow, so startPlayer,
     * stopPlayer and destoryPlayer all null-check it.
     */
    private VodPlayer mVodPlayer;

    private void initPlayer() {
        Log.i(TAG, "initPlayer: in");
        mVodPlayer = new VodPlayer(this, mVideo);
        Log.i(TAG, "initPlayer: out");
    }

    /**
     * Attaches the notice adapter to the header pager, starts the rotation through delayTask and
     * gives the focus image a touch-alpha effect.
     */
    private void setHeaderView(RecyclerView listView) {
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPagerAdapter.setViewList(mViewContainter);
        mVideoAnnoBanner.setAdapter(mViewPagerAdapter);
        delayTask();
        TouchAlphaUtil.setTouchAlpha(mIvHomeImgFocus);
    }

    /**
     * Advances the notice pager one page and schedules mRunnableViewPager to call back here in
     * 3000 ms, forming a loop. With 3 notices and current item 2, the next item is (2 + 1) % 3 =
     * 0, so the rotation wraps. With no notices it stays at 0.
     */
    private void delayTask() {
        mVideoAnnoBanner.setCurrentItem((mViewPagerAdapter.getCount() == 0) ? 0
                : (mVideoAnnoBanner.getCurrentItem() + 1) % mViewPagerAdapter.getCount());
        // Removing before posting keeps a single pending rotation even when delayTask is entered
        // again.
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.runOnUIDelay(mRunnableViewPager,
                3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads index data only when the user has an access token and a stored channel_sign that
     * differs, ignoring case, from the app's current channel.
     */
    private void initChannel() {
        if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && !TextUtils.isEmpty(SPUtil.getString("channel_sign"))
                && !MXApplication.getChannel().equalsIgnoreCase(SPUtil.getString("channel_sign"))) {
            reloadData();
        }
    }

    /**
     * The presenter is created here, so reloadData calls made before this point skip the index
     * request.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData: in");
        mHomePresenter = new HomePresenter2(this);
        reloadData();
        // The announcement request sends 1 by default and 2 when the isHuaWeiChannel flag is set.
        int channel = 1;
        if (MXApplication.INSTANCE().isHuaWeiChannel) {
            channel = 2;
        }

        mHomePresenter.getAnnouncement(channel);
        mHomePresenter.getImagesListByTag("live_index");
        Log.i(TAG, "initData: out");
    }

    /**
     * Requests the index top data and resets the focus image. Called from initData,
     * pull-to-refresh and initChannel.
     */
    protected void reloadData() {
        if (null != mHomePresenter) {
            mHomePresenter.indexTop(1);
        }
        setHomeImgFocus();
    }

    /**
     * Chooses the focus image and its click target.
     */
    private void setHomeImgFocus() {

        // 如果是华为渠道并且在充值活动时间内
        // 1526313600000 --- 2018/5/15 0:0:0
        // 1529078399000 --- 2018/6/15 23:59:59
        if (MXApplication.INSTANCE().isHuaWeiChannel && System.currentTimeMillis() >= 1526313600000l && System.currentTimeMillis() <= 1529078399000l) {
            // Inside the window, tapping without an access token goes to login first, otherwise it
            // opens PaySelectActivity.
            mIvHomeImgFocus.setImageResource(R.mipmap.img_huawei_campaign);
            mIvHomeImgFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                        JumpToLoginActivity();
                        return;
                    }
                    JumpActivity(PaySelectActivity.class, false);
                }
            });
        } else {
            // Outside the window, or for other channels, the default image opens StarStoreActivity
            // with no login check.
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
     * Shows a dialog for the first announcement only. A blank title falls back to the announcement
     * string resource and blank content becomes empty text. The OK listener does nothing extra.
     */
    @Override
    public void onResponseAnnouncementResponse(Response<List<AnnouncementBean>> response) {
        Log.i(TAG, "onResponseAnnouncementResponse: ");
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            mAnnouncementDialog = new AnnouncementDialog.Builder(this);
            mAnnouncementDialog.setTitle(TextUtils.isEmpty(response.getData().get(0).getTitle()) ? this.getString(R.string.announcement) : response.getData().get(0).getTitle())
                    .setContent(TextUtils.isEmpty(response.getData().get(0).getContent()) ? "" : response.getData().get(0).getContent())
                    .btnOk(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).create().show();
        }
    }

    /**
     * Applies the index result. A response without data changes nothing.
     */
    @Override
    public void onResponseIndexTop(Response<IndexTopBean> response) {
        if (response.getData() != null) {

            // Actor info is stored first and then read back from ActorInfoManager, so the home
            // views start only when the stored value is non-null.
            ActorInfoManager.setActorInfoBean(response.getData().getActor_info());
            if (ActorInfoManager.getActorInfoBean() != null) {
                startHomeView(ActorInfoManager.getActorInfoBean());
            }

            if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping())) {
                mTvGrabSuccessNum.setText(response.getData().getStat().getSuccess_clipping());
            }
            if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping_price())) {
                // The prize value is cut at the first dot, so "12.50" gives indexOf 2 and
                // substring(0, 2) is "12". A value without a dot is shown as is.
                String price = response.getData().getStat().getSuccess_clipping_price();
                if (response.getData().getStat().getSuccess_clipping_price().contains(".")) {
                    int location = response.getData().getStat().getSuccess_clipping_price().indexOf(".");
                    price = response.getData().getStat().getSuccess_clipping_price().substring(0, location);
                }
                mTvPrizeNum.setText(price);
            }

            // The live URL is replaced only by a non-empty one, so a later response without a URL
            // keeps the previous stream.
            if (response.getData().getActor_info() != null && !TextUtils.isEmpty(response.getData().getActor_info().getLive_url())) {
                mPlayerUrl = response.getData().getActor_info().getLive_url();
            }

            // Recording that index data arrived lets onAttachedToWindow start playback if the
            // player is created after this response. startPlayer here does nothing while
            // mVodPlayer is still null.
            hasResponseGetIndex = true;
            startPlayer();

            if (response.getData().getPos_video_image_data() != null && !TextUtils.isEmpty(response.getData().getPos_video_image_data().getImage_url())) {
                // The preview image is decoded at the x750 by y423 dimension size and set as the
                // video frame's background.
                Glide.with(this).load(response.getData().getPos_video_image_data().getImage_url()).asBitmap().into(new SimpleTarget<Bitmap>(getResources().getDimensionPixelOffset(R.dimen.x750),
                        getResources().getDimensionPixelOffset(R.dimen.y423)) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);//转换成drawable
                        // View.setBackground exists only from API 16, so older devices keep their
                        // existing background.
                        if (Build.VERSION.SDK_INT >= 16) {
                            mVideo.setBackground(drawable);
                        }
                    }
                });
            }

            // Rebuilds the notice pages, one colored span line per win, only when the list is
            // non-empty. An empty or missing list keeps the previous notices.
            if (response.getData().getSuccess_clipping_list() != null && response.getData().getSuccess_clipping_list().size() > 0) {
                mViewContainter.clear();
                for (int i = 0; i < response.getData().getSuccess_clipping_list().size(); i++) {
                    IndexTopBean.SuccessClippingListBean successClippingListBean = response.getData().getSuccess_clipping_list().get(i);
                    SpanUtils videoSpan = new SpanUtils();
                    videoSpan.append(successClippingListBean.getUser_nickname() + " ").setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    videoSpan.append(" 在 ").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    videoSpan.append(successClippingListBean.getActor_nickname()).setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    videoSpan.append("的游戏大厅抓到").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    videoSpan.append(" " + successClippingListBean.getProduct_name()).setForegroundColor(getResources().getColor(R.color.mb_f04637));

                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_home_video_anno, null);
                    TextView tvHomeAnnoText = (TextView) view.findViewById(R.id.tv_home_anno_text);
                    tvHomeAnnoText.setText(videoSpan.create());
                    mViewContainter.add(view);
                }
                // The new adapter replaces the field, so the running rotation loop in delayTask
                // uses the new page count on its next step.
                mViewPagerAdapter = new ViewPagerAdapter();
                mViewPagerAdapter.setViewList(mViewContainter);
                if (mVideoAnnoBanner != null)
                    mVideoAnnoBanner.setAdapter(mViewPagerAdapter);

            }

        }
    }

    @Override
    public void onError(Throwable e) {
        Log.i(TAG, "onError: e = " + e.toString());
    }

    private List<ImagesListByTagBean> mImagesListByTagBeans = new ArrayList<>();

    @BindView(R.id.main_banner)
    Banner mainBanner;

    /**
     * Copies the banner entries into mImagesListByTagBeans, which bannerListener indexes by banner
     * position, then starts the banner with their image URLs, autoplay and a 3000 ms delay.
     */
    @Override
    public void onResponseImagesListByTag(Response<List<ImagesListByTagBean>> response) {
        if (response != null && response.getData() != null) {
            mImagesListByTagBeans.clear();
            mImagesListByTagBeans.addAll(response.getData());
            List<String> bannerImages = new ArrayList<>();

            for (ImagesListByTagBean imagesListByTagBean : mImagesListByTagBeans) {
                bannerImages.add(imagesListByTagBean.getImage_url());
                Log.i(TAG, "onResponseImagesListByTag: bean.getImage_url() = " + imagesListByTagBean.getImage_url());
            }

            if (mViewPager != null) {
                mainBanner.setImages(bannerImages)
                        .setImageLoader(new GlideImageLoader())
                        .isAutoPlay(true)
                        .setBannerAnimation(Transformer.ZoomOutSlide)
                        .setDelayTime(3000)
                        .setOnBannerListener(bannerListener)
                        .start();
            }
        }
    }

    /**
     * banner点击事件
     */
    OnBannerListener bannerListener = new OnBannerListener() {
        // Handles a banner tap. Clicks with no loaded entries or with a position past the list are
        // ignored.
        @Override
        public void OnBannerClick(int position) {
            LogShow.e("position = " + position);
            if (mImagesListByTagBeans == null || mImagesListByTagBeans.size() == 0) {
                return;
            }
            if (position >= mImagesListByTagBeans.size()) {
                return;
            }
            ImagesListByTagBean bean = mImagesListByTagBeans.get(position);
            String type = bean.getType();
            LogShow.e("type = " + type);
            // Type "2" opens WebViewActivity with the entry's remark as title and its link as url.
            // Type "3" asks the presenter for room info by equipment number, and the result
            // arrives in onResponseRoominfo. Any other type does nothing.
            if (WEB_FLAG.equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getRemark());
                bundle.putString("url", bean.getLink_url());
                JumpActivity(WebViewActivity.class, false, bundle);
            } else if (ROOM_FLAG.equals(type)) {
                mHomePresenter.getRoomInfo(bean.getEquipment_no());
            }
        }
    };

    @Override
    public void onRoominfoError(Throwable error) {
    }

    /**
     * Opens the room for a banner tap. The presenter converts the response to a DollMachineBean,
     * and a null result stops here.
     */
    @Override
    public void onResponseRoominfo(Response<RoominfoBean> response) {
        DollMachineBean dollMachineBean = mHomePresenter.toDollMachineBean(response.getData());
        if (dollMachineBean == null) {
            return;
        } else {
            // An empty backup URL is filled with the live URL, so RoomActivity always receives a
            // backup stream when a live URL exists.
            if (TextUtils.isEmpty(dollMachineBean.getBackup_url())) {
                dollMachineBean.setBackup_url(dollMachineBean.getLive_url());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("dollMachine_info", dollMachineBean);
            bundle.putInt("type", RoomActivity.TYPE_NORMAL);
            JumpActivity(RoomActivity.class, false, bundle);
        }
    }

    /**
     * Pager adapter over a private copy of a view list. The same class serves both the notice
     * pager and the tabbed pager.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList = new ArrayList<>();

        /**
         * Copies the given list rather than keeping it, so later changes to the caller's list
         * reach the pager only through another setViewList call or a new adapter.
         */
        public void setViewList(List<View> list) {
            mViewList.clear();
            mViewList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Positions are taken modulo the count, so with 3 views position 4 maps to view 1.
            container.removeView(mViewList.get(position % getCount()));
        }

        /**
         * 初始化条目
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View viewItem = mViewList.get(position % getCount());
            container.addView(viewItem);
            return viewItem;
        }


        @Override
        public int getCount() {
            return mViewList != null ? mViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Handles header and navigation buttons. The star, my page and gift buttons require an access
     * token and otherwise go to login; share and extension reward open directly.
     */
    @OnClick({R.id.iv_home_icon_star, R.id.iv_home_icon_write, R.id.layout_my_mixboom, R.id.iv_home_nav_gift, R.id.layout_extension_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_icon_star:
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivity();
                    return;
                }
                JumpActivity(MyBlockchainActivity.class, false);
                break;
            case R.id.iv_home_icon_write:
                JumpActivity(ShareActivity.class, false);
                break;
            case R.id.layout_my_mixboom:
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivity();
                    return;
                }
                JumpActivity(CenterActivity.class, false);
                break;
            case R.id.iv_home_nav_gift:
                // The gift button uses a different login jump from the other gated buttons.
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivityAndFinishToMainActivity();
                    return;
                }
                JumpActivity(PaySelectActivity.class, false);
                break;
            case R.id.layout_extension_reward:
                JumpActivity(StarStoreActivity.class, false);
                break;

            default:
                break;
        }
    }

    /**
     * Set after the first index response and never reset, so onAttachedToWindow may start the
     * player whenever a URL has been received.
     */
    private boolean hasResponseGetIndex = false;

    /**
     * Plays only when the player exists and a live URL has been received. onResume, the index
     * response and onAttachedToWindow all call this.
     */
    private void startPlayer() {
        if (null != mVodPlayer && !TextUtils.isEmpty(mPlayerUrl)) {
            Log.i(TAG, "startPlayer: mPlayerUrl = " + mPlayerUrl);
            mVodPlayer.startPlay(mPlayerUrl);
        }
    }

    private void stopPlayer() {
        if (null != mVodPlayer) {
            mVodPlayer.stopPlay();
        }
    }

    private void destoryPlayer() {
        if (null != mVodPlayer) {
            mVodPlayer.onDestroy();
        }
    }

    private String mPlayerUrl;

    /**
     * Banner autoplay runs only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mainBanner.startAutoPlay();
        Log.i(TAG, "onStart: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // initChannel runs only on the first resume. The player restarts on every resume to match
        // the stop in onPause.
        if (isFirstVisit) {
            initChannel();
            isFirstVisit = false;
        }
        startPlayer();
        initIvGift();
    }

    /**
     * The player is created here, when the window is attached. If the index response already
     * arrived and playback has not begun, it starts now.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initPlayer();
        if (hasResponseGetIndex && !mVodPlayer.isPlaying()) {
            startPlayer();
        }
    }

    private void initIvGift() {
    }

    /**
     * Stops the preview before the base pause so no stream plays while the screen is hidden.
     */
    @Override
    protected void onPause() {
        stopPlayer();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mainBanner.stopAutoPlay();
    }

    /**
     * Removes both pending runnables and clears isRunning so the rotation loop cannot repost. Then
     * it releases the player, the dialog, the EventBus registration and the home views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.removeRunnable(mProtectionRunnable);
        isRunning = false;
        destoryPlayer();
        if (null != mAnnouncementDialog) {
            mAnnouncementDialog.dismiss();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != mHVCompRecomm) {
            mHVCompRecomm.onDestory();
        }

        if (null != mHVDollMachine) {
            mHVDollMachine.onDestory();
        }

        if (null != mHVCombat) {
            mHVCombat.onDestory();
        }

        if (null != mHVScratch) {
            mHVScratch.onDestory();
        }

        if (null != mHVPopCorn) {
            mHVPopCorn.onDestory();
        }
    }

    @Override
    public void onMessage(Intent intent) {
        // A null intent returns before the base handler runs. Otherwise a non-empty "body" extra
        // is logged.
        if (intent == null) {
            return ;
        }
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(message)) {
            Log.i(TAG, message);
        }
    }

    /**
     * On a reconnect event, playback restarts only if the player stopped because of a network
     * error and is not already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent event) {
        if (null != event && event.isConnect()) {
            if (null != mVodPlayer && mVodPlayer.isNetworkError() && !mVodPlayer.isPlaying()) {
                mVodPlayer.startPlay();
            }
        }
    }

    /**
     * Gates the rotation loop. initView sets it to true and onDestroy sets it to false.
     */
    private boolean isRunning = false;
    /**
     * Runs jsonToBeanAndIntent after the delay set in checkProtectionState.
     */
    private Runnable mProtectionRunnable = new Runnable() {
        @Override
        public void run() {
            jsonToBeanAndIntent();
        }
    };

    /**
     * Each run calls delayTask, which advances the pager and posts this runnable again, so the
     * loop continues until isRunning is false or the runnable is removed.
     */
    private Runnable mRunnableViewPager = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                delayTask();
            }
        }
    };

    /**
     * Fetches the status with indexTop2 on an IO thread and handles it on the main thread. The
     * status is saved under "ishow", and ishowRl is visible only when it equals 1. Errors and
     * completion are ignored, so ishowRl keeps its layout visibility on failure.
     */
    private void requestIshowStatus() {
        RetrofitFactory.getGeneralApi().indexTop2()
                .map(new ResponseFunc1<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<IshowBean>>() {
                    @Override
                    public void next(Response<IshowBean> response) {
                        if (response != null) {
                            Log.d("909090", response.getStatus() + "---------");
                            SPUtil.setInt("ishow", response.getStatus());
                            if (response.getStatus() == 1){
                                ishowRl.setVisibility(View.VISIBLE);
                            }else {
                                ishowRl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void completed() {

                    }

                    @Override
                    public void error(Throwable e) {

                    }
                });
    }


}
