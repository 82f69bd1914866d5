/*
 * Shows the doll machines of one jackpot in a two-column grid and opens a play room or a detail
 * page from it. initView reads the jackpot id and name from the intent extras and builds the list.
 * initData then creates the presenter and, for a positive id, asks it for the machines. The
 * presenter reports back through the contract callbacks: the loading callbacks show or hide the
 * shared loading dialog, and onResponseJackpotMachine hands the list and the current actor info to
 * the adapter.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.JackPotListContract;
import com.cyverel.mixboom.presenter.JackPotListPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.utils.ActorInfoManager;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.JackPotRvAdapter;
import com.cyverel.mixboom.utils.GridItemDecoration;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.view.dialog.DeviceRestDialog;

import java.util.ArrayList;

public class JackPotListActivity extends BaseActivity implements JackPotListContract.View {

    private static final String TAG = "JackPotListActivity";
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.rv)
    RecyclerView mRv;

    private JackPotListPresenter mJackPotListPresenter;
    private JackPotRvAdapter mJackPotRvAdapter;
    private GridLayoutManager mGridLayoutManager;
    private GridItemDecoration mGridItemDecoration;
    /**
     * Zero when the extra is missing, which makes initData skip the request.
     */
    private int mCurJackpotId;
    private String mJackPotName;
    /**
     * Holds the rest dialog last shown, so a new tap or onDestory can dismiss it.
     */
    private DeviceRestDialog.Builder mDeviceRestDialogBuilder;
    /**
     * Only filled when the intent carries extras; otherwise it stays null when it is passed to the
     * adapter.
     */
    private ActorInfoBean mActorInfoBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first because the title text view is used just below.
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null){
            mActorInfoBean = ActorInfoManager.getActorInfoBean();
            mCurJackpotId = getIntent().getExtras().getInt("jackpot_id",0);
            mJackPotName = getIntent().getExtras().getString("jackpot_name");
            if (!TextUtils.isEmpty(mJackPotName)){
                mTitleTv.setText(mJackPotName);
            }
        }

        initRv();
    }

    private void initRv() {
        Log.i(TAG,"initRv: in");
        if (mActivity != null) {
            mJackPotRvAdapter = new JackPotRvAdapter(mActivity);
            mJackPotRvAdapter.setOnItemClickListener(new JackPotRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClickJackPotDollmachine(View view, int position) {
                    // Each item view carries its machine under the R.id.data tag. An untagged view
                    // is ignored.
                    DollMachineBean dollMachineBean = (DollMachineBean) view.getTag(R.id.data);
                    if (dollMachineBean == null) {
                        return;
                    }

                    Log.i(TAG, "onItemClick: dollMachineBean.getIs_work() = " + dollMachineBean.getIs_work());
                    //机器工作
                    if (dollMachineBean.getIs_work() == 1) {
                        // Reached only when is_work equals 1; any other value, such as 0, goes to
                        // the rest dialog. The machine is passed serialized, together with the
                        // match room type.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dollMachine_info", dollMachineBean);
                        bundle.putInt("type", RoomActivity.TYPE_MATCH);
                        mActivity.JumpActivity(RoomActivity.class, false, bundle);
                    } else {
                        // Dismissing the previous dialog first keeps at most one rest dialog on
                        // screen when resting machines are tapped repeatedly.
                        if (mDeviceRestDialogBuilder != null) {
                            mDeviceRestDialogBuilder.dismiss();
                        }

                        mDeviceRestDialogBuilder = new DeviceRestDialog.Builder(mActivity);
                        // The OK button gets an empty listener, so this screen does nothing more
                        // when it is clicked.
                        mDeviceRestDialogBuilder.btnOk(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                }

                @Override
                public void onItemDetailClickJackPotDollmachine(View view, int position) {
                    Bundle bundle = new Bundle();
                    DollMachineBean dollMachineBean = (DollMachineBean) view.getTag(R.id.data);

                    // Without a tagged machine, no screen is opened.
                    if (dollMachineBean != null) {
                        bundle.putSerializable("dollMachine_info", dollMachineBean);
                        bundle.putInt("type", GoodsDetailActivity.TYPE_DOLLMACHINE_JACKPOT);
                        mActivity.JumpActivity(GoodsDetailActivity.class, false, bundle);
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            // Two columns, scrolling vertically.
            mGridLayoutManager = new GridLayoutManager(mActivity, 2);
            mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRv.setLayoutManager(mGridLayoutManager);
            mRv.setAdapter(mJackPotRvAdapter);

            // Removing the old decoration first stops spacing from stacking if the list is set up
            // again.
            if (mGridItemDecoration != null) {
                mRv.removeItemDecoration(mGridItemDecoration);
            }
            // Vertical spacing comes from y14 and both horizontal gaps from x5. The item count is
            // read only once here, right after the adapter is created.
            mGridItemDecoration = new GridItemDecoration(
                    mActivity.getResources().getDimensionPixelSize(R.dimen.y14),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.x5),
                    false,
                    false,
                    mJackPotRvAdapter.getItemCount()
            );
            mRv.addItemDecoration(mGridItemDecoration);
        }

        Log.i(TAG,"initRv: out");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jackpotlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJackPotListPresenter = new JackPotListPresenter(this);

        // A missing or non-positive id only logs and leaves the list empty.
        if (mCurJackpotId > 0){
            jackpotMachine(mCurJackpotId);
        } else {
            LogUtil.i(TAG,"initData: mCurJackpotId = " + mCurJackpotId);
        }
    }

    public void jackpotMachine(int jackpotMachineId) {
        if (mJackPotListPresenter != null) {
            // The id is sent together with the fixed arguments 1, 1, 16 and 1, and the results
            // come back through onResponseJackpotMachine.
            mJackPotListPresenter.jackpotMachine(1, jackpotMachineId, 1, 16, 1);
        }
    }


    @Override
    public void onShowLoading() {
        // mLoadingDialog comes from BaseActivity.
        mLoadingDialog.show();
    }

    @Override
    public void onHideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onResponseJackpotMachine(Response<ArrayList<DollMachineBean>> response) {
        // A null data list, or a callback that arrives before the adapter exists, leaves the list
        // unchanged.
        if (mJackPotRvAdapter != null && response.getData() != null) {
            if (response.getData() != null) {
                mJackPotRvAdapter.notifyDataSetChanged(response.getData(),mActorInfoBean);
            }
            Log.i(TAG, "onResponseCompRecomm: response = " + response.getData().toString());
        }
    }

    /**
     * Closes any rest dialog that is still open.
     */
    public void onDestory() {
        if (mDeviceRestDialogBuilder != null) {
            mDeviceRestDialogBuilder.dismiss();
        }
    }

    /**
     * Bound to the title back button, so tapping it closes this screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
