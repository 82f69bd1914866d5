/*
 * Shows the cash balance passed in the "MyCash" extra and a short list of cash log entries, with a
 * button that opens MyCashRecordActivity. initView reads the extra and attaches MyCashAdapter to
 * the list. initData sets the title, shows the balance and creates MyCashPresenter. Every onResume
 * asks the presenter for the three newest entries, and onResponseCashlog hands the returned list
 * to the adapter.
 */
package com.cyverel.mixiong.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverel.mixiong.R;
import com.cyverel.mixiong.contracts.MyCashContract;
import com.cyverel.mixiong.presenter.MyCashPresenter;
import com.cyverel.mixiong.sdk.base.Response;
import com.cyverel.mixiong.sdk.base.bean.ucenter.CashLogBean;
import com.cyverel.mixiong.ui.BaseActivity;
import com.cyverel.mixiong.ui.adapter.MyCashAdapter;
import com.cyverel.mixiong.utils.SPUtil;

import java.util.ArrayList;

public class MyCashAcitivity extends BaseActivity implements MyCashContract.View {

    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_my_cash_balance)
    TextView mTvMyCashBalance;
    @BindView(R.id.lv_my_cash)
    ListView mLvMyCash;


    @BindView(R.id.btn_my_cash_record)
    TextView mBtnMyCashRecord;
    private Context mContext;
    /**
     * Balance text from the launching intent. It stays null when the activity starts without
     * extras, which the isEmpty check in initData handles.
     */
    public String myCash;

    private MyCashPresenter mMyCashPresenter;
    private MyCashAdapter myCashAdapter;
    private ArrayList<CashLogBean> mCashLogBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            myCash = getIntent().getExtras().getString("MyCash", "");
        }
        myCashAdapter = new MyCashAdapter(mContext);

        mLvMyCash.setAdapter(myCashAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的现金");
        if (!TextUtils.isEmpty(myCash)) {
            mTvMyCashBalance.setText(myCash);
        }
        // onResume relies on this presenter already existing when it requests the cash log.
        mMyCashPresenter = new MyCashPresenter(this);
    }

    @OnClick({R.id.title_back, R.id.btn_my_cash_record})
    public void onViewClicked(View view) {
        // Both bound views share this handler. The ID decides between closing the screen and
        // opening the full record list.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_my_cash_record:
                JumpActivity(MyCashRecordActivity.class, false);
                break;

        }
    }

    @Override
    public void onShowLoading() {
        // Loading callbacks from the presenter toggle the base activity's loading indicator.
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onResponseCashlog(Response<ArrayList<CashLogBean>> response) {
        if (response != null) {
            // Replaces the list with this response rather than appending, so each onResume shows
            // only the latest result.
            mCashLogBeans = response.getData();
            myCashAdapter.notifyDataSetChanged(mCashLogBeans);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the list refreshes after coming back from
        // another screen. It requests page 1 with 3 rows, sorted by cl.add_time descending, which
        // gives the three newest entries.
        mMyCashPresenter.cashLog(SPUtil.getString("access_token"), 1, 3, "cl.add_time", "DESC");
    }
}
