/*
 * Sends the coin-pusher room's four requests through RetrofitFactory's general api, maps each
 * answer with ResponseFunc1 and passes it to its own view callback. None of them shows or hides
 * loading, so completed is empty throughout and the view hears only data or errors. onError
 * carries a code for the failed request, letting one handler tell, for example, a failed pay from
 * a failed give-up. deviceId is a string for the info request and an int for the rest.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.CoinPushRoomContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.CoinPushInfo;
import com.cyverel.mixboom.sdk.base.bean.coin.UserBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the coin-pusher room: machine info, paying a round, wipers and giving up.
 * Errors carry the number of the request that failed: 1 info, 2 pay, 3 wipers, 4 give up.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class CoinPushRoomPresenter implements CoinPushRoomContract.Presenter {

    private static final String TAG = "CoinPushRoomPresenter";
    private CoinPushRoomContract.View mView;

    public CoinPushRoomPresenter(CoinPushRoomContract.View view) {
        mView = view;
    }

    @Override
    public void getCoinPuserInfo(String deviceId) {
        // This is the only request without an access token; the machine is named by a string
        // deviceId.
        RetrofitFactory.getGeneralApi().getCoinPusherInfo(deviceId)
                .map(new ResponseFunc1<CoinPushInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<CoinPushInfo>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        // Each error is logged with its method name before the view is told, so
                        // the log shows the failing request even when mView is null.
                        LogUtil.e(TAG, "getCoinPuserInfo: " + e);
                        if (mView != null) {
                            mView.onError(1, e);
                        }
                    }

                    @Override
                    public void next(Response<CoinPushInfo> response) {
                        if (mView != null) {
                            mView.onResponseCoinPuserInfo(response);
                        }
                    }
                });
    }

    @Override
    public void payCoin(int deviceId, int actorUid, String accessToken) {
        // The arguments go to pushCoinPay in the same order; the paid round answers with a
        // UserBean.
        RetrofitFactory.getGeneralApi().pushCoinPay(deviceId, actorUid, accessToken)
                .map(new ResponseFunc1<UserBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserBean>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "payCoin: " + e);
                        if (mView != null) {
                            mView.onError(2, e);
                        }
                    }

                    @Override
                    public void next(Response<UserBean> response) {
                        if (mView != null) {
                            mView.onResponsePayCoin(response);
                        }
                    }
                });
    }

    @Override
    public void payWipers(int deviceId, String accessToken) {
        // Wipers and giving up both answer with Response<Object>, so no typed body comes back to
        // the view.
        RetrofitFactory.getGeneralApi().payWipers(deviceId, accessToken)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "payWipers: " + e);
                        if (mView != null) {
                            mView.onError(3, e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponsePayWipers(response);
                        }
                    }
                });
    }

    @Override
    public void giveUp(int deviceId, String accessToken) {
        // Giving up needs only the device and the token.
        RetrofitFactory.getGeneralApi().giveUp(deviceId, accessToken)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "giveUp: " + e);
                        if (mView != null) {
                            mView.onError(4, e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseGiveUp(response);
                        }
                    }
                });
    }
}
