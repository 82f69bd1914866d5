/*
 * Shows two pages under a two-tab header: a daily ranking list for a chosen day and the user's own
 * paged record list. The tab and the ViewPager are kept in step by two listeners, each moving the
 * other to the same index. initView inflates both pages and wires the date picker on the first and
 * pull-to-refresh and load-more on the second. initData uses views assigned there, so it has to
 * run afterwards: it creates the presenter, refreshes the second page and requests today's
 * ranking. Results come back through the MatchRecordContract.View callbacks, where currentPage_two
 * and PageState_two decide which adapter call to make and when to stop loading more.
 */
package com.cyverel.mixboom.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyverel.mixboom.contracts.MatchRecordContract;
import com.cyverel.mixboom.presenter.MatchRecordPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.Dailyportranking;
import com.cyverel.mixboom.sdk.base.bean.ucenter.PortRank;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MatchHistoryRecordAdapter;
import com.cyverel.mixboom.ui.adapter.MatchRecordAdapter;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the contract's view: the presenter built in initData issues the requests and reports
 * back through onResponsePortRankList, onResponseDailyportrankinglist, onError and the loading
 * callbacks.
 */
public class MatchRecordActivity extends BaseActivity implements MatchRecordContract.View {
    private static final String TAG = "StarPrizeActivity";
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
    private Context mContext;
    private ViewPager viewPager = null;

    // ViewPager的页面列表
    private List<View> viewContainter = new ArrayList<View>();
    private ViewPagerAdapter viewPagerAdapter = null;

    // 此对象的主要作用是：选项卡切换
    private TabHost mTabHost = null;
    private TabWidget mTabWidget = null;

    //选中日期的年月日
    int selectYear = getCurrentYears(new Date());
    int selectMonth = getCurrentMonth(new Date());
    int selectDay = getCurrentDay(new Date());


    /**
     * Holds only the page last received, not the whole list shown by the adapter.
     */
    public ArrayList<PortRank> mPortRankArrayList;
    private ListView mHistory_recordListView;
    private MatchHistoryRecordAdapter mMatchHistoryRecordAdapter;
    private TextView mTv_select_date;
    private MatchRecordAdapter mMatchRecordAdapter;
    private ListView mListView_two;
    private SmartRefreshLayout mSmartRefreshLayout_two;
    private MatchRecordPresenter mMatchRecordPresenter;
    /**
     * Used both as the page size sent to the server and as the threshold for "no more data": a
     * reply with fewer than 15 rows ends load-more.
     */
    private int pageSize = 15;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;

        // The tabs must exist before the pager listener below calls mTabHost.setCurrentTab.
        initMyTabHost();
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // The pages must be in viewContainter before the adapter is set, because getCount reads
        // the list size.
        initViewPagerContainter();
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Moves the TabHost's current tab so a later tap on another tab is not ignored.
                // onTabChanged then asks the pager for the page it is already on.
                mTabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {

                // These ids must match the tags given to newTabSpec in initMyTabHost.
                if (tabId.equals("tab1")) {
                    viewPager.setCurrentItem(0);
                } else if (tabId.equals("tab2")) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        // Adding the first tab already makes tab 0 current, and setting the current tab again does
        // nothing. Going to tab 1 and back makes onTabChanged fire, so the pager also lands on
        // page 0.
        mTabHost.setCurrentTab(1);
        mTabHost.setCurrentTab(0);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("疯狂大奖池战绩");
        mMatchRecordPresenter = new MatchRecordPresenter(this);
        // This triggers the refresh listener from setView_Two_Data, which resets to page 1, sets
        // PageState_two to 1 and requests the first page of records.
        mSmartRefreshLayout_two.autoRefresh();
        mTv_select_date.setText(selectYear + "年" + selectMonth + "月" + selectDay + "日");
        // Sends today's date in the same yyyy-MM-dd form that the date picker builds.
        loadData_one(getCurrentDate());
    }

    public void initMyTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // 在使用TabHost的时候一定要先调用它的Setup()的方法
        mTabHost.setup();
        mTabWidget = mTabHost.getTabWidget();

        // 创建Tab，以及此Tab的名称    newTabSpec(标签的名字)  setContent设置要显示标签的界面  setIndicator设置标签上的文字
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setContent(R.id.tab1).setIndicator("历史榜单"));
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setContent(R.id.tab2).setIndicator("我的战绩"));

        // Only two tabs are added, so children 0 and 1 are the only valid indices here.
        mTabHost.getTabWidget().getChildAt(0).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(1).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);

        mTabHost.getTabWidget().getChildAt(0).getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x150);
        mTabHost.getTabWidget().getChildAt(1).getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.x150);

    }

    // 为ViewPager填充内容
    public void initViewPagerContainter() {
        // 代表第一页显示的View
        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.fragment_match_history_record, null);
        View view2 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_star_view1, null);

        // Both pages are set up as soon as they are inflated, so their list views, adapters and
        // listeners exist before the pager shows them.
        setView_One_Data(view1);
        setView_Two_Data(view2);
        // The order of the list is the page index: 0 is the history page for "tab1" and 1 is the
        // record page for "tab2".
        viewContainter.add(view1);
        viewContainter.add(view2);

    }

    public void setView_One_Data(View view) {
        mHistory_recordListView = (ListView) view.findViewById(R.id.listview_history_record);
        LinearLayout btn_select_date = (LinearLayout) view.findViewById(R.id.btn_select_date);
        mTv_select_date = (TextView) view.findViewById(R.id.tv_select_date);
        mMatchHistoryRecordAdapter = new MatchHistoryRecordAdapter(mContext);
        mHistory_recordListView.setAdapter(mMatchHistoryRecordAdapter);
        btn_select_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 第三个参数callBack即为点击确定之后的接口回调
                 */

                DatePickerDialog dialog = new DatePickerDialog(MatchRecordActivity.this,
                        DatePickerDialog.THEME_HOLO_LIGHT,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                selectYear = year;
                                // DatePicker months count from 0, so one is added for display and
                                // the request, and one is taken away again when the dialog opens.
                                // For example, March arrives as 2, is stored as 3 and is reopened
                                // as 2.
                                selectMonth = monthOfYear + 1;
                                selectDay = dayOfMonth;
                                mTv_select_date.setText(selectYear + "年" + selectMonth + "月" + selectDay + "日");

                                // With month 3 and day 5 this builds "-03-05" after the year,
                                // matching the yyyy-MM-dd form of getCurrentDate.
                                String date = year + "-" + getDataAnd0(selectMonth) + "-"
                                        + getDataAnd0(selectDay);
                                loadData_one(date);

                            }
                        }, selectYear, selectMonth - 1, selectDay);
                DatePicker datePicker = dialog.getDatePicker();
                //最早可选日期
                datePicker.setMinDate(1483200000000L);
                datePicker.setMaxDate(System.currentTimeMillis());//不可选今天以后的日期
                dialog.show();
            }
        });

    }

    //限制存储月和天数据为两位数据
    public String getDataAnd0(int data) {
        // Only 1 to 9 get a leading zero: 3 gives "03", while 12 gives "12", and 0 or negative
        // values come back unchanged.
        if (10 > data && data > 0) {
            return "0" + String.valueOf(data);
        }
        return String.valueOf(data);
    }

    public static Integer getCurrentYears(Date date) {
        // Formats the date with a single-field pattern in the default time zone and parses the
        // digits back, so "03" from "MM" becomes 3.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        return Integer.valueOf(dateFormat.format(date));
    }

    public static Integer getCurrentMonth(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
        return Integer.valueOf(dateFormat.format(date));
    }

    public static Integer getCurrentDay(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return Integer.valueOf(dateFormat.format(date));
    }

    public static String getCurrentDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(d);
    }

    public void setView_Two_Data(View view) {
        mSmartRefreshLayout_two = (SmartRefreshLayout) view.findViewById(R.id.lv_star_prize_refreshLayout);
        mListView_two = (ListView) view.findViewById(R.id.lv_star_prize_record);

        mMatchRecordAdapter = new MatchRecordAdapter(mContext);
        mListView_two.setAdapter(mMatchRecordAdapter);
        mSmartRefreshLayout_two.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so a later load-more asks for page 2.
                currentPage_two = 1;
                loadData_two(currentPage_two);
                PageState_two = 1;
            }
        });

        mSmartRefreshLayout_two.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. onError moves it back if loading
                // fails, so the next load-more asks for the same page again.
                loadData_two(++currentPage_two);
                PageState_two = 2;
            }
        });

    }

    /**
     * Serves the two views built once in initViewPagerContainter instead of inflating new ones.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewContainter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the test.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container but keeps it in the list, so it can be added
            // back later with its adapter and listeners still attached.
            container.removeView(viewContainter.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewContainter.get(position));
            return viewContainter.get(position);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_prize;
    }

    /**
     * The throwable is not read, and onResponsePortRankList also calls this with null. Only the
     * spinner of the second page is stopped, and a failed refresh leaves currentPage_two at 1.
     */
    @Override
    public void onError(Throwable throwable) {
        if (mSmartRefreshLayout_two.isRefreshing()) {
            mSmartRefreshLayout_two.finishRefresh();
        } else if (mSmartRefreshLayout_two.isLoading()) {
            currentPage_two--;
            mSmartRefreshLayout_two.finishLoadmore();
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

    /**
     * A null response is ignored. A response with null data is handled as a failure through
     * onError.
     */
    @Override
    public void onResponsePortRankList(Response<ArrayList<PortRank>> response) {
        if (response != null) {
            if (response.getData() != null) {
                if (!(response.getData() instanceof ArrayList)) {
                    mPortRankArrayList = new ArrayList<>();
                } else {
                    mPortRankArrayList = response.getData();
                }
                // Tells the reply apart by the listener that sent the request: 0 has no listener
                // yet, 1 is a refresh and 2 is a load-more.
                switch (PageState_two) {
                    case 0:
                        mMatchRecordAdapter.notifyDataSetChanged(mPortRankArrayList);
                        if (mPortRankArrayList.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    case 1:
                        mMatchRecordAdapter.refresh(mPortRankArrayList);
                        mSmartRefreshLayout_two.finishRefresh();
                        // The no-more-data flag is cleared first, so a refresh can open load-more
                        // again after an earlier short page. It is set again right away if this
                        // page is also short.
                        mSmartRefreshLayout_two.resetNoMoreData();
                        if (mPortRankArrayList.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData(); //将不会再次触发加载更多事件
                        }
                        break;
                    case 2:
                        mMatchRecordAdapter.loadmore(mPortRankArrayList);
                        mSmartRefreshLayout_two.finishLoadmore();
                        // For example, a load-more returning 12 rows when 15 were asked for stops
                        // any further load-more events.
                        if (mPortRankArrayList.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData(); //将不会再次触发加载更多事件
                        }

                        break;
                }

            } else {
                onError(null);
            }
        }
    }
//历史排行榜
    @Override
    public void onResponseDailyportrankinglist(Response<ArrayList<Dailyportranking>> response) {
        Log.i(TAG, "onResponseDailyportrankinglist: ");
        // Only status 10001 with non-null data counts as success. Any other reply shows its
        // chn_info text and clears the list with an empty response.
        if (response != null&&response.getStatus()==10001&&response.getData()!=null)
        {
            mMatchHistoryRecordAdapter.notifyDataSetChanged(response.getData());
        }else {
            if (response != null) {
                ToastUtil.getToast().toast(response.getChn_info());
            }
            mMatchHistoryRecordAdapter.notifyDataSetChanged(new Response<ArrayList<Dailyportranking>>());

        }
    }

    public void loadData_one(String date) {
        // The access token is read from SPUtil at each call, and the result arrives in
        // onResponseDailyportrankinglist.
        mMatchRecordPresenter.dailyportrankinglist(SPUtil.getString("access_token"), date);
    }

    /**
     * The 1-based page number of the latest record request.
     */
    public int currentPage_two = 1;        // 当前页
    public int PageState_two = 0;        //页面状态0：默认状态，1：下拉刷新状态,2：加载更多状态
    /**
     * The result arrives in onResponsePortRankList. That method reads PageState_two, which the
     * calling listener sets right after this call.
     */
    public void loadData_two(int pageIndex) {
        mMatchRecordPresenter.userPortRankList(SPUtil.getString("access_token"), pageIndex, pageSize);
    }
}
