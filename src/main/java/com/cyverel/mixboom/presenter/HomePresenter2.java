package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.HomeContract2;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.IndexTopBean;
import com.cyverel.mixboom.sdk.base.bean.main.RoominfoBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.AnnouncementBean;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import com.google.gson.Gson;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the home lobby: top of the index, announcement, banner images and banner rooms.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class HomePresenter2 implements HomeContract2.Presenter {

    private static final String TAG = "HomePresenter2";
    /**
     * The view is set in the constructor and null-checked before every callback, since those run
     * later on the main thread.
     */
    private HomeContract2.View mView;

    public HomePresenter2(HomeContract2.View view) {
        mView = view;
    }

    /**
     * Shows the indicator and reports failure through the shared onError, unlike getRoomInfo.
     */
    @Override
    public void indexTop(int page) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().indexTop(page)
                .map(new ResponseFunc1<IndexTopBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<IndexTopBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "indexTop: " + e);
                        if (mView != null) {
                            // The indicator is hidden before the error is reported, so a failed
                            // load does not leave it on screen.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<IndexTopBean> response) {
                        if (mView != null) {
                            mView.onResponseIndexTop(response);
                        }
                    }
                });
    }

    /**
     * The caller picks the channel here, unlike HomePresenter, where it is fixed at 1. Runs
     * without the indicator, so completed is empty.
     */
    @Override
    public void getAnnouncement(int channel) {
        RetrofitFactory.getGeneralApi().getAnnouncement(channel)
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
                            mView.onResponseAnnouncementResponse(response);
                        }
                    }
                });
    }

    /**
     * The tag string goes to the endpoint unchanged. This request runs without the indicator and
     * reports failure through the shared onError.
     */
    @Override
    public void getImagesListByTag(String tag) {
        RetrofitFactory.getGeneralApi().getImagesListByTag(tag)
                .map(new ResponseFunc1<List<ImagesListByTagBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<List<ImagesListByTagBean>>>() {
                    @Override
                    public void completed() {
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getImagesListByTag: " + e);
                        if (mView != null) {
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<List<ImagesListByTagBean>> response) {
                        if (mView != null) {
                            mView.onResponseImagesListByTag(response);
                        }
                    }
                });
    }

    /**
     * Looks a room up by equipment number, showing the indicator for the lookup.
     */
    @Override
    public void getRoomInfo(String equipmentNo) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getRoomInfo(equipmentNo)
                .map(new ResponseFunc1<RoominfoBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<RoominfoBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getRoomInfo: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            // Room failures go to onRoominfoError, not onError, so the view can
                            // handle a failed room lookup apart from the list requests; the
                            // indicator is hidden first.
                            mView.onRoominfoError(e);
                        }
                    }

                    @Override
                    public void next(Response<RoominfoBean> response) {
                        if (mView != null) {
                            mView.onResponseRoominfo(response);
                        }
                    }
                });
    }

    /**
     * A room's info has the fields of a doll machine under the same JSON names, so it is carried
     * over through Gson. Returns null for a null room.
     */
    @Override
    public DollMachineBean toDollMachineBean(RoominfoBean roominfoBean) {
        if (roominfoBean == null) {
            return null;
        }
        // A new Gson is built on each call. The round trip writes the room to a JSON string and
        // parses that into a new DollMachineBean, so the result shares no objects with the input.
        // By Gson's default, a room field with no same-named DollMachineBean field is ignored. A
        // DollMachineBean field the JSON lacks keeps whatever value it has after Gson creates the
        // object.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(roominfoBean), DollMachineBean.class);
    }
}
