/*
 * Starts coin purchases, creates payment orders and queries order status for a single payment
 * view, against two remote APIs. Each method follows the same path: show the loading indicator,
 * issue one call on an IO thread, then on the Android main thread hide the indicator and pass the
 * result to a method-specific view callback, or pass any failure to onError. The payCoin-style
 * calls use getGeneralApi and pass their Response through ResponseFunc1, except the order-status
 * query, which skips that step. The two methods prefixed "new" use getPaymentApi and receive bare
 * beans. No subscription is kept, so nothing started here can be cancelled from this class.
 */
package com.cyverel.mixboom.presenter;

import com.cyverel.mixboom.contracts.PaymentContract;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pmt.AliPayBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PayMentorderStatus;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBeanAli;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinviaallchannelBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.WechatBean;
import com.cyverel.mixboom.sdk.retrofit.AbsSubscriber;
import com.cyverel.mixboom.sdk.retrofit.ResponseFunc1;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.LogUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentPresenter implements PaymentContract.Presenter {

    private static final String TAG = "PaymentPresenter";
    /**
     * This is the only state the methods share. Every callback null-checks it, but nothing in this
     * class sets it to null after construction.
     */
    private PaymentContract.View mView;

    public PaymentPresenter(PaymentContract.View view) {
        mView = view;
    }

    /**
     * Sends a purchase through the shared payCoin endpoint with the type fixed at 4 and a trailing
     * fixed "1". The caller supplies user, amount, coins, channel and operator. The success goes
     * to this method's own view callback, separate from the one the type-taking variant below
     * uses, so the view can tell the two apart even though the request shape is shared.
     */
    @Override
    public void payCoinHuawei(String userId, double amount, int coins, int channel, String operator) {

        if (mView != null) {
            mView.onShowLoading();
        }

        // subscribeOn keeps the network call off the main thread. observeOn brings every callback
        // back to the main thread, which the view's UI updates require.
        RetrofitFactory.getGeneralApi().payCoin(userId, amount, coins, channel, 4, operator, "1")
                .map(new ResponseFunc1<PaycoinBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PaycoinBean>>() {
                    // On success, next has already hidden the indicator, so onHideLoading runs
                    // twice per successful request. Under the RxJava contract, error and completed
                    // are exclusive, so a failure hides it once.
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PaycoinBean> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponseHuaweiPay(response);
                        }
                    }
                });
    }

    /**
     * Uses a separate endpoint that takes no type and no trailing flag. Its Response goes to the
     * generic onResponse callback, not a purchase-specific one.
     */
    @Override
    public void payCoinViaAllChannel(String userId, double amount, int coins, int channel, String operator) {

        if (mView != null) {
            mView.onShowLoading();
        }
        RetrofitFactory.getGeneralApi().payCoinViaAllChannel(userId, amount, coins, channel, operator)
                .map(new ResponseFunc1<PaycoinviaallchannelBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PaycoinviaallchannelBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PaycoinviaallchannelBean> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponse(response);
                        }
                    }
                });
    }

    /**
     * Looks up an order by id and payment type, and delivers the body to
     * onResponsePaymentorderstatus exactly as received, with no ResponseFunc1 step. Repeated calls
     * start independent requests, and each one shows and hides the indicator on its own.
     */
    @Override
    public void getPayMentorderStatus(String orderId, int paytype) {
        if (mView != null) {
            mView.onShowLoading();
        }

        RetrofitFactory.getGeneralApi().getPayMentorderStatus(orderId, paytype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PayMentorderStatus>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PayMentorderStatus> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponsePaymentorderstatus(response);
                        }
                    }
                });
    }

    /**
     * Uses the same payCoin endpoint and the same trailing "1" as the first method, but takes the
     * type from the caller instead of fixing it. For example, type 4 with otherwise identical
     * arguments sends the same request as the first method, yet the result lands in this method's
     * own success callback.
     */
    @Override
    public void payCoinWechatPay(String userId, double amount, int coins, int channel, int type, String operator) {

        if (mView != null) {
            mView.onShowLoading();
        }

        RetrofitFactory.getGeneralApi().payCoin(userId, amount, coins, channel, type, operator, "1")
                .map(new ResponseFunc1<PaycoinBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PaycoinBean>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PaycoinBean> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponsePayCoinWechatPay(response);
                        }
                    }
                });
    }

    /**
     * Creates an order on the payment API from a product id and a mobile number, passing every
     * argument through as given. The view receives the bare result bean through its own callback,
     * and any failure through onError.
     */
    @Override
    public void newPayCoinAliPay(String productId, String mobile, double money, String channel, String payMethod) {
        if (mView != null) {
            mView.onShowLoading();
        }

        // This call uses getPaymentApi rather than getGeneralApi. The body arrives as a bare
        // AliPayBean, not wrapped in Response, and has no ResponseFunc1 step. channel and
        // payMethod are strings here, while money is a double.
        RetrofitFactory.getPaymentApi().payAliPayCoin(productId, mobile, money, channel, payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<AliPayBean>() {
                    // Unlike the general-API methods, neither this method's callbacks nor those of
                    // the next one write to the log.
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(AliPayBean response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponseNewPayCoinAliPay(response);
                        }
                    }
                });
    }

    /**
     * Mirrors the method above with the same argument list, but calls a second payment-API
     * endpoint. Its result bean is handed to its own view callback without a ResponseFunc1 step.
     */
    @Override
    public void newPayCoinWechatPay(String productId, String mobile, double money, String channel, String payMethod) {
        if (mView != null) {
            mView.onShowLoading();
        }

        RetrofitFactory.getPaymentApi().payWechatPayCoin(productId, mobile, money, channel, payMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<WechatBean>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                    }

                    @Override
                    public void next(WechatBean response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponseNewPayCoinWechatPay(response);
                        }
                    }
                });
    }

    /**
     * Calls a general-API endpoint with its own argument order: user, total fee, coin phase, pay
     * channel, coin value and remark, followed by the same fixed "1" as the payCoin calls. Three
     * int arguments sit side by side, so swapping two of them still compiles and sends wrong
     * values. The callbacks read only mView, not the final parameters.
     */
    @Override
    public void payCoinAliPay(final String userId, final double totalfee, final int coinphase, final int paychannel, final int coinsvalue, final String remark) {
        if (mView != null) {
            mView.onShowLoading();
        }

        RetrofitFactory.getGeneralApi().payCoinAli(userId, totalfee, coinphase,paychannel, coinsvalue,remark, "1")
                .map(new ResponseFunc1<PaycoinBeanAli>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AbsSubscriber<Response<PaycoinBeanAli>>() {
                    @Override
                    public void completed() {
                        if (mView != null) {
                            mView.onHideLoading();
                        }
                        LogUtil.i(TAG, "completed: ");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onError(e);
                        }
                        LogUtil.e(TAG, "error: e.toString() = " + e.toString());
                    }

                    @Override
                    public void next(Response<PaycoinBeanAli> response) {
                        if (mView != null) {
                            mView.onHideLoading();
                            mView.onResponsePayCoinAliPay(response);
                        }
                    }
                });
    }
}
