/*
 * Shows one star-store product: the image, star price and name passed in through the launching
 * intent, a web page of product details, and a row of selectable spec tags filled from a presenter
 * request. initView reads the intent and sets up the WebView, and initData asks
 * StarDetailPresenter for the product's details. onResponseStarProductInfo then fills mVals and
 * mSpecList before initFlow builds the tag row. Selecting a tag stores the chosen spec in
 * mSpecListBean and swaps the main image to that spec's picture. The exchange button checks login
 * and the chosen spec, then opens StarExchangeActivity, and a result from that screen can close
 * this one.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.StarDetailContract;
import com.cyverel.mixboom.mixiong.sdk.base.bean.pdt.StarProductInfo;
import com.cyverel.mixboom.presenter.StarDetailPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pdt.StarProductDetailInfo;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.view.NumberPickerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StarDetailActivity extends BaseActivity implements StarDetailContract.View{
    private static final String TAG = "StarDetailActivity";
    ImageView mTitleBack;
    TextView mTitleTv;
    ImageView mIv;
    TextView mTvExchangeStar;
    TextView mTvStarTitle;
    TagFlowLayout mFlowLayout;
    NumberPickerView mViewNumpicker;
    WebView mWebview;
    TextView mTvExchange;
    public static final int CODE = 0x01;
    /**
     * Tag labels shown by the flow adapter, kept index for index in step with mSpecList.
     */
    private ArrayList<String> mVals = new ArrayList<String>();
    private TagAdapter<String> mFlowLayoutAdapter;
    /**
     * Specs with status 1 or 2, in the order the response listed them.
     */
    private ArrayList<StarProductDetailInfo.SpecListBean> mSpecList = new ArrayList<>();
    private StarDetailPresenter mStarDetailPresenter;
    private StarProductInfo mStarProductInfo;
    private StarProductDetailInfo mStarProductDetailInfo;
    /**
     * The spec currently chosen. It is null until a tag is selected or preselected, and it is
     * reset to null when the selection is emptied. onViewClicked reads it when the exchange button
     * is pressed.
     */
    private StarProductDetailInfo.SpecListBean mSpecListBean;
    Context mContext;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because initWebView and the code below use view fields that are
        // null until it runs.
        ButterKnife.bind(this);
        mContext = this;
        initWebView();
        if(getIntent() != null){
            // Read under the same key that onViewClicked later uses to pass this object on to
            // StarExchangeActivity.
            mStarProductInfo = (StarProductInfo) getIntent().getExtras().getSerializable("star_product_info");
            mTitleTv.setText(getString(R.string.star_store));
            Glide.with(this)
                    .load(mStarProductInfo.getProduct_image())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(mIv);
            // Shows the star price followed by the localized star word; for example, 50 gives "50"
            // followed by that string.
            mTvExchangeStar.setText(String.valueOf(mStarProductInfo.getStar_num()) + getString(R.string.star));
            mTvStarTitle.setText(mStarProductInfo.getProduct_name());
            // The detail page is addressed by the product id. Setting a plain WebViewClient keeps
            // link navigation inside this WebView instead of handing the link to another app.
            mWebview.loadUrl("http://dc.detail-host.example/pdt/starproductdetail?product_id=" + mStarProductInfo.getId());
            mWebview.setWebChromeClient(new WebChromeClient());
            mWebview.setWebViewClient(new WebViewClient());
        }
    }

    private void initFlow() {
            if (mFlowLayout != null){
                // The adapter reads mVals, so that list must be filled before this runs; initFlow
                // is called from the response handler only after the lists are built.
                mFlowLayout.setAdapter(mFlowLayoutAdapter = new TagAdapter<String>(mVals) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(StarDetailActivity.this).inflate(R.layout.item_star_detail_rv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }

                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        return true;
                    }
                });

                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        if (selectPosSet != null && selectPosSet.size() > 0){
                            Iterator<Integer> iterator = selectPosSet.iterator();
                            // Tag positions index mSpecList, which holds the shown specs in the
                            // same order as mVals. Out-of-range positions
                            // are skipped, and the last valid one kept wins.
                            while (iterator.hasNext()){
                                int selectedPos = iterator.next();
                                if(mStarProductDetailInfo != null && selectedPos < mSpecList.size()){
                                    mSpecListBean = mSpecList.get(selectedPos);
                                }
                            }
                            // Switches the main image to the selected spec's picture, using the
                            // same cache and crop settings as initView.
                            Glide.with(mContext)
                                    .load(mSpecListBean.getProduct_image())
                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                    .centerCrop()
                                    .into(mIv);
                        }else {
                            // An empty set means the user deselected the tag, so no spec is chosen
                            // and the exchange button will ask for one.
                            mSpecListBean = null;
                        }
                    }
                });
                if(mFlowLayoutAdapter != null){
                    if(mStarProductDetailInfo != null && mSpecList.size() > 0){
                        // Preselects the first tag and records its spec, so the exchange button
                        // works without a tap whenever at least one spec is listed.
                        mFlowLayoutAdapter.setSelectedList(0);
                        mSpecListBean = mSpecList.get(0);
                    }
                }
            }

    }




    @Override
    protected void initData(Bundle savedInstanceState) {
        // mStarProductInfo is set in initView; if it is null, no detail request is sent and the
        // tag row stays empty.
        mStarDetailPresenter = new StarDetailPresenter(this);
        if(mStarProductInfo != null){
            mStarDetailPresenter.getStarProductInfo(mStarProductInfo.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_detail;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_exchange:
                // An empty stored access token means the user is not logged in, so they are sent
                // to log in and nothing else happens.
                if (TextUtils.isEmpty(SPUtil.getString("access_token"))) {
                    JumpToLoginActivity();
                    return;
                }
                if (mSpecListBean == null){
                    ToastUtil.getToast().toast(getString(R.string.please_choose_spec));
                }else if (mSpecListBean.getStatus() == 2){
                    ToastUtil.getToast().toast(getString(R.string.no_this_spec));
                }else {
                    Bundle bundle = new Bundle();
                    // Quantity falls back to 0 when the number picker is not bound.
                    bundle.putInt("quantity",mViewNumpicker == null? 0 : mViewNumpicker.getNumText());
                    bundle.putSerializable("spec_list_bean", mSpecListBean);
                    bundle.putSerializable("star_product_info", mStarProductInfo);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(this,StarExchangeActivity.class);
                    // Request code 1 is matched in onActivityResult.
                    startActivityForResult(intent,1);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the exchange screen with result code 1 is handled; if that result
        // carries exit=true, this screen closes as well.
        if (resultCode == 1 && requestCode == 1) {
            if (data.getBooleanExtra("exit",false)){
                finish();
            }
        }
    }

    /**
     * 初始化 WebView
     */
    private void initWebView() {
        WebSettings settings = mWebview.getSettings();
        // The single-column layout reflows page content to fit the screen width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        // The default zoom follows the screen density: low maps to CLOSE, medium to MEDIUM and
        // high to FAR. Any other density keeps the WebView's own default.
        if (density == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onResponseStarProductInfo(Response<StarProductDetailInfo> response) {
        // A null response is ignored; otherwise the spec lists are appended to, not replaced.
        if (response != null){
            mStarProductDetailInfo = response.getData();
            List<StarProductDetailInfo.SpecListBean> spec_list = mStarProductDetailInfo.getSpec_list();
            // Only status 1 and 2 specs are kept, so tag positions can differ from positions in
            // spec_list. For example, with statuses [1, 3, 2], tag 0 is spec 0 and tag 1 is spec
            // 2.
            for(StarProductDetailInfo.SpecListBean value :spec_list){
                switch (value.getStatus()) {
                    case 1:
                        mVals.add(value.getSpec_name());
                        mSpecList.add(value);
                        break;
                    case 2:
                        mVals.add(value.getSpec_name());
                        mSpecList.add(value);
                        break;
                }
            }
            initFlow();
        }
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @Override
    public void onError(Throwable e) {

    }
}
