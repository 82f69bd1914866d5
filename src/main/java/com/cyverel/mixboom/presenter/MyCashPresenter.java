/*
 * Loads one page of the cash record. cashLog shows the loading indicator, sends the access token,
 * paging and ordering arguments through the general API, maps the answer with ResponseFunc1 and
 * passes the list to onResponseCashlog. Completed and error both hide the indicator, and error
 * also logs under TAG and goes to onError. The view field, set in the constructor, is the only
 * state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyCashContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.CashLogBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the cash wallet and its record.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyCashPresenter implements MyCashContract.Presenter {

    private static final String TAG = "MyCashPresenter";
    private MyCashContract.View mView;

    public MyCashPresenter(MyCashContract.View view) {
        mView = view;
    }

    @Override
    public void cashLog(String accessToken, int page, int pageSize, String orderBy, String sort) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // orderBy and sort are forwarded as raw strings with no check, so the caller must use
        // values the server accepts; page and pageSize likewise pass through unchanged.
        RetrofitFactory.getGeneralApi().cashLog(accessToken, page, pageSize, orderBy, sort)
                .map(new ResponseFunc1<ArrayList<CashLogBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<CashLogBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "cashLog: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Hidden before onError so error handling starts with the indicator
                            // already closed.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<CashLogBean>> response) {
                        if (mView != null) {
                            mView.onResponseCashlog(response);
                        }
                    }
                });
    }
}
