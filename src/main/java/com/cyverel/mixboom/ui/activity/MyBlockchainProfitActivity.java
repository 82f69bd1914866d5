/*
 * Shows the logged-in user's element profit log as a paged list with pull-to-refresh and
 * load-more, under a total amount passed in through the intent. initView binds views, loads the
 * background, and builds the presenter and adapter and the refresh listeners, and initData sets
 * the title and requests page 1. Every request goes through loadData to the presenter, which
 * answers through onResponseElementprofitlog or onError. PageState records whether the last
 * request was the first load, a refresh or a load-more, and so decides whether the adapter
 * replaces or appends rows and which refresh indicator to finish.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyBlockchainProfitContract;
import com.cyverel.mixboom.presenter.MyBlockchainProfitPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementProfitLog;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyBlockchainProfitAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

//我的次元的收益
public class MyBlockchainProfitActivity extends BaseActivity implements MyBlockchainProfitContract.View {
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    SmartRefreshLayout mSmartRefreshLayout;
    TextView mTvBlockchainMyElement;
    ListView mLvMyBlockchainProfit;
    ImageView mIvBgMyElement;
    private MyBlockchainProfitPresenter mMyBlockchainProfitPresenter;
    private MyBlockchainProfitAdapter mMyBlockchainProfitAdapter;
    private Context mContext;
    /**
     * Page number of the latest request. It starts at 1, goes back to 1 on refresh, goes up by one
     * on load-more, and drops by one again if a load-more fails.
     */
    private int currentPage = 1;
    //0 首次加载，1 刷新，2 加载更多
    private int PageState = 0;
    /**
     * Sent to the server as the page size, and also used as the end-of-data test: any page with
     * fewer than 15 items marks the list as complete.
     */
    private int PageSize = 15;
    ArrayList<ElementProfitLog> mElementProfitLogs = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        initBg();
        mMyBlockchainProfitPresenter = new MyBlockchainProfitPresenter(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The "myelement" extra is shown with a ￥ prefix; if it is missing or empty, the
            // layout's own text stays.
            String myelement = getIntent().getExtras().getString("myelement", "");
            if (!TextUtils.isEmpty(myelement)) {
                mTvBlockchainMyElement.setText("￥" + myelement);
            }
        }
        mMyBlockchainProfitAdapter = new MyBlockchainProfitAdapter(mContext);
        mLvMyBlockchainProfit.setAdapter(mMyBlockchainProfitAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1 and marks the state as 1, so its response
                // replaces the list rather than appending to it.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; for example, after pages 1 and 2 have loaded,
                // currentPage becomes 3.
                currentPage += 1;
                loadData(currentPage);
                PageState = 2;
            }
        });
    }

    private void initBg() {
        Glide.with(mContext).load(R.drawable.bg_element_profit).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvBgMyElement);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("次元收益");
        loadData(currentPage);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponseElementprofitlog(Response<ArrayList<ElementProfitLog>> response) {
        if (response != null) {
            if (response.getData() != null) {
                if (response.getData() instanceof ArrayList) {
                    mElementProfitLogs = response.getData();
                } else {
                    mElementProfitLogs = new ArrayList<>();
                }
                switch (PageState) {
                    case 0:
                        mMyBlockchainProfitAdapter.notifyDataSetChanged(mElementProfitLogs);
                        // For example, a first load that returns 9 items is shorter than 15, so
                        // load-more is turned off at once.
                        if (mElementProfitLogs.size() < PageSize) {
                            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    case 1:
                        mMyBlockchainProfitAdapter.refresh(mElementProfitLogs);
                        mSmartRefreshLayout.finishRefresh();
                        // The no-more-data flag from an earlier short page is cleared so load-more
                        // works again, then set again if this page is also short.
                        mSmartRefreshLayout.resetNoMoreData();
                        if (mElementProfitLogs.size() < PageSize) {
                            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    case 2:
                        mMyBlockchainProfitAdapter.loadmore(mElementProfitLogs);
                        mSmartRefreshLayout.finishLoadmore();
                        if (mElementProfitLogs.size() < PageSize) {
                            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        break;
                }
            } else {
                // Treating null data as an error stops the spinner and, for a load-more, rolls the
                // page number back.
                onError(null);
            }
        }
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {
        // State 0 (first load) has no case here, because no refresh or load-more indicator is
        // running.
        switch (PageState) {
            case 1:
                mSmartRefreshLayout.finishRefresh();
                break;
            case 2:
                // Rolling back lets the next load-more retry the same page; for example, a failure
                // on page 3 leaves currentPage at 2, and the next attempt asks for 3 again.
                currentPage -= 1;
                mSmartRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_blockchain_profit;
    }

    /**
     * The parameter shadows the field. A request is sent only when a non-empty access_token is
     * stored; otherwise nothing is requested and neither callback runs.
     */
    public void loadData(int currentPage) {
        if (!TextUtils.isEmpty(SPUtil.getString("access_token", ""))) {
            mMyBlockchainProfitPresenter.elementprofitlog(SPUtil.getString("access_token", ""), currentPage, PageSize);
        }
    }
}
