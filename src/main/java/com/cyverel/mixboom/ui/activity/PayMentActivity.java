/*
 * Runs one payment in three steps. First, pay() creates an order through PaymentPresenter. Second,
 * a response callback records the order id and method in mOrderId and mOrderPayType and, for
 * WeChat, opens the WeChat app. Third, checkOrder asks for that order's status, and
 * onResponsePaymentorderstatus opens the success screen or reports the order unpaid. mUseBalance
 * and mPayType are changed by onViewClicked and shown by showState, and together they choose which
 * presenter call pay() makes. The screen registers on EventBus in initView and unregisters in
 * onDestroy.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.PaymentContract;
import com.cyverel.mixboom.presenter.PaymentPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pmt.AliPayBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PayMentorderStatus;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinBeanAli;
import com.cyverel.mixboom.sdk.base.bean.pmt.PaycoinviaallchannelBean;
import com.cyverel.mixboom.sdk.base.bean.pmt.WechatBean;
import com.cyverel.mixboom.sdk.event.PayEvent;
import com.cyverel.mixboom.sdk.utils.Utils;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays for the recharge picked on PaySelectActivity. The user pays from the cash balance when it
 * covers the amount, or through WeChat, Alipay or (on the Huawei pay channel) Huawei. The order is
 * created through PaymentPresenter; WeChat orders go to the WeChat SDK, and once the pay app
 * reports back (PayEvent) or the screen is resumed after it, the order status decides between
 * PaySecceceActivity and a "not paid" notice.
 */
public class PayMentActivity extends BaseActivity implements PaymentContract.View {

    private static final String TAG = "PayMentActivity";
    /**
     * Used to create the WeChat API and registered again before each payment request.
     */
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    /**
     * Pay methods, sent as payCoin's type, payCoinViaAllChannel's channel and the status check's
     * pay_type.
     */
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;
    private static final int PAY_BALANCE = 3;
    private static final int PAY_HUAWEI = 4;
    /**
     * Sent as the operator argument of balance, Huawei and server WeChat orders.
     */
    private static final String OPERATOR = "android";

    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    TextView mPlaymentBuyMixMoneny;
    TextView mPlaymentBuyMoneny;
    TextView mPlaymentMixMonenyBalance;
    RelativeLayout mPaymentBalanceTrue;
    RelativeLayout mPaymentBalanceFalse;
    RelativeLayout mIsPaymentBalanceTrue;
    RelativeLayout mPaymentWetchat;
    RelativeLayout mPaymentBao;
    TextView mPlayBtnNext;
    LinearLayout mPaymentLayout;
    TextView mPlayment_need_moneny;
    LinearLayout mPaymentLayoutHeiwei;
    RelativeLayout mPayment_huawei;
    ImageView mPaymentBaoSelect;
    ImageView mPaymentWetchatSelect;

    private PaymentPresenter mPaymentPresenter;
    private IWXAPI mWxApi;

    /**
     * Filled from the caller's extras. Missing extras leave an empty product id and cash, a zero
     * amount and coin count, and both SDK flags false.
     */
    private String mProductId = "";
    private double mPayCount;
    private long mCoinCount;
    private String mCash = "";
    private boolean isAliPaymentSDK;
    private boolean isWetchatPaymentSDK;

    /** The pay method picked for the part the balance does not pay. */
    private int mPayType = PAY_WECHAT;
    /**
     * Whether the balance pays the whole amount; it can only be switched on when the balance
     * covers the amount.
     */
    private boolean mUseBalance;
    /** The order created last and its pay method; the status check asks about it. */
    private String mOrderId;
    private int mOrderPayType;
    /** Set when a pay app was opened, so onResume checks the order once the user is back. */
    private boolean mWaitingPayApp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so PayEvents reach this screen for its
        // whole life.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mProductId = extras.getString("product_id", "");
            mPayCount = extras.getDouble("pay_count");
            mCoinCount = extras.getLong("coin_count");
            CharSequence cash = extras.getCharSequence("MyCash");
            // MyCash may be any CharSequence; null becomes an empty string.
            mCash = cash == null ? "" : cash.toString();
            isAliPaymentSDK = extras.getBoolean("isAliPaymentSDK");
            isWetchatPaymentSDK = extras.getBoolean("isWetchatPaymentSDK");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPaymentPresenter = new PaymentPresenter(this);
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        mTitleTv.setText("支付");
        mPlaymentBuyMixMoneny.setText(String.valueOf(mCoinCount));
        // Shows the raw double, so 6.0 reads "￥6.0".
        mPlaymentBuyMoneny.setText("￥" + mPayCount);
        mPlaymentMixMonenyBalance.setText(mCash);
        // Accounts shown the Huawei pay channel (security info's display_huawei_pay) pay there.
        if (SPUtil.getInt("pay_channel") == 1) {
            // Huawei replaces WeChat as the default, and showState then shows only the Huawei
            // channel list.
            mPayType = PAY_HUAWEI;
        }
        showState();
    }

    /**
     * Shows whether the balance pays, the channels (hidden while it does), the picked one and what
     * is left to pay.
     */
    private void showState() {
        boolean huawei = mPayType == PAY_HUAWEI;
        mPaymentBalanceTrue.setVisibility(mUseBalance ? View.VISIBLE : View.GONE);
        mPaymentBalanceFalse.setVisibility(mUseBalance ? View.GONE : View.VISIBLE);
        // There are two channel lists, WeChat/Alipay and Huawei. At most one shows, and neither
        // shows while the balance pays.
        mPaymentLayout.setVisibility(!mUseBalance && !huawei ? View.VISIBLE : View.GONE);
        mPaymentLayoutHeiwei.setVisibility(!mUseBalance && huawei ? View.VISIBLE : View.GONE);
        mPaymentWetchatSelect.setVisibility(mPayType == PAY_WECHAT ? View.VISIBLE : View.INVISIBLE);
        mPaymentBaoSelect.setVisibility(mPayType == PAY_ALIPAY ? View.VISIBLE : View.INVISIBLE);
        // The ternary mixes int 0 with a double, so it shows "￥0.0" when the balance pays and, for
        // example, "￥6.0" otherwise.
        mPlayment_need_moneny.setText("￥" + (mUseBalance ? 0 : mPayCount));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.is_payment_balance_true:
                // The balance pays the whole amount or nothing.
                if (!mUseBalance && Utils.str2Double(mCash) < mPayCount) {
                    ToastUtil.getToast().toast("余额不足");
                    return;
                }
                mUseBalance = !mUseBalance;
                showState();
                break;
            case R.id.payment_wetchat:
                // Picking a channel does not pay; only payment_huawei and play_btn_next call
                // pay().
                mPayType = PAY_WECHAT;
                showState();
                break;
            case R.id.payment_bao:
                mPayType = PAY_ALIPAY;
                showState();
                break;
            case R.id.payment_huawei:
            case R.id.play_btn_next:
                pay();
                break;
        }
    }

    /**
     * Creates the order for the balance or the picked channel.
     */
    private void pay() {
        String userId = SPUtil.getString("user_id");
        // The coin count is passed to the order calls as an int.
        int coins = (int) mCoinCount;
        // The app's channel: 2 for the Huawei build, otherwise 1.
        int channel = MXApplication.INSTANCE().isHuaWeiChannel ? 2 : 1;
        if (mUseBalance) {
            // The balance wins over any picked channel; the answer comes back in onResponse.
            mPaymentPresenter.payCoinViaAllChannel(userId, mPayCount, coins, PAY_BALANCE, OPERATOR);
            return;
        }
        switch (mPayType) {
            case PAY_HUAWEI:
                // Answered in onResponseHuaweiPay.
                mPaymentPresenter.payCoinHuawei(userId, mPayCount, coins, channel, OPERATOR);
                break;
            case PAY_ALIPAY:
                // The flags come from the payment display: type "2" is the payment service's SDK
                // order (by product), otherwise the app server's own recharge order.
                if (isAliPaymentSDK) {
                    mPaymentPresenter.newPayCoinAliPay(mProductId, SPUtil.getString("user"), mPayCount,
                            MXApplication.getChannel(), "alipay");
                } else {
                    // The product id is parsed as a long and passed as an int. Server orders use
                    // the "user_id" key, while SDK orders use "user".
                    mPaymentPresenter.payCoinAliPay(userId, mPayCount, (int) Utils.str2Long(mProductId), channel,
                            coins, "");
                }
                break;
            default:
                // The default branch covers WeChat; both WeChat calls answer through wechatPay.
                if (isWetchatPaymentSDK) {
                    mPaymentPresenter.newPayCoinWechatPay(mProductId, SPUtil.getString("user"), mPayCount,
                            MXApplication.getChannel(), "wechat");
                } else {
                    mPaymentPresenter.payCoinWechatPay(userId, mPayCount, coins, channel, PAY_WECHAT, OPERATOR);
                }
                break;
        }
    }

    /**
     * Hands a WeChat order to the WeChat app.
     */
    private void wechatPay(String orderId, String appId, String partnerId, String prepayId, String packageValue,
            String nonceStr, String timeStamp, String sign) {
        // The order is recorded before the install check, so it is kept even when WeChat cannot be
        // opened.
        mOrderId = orderId;
        mOrderPayType = PAY_WECHAT;
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.getToast().toast("请先安装 微信");
            return;
        }
        mWxApi.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // The waiting flag is true only when the request reached WeChat, so onResume checks the
        // order only in that case.
        mWaitingPayApp = mWxApi.sendReq(req);
        if (!mWaitingPayApp) {
            ToastUtil.getToast().toast("微信支付启动失败");
        }
    }

    /**
     * Keeps an order whose pay app is not available here; it stays unpaid.
     */
    private void payAppMissing(String orderId, int payType, String appName) {
        // No pay app is opened and mWaitingPayApp is left unchanged, so resuming does not check
        // this order.
        mOrderId = orderId;
        mOrderPayType = payType;
        ToastUtil.getToast().toast(appName + "支付不可用");
    }

    private void checkOrder() {
        if (!TextUtils.isEmpty(mOrderId)) {
            // The answer comes back in onResponsePaymentorderstatus.
            mPaymentPresenter.getPayMentorderStatus(mOrderId, mOrderPayType);
        }
    }

    /**
     * WXPayEntryActivity posts a successful WeChat payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // The event's success flag is only logged; the status check decides, so a failed payment
        // still ends in the unpaid notice.
        LogUtil.i(TAG, "onPayEvent: success = " + event.isSuccess());
        // Cleared so that a resume after this event does not check the order a second time.
        mWaitingPayApp = false;
        checkOrder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before checking, which makes this one check per launch of the pay app.
        if (mWaitingPayApp) {
            mWaitingPayApp = false;
            checkOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.getToast().toast("网络错误，请稍后再试");
    }

    /**
     * The balance order: the server pays it from the balance, so its status is checked at once.
     */
    @Override
    public void onResponse(Response<PaycoinviaallchannelBean> response) {
        if (response.getStatus() == 10001) {
            // The order id comes from the response envelope, not from its data.
            mOrderId = String.valueOf(response.getOrder_id());
            mOrderPayType = PAY_BALANCE;
            checkOrder();
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponseHuaweiPay(Response<PaycoinBean> response) {
        if (response.getStatus() == 10001) {
            payAppMissing(String.valueOf(response.getOrder_id()), PAY_HUAWEI, "华为");
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponsePayCoinWechatPay(Response<PaycoinBean> response) {
        if (response.getStatus() == 10001 && response.getData() != null) {
            PaycoinBean bean = response.getData();
            wechatPay(String.valueOf(response.getOrder_id()), bean.getAppid(), bean.getPartnerid(),
                    bean.getPrepayid(), bean.getPackageValue(), bean.getNoncestr(), bean.getTimestamp(),
                    bean.getSign());
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponsePayCoinAliPay(Response<PaycoinBeanAli> response) {
        if (response.getStatus() == 10001) {
            payAppMissing(String.valueOf(response.getOrder_id()), PAY_ALIPAY, "支付宝");
        } else {
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponsePaymentorderstatus(Response<PayMentorderStatus> response) {
        // The server answers 10001 only for a paid order.
        if (response.getStatus() == 10001) {
            Bundle bundle = new Bundle();
            // Passes the status bean to the success screen under the key "PayMentorderStatus".
            bundle.putSerializable("PayMentorderStatus", response.getData());
            JumpActivity(PaySecceceActivity.class, true, bundle);
        } else {
            // Any other status, including an unpaid order, keeps the user here to try again or
            // leave.
            ToastUtil.getToast().toast(TextUtils.isEmpty(response.getChn_info()) ? "订单未支付" : response.getChn_info());
        }
    }

    @Override
    public void onResponseNewPayCoinAliPay(AliPayBean response) {
        // A null answer is ignored; here the order id comes as a string on the bean itself.
        if (response != null) {
            payAppMissing(response.getOrder_id(), PAY_ALIPAY, "支付宝");
        }
    }

    @Override
    public void onResponseNewPayCoinWechatPay(WechatBean response) {
        if (response != null) {
            // SDK WeChat orders take the same route to the WeChat app as server orders.
            wechatPay(response.getOrder_id(), response.getAppid(), response.getPartnerid(), response.getPrepayid(),
                    response.getPackageValue(), response.getNoncestr(), response.getTimestamp(), response.getSign());
        }
    }
}
