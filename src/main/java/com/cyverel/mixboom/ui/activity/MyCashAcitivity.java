/*
 * Shows the user's cash balance, passed in through the "MyCash" extra, above a short list of
 * recent cash log entries, with a button that opens the full record screen. initView reads the
 * extra and attaches the adapter, and initData shows the balance and creates the presenter. Every
 * time the screen returns to the foreground, onResume asks the presenter for the newest entries,
 * which come back through onResponseCashlog and replace the adapter's data.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyCashContract;
import com.cyverel.mixboom.presenter.MyCashPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyCashAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

//我的现金
public class MyCashAcitivity extends BaseActivity implements MyCashContract.View {
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    TextView mTvMyCashBalance;
    ListView mLvMyCash;
    TextView mBtnMyCashRecord;
    private Context mContext;
    private MyCashPresenter mMyCashPresenter;
    public String myCash;
    private MyCashAdapter myCashAdapter;
    private ArrayList<CashLogBean> mCashLogBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // If there are no extras, myCash stays null; TextUtils.isEmpty treats null and ""
            // alike, so the balance view then keeps its layout text.
            myCash = getIntent().getExtras().getString("MyCash", "");
        }
        myCashAdapter = new MyCashAdapter(mContext);
        mLvMyCash.setAdapter(myCashAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的现金");
        if (!TextUtils.isEmpty(myCash)) {
            mTvMyCashBalance.setText(myCash + "");
        }
        // The presenter is created here, and onResume uses it, so initData must have run before
        // the first onResume.
        mMyCashPresenter = new MyCashPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //现金变动的提示
        mMyCashPresenter.cashLog(SPUtil.getString("access_token"), 1, 3, "cl.add_time", "DESC");
    }

    public void onViewClicked(View view) {
        // The back button and the record button both reach this method through the binding, so the
        // view id picks the action.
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
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onResponseCashlog(Response<ArrayList<CashLogBean>> response) {
        if (response == null) {
            return;
        }
        // Each response replaces the list as a whole, matching the fixed three-entry request.
        mCashLogBeans = response.getData();
        myCashAdapter.notifyDataSetChanged(mCashLogBeans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash;
    }
}
