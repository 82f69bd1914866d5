/*
 * Loads one page of the element profit log. elementprofitlog shows the loading indicator, sends
 * the access token, page and pageSize unchanged through the general API, maps the answer with
 * ResponseFunc1 and passes the list to onResponseElementprofitlog. Completed and error both hide
 * the indicator, and error also logs under TAG and reports to onError. The view field, set in the
 * constructor and never cleared here, is the only state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyBlockchainProfitContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementProfitLog;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the element profit log.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyBlockchainProfitPresenter implements MyBlockchainProfitContract.Presenter {

    private static final String TAG = "MyBlockchainProfitPresenter";
    /**
     * Checked when each callback runs; a null view drops answers, while the request still goes
     * out.
     */
    private MyBlockchainProfitContract.View mView;

    public MyBlockchainProfitPresenter(MyBlockchainProfitContract.View view) {
        mView = view;
    }

    @Override
    public void elementprofitlog(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().elementProfitLog(accessToken, page, pageSize)
                .map(new ResponseFunc1<ArrayList<ElementProfitLog>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<ElementProfitLog>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "elementprofitlog: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Hidden before onError so the view's error handling starts with the
                            // indicator already closed.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<ElementProfitLog>> response) {
                        if (mView != null) {
                            // Each page arrives as a separate answer; joining pages is left to the
                            // view.
                            mView.onResponseElementprofitlog(response);
                        }
                    }
                });
    }
}
