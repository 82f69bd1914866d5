/*
 * Sends the promotion request for a type through RetrofitFactory's general api, maps the answer
 * with ResponseFunc1 and hands it to the view's onResponse. Loading is shown before the request
 * and hidden when it ends, either way.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.CampaignContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.livlobby.PromoteBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the campaign page: loads the promotion.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class CampaignPresenter implements CampaignContract.Presenter {

    private static final String TAG = "CampaignPresenter";
    private CampaignContract.View mView;

    public CampaignPresenter(CampaignContract.View view) {
        mView = view;
    }

    @Override
    public void getPromotion(int type) {
        // No access token is needed; type goes to the api unchanged.
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getPromotion(type)
                .map(new ResponseFunc1<PromoteBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PromoteBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            // completed only hides loading; the promotion itself has already
                            // arrived through next.
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getPromotion: " + e);
                        if (mView != null) {
                            // Hidden here too, because a failed request never reaches completed.
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<PromoteBean> response) {
                        if (mView != null) {
                            // The view gets the whole Response, not just the PromoteBean inside
                            // it.
                            mView.onResponse(response);
                        }
                    }
                });
    }
}
