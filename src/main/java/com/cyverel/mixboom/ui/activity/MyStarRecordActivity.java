/*
 * Shows a paged list of star log records for the signed-in user, with pull-to-refresh and
 * load-more. initView wires the list adapter and the two gestures, and initData creates the
 * presenter and asks for page 1. Every request goes through loadData to the presenter, which
 * answers in onResponseStarlog or onError. PageState and currentPage are shared between the
 * gesture handlers and these callbacks: the state tells the response handler whether to replace or
 * append the adapter's rows, and the page number is stepped back when a load-more fails.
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
import com.cyverel.mixboom.contracts.MyStarContract;
import com.cyverel.mixboom.presenter.MyStarPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyStarAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

public class MyStarRecordActivity extends BaseActivity implements MyStarContract.View {

    private static final String TAG = "MyStarRecordActivity";
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.lv_my_start_record)
    ListView mLvMyStartRecord;
    @BindView(R.id.lv_my_start_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private Context mContext;
    private MyStarPresenter mMyStarPresenter;
    private MyStarAdapter myStarAdapter;
    private ArrayList<StarLogBean> mStarLogBeans = new ArrayList<>();
    private int PageState = 0;//记录当前页面状态，0新建,1下拉刷新,2加载更多
    /**
     * Row count sent with each request; a reply shorter than 15 rows is read as the last page.
     */
    private int PageSize = 15;
    /**
     * One-based number of the last page requested; load-more advances it before the request goes
     * out.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_star_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fills the @BindView fields and the title_back click handler, so it must run before any
        // of those views is used below.
        ButterKnife.bind(this);
        mContext = this;
        myStarAdapter = new MyStarAdapter(mContext);
        mLvMyStartRecord.setAdapter(myStarAdapter);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, so later load-more calls continue from page 2.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request. If it fails, finishFailedLoad steps it
                // back so the next attempt asks for the same page: 2 becomes 3, the request fails,
                // and it returns to 2.
                loadData(++currentPage);
                PageState = 2;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("星尘记录");
        mMyStarPresenter = new MyStarPresenter(this);
        loadData(currentPage);
    }

    public void loadData(int page) {
        // Requests the given page with the stored access token and PageSize rows, ordered by add
        // time with the newest first.
        mMyStarPresenter.StarLog(SPUtil.getString("access_token"), page, PageSize, "sr.add_time", "DESC");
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
    public void onResponseStarlog(Response<ArrayList<StarLogBean>> response) {
        if (response != null && response.getData() != null) {
            if (!(response.getData() instanceof ArrayList)) {
                mStarLogBeans = new ArrayList<>();
            } else {
                mStarLogBeans = response.getData();
            }

            if (mStarLogBeans == null || mStarLogBeans.size() == 0) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }

            // The state set by the last gesture decides how the rows are applied: 0 (first load)
            // and 1 (refresh) replace the list, while 2 appends to it.
            switch (PageState) {
                case 0: {
                    myStarAdapter.notifyDataSetChanged(mStarLogBeans);
                    // Fewer than 15 rows means the server has nothing after this page; for
                    // example, 7 rows on page 3 turns off further load-more.
                    if (mStarLogBeans.size() < 15) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                break;
                case 1: {
                    myStarAdapter.refresh(mStarLogBeans);
                    mSmartRefreshLayout.finishRefresh();
                    // Clears a no-more-data flag left by an earlier short page, so load-more works
                    // again after a refresh.
                    mSmartRefreshLayout.resetNoMoreData();
                    if (mStarLogBeans.size() < 15) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                break;
                case 2: {
                    myStarAdapter.loadmore(mStarLogBeans);
                    mSmartRefreshLayout.finishLoadmore();
                    if (mStarLogBeans.size() < 15) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }

                }
                break;
                default:
                    break;
            }
        } else {
            // A null response or null data is handled the same way as an error.
            finishFailedLoad();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        finishFailedLoad();
    }

    /**
     * Stops whichever indicator the current gesture started; for the first load (state 0) no
     * indicator is running, so nothing is undone.
     */
    private void finishFailedLoad() {
        if (PageState == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else if (PageState == 2) {
            currentPage--;
            mSmartRefreshLayout.finishLoadmore();
        }
    }
}
