/*
 * A home-screen panel that inflates a layout holding a dropdown menu and a six-span recycler grid
 * of recommendation tiles, asks a presenter for the tile data, and feeds each reply into the
 * grid's adapter. The constructor builds the grid and wires every tile click. start stores the
 * actor info and creates the presenter, which sends a request keyed by a channel sign. Replies
 * come back through the contract callbacks, and onResponseCompRecomm hands the data and the stored
 * actor info to the adapter. Clicks either open an activity through the host or switch the host's
 * tab, and onDestory dismisses any open dialog and closes the menu.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HVCompRecommContract;
import com.cyverel.mixboom.presenter.HVCompRecommPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.CompRecommBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.activity.CoinActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.JackPotListActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.PopcornActivity;
import com.cyverel.mixboom.ui.activity.RoomActivity;
import com.cyverel.mixboom.ui.activity.ScratchActivity;
import com.cyverel.mixboom.ui.adapter.HVCompRecommRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration2;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.view.DropDownMenu;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;

/**
 * Although it extends View, it draws nothing itself; the visible content is the inflated tree that
 * hosts fetch through getRootView.
 */
public class HVCompRecomm extends View implements HVCompRecommContract.View {

    private static final String TAG = HVCompRecomm.class.getSimpleName();
    /**
     * The click handlers cast this without checking: item clicks need a BaseActivity and the
     * "more" clicks need a MainActivity2, or a ClassCastException is thrown.
     */
    private Activity mActivity;
    private ViewGroup mRootView;
    private DropDownMenu mDropDownMenu;
    private RecyclerView mRv;
    /**
     * Holds the current device-rest dialog so a new one can dismiss the previous one and onDestory
     * can close whatever is still showing.
     */
    private DeviceRestDialog.Builder mDeviceRestDialogBuilder;
    private HVCompRecommRvAdapter mHVCompRecommRvAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration2 mGridItemDecoration;
    /**
     * Null until start runs; it is passed to the adapter along with every response.
     */
    private ActorInfoBean mActorInfoBean;
    /**
     * Created in initData, so reloadData and any response handling depend on start having been
     * called first.
     */
    private HVCompRecommPresenter mHVCompRecommPresenter;

    public HVCompRecomm(Activity context, int flag) {
        super(context);
        this.mActivity = context;
        // Inflated with no parent and attachToRoot false, so the tree stays detached until the
        // host adds the view returned by getRootView.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_home, null, false);
        mDropDownMenu = (DropDownMenu) mRootView.findViewById(R.id.dropdownmenu);
        mRv = (RecyclerView) mRootView.findViewById(R.id.rv);
        // The grid is set up here with an empty adapter; tiles only appear once a response reaches
        // onResponseCompRecomm.
        initRv();
    }

    /**
     * Entry point that triggers the first request; the actor info must be stored before initData
     * so it is ready when the reply is handed to the adapter.
     */
    public void start(ActorInfoBean actorInfoBean) {
        this.mActorInfoBean = actorInfoBean;
        initData();
    }

    /**
     * Left empty because this View has no children of its own to position; the displayed layout is
     * mRootView.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * Runs only from the constructor, and all grid setup is skipped when the activity is null.
     */
    private void initRv() {
        LogUtil.i(TAG, "initRv11: in");
        if (mActivity != null) {
            mHVCompRecommRvAdapter = new HVCompRecommRvAdapter(mActivity);
            mHVCompRecommRvAdapter.setOnItemClickListener(new HVCompRecommRvAdapter.OnItemClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                }

                @Override
                public void onItemClickTopJackPot(View view) {
                    Bundle bundle = new Bundle();
                    // The tag is cast and unboxed to int, so a view without a jackpot_id tag makes
                    // this throw.
                    bundle.putInt("jackpot_id", (int) view.getTag(R.id.jackpot_id));
                    bundle.putString("jackpot_name", (String) view.getTag(R.id.jackpot_name));
                    ((BaseActivity) mActivity).JumpActivity(JackPotListActivity.class, false, bundle);
                }

                @Override
                public void onItemClickTopScratch(View view, int position) {
                    Bundle bundle = new Bundle();
                    // Play and detail clicks read the bean from the R.id.data tag, which the
                    // adapter is expected to have set on the clicked view.
                    bundle.putSerializable("scratch_info", (ScratchBean) view.getTag(R.id.data));
                    ((BaseActivity) mActivity).JumpActivity(ScratchActivity.class, false, bundle);

                }

                @Override
                public void onItemClickTopPopCorn(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("popcorn_info", (PopCornBean) view.getTag(R.id.data));
                    ((BaseActivity) mActivity).JumpActivity(PopcornActivity.class, false, bundle);
                }

                @Override
                public void onItemClickTopPushCoin(View view, int position) {
                    PushCoinBean pushCoinBean = (PushCoinBean) view.getTag(R.id.data);
                    // A tile with no bean tag is ignored rather than opening a screen with no
                    // data.
                    if (null == pushCoinBean) {
                        return;
                    }
                    // Here the work flag is compared as the string "1"; any other value shows the
                    // rest dialog instead of opening the coin screen.
                    if (pushCoinBean.getIs_work().equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pushcoin_info", pushCoinBean);
                        ((BaseActivity) mActivity).JumpActivity(CoinActivity.class, false, bundle);
                    } else {
                        // Dismissing before replacing keeps at most one rest dialog on screen when
                        // the user taps several idle tiles.
                        if (null != mDeviceRestDialogBuilder) {
                            mDeviceRestDialogBuilder.dismiss();
                        }
                        mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(mActivity);
                        mDeviceRestDialogBuilder.btnOk(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                }

                @Override
                public void onItemClickTopDollmachine(View view, int position) {
                    DollMachineBean dollMachineBean = (DollMachineBean) view.getTag(R.id.data);
                    if (null == dollMachineBean) {
                        return;
                    }
                    LogUtil.i(TAG, "onItemClick: dollMachineBean.getIs_work() = " + dollMachineBean.getIs_work());
                    // Unlike push coin, the doll machine work flag is an int, so it is compared
                    // with == 1.
                    if (dollMachineBean.getIs_work() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dollMachine_info", dollMachineBean);
                        // Tells RoomActivity which mode to open in; the detail click below sends a
                        // different type constant to GoodsDetailActivity.
                        bundle.putInt("type", RoomActivity.TYPE_NORMAL);
                        ((BaseActivity) mActivity).JumpActivity(RoomActivity.class, false, bundle);
                    } else {
                        if (null != mDeviceRestDialogBuilder) {
                            mDeviceRestDialogBuilder.dismiss();
                        }
                        mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(mActivity);
                        mDeviceRestDialogBuilder.btnOk(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                }

                // The detail handlers share one target activity and tell it what to load through
                // the "type" extra plus the bean key; a missing bean tag means nothing happens.
                @Override
                public void onItemDetailClickTopScratch(View view, int position) {
                    Bundle bundle = new Bundle();
                    ScratchBean bean = (ScratchBean) view.getTag(R.id.data);
                    if (null != bean) {
                        bundle.putSerializable("scratch_info", bean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_SCRATCH);
                        ((BaseActivity) mActivity).JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }

                @Override
                public void onItemDetailClickTopDollmachine(View view, int position) {
                    Bundle bundle = new Bundle();
                    DollMachineBean bean = (DollMachineBean) view.getTag(R.id.data);
                    if (null != bean) {
                        bundle.putSerializable("dollMachine_info", bean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_DOLLMACHINE_NOMALL);
                        ((BaseActivity) mActivity).JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }

                @Override
                public void onItemDetailClickTopPopCorn(View view, int position) {
                    Bundle bundle = new Bundle();
                    PopCornBean bean = (PopCornBean) view.getTag(R.id.data);
                    if (null != bean) {
                        bundle.putSerializable("popcorn_info", bean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_POPCOEN);
                        ((BaseActivity) mActivity).JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }

                // The "more" handlers switch the host's current page by index instead of starting
                // a new activity.
                @Override
                public void onItemTopJackPotMore(View view) {
                    if (null != mActivity) {
                        ((MainActivity2) mActivity).setCurPage(4);
                    }
                }

                @Override
                public void onItemTopDollmachineMore(View view) {
                    if (null != mActivity) {
                        ((MainActivity2) mActivity).setCurPage(1);
                    }
                }

                @Override
                public void onItemTopScratchMore(View view) {
                    if (null != mActivity) {
                        ((MainActivity2) mActivity).setCurPage(3);
                    }
                }

                @Override
                public void onItemTopPopCornMore(View view) {
                    if (null != mActivity) {
                        ((MainActivity2) mActivity).setCurPage(2);
                    }
                }

                @Override
                public void onItemTopPushCoinMore(View view) {
                    // Push coin goes to the same page index as popcorn.
                    if (null != mActivity) {
                        ((MainActivity2) mActivity).setCurPage(2);
                    }
                }
            });
            // Six spans let a row hold one, two or three tiles, for example three type-1 tiles at
            // 2 spans each or two other tiles at 3 spans each, both totalling 6.
            mGridLayoutManager = new GridLayoutManager(mActivity, 6, GridLayoutManager.VERTICAL, false);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span depends only on the adapter's view type at that position, so the
                    // adapter's type numbering must match the cases below.
                    int type = mHVCompRecommRvAdapter.getItemViewType(position);
                    Log.i("TAG", "type:" + type);
                    // 6-span grid: type 0 fills a row, type 1 takes a third, others half
                    switch (type) {
                        case 0:
                            return 6;
                        case 1:
                            return 2;
                        default:
                            return 3;
                    }
                }
            });
            mRv.setLayoutManager(mGridLayoutManager);
            mRv.setAdapter(mHVCompRecommRvAdapter);
            // Since the field is still null on the constructor's only call, this removal matters
            // only if initRv runs again, where it keeps decorations from stacking.
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            // The item count passed here is read before any response has filled the adapter.
            mGridItemDecoration = new GridItemDecoration2(mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x6),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x6),
                    mHVCompRecommRvAdapter.getItemCount());
            mRv.addItemDecoration(mGridItemDecoration);
        }

        LogUtil.i(TAG, "initRv: out");
    }

    protected void initData() {
        LogUtil.i(TAG, "initData: in");
        // Each call makes a new presenter bound to this view, so calling start twice replaces the
        // first one.
        mHVCompRecommPresenter = new HVCompRecommPresenter(this);
        reloadData();
        LogUtil.i(TAG, "initData: out");
    }

    /**
     * The channel sign defaults to the application's channel. The stored channel_sign replaces it
     * only when an access token is also stored: a stored token and sign "x" give "x", while no
     * token gives the application channel even when a sign is stored.
     */
    protected void reloadData() {
        Log.i(TAG, "reloadData: channel_sign = ");
        String channelSign = MXApplication.getChannel();
        Log.i(TAG, "reloadData: channel_sign11 = " + channelSign);
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))
                && !TextUtils.isEmpty(SPUtil.getString("channel_sign"))) {
            channelSign = SPUtil.getString("channel_sign");
        }
        Log.i(TAG, "reloadData: SPUtil.getString(Parameter.ACCESS_TOKEN) empty = " + TextUtils.isEmpty(SPUtil.getString("access_token")));
        Log.i(TAG, "reloadData: SPUtil.getString(Parameter.CHANNEL_SIGN) = " + SPUtil.getString("channel_sign"));
        Log.i(TAG, "reloadData: channel_sign = " + channelSign);
        // Only this request is sent; the loading and error callbacks below do nothing, so a failed
        // request leaves the grid as it was.
        mHVCompRecommPresenter.compRecomm(1, channelSign);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onResponseCompRecomm(Response<CompRecommBean> response) {
        Log.i(TAG, "onResponseCompRecomm: in 1");
        // A reply with no data is skipped and the current tiles stay; the response object itself
        // is dereferenced without a null check.
        if (null != mHVCompRecommRvAdapter && null != response.getData()) {
            Log.i(TAG, "onResponseCompRecomm: in 2");
            // The adapter receives the new data together with the actor info from start in one
            // call.
            mHVCompRecommRvAdapter.notifyDataSetChanged(response.getData(), mActorInfoBean);
            Log.i(TAG, "onResponseCompRecomm: response 2222= " + response.getData().toString());
        }
    }

    @Override
    public ViewGroup getRootView() {
        // Hosts add this inflated tree to their layout; the HVCompRecomm instance itself is never
        // shown.
        return mRootView;
    }

    /**
     * Called by the host on teardown; it closes the open dialog and menu but leaves the presenter
     * and adapter untouched.
     */
    public void onDestory() {
        if (null != mDeviceRestDialogBuilder) {
            mDeviceRestDialogBuilder.dismiss();
        }
        // closeMenu is called only when the menu reports it is showing.
        if (null != mDropDownMenu && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }
}
