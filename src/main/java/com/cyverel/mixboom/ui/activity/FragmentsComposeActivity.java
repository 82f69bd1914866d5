/*
 * Shows the user's fragment items in a paged list that supports pull-to-refresh and pull-up
 * loading. Pages are fetched through FragmentsComposePresenter with the token stored under
 * "access_token". Each request uses currentPage and pageSize. PageState tells
 * onResponseFragmentsList whether the page is the first load, replaces the list on refresh or is
 * appended. Each row offers two actions, each confirmed in a dialog showing the star or coin
 * amount, which send the item's order id to the presenter; a 10001 reply triggers an automatic
 * refresh. Errors close whichever indicator is running and roll back a failed page.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.FragmentsCompaseContract;
import com.cyverel.mixboom.presenter.FragmentsComposePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.FragmentsCompaseAdapter;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.ArrayList;

public class FragmentsComposeActivity extends BaseActivity implements FragmentsCompaseContract.View {
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    ListView mListview;//列表
    SmartRefreshLayout mSmartrefreshlayout;
    TextView mFragments_notings;

    private FragmentsCompaseAdapter mFragmentsCompaseAdapter;//适配器
    private Context mContext;
    private FragmentsComposePresenter mFragmentsComposePresenter;
    private ArrayList<FragmentsBean> mFragmentsBeanArrayList;//实体对象集合
    /**
     * Number of the last requested page. Pages start at 1 and each holds at most pageSize items.
     */
    private int currentPage = 1;
    /**
     * A page with fewer than 15 items is taken as the last one, which turns off further loading.
     */
    private int pageSize = 15;
    /**
     * Starts at 0 for the request from initData and is changed only by the refresh and load-more
     * listeners.
     */
    public int PageState = 0;//0.加载数据 1.下拉刷新 2.上拉加载
    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        // initData's first loadData call uses this presenter, so initView has to run before it.
        mFragmentsComposePresenter = new FragmentsComposePresenter(this);
        mFragmentsCompaseAdapter = new FragmentsCompaseAdapter(mContext) {
            @Override
            public void setOnStarClickListener(final FragmentsBean fragmentsBean) {
                new AlertDialog.Builder(mContext).setTitle("提醒")
                        .setMessage("粉碎该商品，化为"+fragmentsBean.getStar_num()+"星尘                            (可能随商品价格浮动)")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFragmentsComposePresenter.dollToStars(SPUtil.getString("access_token",""), Integer.valueOf(fragmentsBean.getOrder_id()));
                    }
                }).create().show();
            }

            @Override
            public void setOnMixClickListener(final FragmentsBean fragmentsBean) {
                new AlertDialog.Builder(mContext).setTitle("提醒")
                        .setMessage("粉碎该商品，兑换"+fragmentsBean.getCoin_num()+"个米豆")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFragmentsComposePresenter.dollToCoin(SPUtil.getString("access_token",""), Integer.valueOf(fragmentsBean.getOrder_id()));
                    }
                }).create().show();
            }
        };
        mListview.setAdapter(mFragmentsCompaseAdapter);
        /**
         * 下拉刷新
         */
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. PageState is set to 1 after the request is
                // issued, and the response handler reads it to choose replacing the list.
                currentPage = 1;
                loadData(currentPage);
                PageState = 1;
            }
        });
        /**
         * 上拉加载
         */
        mSmartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currentPage is advanced before the request, so loading after page 2 asks for
                // page 3. If that request fails, onError moves it back to 2.
                loadData(++currentPage);
                PageState = 2;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的碎片");
        loadData(currentPage);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResponseFragmentsList(Response<ArrayList<FragmentsBean>> response) {
        if (response!=null&&response.getData()!=null){
            if (response.getData() instanceof ArrayList) {
                // Each response builds a new list from its data, so lists handed to the adapter
                // earlier are not changed.
                mFragmentsBeanArrayList = new ArrayList<>();
                mFragmentsBeanArrayList.clear();
                mFragmentsBeanArrayList.addAll(response.getData());
            }else {
                mFragmentsBeanArrayList = new ArrayList<>();
            }
            switch (PageState){
                case 0://加载数据
                    mFragmentsCompaseAdapter.notifyDataSetChanged(mFragmentsBeanArrayList);
                    // For example, 9 items against pageSize 15 ends loading with no more data.
                    // Exactly 15 leaves loading on, so a further pull-up may return a short or
                    // empty page, which then ends it.
                    if (mFragmentsBeanArrayList.size()<pageSize){
                        mSmartrefreshlayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 1://下拉刷新

                    mFragmentsCompaseAdapter.refresh(mFragmentsBeanArrayList);
                    mSmartrefreshlayout.finishRefresh();
                    // On refresh the no-more-data flag is reset, so a list that earlier reached
                    // its end can load more again unless this page is also short.
                    mSmartrefreshlayout.resetNoMoreData();
                    if (mFragmentsBeanArrayList.size()<pageSize){
                        mSmartrefreshlayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 2://上拉加载
                    mFragmentsCompaseAdapter.loadmore(mFragmentsBeanArrayList);
                    mSmartrefreshlayout.finishLoadmore();
                    if (mFragmentsBeanArrayList.size()<pageSize){
                        mSmartrefreshlayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        }else {
            // A null response or null data is handled as an error, closing any running indicator.
            onError(null);
        }
        // The empty-state text shows whenever the adapter holds no rows after the response,
        // including after an error on the first load.
        if (mFragmentsCompaseAdapter.getCount()<=0){
            mFragments_notings.setVisibility(View.VISIBLE);
        }else {
            mFragments_notings.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseDollToCoin(Response response) {
        if (response.getStatus()==10001){
            // autoRefresh starts a pull-to-refresh, whose listener sets currentPage back to 1 and
            // reloads the list after a 10001 reply.
            currentPage = 0;
            mSmartrefreshlayout.autoRefresh();
        }
        // The server's chn_info is toasted for success and failure alike.
        ToastUtil.getToast().toast(response.getChn_info());
    }

    @Override
    public void onResponseDollToStars(Response response) {
        if (response.getStatus()==10001){
            currentPage = 0;
            mSmartrefreshlayout.autoRefresh();
        }
        ToastUtil.getToast().toast(response.getChn_info());
    }

    @Override
    public void onError(Throwable throwable) {
        // Only one indicator is closed per call, with refresh checked first. A failed load also
        // undoes the page increment from onLoadMore. A failed first load, with neither indicator
        // running, changes nothing here.
        if (mSmartrefreshlayout.isRefreshing()) {
            mSmartrefreshlayout.finishRefresh();
        } else if (mSmartrefreshlayout.isLoading()) {
            currentPage--;
            mSmartrefreshlayout.finishLoadmore();
        }
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    private void loadData(int page){
        // Every list request goes through here with the stored token, or an empty string when none
        // is saved, and the fixed pageSize.
        mFragmentsComposePresenter.fragmentsList(SPUtil.getString("access_token",""),page,pageSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragments_compose_activity;
    }
}
