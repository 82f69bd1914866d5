/*
 * Loads the element log page by page through MyBlockchainPresenter. initData asks for page 1. Each
 * answer in onResponseMyelementlog shows its rows and, when the page was full, asks for the next
 * page at once, so every page loads in a chain without any scrolling. mCurPage holds the page
 * asked for last and decides whether the adapter replaces its rows or appends. The other
 * MyBlockchainContract callbacks are empty.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyBlockchainContract;
import com.cyverel.mixboom.presenter.MyBlockchainPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementRank;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.element.ElementTake;
import com.cyverel.mixboom.sdk.element.MyElementLog;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyBlockchain_more_PrizeAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The element record: what the user got each day, newest first, page after page until a short
 * page ends it. Opened from a record row with the "date" extra it shows that day only.
 */
public class ElementDetailActivity extends BaseActivity implements MyBlockchainContract.View {

    /**
     * Any page shorter than this is the last one.
     */
    private static final int PAGE_SIZE = 15;

    private TextView mTvEmpty;
    private MyBlockchain_more_PrizeAdapter mAdapter;
    private MyBlockchainPresenter mMyBlockchainPresenter;
    /** The day to show; null shows every day. */
    private String mDate;
    /**
     * Pages are numbered from 1.
     */
    private int mCurPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_element_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mDate = getIntent().getStringExtra("date");
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_element_detail);
        mTvEmpty = (TextView) findViewById(R.id.tv_element_detail_empty);
        titleTv.setText(TextUtils.isEmpty(mDate) ? "次元明细" : mDate);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new MyBlockchain_more_PrizeAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMyBlockchainPresenter = new MyBlockchainPresenter(this);
        // An empty string is sent when no token is stored.
        mMyBlockchainPresenter.myelementlog(SPUtil.getString("access_token", ""), mCurPage, PAGE_SIZE);
    }

    @Override
    public void onResponseMyelementlog(Response<ArrayList<MyElementLog>> response) {
        // A failed answer ends the chain without a message and leaves the rows already shown.
        if (response.getStatus() != 10001 || response.getData() == null) {
            return;
        }
        // The size is measured before the date filter, so a page whose rows are all filtered out
        // does not stop loading. For example, 15 rows with none on the chosen day still asks for
        // the next page, while 9 rows ends the chain.
        boolean lastPage = response.getData().size() < PAGE_SIZE;
        if (!TextUtils.isEmpty(mDate)) {
            // Removes other days' rows from the response list itself, so the adapter receives only
            // that day's rows.
            Iterator<MyElementLog> it = response.getData().iterator();
            while (it.hasNext()) {
                if (!mDate.equals(it.next().getDate())) {
                    it.remove();
                }
            }
        }
        // Page 1 replaces what the adapter holds; later pages are added after it.
        if (mCurPage == 1) {
            mAdapter.notifyDataSetChanged(response);
        } else {
            mAdapter.notifyItemRangeInserted(response);
        }
        // Checked after every page, so the empty text can show while later pages load and hide
        // again once one brings rows.
        mTvEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        if (!lastPage) {
            mCurPage++;
            mMyBlockchainPresenter.myelementlog(SPUtil.getString("access_token", ""), mCurPage, PAGE_SIZE);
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
    public void onError(Throwable e) {
    }

    @Override
    public void onResponseElement(Response<Element> response) {
    }

    @Override
    public void onResponseElementweekrank(Response<ElementRank> response) {
    }

    @Override
    public void onResponseElementydayrank(Response<ElementRank> response) {
    }

    @Override
    public void onResponseTakeMyElement(Response<ElementTake> response) {
    }
}
