/*
 * Shows the user's element holdings: a header with profit, an output/total count and an animated
 * element balance, above a three-page pager (week ranking, yesterday ranking, paged element log)
 * whose tabs scroll together with the header through a ScrollableLayout. initView binds the views
 * and builds the pages and the presenter. initData then sends four presenter requests, but only
 * when a stored access_token is non-empty. Their results come back through the onResponse
 * callbacks, and each one fills either one adapter or the header. The log page pages forward: a
 * full page of pageSize items installs a load-more listener that increments mCurPage and calls
 * loadList, and onError rolls the page back when a load-more fails. Tapping the elastic ball
 * claims unreceived elements; the reply updates the balance, stops the ball and plays a sound that
 * onDestroy stops.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyBlockchainContract;
import com.cyverel.mixboom.presenter.MyBlockchainPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementRank;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.element.ElementTake;
import com.cyverel.mixboom.sdk.element.MyElementLog;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyBlockchain_PrizeAdapter;
import com.cyverel.mixboom.ui.adapter.MyBlockchain_more_PrizeAdapter;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SoundEffectUtil;
import com.cyverel.mixboom.utils.SpanUtils;
import com.cyverel.mixboom.view.ElasticBallView;
import com.cyverel.mixboom.view.NumberRunningTextView;
import com.cyverel.mixboom.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.CloseUpAlgorithm;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.ScrollableLayout;

public class MyBlockchainActivity extends BaseActivity implements MyBlockchainContract.View {

    /**
     * Used only as the logcat tag.
     */
    private static final String TAG = MyBlockchainActivity.class.getSimpleName();
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_right)
    TextView       mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.btn_blockchain_profit)
    RelativeLayout mBtnBlockchainProfit;
    @BindView(R.id.btn_blockchain_file)
    RelativeLayout mBtnBlockchainFile;
    @BindView(R.id.tv_blockchain_create)
    RelativeLayout mTvBlockchainCreate;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout mScrollableLayout;
    @BindView(R.id.tv_blockchain_profit)
    TextView           mTvBlockchainProfit;
    @BindView(R.id.tv_blockchain_count)
    TextView           mTvBlockchainCount;
    @BindView(R.id.tv_blockchain_my_element)
    NumberRunningTextView mTvBlockchainMyElement;
    @BindView(R.id.btn_blockchain_hisctory_record)
    TextView           mBtnBlockchainHisctoryRecord;

    @BindView(R.id.iv_bg_my_element)
    ImageView mIvBgMyElement;
    @BindView(R.id.title_tv)
    TextView  mTitleTv;
    @BindView(R.id.elastic)
    ElasticBallView    mElasticBallView;

    private Context mContext;
    /**
     * Pages in tab order: week, yesterday, log. The scroll delegates index this list with
     * mViewPager.getCurrentItem(), so its order must match the pager and tabTitles.
     */
    private List<View> mHomeViewContainter = new ArrayList<>();
    private ViewPagerAdapter                 mHomeViewPagerAdapter;
    private MyBlockchain_PrizeAdapter        mMyBlockchain_PrizeAdapter;
    private MyBlockchain_PrizeAdapter        mMyBlockchain_PrizeAdapter_yestoday;
    private MyBlockchain_more_PrizeAdapter   mMyBlockchain_more_prizeAdapter;
    /**
     * Title resources indexed by tab position in getTabView. There must be at least one entry per
     * page, or getTabView throws an ArrayIndexOutOfBoundsException.
     */
    private Integer[]                        tabTitles =
            {R.string.week_wealth, R.string.yearsday_wealth, R.string.my_element_record};
    private SuperRecyclerView                mLogRecyclerView;
    /**
     * Number of the last requested log page. It starts at 1, which matches the literal page sent
     * by initData.
     */
    private int                   mCurPage    = 1;
    /**
     * Used both as the requested log page size and as the end test: a reply with fewer than 15
     * items is treated as the last page.
     */
    private int                   pageSize    = 15;
    private MyBlockchainPresenter mMyBlockchainPresenter; // 我的次元 P类
    private Element               mElement;
    /**
     * 用来刷新列表的方式（首次加载/刷新/加载更多）
     */
    private int                   mRefreshType;
    private SoundEffectUtil mGetElementSoundEffect; // 领取次元声音


    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        initBg();
        mMyBlockchainPresenter = new MyBlockchainPresenter(this);
        initContentViewPage();

        // Created once here; onDestroy stops it.
        mGetElementSoundEffect = new SoundEffectUtil(R.raw.get_element);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的次元");
        // Without a token no request is sent, so no callback arrives and the pages and header stay
        // empty.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token", ""))) {
            mMyBlockchainPresenter.elementweekrank(SPUtil.getString("access_token", ""));
            mMyBlockchainPresenter.elementydayrank(SPUtil.getString("access_token", ""));
            mMyBlockchainPresenter.myelementlog(SPUtil.getString("access_token", ""), 1, pageSize);
            mMyBlockchainPresenter.getelement(SPUtil.getString("access_token", ""));
        }
    }


    private void initBg() {
        // The header background is center-cropped, and DiskCacheStrategy.SOURCE makes Glide cache
        // the source data on disk.
        Glide.with(mContext).load(R.drawable.bg_my_element).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvBgMyElement);
    }

    private void initContentViewPage() {
        mHomeViewPagerAdapter = new ViewPagerAdapter();
        // The week and yesterday pages share a layout whose rv view is a ListView. The log
        // layout's rv is a SuperRecyclerView, as the casts in the setView methods require.
        View weekPage = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_blockchain, null);
        View yesterdayPage = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_blockchain, null);
        View logPage = LayoutInflater.from(getApplicationContext()).inflate(R.layout.viewpager_blockchain_more, null);
        setView_One_Data(weekPage);
        setView_Two_Data(yesterdayPage);
        setView_Three_Data(logPage);
        mHomeViewContainter.add(weekPage);
        mHomeViewContainter.add(yesterdayPage);
        mHomeViewContainter.add(logPage);
        mHomeViewPagerAdapter.setViewList(mHomeViewContainter);
        mViewPager.setAdapter(mHomeViewPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom tab views can only
        // be set in the loop below after this call.
        mTabs.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the sliding indicator in step with the swipe. For example, halfway from
                // page 0 to page 1 gives position 0 and offset 0.5.
                mTabs.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        for (int i = 0; i < mTabs.getTabCount(); i++) {
            TabLayout.Tab tab = mTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    // The tab's container view, not the custom view, gets the tab index as its
                    // tag.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                }
            }
        }

        // Per TabLayout, the first color applies to unselected tab text and the second to the
        // selected tab.
        mTabs.setTabTextColors(getResources().getColor(R.color.mb_666666), getResources().getColor(R.color.mb_f04637));

        //mTabs和ScrollableLayout 联动
        mScrollableLayout.setDraggableView(mTabs);
        // Tells ScrollableLayout whether the current page's list can still scroll in the given
        // direction; the header only moves when the list cannot. A ListView answers directly, a
        // RecyclerView or the RecyclerView inside a SuperRecyclerView is asked, and any other view
        // counts as unable to scroll.
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                final View view = mHomeViewContainter.get(mViewPager.getCurrentItem()).findViewById(R.id.rv);

                final RecyclerView recyclerView;
                if (view instanceof RecyclerView) {
                    recyclerView = (RecyclerView) view;
                } else if (view instanceof SuperRecyclerView) {
                    recyclerView = ((SuperRecyclerView) view).getRecyclerView();
                } else if (view instanceof ListView) {
                    return view.canScrollVertically(direction);
                } else {
                    recyclerView = null;
                }
                return recyclerView != null && recyclerView.canScrollVertically(direction);
            }
        });
        // When a fling runs past the header, the remaining distance y is handed to the current
        // page's list as a smooth scroll, so the motion continues inside the list.
        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                final View view = mHomeViewContainter.get(mViewPager.getCurrentItem()).findViewById(R.id.rv);
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).smoothScrollBy(0, y);
                } else if (view instanceof SuperRecyclerView) {
                    ((SuperRecyclerView) view).getRecyclerView().smoothScrollBy(0, y);
                } else if (view instanceof ListView) {
                    ((ListView) view).smoothScrollBy(0, y);
                }
            }
        });
        // Decides where the header comes to rest after idle and fling; see ACloseUpAlgorithm.
        mScrollableLayout.setCloseUpAlgorithm(new ACloseUpAlgorithm());
    }

    /**
     * The header is added before setAdapter, which older ListView versions require, and with
     * isSelectable false, so it does not act as a clickable row.
     */
    private void setView_One_Data(View page) {
        ListView view = (ListView) page.findViewById(R.id.rv);
        view.addHeaderView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_item_myblockchain_week, null), null, false);
        mMyBlockchain_PrizeAdapter = new MyBlockchain_PrizeAdapter(mContext);
        view.setAdapter(mMyBlockchain_PrizeAdapter);
    }

    public void setView_Two_Data(View page) {
        ListView view = (ListView) page.findViewById(R.id.rv);
        view.addHeaderView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.head_item_myblockchain_yestoday, null), null, false);
        mMyBlockchain_PrizeAdapter_yestoday = new MyBlockchain_PrizeAdapter(mContext);
        view.setAdapter(mMyBlockchain_PrizeAdapter_yestoday);
    }

    /**
     * Log page: clicking an item opens ElementDetailActivity with the date string the adapter
     * stored in the item view's tag under R.id.data.
     */
    public void setView_Three_Data(View page) {
        mLogRecyclerView = (SuperRecyclerView) page.findViewById(R.id.rv);
        mLogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMyBlockchain_more_prizeAdapter = new MyBlockchain_more_PrizeAdapter(mContext);
        mMyBlockchain_more_prizeAdapter.setOnItemClickListener(new MyBlockchain_more_PrizeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // 传参Date;
                bundle.putString("date", (String) view.getTag(R.id.data));
                JumpActivity(ElementDetailActivity.class, false, bundle);
            }
        });
        mLogRecyclerView.setAdapter(mMyBlockchain_more_prizeAdapter);
        // This first listener does nothing. The working listener is installed by
        // onResponseMyelementlog after a full page arrives.
        mLogRecyclerView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
            }
        }, 1);
    }

    /**
     * Inflates one custom tab view and sets its title from tabTitles[position].
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_layout_blockchain_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);
        tv.setText(getString(tabTitles[position]));
        return view;
    }


    /**
     * Does nothing until onResponseElement has stored mElement. The ball is only started when the
     * unreceived amount parses above zero: "0" skips it and "3.5" shows it. A non-numeric string
     * makes Float.valueOf throw.
     */
    public void setInitData() {
        if (mElement != null) {
            mTvBlockchainProfit.setText("￥" + mElement.getRmb());
            // 创建弹球
            if (mElasticBallView != null && Float.valueOf(mElement.getElement_unreceived()) > 0) {
                mElasticBallView.setText(mElement.getElement_unreceived());
                mElasticBallView.setOnElasticBallViewListener(new ElasticBallView.OnElasticBallViewListener() {
                    @Override
                    public void onTouchEvent(MotionEvent event) {
                        if (mMyBlockchainPresenter != null) {
                            // Asks the server to claim the unreceived elements; the reply arrives
                            // in onResponseTakeMyElement.
                            mMyBlockchainPresenter.takemyelement(SPUtil.getString("access_token"));
                        }
                    }
                });
                mElasticBallView.setTakeUpView(mTvBlockchainMyElement);
                mElasticBallView.startElastic();

            }
            setMyElemen();
        }
    }

    /**
     * Builds a two-style count. For example, output "12" and total "100" show "12/100", with "12"
     * in the larger x25 size and a different color from the "/100" part. The balance view is then
     * set from mElement.getElement().
     */
    private void setMyElemen() {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(mElement.getElement_output())
                .setForegroundColor(mContext.getResources().getColor(R.color.mb_be9db6))
                .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.x25));
        spanUtils.append("/").setForegroundColor(mContext.getResources().getColor(R.color.mb_999999))
                .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.x18));
        spanUtils.append(mElement.getElement_all()).setForegroundColor(mContext.getResources().getColor(R.color.mb_999999))
                .setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.x18));
        mTvBlockchainCount.setText(spanUtils.create());
        // 我的次元
        mTvBlockchainMyElement.setContent(mElement.getElement());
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
     * Only acts for a failed load-more (mRefreshType 2). It undoes the page increment, so a failed
     * page 3 sets mCurPage back to 2 and the next onMoreAsked requests page 3 again. It then
     * clears the more-progress state. Other failures leave the lists unchanged.
     */
    @Override
    public void onError(Throwable e) {
        if (mRefreshType == 2) {
            mCurPage -= 1;
            mLogRecyclerView.hideMoreProgress();
            mLogRecyclerView.setLoadingMore(false);
        }
    }


    @Override
    public void onResponseElement(Response<Element> response) {
        // Only replies with status 10001 are used. Other statuses are ignored here.
        if (!TextUtils.isEmpty(response.toString())) {
            if (response.getStatus() == 10001) {
                // 拉取元素信息返回
                mElement = response.getData();
                setInitData();
            }
        }
    }


    @Override
    public void onResponseElementweekrank(Response<ElementRank> response) {
        if (!TextUtils.isEmpty(response.toString())) {
            if (response.getStatus() == 10001) {
                mMyBlockchain_PrizeAdapter.notifyDataSetChanged(response);
            }
        }
    }


    @Override
    public void onResponseElementydayrank(Response<ElementRank> response) {

        // The whole yesterday-ranking reply is logged at error level before it is checked.
        Log.e(TAG, response.toString());
        if (!TextUtils.isEmpty(response.toString())) {
            if (response.getStatus() == 10001) {
                mMyBlockchain_PrizeAdapter_yestoday.notifyDataSetChanged(response);
            }
        }
    }

    /**
     * A first load or refresh replaces the adapter data, and a load-more (mRefreshType 2) appends.
     * The page size then decides whether paging continues: 15 items installs a new load-more
     * listener, while 9 items removes it and hides the progress. A status other than 10001 goes
     * through onError.
     */
    @Override
    public void onResponseMyelementlog(Response<ArrayList<MyElementLog>> response) {
        if (!TextUtils.isEmpty(response.toString())) {
            if (response.getStatus() == 10001) {
                Log.i(TAG, "onResponseScratchList: response = " + response.getData().toString());
                if (mRefreshType != 2) {
                    //下拉刷新，加载首页
                    this.mMyBlockchain_more_prizeAdapter.notifyDataSetChanged(response);
                } else {
                    //上拉加载更多
                    Log.i(TAG, "onResponseScratchList: 上拉加载更多");
                    this.mMyBlockchain_more_prizeAdapter.notifyItemRangeInserted(response);
                }
                if (response.getData().size() < pageSize) {
                    Log.i(TAG, "onResponseScratchList: starProductInfos.size()<EACH_PAGE_COUNT");
                    mLogRecyclerView.removeMoreListener();
                    mLogRecyclerView.hideMoreProgress();
                } else {
                    mLogRecyclerView.setupMoreListener(new OnMoreListener() {
                        @Override
                        public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
                            // The type is set before loadList so the reply or error for this
                            // request is handled as a load-more.
                            mRefreshType = 2;
                            mCurPage++;
                            loadList();
                        }
                    }, 1);
                }
            } else {
                onError(null);
            }
        }
    }

    @Override
    public void onResponseTakeMyElement(Response response) {
        if (response != null) {
            if (response.getStatus() == 10001) {
                Log.i(TAG, "onResponseTakeMyElement: response.getStatus() = " + response.getStatus());
                Log.i(TAG, "onResponseTakeMyElement: response.getInfo() = " + response.getInfo());
                // The raw data is cast to ElementTake. The balance is replaced with the returned
                // total, parsed and reformatted as a Double, so "12" is shown as "12.0".
                ElementTake elementTake = (ElementTake) response.getData();
                Log.i(TAG, "onResponseTakeMyElement: response.getElement() = " + elementTake.getElement() + ", getElement_unreceived = " + elementTake.getElement_unreceived());
                // The update is skipped if the header info was never loaded, even when the claim
                // succeeded.
                if (mTvBlockchainMyElement != null && mElement != null) {
                    Double elementValue = Double.valueOf(elementTake.getElement());

                    mTvBlockchainMyElement.setContent(String.valueOf(elementValue));
                    if (mElasticBallView != null) {
                        mElasticBallView.stopElastic();
                    }

                    if (mGetElementSoundEffect != null) {
                        mGetElementSoundEffect.play();
                    }

                }
            }
        }

    }

    /**
     * 加载明细列表
     */
    private void loadList() {
        // Requests page mCurPage with the stored token. The result is handled by
        // onResponseMyelementlog, or by onError.
        if (mMyBlockchainPresenter != null) {
            mMyBlockchainPresenter.myelementlog(SPUtil.getString("access_token", ""), mCurPage, pageSize);
        }
    }

    /**
     * Single ButterKnife click handler; it switches on the clicked view's id.
     */
    @OnClick({R.id.btn_blockchain_profit, R.id.btn_blockchain_file,
            R.id.tv_blockchain_create, R.id.btn_blockchain_hisctory_record,
            R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_blockchain_profit:
                Bundle bundle = new Bundle();
                // The profit screen receives the rmb string, or an empty string when the element
                // info has not loaded yet.
                if (mElement != null) {
                    bundle.putString("myelement", mElement.getRmb());
                } else {
                    bundle.putString("myelement", "");
                }
                JumpActivity(MyBlockchainProfitActivity.class, false, bundle);
                break;
            case R.id.btn_blockchain_file:
                Bundle webBundle = new Bundle();
                // Opens the in-app web view with a fixed title and a fixed address.
                webBundle.putString("title", "次元档案");
                webBundle.putString("url", "http://dc.app.example/livlobby/getpromotiondetail?promote_type=4");
                JumpActivity(WebViewActivity.class, false, webBundle);
                break;
            case R.id.tv_blockchain_create:
                JumpActivity(ElementExploitActivity.class, false);// 开采次元
                break;
            case R.id.btn_blockchain_hisctory_record:
                JumpActivity(ElementDetailActivity.class, false);//次元明细
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the claim sound after the base class teardown.
        stopSoundEffect();
    }

    private void stopSoundEffect() {
        if (mGetElementSoundEffect != null) {
            mGetElementSoundEffect.stop();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_blockchain;
    }

    /**
     * When idle, the layout comes to rest at minY if isTop is true and at 0 otherwise, never in
     * between. A fling ends at 0 when isTop is true; otherwise it keeps the finalY the library
     * computed.
     */
    private static class ACloseUpAlgorithm implements CloseUpAlgorithm {
        @Override
        public int getIdleFinalY(ScrollableLayout scrollableLayout, int currentY, int minY, boolean isTop) {
            return isTop ? minY : 0;
        }

        @Override
        public int getFlingFinalY(ScrollableLayout scrollableLayout, boolean isTop, int currentY, int minY, int finalY) {
            return isTop ? 0 : finalY;
        }
    }

    /**
     * Serves a fixed list of prebuilt page views: instantiateItem attaches the stored view and
     * destroyItem detaches it, so a page keeps its lists and state when it is recreated. The
     * modulo maps positions onto the list; with 3 pages, position 4 would map to 1.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList = new ArrayList<>();

        /**
         * Copies the references into its own list, so views added to the caller's list later are
         * not shown until setViewList is called again.
         */
        public void setViewList(List<View> list) {
            mViewList.clear();
            mViewList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position % getCount()));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position % getCount());
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return mViewList != null ? mViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity check is enough to
            // match a view to its item.
            return view == object;
        }
    }
}
