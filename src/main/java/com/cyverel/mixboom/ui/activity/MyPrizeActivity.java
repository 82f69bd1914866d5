/*
 * Shows the signed-in user's prizes in seven pageable, refreshable lists, one per prize state,
 * each behind a tab of a TabHost that is kept in step with a ViewPager. initView builds the tabs
 * and the seven pages, and wires each page's SmartRefreshLayout to a loadData_* call on
 * MyPrizePresenter. The presenter answers through the MyPrizeContract.View callbacks, and each
 * callback reads its list's PageState and currentPage to choose between replacing and appending
 * rows. The first list also has a give mode: the user selects rows, requests a share picture for
 * their order ids, and sends the picture out through the IWXAPI client via shareHandler. Every
 * request passes the "access_token" string read from SPUtil.
 */
package com.cyverel.mixboom.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cyverel.mixboom.contracts.MyPrizeContract;
import com.cyverel.mixboom.presenter.MyPrizePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean2;
import com.cyverel.mixboom.sdk.base.bean.ucenter.SharedBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.Delivery_PrizeAdapter;
import com.cyverel.mixboom.ui.adapter.Exceptional_PrizeAdapter;
import com.cyverel.mixboom.ui.adapter.Exceptional_PrizeAdapter2;
import com.cyverel.mixboom.ui.adapter.Exchange_PrizeAdapter;
import com.cyverel.mixboom.ui.adapter.Undelivery_PrizeAdapter;
import com.cyverel.mixboom.ui.adapter.Untreated_PrizeAdapter;
import com.cyverel.mixboom.utils.ImageUtils;
import com.cyverel.mixboom.utils.LogShow;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.wxapi.WXShareAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that acts as the view half of MyPrizeContract; all list, paging and give-mode state
 * lives in its fields and is touched on the UI thread.
 */
public class MyPrizeActivity extends BaseActivity implements MyPrizeContract.View {
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    @BindView(R.id.share_tv)
    TextView shareTv;

    @BindView(R.id.give_ok_tv)
    TextView giveOkTv;

    /**
     * True while the first list is in give mode, where row taps toggle selection instead of doing
     * nothing; reset to false by sharedComplete.
     */
    private boolean isGiveStats;

    TextView mTab1;
    TextView mTab2;
    TextView mTab3;
    TextView mTab4;
    TextView mTab5;

    @BindView(android.R.id.tabs)
    TabWidget mTabs;
    FrameLayout mTabcontent;

    @BindView(R.id.my_prize_viewpage)
    ViewPager mMyPrizeViewpager;

    private Context mContext;

    private MyPrizePresenter mMyPrizePresenter;

    /**
     * 保存ViewPage
     */
    private List<android.view.View> viewContainter = new ArrayList<>();

    /**
     * 定义PagerAdapter
     */
    private ViewPagerAdapter viewPagerAdapter = null;

    /**
     * Obtained in initMyTabHost rather than bound, and set up there before any tab is added.
     */
    private TabHost mTabHost = null;
    private TabWidget mTabWidget = null;

    //滑动表单
    private SmartRefreshLayout mSmartRefreshLayout_one; //未处理
    /**
     * Each layout owns one page's refresh and load-more gestures; its refresh and load-more
     * callbacks drive the matching currentPage_* and PageState_* pair.
     */
    private SmartRefreshLayout mSmartRefreshLayout_two; //待发货
    private SmartRefreshLayout mSmartRefreshLayout_three; //已发货
    private SmartRefreshLayout mSmartRefreshLayout_four; //已兑换
    private SmartRefreshLayout mSmartRefreshLayout_five; //转赠中
    private SmartRefreshLayout mSmartRefreshLayout_six; //已转赠
    private SmartRefreshLayout mSmartRefreshLayout_seven; //转赠给我

    /**
     * Built in setView_One_Data as an anonymous subclass, so its star and coin callbacks open
     * confirmation dialogs in this activity; it also holds the give-mode selection.
     */
    private Untreated_PrizeAdapter mUntreated_prizeAdapter; //未处理1
    private Undelivery_PrizeAdapter mUndeliveryPrizeAdapter; //待发货2
    private Delivery_PrizeAdapter mDeliveryPrizeAdapter; //已发货3
    private Exchange_PrizeAdapter mExchangePrizeAdapter;//兑换商品4
    private Exceptional_PrizeAdapter2 mExceptionalPrizeAdapter; //转赠中5
    private Exceptional_PrizeAdapter mExceptionalPrizeSixAdapter;//已转赠6
    private Exceptional_PrizeAdapter mExceptionalPrizeSevenAdapter;//获赠获得7
    private Dialog mToMixDialog;

    /**
     * Only read by sharedComplete; with its value of 0x1 that method's check always picks the give
     * text.
     */
    private final int FLAG_GIVE_TO_OTHER = 0x1;

    /**
     * Latest page received for the first list; callbacks for the first list rebuild it as a fresh
     * copy each time, while the other callbacks keep the list object from the response.
     */
    public ArrayList<OrderBean> mOrderBeanArrayList;   //未处理1
    public ArrayList<OrderBean> mOrderBeanArrayList_two;  //待发货2
    public ArrayList<OrderBean> mOrderBeanArrayList_three;
    public ArrayList<OrderBean> mOrderBeanArrayList_four;
    public ArrayList<OrderBean> mOrderBeanArrayList_six;
    public ArrayList<OrderBean> mOrderBeanArrayList_seven;


    /**
     * Uses OrderBean2 rather than OrderBean, matching the item type of the fifth list's adapter.
     */
    public ArrayList<OrderBean2> mOrderBeanArrayList_five;

    /**
     * Rows asked for per request; a page with fewer rows than this tells the matching layout that
     * nothing more can be loaded.
     */
    private int pageSize = 15;
    /**
     * 0 means no gesture has run yet, 1 a pull-to-refresh, 2 a load-more; the response callback
     * switches on it to pick notifyDataSetChanged, refresh or loadmore on the adapter.
     */
    public int PageState_one = 0;
    /**
     * One-based page number last requested for the first list; refresh resets it to 1, load-more
     * adds one, and a failed load-more takes that one back.
     */
    public int currentPage_one = 1;

    public int PageState_two = 0;
    public int currentPage_two = 1;

    public int PageState_three = 0;
    public int currentPage_three = 1;

    public int PageState_four = 0;
    public int currentPage_four = 1;

    public int PageState_five = 0;
    public int currentPage_five = 1;

    public int PageState_six = 0;
    public int currentPage_six = 1;

    public int PageState_seven = 0;
    public int currentPage_seven = 1;

    /**
     * Reads the start page from the "ViwePage" extra, defaulting to 0, then builds the views in an
     * order the later steps rely on. bind must come before anything touches shareTv or giveOkTv.
     * mContext and the presenter must exist before initViewPagerContainter creates adapters and
     * refresh listeners. The page list must be filled before the pager adapter is set, because
     * getCount reads its size.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        int showViewPage;
        Intent intent = getIntent();
        // With no intent, or an intent without extras, the start page falls back to 0, the first
        // list.
        if (intent != null && getIntent().getExtras() != null) {
            showViewPage = getIntent().getExtras().getInt("ViwePage", 0);
        } else {
            showViewPage = 0;
        }
        ButterKnife.bind(this);
        mContext = MyPrizeActivity.this;
        mMyPrizePresenter = new MyPrizePresenter(this);
        initMyTabHost();
        initViewPagerContainter();
        viewPagerAdapter = new ViewPagerAdapter();
        mMyPrizeViewpager.setAdapter(viewPagerAdapter);

        // The pager and the tab host are kept in step in both directions. Here the tab host's
        // current tab is moved too, so a later tap on another tab is not ignored. Through
        // showShareBtn, give mode is reset whenever any page other than the first is shown.
        mMyPrizeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // TabHost ignores a request for the tab that is already current, so when the pager
                // moves first, the tab listener below runs at most once and returns the pager to
                // the page it is already on.
                mTabHost.setCurrentTab(position);
                showShareBtn(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Maps the tab ids given in initMyTabHost to page indexes; any id other than tab1 to tab6
        // lands on the last page, index 6.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                if (tabId.equals("tab1")) {
                    mMyPrizeViewpager.setCurrentItem(0);

                } else if (tabId.equals("tab2")) {
                    mMyPrizeViewpager.setCurrentItem(1);
                } else if (tabId.equals("tab3")) {
                    mMyPrizeViewpager.setCurrentItem(2);
                } else if (tabId.equals("tab4")) {
                    mMyPrizeViewpager.setCurrentItem(3);
                } else if (tabId.equals("tab5")) {
                    mMyPrizeViewpager.setCurrentItem(4);
                } else if (tabId.equals("tab6")) {
                    mMyPrizeViewpager.setCurrentItem(5);
                } else {
                    mMyPrizeViewpager.setCurrentItem(6);
                }

            }
        });

        // TabHost starts on tab 0 and skips a call for its current tab, so a start page of 0 fires
        // no listener. For a start page of 3, onTabChanged receives "tab4", the pager moves to
        // item 3, and onPageSelected hides the give button.
        mTabHost.setCurrentTab(showViewPage);

        // Toggles give mode on the first list: the label switches between cancel and give, every
        // row's select state is switched by changeAllStatus, and leaving the mode clears all picks
        // and hides the confirm button.
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGiveStats = !isGiveStats;
                shareTv.setText(isGiveStats ? R.string.cancel : R.string.give);
                mUntreated_prizeAdapter.changeAllStatus(isGiveStats);
                if (!isGiveStats) {
                    mUntreated_prizeAdapter.cancelAllSelect();
                    giveOkTv.setVisibility(View.GONE);
                }
            }
        });

        // Sends the ids of the rows picked in give mode to getSharedPic; the reply arrives in
        // onResponseGetSharePic or onGetSharePicError, and both end give mode.
        giveOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<OrderBean> selectBeans = mUntreated_prizeAdapter.getSelectBeans();
                String ids = mMyPrizePresenter.getOrderIds(selectBeans);
                mMyPrizePresenter.getSharedPic(SPUtil.getString("access_token", ""), ids);
            }
        });
        // Covers a start page of 0, where the listeners above do not fire, so the give button's
        // visibility matches the page that is first shown.
        showShareBtn(showViewPage);
    }


    /**
     * Only sets the title text; the list content is loaded by the refreshes started in onResume.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的奖品");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_prize;
    }

    /**
     * Starts a refresh on all seven lists each time the activity returns to the foreground, so
     * every tab reloads from page 1, not only the one on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSmartRefreshLayout_one.autoRefresh();
        mSmartRefreshLayout_two.autoRefresh();
        mSmartRefreshLayout_three.autoRefresh();
        mSmartRefreshLayout_four.autoRefresh();
        mSmartRefreshLayout_five.autoRefresh();
        mSmartRefreshLayout_six.autoRefresh();
        mSmartRefreshLayout_seven.autoRefresh();
    }

    /**
     * Adds seven tabs whose ids, tab1 to tab7, are the strings matched in onTabChanged. They all
     * point at the same content id, so the visible lists come from the ViewPager and the tabs give
     * only the indicators.
     */
    public void initMyTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabWidget = mTabHost.getTabWidget();
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setContent(R.id.tab1).setIndicator("未处理"));
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setContent(R.id.tab1).setIndicator("待发货"));
        mTabHost.addTab(mTabHost.newTabSpec("tab3").setContent(R.id.tab1).setIndicator("已发货"));
        mTabHost.addTab(mTabHost.newTabSpec("tab4").setContent(R.id.tab1).setIndicator("已兑换"));
        mTabHost.addTab(mTabHost.newTabSpec("tab5").setContent(R.id.tab1).setIndicator("转赠中"));
        mTabHost.addTab(mTabHost.newTabSpec("tab6").setContent(R.id.tab1).setIndicator("已转赠"));
        mTabHost.addTab(mTabHost.newTabSpec("tab7").setContent(R.id.tab1).setIndicator("转给我"));

        // The height changes use child indexes 0 to 6, so they depend on all seven tabs having
        // been added just above.
        mTabHost.getTabWidget().getChildAt(0).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(1).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(2).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(3).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(4).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(5).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);
        mTabHost.getTabWidget().getChildAt(6).getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.y89);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Worked value: on a 1080 px wide screen each tab gets a minimum of 1080 / 5 = 216 px, so
        // the seven tabs ask for at least 1512 px together.
        int screenWidth = dm.widthPixels;

        // 每个标签至少占屏幕宽度的五分之一
        int tabCount = mTabWidget.getTabCount();
        // The minimum width is applied only when there are five tabs or more; with the seven added
        // above it always runs.
        if (tabCount >= 5) {
            for (int i = 0; i < tabCount; i++) {
                View tabView = mTabWidget.getChildTabViewAt(i);
                tabView.setMinimumWidth(screenWidth / 5);
            }
        }


    }

    /**
     * Inflates the seven page layouts without a parent, wires each one through its setView_*_Data
     * method, and stores them in viewContainter. The order they are added becomes the page index,
     * which must match the tab order and the indexes used by the response callbacks, 0 for the
     * first list up to 6 for the last.
     */
    public void initViewPagerContainter() {


        View one_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_1, null);
        View two_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_2, null);
        View three_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_3, null);
        View four_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_4, null);
        View five_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_5, null);
        View six_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_6, null);
        View seven_view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_view_7, null);


        setView_One_Data(one_view);
        setView_Two_Data(two_view);
        setView_Three_Data(three_view);
        setView_Four_Data(four_view);
        setView_Five_Data(five_view);
        setView_Six_Data(six_view);
        setView_Seven_Data(seven_view);


        viewContainter.add(one_view);
        viewContainter.add(two_view);
        viewContainter.add(three_view);
        viewContainter.add(four_view);
        viewContainter.add(five_view);
        viewContainter.add(six_view);
        viewContainter.add(seven_view);
    }

    /**
     * 1未处理
     *
     * @param view
     */
    public void setView_One_Data(View view) {
        // Wires the first list: its adapter with the two exchange dialogs, a row tap handler used
        // only in give mode, and the refresh and load-more callbacks that page through
        // loadData_one.
        mSmartRefreshLayout_one = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_untreated_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_untreated);
        // The anonymous subclass overrides the adapter's two callbacks, which the adapter receives
        // the tapped row for; each shows a confirm dialog before any request is sent.
        mUntreated_prizeAdapter = new Untreated_PrizeAdapter(mContext) {
            @Override
            public void setOnStarClickListener(final OrderBean orderBean) {
                // The star amount is cast to int before it is shown, so 12.8 is shown as 12; the
                // cancel button's empty handler just lets the dialog close.
                new AlertDialog.Builder(mContext)
                        .setTitle("提醒")
                        .setMessage("粉碎该商品，化为" + (int) (orderBean.getExchange_star()) + "星尘                            (可能随商品价格浮动)")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Sends the order id to be turned into stars; the result comes
                                // back in onResponseDollToStars, which reloads this list on
                                // success.
                                mMyPrizePresenter.dollToStars(SPUtil.getString("access_token", ""), orderBean.getId());

                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void setOnMixClickListener(final OrderBean orderBean) {
                // Same flow as the star dialog, but shows the coin amount cast to int and asks for
                // coins.
                new AlertDialog.Builder(mContext)
                        .setTitle("提醒")
                        .setMessage("粉碎该商品，兑换" + (int) (orderBean.getExchange_coin()) + "个米豆")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result arrives in onResponseDollToCoin, which reloads the
                                // first list on success.
                                mMyPrizePresenter.dollToCoin(SPUtil.getString("access_token", ""), orderBean.getId());
                            }
                        })
                        .create()
                        .show();
            }
        };
        mListView.setAdapter(mUntreated_prizeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps outside give mode are ignored; inside it, the confirm button is shown while
                // the adapter reports at least one row picked and hidden once none remain.
                if (isGiveStats) {
                    mUntreated_prizeAdapter.changeSelectStatus(position);
                    if (mUntreated_prizeAdapter.isSelected()) {
                        giveOkTv.setVisibility(View.VISIBLE);
                    } else {
                        giveOkTv.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Pull-to-refresh goes back to page 1; PageState_one = 1 makes the response replace the
        // adapter's rows and clear the no-more-data flag.
        mSmartRefreshLayout_one.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_one = 1;
                loadData_one(currentPage_one);
                PageState_one = 1;
            }
        });
        // Load-more asks for the next page and marks the state 2 so the response appends; for
        // example, after pages 1 and 2 this requests page 3.
        mSmartRefreshLayout_one.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_one = currentPage_one + 1;
                loadData_one(currentPage_one);
                PageState_one = 2;
            }
        });
    }

    /**
     * The give button exists only on the first page. Moving to any other page also calls
     * sharedComplete, which leaves give mode and clears the picks.
     */
    private void showShareBtn(int pos){
        if(pos ==0 ){
            shareTv.setVisibility(View.VISIBLE);
        }else{
            shareTv.setVisibility(View.GONE);
            sharedComplete();
        }
    }

    /**
     * Created on the thread that builds the activity, so messages sent from ImageUtils or the
     * fifth list's adapter are handled on that thread. It expects a String in msg.obj and passes
     * it to onWxClick.
     */
    @SuppressLint("HandlerLeak")
    Handler shareHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String base = (String) msg.obj;
            // A null or empty string ends the message without sharing anything.
            if (TextUtils.isEmpty(base)) {
                return;
            }
            onWxClick(base);
        }

    };

    /**
     * Replaced by a new client on every onWxClick call.
     */
    private IWXAPI api;

    /**
     * Creates and registers the IWXAPI client with the app id string, then hands the string from
     * shareHandler to WXShareAPI.share with the title "转赠" and an empty URL.
     */
    private void onWxClick(String base) {
        api = WXAPIFactory.createWXAPI(mContext, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        String url = "";
        WXShareAPI wxShareAPI = new WXShareAPI(mContext, "转赠", url, api);
        wxShareAPI.share(base);
    }

    /**
     * Holds the URL of the last share picture returned by the server; onResponseGetSharePic sets
     * it before the image is fetched.
     */
    private String shareAddress = "";

    /**
     * 2待发货
     *
     * @param view
     */
    public void setView_Two_Data(View view) {
        // Wires the second list, like the first but with no dialogs or give mode, and with a
        // header row.
        mSmartRefreshLayout_two = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_undelivery_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_undelivery);
        mUndeliveryPrizeAdapter = new Undelivery_PrizeAdapter(mContext);
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_item_undelivery, null);
        // Passing false makes the header non-selectable; the header stays above the adapter's rows
        // when the list is empty.
        mListView.addHeaderView(headView, null, false);
        mListView.setAdapter(mUndeliveryPrizeAdapter);
        // Page 1 with state 1 on refresh, next page with state 2 on load-more, as for every list.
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
                currentPage_two = currentPage_two + 1;
                loadData_two(currentPage_two);
                PageState_two = 2;

            }
        });

    }

    /**
     * 3已发货
     *
     * @param view
     */
    public void setView_Three_Data(View view) {
        // Wires the third list, with its own header row and the same refresh and load-more
        // pattern.
        mSmartRefreshLayout_three = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_delivery_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_delivery);
        mDeliveryPrizeAdapter = new Delivery_PrizeAdapter(mContext);
        // The header is inflated without a parent and added as non-selectable before setAdapter.
        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_item_delivery, null);
        mListView.addHeaderView(headView, null, false);
        mListView.setAdapter(mDeliveryPrizeAdapter);

        mSmartRefreshLayout_three.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_three = 1;
                loadData_three(currentPage_three);

                PageState_three = 1;
            }
        });
        mSmartRefreshLayout_three.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_three = currentPage_three + 1;
                loadData_three(currentPage_three);

                PageState_three = 2;
            }
        });

    }

    /**
     * 4已兑换
     *
     * @param view
     */
    public void setView_Four_Data(View view) {
        // Wires the fourth list; it has no header row.
        mSmartRefreshLayout_four = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_exchange_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_exchange);
        mExchangePrizeAdapter = new Exchange_PrizeAdapter(mContext);
        mListView.setAdapter(mExchangePrizeAdapter);

        mSmartRefreshLayout_four.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_four = 1;
                loadData_four(currentPage_four);
                PageState_four = 1;
            }
        });
        mSmartRefreshLayout_four.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_four = currentPage_four + 1;
                loadData_four(currentPage_four);
                PageState_four = 2;
            }
        });

    }

    /**
     * 5.转赠中
     *
     * @param view
     */
    public void setView_Five_Data(View view) {
        // Wires the fifth list, whose items are OrderBean2.
        mSmartRefreshLayout_five = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_exceptional_refreshLayout);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_exceptional);
        // This adapter receives shareHandler, so it can post a String that shareHandler passes to
        // onWxClick.
        mExceptionalPrizeAdapter = new Exceptional_PrizeAdapter2(mContext, shareHandler);
        mListView.setAdapter(mExceptionalPrizeAdapter);

        mSmartRefreshLayout_five.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_five = 1;
                loadData_five(currentPage_five);
                PageState_five = 1;
            }
        });
        mSmartRefreshLayout_five.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_five = currentPage_five + 1;
                loadData_five(currentPage_five);
                PageState_five = 2;
            }
        });
    }

    /**
     * 6.已转赠
     *
     * @param view
     */
    public void setView_Six_Data(View view) {
        // Wires the sixth list, using the same adapter class as the seventh but its own instance
        // and layout ids.
        mSmartRefreshLayout_six = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_exceptional_refreshLayout_six);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_exceptional_six);
        mExceptionalPrizeSixAdapter = new Exceptional_PrizeAdapter(mContext);
        mListView.setAdapter(mExceptionalPrizeSixAdapter);

        mSmartRefreshLayout_six.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_six = 1;
                loadData_six(currentPage_six);
                PageState_six = 1;
            }
        });
        mSmartRefreshLayout_six.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_six = currentPage_six + 1;
                loadData_six(currentPage_six);
                PageState_six = 2;
            }
        });

    }

    /**
     * 7.转给我的
     *
     * @param view
     */
    public void setView_Seven_Data(View view) {
        // Wires the seventh list with its own Exceptional_PrizeAdapter instance.
        mSmartRefreshLayout_seven = (SmartRefreshLayout) view.findViewById(R.id.lv_prize_exceptional_refreshLayout_seven);
        ListView mListView = (ListView) view.findViewById(R.id.lv_prize_exceptional_seven);
        mExceptionalPrizeSevenAdapter = new Exceptional_PrizeAdapter(mContext);
        mListView.setAdapter(mExceptionalPrizeSevenAdapter);

        mSmartRefreshLayout_seven.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage_seven = 1;
                loadData_seven(currentPage_seven);
                PageState_seven = 1;
            }
        });
        mSmartRefreshLayout_seven.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage_seven = currentPage_seven + 1;
                loadData_seven(currentPage_seven);
                PageState_seven = 2;
            }
        });
    }

    /**
     * The error does not say which request failed, so every list is passed to finishOnError. Lists
     * with no gesture running are left as they are, and any list in the middle of load-more has
     * its page number rolled back.
     */
    @Override
    public void onError(Throwable e) {
        currentPage_one = finishOnError(mSmartRefreshLayout_one, currentPage_one);
        currentPage_two = finishOnError(mSmartRefreshLayout_two, currentPage_two);
        currentPage_three = finishOnError(mSmartRefreshLayout_three, currentPage_three);
        currentPage_four = finishOnError(mSmartRefreshLayout_four, currentPage_four);
        currentPage_five = finishOnError(mSmartRefreshLayout_five, currentPage_five);
        currentPage_six = finishOnError(mSmartRefreshLayout_six, currentPage_six);
        currentPage_seven = finishOnError(mSmartRefreshLayout_seven, currentPage_seven);
    }

    /**
     * For load-more, stops the spinner and returns the page minus one, so the next load-more asks
     * for the same page again: if page 3 fails, 2 is returned and the next load-more requests 3.
     * For refresh, stops the spinner and keeps the page unchanged. Otherwise returns the page
     * unchanged.
     */
    private int finishOnError(SmartRefreshLayout layout, int currentPage) {
        if (layout.isLoading()) {
            layout.finishLoadmore();
            return currentPage - 1;
        }
        if (layout.isRefreshing()) {
            layout.finishRefresh();
        }
        return currentPage;
    }

    /**
     * Both loading callbacks forward to BaseActivity.loading.
     */
    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    /**
     * 获取1未处理 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOderlist(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // A null response changes nothing. A response with null data is handled like an error for
        // this list only. Otherwise the rows are copied into a new list, the empty label on page 0
        // is set from them, and the adapter is updated according to PageState_one.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList = new ArrayList<OrderBean>();
                    mOrderBeanArrayList.clear();
                    mOrderBeanArrayList.addAll(mOrderBeanArrayListResponse.getData());
                }
                if (mOrderBeanArrayList == null || mOrderBeanArrayList.size() == 0) {
                    viewContainter.get(0).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(0).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
                // In every branch a page of fewer than pageSize rows marks the end: with pageSize
                // 15, a page of 15 keeps load-more enabled, and a page of 9 shows no more data.
                switch (PageState_one) {
                    case 0: // 初始化数据
                        mUntreated_prizeAdapter.notifyDataSetChanged(mOrderBeanArrayList);

                        if (mOrderBeanArrayList.size() < pageSize) {
                            mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();
                        }

                        break;


                    case 1: // 下拉刷新
                        mUntreated_prizeAdapter.refresh(mOrderBeanArrayList);
                        mSmartRefreshLayout_one.finishRefresh();
                        // resetNoMoreData comes before the size check, so after a refresh
                        // load-more is enabled again unless the new first page is itself short.
                        mSmartRefreshLayout_one.resetNoMoreData();
                        if (mOrderBeanArrayList.size() < pageSize) {
                            mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    case 2: //上啦加载
                        mUntreated_prizeAdapter.loadmore(mOrderBeanArrayList);
                        // finishLoadmore runs before the size check, so a short last page first
                        // ends the spinner and then sets the no-more-data state.
                        mSmartRefreshLayout_one.finishLoadmore();
                        if (mOrderBeanArrayList.size() < pageSize) {
                            mSmartRefreshLayout_one.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }
            } else {
                currentPage_one = finishOnError(mSmartRefreshLayout_one, currentPage_one);
            }
        }
    }

    /**
     * 获取2待发货 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_two(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // Same flow as the first list, but it keeps the response's list object instead of copying
        // it, and updates the empty label on page 1.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_two = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList_two = mOrderBeanArrayListResponse.getData();
                }
                if (mOrderBeanArrayList_two == null || mOrderBeanArrayList_two.size() == 0) {
                    viewContainter.get(1).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(1).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
                // The switch sets the adapter and the end-of-data state from the gesture that
                // started the request, as for the first list.
                switch (PageState_two) {
                    case 0: // 初始化数据
                        mUndeliveryPrizeAdapter.notifyDataSetChanged(mOrderBeanArrayList_two);
                        if (mOrderBeanArrayList_two.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                        }

                        break;


                    case 1: // 下拉刷新
                        mUndeliveryPrizeAdapter.refresh(mOrderBeanArrayList_two);
                        mSmartRefreshLayout_two.finishRefresh();
                        mSmartRefreshLayout_two.resetNoMoreData();
                        if (mOrderBeanArrayList_two.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                        }
                        break;


                    case 2: //上啦加载
                        mUndeliveryPrizeAdapter.loadmore(mOrderBeanArrayList_two);
                        mSmartRefreshLayout_two.finishLoadmore();
                        if (mOrderBeanArrayList_two.size() < pageSize) {
                            mSmartRefreshLayout_two.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }

            } else {
                // Null data is handled like an error for this list only, rolling back a
                // load-more's page.
                currentPage_two = finishOnError(mSmartRefreshLayout_two, currentPage_two);
            }
        }
    }

    /**
     * 获取3已发货 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_three(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // Handles the third list's responses in the same way, using page index 2 for the empty
        // label.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_three = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList_three = mOrderBeanArrayListResponse.getData();
                }
                if (mOrderBeanArrayList_three == null || mOrderBeanArrayList_three.size() == 0) {
                    viewContainter.get(2).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(2).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
                switch (PageState_three) {
                    case 0: // 初始化数据
                        mDeliveryPrizeAdapter.notifyDataSetChanged(mOrderBeanArrayList_three);
                        if (mOrderBeanArrayList_three.size() < pageSize) {
                            mSmartRefreshLayout_three.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 1: // 下拉刷新
                        mDeliveryPrizeAdapter.refresh(mOrderBeanArrayList_three);
                        mSmartRefreshLayout_three.finishRefresh();
                        mSmartRefreshLayout_three.resetNoMoreData();
                        if (mOrderBeanArrayList_three.size() < pageSize) {
                            mSmartRefreshLayout_three.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 2: //上啦加载
                        mDeliveryPrizeAdapter.loadmore(mOrderBeanArrayList_three);
                        mSmartRefreshLayout_three.finishLoadmore();
                        if (mOrderBeanArrayList_three.size() < pageSize) {
                            mSmartRefreshLayout_three.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }

            } else {
                // Null data ends this list's spinner through finishOnError.
                currentPage_three = finishOnError(mSmartRefreshLayout_three, currentPage_three);
            }
        }
    }

    /**
     * 获取4已兑换 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_four(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // Handles the fourth list's responses in the same way, using page index 3 for the empty
        // label.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_four = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList_four = mOrderBeanArrayListResponse.getData();
                }
                if (mOrderBeanArrayList_four == null || mOrderBeanArrayList_four.size() == 0) {
                    viewContainter.get(3).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(3).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
                switch (PageState_four) {
                    case 0: // 初始化数据
                        mExchangePrizeAdapter.notifyDataSetChanged(mOrderBeanArrayList_four);
                        if (mOrderBeanArrayList_four.size() < pageSize) {
                            mSmartRefreshLayout_four.finishLoadmoreWithNoMoreData();
                        }
                        break;


                    case 1: // 下拉刷新
                        mExchangePrizeAdapter.refresh(mOrderBeanArrayList_four);
                        mSmartRefreshLayout_four.finishRefresh();
                        mSmartRefreshLayout_four.resetNoMoreData();
                        if (mOrderBeanArrayList_four.size() < pageSize) {
                            mSmartRefreshLayout_four.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 2: //上啦加载
                        mExchangePrizeAdapter.loadmore(mOrderBeanArrayList_four);
                        mSmartRefreshLayout_four.finishLoadmore();
                        if (mOrderBeanArrayList_four.size() < pageSize) {
                            mSmartRefreshLayout_four.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }


            } else {
                // Null data ends this list's spinner through finishOnError.
                currentPage_four = finishOnError(mSmartRefreshLayout_four, currentPage_four);
            }
        }
    }

    /**
     * 获取5转赠中 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_five(Response<ArrayList<OrderBean2>> mOrderBeanArrayListResponse) {
        // Handles the fifth list's OrderBean2 pages. Here the empty label is set after the adapter
        // is updated, from the adapter's dataExist rather than from the page just received.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_five = new ArrayList<OrderBean2>();
                } else {
                    mOrderBeanArrayList_five = mOrderBeanArrayListResponse.getData();
                }

                // Same branch rules as the other lists: 0 sets, 1 replaces and resets the end
                // flag, 2 appends, and a page shorter than pageSize ends load-more.
                switch (PageState_five) {
                    case 0: // 初始化数据
                        mExceptionalPrizeAdapter.notifyDataSetChanged(mOrderBeanArrayList_five);
                        if (mOrderBeanArrayList_five.size() < pageSize) {
                            mSmartRefreshLayout_five.finishLoadmoreWithNoMoreData();
                        }
                        break;


                    case 1: // 下拉刷新
                        mExceptionalPrizeAdapter.refresh(mOrderBeanArrayList_five);
                        mSmartRefreshLayout_five.finishRefresh();
                        mSmartRefreshLayout_five.resetNoMoreData();
                        if (mOrderBeanArrayList_five.size() < pageSize) {
                            mSmartRefreshLayout_five.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 2: //上啦加载
                        mExceptionalPrizeAdapter.loadmore(mOrderBeanArrayList_five);
                        mSmartRefreshLayout_five.finishLoadmore();
                        if (mOrderBeanArrayList_five.size() < pageSize) {
                            mSmartRefreshLayout_five.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }
                // Page index 4 is the fifth list's view in viewContainter.
                if (!mExceptionalPrizeAdapter.dataExist()) {
                    viewContainter.get(4).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(4).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
            } else {
                currentPage_five = finishOnError(mSmartRefreshLayout_five, currentPage_five);
            }
        }
    }

    /**
     * 获取6已转赠 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_six(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // Handles the sixth list's responses and, like the fifth, sets the empty label from the
        // adapter after the update.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_six = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList_six = mOrderBeanArrayListResponse.getData();
                }

                switch (PageState_six) {
                    case 0: // 初始化数据
                        mExceptionalPrizeSixAdapter.notifyDataSetChanged(mOrderBeanArrayList_six);
                        if (mOrderBeanArrayList_six.size() < pageSize) {
                            mSmartRefreshLayout_six.finishLoadmoreWithNoMoreData();
                        }
                        break;


                    case 1: // 下拉刷新
                        mExceptionalPrizeSixAdapter.refresh(mOrderBeanArrayList_six);
                        mSmartRefreshLayout_six.finishRefresh();
                        mSmartRefreshLayout_six.resetNoMoreData();
                        if (mOrderBeanArrayList_six.size() < pageSize) {
                            mSmartRefreshLayout_six.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 2: //上啦加载
                        mExceptionalPrizeSixAdapter.loadmore(mOrderBeanArrayList_six);
                        mSmartRefreshLayout_six.finishLoadmore();
                        if (mOrderBeanArrayList_six.size() < pageSize) {
                            mSmartRefreshLayout_six.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }
                // Page index 5 is the sixth list's view.
                if (!mExceptionalPrizeSixAdapter.dataExist()) {
                    viewContainter.get(5).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(5).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
            } else {
                currentPage_six = finishOnError(mSmartRefreshLayout_six, currentPage_six);
            }
        }
    }

    /**
     * 获赠获得7 数据
     *
     * @param mOrderBeanArrayListResponse
     */
    @Override
    public void onResponseOrderlist_seven(Response<ArrayList<OrderBean>> mOrderBeanArrayListResponse) {
        // Handles the seventh list's responses; the empty label at page index 6 is set from the
        // adapter after the update.
        if (mOrderBeanArrayListResponse != null) {
            if (mOrderBeanArrayListResponse.getData() != null) {
                if (!(mOrderBeanArrayListResponse.getData() instanceof ArrayList)) {
                    mOrderBeanArrayList_seven = new ArrayList<OrderBean>();
                } else {
                    mOrderBeanArrayList_seven = mOrderBeanArrayListResponse.getData();
                }

                switch (PageState_seven) {
                    case 0: // 初始化数据
                        mExceptionalPrizeSevenAdapter.notifyDataSetChanged(mOrderBeanArrayList_seven);
                        if (mOrderBeanArrayList_seven.size() < pageSize) {
                            mSmartRefreshLayout_seven.finishLoadmoreWithNoMoreData();
                        }
                        break;


                    case 1: // 下拉刷新
                        mExceptionalPrizeSevenAdapter.refresh(mOrderBeanArrayList_seven);
                        mSmartRefreshLayout_seven.finishRefresh();
                        mSmartRefreshLayout_seven.resetNoMoreData();
                        if (mOrderBeanArrayList_seven.size() < pageSize) {
                            mSmartRefreshLayout_seven.finishLoadmoreWithNoMoreData();
                        }
                        break;

                    case 2: //上啦加载
                        mExceptionalPrizeSevenAdapter.loadmore(mOrderBeanArrayList_seven);
                        mSmartRefreshLayout_seven.finishLoadmore();
                        if (mOrderBeanArrayList_seven.size() < pageSize) {
                            mSmartRefreshLayout_seven.finishLoadmoreWithNoMoreData();
                        }
                        break;
                    default:
                        break;
                }
                if (!mExceptionalPrizeSevenAdapter.dataExist()) {
                    viewContainter.get(6).findViewById(R.id.no_data_tv).setVisibility(View.VISIBLE);
                } else {
                    viewContainter.get(6).findViewById(R.id.no_data_tv).setVisibility(View.GONE);
                }
            } else {
                currentPage_seven = finishOnError(mSmartRefreshLayout_seven, currentPage_seven);
            }
        }
    }


    /**
     * Only status 10001 reloads the first list. The refresh listener sets currentPage_one back to
     * 1 when the refresh fires, so the 0 written here is replaced. The server's message is shown
     * whatever the status.
     */
    @Override
    public void onResponseDollToCoin(Response response) {
        if (response.getStatus() == 10001) {
            currentPage_one = 0;
            mSmartRefreshLayout_one.autoRefresh();
        }
        ToastUtil.getToast().toast(response.getChn_info());

    }

    /**
     * Same handling as the coin exchange: status 10001 reloads the first list, and the server
     * message is shown either way.
     */
    @Override
    public void onResponseDollToStars(Response response) {
        if (response.getStatus() == 10001) {
            currentPage_one = 0;
            mSmartRefreshLayout_one.autoRefresh();
        }
        ToastUtil.getToast().toast(response.getChn_info());
    }

    /**
     * With status 10001 and a SharedBean payload, fetches the picture at its URL through
     * ImageUtils, which is handed shareHandler for the result. Any other status shows an error
     * toast. In both cases give mode is ended right away, without waiting for the picture.
     */
    @Override
    public void onResponseGetSharePic(Response response) {
        // Logs the payload; the string concatenation turns a null payload into text instead of
        // failing.
        LogShow.e(response.getData()+"");
        if (response.getStatus() == 10001) {
            SharedBean bean = (SharedBean) response.getData();
            if (bean != null) {
                shareAddress = bean.getUrl();
                // The fetch result reaches shareHandler, which ignores an empty string and
                // otherwise starts the share.
                ImageUtils.setImageBitmap(shareAddress, shareHandler);
            }
        } else {
            ToastUtil.getToast().toast(getString(R.string.get_share_pic_error));
        }
        sharedComplete();
    }

    /**
     * Leaves give mode: the flag is cleared, every row's select state is switched off, picks are
     * cleared and the confirm button is hidden. Called from showShareBtn, from the share picture
     * replies and from onGetSharePicError, so it must be safe to call when give mode is already
     * off.
     */
    private void sharedComplete() {
        isGiveStats = false;
        // FLAG_GIVE_TO_OTHER is 0x1, so the condition is false and the label is set to the give
        // text.
        shareTv.setText(FLAG_GIVE_TO_OTHER != 0x1 ? R.string.cancel : R.string.give);
        mUntreated_prizeAdapter.changeAllStatus(isGiveStats);
        if (!isGiveStats) {
            mUntreated_prizeAdapter.cancelAllSelect();

        }
        giveOkTv.setVisibility(View.GONE);
    }

    /**
     * A failed share picture request only ends give mode; no message is shown here.
     */
    @Override
    public void onGetSharePicError() {
        sharedComplete();
    }

    /**
     * Back closes the activity. The right title action first returns to the first tab and resets
     * its give button, then opens FragmentsComposeActivity through BaseActivity.JumpActivity.
     */
    @OnClick({R.id.title_back, R.id.title_right})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // If the first tab is already current this fires no listener, so the next line
                // resets the give button directly.
                mTabHost.setCurrentTab(0);
                showShareBtn(0);
                JumpActivity(FragmentsComposeActivity.class, false);
                break;
            default:
                break;
        }
    }


    /**
     * Each loadData_* method sends the stored token, the requested page and pageSize to its own
     * presenter call; the reply arrives in the matching onResponse callback.
     */
    private void loadData_one(int currentPage) {
        mMyPrizePresenter.Orderlist(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_two(int currentPage) {
        mMyPrizePresenter.Orderlist_two(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_three(int currentPage) {
        mMyPrizePresenter.Orderlist_three(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_four(int currentPage) {
        mMyPrizePresenter.Orderlist_four(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_five(int currentPage) {
        mMyPrizePresenter.Orderlist_five(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_six(int currentPage) {
        mMyPrizePresenter.Orderlist_six(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }

    private void loadData_seven(int currentPage) {
        mMyPrizePresenter.Orderlist_seven(SPUtil.getString("access_token", ""), currentPage, pageSize);
    }


    /**
     * ViewPager适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {

        /**
         * Page count follows viewContainter, which holds all seven views once
         * initViewPagerContainter has run.
         */
        @Override
        public int getCount() {
            return viewContainter.size();
        }

        /**
         * The object returned by instantiateItem is the page view itself, so an identity check is
         * enough.
         */
        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return view == object;
        }

        /**
         * Only detaches the view; it stays in viewContainter with its adapter and listeners, so
         * the page keeps its rows when it is shown again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewContainter.get(position));
        }

        /**
         * Returns the kept view for the position instead of inflating a new one.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Detaching first means the view has no parent in this container when addView is
            // called, since a ViewGroup refuses a child that already has a parent.
            container.removeView(viewContainter.get(position));
            container.addView(viewContainter.get(position));
            return viewContainter.get(position);
        }

    }


}
