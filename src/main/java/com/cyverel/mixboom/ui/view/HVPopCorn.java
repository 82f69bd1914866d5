/*
 * Shows an actor's popcorn machines as a paged grid inside an inflated layout that callers get
 * from getRootView. The constructor only builds the grid; start(bean) creates the presenter and
 * asks for page 1 in replace mode. Replies arrive in onResponsePopCornList, and each full 16-item
 * page installs a load-more listener that raises mCurPage and sets append mode before the next
 * request. Clicking an item opens the popcorn screen, and its detail button opens the goods detail
 * screen.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HVPopCornContract;
import com.cyverel.mixboom.presenter.HVPopCornPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.PopcornActivity;
import com.cyverel.mixboom.ui.adapter.HVPopCornRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.view.DropDownMenu;

import java.util.ArrayList;

public class HVPopCorn extends View implements HVPopCornContract.View {
    private static final String TAG = HVPopCorn.class.getSimpleName();
    private Activity mActivity;
    private ViewGroup mRootView;
    private SuperRecyclerView mRv;
    private HVPopCornPresenter mHVPopCornPresenter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    private HVPopCornRvAdapter mHVPopCornRvAdapter;
    private ActorInfoBean mActorInfoBean;

    //筛选
    private DropDownMenu mDropDownMenu;

    //刷新
    private final int EACH_PAGE_SIZE = 16;
    private int mCurPage = 1;
    /**
     * 1 replaces the list with the reply, and 2 appends it as a load-more page.
     */
    private int mRefreshType;
    /**
     * Stays at 1 here because nothing in this class assigns it.
     */
    private int mCurSortType = 1;// 1：综合排序 2：编号降序 3：编号升序 4：价格降序 5：价格升序


    public HVPopCorn(Activity activity, int type) {
        super(activity);
        mActivity = activity;
        mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_home2, null, false);

        //筛选
        mDropDownMenu = mRootView.findViewById(R.id.dropdownmenu);

        mRv = mRootView.findViewById(R.id.rv);
        // No menu or type setup follows, so the list keeps the layout's own position and size.
        initRv();
    }

    public void start(ActorInfoBean bean) {
        mActorInfoBean = bean;
        initData();
    }

    private void initRv() {
        Log.i(TAG, "initRv: in");
        if (mActivity != null) {
            mHVPopCornRvAdapter = new HVPopCornRvAdapter(mActivity);
            mHVPopCornRvAdapter.setOnItemClickListener(new HVPopCornRvAdapter.OnItemClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public void onItemClickPopCorn(View view, int position) {
                    // Both item handlers read the bean from the R.id.data tag and ignore a click
                    // that has none.
                    PopCornBean popCornBean = (PopCornBean) view.getTag(R.id.data);
                    if (popCornBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("popcorn_info", popCornBean);
                        ((BaseActivity) mActivity).JumpActivity(PopcornActivity.class, false, bundle);
                    }
                }

                @Override
                public void onItemDetailClickPopCorn(View view, int position) {
                    PopCornBean popCornBean = (PopCornBean) view.getTag(R.id.data);
                    if (popCornBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("popcorn_info", popCornBean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_POPCOEN);
                        ((BaseActivity) mActivity).JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }
            });
            mRv.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Position 0 spans both columns and every later position takes one, so a six-item list
            // shows one full-width row and then five cells.
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//这一步把header放在顶部并且占据两列
                @Override
                public int getSpanSize(int position) {
                    if (position == 0) {
                        return 2;
                    }
                    return 1;
                }
            });
            mRv.setLayoutManager(mGridLayoutManager);
            mRv.setAdapter(mHVPopCornRvAdapter);
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            mGridItemDecoration = new GridItemDecoration(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    true, false, mHVPopCornRvAdapter.getItemCount());
            mRv.addItemDecoration(mGridItemDecoration);
        }

        Log.i(TAG, "initRv: out");
    }

    protected void initData() {
        Log.i(TAG, "initData: in");
        // A new presenter is made on each start(); before that popcornList() does nothing.
        mHVPopCornPresenter = new HVPopCornPresenter(this);

        //爆米花机请求
        mCurPage = 1;
        mRefreshType = 1;
        popcornList();

        Log.i(TAG, "initData: out");
    }

    private void popcornList() {
        if (mHVPopCornPresenter != null) {
            // The actor id must parse as an integer, or parseInt throws NumberFormatException.
            mHVPopCornPresenter.popcornList(Integer.parseInt(mActorInfoBean.getActor_id()), mCurPage, EACH_PAGE_SIZE, mCurSortType);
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
        // A failed load-more steps the page back by one, so a failure on page 2 sets mCurPage to 1
        // and the next scroll asks for page 2 again.
        if (mRefreshType == 2) {
            mCurPage -= 1;
            mRv.hideMoreProgress();
            mRv.setLoadingMore(false);
        }
    }

    @Override
    public void onResponsePopCornList(Response<ArrayList<PopCornBean>> response) {
        // A response without data leaves the list untouched and ends a load-more as a failed one.
        if (mHVPopCornRvAdapter != null && response.getData() != null) {
            Log.i(TAG, "onResponseScratchList: response = " + response.getData().toString());
            // Type 1 swaps in the whole list together with the actor, and type 2 appends the page.
            if (mRefreshType != 2) {
                mHVPopCornRvAdapter.notifyDataSetChanged(response.getData(), mActorInfoBean);
            } else {
                Log.i(TAG, "onResponseScratchList: 上拉加载更多");
                mHVPopCornRvAdapter.notifyItemRangeInserted(response.getData());
            }

            // Fewer than 16 items, including none, ends load-more. A full page installs the
            // listener again, so each scroll to the end asks for the next page.
            if (response.getData().size() < EACH_PAGE_SIZE) {
                Log.i(TAG, "onResponseScratchList: starProductInfos.size()<EACH_PAGE_COUNT");
                mRv.removeMoreListener();
                mRv.hideMoreProgress();
            } else {
                mRv.setupMoreListener(new OnMoreListener() {
                    @Override
                    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                        // The mode is set before the page is raised, so the reply is appended and
                        // a failure can roll the page back.
                        mRefreshType = 2;
                        mCurPage += 1;
                        popcornList();
                    }
                }, 1);
            }
        } else {
            // Handled as a failed request, so a pending load-more gives its page back.
            onError(null);
        }
    }

    @Override
    public ViewGroup getRootView() {
        // Returns the inflated layout in place of View's own hierarchy root, and that layout is
        // what hosts attach.
        return mRootView;
    }

    public void onDestory() {
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    /**
     * Left empty because this View has no children; its content lives in mRootView.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
