/*
 * Lets the user pick a recharge amount, either from a three-column grid of presets loaded from the
 * server or by typing a sum, and keeps the coin figure beside it in step. It then opens
 * PayMentActivity with the choice. initData starts two presenter requests, for payment-method
 * display and for the deal list, and onResume refreshes the balance. The answers come back through
 * the PaySelectContract callbacks, which fill the grid, the message area, the balance and two SDK
 * flags. A preset tap writes its price into the amount field, and the payByClick flag tells the
 * text watcher to show that preset's coin count instead of computing one.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.PaySelectContract;
import com.cyverel.mixboom.presenter.PaySelectPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.coin.DealAllBean;
import com.cyverel.mixboom.sdk.base.bean.coin.DealBean;
import com.cyverel.mixboom.sdk.base.bean.other.PaySelectBean;
import com.cyverel.mixboom.sdk.base.bean.services.PaymentDiaplay;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.utils.Utils;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.ui.adapter.PaySelectAdapter;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PaySelectActivity extends BaseActivity implements PaySelectContract.View {

    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    TextView mTvPayMix;
    TextView mTvPaySelectBalance;
    EditText mTvPayMoneny;
    RecyclerView mRv;
    Button mPlayBtnNext;
    private PaySelectPresenter mPaySelectPresenter;
    /**
     * Holds the balance from the last user-info reply; it is shown in the balance view and
     * forwarded to PayMentActivity as MyCash.
     */
    private String mCash = "";
    /**
     * Set only by a preset tap: a typed amount leaves the last preset's id, or the initial empty
     * string, and whichever it is goes into the bundle.
     */
    private String mProductId = ""; //产品id
    private PaySelectAdapter mPaySelectAdapter;
    /**
     * payByClick and payCount carry a preset's coin count from onFocusChange into
     * afterTextChanged; both are reset after one use.
     */
    private boolean payByClick;
    private long payCount;
    /**
     * Set from onResponsePaymentDiaplay when a method's type is "2", and passed on unchanged to
     * PayMentActivity.
     */
    private boolean isAliPaymentSDK;
    private boolean isWetchatPaymentSDK;

    TextView payMsgTv;
    LinearLayout payMsgLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mTvPayMoneny.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    // The setText in onFocusChange triggers this callback, so payByClick is still
                    // true here and the preset's coin count is shown. It is cleared at once so
                    // that the next typed change is computed again.
                    if (payByClick) {
                        payByClick = false;
                        mTvPayMix.setText(payCount + "");
                        payCount = 0;
                    } else {
                        // A typed amount goes through getCoins; for example, "12.5" shows 125.
                        int coins = getCoins(Utils.str2Double(editable.toString()));
                        mTvPayMix.setText(coins + "");
                    }
                } else {
                    mTvPayMix.setText("0");
                }
            }
        });
        // Limits entry to one digit after the decimal separator.
        mTvPayMoneny.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        initRv();
    }

    private void initRv() {
        mPaySelectAdapter = new PaySelectAdapter();
        mPaySelectAdapter.setOnItemListener(new PaySelectAdapter.OnItemListener() {
            @Override
            public void onItemClick(View v, int position) {

            }

            @Override
            public void onFocusChange(View v, int position) {
                // The adapter stores each PaySelectBean on its view as a tag under R.id.data, and
                // it is read back here.
                PaySelectBean bean = (PaySelectBean) v.getTag(R.id.data);
                // payByClick and payCount must be set before setText, because setText calls the
                // text watcher synchronously.
                payByClick = true;
                payCount = bean.getCoin();
                mTvPayMoneny.setText(String.valueOf(bean.getPay()));
                mProductId = bean.getId();
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.setAdapter(mPaySelectAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPaySelectPresenter = new PaySelectPresenter(this);
        // mCash is still empty at this point; the real balance arrives later in
        // onResponseUserInfo.
        mTvPaySelectBalance.setText(mCash);
        mTitleTv.setText("充值");
        mPaySelectPresenter.getPaymentDiaplay();
        mPaySelectPresenter.getDealinfo(SPUtil.getString("access_token"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is refreshed each time the screen returns to the foreground, but only when a
        // token is stored.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            mPaySelectPresenter.userInfo(SPUtil.getString("access_token"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.play_btn_next:
                // An empty or zero amount stops here with a toast and never reaches
                // PayMentActivity.
                if (mTvPayMoneny.getText().toString().isEmpty()
                        || Utils.str2Double(mTvPayMoneny.getText().toString()) == 0) {
                    ToastUtil.getToast().toast("充值金额必须大于0");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("product_id", mProductId);
                bundle.putDouble("pay_count", Utils.str2Double(mTvPayMoneny.getText().toString()));
                // The coin count is read back from the displayed text, not recomputed, so the
                // figure sent is whichever one the user saw: the preset's count or the computed
                // one.
                bundle.putLong("coin_count", Utils.str2Long(mTvPayMix.getText().toString()));
                bundle.putCharSequence("MyCash", mCash);
                bundle.putBoolean("isAliPaymentSDK", isAliPaymentSDK);
                bundle.putBoolean("isWetchatPaymentSDK", isWetchatPaymentSDK);

                JumpActivity(PayMentActivity.class, false, bundle);
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onResponseDealinfo(Response<DealAllBean> response) {
        // If any layer is missing (the response, its data or the list), the can_not_deal toast is
        // shown and the grid keeps its previous contents.
        if (response == null) {
            ToastUtil.getToast().toast(R.string.can_not_deal, 1);
            return;
        }
        DealAllBean allBean = response.getData();
        if (allBean == null) {
            ToastUtil.getToast().toast(R.string.can_not_deal, 1);
            return;
        }
        List<DealBean> data = allBean.getList();
        if (data == null || data.size() == 0) {
            ToastUtil.getToast().toast(R.string.can_not_deal, 1);
            return;
        }

        String msg = allBean.getContent();
        // An empty message hides the message layout; a non-empty one sets the text without
        // changing visibility.
        if (msg == null || msg.length() == 0) {
            payMsgLayout.setVisibility(View.GONE);
        } else {
            payMsgTv.setText(msg);
        }

        ArrayList<PaySelectBean> pays = new ArrayList<>();
        for (DealBean dealBean : data) {
            PaySelectBean paySelectBean = new PaySelectBean();
            paySelectBean.setId(dealBean.getId());
            // Coins come from getBean, and both give and pay are taken from getMoney.
            paySelectBean.setCoin(Utils.str2Long(dealBean.getBean()));
            paySelectBean.setGive(Utils.str2Double(dealBean.getMoney()));
            paySelectBean.setPay(Utils.str2Double(dealBean.getMoney()));
            pays.add(paySelectBean);
        }
        // This is the adapter's own overload, which takes the new list.
        mPaySelectAdapter.notifyDataSetChanged(pays);

    }

    @Override
    public void onDealinfoError(Throwable throwable) {
        ToastUtil.getToast().toast(R.string.can_not_deal, 1);
    }

    @Override
    public void onResponseUserInfo(Response<UserInfoBean> response) {
        if (response != null && response.getData() != null) {
            // A null or empty balance is stored as "", so the view shows blank text.
            mCash = TextUtils.isEmpty(response.getData().getRmb()) ? "" : response.getData().getRmb();
            mTvPaySelectBalance.setText(mCash);
        }
    }


    @Override
    public void onResponsePaymentDiaplay(Response<PaymentDiaplay> response) {
        if (response != null && response.getData() != null) {
            // Each flag is updated only when its method is present in the reply; otherwise it
            // keeps its last value, which is false at start.
            if (response.getData().getAlipay() != null) {
                isAliPaymentSDK = response.getData().getAlipay().getType().equals("2");
            }
            if (response.getData().getWechat() != null) {
                isWetchatPaymentSDK = response.getData().getWechat().getType().equals("2");
            }
        }
    }

    /**
     * Caps the digits after the first '.' or ',' already in the field; it is created with one
     * decimal digit.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        private final int decimalDigits;

        /**
         * Constructor.
         *
         * @param decimalDigits maximum decimal digits
         */
        public DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Finds the first separator in the current text; -1 means there is none, and then any
            // input is accepted.
            int dotPos = -1;
            int len = dest.length();
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            if (dotPos >= 0) {

                // protects against many dots
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                // if the text is entered before the dot
                if (dend <= dotPos) {
                    return null;
                }
                // With one decimal allowed, "12." has len 3 and dotPos 2, so 1 is not greater than
                // 1 and a digit is accepted, giving "12.5". Then 4 minus 2 is 2, which is greater
                // than 1, so further digits are rejected. Deleting the "5" also returns "", but
                // for a deletion an empty replacement is what the edit inserts anyway, so the
                // deletion still goes through.
                if (len - dotPos > decimalDigits) {
                    return "";
                }
            }

            // null keeps the proposed change as it is.
            return null;
        }

    }

    /**
     * 计算对应的虚拟币
     *
     * @param moneny 金额
     * @return 虚拟币
     */
    public int getCoins(double moneny) {
        // Ten coins per unit of money, truncated toward zero by the int cast: 12.5 gives 125 and
        // 0.05 gives 0.
        return (int) (moneny * 10);
    }

}
