/*
 * Sends each room request through the general API on an RxJava chain and forwards the result to
 * the room view. Every method builds the same pipeline: the API call, ResponseFunc1 on each
 * emitted item, network work on the IO scheduler, and delivery on the Android main thread. The
 * only shared state is the view reference, read at delivery time by every callback, which lets
 * onDestory cut off answers still in flight. Three methods take an extra int that is never sent to
 * the server; it is held by the callback and echoed to the view with the answer.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.RoomContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.dm.PortCaughtLog;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DeviceStatBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.LastPortPlayingStat;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PortDeviceInfo;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the claw machine room. Errors of the game result requests carry type 1 (the view
 * offers a retry), the others 0.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class RoomPresenter implements RoomContract.Presenter {

    /**
     * Prefix for every error line logged by the callbacks below.
     */
    private static final String TAG = "RoomPresenter";
    /**
     * Set by the constructor and cleared by onDestory. Callbacks read this field when they run
     * rather than a copy taken at request time, so a view cleared between request and answer shows
     * up as null.
     */
    private RoomContract.View mView;

    /**
     * A null view is tolerated: every callback checks mView before using it.
     */
    public RoomPresenter(RoomContract.View view) {
        mView = view;
    }

    @Override
    public void onDestory() {
        // Only the reference is cleared. The subscriptions are not stored anywhere, so requests
        // already sent keep running and their callbacks find mView null.
        mView = null;
    }

    @Override
    public void getDeviceStat(int deviceId) {
        // subscribeOn(Schedulers.io()) runs the network call off the main thread, and
        // observeOn(mainThread()) moves completed, error and next back to it, so the view can
        // touch widgets inside its callbacks. Without observeOn the view would be called on an IO
        // thread.
        RetrofitFactory.getGeneralApi().getDeviceStat(deviceId)
                .map(new ResponseFunc1<DeviceStatBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<DeviceStatBean>>() {
                    // Completion triggers nothing; any result already reached the view through
                    // next.
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        // The failure is logged even when no view is left to tell.
                        LogUtil.e(TAG, "getDeviceStat: " + e);
                        if (mView != null) {
                            // Type 0 marks a failure with no retry offer; only the two game result
                            // requests report 1.
                            mView.onError(0, e);
                        }
                    }

                    @Override
                    public void next(Response<DeviceStatBean> response) {
                        if (mView != null) {
                            // The Response is handed over as received after ResponseFunc1, with no
                            // check of its contents here.
                            mView.onResponseDevice(response);
                        }
                    }
                });
    }

    @Override
    public void isMultiPlaying(int userId, int deviceId) {
        // The user id goes first and the device id second, in the same order the API call takes
        // them.
        RetrofitFactory.getGeneralApi().isMultiPlaying(userId, deviceId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "isMultiPlaying: " + e);
                        if (mView != null) {
                            mView.onError(0, e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseMultiPlaying(response);
                        }
                    }
                });
    }

    @Override
    public void userInfo(String accessToken) {
        // The access token is the only input; the answer carries the user's account data for the
        // view.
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
                            mView.onError(0, e);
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
    public void userCallback(String accessToken, int logId) {
        // Passes both the token and the log id, and only forwards the answer object; what it means
        // is left to the view.
        RetrofitFactory.getGeneralApi().userCallback(accessToken, logId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "userCallback: " + e);
                        if (mView != null) {
                            mView.onError(0, e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseUserCallback(response);
                        }
                    }
                });
    }

    @Override
    public void getStartGameLog(String accessToken, int logId, final int canReTry) {
        RetrofitFactory.getGeneralApi().getStartGameLog(accessToken, logId)
                .map(new ResponseFunc1<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<Object>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getStartGameLog: " + e);
                        if (mView != null) {
                            // Type 1 tells the view that this failure belongs to a game result
                            // request. The canReTry value is not passed on the error path.
                            mView.onError(1, e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            // The view gets the same canReTry the caller passed in, so it can
                            // decide from the answer whether to ask again.
                            mView.onResponseStartGameLog(response, canReTry);
                        }
                    }
                });
    }

    @Override
    public void getPortDeviceInfo(int deviceId, String accessToken) {
        // Here the device id comes before the token, the reverse of the token-first order used by
        // the log requests.
        RetrofitFactory.getGeneralApi().getPortDeviceInfo(deviceId, accessToken)
                .map(new ResponseFunc1<PortDeviceInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PortDeviceInfo>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getPortDeviceInfo: " + e);
                        if (mView != null) {
                            mView.onError(0, e);
                        }
                    }

                    @Override
                    public void next(Response<PortDeviceInfo> response) {
                        if (mView != null) {
                            mView.onResponsePortDeviceInfo(response);
                        }
                    }
                });
    }

    @Override
    public void getPortCaughtLog(String accessToken, int logId, final int canReTry) {
        RetrofitFactory.getGeneralApi().getPortCaughtLog(accessToken, logId)
                .map(new ResponseFunc1<PortCaughtLog>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PortCaughtLog>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getPortCaughtLog: " + e);
                        if (mView != null) {
                            // A failed caught-log request reaches the view with type 1 and without
                            // canReTry.
                            mView.onError(1, e);
                        }
                    }

                    @Override
                    public void next(Response<PortCaughtLog> response) {
                        if (mView != null) {
                            mView.onResponsePortCaughtLog(response, canReTry);
                        }
                    }
                });
    }

    @Override
    public void getLastPortPlayingStat(int deviceId, String accessToken, final int type) {
        RetrofitFactory.getGeneralApi().getLastPortPlayingStat(deviceId, accessToken)
                .map(new ResponseFunc1<LastPortPlayingStat>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<LastPortPlayingStat>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getLastPortPlayingStat: " + e);
                        if (mView != null) {
                            // Errors here report type 0 whatever type the caller passed, so the
                            // view cannot tell which caller failed.
                            mView.onError(0, e);
                        }
                    }

                    @Override
                    public void next(Response<LastPortPlayingStat> response) {
                        if (mView != null) {
                            // Echoes the caller's type, so one view method can serve several
                            // reasons for asking.
                            mView.onResponseLastPortPlayingStat(response, type);
                        }
                    }
                });
    }
}
