/*
 * Shows an actor's doll machines as a paged two-column grid inside an inflated layout that callers
 * get from getRootView; this View draws nothing itself. The constructor builds the grid and, for
 * type 1, a sort drop-down, but no data loads until start(bean) creates the presenter and asks for
 * page 1. The presenter answers through onResponseDollMachine or onError, and each full page
 * installs a load-more listener that asks for the next page. mCurPage, mRefreshType and
 * mCurSortType together decide what the next request asks for and whether its result replaces or
 * extends the list.
 */
package com.cyverel.mixboom.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.HVDollMachineContract;
import com.cyverel.mixboom.presenter.HVDollMachinePresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.activity.GoodsDetailActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.RoomActivity;
import com.cyverel.mixboom.ui.adapter.GirdDropDownAdapter;
import com.cyverel.mixboom.ui.adapter.HVDollMachineRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.view.DropDownMenu;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HVDollMachine extends View implements HVDollMachineContract.View {
    private static final String TAG = HVDollMachine.class.getSimpleName();
    private Activity mActivity;
    private ViewGroup mRootView;

    private SuperRecyclerView mRv;
    private HVDollMachinePresenter mHVDollMachinePresenter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    private HVDollMachineRvAdapter mHVDollMachineRvAdapter;
    private ActorInfoBean mActorInfoBean;

    //筛选
    private DropDownMenu mDropDownMenu;
    private String[] headers = {"综合排序"};
    /**
     * The item at menu position p selects sort type p + 1, so position 3 sends sort type 4.
     */
    private String[] datas = {"综合排序", "编号降序", "编号升序", "价格降序", "价格升序"};
    private List<View> popupViews = new ArrayList<>();
    private GirdDropDownAdapter mGirdDropDownAdapter;

    //娃娃机刷新
    private final int EACH_PAGE_SIZE = 16;
    private int mCurPage = 1;
    /**
     * 1 means the next response replaces the list, and 2 means it is appended as a load-more page.
     */
    private int mRefreshType;
    private int mCurSortType = 1;// 1：综合排序 2：编号降序 3：编号升序 4：价格降序 5：价格升序

    //娃娃机空闲通知
    private DeviceRestDialog.Builder mDeviceRestDialogBuilder;

    // 1 shows the sort drop-down menu
    private int mCurType;

    public HVDollMachine(Activity activity, int type) {
        super(activity);
        mActivity = activity;
        // Inflated without a parent, so the layout is only attached when a caller adds
        // getRootView() somewhere.
        mRootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.view_home2, null, false);

        //筛选
        mDropDownMenu = mRootView.findViewById(R.id.dropdownmenu);

        mRv = mRootView.findViewById(R.id.rv);
        // Must run before setType, which replaces the list's layout params to make room for the
        // menu tab.
        initRv();

        setType(type);
    }

    public void start(ActorInfoBean bean) {
        mActorInfoBean = bean;
        initData();
    }

    private void initRv() {
        Log.i(TAG, "initRv: in");
        if (mActivity != null) {
            mHVDollMachineRvAdapter = new HVDollMachineRvAdapter(mActivity);
            mHVDollMachineRvAdapter.setOnItemClickListener(new HVDollMachineRvAdapter.OnItemClickListener() {

                @Override
                public void onItemLongClick(View view, int position) {

                }

                @Override
                public void onItemClickTopDollmachine(View view, int position) {
                    // The clicked item's bean is read from the view's R.id.data tag, and a click
                    // with no bean is ignored.
                    DollMachineBean dollMachineBean = (DollMachineBean) view.getTag(R.id.data);
                    if (dollMachineBean == null) {
                        return;
                    }
                    Log.i(TAG, "onItemClick: dollMachineBean.getIs_work() = " + dollMachineBean.getIs_work());
                    // Only a machine reporting is_work 1 opens the room; any other value shows the
                    // rest dialog instead.
                    if (dollMachineBean.getIs_work() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dollMachine_info", dollMachineBean);
                        bundle.putInt("type", RoomActivity.TYPE_NORMAL);
                        ((BaseActivity) mActivity).JumpActivity(RoomActivity.class, false, bundle);
                    } else {
                        // The earlier dialog is dismissed first, so at most one is tracked and
                        // onDestory can close it.
                        if (mDeviceRestDialogBuilder != null) {
                            mDeviceRestDialogBuilder.dismiss();
                        }
                        mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(mActivity);
                        mDeviceRestDialogBuilder.btnOk(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }

                }

                @Override
                public void onItemDetailClickTopDollmachine(View view, int position) {
                    Bundle bundle = new Bundle();
                    DollMachineBean dollMachineBean = (DollMachineBean) view.getTag(R.id.data);
                    if (dollMachineBean != null) {
                        bundle.putSerializable("dollMachine_info", dollMachineBean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_DOLLMACHINE_NOMALL);
                        ((BaseActivity) mActivity).JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }
            });
            // Stretches the load-more spinner across both grid columns.
            mRv.getMoreProgressView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mRv.setLayoutManager(mGridLayoutManager);
            mRv.setAdapter(mHVDollMachineRvAdapter);
            // Keeps spacing from stacking if the grid is set up a second time.
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            mGridItemDecoration = new GridItemDecoration(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    false, false, mHVDollMachineRvAdapter.getItemCount());
            mRv.addItemDecoration(mGridItemDecoration);
        }
        Log.i(TAG, "initRv: out");
    }

    protected void initData() {
        Log.i(TAG, "initData: in");
        // A new presenter is made on every start(); until then dollMachine() does nothing because
        // the presenter is null.
        mHVDollMachinePresenter = new HVDollMachinePresenter(this);

        //娃娃机请求
        mCurPage = 1;
        mRefreshType = 1;
        dollMachine();

        Log.i(TAG, "initData: out");
    }

    private void dollMachine() {
        if (mHVDollMachinePresenter != null) {
            // The actor id must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            mHVDollMachinePresenter.dollMachine(Integer.parseInt(mActorInfoBean.getActor_id()), mCurPage, EACH_PAGE_SIZE, mCurSortType);
        }
    }

    private void setType(int type) {
        mCurType = type;
        // The menu is hidden unless the type is 1, so other types show the list with no sort
        // control.
        mDropDownMenu.setVisibility(View.GONE);
        if (mCurType == 1) {
            mDropDownMenu.setVisibility(View.VISIBLE);
            initDropDownMenu();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The list gets a top margin equal to the menu's tab height so it sits below the tab
            // rather than under it.
            lp.setMargins(0, mDropDownMenu.getTabMenuViewH(), 0, 0);
            mRv.setLayoutParams(lp);
        }
    }

    private void initDropDownMenu() {
        ListView view = new ListView(mActivity);
        mGirdDropDownAdapter = new GirdDropDownAdapter(mActivity, Arrays.asList(datas));
        view.setDividerHeight(0);
        view.setAdapter(mGirdDropDownAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGirdDropDownAdapter.setCheckItem(position);
                // Position 0 puts back the header text; any other position shows the chosen option
                // on the tab.
                mDropDownMenu.setTabText(position == 0 ? headers[0] : datas[position]);
                mDropDownMenu.closeMenu();
                // A new sort restarts at page 1 in replace mode, so rows sorted the old way are
                // never mixed with new ones.
                mCurSortType = position + 1;
                mCurPage = 1;
                mRefreshType = 1;
                dollMachine();
            }
        });
        // popupViews gains one list per call, and this method runs only once, from the
        // constructor.
        popupViews.add(view);

        TextView contentView = new TextView(mActivity);
        // An empty placeholder is passed as the menu's content, while the real list is placed on
        // its own below the tab.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //init dropmenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    @Override
    public void onShowLoading() {
        // The loading indicator is shown only when the host is MainActivity2; any other host shows
        // nothing.
        if (mActivity instanceof MainActivity2) {
            ((MainActivity2) mActivity).onShowLoading();
        }
    }

    @Override
    public void onHideLoading() {
        if (mActivity instanceof MainActivity2) {
            ((MainActivity2) mActivity).onHideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed load-more gives the page back so the next attempt requests it again.
        if (mRefreshType == 2 && mCurPage > 1) {
            mCurPage -= 1;
            mRv.hideMoreProgress();
            mRv.setLoadingMore(false);
        }
    }

    @Override
    public void onResponseDollMachine(Response<ArrayList<DollMachineBean>> response) {
        // A response without data leaves the list untouched and ends a load-more as a failed one.
        if (mHVDollMachineRvAdapter != null && response.getData() != null) {
            // Type 1 swaps in the whole list together with the actor, and type 2 appends the page
            // below the rows already shown.
            if (mRefreshType != 2) {
                mHVDollMachineRvAdapter.notifyDataSetChanged(response.getData(), mActorInfoBean);
            } else {
                Log.i(TAG, "onResponse: 上拉加载更多");
                mHVDollMachineRvAdapter.notifyItemRangeInserted(response.getData());
            }

            // With 16 items the listener is installed again and a scroll to the end asks for the
            // next page. With 10 items, or none, load-more is removed and nothing more is fetched.
            if (response.getData().size() < EACH_PAGE_SIZE) {
                Log.i(TAG, "onResponse: starProductInfos.size()<EACH_PAGE_COUNT");
                mRv.removeMoreListener();
                mRv.hideMoreProgress();
            } else {
                mRv.setupMoreListener(new OnMoreListener() {
                    @Override
                    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                        // The mode is set before the page is raised, so the reply is appended and
                        // a failure can step the page back.
                        mRefreshType = 2;
                        mCurPage += 1;
                        dollMachine();
                    }
                }, 1);
            }
        } else {
            // Treated as a failure with no throwable, so a load-more beyond page 1 rolls back its
            // page.
            onError(null);
        }
    }

    @Override
    public ViewGroup getRootView() {
        // Overrides View.getRootView to return the inflated layout instead of the top of a view
        // hierarchy.
        return mRootView;
    }

    /**
     * The host must call this on teardown to close the rest dialog and any open sort menu.
     */
    public void onDestory() {
        if (mDeviceRestDialogBuilder != null) {
            mDeviceRestDialogBuilder.dismiss();
        }
        if (mDropDownMenu != null && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        }
    }

    /**
     * Left empty because this View has no children; its content lives in mRootView.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
