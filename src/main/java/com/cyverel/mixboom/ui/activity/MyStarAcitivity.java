/*
 * Shows the user's star balance and a short list of recent star log entries, with a button that
 * opens the full record screen. The balance text comes from the "MyStar" intent extra and is set
 * once. The log list is requested again on every onResume, and onResponseStarlog gives the result
 * to the MyStarAdapter attached to the ListView. Because onResume uses mMyStarPresenter, the
 * presenter created in initData must exist before the first resume.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.MyStarContract;
import com.cyverel.mixboom.presenter.MyStarPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.StarLogBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.MyStarAdapter;
import com.cyverel.mixboom.utils.SPUtil;

import java.util.ArrayList;

/**
 * @Description: 我的星尘
 */
public class MyStarAcitivity extends BaseActivity implements MyStarContract.View {

  private static final String TAG = MyStarAcitivity.class.getSimpleName();
  ImageView mTitleBack;
  TextView mTitleTv;
  TextView mTitleRight;
  RelativeLayout mTitle;
  TextView mTvMyStarBalance;
  ListView mLvMyStar;
  TextView mBtnMyStartRecord;
  private Context mContext;
  private MyStarPresenter mMyStarPresenter;
  private ArrayList<StarLogBean> mStarLogBeans = new ArrayList<>();
  private MyStarAdapter mMyStarAdapter;
  /**
   * Balance text from the intent; stays null when there are no extras.
   */
  private String mMyStar;

  @Override
  protected void initView(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    if (getIntent() != null && getIntent().getExtras() != null) {
      mMyStar = getIntent().getExtras().getString("MyStar");
    }
    mContext = this;
    // The adapter is attached once here and refilled later with each log response.
    mMyStarAdapter = new MyStarAdapter(mContext);
    mLvMyStar.setAdapter(mMyStarAdapter);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mTitleTv.setText("我的星尘");
    mTvMyStarBalance.setText(mMyStar);
    mMyStarPresenter = new MyStarPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_star;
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
  public void onResume() {
    super.onResume();
    Log.i(TAG, "onResume: ");
    // Runs on every return to this screen, so the list is current after coming back from the
    // record screen; entries are sorted by sr.add_time descending.
    mMyStarPresenter.StarLog(SPUtil
        .getString("access_token"), 1, 3, "sr.add_time", "DESC");

  }

  @Override
  public void onResponseStarlog(Response<ArrayList<StarLogBean>> response) {
    // A null response leaves the current list on screen.
    if (response != null) {
      mStarLogBeans = response.getData();
      mMyStarAdapter.notifyDataSetChanged(mStarLogBeans);
    }
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_back:
        finish();
        break;
      case R.id.btn_my_start_record:
        // Opens the full record list through BaseActivity's JumpActivity helper.
        JumpActivity(MyStarRecordActivity.class, false);
        break;
    }
  }
}
