/*
 * Backs the my-elements screen with five independent requests to the general API: getelement,
 * elementweekrank, elementydayrank, a paged myelementlog and takemyelement. Each maps its answer
 * through ResponseFunc1 and hands it to its own view callback, and error always logs under TAG and
 * goes to onError. Only getelement and takemyelement show and hide the loading indicator, so the
 * rank and log reads run silently next to them. No call depends on another, and the view field is
 * the only shared state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyBlockchainContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.ElementRank;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.sdk.element.ElementTake;
import com.cyverel.mixboom.sdk.element.MyElementLog;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the my-elements page: balance, ranks, log and taking the unreceived elements.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyBlockchainPresenter implements MyBlockchainContract.Presenter {

    private static final String TAG = "MyBlockchainPresenter";
    /**
     * Read by every callback when it runs; a null view makes the callbacks do nothing, while the
     * requests still go out.
     */
    private MyBlockchainContract.View mView;

    public MyBlockchainPresenter(MyBlockchainContract.View view) {
        mView = view;
    }

    @Override
    public void getelement(String accessToken) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // The indicator is shown before the request leaves, and both completed and error close it.
        RetrofitFactory.getGeneralApi().getElement(accessToken)
                .map(new ResponseFunc1<Element>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Element>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getelement: " + e);
                        if (mView != null) {
                            // Hidden before onError so error handling starts with the indicator
                            // already closed.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Element> response) {
                        if (mView != null) {
                            // Only next delivers data; completed carries none and only closes the
                            // indicator.
                            mView.onResponseElement(response);
                        }
                    }
                });
    }

    @Override
    public void elementweekrank(String accessToken) {
        // No indicator for this read, so completed is left empty because there is nothing to
        // close, and a failure reaches the view only through onError.
        RetrofitFactory.getGeneralApi().elementWeekRank(accessToken)
                .map(new ResponseFunc1<ElementRank>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ElementRank>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "elementweekrank: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ElementRank> response) {
                        if (mView != null) {
                            mView.onResponseElementweekrank(response);
                        }
                    }
                });
    }

    @Override
    public void elementydayrank(String accessToken) {
        // Same shape as elementweekrank, and both map to ElementRank, but each answer goes to its
        // own callback, so the view can tell them apart.
        RetrofitFactory.getGeneralApi().elementYdayRank(accessToken)
                .map(new ResponseFunc1<ElementRank>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ElementRank>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "elementydayrank: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ElementRank> response) {
                        if (mView != null) {
                            mView.onResponseElementydayrank(response);
                        }
                    }
                });
    }

    @Override
    public void myelementlog(String accessToken, int page, int pageSize) {
        // Paged read with page and pageSize passed through unchanged; like the rank reads, it
        // shows no indicator.
        RetrofitFactory.getGeneralApi().myElementLog(accessToken, page, pageSize)
                .map(new ResponseFunc1<ArrayList<MyElementLog>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<MyElementLog>>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "myelementlog: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<MyElementLog>> response) {
                        if (mView != null) {
                            // Each page arrives as a separate answer; joining pages is left to the
                            // view.
                            mView.onResponseMyelementlog(response);
                        }
                    }
                });
    }

    @Override
    public void takemyelement(String accessToken) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Sends only the access token, so nothing on this side chooses what is taken. The answer
        // is mapped as ElementTake and goes to onResponseTakeMyElement.
        RetrofitFactory.getGeneralApi().takeMyElement(accessToken)
                .map(new ResponseFunc1<ElementTake>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ElementTake>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "takemyelement: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ElementTake> response) {
                        if (mView != null) {
                            // No fresh balance is requested after this answer; the view must call
                            // getelement again if it needs one.
                            mView.onResponseTakeMyElement(response);
                        }
                    }
                });
    }
}
