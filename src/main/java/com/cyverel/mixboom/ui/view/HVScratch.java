/*
 * Shows scratch card items for one actor in a paged two-column grid and opens either the scratch
 * screen or a goods detail screen for a tapped item. The constructor inflates the layout and sets
 * up the grid through initRv. start stores the actor info, and initData creates the presenter and
 * asks for page 1. scratchList sends the actor id, page, page size, sort type and a channel; the
 * channel comes from stored preferences when a user is logged in. onResponseScratchList replaces
 * or appends rows and keeps load-more armed only while pages come back full, and onError undoes
 * the page step after a failed load-more.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HVScratchContract;
import com.cyverel.mixboom.presenter.HVScratchPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.ScratchActivity;
import com.cyverel.mixboom.ui.adapter.HVScratchRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.view.DropDownMenu;

import java.util.ArrayList;

public class HVScratch extends View implements HVScratchContract.View {
    private static final String TAG = "HVScratch";
    /**
     * Used to inflate, build the adapter, read dimensions and navigate; navigation casts it to
     * BaseActivity.
     */
    private Activity mActivity;

    private HVScratchPresenter mHVScratchPresenter;
    private ViewGroup mRootView;
    private DropDownMenu mDropDownMenu;
    private SuperRecyclerView mRv;
    private HVScratchRvAdapter mHVScratchRvAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    private ActorInfoBean mActorInfoBean;

    /**
     * Used both as the request page size and as the full-page test that keeps load-more going.
     */
    private final int EACH_PAGE_SIZE = 16;
    /**
     * 1 replaces the list on response; 2 appends and makes onError roll the page back.
     */
    private int mRefreshType;
    /**
     * 1-based page; raised per load-more request and lowered when that request fails.
     */
    private int mCurPage = 1;
    private String headers[] = {"综合排序",};
    /**
     * Sent as the sort type on every list request; nothing in this view changes it from 1.
     */
    private int mCurSortType = 1;

    /**
     * @param activity
     * @param pageType
     */
    public HVScratch(Activity activity, int pageType) {
        super(activity);
        this.mActivity = activity;
        // Inflated with no parent; callers attach it through getRootView.
        this.mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_home2, null, false);
        this.mDropDownMenu = mRootView.findViewById(R.id.dropdownmenu);
        this.mRv = mRootView.findViewById(R.id.rv);
        // initRv needs mActivity and mRv, so it runs after both are assigned.
        initRv();
    }

    /**
     * 数据
     */
    public void start(ActorInfoBean actorInfoBean) {
        // Must be set before initData, because scratchList reads the actor id from it.
        this.mActorInfoBean = actorInfoBean;
        initData();
    }

    private void initRv() {
        Log.i(TAG, "initRv: in");
        if (null != mActivity) {
            mHVScratchRvAdapter = new HVScratchRvAdapter(mActivity);
            mHVScratchRvAdapter.setOnItemClickListener(new HVScratchRvAdapter.OnItemClickListener() {

                @Override
                public void onItemClickScratch(View view, int position) {
                    // The adapter stores the row's bean on the view under R.id.data; a view with
                    // no bean is ignored.
                    ScratchBean data = (ScratchBean) view.getTag(R.id.data);
                    if (data != null) {
                        Bundle bundle=new Bundle();
                        // The bean is passed as a Serializable under "scratch_info" to the scratch
                        // screen.
                        bundle.putSerializable("scratch_info",data);
                        ((BaseActivity)mActivity).JumpActivity(ScratchActivity.class,false,bundle);
                    }
                }

                @Override
                public void onItemDetailClickScratch(View view, int position) {
                    // Same bean lookup as a normal tap, but this tap opens the detail screen.
                    ScratchBean data = (ScratchBean) view.getTag(R.id.data);
                    if (data != null) {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("scratch_info",data);
                        // The type flag tells GoodsDetailActivity that the bean under
                        // "scratch_info" is a scratch item.
                        bundle.putInt("type",GoodsDetailActivity.TYPE_SCRATCH);
                        ((BaseActivity)mActivity).JumpActivity(GoodsDetailActivity.class,false,bundle);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // Makes the load-more progress view span the whole list width.
            mRv.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            // Position 0 takes both columns; later items pair up, with 1 and 2 on one row and 3
            // and 4 on the next.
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
            mRv.setAdapter(mHVScratchRvAdapter);
            // Drops any earlier decoration so spacing is not applied twice.
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            // The decoration gets the adapter item count at this moment, before any data is
            // requested.
            mGridItemDecoration = new GridItemDecoration(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    true, false, mHVScratchRvAdapter.getItemCount());
            mRv.addItemDecoration(mGridItemDecoration);
        }
        Log.i(TAG, "initRv: out");
    }

    /**
     * Makes a new presenter and resets to page 1 in refresh mode, so calling start again reloads
     * the list from the beginning.
     */
    protected void initData() {
        Log.i(TAG, "initData: in");
        mHVScratchPresenter = new HVScratchPresenter(this);
        mCurPage = 1;
        mRefreshType = 1;
        scratchList();
        Log.i(TAG, "initData: out");
    }

    private void scratchList() {
        if (mHVScratchPresenter != null) {
            // Defaults to the application channel and is replaced only when both the access token
            // and the channel sign are stored.
            String channel = MXApplication.getChannel();
            // logged-in users with a stored channel sign use it instead of the app channel
            if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && !TextUtils.isEmpty(SPUtil.getString("channel_sign"))) {
                channel = SPUtil.getString("channel_sign");
            }
            // Integer.parseInt throws NumberFormatException if the actor id is not numeric.
            mHVScratchPresenter.scratchList(Integer.parseInt(mActorInfoBean.getActor_id()), mCurPage, EACH_PAGE_SIZE, mCurSortType, channel);
        }
    }

    @Override
    public void onResponseScratchList(Response<ArrayList<ScratchBean>> response) {
        // A response with null data goes through onError(null) instead.
        if (mHVScratchRvAdapter != null && response.getData() != null) {
            Log.i(TAG, "onResponseScratchList: response = " + response.getData().toString());
            // Refresh mode swaps in the new list together with the actor info; mode 2 appends the
            // rows.
            if (mRefreshType != 2) {
                mHVScratchRvAdapter.notifyDataSetChanged(response.getData(), mActorInfoBean);
            } else {
                Log.i(TAG, "onResponseScratchList: 上拉加载更多");
                mHVScratchRvAdapter.notifyItemRangeInserted(response.getData());
            }
            // A page shorter than 16, such as 9 rows, ends paging; exactly 16 keeps the listener
            // for another page.
            if (response.getData().size() < EACH_PAGE_SIZE) {
                Log.i(TAG, "onResponseScratchList: starProductInfos.size()<EACH_PAGE_COUNT");
                mRv.removeMoreListener();
                mRv.hideMoreProgress();
            } else {
                // onMoreAsked fires once the user scrolls to within 1 item of the end of the list.
                mRv.setupMoreListener(new OnMoreListener() {
                    @Override
                    public void onMoreAsked(int overallItemCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                        // Mode 2 is set before the page is raised, so the reply is appended and a
                        // failure rolls back this page.
                        mRefreshType = 2;
                        mCurPage++;
                        scratchList();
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
        // Only a failed load-more steps mCurPage back and stops the spinner, so the next scroll
        // asks for the same page again.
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
     * Closes the drop-down menu if it is showing; this view keeps no dialog to dismiss.
     */
    public void onDestory() {
        if(mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }
}
