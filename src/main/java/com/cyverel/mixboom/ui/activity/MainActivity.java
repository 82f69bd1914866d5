/*
 * Home screen showing a two-column grid of rooms with a header and a footer. The header holds a
 * video player, a rotating banner of recent wins, win and prize counters and a promo image; the
 * footer holds a join link. initData asks HomePresenter for the index, the security info and an
 * announcement, and the HomeContract.View callbacks fill the grid, header, player and dialogs from
 * those responses. The player is created when the window attaches, started on onStart or once the
 * index arrives, stopped on onStop and destroyed on onDestroy. isRunning is set in initView and
 * cleared in onDestroy, and it decides whether the banner's self-rescheduling loop continues. If a
 * saved "protection" flag is recent, the screen reopens the saved room on its own.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HomeContract;
import com.cyverel.mixboom.player.VodPlayer;
import com.cyverel.mixboom.presenter.HomePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.RoomListBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.SuccessClippingListBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.event.NetEvent;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.HomeRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SpanUtils;
import com.cyverel.mixboom.utils.TouchAlphaUtil;
import com.cyverel.mixboom.view.dialog.AnnouncementDialog;
import com.cyverel.mixboom.view.dialog.CatchVideoDialog;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;
import com.cyverel.mixboom.view.popupwindow.SharePopupwindow;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements HomeContract.View {
    private static final String TAG = "MainActivity";
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.iv_home_icon_star)
    ImageView mIvHomeIconStar;
    @BindView(R.id.iv_home_nav_gift)
    ImageView mIvHomeNavGift;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_my_mixboom)
    TextView mTvMyMixboom;
    @BindView(R.id.iv_home_icon_write)
    ImageView mIvHomeIconWrite;
    @BindView(R.id.layout_my_mixboom)
    LinearLayout mLayoutMyMixboom;
    @BindView(R.id.tv_extension_reward)
    TextView mTvExtensionReward;
    @BindView(R.id.layout_extension_reward)
    LinearLayout mLayoutExtensionReward;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.layout_bar)
    RelativeLayout mLayoutBar;
    SharePopupwindow menuWindow;
    private HomeRvAdapter mHomeRvAdapter;
    private HomePresenter mHomePresenter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;

    private ImageView mIvHomeImgFocus;
    private FrameLayout mVideo;
    private ViewPager mVideoAnnoBanner;
    /**
     * Backing list of banner pages; onResponseGetIndex clears and refills it, and each
     * ViewPagerAdapter copies it in setViewList, so changes here reach the pager only through a
     * new setViewList call.
     */
    private List<View> mViewContainter = new ArrayList<View>();
    private ViewPagerAdapter mViewPagerAdapter = null;
    private TextView mTvGrabSuccessNum;
    private TextView mTvPrizeNum;
    private AnnouncementDialog.Builder mAnnouncementDialog;
    private DeviceRestDialog.Builder mDeviceRestDialogBuilder;
    private CatchVideoDialog.Builder mCatchVideoDialogBuilder;
    private ImageView mIvJoin;

    /**
     * Posted with a delay by checkProtectionState and removed in onDestroy, so a pending jump
     * cannot fire after the activity is destroyed.
     */
    private Runnable mProtectionRunnable = new Runnable(){
        @Override
        public void run() {
            jsonToBeanAndIntent();
        }
    };

    /**
     * Builds a new VodPlayer each time the window attaches. If the index already arrived before
     * the attach, playback starts here, because the startPlayer call in onResponseGetIndex found
     * no player at that point.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(TAG, "onAttachedToWindow: in");
        initPlayer();

        if (hasResponseGetIndex) {
            if (!mVodPlayer.isPlaying()) {
                startPlayer();
            }
        }
    }

    private VodPlayer mVodPlayer;
    private String mPlayerUrl;
    /**
     * Wraps initPlayer in runOnUiThread, so the player can be built safely when this runnable runs
     * on a non-UI thread.
     */
    private Runnable initPlayerRun = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initPlayer();
                }
            });
        }
    };

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            menuWindow.dismiss();
            view.getId();
        }
    };

    /**
     * Registers for EventBus here, before the layout is used, so onNetEvent can receive events.
     * The isRegistered check prevents registering twice, which EventBus rejects with an exception;
     * onDestroy undoes it.
     */
    @Override
    public int getLayoutId() {
        Log.i(TAG, "getLayoutId: in");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.i(TAG, "initView: in");
        initUM();
        ButterKnife.bind(this);
        isRunning = true;

        checkProtectionState();

        initRv();
        initRefresh();
        Log.i(TAG, "initView: out");
    }

    private void initUM() {
        InAppMessageManager.getInstance(this).showCardMessage(this, "main",
                new IUmengInAppMsgCloseCallback() {
                    @Override
                    public void onClose() {
                        Log.i(TAG, "card message close");
                    }
                });
    }

    /**
     * Reopens a saved room only when "protection_state" is true and the saved timestamp is at most
     * 80000 ms old. Example: a stamp 50000 ms old passes and schedules the jump; one 90000 ms old
     * fails, so the flag is cleared and nothing runs. An age of exactly 80000 still counts as
     * recent because the test is strictly greater.
     */
    private void checkProtectionState() {
        Log.i(TAG, "checkProtectionState: System.currentTimeMillis() = " + System.currentTimeMillis()
                + ", SPUtil.getLong(Parameter.PROTECTION_TIME_STAMP) = " + SPUtil.getLong("protection_time_stamp")
                + ", System.currentTimeMillis() - SPUtil.getLong(Parameter.PROTECTION_TIME_STAMP) = " + (System.currentTimeMillis() - SPUtil.getLong("protection_time_stamp")));
        if (!SPUtil.getBoolean("protection_state")
                || (System.currentTimeMillis() - SPUtil.getLong("protection_time_stamp")) > 80000) {
            SPUtil.setBoolean("protection_state", false);
            return;
        }

        // Removing before posting keeps a single pending jump even if this method runs again; the
        // 800 ms delay lets the home screen finish setting up first.
        HandlerUtil.removeRunnable(mProtectionRunnable);
        HandlerUtil.runOnUIDelay(mProtectionRunnable, 800);
    }

    /**
     * Rebuilds the saved actor and room from JSON in SPUtil. If either parse yields null it
     * returns without navigating; otherwise it opens RoomActivity with the room and its equipment
     * type. actorInfoBean is only logged and checked, never passed on.
     */
    private void jsonToBeanAndIntent() {
        Log.i(TAG, "jsonToBeanAndIntent: ");
        ActorInfoBean actorInfoBean = new Gson().fromJson(SPUtil.getString("actor_info"), ActorInfoBean.class);
        Log.i(TAG, "jsonToBean: actorInfoBean = " + actorInfoBean);
        RoomListBean roomListBean = new Gson().fromJson(SPUtil.getString("room_info"), RoomListBean.class);
        Log.i(TAG, "jsonToBean: roomListBean = " + roomListBean);

        if (actorInfoBean == null || roomListBean == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("room_info", roomListBean);
        bundle.putInt("type", roomListBean.getEquipment_type());
        JumpActivity(RoomActivity.class, false, bundle);
    }

    /**
     * Load-more is turned off, so only pull-to-refresh does anything. finishRefresh is called
     * right after reloadData starts the requests, without waiting for their responses.
     */
    private void initRefresh() {
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * The adapter must exist before setHeaderView and setFooterView, since both hand their
     * inflated views to it. The header also assigns mVideo, which initPlayer needs later.
     */
    private void initRv() {
        Log.i(TAG, "initRv: in");
        mHomeRvAdapter = new HomeRvAdapter(this);
        mHomeRvAdapter.setOnItemClickListener(new HomeRvAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Each item's RoomListBean is read from the view tag stored under R.id.data.
                // getIs_work() == 1 opens ScratchActivity; any other value shows the device-rest
                // dialog instead.
                RoomListBean roomListBean = (RoomListBean) v.getTag(R.id.data);
                Log.i(TAG, "onItemClick: roomListBean.getIs_work() = " + roomListBean.getIs_work());
                if (roomListBean.getIs_work() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("room_info", roomListBean);
                    bundle.putInt("type", roomListBean.getEquipment_type());
                    JumpActivity(ScratchActivity.class, false, bundle);
                } else {
                    // Any earlier device-rest dialog is dismissed before the new one is built, so
                    // repeated taps leave only one open and onDestroy has a single builder to
                    // close.
                    if (mDeviceRestDialogBuilder != null) {
                        mDeviceRestDialogBuilder.dismiss();
                    }
                    mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(MainActivity.this);
                    mDeviceRestDialogBuilder.btnOk(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }

            @Override
            public void onItemDetailClick(View v, int position) {

            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Position 0 and the last position take both columns, and every other position takes one.
        // Example: if getItemCount() returns 8, rows are [0], [1,2], [3,4], [5,6], [7].
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header and footer take the full row
                return (position == 0 || position == mHomeRvAdapter.getItemCount() - 1) ? 2 : 1;
            }
        });
        mRv.setLayoutManager(mGridLayoutManager);
        mRv.setAdapter(mHomeRvAdapter);
        setHeaderView(mRv);
        setFooterView(mRv);
        // Removes any earlier decoration, so a repeated call does not stack spacing. The new
        // decoration gets the adapter's item count as it stands now, after the header and footer
        // have been set.
        if (null != mGridItemDecoration) mRv.removeItemDecoration(mGridItemDecoration);
        mGridItemDecoration = new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.y14)
                , getResources().getDimensionPixelSize(R.dimen.x5)
                , getResources().getDimensionPixelSize(R.dimen.x5)
                , true, true, mHomeRvAdapter.getItemCount());
        mRv.addItemDecoration(mGridItemDecoration);
        Log.i(TAG, "initRv: out");
    }

    /**
     * Replaces mVodPlayer on every call without releasing the old one. It draws into mVideo, which
     * stays null until setHeaderView has run.
     */
    private void initPlayer() {
        Log.i(TAG, "initPlayer: in");
        mVodPlayer = new VodPlayer(this, mVideo);
        Log.i(TAG, "initPlayer: out");
    }

    private View mLine;

    /**
     * Inflates the header against rv with attachToRoot false, so RecyclerView keeps control of
     * placement. It wires up the banner pager with the current page list and starts the 3-second
     * rotation. It also stores the video container and the counter TextViews that
     * onResponseGetIndex fills later.
     */
    private void setHeaderView(RecyclerView rv) {
        View header = LayoutInflater.from(this).inflate(R.layout.view_home_header, rv, false);
        mIvHomeIconPrize = header.findViewById(R.id.iv_home_icon_prize);
        mVideo = header.findViewById(R.id.video);
        mVideoAnnoBanner = header.findViewById(R.id.video_anno_viewpager);
        mViewPagerAdapter = new ViewPagerAdapter();
        mViewPagerAdapter.setViewList(mViewContainter);
        mVideoAnnoBanner.setAdapter(mViewPagerAdapter);
        delayTask();

        mIvHomeImgFocus = header.findViewById(R.id.iv_home_img_focus);
        TouchAlphaUtil.setTouchAlpha(mIvHomeImgFocus);
        mIvHomeImgFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpActivity(StarStoreActivity.class, false);
            }
        });

        mLine = header.findViewById(R.id.line);
        mTvGrabSuccessNum = header.findViewById(R.id.tv_grab_success_num);
        mTvPrizeNum = header.findViewById(R.id.tv_prize_num);
        mHomeRvAdapter.setHeaderView(header);
    }

    /**
     * Moves the banner one page forward, wrapping with modulo, then schedules itself again 3000 ms
     * later through mRunnableViewPager. Example: with 3 pages on page 2, next is 3 % 3 = 0. With
     * no pages it stays at 0, which also avoids a modulo by zero.
     */
    private void delayTask() {
        int next = mVideoAnnoBanner.getCurrentItem() + 1;
        if (mViewPagerAdapter.getCount() == 0) {
            mVideoAnnoBanner.setCurrentItem(0);
        } else {
            mVideoAnnoBanner.setCurrentItem(next % mViewPagerAdapter.getCount());
        }
        // Clears any pending tick before posting, so there is at most one rotation timer, even
        // when delayTask runs again from setHeaderView.
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.runOnUIDelay(mRunnableViewPager, 3000);
    }

    /**
     * Inflates the footer; its join image opens WebViewActivity with a fixed title and URL.
     */
    private void setFooterView(RecyclerView rv) {
        View footer = LayoutInflater.from(this).inflate(R.layout.view_home_footer, rv, false);
        mIvJoin = footer.findViewById(R.id.iv_join);
        TouchAlphaUtil.setTouchAlpha(mIvJoin);

        mIvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "创业加盟，米熊开启");
                bundle.putString("url", "http://web.example/share/setroom");
                JumpActivity(WebViewActivity.class, false, bundle);
            }
        });
        mHomeRvAdapter.setFooterView(footer);
    }

    /**
     * Sets the gift icon from the app-wide isUnreadCampaign flag. Because it runs in onResume, the
     * icon catches up after the flag changes elsewhere.
     */
    private void initIvGift() {
        if (MXApplication.INSTANCE().isUnreadCampaign) {
            mIvHomeNavGift.setImageResource(R.mipmap.home_nav_gift);
        } else {
            mIvHomeNavGift.setImageResource(R.mipmap.home_nav_gift2);
        }
    }

    /**
     * Creates the presenter before reloadData, because reloadData and getAnnouncement both call
     * it. The announcement is requested only here, not on pull-to-refresh.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData: in");
        mHomePresenter = new HomePresenter(this);
        reloadData();
        mHomePresenter.getAnnouncement();
        Log.i(TAG, "initData: out");
    }

    /**
     * Sends the index and security-info requests with the stored access token. The results come
     * back through onResponseGetIndex and onResponseSecurityInfo.
     */
    protected void reloadData() {
        mHomePresenter.onGetIndex(SPUtil.getString("access_token"), 1);
        mHomePresenter.baseSecurityInfo(SPUtil.getString("access_token"));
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
     * Set once the index returns a room list; onAttachedToWindow checks it to start a player
     * created after the response.
     */
    private boolean hasResponseGetIndex = false;

    @Override
    public void onResponseGetIndex(Response<IndexBean> response) {
        Log.i(TAG, "setResponse: response = " + response.toString());
        if (null != mHomeRvAdapter && null != response.getData()) {
            List<RoomListBean> roomListBeen = response.getData().getRoom_list();
            if (roomListBeen != null) {
                mHomeRvAdapter.notifyDataSetChanged(response);
                if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping())) {
                    mTvGrabSuccessNum.setText(response.getData().getStat().getSuccess_clipping());
                }
                if (!TextUtils.isEmpty(response.getData().getStat().getSuccess_clipping_price())) {
                    // Drops everything from the first dot on, so "12.50" becomes "12"; a value
                    // without a dot is shown unchanged.
                    String prize = response.getData().getStat().getSuccess_clipping_price();
                    if (response.getData().getStat().getSuccess_clipping_price().contains(".")) {
                        int dotIndex = response.getData().getStat().getSuccess_clipping_price().indexOf(".");
                        prize = response.getData().getStat().getSuccess_clipping_price().substring(0, dotIndex);
                    }
                    mTvPrizeNum.setText(prize);
                }
                // A blank live URL leaves the earlier mPlayerUrl in place, so startPlayer replays
                // the last known stream or does nothing if none was ever set.
                if (!TextUtils.isEmpty(response.getData().getActor_info().getLive_url())) {
                    mPlayerUrl = response.getData().getActor_info().getLive_url();
                }
                hasResponseGetIndex = true;
                startPlayer();
            }

            if (response.getData().getPos_2_image_data() != null && response.getData().getPos_2_image_data().getImage_url() != null) {
                Glide.with(this).load(response.getData().getPos_2_image_data().getImage_url()).fitCenter().into(mIvHomeImgFocus);
            }
            // The banner is rebuilt only when the win list is non-empty; an empty or missing list
            // keeps the old pages.
            if (response.getData().getSuccess_clipping_list() != null && response.getData().getSuccess_clipping_list().size() > 0) {
                mViewContainter.clear();
                for (int i = 0; i < response.getData().getSuccess_clipping_list().size(); i++) {
                    SuccessClippingListBean successClippingListBean = response.getData().getSuccess_clipping_list().get(i);

                    // Each page reads as "<customer>  在 <actor>的游戏大厅抓到 <product>". Names and the
                    // product use color mb_f04637, and the joining text uses mb_000000.
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(successClippingListBean.getCustomer_nickname() + " ").setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    spanUtils.append(" 在 ").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    spanUtils.append(successClippingListBean.getActor_nickname()).setForegroundColor(getResources().getColor(R.color.mb_f04637));
                    spanUtils.append("的游戏大厅抓到").setForegroundColor(getResources().getColor(R.color.mb_000000));
                    spanUtils.append(" " + successClippingListBean.getProduct_name()).setForegroundColor(getResources().getColor(R.color.mb_f04637));

                    // Inflated with a null parent, so the view has no layout params until
                    // ViewPagerAdapter.instantiateItem adds it to the pager.
                    View view = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.item_home_video_anno, null);
                    ((TextView) view.findViewById(R.id.tv_home_anno_text)).setText(spanUtils.create());
                    mViewContainter.add(view);
                }
                // Creates a fresh adapter instead of updating the old one, and the null check
                // skips the swap if the pager was never found. The rotation timer keeps running
                // and uses the new page count.
                mViewPagerAdapter = new ViewPagerAdapter();
                mViewPagerAdapter.setViewList(mViewContainter);
                if (mVideoAnnoBanner != null) {
                    mVideoAnnoBanner.setAdapter(mViewPagerAdapter);
                }
            }
        }
    }

    /**
     * Response Security Info
     */
    @Override
    public void onResponseSecurityInfo(Response<UserInfoBean> response) {
        // Saves the user type and channel sign from a non-null response into SPUtil; a null
        // response or null data leaves the stored values as they were.
        Log.i(TAG, "onResponseSecurityInfo: start");
        if(null != response && null != response.getData()){
            Log.i(TAG, "onResponseSecurityInfo: response = " + response.toString());
            SPUtil.setInt("user_type", response.getData().getType());
            SPUtil.setString("channel_sign", response.getData().getChannel_sign());
        }
        Log.i(TAG, "onResponseSecurityInfo: end SPUtil.getString(Parameter.TYPE) = " + SPUtil.getString("type")
                + ", SPUtil.getString(Parameter.CHANNEL_SIGN) = " + SPUtil.getString("channel_sign"));
    }

    @Override
    public void onResponseAnnouncementResponse(Response<List<AnnouncementBean>> response) {
        Log.i(TAG, "onResponseAnnouncementResponse: ");
        if (null != response
                && null != response.getData()
                && response.getData().size() > 0) {
            mAnnouncementDialog = new AnnouncementDialog.Builder(this);
            mAnnouncementDialog
                    .setTitle(TextUtils.isEmpty(response.getData().get(0).getTitle()) ? getString(R.string.announcement) : response.getData().get(0).getTitle())
                    .setContent(TextUtils.isEmpty(response.getData().get(0).getContent()) ? "" : response.getData().get(0).getContent())
                    .btnOk(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    }).create().show();
            Log.i(TAG, "onResponseAnnouncementResponse: response = " + response.toString());
        }
    }

    /**
     * Errors are only logged; the views keep whatever the last good response set.
     */
    @Override
    public void onError(Throwable e) {
        Log.i(TAG, "onError: e = " + e.toString());
    }

    /**
     * Each run calls delayTask, which posts this runnable again, forming a loop. It stops once
     * onDestroy clears isRunning and removes the pending post.
     */
    private Runnable mRunnableViewPager = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                delayTask();
            }
        }
    };

    private ImageView mIvHomeIconPrize;

    @OnClick({R.id.iv_home_icon_star, R.id.iv_home_nav_gift, R.id.iv_home_icon_write, R.id.layout_my_mixboom, R.id.layout_extension_reward})
    public void onViewClicked(View view) {
        Boolean needFinish = false;
        switch (view.getId()) {
            case R.id.iv_home_icon_star:
                JumpActivity(StarStoreActivity.class, needFinish);
                break;
            case R.id.iv_home_nav_gift:
                // Tapping the gift clears the app-wide unread flag and switches to the read icon
                // before opening the campaign page, so initIvGift shows the same state on the next
                // resume.
                if (MXApplication.INSTANCE().isUnreadCampaign) {
                    MXApplication.INSTANCE().isUnreadCampaign = false;
                    ((ImageView) view).setImageResource(R.mipmap.home_nav_gift2);
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.campaign));
                bundle.putString("url", "http://api.example/livlobby/getpromotiondetail");
                JumpActivity(WebViewActivity.class, needFinish, bundle);
                break;
            case R.id.iv_home_icon_write:
                JumpActivity(CommentActivity.class, needFinish);
                break;
            case R.id.layout_my_mixboom:
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpActivity(LoginActivity.class, needFinish);
                } else {
                    JumpActivity(CenterActivity.class, needFinish);
                }
                break;
            case R.id.layout_extension_reward:
                JumpActivity(ShareActivity.class, needFinish);
                break;
        }
    }

    /**
     * Dismisses any earlier catch-video dialog before showing a new one, so only one stays open.
     * albumUrl is not passed on.
     */
    private void showCatchVideoDialog(String albumUrl) {
        if (mCatchVideoDialogBuilder != null) {
            mCatchVideoDialogBuilder.dismiss();
        }
        mCatchVideoDialogBuilder = new CatchVideoDialog.Builder(this);
        mCatchVideoDialogBuilder.show();
    }

    private boolean isRunning = false;

    /**
     * Does nothing until both a player and a non-empty URL exist. Both onStart and
     * onResponseGetIndex call it, and whichever comes last actually starts playback.
     */
    private void startPlayer() {
        if (mVodPlayer != null && !TextUtils.isEmpty(mPlayerUrl)) {
            Log.i(TAG, "initData: mPlayerUrl = " + mPlayerUrl);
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

    /**
     * Restarts playback when the screen becomes visible again; on first start the player or URL
     * may not exist yet, so this call does nothing.
     */
    @Override
    protected void onStart() {
        Log.i(TAG, "onStart: in");
        super.onStart();
        startPlayer();
        Log.i(TAG, "onStart: out");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume: in");
        super.onResume();
        initIvGift();
        Log.i(TAG, "onResume: out");
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause: in");
        super.onPause();

        Log.i(TAG, "onPause: out");
    }

    /**
     * Stops the stream while the screen is hidden; onStart resumes it with the saved URL.
     */
    @Override
    protected void onStop() {
        Log.i(TAG, "onStop: in");
        super.onStop();
        stopPlayer();
        Log.i(TAG, "onStop: out");
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: in");
        super.onDestroy();
        HandlerUtil.removeRunnable(mRunnableViewPager);
        HandlerUtil.removeRunnable(mProtectionRunnable);
        isRunning = false;
        destoryPlayer();

        if (null != mAnnouncementDialog) {
            mAnnouncementDialog.dismiss();
        }
        if (null != mDeviceRestDialogBuilder) {
            mDeviceRestDialogBuilder.dismiss();
        }

        if (null != mCatchVideoDialogBuilder) {
            mCatchVideoDialogBuilder.dismiss();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Log.i(TAG, "onDestroy: out");
    }

    /**
     * Null intents are dropped here; all others go to BaseActivity.onMessage.
     */
    @Override
    public void onMessage(Intent intent) {
        if (intent == null)
            return;
        super.onMessage(intent);
    }

    /**
     * Runs on the main thread. When the network comes back, it restarts the player only if it
     * stopped because of a network error and is not already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetEvent event) {
        if (event != null) {
            if (event.isConnect()) {
                if (mVodPlayer != null && mVodPlayer.isNetworkError() && !mVodPlayer.isPlaying()) {
                    mVodPlayer.startPlay();
                }
            }
        }
    }

    /**
     * Pager adapter over a private copy of the page list. Positions go through modulo, so an index
     * past the end maps back into the list.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList = new ArrayList<View>();

        /**
         * Copies the list rather than keeping a reference, so the caller's later clear() does not
         * affect pages already shown. notifyDataSetChanged makes the pager reload its pages.
         */
        public void setViewList(List<View> viewList) {
            mViewList.clear();
            mViewList.addAll(viewList);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position % getCount()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View objects are reused: pages are added to the container here and removed
            // in destroyItem. Each view must not already have a parent when added.
            View page = mViewList.get(position % getCount());
            container.addView(page);
            return page;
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

}
