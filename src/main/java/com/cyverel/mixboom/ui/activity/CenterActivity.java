/*
 * Runs the user's personal center screen: balances, nickname, avatar, a badge with the pending
 * prize count, and entries leading to other screens. Each onResume asks the presenter for user
 * info, the order count and the element value, but only when an access token is stored. The
 * presenter answers through the onResponse methods, which fill the views and keep the last user
 * info for later use. onViewClicked turns taps into navigation with bundles, a logout dialog that
 * clears the stored session, or a nickname edit that runs from the change-name button to the
 * confirm button.
 */
package com.cyverel.mixboom.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.CenterContract;
import com.cyverel.mixboom.presenter.CenterPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.sdk.element.Element;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.SpanUtils;
import com.cyverel.mixboom.utils.ToastUtil;
import com.cyverel.mixboom.view.CircleImageView;

public class CenterActivity extends BaseActivity implements CenterContract.View {
    private static final String TAG = CenterActivity.class.getSimpleName();
    /**
     * Page opened in WebViewActivity by the service agreement entry.
     */
    private final String serviceAgreementUrl = "http://www.company.example/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    private final String privacyPolicyUrl = "http://www.company.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";
    /**
     * The stored user id is appended to this prefix when the account-cancel page opens.
     */
    private final String logoutUrl = "https://pay.company.example/user/terms?id=";
    RelativeLayout mBtnCenterAboutMixboom;
    RelativeLayout mBtnCenterProplem;
    RelativeLayout mBtnCenterExitAcount;
    LinearLayout layoutBottom;
    TextView mTvCenterMyCash;
    TextView mTvCenterMyMixmoney;
    TextView mTvCenterMyBlockchain;
    TextView mTvCenterMyStar;
    CircleImageView mIvCenterMyPhoto;
    EditText mEtCenterMyName;
    LinearLayout mBtnCenterUndelivery;
    LinearLayout mBtnCenterExchange;
    LinearLayout mBtnCenterDelivery;
    LinearLayout mBtnCenterExceptional;
    Button mBtnCenterCharge;
    TextView mBtnCenterMyPrize;
    RelativeLayout mBtnCenterMyCash;
    RelativeLayout mBtnCenterMyMixmoney;
    RelativeLayout mBtnCenterMyBlockchain;
    RelativeLayout mBtnCenterMyStar;
    LinearLayout mBtnCenterUntreated;
    TextView mBtnCenterStarPrize;
    LinearLayout mBtnCenterManagerAddress;
    ImageButton mBtnCenterChangeName;
    ImageView mBtnCenterBack;
    Button mBtnCenterHome;
    TextView mPrizeCount;
    RelativeLayout logoutRl;
    Boolean isInput = false;
    /**
     * Obtained in initView and used when editing starts, on confirm and in onPause.
     */
    InputMethodManager imm;

    private CenterPresenter mCenterPresenter;
    private Dialog mExitDialog;
    /**
     * Last order count from the server, used only to fill the prize badge.
     */
    private int mCountOrder;
    /**
     * Starts as an empty bean and is replaced by each valid user-info response; it supplies the
     * nickname to compare against on confirm and to restore after a rejected change.
     */
    private UserInfoBean mUserInfoBean = new UserInfoBean();
    private Context mContext;
    Button mBtn_sure_name;
    FrameLayout mFrame_layout;
    /**
     * Raw values from the last user-info response, passed to the cash and star screens; null until
     * that response arrives.
     */
    public String mMyCash, mMyMixmoney, mMyStar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.i(TAG, "initView: ");
        ButterKnife.bind(this);
        mContext = CenterActivity.this;

        // Needed to force the keyboard open for nickname editing and to hide it again.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData: ");
        // onResume uses this presenter, so it must exist before the first onResume.
        mCenterPresenter = new CenterPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // Shared bundle for the prize screen, whose tab is set by the ViwePage key: 0 for my prize
        // and untreated, 1 undelivered, 2 delivered, 3 exchange, 4 exceptional.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_center_about_mixboom:
                Bundle aboutBundle = new Bundle();
                aboutBundle.putString("title", "关于米熊");
                aboutBundle.putString("url", "http://dc.company.example/public/getabout");
                JumpActivity(WebViewActivity.class, false, aboutBundle);
                break;
            case R.id.btn_center_proplem:
                Bundle faqBundle = new Bundle();
                faqBundle.putString("title", "常见问题");
                faqBundle.putString("url", "http://dc.company.example/public/guide");
                JumpActivity(WebViewActivity.class, false, faqBundle);
                break;
            case R.id.btn_center_undelivery:
                bundle.putInt("ViwePage", 1);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;
            case R.id.btn_center_exchange:
                bundle.putInt("ViwePage", 3);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;

            case R.id.btn_center_delivery:
                bundle.putInt("ViwePage", 2);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;
            case R.id.btn_center_exceptional:
                bundle.putInt("ViwePage", 4);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;
            case R.id.btn_center_charge:
                JumpActivity(PaySelectActivity.class, false);
                break;
            case R.id.btn_center_my_cash:
                Bundle cashBundle = new Bundle();
                // Passes the cash value from the last user info; before that response the value is
                // null.
                cashBundle.putCharSequence("MyCash", mMyCash);
                JumpActivity(MyCashAcitivity.class, false, cashBundle);
                break;
            case R.id.btn_center_my_prize:
                bundle.putInt("ViwePage", 0);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;
            case R.id.btn_center_untreated:
                bundle.putInt("ViwePage", 0);
                JumpActivity(MyPrizeActivity.class, false, bundle);
                break;
            case R.id.btn_center_my_blockchain:
                JumpActivity(MyBlockchainActivity.class, false);
                break;
            case R.id.btn_center_my_mixmoney:
                JumpActivity(MyMixMoneyAcitivity.class, false);
                break;
            case R.id.btn_center_my_star:
                Bundle starBundle = new Bundle();
                starBundle.putCharSequence("MyStar", mMyStar);
                JumpActivity(MyStarAcitivity.class, false, starBundle);
                break;
            case R.id.btn_center_manager_address:
                JumpActivity(AddressMangerActivity.class, false);
                break;
            case R.id.btn_center_star_prize:
                JumpActivity(StarPrizeActivity.class, false);
                break;
            case R.id.btn_center_exit_acount:
                Exit_Acount();
                break;
            case R.id.btn_center_back:
                finish();
                break;
            case R.id.btn_center_home:
                JumpActivity(MainActivity2.class, true);
                break;
            // Puts the name field into edit mode, forces the keyboard up and swaps the change-name
            // button for the confirm button.
            case R.id.btn_center_change_name:
                mEtCenterMyName.setEnabled(true);
                mEtCenterMyName.setFocusable(true);
                mEtCenterMyName.setFocusableInTouchMode(true);
                mEtCenterMyName.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                // Puts the cursor after the last character, for example at 5 for a five-letter
                // name.
                mEtCenterMyName.setSelection(mEtCenterMyName.getText().toString().length());
                mBtn_sure_name.setVisibility(View.VISIBLE);
                mBtnCenterChangeName.setVisibility(View.GONE);
                break;
            case R.id.server_protocol_rl:
                Bundle serverbundle = new Bundle();
                serverbundle.putString("title", "服务协议");
                serverbundle.putString("url", serviceAgreementUrl);
                JumpActivity(WebViewActivity.class, false, serverbundle);
                break;
            case R.id.meaning_policy_rl:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title", "隐私政策");
                privacyBundle.putString("url", privacyPolicyUrl);
                JumpActivity(WebViewActivity.class, false, privacyBundle);
                break;
            case R.id.logout_rl:
                Bundle logoutbundle = new Bundle();
                logoutbundle.putString("title", "注销账号");
                // The account-cancel page is built from the user id stored at login.
                logoutbundle.putString("url", logoutUrl + SPUtil.getString("user_id"));
                JumpActivity(WebViewActivity.class, false, logoutbundle);
                break;
            // Leaves edit mode and sends the new nickname only when the trimmed text differs from
            // the last known one; for example, "Tom " against "Tom" sends nothing, and a bean with
            // no nickname sends nothing.
            case R.id.btn_sure_name:
                mEtCenterMyName.setEnabled(false);
                mEtCenterMyName.setFocusable(false);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mBtn_sure_name.setVisibility(View.GONE);
                mBtnCenterChangeName.setVisibility(View.VISIBLE);
                if (mUserInfoBean != null && mUserInfoBean.getNick_name() != null &&
                        !mUserInfoBean.getNick_name().equals(mEtCenterMyName.getText().toString().trim())) {
                    //设置nickname
                    mCenterPresenter.setNickname(SPUtil.getString("access_token", ""),
                            mEtCenterMyName.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * The cancel button only closes the dialog. The exit button resets every stored session key to
     * empty or 0 and goes to MainActivity2.
     */
    private void Exit_Acount() {//退出账号代码块
        mExitDialog = new AlertDialog.Builder(this).setTitle("退出提示")
                .setMessage("是否退出当前账号？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SPUtil.setString("user", "");
                        SPUtil.setString("password", "");
                        SPUtil.setString("access_token", "");
                        SPUtil.setString("user_id", "");
                        SPUtil.setString("nick_name", "");
                        SPUtil.setString("avatar", "");
                        SPUtil.setInt("user_type", 0);
                        SPUtil.setString("channel_sign", "");
                        SPUtil.setInt("pay_channel", 0);
                        JumpActivity(MainActivity2.class, true);
                    }
                }).create();
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    public void onResponseUserInfo(Response<UserInfoBean> userInfoBeanResponse) {
        // Ignores missing or empty responses, so the screen keeps the values it already shows.
        if (userInfoBeanResponse != null && userInfoBeanResponse.getData() != null &&
                userInfoBeanResponse.getData() instanceof UserInfoBean) {
            mUserInfoBean = userInfoBeanResponse.getData();
            setUserInfoBean(mUserInfoBean);
        }
    }

    @Override
    public void onResponseSetNickname(Response response) {
        // A null response does nothing, leaving the edited text in the field.
        if (response != null) {
            ToastUtil.getToast().toast(response.getChn_info());
            // Status 10001 reads the profile back, so the accepted name is the known one. Any other
            // status restores the nickname from the last user-info response. The toast shows the
            // server message in both cases.
            if (response.getStatus() == 10001) {
                mCenterPresenter.userInfo(SPUtil.getString("access_token"));
            } else {
                mEtCenterMyName.setText(mUserInfoBean.getNick_name());
            }
        }
    }

    @Override
    public void onResponseCountOrders(Response countOrdersResponse) {
        // Badge rule: 1 to 999 shows the number, for example 42 as "42". 1000 or more shows "99+".
        // Zero, negative, missing or non-Integer data hides the badge.
        if (countOrdersResponse != null && countOrdersResponse.getData() != null &&
                countOrdersResponse.getData() instanceof Integer) {
            mCountOrder = (int) countOrdersResponse.getData();
            if (mCountOrder > 0 && 1000 > mCountOrder) {
                mPrizeCount.setText(String.valueOf(mCountOrder));
                mPrizeCount.setVisibility(View.VISIBLE);
            } else if (mCountOrder > 999) {
                mPrizeCount.setText("99+");
                mPrizeCount.setVisibility(View.VISIBLE);
            } else {
                mPrizeCount.setVisibility(View.GONE);
            }
        } else {
            mPrizeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseMyelement(Response<Element> response) {
        Log.e(TAG, "onResponseMyelement:" + response.toString());
        // Only status 10001 with data updates the text, shown as the element value followed by the
        // unit, in two resource colors.
        if (response.getStatus() == 10001 && response.getData() != null) {
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(response.getData().getElement() + "")
                    .setForegroundColor(getResources().getColor(R.color.mb_f04637));
            spanUtils.append("次元")
                    .setForegroundColor(getResources().getColor(R.color.mb_999999));
            mTvCenterMyBlockchain.setText(spanUtils.create());

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Without a stored access token no request is sent, and the views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(SPUtil.getString("access_token", ""))) {
            mCenterPresenter.userInfo(SPUtil.getString("access_token"));
            mCenterPresenter.countOrders(SPUtil.getString("access_token"), "1");
            mCenterPresenter.getMyElement(SPUtil.getString("access_token"));
        }

    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center;
    }


    /**
     * Keeps the raw values for the cash and star screens and shows them with a currency sign or
     * unit, for example rmb "12.5" as "￥12.5" and coin_num "30" as "30颗".
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        Log.e(TAG, userInfoBean.toString());
        mMyCash = userInfoBean.getRmb();
        mMyMixmoney = userInfoBean.getCoin_num();
        mMyStar = userInfoBean.getStar_num();
        mTvCenterMyCash.setText("￥" + userInfoBean.getRmb());
        mTvCenterMyMixmoney.setText(userInfoBean.getCoin_num() + "颗");
        mTvCenterMyStar.setText(userInfoBean.getStar_num() + "星尘");
        mEtCenterMyName.setText(userInfoBean.getNick_name());
        // With an empty photo URL the avatar view keeps whatever image it already had; otherwise
        // Glide loads it and caches the downloaded source on disk.
        if (!TextUtils.isEmpty(userInfoBean.getPhoto_url())) {
            Glide.with(mContext)
                    .load(userInfoBean.getPhoto_url())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvCenterMyPhoto);
        }
    }

    /**
     * Leaving the screen cancels editing without sending the nickname. The edited text stays until
     * the next user-info response, requested in onResume, overwrites it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mBtn_sure_name.setVisibility(View.GONE);
        mBtnCenterChangeName.setVisibility(View.VISIBLE);
        mEtCenterMyName.setEnabled(false);
        mEtCenterMyName.setFocusable(false);
        // No clicked view is available here, so the frame layout supplies the window token for
        // hiding the keyboard.
        imm.hideSoftInputFromWindow(mFrame_layout.getWindowToken(), 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-visible dialog keeps it from outliving the destroyed activity's
        // window.
        if (mExitDialog != null && mExitDialog.isShowing()) {
            mExitDialog.dismiss();
        }
    }
}
