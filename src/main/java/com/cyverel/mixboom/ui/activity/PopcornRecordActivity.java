/*
 * Shows a paged list of record entries fetched through PopcornPresenter. Pull-to-refresh reloads
 * page 1, and load-more appends the next page of 15 rows. initView binds the views and wires the
 * refresh layout and adapter; initData then creates the presenter and calls autoRefresh, which
 * starts the first request. The refresh listeners set mCurPage and mRefreshType before each
 * request, and onResponseGameLog and onError read them to decide whether to replace or append rows
 * and which spinner to stop.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.PopcornRecordContract;
import com.cyverel.mixboom.presenter.PopcornPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopcornRecordBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.PopcornRecordAdapter;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

/**
 * 米沸币变动历史记录
 */
public class PopcornRecordActivity extends BaseActivity implements PopcornRecordContract.View {
    private static final String TAG = "PopcornRecordActivity";
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Page most recently requested. Refresh sets it to 1 and each load-more increments it first,
     * so after two load-mores it is 3.
     */
    private int mCurPage;
    /**
     * 1 for a refresh, 2 for a load-more. It is set just before each request so the callbacks know
     * which flow they are finishing; any other value makes onResponseGameLog do nothing.
     */
    private int mRefreshType;
    private PopcornPresenter mPopcornPresenter;
    private PopcornRecordAdapter mPopcornRecordAdapter;
    /**
     * Page size sent with each request; a page with fewer rows than this is taken as the last one
     * and disables load-more.
     */
    private final int EACH_PAGE_COUNT = 15;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.popcorn_record));
        initRv();
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRv() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, so the adapter's rows are replaced rather
                // than appended.
                mCurPage = 1;
                mRefreshType = 1;
                loadGameLog(mCurPage);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshType = 2;
                // The page is advanced before the request; onError steps it back on failure so the
                // same page is asked for again next time.
                mCurPage = mCurPage + 1;
                loadGameLog(mCurPage);
            }
        });
        mPopcornRecordAdapter = new PopcornRecordAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mPopcornRecordAdapter);
    }

    /**
     * 获取米沸币历史明细
     *
     * @param page 页数
     */
    private void loadGameLog(int page) {
        LogUtil.i(TAG, "loadStarProductsList: page = " + page);
        // Sends the token saved under access_token with the page number and page size; the reply
        // arrives in onResponseGameLog or onError.
        mPopcornPresenter.getGameLog(SPUtil.getString("access_token"), page, EACH_PAGE_COUNT);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created before autoRefresh because the refresh listener set in initRv
        // calls it through loadGameLog.
        mPopcornPresenter = new PopcornPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_popcornrecord;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPopcornPresenter.onDestory();
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.i(TAG, "onError: " + throwable);
        // A failed load-more undoes the increment from onLoadMore, so a failing page 3 request
        // leaves mCurPage at 2; a failed refresh only stops the refresh spinner.
        if (mRefreshType == 2) {
            mCurPage = mCurPage - 1;
            mSmartRefreshLayout.finishLoadMore();
        } else {
            mSmartRefreshLayout.finishRefresh();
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

    @Override
    public void onResponseGameLog(Response<ArrayList<PopcornRecordBean>> response) {
        // When the response or its data is null, nothing is shown; it ends as a failed request.
        if (response == null || response.getData() == null) {
            onError(null);
            return;
        }
        android.util.Log.i(TAG, "onResponseGameLog: response.getData() = " + response.getData().toString());
        ArrayList<PopcornRecordBean> data = response.getData();
        switch (mRefreshType) {
            case 1:
                mSmartRefreshLayout.finishRefresh();
                // Load-more is switched back on after every successful refresh, because an earlier
                // short page may have turned it off.
                mSmartRefreshLayout.setEnableLoadMore(true);
                if (mPopcornRecordAdapter != null) {
                    // On refresh, the adapter's contents are replaced with this page.
                    mPopcornRecordAdapter.notifyDataSetChanged(data);
                }
                // For example, 15 rows keep load-more on, while 9 rows mark the last page and turn
                // load-more off until the next refresh.
                if (data.size() < EACH_PAGE_COUNT)
                    mSmartRefreshLayout.setEnableLoadMore(false);
                break;
            case 2:
                mSmartRefreshLayout.finishLoadMore();
                if (mPopcornRecordAdapter != null) {
                    // On load-more, this page is added after the rows already shown.
                    mPopcornRecordAdapter.notifyItemRangeInserted(data);
                }
                if (data.size() < EACH_PAGE_COUNT)
                    mSmartRefreshLayout.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

}
