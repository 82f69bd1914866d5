/*
 * Loads the user's prize orders for seven status tabs, converts a prize order into coins or stars,
 * and fetches a share picture for a set of orders. Every public request method follows one path:
 * show the loading indicator, build the call from RetrofitFactory.getGeneralApi(), map it through
 * ResponseFunc1, subscribe on the IO scheduler, observe on the Android main thread, then hand the
 * result to a view callback that belongs to that request alone. The only shared state is the view
 * passed to the constructor. The returned subscriptions are not kept, so nothing here can cancel a
 * request, and overlapping requests answer in whatever order they finish. getOrderIds only joins
 * order ids into one string and touches no state.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.MyPrizeContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean2;
import com.cyverel.mixboom.sdk.base.bean.ucenter.SharedBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the my-prizes page. Its seven lists are the order statuses 1 untreated, 2 waiting
 * for delivery, 3 delivered, 4 exchanged, 5 being given, 6 given away, 7 given to me.
 * Requests run on the IO scheduler and answer on the main thread; answers that arrive with no
 * view are dropped.
 */
public class MyPrizePresenter implements MyPrizeContract.Presenter {

    /**
     * Log prefix; each error line is this tag, then the method name, then the exception's
     * toString().
     */
    private static final String TAG = "MyPrizePresenter";
    /**
     * Set once in the constructor and never reassigned in this class; every callback checks it for
     * null first, so a presenter built with a null view still sends its requests but delivers
     * nothing.
     */
    private MyPrizeContract.View mView;

    public MyPrizePresenter(MyPrizeContract.View view) {
        mView = view;
    }

    /**
     * Fetches one page of status-1 orders. page and pageSize go to the API unchecked, and the
     * status is fixed at 1 as the last argument. The indicator goes up before the call and comes
     * down from either completed or error.
     */
    @Override
    public void Orderlist(String accessToken, int page, int pageSize) {
        // The show happens on the caller's thread before the request is built; the matching hide
        // runs later on the main thread.
        if (mView != null) {
            mView.onShowLoading();
        }
        // After the map the stream carries Response<ArrayList<OrderBean>>, which is the type the
        // subscriber's next expects; the last argument picks which status list the server returns.
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 1)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    // Only hides the indicator; the data reaches the view through next, not here.
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // The indicator was shown at the start, so a failure must hide it here as well
                    // or it would stay up; the view then gets the raw Throwable.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    // Hands over the whole Response without inspecting it; any check of its status
                    // or an empty list is left to the view.
                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOderlist(response);
                        }
                    }
                });
    }

    /**
     * Same flow as Orderlist with status 2, answering through onResponseOrderlist_two; the log
     * label names this method so that failures of each tab can be told apart.
     */
    @Override
    public void Orderlist_two(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Only the status number and the view callback differ between the seven list methods, so
        // both must be changed together when a tab is moved.
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 2)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // Hides the indicator before reporting, for the same reason as in Orderlist.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_two: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_two(response);
                        }
                    }
                });
    }

    /**
     * Status 3 list, delivered to onResponseOrderlist_three; page and pageSize are passed through
     * unchanged.
     */
    @Override
    public void Orderlist_three(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 3)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_three: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_three(response);
                        }
                    }
                });
    }

    /**
     * Status 4 list, delivered to onResponseOrderlist_four; flow and error handling match
     * Orderlist.
     */
    @Override
    public void Orderlist_four(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 4)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_four: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_four(response);
                        }
                    }
                });
    }

    /**
     * Unlike the other six tabs, status 5 goes to orderList2 and yields OrderBean2 items, so its
     * map, subscriber and view callback all use that element type.
     */
    @Override
    public void Orderlist_five(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        // Switching this call to orderList would not compile without also changing the types
        // below, which are declared for ArrayList<OrderBean2>.
        RetrofitFactory.getGeneralApi().orderList2(accessToken, page, pageSize, 5)
                .map(new ResponseFunc1<ArrayList<OrderBean2>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean2>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_five: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean2>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_five(response);
                        }
                    }
                });
    }

    /**
     * Status 6 list through the shared orderList endpoint, delivered to onResponseOrderlist_six.
     */
    @Override
    public void Orderlist_six(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 6)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_six: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_six(response);
                        }
                    }
                });
    }

    /**
     * Status 7 list, delivered to onResponseOrderlist_seven; the last of the seven tab loaders.
     */
    @Override
    public void Orderlist_seven(String accessToken, int page, int pageSize) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().orderList(accessToken, page, pageSize, 7)
                .map(new ResponseFunc1<ArrayList<OrderBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<ArrayList<OrderBean>>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "Orderlist_seven: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<ArrayList<OrderBean>> response) {
                        if (mView != null) {
                            mView.onResponseOrderlist_seven(response);
                        }
                    }
                });
    }

    /**
     * Sends one order id with the token to dollToCoin. The answer is typed Response<Object>, so no
     * payload field is read here and the view gets only the response to act on.
     */
    @Override
    public void dollToCoin(String accessToken, int orderId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().dollToCoin(accessToken, orderId)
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

                    // A failed conversion both clears the indicator and reports the Throwable
                    // through the shared onError.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "dollToCoin: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseDollToCoin(response);
                        }
                    }
                });
    }

    /**
     * Same shape as dollToCoin, but with its own endpoint and view callback, so the view can tell
     * which conversion answered.
     */
    @Override
    public void dollToStars(String accessToken, int orderId) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().dollToStars(accessToken, orderId)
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
                        LogUtil.e(TAG, "dollToStars: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(Response<Object> response) {
                        if (mView != null) {
                            mView.onResponseDollToStars(response);
                        }
                    }
                });
    }

    /**
     * Fetches a share picture for the orders named in orderIds, a single string sent as given.
     */
    @Override
    public void getSharedPic(String accessToken, String orderIds) {
        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().getSharedPic(accessToken, orderIds)
                .map(new ResponseFunc1<SharedBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<SharedBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    // Failures here go to onGetSharePicError, which takes no argument, instead of
                    // the onError used by the other methods; the exception itself is only logged.
                    @Override
                    public void error(Throwable e) {
                        LogUtil.e(TAG, "getSharedPic: " + e);
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onGetSharePicError();
                        }
                    }

                    @Override
                    public void next(Response<SharedBean> response) {
                        if (mView != null) {
                            mView.onResponseGetSharePic(response);
                        }
                    }
                });
    }

    /**
     * Joins the ids of the given orders with commas, e.g. "12,15".
     */
    @Override
    public String getOrderIds(ArrayList<OrderBean> orderBeans) {
        // An empty list returns an empty string; a null list throws NullPointerException from the
        // loop below.
        StringBuilder ids = new StringBuilder();
        for (OrderBean orderBean : orderBeans) {
            // Testing the builder's length puts commas only between ids. For ids 3, 8 and 9 the
            // builder grows 3, then 3,8, then 3,8,9, with no leading or trailing comma.
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Ids are appended in list order, and duplicates are kept.
            ids.append(orderBean.getId());
        }
        return ids.toString();
    }
}
