/*
 * Loads one page of jackpot machines for the view. jackpotMachine shows the loading indicator,
 * sends its five arguments unchanged to the general API, maps the answer through ResponseFunc1 and
 * passes it to the view's onResponseJackpotMachine. Both completed and error hide the indicator,
 * and error also passes the throwable to onError. The view field is the only state: it is set once
 * in the constructor, never cleared here, and each callback reads it when it runs.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.JackPotListContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the jackpot machine list.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class JackPotListPresenter implements JackPotListContract.Presenter {

    private static final String TAG = "JackPotListPresenter";
    /**
     * Read by every callback when it runs, not captured when the request is subscribed; it may be
     * null, and every use checks for that.
     */
    private JackPotListContract.View mView;

    public JackPotListPresenter(JackPotListContract.View view) {
        mView = view;
    }

    @Override
    public void jackpotMachine(int machineType, int jackpotId, int page, int pageSize, int sortType) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // page and pageSize go out exactly as given, with no bounds check here, so the caller or
        // the server decides which values are valid.
        RetrofitFactory.getGeneralApi().jackpotMachine(machineType, jackpotId, page, pageSize, sortType)
                .map(new ResponseFunc1<ArrayList<DollMachineBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<DollMachineBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "jackpotMachine: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<DollMachineBean>> response) {
                        if (mView != null) {
                            mView.onResponseJackpotMachine(response);
                        }
                    }
                });
    }
}
