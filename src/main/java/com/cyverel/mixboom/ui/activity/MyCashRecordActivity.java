/*
 * Shows the user's paged cash log in a pull-to-refresh list. initView binds the views and sets the
 * refresh and load-more listeners, and initData creates the presenter and requests page 1. Every
 * request goes through loadData, which sends the stored access token, the page number, a page size
 * of 15 and a descending add_time sort to the presenter. The presenter answers through
 * onResponseCashlog or onError. The listeners write PageState and currentPage, and both callbacks
 * read them to decide whether to replace the rows, append them, or only close the indicator.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyCashContract;
import com.cyverel.mixboom.presenter.MyCashPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyCashAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

public class MyCashRecordActivity extends BaseActivity implements MyCashContract.View {
    private static final String TAG = MyCashRecordActivity.class.getSimpleName();
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView  mTitleTv;
    @BindView(R.id.title_right)
    TextView  mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.lv_my_cash_record)
    ListView mLvMyCashRecord;
    @BindView(R.id.lv_my_cash_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private MyCashPresenter mMyCashPresenter;
    private ArrayList<CashLogBean> mCashLogBeans = new ArrayList<>();
    private MyCashAdapter myCashAdapter;
    private Context mContext;
    /**
     * Picks how a reply is applied: 0 replaces the adapter data on the first load, 1 replaces it
     * after a pull-to-refresh, 2 appends a further page. It stays 0 until the user first pulls.
     */
    private int PageState = 0;//0 初始加载，1 刷新，2 加载更多
    /**
     * Sent with every request and also used as the last-page test: a reply shorter than this turns
     * load-more off. Example: 15 rows are asked for and 9 come back, so no further load-more is
     * offered.
     */
    private int PageSize = 15;
    /**
     * 1-based index of the page most recently requested. Refresh sets it back to 1, load-more
     * raises it before asking, and onError lowers it again when a load-more fails.
     */
    private int currentPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding has to run first, because the adapter and listener lines below use the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        myCashAdapter = new MyCashAdapter(mContext);
        mLvMyCashRecord.setAdapter(myCashAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from the first page, whatever number of pages was
                // loaded before.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request so that it asks for the next unseen
                // page. Example: after the first 15 rows, currentPage becomes 2.
                currentPage = currentPage + 1;
                loadData(currentPage);
                PageState = 2;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("资金记录");
        mMyCashPresenter = new MyCashPresenter(this);
        // This first request runs while PageState is still 0, so its reply takes the initial-load
        // branch.
        loadData(currentPage);
    }

    public void loadData(int pageCurrent) {
        // The token is read from SPUtil under "access_token". The sort is fixed to the add_time
        // column in descending order, so the newest entries arrive first.
        mMyCashPresenter.cashLog(SPUtil.getString("access_token"), pageCurrent, PageSize, "cl.add_time", "DESC");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash_record;
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // The initial load (state 0) has no refresh header or load-more footer open, so a failure
        // in that state changes nothing here.
        switch (PageState) {
            case 1://刷新
                mSmartRefreshLayout.finishRefresh();
                break;
            case 2://加载更多
                // The failed page was not received, so the next load-more asks for it again.
                currentPage = currentPage - 1;
                mSmartRefreshLayout.finishLoadmore();
                break;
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
    public void onResponseCashlog(Response<ArrayList<CashLogBean>> cashLogBeans) {
        // A null response or null data leaves the list and the empty hint unchanged and ends a
        // refresh or load-more as a failed one.
        if (cashLogBeans != null && cashLogBeans.getData() != null) {
            // Data that is not an ArrayList is replaced by an empty list, so it shows the no-data
            // hint.
            if (cashLogBeans.getData() instanceof ArrayList) {
                mCashLogBeans = cashLogBeans.getData();
            } else {
                mCashLogBeans = new ArrayList<>();
            }
            // The hint follows only the latest page: an empty load-more page shows it even while
            // earlier rows stay in the list.
            if (mCashLogBeans == null || mCashLogBeans.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            switch (PageState) {
                case 0://初始化
                    // The first page goes straight to the adapter. A short first page disables
                    // load-more at once.
                    myCashAdapter.notifyDataSetChanged(mCashLogBeans);
                    if (mCashLogBeans.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 1://刷新
                    myCashAdapter.refresh(mCashLogBeans);
                    mSmartRefreshLayout.finishRefresh();
                    // Resetting must come before the short-page check. If the order were reversed,
                    // the reset would undo a no-more-data state that was just set.
                    mSmartRefreshLayout.resetNoMoreData();
                    if (mCashLogBeans.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 2://加载更多
                    // The adapter's loadmore adds this page to the rows already shown, and
                    // finishLoadmore closes the footer before the short-page check.
                    myCashAdapter.loadmore(mCashLogBeans);
                    mSmartRefreshLayout.finishLoadmore();
                    if (mCashLogBeans.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        } else {
            // onError never reads its argument, so null only routes the bad reply through the
            // per-state cleanup.
            onError(null);
        }
    }
}
