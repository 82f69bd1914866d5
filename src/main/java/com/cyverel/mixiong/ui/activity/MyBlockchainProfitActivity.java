/*
 * Shows a paged list of element profit log entries with pull-to-refresh and load-more, fetched
 * through MyBlockchainProfitPresenter using the stored access token. initView binds views, loads
 * the background image, shows the amount passed in the "myelement" extra and installs the refresh
 * listeners. initData sets the title and requests page 1. Each gesture updates currentPage and
 * PageState, and onResponseElementprofitlog reads PageState to decide whether the adapter
 * replaces, refreshes or appends rows. A page shorter than PageSize tells the refresh layout there
 * is nothing more to load.
 */
package com.cyverel.mixiong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixiong.R;
import com.cyverel.mixiong.contracts.MyBlockchainProfitContract;
import com.cyverel.mixiong.presenter.MyBlockchainProfitPresenter;
import com.cyverel.mixiong.sdk.base.Response;
import com.cyverel.mixiong.sdk.element.ElementProfitLog;
import com.cyverel.mixiong.ui.BaseActivity;
import com.cyverel.mixiong.ui.adapter.MyBlockchainProfitAdapter;
import com.cyverel.mixiong.utils.SPUtil;

import java.util.ArrayList;

public class MyBlockchainProfitActivity extends BaseActivity implements MyBlockchainProfitContract.View {
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_blockchain_my_element)
    TextView mTvBlockchainMyElement;
    @BindView(R.id.lv_my_blockchain_profit)
    ListView mLvMyBlockchainProfit;
    @BindView(R.id.lv_blockchain_profit_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.bg_my_element)
    ImageView mIvBgMyElement;
    private Context mContext;
    /**
     * Holds only the most recent page returned by the server. Each response replaces it rather
     * than adding to it.
     */
    ArrayList<ElementProfitLog> mElementProfitLogs = new ArrayList<>();

    private MyBlockchainProfitPresenter mMyBlockchainProfitPresenter;
    private MyBlockchainProfitAdapter mMyBlockchainProfitAdapter;
    //当前页
    private int currentPage = 1;
    //当前状态 0什么也不做 1刷新 2加载更多
    private int PageState = 0;
    //每一页的条目数
    private int PageSize = 15;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_blockchain_profit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, since every later step touches bound fields. mContext is set
        // before initBg because Glide is given mContext.
        ButterKnife.bind(this);
        mContext = this;
        initBg();
        mMyBlockchainProfitPresenter = new MyBlockchainProfitPresenter(this);
        // Both null checks guard against starting without extras. An empty or missing "myelement"
        // leaves the label as the layout defines it; otherwise a value such as "12.5" shows as
        // "￥12.5".
        if (getIntent() != null && getIntent().getExtras() != null) {
            String myElement = getIntent().getExtras().getString("myelement", "");
            if (!TextUtils.isEmpty(myElement)) {
                mTvBlockchainMyElement.setText("￥" + myElement);
            }
        }
        mMyBlockchainProfitAdapter = new MyBlockchainProfitAdapter(mContext);
        mLvMyBlockchainProfit.setAdapter(mMyBlockchainProfitAdapter);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1. It marks PageState 1, so the response is
                // handled as a replacement that also re-enables load-more.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page. For example, after pages 1 and 2 this requests page
                // 3, and onError rolls the page back if the request fails.
                currentPage += 1;
                loadData(currentPage);
                PageState = 2;
            }
        });

    }

    private void initBg() {
        // centerCrop fills the background view. DiskCacheStrategy.SOURCE keeps the original image
        // data in Glide's disk cache.
        Glide.with(mContext).load(R.drawable.bg_element_profit).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvBgMyElement);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("次元收益");
        // Initial request with currentPage 1 and PageState still 0, so the first response goes
        // through the plain replace branch.
        loadData(currentPage);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Only gestures need undoing. State 1 stops the refresh animation. State 2 rolls the page
        // back so the next load-more asks for the same page again: 3 becomes 2, and the next pull
        // requests 3. State 0, the first load, changes nothing.
        if (PageState == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else if (PageState == 2) {
            currentPage -= 1;
            mSmartRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onResponseElementprofitlog(Response<ArrayList<ElementProfitLog>> response) {
        // A null response or null data is ignored, leaving the list and the page counters
        // untouched.
        if (response != null) {
            if (response.getData() != null) {
                if (!(response.getData() instanceof ArrayList)) {
                    mElementProfitLogs = new ArrayList<>();
                } else {
                    mElementProfitLogs = response.getData();
                }
                // All three branches mark the end of data when fewer than PageSize rows arrive.
                // With PageSize 15, a page of 8 rows disables further load-more, while exactly 15
                // rows keeps it enabled.
                switch (PageState) {
                    case 0:
                        mMyBlockchainProfitAdapter.notifyDataSetChanged(mElementProfitLogs);
                        if (mElementProfitLogs.size() < PageSize) {
                            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    case 1:
                        mMyBlockchainProfitAdapter.refresh(mElementProfitLogs);
                        mSmartRefreshLayout.finishRefresh();
                        // resetNoMoreData runs before the size check. A refresh that gets a full
                        // page therefore re-enables load-more after an earlier short page had
                        // disabled it.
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

            }
        }
    }

    public void loadData(int page) {
        // Without a stored access token no request is made, so neither the response callback nor
        // the error callback runs.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token", ""))) {
            mMyBlockchainProfitPresenter.elementprofitlog(SPUtil.getString("access_token", ""), page, PageSize);
        }
    }

    /**
     * Bound only to the back arrow, so it takes no view argument and simply closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
