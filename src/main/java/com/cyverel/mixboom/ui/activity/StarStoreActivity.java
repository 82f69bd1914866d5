/*
 * Shows a two-column grid of star products under a banner header, paged 14 items at a time through
 * StarStorePresenter. initView binds the views and builds the list and header. initData loads the
 * banner images and starts an automatic refresh. Pull-to-refresh and load-more set mRefreshType
 * before calling the presenter. The callbacks onResponse, onError and onResponseImagesListByTag
 * read that flag to decide whether to replace or append rows and which loading animation to
 * finish. When load-more fails, mCurPage is rolled back so the same page is requested again.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.StarStoreContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.presenter.StarStorePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.StarStoreRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星商品店
 */
public class StarStoreActivity extends BaseActivity implements StarStoreContract.View, OnBannerListener {
    private static final String TAG = StarStoreActivity.class.getSimpleName();
    /**
     * Page size sent to the presenter; a page that returns fewer rows than this marks the end of
     * the list.
     */
    private final int EACH_PAGE_COUNT = 14;
    private Banner mBanner;
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRv;
    private StarStoreRvAdapter mStarStoreRvAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * 1-based number of the last requested product page; refresh sets it to 1 and load-more
     * pre-increments it.
     */
    private int mCurPage;
    private GridItemDecoration mGridItemDecoration;
    private StarStorePresenter mStarStorePresenter;
    /**
     * 1 while a pull-to-refresh is in flight, 2 for load-more, 0 before either; onResponse and
     * onError branch on it, and any other value finishes no animation.
     */
    private int mRefreshType;
    private List<ImagesListByTagBean> mImagesListByTagBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mStarStorePresenter = new StarStorePresenter(this);
        mTitleTv.setText(R.string.star_store);
        initRv();
    }

    private void initRv() {
        //初始化SmartRefreshLayout
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads both the banner images and the first product page.
                mCurPage = 1;
                mRefreshType=1;
                mStarStorePresenter.getImagesListByTag("star_index");
                loadStarProductsList(mCurPage);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRefreshType = 2;
                // Pre-increments so the next page is requested, e.g. after page 2 this asks for
                // page 3; onError undoes the step on failure.
                loadStarProductsList(++mCurPage);
            }
        });
        mStarStoreRvAdapter = new StarStoreRvAdapter(this);
        mStarStoreRvAdapter.setOnItemClickListener(new StarStoreRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Log.i(TAG, "onItemClick: position = " + position);
                // The adapter tags each item view with its StarProductInfo under R.id.data, and
                // that object is handed to StarDetailActivity as a serializable extra.
                StarProductInfo starProductInfo = (StarProductInfo) itemView.getTag(R.id.data);
                Bundle bundle = new Bundle();
                bundle.putSerializable("star_product_info", starProductInfo);
                JumpActivity(StarDetailActivity.class, false, bundle);
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });

        //设置item自适应尺寸
        mGridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // The header at adapter position 0 spans both columns and every product spans one, so
        // products sit in pairs below the banner.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position为0的是头布局,做单独处理
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRv.setLayoutManager(mGridLayoutManager);
        mRv.setAdapter(mStarStoreRvAdapter);
        // Creates the banner header and assigns mBanner. onStart and onStop call it without a
        // null check, so this has to run during initView.
        setHeaderView(mRv);

        // Removes any earlier decoration so that running this setup again would not stack the
        // spacing.
        if (mGridItemDecoration != null) {
            mRv.removeItemDecoration(mGridItemDecoration);
        }
        // Spacing comes from dimension resources; the item count passed is the adapter's count at
        // this moment, before any product has loaded.
        mGridItemDecoration = new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.y14), getResources().getDimensionPixelSize(R.dimen.x5), getResources().getDimensionPixelSize(R.dimen.x5), true, false, mStarStoreRvAdapter.getItemCount());
        if (mGridItemDecoration != null) {
            mRv.addItemDecoration(mGridItemDecoration);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mStarStorePresenter.getImagesListByTag("star_index");
        // autoRefresh fires the refresh listener, which sets page 1 and refresh type 1, so the
        // first page goes through the same path as a manual pull.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_store;
    }

    private void loadStarProductsList(int pageNo) {
        Log.i(TAG, "loadStarProductsList: page = " + pageNo);
        mStarStorePresenter.starProductsList(pageNo, EACH_PAGE_COUNT);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // On a load-more failure mCurPage steps back: a failed request for page 3 leaves it at 2,
        // so the next load-more asks for page 3 again.
        if (mRefreshType == 1) {
            mSmartRefreshLayout.finishRefresh();
        } else if (mRefreshType == 2) {
            mSmartRefreshLayout.finishLoadmore();
            mCurPage--;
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
    public void onResponse(Response<List<StarProductInfo>> response) {
        // A null response or null data leaves the list as it is and ends the refresh or load-more
        // as a failed one.
        if (response != null && response.getData() != null) {
            List<StarProductInfo> starProductInfos;
            // Data that is not an ArrayList is treated as an empty page, so loading ends as if no
            // more rows exist.
            if (!(response.getData() instanceof ArrayList)) {
                starProductInfos = new ArrayList<>();
            } else {
                starProductInfos = response.getData();
            }
            Log.i(TAG, "onResponse: mRefreshType = " + mRefreshType);
            Log.i(TAG, "onResponse: response.getData() = " + response.getData());
            switch (mRefreshType) {
                case 1:
                    mSmartRefreshLayout.finishRefresh();
                    // Clears an earlier no-more-data state so load-more works again after a
                    // refresh.
                    mSmartRefreshLayout.resetNoMoreData();
                    mStarStoreRvAdapter.notifyDataSetChanged(starProductInfos);
                    // Example: a refresh that returns 9 rows, fewer than 14, disables load-more at
                    // once.
                    if (starProductInfos.size() < EACH_PAGE_COUNT) {
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 2:
                    Log.i(TAG, "onResponse: 上拉加载更多");
                    mSmartRefreshLayout.finishLoadmore();
                    // Appends this page to the rows already shown instead of replacing them.
                    mStarStoreRvAdapter.notifyItemRangeInserted(starProductInfos);
                    if (starProductInfos.size() < EACH_PAGE_COUNT) {
                        Log.i(TAG, "onResponse: starProductInfos.size()<EACH_PAGE_COUNT");
                        mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        } else {
            // Goes through onError so the animation stops and a load-more page number is rolled
            // back.
            onError(null);
        }
    }

    @Override
    public void onResponseImagesListByTag(Response<List<ImagesListByTagBean>> response) {
        if (response != null && response.getData() != null) {
            // Replaces the cached banner entries instead of appending, so a refresh does not
            // duplicate images.
            mImagesListByTagBeans.clear();
            mImagesListByTagBeans.addAll(response.getData());
            ArrayList<String> imageUrls = new ArrayList<>();
            for (ImagesListByTagBean imagesListByTagBean : mImagesListByTagBeans) {
                imageUrls.add(imagesListByTagBean.getImage_url());
                Log.i(TAG, "onResponseImagesListByTag: bean.getImage_url() = " + imagesListByTagBean.getImage_url());
            }
            // mBanner stays null until setHeaderView has run.
            if (mBanner != null) {
                // 设置轮播图的数据
                mBanner.setImages(imageUrls)
                        .setImageLoader(new GlideImageLoader())
                        .isAutoPlay(true)
                        .setBannerAnimation(Transformer.ZoomOutSlide)
                        .setDelayTime(3000)
                        .start();
            }
        }
    }

    private void setHeaderView(RecyclerView rv) {
        // Inflated against rv but not attached, so the header gets the RecyclerView's layout
        // params while the adapter decides where it goes.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_star_store_banner, rv, false);
        // 找到轮播图控件
        mBanner = (Banner) headerView.findViewById(R.id.banner);
        mStarStoreRvAdapter.setHeaderView(headerView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * Banner clicks are received but trigger nothing.
     */
    @Override
    public void OnBannerClick(int position) {

    }
}
