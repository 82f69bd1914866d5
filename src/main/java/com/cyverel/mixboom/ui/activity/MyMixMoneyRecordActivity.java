/*
 * Shows the user's paged coin log in a pull-to-refresh list. initView binds the views and sets the
 * refresh and load-more listeners, and initData creates the presenter and requests page 1. Every
 * request goes through loadData with the stored access token, a page size of 15 and a descending
 * add_time sort. The presenter answers through onResponseCoinlog or onError. Both read PageState,
 * which the listeners set, to decide whether to replace the rows, append them, or only close the
 * indicator. The user-info callback from the shared contract is left empty here.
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
import com.cyverel.mixboom.contracts.MyMixMoneyContract;
import com.cyverel.mixboom.presenter.MyMixMonenyPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyMixMonenyAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

public class MyMixMoneyRecordActivity extends BaseActivity implements MyMixMoneyContract.View {
    private static final String TAG = MyMixMoneyRecordActivity.class.getSimpleName();
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.lv_my_mix_money_record)
    ListView mLvMyMixMoneyRecord;
    @BindView(R.id.lv_my_mix_money_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private MyMixMonenyPresenter mMyMixMonenyPresenter;
    private ArrayList<CoinLogBean> mCoinLogBean = new ArrayList<>();
    private MyMixMonenyAdapter mMyMixMonenyAdapter;
    private Context mContext;
    /**
     * Picks how a reply is applied: 0 replaces the adapter data on the first load, 1 replaces it
     * after a refresh, 2 appends. It stays 0 until the user first pulls.
     */
    private int PageState = 0;//0 初始加载，1 刷新，2 加载更多
    /**
     * Sent with every request and also used as the last-page test. Example: asking for 15 rows and
     * getting 6 turns load-more off.
     */
    private int PageSize = 15;
    /**
     * 1-based index of the page most recently requested. Refresh sets it back to 1, load-more
     * raises it before asking, and onError lowers it when a load-more fails.
     */
    private int currentPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must run before the adapter and listener lines, which use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        mMyMixMonenyAdapter = new MyMixMonenyAdapter(mContext);
        mLvMyMixMoneyRecord.setAdapter(mMyMixMonenyAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from page 1, however many pages were loaded before.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request, so after the first page the next
                // request is for page 2.
                currentPage = currentPage + 1;
                loadData(currentPage);
                PageState = 2;
            }
        });
    }

    public void loadData(int page) {
        // The sort is fixed to add_time in descending order, so the newest coin entries come
        // first.
        mMyMixMonenyPresenter.coinLog(SPUtil.getString("access_token"), page, PageSize, "cl.add_time", "DESC");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("米豆记录");
        mMyMixMonenyPresenter = new MyMixMonenyPresenter(this);
        // This first request runs while PageState is still 0, so its reply takes the initial-load
        // branch.
        loadData(currentPage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mix_money_record;
    }

    @Override
    public void onError(Throwable e) {
        // State 0 has no header or footer open, so an error on the first load changes nothing
        // here.
        switch (PageState) {
            case 1://刷新
                mSmartRefreshLayout.finishRefresh();
                break;
            case 2://加载更多
                // The failed page never arrived, so the counter steps back and the next load-more
                // asks for the same page again.
                currentPage = currentPage - 1;
                mSmartRefreshLayout.finishLoadmore();
                break;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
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
    public void onResponseUserInfo(Response<UserInfoBean> userInfoBean) {

    }

    @Override
    public void onResponseCoinlog(Response<ArrayList<CoinLogBean>> coinLogBeans) {
        // A null response or null data leaves the list and the empty hint unchanged and ends a
        // refresh or load-more as a failed one.
        if (null != coinLogBeans && coinLogBeans.getData() != null) {
            // Data that is not an ArrayList is replaced by an empty list, so it shows the no-data
            // hint.
            if (coinLogBeans.getData() instanceof ArrayList) {
                mCoinLogBean = coinLogBeans.getData();
            } else {
                mCoinLogBean = new ArrayList<>();
            }
            // The hint follows only the latest page: an empty load-more page shows it even while
            // earlier rows remain.
            if (mCoinLogBean == null || mCoinLogBean.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            switch (PageState) {
                case 0://初始化
                    // The first page goes straight to the adapter. A short first page turns
                    // load-more off at once.
                    mMyMixMonenyAdapter.notifyDataSetChanged(mCoinLogBean);
                    if (mCoinLogBean.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 1://刷新
                    mMyMixMonenyAdapter.refresh(mCoinLogBean);
                    mSmartRefreshLayout.finishRefresh();
                    // The reset must come before the short-page check. Reversed, it would undo a
                    // no-more-data state that was just set.
                    mSmartRefreshLayout.resetNoMoreData();
                    if (mCoinLogBean.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 2://加载更多
                    // The adapter's loadmore adds this page to the rows already shown, and
                    // finishLoadmore closes the footer before the short-page check.
                    mMyMixMonenyAdapter.loadmore(mCoinLogBean);
                    mSmartRefreshLayout.finishLoadmore();
                    if (mCoinLogBean.size() < PageSize) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        } else {
            // onError ignores its argument, so null only triggers the per-state cleanup for the
            // bad reply.
            onError(null);
        }
    }
}
