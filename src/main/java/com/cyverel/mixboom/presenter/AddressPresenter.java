/*
 * Sends address book requests through RetrofitFactory's general api, maps each answer with
 * ResponseFunc1 and passes it to the view. addressList has its own subscriber, while addAddress
 * and editAddress only build their request and hand it to save to run. Every request shows loading
 * before it starts and hides it on completion or on error, and each callback checks mView for null
 * first.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.AddressContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the address book: lists the user's addresses and adds or edits one.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class AddressPresenter implements AddressContract.Presenter {

    private static final String TAG = "AddressPresenter";
    /**
     * Set only by the constructor and read by every callback, so a presenter made with a null view
     * still sends requests but tells no one.
     */
    private AddressContract.View mView;

    public AddressPresenter(AddressContract.View view) {
        mView = view;
    }

    @Override
    public void addressList(String accessToken, int page, int pageSize, String orderBy, String sort) {
        if (mView != null) {
            // Shown on the calling thread before subscribing, so the view is told even if the
            // request then fails.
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
                        LogUtil.e(TAG, "addressList: " + e);
                        if (mView != null) {
                            // Loading is hidden here as well as in completed, since a request ends
                            // in one or the other, never both.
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

    @Override
    public void addAddress(String accessToken, String accepter, String mobile, String province, String city,
            String area, String address, int isDefault) {
        // Only builds the request here; it is sent when save subscribes to it.
        save(RetrofitFactory.getGeneralApi().addAddress(accessToken, accepter, mobile, province, city, area,
                address, isDefault));
    }

    @Override
    public void editAddress(String accessToken, int id, String accepter, String mobile, String province,
            String city, String area, String address, int isDefault) {
        // Takes the same fields as addAddress plus the id of the address to change; because save
        // serves both, the answer the view gets does not say which of the two ran.
        save(RetrofitFactory.getGeneralApi().editAddress(accessToken, id, accepter, mobile, province, city,
                area, address, isDefault));
    }

    /**
     * Runs an add or edit request; both answer through onResponseSaveAddress.
     */
    private void save(Observable<Response<Object>> request) {
        if (mView != null) {
            mView.onShowLoading();
        }
        request.map(new ResponseFunc1<Object>())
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
                        // Failures of either request are logged under "save", not under addAddress
                        // or editAddress.
                        LogUtil.e(TAG, "save: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseSaveAddress(response);
                        }
                    }
                });
    }
}
