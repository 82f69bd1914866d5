/*
 * Reports the device a share was made from: one request that shows the view's loader, runs on the
 * IO scheduler and hands the untyped Response to onResponseShareDevice on the main thread. The
 * loader is hidden on either completion or error, and errors are also logged under TAG.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.ShareContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the share page: reports the shared device.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class SharePresenter implements ShareContract.Presenter {

    private static final String TAG = "SharePresenter";
    /**
     * May be null; the request still runs, but its result and errors then reach only the log.
     */
    private ShareContract.View mView;

    public SharePresenter(ShareContract.View view) {
        mView = view;
    }

    /**
     * deviceToken and os are forwarded unchanged; this presenter gives the os number no meaning of
     * its own.
     */
    @Override
    public void setShareDevice(String accessToken, String deviceToken, int os) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().setShareDevice(accessToken, deviceToken, os)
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
                        LogUtil.e(TAG, "setShareDevice: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseShareDevice(response);
                        }
                    }
                });
    }
}
