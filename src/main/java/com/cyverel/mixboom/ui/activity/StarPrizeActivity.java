/*
 * Shows the user's star-dust prize orders as two paged lists, pending shipment and shipped, in a
 * TabHost whose tabs stay in step with a two-page ViewPager. initView builds the tabs and both
 * pages, each page holding a SmartRefreshLayout around a ListView; initData then creates the
 * presenter and starts a refresh on both lists. Pull-to-refresh and load-more handlers set a page
 * number and a mode field for their list and request one page; the response callbacks use that
 * mode to replace or append rows. onError closes any open spinner and rolls back a failed page
 * step.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.StarPrizeContract;
import com.cyverel.mixboom.presenter.StarPrizePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarOrderBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.StarPrizeAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 星尘兑换奖品记录
 *
 */

public class StarPrizeActivity extends BaseActivity implements StarPrizeContract.View {

    private static final String TAG = "StarPrizeActivity";

    /**
     * Hold the most recent page received for the first and second tab; each response replaces the
     * reference rather than accumulating rows.
     */
    public ArrayList<StarOrderBean> mStarOrderBeanArrayList, mStarOrderBeanArrayList_two;

    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(android.R.id.tabs)
    TabWidget mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tab1)
    TextView mTab1;
    @BindView(R.id.tab2)
    TextView mTab2;
    @BindView(android.R.id.tabcontent)
    FrameLayout mTabcontent;
    @BindView(android.R.id.tabhost)
    TabHost mTabhost;
    /**
     * Created in initData just before the first autoRefresh, because that refresh calls
     * loadData_one and loadData_two, which use it.
     */
    StarPrizePresenter mStarPrizePresenter;

    /**
     * Looked up again by the same id as the bound mViewpager; this field is the one the adapter
     * and listeners use.
     */
    private ViewPager viewPager = null;
    /**
     * Index 0 is the first-tab page and index 1 the second; the pager adapter and both response
     * handlers rely on this order.
     */
    private List<View> viewContainter = new ArrayList<View>();
    private ViewPagerAdapter viewPagerAdapter = null;
    private TabHost mTabHost = null;
    private TabWidget mTabWidget = null;
    private Context mContext;

    /**
     * PageState_one records what the next first-tab response is for: 0 initial, 1 pull-to-refresh,
     * 2 load-more. currentPage_one is 1-based.
     */
    public int PageState_one = 0,currentPage_one =1;
    /**
     * A response shorter than this is taken as the last page: 15 rows keeps load-more enabled, 7
     * rows disables it.
     */
    private int pageSize = 15;
    private SmartRefreshLayout mSmartRefreshLayout_one;
    private StarPrizeAdapter mStarPrizeAdapter_one;

    /**
     * Same meaning as the first-tab pair, for the second tab.
     */
    public int PageState_two = 0,currentPage_two =1;
    private ListView mListView_two;
    private SmartRefreshLayout mSmartRefreshLayout_two;
    private StarPrizeAdapter mStarPrizeAdapter_two;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        // Must run before the tab-change listener below is attached, since it assigns mTabHost.
        initMyTabHost();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Fills the page list before the adapter is set, so the pager sees two pages from the
        // start.
        initViewPagerContainter();
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        // Moves the tab indicator to match a swiped page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mTabHost.setCurrentTab(position);//页面切换时，上面的导航按钮也跟着切换
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The ids compared here must match the tags given to newTabSpec in initMyTabHost; any
        // other id leaves the pager where it is.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if (tabId.equals("tab1")) {//导航按钮切换时，页面也跟着切换
                    viewPager.setCurrentItem(0);
                } else if (tabId.equals("tab2")) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // Switching away and back makes both calls real tab changes, so the listener fires and the
        // pager ends aligned on page 0.
        mTabHost.setCurrentTab(1);
        mTabHost.setCurrentTab(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("星尘奖品");
        mStarPrizePresenter = new StarPrizePresenter(this);
        // Triggers each list's onRefresh handler, which requests page 1 in refresh mode; it needs
        // the refresh layouts assigned during initView.
        mSmartRefreshLayout_one.autoRefresh();
        mSmartRefreshLayout_two.autoRefresh();
    }

    public void initMyTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);

        mTabHost.setup();

        mTabWidget = mTabHost.getTabWidget(); //TabHost导航按钮
        // setContent points at the placeholder TextViews inside tabcontent; the lists themselves
        // are shown by the ViewPager.
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setContent(R.id.tab1).
                setIndicator("待发货"));     //tab1也就是R.id.tab1，R.id.tab2也就是tab2
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setContent(R.id.tab2).
                setIndicator("已发货"));

        // getChildAt(0) and getChildAt(1) exist only after both addTab calls above; each indicator
        // gets fixed height and width from dimension resources.
        mTabHost.getTabWidget().getChildAt(0).getLayoutParams().height
                = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(1).getLayoutParams().height
                = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(0).getLayoutParams().width
                = getResources().getDimensionPixelOffset(R.dimen.x150);
        mTabHost.getTabWidget().getChildAt(1).getLayoutParams().width
                = getResources().getDimensionPixelOffset(R.dimen.x150);

    }

    public void initViewPagerContainter() {
        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
        // Both pages inflate the same layout, so their child ids repeat; that is why each lookup
        // is done inside a specific page view rather than on the activity.
        View view1 = mInflater.inflate(R.layout.viewpager_star_view1, null);
        View view2 = mInflater.inflate(R.layout.viewpager_star_view1, null);
        // Assigns the refresh layouts and adapters that initData and the response handlers use
        // later.
        setView_One_Data(view1);
        setView_Two_Data(view2);
        viewContainter.add(view1);
        viewContainter.add(view2);
    }

    public void setView_One_Data(View view){
        mSmartRefreshLayout_one =  (SmartRefreshLayout) view.findViewById(R.id.lv_star_prize_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_star_prize_record);
        // The adapter is assigned to the field inside the call so the response handler can feed
        // it.
        mListView.setAdapter(mStarPrizeAdapter_one = new StarPrizeAdapter(mContext));
        mSmartRefreshLayout_one.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1; mode 1 tells the response handler to
                // replace the list rather than append.
                currentPage_one = 1;
                loadData_one(currentPage_one);
                PageState_one = 1;
            }
        });
        mSmartRefreshLayout_one.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if it fails, onError steps it back so
                // the next pull retries the same page.
                currentPage_one++;
                loadData_one(currentPage_one);
                PageState_one = 2;
            }
        });
    }

    public void setView_Two_Data(View view){
        mSmartRefreshLayout_two =  (SmartRefreshLayout) view.findViewById(R.id.lv_star_prize_refreshLayout);
        mListView_two = (ListView) view.findViewById(R.id.lv_star_prize_record);
        mListView_two.setAdapter(mStarPrizeAdapter_two = new StarPrizeAdapter(mContext));
        mSmartRefreshLayout_two.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_two = 1;
                loadData_two(currentPage_two);
                PageState_two = 1;
            }
        });
        mSmartRefreshLayout_two.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_two++;
                loadData_two(currentPage_two);
                PageState_two = 2;
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_prize;
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    /**
     * The error does not say which list failed, so both are checked. A failed refresh only closes
     * its spinner; a failed load-more also undoes the increment, e.g. page 3 fails, currentPage
     * returns to 2 and the next pull asks for 3 again. The response handlers call this with null.
     */
    @Override
    public void onError(Throwable e) {
        if (mSmartRefreshLayout_one.isRefreshing()) {
            mSmartRefreshLayout_one.finishRefresh();
        } else if (mSmartRefreshLayout_one.isLoading()) {
            currentPage_one--;
            mSmartRefreshLayout_one.finishLoadmore();
        }
        if (mSmartRefreshLayout_two.isRefreshing()) {
            mSmartRefreshLayout_two.finishRefresh();
        } else if (mSmartRefreshLayout_two.isLoading()) {
            currentPage_two--;
            mSmartRefreshLayout_two.finishLoadmore();
        }
    }

    @Override
    public void onResponseStarorderlist(Response<ArrayList<StarOrderBean>> response) {
        // A missing response or payload is handled as an error, closing whichever spinner is open.
        if (response != null && response.getData() != null) {
            if (!(response.getData() instanceof ArrayList)) {
                mStarOrderBeanArrayList = new ArrayList<>();
            } else {
                mStarOrderBeanArrayList = response.getData();
            }
            // An empty page shows the no-data text on the first-tab page, including an empty later
            // page during load-more.
            if (mStarOrderBeanArrayList == null || mStarOrderBeanArrayList.size() == 0) {//显示无奖品
                viewContainter.get(0).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
            } else {
                viewContainter.get(0).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
            }
            // Modes 0 and 1 hand the page to the adapter as the whole content, mode 2 hands it
            // over to append; every branch disables load-more when fewer than pageSize rows
            // arrive.
            switch (PageState_one) {
                case 0://默认
                    mStarPrizeAdapter_one.notifyDataSetChanged(mStarOrderBeanArrayList);
                    if (mStarOrderBeanArrayList.size() < pageSize) {
                        mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 1://下拉刷新
                    mStarPrizeAdapter_one.refresh(mStarOrderBeanArrayList);
                    mSmartRefreshLayout_one.finishRefresh();
                    // Clears an earlier no-more-data state so a refreshed list can page again,
                    // then sets it again if this first page is already short.
                    mSmartRefreshLayout_one.resetNoMoreData();
                    if (mStarOrderBeanArrayList.size() < pageSize) {
                        mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();//将不会再次触发上拉加载事件
                    }
                    break;
                case 2://上拉加载
                    mStarPrizeAdapter_one.loadmore(mStarOrderBeanArrayList);
                    mSmartRefreshLayout_one.finishLoadmore();
                    if (mStarOrderBeanArrayList.size() < pageSize) {
                        mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        } else {
            onError(null);
        }
    }

    /**
     * Mirrors onResponseStarorderlist for the second tab, using page index 1 and the second tab's
     * mode, list and adapter.
     */
    @Override
    public void onResponseStarorderlist_two(Response<ArrayList<StarOrderBean>> response) {
        if (response != null && response.getData() != null) {
            if (!(response.getData() instanceof ArrayList)) {
                mStarOrderBeanArrayList_two = new ArrayList<>();
            } else {
                mStarOrderBeanArrayList_two = response.getData();
            }
            if (mStarOrderBeanArrayList_two == null || mStarOrderBeanArrayList_two.size() == 0) {//显示无奖品
                viewContainter.get(1).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
            } else {
                viewContainter.get(1).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
            }
            switch (PageState_two) {
                case 0://默认
                    mStarPrizeAdapter_two.notifyDataSetChanged(mStarOrderBeanArrayList_two);
                    if (mStarOrderBeanArrayList_two.size() < pageSize) {
                        mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                    }
                    break;
                case 1://下拉刷新
                    mStarPrizeAdapter_two.refresh(mStarOrderBeanArrayList_two);
                    mSmartRefreshLayout_two.finishRefresh();
                    mSmartRefreshLayout_two.resetNoMoreData();
                    if (mStarOrderBeanArrayList_two.size() < pageSize) {
                        mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();//将不会再次触发上拉加载事件
                    }
                    break;
                case 2://上拉加载
                    mStarPrizeAdapter_two.loadmore(mStarOrderBeanArrayList_two);
                    mSmartRefreshLayout_two.finishLoadmore();
                    if (mStarOrderBeanArrayList_two.size() < pageSize) {
                        mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                    }
                    break;
            }
        } else {
            onError(null);
        }
    }

    /**
     * 网络数据请求第一页签（待发货）的列表，page当前请求页数
     */
    public void loadData_one(int page) {
        // Sends the stored access token, the page and pageSize, sorted DESC; it differs from
        // loadData_two only in the presenter method and the final argument 1.
        mStarPrizePresenter.starorderlist(SPUtil.getString("access_token"), page, pageSize, "", "DESC", 1);
    }

    /**
     * 网络数据请求第二页签（已发货）的列表，page当前请求页数
     */
    public void loadData_two(int page) {
        mStarPrizePresenter.starorderlist_two(SPUtil.getString("access_token"), page, pageSize, "", "DESC", 2);
    }


    /**
     * Serves the two pre-built page views. instantiateItem adds the stored view and returns it as
     * the page key, so isViewFromObject can compare by identity; destroyItem only detaches the
     * view, which stays in viewContainter with its list and adapter.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewContainter.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewContainter.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainter.get(position));
            return viewContainter.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
