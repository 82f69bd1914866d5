/*
 * Shows coin pusher machines in a paged two-column grid and sends each tap either to a rest notice
 * or to the coin screen. The constructor inflates the layout, finds the menu and list, and sets up
 * the grid through initRv. start stores the actor info, and initData then creates the presenter
 * and asks for page 1. The presenter answers through onResponseCoinPusherList. It replaces or
 * appends rows according to mRefreshType and, while pages come back full, keeps a load-more
 * listener that raises mCurPage and asks again. onError rolls the page back only for load-more
 * requests, and onDestory dismisses the dialog and closes the menu.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HVPushCoinContract;
import com.cyverel.mixboom.presenter.HVPushCoinPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.activity.CoinActivity;
import com.cyverel.mixboom.ui.adapter.HVPushCoinRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.view.DropDownMenu;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;

import java.util.ArrayList;

/**
 * 推币机view
 */
public class HVPushCoin extends View implements HVPushCoinContract.View {
    private static final String TAG = "HVPushCoin";
    /**
     * Used to inflate the layout, build the adapter, read dimensions and navigate; navigation
     * casts it to BaseActivity, so any other Activity type would throw there.
     */
    private Activity mActivity;

    private HVPushCoinPresenter mHVPushCoinPresenter;
    /**
     * Inflated layout handed out by getRootView; the menu and the list are looked up inside it.
     */
    private ViewGroup mRootView;
    private DropDownMenu mDropDownMenu;
    private SuperRecyclerView mRv;
    private HVPushCoinRvAdapter mHVPushCoinRvAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    private ActorInfoBean mActorInfoBean;

    /**
     * Sent to the presenter as the page size and compared with each response size to decide
     * whether another page may exist.
     */
    private final int EACH_PAGE_SIZE = 16;
    /**
     * Holds the last rest dialog so a later tap or onDestory can dismiss it.
     */
    private DeviceRestDialog.Builder mDeviceRestDialogBuilder;
    /**
     * 1 means first load, which replaces the list; 2 means load-more, which appends and tells
     * onError to roll the page back.
     */
    private int mRefreshType;
    /**
     * 1-based page; raised before each load-more request and lowered again if that request fails.
     */
    private int mCurPage = 1;
    private int mCurSortType = 1;

    /**
     * 推币机
     * @param activity
     * @param pageType
     */
    public HVPushCoin(Activity activity, int pageType) {
        super(activity);
        this.mActivity = activity;
        // Inflated with no parent, so the caller attaches the returned root wherever it needs it.
        this.mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_home2, null, false);
        this.mDropDownMenu = mRootView.findViewById(R.id.dropdownmenu);
        this.mRv = mRootView.findViewById(R.id.rv);
        // Runs last because initRv needs both mActivity and mRv already set.
        initRv();
    }

    /**
     * 数据
     */
    public void start(ActorInfoBean actorInfoBean) {
        // Stored before loading because the adapter receives it on each full refresh.
        this.mActorInfoBean = actorInfoBean;
        initData();
    }

    private void initRv() {
        Log.i(TAG, "initRv: in");
        if (null != mActivity) {
            mHVPushCoinRvAdapter = new HVPushCoinRvAdapter(mActivity);
            mHVPushCoinRvAdapter.setOnItemClickListener(new HVPushCoinRvAdapter.OnItemClickListener() {

                @Override
                public void onItemClickPushCoin(View view, int position) {
                    // The adapter stores each row's bean on the view under R.id.data; a tap on a
                    // view with no bean is ignored.
                    PushCoinBean data = (PushCoinBean) view.getTag(R.id.data);
                    if (data == null) {
                        return;
                    }
                    // Any is_work value other than "1" counts as a machine at rest and shows the
                    // dialog instead of opening the machine.
                    if (!data.getIs_work().equals("1")) {
                        // The old dialog is dismissed first, so at most one rest dialog from this
                        // view is showing.
                        if (mDeviceRestDialogBuilder != null) {
                            mDeviceRestDialogBuilder.dismiss();
                        }
                        mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(mActivity);
                        mDeviceRestDialogBuilder.btnOk(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    } else {
                        //进入下注页面
                        Bundle bundle=new Bundle();
                        // The bean travels as a Serializable under "pushcoin_info", so the
                        // receiving screen must read that same key.
                        bundle.putSerializable("pushcoin_info",data);
                        ((BaseActivity)mActivity).JumpActivity(CoinActivity.class,false,bundle);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // Stretches the load-more progress view to the full list width.
            mRv.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            // Position 0 fills both columns and every later item takes one, so positions 1 and 2
            // share a row, then 3 and 4, and so on.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            mRv.setLayoutManager(mGridLayoutManager);
            mRv.setAdapter(mHVPushCoinRvAdapter);
            // Removes an earlier decoration so spacing is not added twice if initRv runs again.
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            // The item count is read once here, before any page has been requested.
            mGridItemDecoration = new GridItemDecoration(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    true, false, mHVPushCoinRvAdapter.getItemCount());
            mRv.addItemDecoration(mGridItemDecoration);
        }
        Log.i(TAG, "initRv: out");
    }

    /**
     * Each call makes a new presenter and resets to page 1 in refresh mode, so calling start again
     * reloads from the beginning.
     */
    protected void initData() {
        Log.i(TAG, "initData: in");
        mHVPushCoinPresenter = new HVPushCoinPresenter(this);
        mCurPage = 1;
        mRefreshType = 1;
        coinPusherList();
        Log.i(TAG, "initData: out");
    }

    private void coinPusherList() {
        // The presenter is null until start has run, so no request is sent before that.
        if (mHVPushCoinPresenter != null) {
            mHVPushCoinPresenter.coinPusherList(mCurPage, EACH_PAGE_SIZE);
        }
    }

    @Override
    public void onResponseCoinPusherList(Response<ArrayList<PushCoinBean>> response) {
        Log.i(TAG, "onResponseCoinPusherList: response = " + response.toString());
        // A response with no data is handled like a failure through onError(null).
        if (mHVPushCoinRvAdapter != null && response.getData() != null) {
            if (mRefreshType != 2) {
                Log.i(TAG, "onResponseCoinPusherList:onRefresh");
                mHVPushCoinRvAdapter.notifyDataSetChanged(response.getData(), mActorInfoBean);
            } else {
                Log.i(TAG, "onResponseCoinPusherList: 上拉加载更多");
                mHVPushCoinRvAdapter.notifyItemRangeInserted(response.getData());
            }
            // A short page ends paging: 16 rows keep load-more armed, while 10 rows remove the
            // listener and hide the spinner.
            if (response.getData().size() < EACH_PAGE_SIZE) {
                Log.i(TAG, "onResponseScratchList: starProductInfos.size()<EACH_PAGE_COUNT");
                mRv.removeMoreListener();
                mRv.hideMoreProgress();
            } else {
                // The second argument, 1, is how near the end of the list the user must scroll
                // before onMoreAsked fires.
                mRv.setupMoreListener(new OnMoreListener() {
                    @Override
                    public void onMoreAsked(int overallItemCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                        // The mode is set before the page is raised, so the reply is appended and
                        // a failure undoes this increment.
                        mRefreshType = 2;
                        mCurPage++;
                        coinPusherList();
                    }
                }, 1);
            }
        } else {
            onError(null);
        }
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Only load-more failures undo the page step, so the next scroll retries the same page; a
        // failed first load leaves mCurPage at 1.
        if (mRefreshType == 2) {
            mCurPage -= 1;
            mRv.hideMoreProgress();
            mRv.setLoadingMore(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    /**
     * Meant for host teardown: it dismisses any rest dialog and closes the drop-down menu if it is
     * open.
     */
    public void onDestory() {
        if (mDeviceRestDialogBuilder != null) {
            mDeviceRestDialogBuilder.dismiss();
        }
        if(mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }
}
