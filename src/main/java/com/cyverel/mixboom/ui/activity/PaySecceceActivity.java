/*
 * Shows the result screen after a payment. The order status arrives as a serializable intent
 * extra, and a positive gift_coin in it turns the confirm button into a red-packet draw. On start
 * the screen asks CenterPresenter for user info and shows the coin count that comes back; the
 * other CenterContract callbacks do nothing. Tapping confirm either finishes the screen or opens a
 * chain of two dialogs; the second dialog's button clears PaySelectActivity through PageManager
 * and opens MyMixMoneyAcitivity.
 */
package com.cyverel.mixboom.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.CenterContract;
import com.cyverel.mixboom.presenter.CenterPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.pmt.PayMentorderStatus;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.PageManager;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.view.dialog.OpenRedPacketDialog;
import com.cyverel.mixboom.view.dialog.RedPacketDialog;

public class PaySecceceActivity extends BaseActivity implements CenterContract.View {

    private static final String TAG = "PaySecceceActivity";
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    TextView mPaySecceceCurrentCount;
    TextView mPaySecceceThisTime;
    Button mBtnSure;
    CenterPresenter mCenterPresenter;
    /**
     * Starts as an empty object, so the gift check in initView has an object to read even when no
     * extra was passed.
     */
    private PayMentorderStatus mPayMentorderStatus = new PayMentorderStatus();
    /**
     * Set only in initView; onViewClicked reads it to choose between finishing the screen and
     * opening the red-packet dialogs.
     */
    private int isRed = 0; //是否领取红包 0：没有， 1：有
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_seceece;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The view fields are filled here, so this has to run before mTitleTv and mBtnSure are
        // used below.
        ButterKnife.bind(this);
        mTitleTv.setText("支付成功");
        if (getIntent().getExtras() != null) {
            // The instanceof check guards the cast: an extra with this key but of another type
            // leaves the default object in place.
            if (getIntent().getExtras().getSerializable("PayMentorderStatus") instanceof PayMentorderStatus) {
                mPayMentorderStatus = (PayMentorderStatus) getIntent().getSerializableExtra("PayMentorderStatus");
            }
        }

        // TextUtils.isEmpty runs first, so a null or empty value never reaches Double.valueOf. For
        // example, "5" switches the button to the draw and sets isRed to 1, while "0" leaves isRed
        // at 0 and keeps the button text from the layout.
        if (!TextUtils.isEmpty(mPayMentorderStatus.getGift_coin())
                && Double.valueOf(mPayMentorderStatus.getGift_coin()) > 0){
            mBtnSure.setText("抽红包");
            isRed = 1;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCenterPresenter = new CenterPresenter(this);
        // The token is read from SPUtil, and the answer comes back through onResponseUserInfo.
        mCenterPresenter.userInfo(SPUtil.getString("access_token"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_sure:
                if (isRed == 0) {
                    finish();
                } else {
                    // The gift amount is passed on unchanged, so the second dialog can display it.
                    showRedPacketDialog(mPayMentorderStatus.getGift_coin());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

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
    public void onResponseUserInfo(Response<UserInfoBean> response) {
        if (response != null && response.getData() != null) {
            Log.e(TAG, response.getData().toString());
        }
        // Only a non-empty coin count replaces the text; otherwise the view keeps what the layout
        // shows.
        if (response != null && response.getData() != null && !response.getData().getCoin_num().isEmpty()) {
            mPaySecceceCurrentCount.setText(response.getData().getCoin_num());
        }
    }

    @Override
    public void onResponseCountOrders(Response response) {

    }

    @Override
    public void onResponseMyelement(Response response) {

    }

    @Override
    public void onResponseSetNickname(Response response) {

    }

    /*****
     *
     * 拆红包提示框
     *
     */
    public void showRedPacketDialog(final String coin) {
        // The first dialog only leads to the second: its confirm button calls
        // showOpenRedPackectDialog with the same coin string.
        RedPacketDialog redPacketDialog = new RedPacketDialog.Builder(this)
                .btnSure(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        showOpenRedPackectDialog(coin);
                    }
                })
                .create();
        redPacketDialog.show();
    }

    /****
     *
     * 拆红包
     *
     */
    public void showOpenRedPackectDialog(final String coin) {

        OpenRedPacketDialog openRedPacketDialog = new OpenRedPacketDialog.Builder(this)
                .setCoin(coin)
                .btnSure(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PaySelectActivity is cleared through PageManager before JumpActivity
                        // opens MyMixMoneyAcitivity; the true flag is passed to JumpActivity as it
                        // stands.
                        PageManager.clearPage(PaySelectActivity.class);
                        PaySecceceActivity.this.JumpActivity(MyMixMoneyAcitivity.class, true);
                    }
                }).create();
        openRedPacketDialog.show();
    }

}
