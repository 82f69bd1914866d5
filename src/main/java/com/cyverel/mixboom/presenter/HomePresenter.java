/*
 * Loads the first home screen: a page of the room index, the user's base security info and the
 * announcement list, each passed to the view. Every method builds one request from the general
 * API, subscribes on the IO scheduler and observes on the Android main thread. Only onGetIndex
 * shows and hides the loading indicator; the other two run silently and have empty completed
 * callbacks. Every failure goes to the same onError, so the view cannot tell which request failed
 * from the call alone.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HomeContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the first home screen: room index, security info and the announcement.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HomePresenter implements HomeContract.Presenter {

    private static final String TAG = "HomePresenter";
    /**
     * The view is set once in the constructor and null-checked in every callback, because
     * callbacks fire after the network answer.
     */
    private HomeContract.View mView;

    public HomePresenter(HomeContract.View view) {
        mView = view;
    }

    /**
     * The only request here that shows the indicator. The method is named onGetIndex, but it calls
     * the getIndex endpoint.
     */
    @Override
    public void onGetIndex(String accessToken, int page) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getIndex(accessToken, page)
                .map(new ResponseFunc1<IndexBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<IndexBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "onGetIndex: " + e);
                        if (mView != null) {
                            // Hidden here too, so a failed index load does not leave the indicator
                            // on.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<IndexBean> response) {
                        if (mView != null) {
                            mView.onResponseGetIndex(response);
                        }
                    }
                });
    }

    /**
     * Runs without the indicator, so completed is empty and error does not call onHideLoading. The
     * result is typed as a UserInfoBean and reaches the view through onResponseSecurityInfo.
     */
    @Override
    public void baseSecurityInfo(String accessToken) {
        RetrofitFactory.getGeneralApi().baseSecurityInfo(accessToken)
                .map(new ResponseFunc1<UserInfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<UserInfoBean>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "baseSecurityInfo: " + e);
                        if (mView != null) {
                            // Shares onError with the index and announcement requests, so a
                            // security info failure looks the same to the view as the others.
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<UserInfoBean> response) {
                        if (mView != null) {
                            mView.onResponseSecurityInfo(response);
                        }
                    }
                });
    }

    /**
     * The channel is fixed at 1 here, while HomePresenter2 takes it from its caller.
     */
    @Override
    public void getAnnouncement() {
        RetrofitFactory.getGeneralApi().getAnnouncement(1)
                .map(new ResponseFunc1<List<AnnouncementBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<AnnouncementBean>>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getAnnouncement: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<AnnouncementBean>> response) {
                        if (mView != null) {
                            // The whole announcement list arrives in one Response; there is no
                            // paging.
                            mView.onResponseAnnouncementResponse(response);
                        }
                    }
                });
    }
}
