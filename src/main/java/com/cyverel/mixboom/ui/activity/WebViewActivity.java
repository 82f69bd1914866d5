/*
 * Displays a web page in a WebView, taking the URL, title and a layout type from the launching
 * intent's extras. initView reads the extras, configures the settings through initWebView,
 * attaches a progress-tracking WebChromeClient and loads the page. With no extras or an empty URL,
 * nothing is loaded. Type 1 hides the title bar and fits the page to the screen width, and
 * onDestroy releases the WebView through destroyWebView.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.ui.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * Extra keys that callers put in the Intent bundle; when absent, URL and TITLE default to
     * empty and TYPE to 0.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TYPE = "type";

    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mLayoutTitle;
    WebView mWv;
    ProgressBar mProgressBar;

    private String mUrl;
    private String mTitle;
    private int mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // With no extras at all, the title keeps its layout text and the WebView stays blank.
        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString(URL, "");
            mTitle = getIntent().getExtras().getString(TITLE, "");
            mType = getIntent().getExtras().getInt(TYPE, 0);
            Log.i(TAG, "initView: mTitle = " + mTitle + ", mUrl = " + mUrl);
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleTv.setText(mTitle);
            }
            if (!TextUtils.isEmpty(mUrl)) {
                initWebView();
                //设置WebChromeClient类
                mWv.setWebChromeClient(new WebChromeClient() {
                    //获取加载进度
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        if (newProgress == 100) {
                            mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                        } else {
                            // Only an INVISIBLE bar is switched to VISIBLE here; a bar that is
                            // already visible just receives the new progress value.
                            if (View.INVISIBLE == mProgressBar.getVisibility()) {
                                mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                            }
                            mProgressBar.setProgress(newProgress);//设置进度值
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                mWv.setWebViewClient(new WebViewClient());
                mWv.loadUrl(mUrl);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Closes the screen from the title bar's back arrow; the view binding wires up the click.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWv.getSettings();
        //支持自适应屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持缩放
        webSettings.setSupportZoom(true);
        //根据手机屏幕设置缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only low, medium and high densities pick a default zoom; any other density keeps the
        // WebView's own default.
        int screenDensity = dm.densityDpi;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;

            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;

            case DisplayMetrics.DENSITY_HIGH:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }
        // Type 1 drops the title bar and lets the page use a wide viewport shown zoomed out to
        // fit, for full-screen pages.
        if (mType == 1) {
            mLayoutTitle.setVisibility(View.GONE);
            //设置页面自适应手机屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
        }
        //设置字符编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置WebView自动加载图片(默认值为true)
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript is turned on for every page loaded in this activity.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the WebView is released.
        destroyWebView();
    }

    /**
     * 清空WebView
     */
    public void destroyWebView() {
        // The null check, together with clearing mWv at the end, makes a second call do nothing.
        if (mWv != null) {
            mWv.clearHistory();//跳转历史
            mWv.clearCache(true);//缓存数据
            mWv.loadUrl("about:blank");//至空让之加载可能使用到扬声器或一段声音则停止使用
            mWv.freeMemory();//释放内存资源
            // destroy releases only this WebView, leaving other WebViews in the process running.
            if (mWv.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWv.getParent()).removeView(mWv);
            }
            mWv.destroy();//退出软件或程序销毁时将所有内部活动停止
            mWv = null;
        }
    }
}
