/*
 * Feeds the coin wallet screen with two independent requests: userInfo reads the account info, and
 * coinLog reads one page of the coin record. Both map their answers through ResponseFunc1 and hand
 * them to separate view callbacks, and both log failures under TAG and pass them to onError. Only
 * coinLog shows and hides the loading indicator; userInfo runs without it. The view field, set in
 * the constructor, is the only shared state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyMixMoneyContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CoinLogBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the coin wallet and its record.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyMixMonenyPresenter implements MyMixMoneyContract.Presenter {

    private static final String TAG = "MyMixMonenyPresenter";
    /**
     * Read by every callback when it runs; a null view makes the callbacks do nothing, while the
     * requests still go out.
     */
    private MyMixMoneyContract.View mView;

    public MyMixMonenyPresenter(MyMixMoneyContract.View view) {
        mView = view;
    }

    @Override
    public void userInfo(String accessToken) {
        // No indicator for this read, so completed has nothing to close and stays empty.
        RetrofitFactory.getGeneralApi().userInfo(accessToken)
                .map(new ResponseFunc1<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "userInfo: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserInfoBean> response) {
                        if (mView != null) {
                            mView.onResponseUserInfo(response);
                        }
                    }
                });
    }

    @Override
    public void coinLog(String accessToken, int page, int pageSize, String orderBy, String sort) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // orderBy and sort go out as raw, unchecked strings, like page and pageSize. The two calls
        // are not ordered, so the record can arrive before or after the account info.
        RetrofitFactory.getGeneralApi().coinLog(accessToken, page, pageSize, orderBy, sort)
                .map(new ResponseFunc1<ArrayList<CoinLogBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<CoinLogBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "coinLog: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Hidden before onError so error handling starts with the indicator
                            // already closed.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<CoinLogBean>> response) {
                        if (mView != null) {
                            mView.onResponseCoinlog(response);
                        }
                    }
                });
    }
}
