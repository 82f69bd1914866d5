/*
 * Drives the star exchange page in two steps. onAddressList fetches addresses for the view to pick
 * from, and onStarsToProducts spends stars on a product spec and quantity, sent to a chosen
 * address id. Both follow one pattern: loader first, network work on the IO scheduler, results and
 * errors on the main thread to the constructor's view. The two calls share no state here, so the
 * address id must come from the view; nothing checks that an address list was loaded first.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.StarExchangeContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the star exchange page: default address and the exchange itself.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class StarExchangePresenter implements StarExchangeContract.Presenter {

    private static final String TAG = "StarExchangePresenter";
    private StarExchangeContract.View mView;

    public StarExchangePresenter(StarExchangeContract.View view) {
        mView = view;
    }

    @Override
    public void onAddressList(String accessToken, int page, int pageSize, String orderBy, String sort) {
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
                        LogUtil.e(TAG, "onAddressList: " + e);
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
     * Product, spec, quantity and address ids are passed as given with no check, so a zero or
     * negative quantity reaches the API as is. The untyped Response goes to
     * onResponseStarsToProducts.
     */
    @Override
    public void onStarsToProducts(String accessToken, int productId, int specId, int quantity,
            int addressId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().starsToProducts(accessToken, productId, specId, quantity, addressId)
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

                    // Hides the loader and reports the error, so a failed exchange does not leave
                    // the loader showing.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onStarsToProducts: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseStarsToProducts(response);
                        }
                    }
                });
    }
}
