/*
 * Shows a server-chosen promotion page inside a WebView. initView binds the views, sets a default
 * title and configures the WebView, and initData creates the presenter and asks it for promotion
 * 1. When the presenter answers through onResponse, the title is replaced and the promotion's link
 * is loaded. onResponse relies on the views bound in initView.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.CampaignContract;
import com.cyverel.mixboom.presenter.CampaignPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PromoteBean;
import com.cyverel.mixboom.ui.BaseActivity;

public class CampaignActivity extends BaseActivity implements CampaignContract.View {

    /**
     * Package-private so the generated CampaignActivity_ViewBinding can assign them.
     */
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    WebView mWv;
    private CampaignPresenter mCampaignPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before any field below is used, because the binding fills them in.
        ButterKnife.bind(this);
        // Default title, shown until onResponse replaces it with the server title.
        mTitleTv.setText(R.string.campaign);
        initWebView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCampaignPresenter = new CampaignPresenter(this);
        // The result comes back asynchronously through onResponse or onError.
        mCampaignPresenter.getPromotion(1);
    }


    /**
     * Only the back arrow is wired to this handler by the binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void initWebView() {
        WebSettings settings = mWv.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        // The promotion pages loaded from the server may run scripts.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onResponse(Response<PromoteBean> promoteBeanResponse) {
        // With no data, the default title stays and the WebView stays blank.
        if (promoteBeanResponse.getData() != null) {
            mTitleTv.setText(promoteBeanResponse.getData().getTitle());
            mWv.loadUrl(promoteBeanResponse.getData().getLink_url());
        }
    }

    /**
     * Errors and loading callbacks are ignored, so a failed request leaves the page blank with no
     * message.
     */
    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

}
