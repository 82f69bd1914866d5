/*
 * Shows the user's coin balance and a short preview of the coin log, with a button that opens the
 * full record screen. initView binds the views and sets the list adapter, and initData creates the
 * presenter. On each onResume, if a non-empty access token is stored, it asks for page 1 of the
 * log (3 rows, newest add_time first) and for the user info. The presenter answers through
 * onResponseCoinlog, which replaces the list, and through onResponseUserInfo, which writes the
 * coin count into the balance text. Errors are ignored.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyMixMoneyContract;
import com.cyverel.mixboom.presenter.MyMixMonenyPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyMixMonenyAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

public class MyMixMoneyAcitivity extends BaseActivity implements MyMixMoneyContract.View {
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView  mTitleTv;
    @BindView(R.id.title_right)
    TextView  mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_my_mixmeoney_balance)
    TextView mTvMyMixmeoneyBalance;
    @BindView(R.id.lv_my_mix_money)
    ListView mLvMyMixMoney;
    @BindView(R.id.btn_my_mix_money_record)
    TextView mBtnMyMixMoneyRecord;
    private MyMixMonenyPresenter mMyMixMonenyPresenter;
    private ArrayList<CoinLogBean> mCoinLogBean = new ArrayList<>();
    private MyMixMonenyAdapter mMyMixMonenyAdapter;
    /**
     * The coin count as the string last received from user info. It is written to the balance view
     * unchanged.
     */
    private String mMyMixmoney;
    private Context mContext;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mContext = this;
        mMyMixMonenyAdapter = new MyMixMonenyAdapter(mContext);
        mLvMyMixMoney.setAdapter(mMyMixMonenyAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleTv.setText("我的米豆");
        mMyMixMonenyPresenter = new MyMixMonenyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_mix_money;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading with an empty-string default means no request is sent when no token is stored.
        // The calls below read the token again without a default.
        if (!SPUtil.getString("access_token", "").isEmpty()) {
            // Page 1 with size 3 keeps this a preview. Because the requests run from onResume,
            // coming back to this screen fetches the log and balance again.
            mMyMixMonenyPresenter.coinLog(SPUtil.getString("access_token"), 1, 3, "cl.add_time", "DESC");
            mMyMixMonenyPresenter.userInfo(SPUtil.getString("access_token"));
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @OnClick({R.id.title_back, R.id.btn_my_mix_money_record})
    public void onViewClicked(View view) {
        // Both clickable ids share this handler and are told apart by the id of the clicked view.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_my_mix_money_record:
                JumpActivity(MyMixMoneyRecordActivity.class, false);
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
    public void onResponseUserInfo(Response<UserInfoBean> userInfoBean) {
        // The balance is updated only when the response and its data are both present.
        if (null != userInfoBean && userInfoBean.getData() != null && userInfoBean.getData() instanceof UserInfoBean) {
            mMyMixmoney = userInfoBean.getData().getCoin_num();
            mTvMyMixmeoneyBalance.setText(mMyMixmoney);
        }
    }

    @Override
    public void onResponseCoinlog(Response<ArrayList<CoinLogBean>> coinLogBeans) {
        if (null != coinLogBeans) {
            // The adapter gets the response's data as it arrives, replacing the previous preview.
            mCoinLogBean = coinLogBeans.getData();
            mMyMixMonenyAdapter.notifyDataSetChanged(mCoinLogBean);
        }
    }
}
