/*
 * Shows the detail screen for a prize from one of four game types: normal doll machine, jackpot
 * doll machine, scratch card or popcorn. initView reads the type and the matching serialized bean
 * from the intent extras and sets type-specific labels. initData fills the image and title from
 * that bean, loads a type-specific detail page into the WebView, and then calls loadData. loadData
 * asks GoodsDetailPresenter for product info, the spec list and user info, and the presenter
 * answers through the onResponse* callbacks, which fill the exchange-star text, the spec tags and
 * the coin count. The grab button forwards the same bean to the game screen for the current type.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.GoodsDetailContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.ProductInfo;
import com.cyverel.mixboom.presenter.GoodsDetailPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornInfoBean;
import com.cyverel.mixboom.sdk.base.bean.scratch.AllScratchSpec;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.view.FScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * Acts as the View side of GoodsDetailContract: the presenter created in initData reports loading
 * state, results and errors back through the overridden callback methods.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailContract.View {
    private static final String TAG = GoodsDetailActivity.class.getSimpleName();
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @BindView(R.id.tv_exchange_star)
    TextView mTvExchangeStar;
    @BindView(R.id.layout_change_star)
    LinearLayout mLayoutChangeStar;
    @BindView(R.id.tv_each_mb)
    TextView mTvEachMb;
    @BindView(R.id.tv_each_mb_num)
    TextView mTvEachMbNum;
    @BindView(R.id.layout_each_mb_num)
    LinearLayout mLayoutEachMbNum;
    @BindView(R.id.tv_user_mb_num)
    TextView mTvUserMbNum;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_spec)
    RecyclerView mRvSpec;
    @BindView(R.id.wv)
    WebView mWv;
    @BindView(R.id.layout_top)
    ViewGroup mLayoutTop;
    @BindView(R.id.layout_spec)
    ViewGroup mLayoutSpec;
    @BindView(R.id.scrollView)
    FScrollView mScrollView;
    @BindView(R.id.tv_grab)
    TextView mTvGrab;
    // 娃娃机 非大奖赛
    public static final int TYPE_DOLLMACHINE_NOMALL = 0;
    // 娃娃机 大奖赛
    public static final int TYPE_DOLLMACHINE_JACKPOT = 1;
    // 刮刮乐
    public static final int TYPE_SCRATCH = 2;
    // 爆米花
    public static final int TYPE_POPCOEN = 3;
    /**
     * Holds one of the TYPE_* constants, read from the "type" extra with TYPE_DOLLMACHINE_NOMALL
     * as the default; it picks the branch in initView, initData, loadData and onViewClicked.
     */
    private int mCurType;
    private GoodsDetailPresenter mGoodsDetailPresenter;
    // 当前商品id
    private int mProductId;
    // 所属娃娃机id
    private int mDeviceId;
    /**
     * Only the bean matching mCurType is read from the extras, so the other two stay null for the
     * life of the screen.
     */
    private DollMachineBean mDollMachineBean;
    private ScratchBean mScratchBean;
    private PopCornBean mPopCornBean;
    private ActorInfoBean mActorInfoBean;
    /**
     * Kept only for the scratch spec tags built in initFlowTwo; the product spec adapter in
     * initFlow is not stored.
     */
    private  TagAdapter<AllScratchSpec> mFlowLayoutTwoAdapter;
    private final int SPANCOUNT = 7;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must run first, because every @BindView field below is null until it does.
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.goods_detail));
        // With no intent or no extras, mCurType stays 0 and both ids stay 0, so the screen behaves
        // as a normal doll machine with a null bean.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mActorInfoBean = ActorInfoManager.getActorInfoBean();
                mCurType = bundle.getInt("type", TYPE_DOLLMACHINE_NOMALL);
                switch (mCurType) {
                    case TYPE_DOLLMACHINE_NOMALL:
                    case TYPE_DOLLMACHINE_JACKPOT:
                        mDollMachineBean = (DollMachineBean) bundle.getSerializable("dollMachine_info");
                        mTvEachMb.setText(getString(R.string.each_mb_num));
                        if (mDollMachineBean != null) {
                            // The ids arrive as strings; a null or non-numeric value makes
                            // Integer.parseInt throw NumberFormatException, which aborts the rest
                            // of initView.
                            mProductId = Integer.parseInt(mDollMachineBean.getProduct_id());
                            mDeviceId = Integer.parseInt(mDollMachineBean.getDevice_id());
                        }
                        break;
                    case TYPE_SCRATCH:
                        mTvGrab.setText(getString(R.string.start_scratch));
                        mTvEachMb.setText(getString(R.string.each_mb_num_cha));
                        mScratchBean = (ScratchBean) bundle.getSerializable("scratch_info");
                        if (mScratchBean != null) {
                            // Only the device id is set for scratch cards; mProductId stays 0
                            // because the scratch paths in initData and loadData use only
                            // mDeviceId.
                            mDeviceId = Integer.parseInt(mScratchBean.getDevice_id());
                        }
                        break;
                    case TYPE_POPCOEN:
                        // INVISIBLE rather than GONE hides the per-play price row but keeps its
                        // space, so the surrounding layout does not shift.
                        mLayoutEachMbNum.setVisibility(View.INVISIBLE);
                        mTvGrab.setText(getString(R.string.start_play));
                        mPopCornBean = (PopCornBean) bundle.getSerializable("popcorn_info");
                        if (mPopCornBean != null) {
                            mProductId = Integer.parseInt(mPopCornBean.getProduct_id());
                            // The popcorn id is stored in mDeviceId, so it becomes both the
                            // popcorn_id query value below and the second argument of
                            // getPopcornProductInfo.
                            mDeviceId = Integer.parseInt(mPopCornBean.getPopcorn_id());
                        }
                        break;
                }
            }
        }
        initScrollView();
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created here, so loadData only works once initData has run; calling it
        // earlier would hit a null mGoodsDetailPresenter.
        mGoodsDetailPresenter = new GoodsDetailPresenter(this);
        // detail stays null if mCurType matches none of the cases, and that null is then passed to
        // loadUrl.
        String detail = null;
        switch (mCurType) {
            case TYPE_DOLLMACHINE_NOMALL:
            case TYPE_DOLLMACHINE_JACKPOT:
                if (mDollMachineBean != null) {
                    if (!TextUtils.isEmpty(mDollMachineBean.getProduct_image())) {
                        Glide.with(this).load(mDollMachineBean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop().into(mIvGoods);
                    }
                    // Falls back to an empty title so that a missing product name does not leave
                    // stale text in the view.
                    String title = "";
                    if (!TextUtils.isEmpty(mDollMachineBean.getProduct_name())) {
                        title = mDollMachineBean.getProduct_name();
                    }
                    mTvGoodsTitle.setText(title);
                    mTvEachMbNum.setText(String.valueOf(mDollMachineBean.getPlay_price()));
                }
                // The query carries both ids; for example, product 12 on device 34 yields
                // product_id=12&device_id=34. The page is requested even when the bean was null
                // and both ids are 0.
                detail = "https://dc.shop.example/pdt/productdetail?product_id=" + mProductId + "&device_id=" + mDeviceId;
                break;
            case TYPE_SCRATCH:
                // Scratch cards show no exchange-star row, which matches loadData sending no
                // product-info request for this type.
                mLayoutChangeStar.setVisibility(View.INVISIBLE);
                if (mScratchBean != null) {
                    if (!TextUtils.isEmpty(mScratchBean.getRoom_image())) {
                        Glide.with(this).load(mScratchBean.getRoom_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop().into(mIvGoods);
                    }
                    String title = "";
                    if (!TextUtils.isEmpty(mScratchBean.getTitle())) {
                        title = mScratchBean.getTitle();
                    }
                    mTvGoodsTitle.setText(title);
                    mTvEachMbNum.setText(String.valueOf(mScratchBean.getPlay_price()));
                }
                detail = "https://dc.shop.example/scratch/getScratchRoomDetail?device_id=" + mDeviceId;
                break;
            // The popcorn title is not set here; it arrives later from
            // onResponsePopcornProductInfo as the short name.
            case TYPE_POPCOEN:
                if (mPopCornBean != null) {
                    Log.i(TAG, "initData: mPopCornBean = " + mPopCornBean.toString());
                    if (!TextUtils.isEmpty(mPopCornBean.getProduct_image())) {
                        Glide.with(this).load(mPopCornBean.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop().into(mIvGoods);
                    }
                }
                detail = "https://dc.shop.example/pdt/popcornProductDetail?popcorn_id=" + mDeviceId;
                break;
        }
        Log.i(TAG, "initData: detail = " + detail);
        // The page starts loading before the clients are attached; the plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to an external browser.
        mWv.loadUrl(detail);
        mWv.setWebChromeClient(new WebChromeClient());
        mWv.setWebViewClient(new WebViewClient());
        loadData();
    }

    /**
     * Shows a loading tip in the spec label, which onResponseProductSpecList,
     * onResponseAllScratchSpec or onError with type 1 later replaces. Scratch cards fetch specs by
     * device only; popcorn and doll machines fetch product info and then the spec list by product
     * id.
     */
    public void loadData() {
        mTvSpec.setText(getString(R.string.goods_detail_tip_loading));
        Log.i(TAG, "loadData: mProductId = " + mProductId + ", mDeviceId = " + mDeviceId + ", mCurType = " + mCurType);
        switch (mCurType) {
            case TYPE_SCRATCH:
                mGoodsDetailPresenter.allScratchSpecList(mDeviceId);
                break;
            case TYPE_POPCOEN:
                Log.i(TAG, "loadData: TYPE_POPCOEN");
                mGoodsDetailPresenter.getPopcornProductInfo(mProductId, mDeviceId);
                // The stored access token is sent even when it is empty; only the user-info
                // request below is skipped without one.
                mGoodsDetailPresenter.productSpecList(SPUtil.getString("access_token"), mProductId);
                break;
            case TYPE_DOLLMACHINE_NOMALL:
            case TYPE_DOLLMACHINE_JACKPOT:
            // Any unknown type falls through to the doll-machine requests, even though initData
            // loaded no detail page for it.
            default:
                mGoodsDetailPresenter.getProductInfo(mProductId, mDeviceId);
                mGoodsDetailPresenter.productSpecList(SPUtil.getString("access_token"), mProductId);
                break;
        }
        // The user's coin count is requested only when a token exists, so without one the coin
        // text keeps its layout default.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            mGoodsDetailPresenter.userInfo(SPUtil.getString("access_token"));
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
    public void onResponseProductInfo(Response<ProductInfo> response) {
        // Only the response object is null-checked; a null data payload would throw on
        // getExchange_star.
        if (response != null) {
            ProductInfo productInfo = response.getData();
            // Joins the label string and the star count, so a count of 5 is shown as the
            // can-exchange label followed directly by 5.
            mTvExchangeStar.setText(getString(R.string.can_exchange) + String.valueOf(productInfo.getExchange_star()));
            Log.i(TAG, "onResponseProductInfo: productInfo = " + productInfo.toString());
        }
    }
    @Override
    public void onResponsePopcornProductInfo(Response<PopCornInfoBean> response) {
        Log.i(TAG, "onResponsePopcornProductInfo: ");
        if (response != null) {
            PopCornInfoBean popCornInfoBean = response.getData();
            Log.i(TAG, "onResponsePopcornProductInfo1: popCornInfoBean = " + popCornInfoBean.toString());
            mTvExchangeStar.setText(getString(R.string.can_exchange) + String.valueOf(popCornInfoBean.getExchange_star()));
            // The server's short name replaces the title; an empty or null short name clears the
            // title to an empty string.
            mTvGoodsTitle.setText(TextUtils.isEmpty(popCornInfoBean.getShort_name())?"":popCornInfoBean.getShort_name());
            Log.i(TAG, "onResponsePopcornProductInfo2: popCornInfoBean = " + popCornInfoBean.toString());
        }
    }
    /**
     * The spec label is restored to the normal tip even when the response is null, so the loading
     * text never stays after an answer.
     */
    @Override
    public void onResponseProductSpecList(Response<List<ProductSpecBean>> response) {
        if (response != null) {
            Log.i(TAG, "onResponseProductSpecList: response.getData().size() = " + response.getData().size());
            initFlow(response.getData());
        }
        mTvSpec.setText(getString(R.string.goods_detail_tip));
    }

    @Override
    public void onResponseUserInfo(Response<UserInfoBean> response) {
        if (response != null) {
            // The coin count is set as returned by getCoin_num; a null data payload would throw
            // here.
            mTvUserMbNum.setText(response.getData().getCoin_num());
        }
    }

    @Override
    public void onResponseAllScratchSpec(Response<List<AllScratchSpec>> response) {
        if (response != null) {
            Log.i(TAG, "onResponseAllScratchSpec: response.getData().size() = " + response.getData().size());
            initFlowTwo(response.getData());
        }
        mTvSpec.setText(getString(R.string.goods_detail_tip));
    }

    /**
     * Only error type 1 resets the spec label from its loading text; any other type is just
     * logged, and the label keeps whatever it shows.
     */
    @Override
    public void onError(Throwable e, int type) {
        Log.i(TAG, "onError: type = " + type);
        if (type == 1) {
            mTvSpec.setText(getString(R.string.goods_detail_tip));
        }

    }

    /**
     * Fills the tag layout with one tag per product spec, each showing the spec name and a dot
     * badge when is_new is 1. Selecting a tag swaps the main image and title to that spec's image
     * and name.
     */
    private void initFlow(List<ProductSpecBean> vals) {
        if (mFlowLayout != null) {
            mFlowLayout.setAdapter(new TagAdapter<ProductSpecBean>(vals) {
                @Override
                public View getView(FlowLayout parent, int position, ProductSpecBean productSpecBean) {
                    View view = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_goods_detail,
                            mFlowLayout, false);
                    TextView tv = (TextView) view.findViewById(R.id.text);
                    BGABadgeTextView textBga = (BGABadgeTextView) view.findViewById(R.id.text_bga);
                    tv.setText(productSpecBean.getSpec_name());
                    // The bounds check guards vals.get for positions the adapter might request
                    // beyond the list it was given.
                    if(position < vals.size() && vals.get(position).getIs_new() == 1) {
                        textBga.showCirclePointBadge();
                    }
                    return view;
                }
            });
            // The click handler does nothing itself; the visible change on a tap comes from the
            // select listener below.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    return true;
                }
            });
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Each selected position inside the list overwrites the image and title, so
                    // when several tags are selected the last one iterated is what stays on
                    // screen.
                    if (selectPosSet != null && selectPosSet.size() > 0) {
                        for (int key : selectPosSet) {
                            if (key < vals.size()) {
                                Glide.with(GoodsDetailActivity.this).load(vals.get(key).getProduct_image())
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .centerCrop().into(mIvGoods);
                                mTvGoodsTitle.setText(vals.get(key).getSpec_name());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Does the same as initFlow but for scratch-card specs, and keeps the adapter in
     * mFlowLayoutTwoAdapter.
     */
    private void initFlowTwo(List<AllScratchSpec> vals) {
        if (mFlowLayout != null) {
            mFlowLayoutTwoAdapter = new TagAdapter<AllScratchSpec>(vals) {
                @Override
                public View getView(FlowLayout parent, int position, AllScratchSpec scratchSpec) {
                    View view = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_goods_detail,
                            mFlowLayout, false);
                    TextView tv = (TextView) view.findViewById(R.id.text);
                    BGABadgeTextView textBga = (BGABadgeTextView) view.findViewById(R.id.text_bga);
                    tv.setText(scratchSpec.getSpec_name());
                    if(position < vals.size() && vals.get(position).getIs_new() == 1) {
                        textBga.showCirclePointBadge();
                    }
                    return view;
                }
            };
            // Setting a new adapter replaces any tags shown before, so a repeated spec response
            // rebuilds the whole layout.
            mFlowLayout.setAdapter(mFlowLayoutTwoAdapter);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {

                    return true;
                }
            });
            mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet != null && selectPosSet.size() > 0) {
                        for (int key : selectPosSet) {
                            if (key < vals.size()) {
                                Glide.with(GoodsDetailActivity.this).load(vals.get(key).getProduct_image())
                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                        .centerCrop().into(mIvGoods);
                                mTvGoodsTitle.setText(vals.get(key).getSpec_name());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The top block is hidden while scrolling up, and shown again while scrolling down, only when
     * the scroll distance lies strictly between the spec block's height and the combined height of
     * both blocks. With a spec height of 200 and a top height of 300, a distance of 350 acts,
     * while 150 or 600 does nothing.
     */
    private void initScrollView() {
        mScrollView.setOnScrollListener(new FScrollView.OnScrollListener() {
            @Override
            public void onScrollUp(int dis) {
                // Measured heights are 0 before the first layout pass, so early scroll events
                // would compare against an empty window.
                if (mLayoutSpec.getMeasuredHeight() < dis
                        && dis < mLayoutTop.getMeasuredHeight() + mLayoutSpec.getMeasuredHeight()) {
                    // The empty branch skips a redundant setVisibility call when the block is
                    // already gone.
                    if (mLayoutTop.getVisibility() == View.GONE) {

                    } else {
                        mLayoutTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollDown(int dis) {
                if (mLayoutTop.getMeasuredHeight() + mLayoutSpec.getMeasuredHeight() > dis
                        && dis > mLayoutSpec.getMeasuredHeight()) {
                    // As above, the view is only touched when its visibility actually changes.
                    if (mLayoutTop.getVisibility() == View.VISIBLE) {

                    } else {
                        mLayoutTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Back closes the screen. Grab forwards the bean under the same extra key it arrived with, so
     * the game screen can read it the same way this screen did.
     */
    @OnClick({R.id.title_back, R.id.tv_grab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();

                break;
            case R.id.tv_grab:
                Bundle bundle = new Bundle();
                switch (mCurType) {
                    case TYPE_DOLLMACHINE_NOMALL:
                        //娃娃机 - 非大奖赛
                        bundle.putSerializable("dollMachine_info", mDollMachineBean);
                        // The type is passed on again because both doll-machine variants open
                        // RoomActivity, and only this value tells them apart.
                        bundle.putInt("type", TYPE_DOLLMACHINE_NOMALL);
                        JumpActivity(RoomActivity.class, false, bundle);
                        break;
                    case TYPE_DOLLMACHINE_JACKPOT:
                        //娃娃机 - 大奖赛
                        bundle.putSerializable("dollMachine_info", mDollMachineBean);
                        bundle.putInt("type", TYPE_DOLLMACHINE_JACKPOT);
                        JumpActivity(RoomActivity.class, false, bundle);
                        break;
                    // Scratch and popcorn screens get no "type" extra, because each has its own
                    // target activity.
                    case TYPE_SCRATCH:
                        //刮刮乐
                        bundle.putSerializable("scratch_info", mScratchBean);
                        JumpActivity(ScratchActivity.class, false, bundle);
                        break;
                    case TYPE_POPCOEN:
                        //爆米花
                        bundle.putSerializable("popcorn_info", mPopCornBean);
                        JumpActivity(PopcornActivity.class, false, bundle);
                        break;
                }

                break;
        }
    }

    /**
     * Sets single-column layout with zoom support, then maps the display density to a default
     * zoom: 120 dpi to CLOSE, 160 dpi to MEDIUM and 240 dpi to FAR. Any other density keeps the
     * WebView's default zoom.
     */
    private void initWebView() {
        WebSettings webSettings = mWv.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true); //支持缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        if (density == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        //设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //其他细节操作
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // Scripts are enabled for every page loaded in mWv, including the detail pages opened in
        // initData.
        webSettings.setJavaScriptEnabled(true);    //是否使用javascript
        webSettings.setBlockNetworkImage(false);    // 支持显示网络图片
    }
}
