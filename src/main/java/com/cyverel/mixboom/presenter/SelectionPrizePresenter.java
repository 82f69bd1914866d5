/*
 * Wraps seven server calls for the prize spec and confirm pages, and builds each one the same way.
 * It shows the view's loader, fetches through the general API, passes the response through
 * ResponseFunc1, then hands it to one view callback named after the request. The only state is the
 * view given at construction, which is null-checked at every use. Requests are independent and may
 * overlap; each one's completion or error hides the same loader, so the first to finish hides it
 * while others may still run. Nothing here orders the calls; the view decides which to make and
 * when.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.SelectoinPrizeContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.ProductSpecBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the prize spec selection and confirm pages: specs, addresses and settling the order.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class SelectionPrizePresenter implements SelectoinPrizeContract.Presenter {

    /**
     * Prefix for every error line this presenter logs; each message also starts with the name of
     * the failing method.
     */
    private static final String TAG = "SelectionPrizePresenter";
    /**
     * The single receiver of all results. Null is allowed: requests still run, results are dropped
     * and failures reach only the log.
     */
    private SelectoinPrizeContract.View mView;

    /**
     * Stores the view as given, null included; no request is started here.
     */
    public SelectionPrizePresenter(SelectoinPrizeContract.View view) {
        mView = view;
    }

    /**
     * Loads the spec choices of one product. The loader is shown on the caller's thread before the
     * request is built, and the list reaches the view only through onResponseProductSpecBean.
     */
    @Override
    public void productSpecList(String accessToken, int productId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // subscribeOn puts the network call on the IO scheduler and observeOn moves next, error
        // and completed to the main thread, so the view callbacks below may touch widgets
        // directly.
        RetrofitFactory.getGeneralApi().productSpecList(accessToken, productId)
                .map(new ResponseFunc1<List<ProductSpecBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ProductSpecBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // Hides the loader as well as reporting the error, so a failed request also
                    // ends with the loader hidden; the throwable goes to the view unchanged.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "productSpecList: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    // The view gets the whole Response wrapper produced by the mapping step, not
                    // just the list inside it.
                    @Override
                    public void next(Response<List<ProductSpecBean>> response) {
                        if (mView != null) {
                            mView.onResponseProductSpecBean(response);
                        }
                    }
                });
    }

    /**
     * Fetches the specs offered for an existing scratch order, keyed by order id rather than
     * product id; the list goes to onResponseScratchSimilarSpecList.
     */
    @Override
    public void getScratchSimilarSpecList(String accessToken, int orderId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getScratchSimilarSpecList(accessToken, orderId)
                .map(new ResponseFunc1<List<ProductSpecBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ProductSpecBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getScratchSimilarSpecList: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<ProductSpecBean>> response) {
                        if (mView != null) {
                            mView.onResponseScratchSimilarSpecList(response);
                        }
                    }
                });
    }

    /**
     * Fetches the specs of the biggest scratch prize for one device id through the same pipeline;
     * the list goes to onResponseScratchBiggestPrizeSpec.
     */
    @Override
    public void getScratchBiggestPrizeSpec(String accessToken, int deviceId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getScratchBiggestPrizeSpec(accessToken, deviceId)
                .map(new ResponseFunc1<List<ProductSpecBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ProductSpecBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getScratchBiggestPrizeSpec: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<ProductSpecBean>> response) {
                        if (mView != null) {
                            mView.onResponseScratchBiggestPrizeSpec(response);
                        }
                    }
                });
    }

    /**
     * Loads one page of the user's addresses. page, pageSize, orderBy and sort are passed to the
     * API unchanged, so paging and sort rules belong to the server.
     * StarExchangePresenter.onAddressList makes the same call.
     */
    @Override
    public void Addresslist(String accessToken, int page, int pageSize, String orderBy, String sort) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().addressList(accessToken, page, pageSize, orderBy, sort)
                .map(new ResponseFunc1<List<AddressBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<AddressBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Addresslist: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<AddressBean>> response) {
                        if (mView != null) {
                            mView.onResponseAddressList(response);
                        }
                    }
                });
    }

    /**
     * Sets the chosen spec on an order. The body is mapped as a plain Object, so the view receives
     * only the Response wrapper with an untyped payload.
     */
    @Override
    public void setOrderProductSpec(String accessToken, int orderId, int specId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().setOrderProductSpec(accessToken, orderId, specId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "setOrderProductSpec: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseOrderProductSpec(response);
                        }
                    }
                });
    }

    /**
     * Sets the delivery address on an order, built the same way as setOrderProductSpec; the
     * untyped result goes to onResponseOrderAddress.
     */
    @Override
    public void setOrderAddress(String accessToken, int orderId, int addressId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().setOrderAddress(accessToken, orderId, addressId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "setOrderAddress: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseOrderAddress(response);
                        }
                    }
                });
    }

    /**
     * Turns fragments into a doll of the given spec. deviceId and quantity are strings here and go
     * to the API exactly as typed, with no parsing or range check, so an empty or non-numeric
     * quantity reaches the server as is.
     */
    @Override
    public void fragmentsToDoll(String accessToken, String deviceId, String quantity, int specId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().fragmentsToDoll(accessToken, deviceId, quantity, specId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "fragmentsToDoll: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseFragmentsToDoll(response);
                        }
                    }
                });
    }
}
