/*
 * Collects a phone number, a password entered twice, an SMS code and an optional invite code,
 * checks them locally, and submits them through RegisterPresenter as either a plain registration
 * or one tied to an open user. The intent's type extra chooses the path and the title, and user_id
 * and open_user_id are sent with the tied request. Asking for a code starts a 60-second countdown
 * on a Timer whose ticks are posted to the UI thread. A successful registration hands user,
 * password and token back to the caller through setResult, and onResponseGetBindedOpenUser can
 * open BindSocialActivity, whose result is passed back the same way with user and password.
 */
package com.cyverel.mixboom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyverel.mixboom.MXApplication;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.RegisterContract;
import com.cyverel.mixboom.presenter.RegisterPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.DensityUtil;
import com.cyverel.mixboom.utils.FormatUtil;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    private static final String TAG = "RegisterActivity";
    /**
     * Values of the type intent extra. 0 is also the default when the extra is absent, so a
     * missing extra takes the TYPE_UNBIND path.
     */
    public static final int TYPE_UNBIND = 0;//未绑定
    public static final int TYPE_BIND = 1;//已绑定
    @BindView(R.id.title_back)
    ImageView mTitleBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right)
    TextView mTitleRight;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tb_login_icon_eye)
    ToggleButton mTbLoginIconEye;
    @BindView(R.id.tb_login_icon_eye_again)
    ToggleButton mTbLoginIconEyeAgain;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.hideinfo_jump_tv)
    TextView hideInfoJumpTv;
    @BindView(R.id.cb_pass)
    CheckBox passCb;
    @BindView(R.id.yao_rl)
    RelativeLayout yaoRl;
    @BindView(R.id.invite_et)
    EditText inviteEt;
    @BindView(R.id.aggreen_ll)
    LinearLayout aggreenLl;
    private RegisterPresenter mRegisterPresenter;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Read once in initView; it chooses the title, the request sent and the result branch.
     */
    private int mType;//标志注册是否绑定
    /**
     * This id and mOpenUserId are sent only by registerBind, and both are 0 when the intent lacks
     * them.
     */
    private int mUserId;
    private int mOpenUserId;
    /**
     * Set from a register response that carries data; it must be non-empty before
     * BindSocialActivity can be opened.
     */
    private String mAccessToken;
    /**
     * Request code for BindSocialActivity; onActivityResult matches on it.
     */
    private final static int RESULT_TYPE_BINDSOCIAL = 3;
    /**
     * This and privacyPolicyUrl are opened in WebViewActivity from the two clickable spans that
     * setAgreement builds.
     */
    private final String serviceAgreementUrl =
            "http://www.vendor.example/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    private final String privacyPolicyUrl =
            "http://www.vendor.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToggleBtn();
        setAgreement(hideInfoJumpTv);
        // The invite-code row appears only when the saved ishow value is 1. Otherwise it is
        // INVISIBLE, which still keeps its layout space.
        if (SPUtil.getInt("ishow") == 1) {
            yaoRl.setVisibility(View.VISIBLE);
        } else {
            yaoRl.setVisibility(View.INVISIBLE);
        }
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 0);
            mUserId = getIntent().getIntExtra("user_id", 0);
            mOpenUserId = getIntent().getIntExtra("open_user_id", 0);
        }
        // TYPE_UNBIND shows the bind-phone title; any other type, TYPE_BIND included, shows the
        // register title.
        if (mType == TYPE_UNBIND) {
            mTitleTv.setText(getString(R.string.bind_phone));
        } else {
            mTitleTv.setText(getString(R.string.register));
        }
    }

    /**
     * 密码显示的 ToggleButton
     */
    private void initToggleBtn() {
        mTbLoginIconEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it. Either way the
                // caret is moved back to the end of the text after the switch.
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
            }
        });
        // Same show/hide toggle for the confirmation field.
        mTbLoginIconEyeAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPasswordAgain.setSelection(mEtPasswordAgain.getText().length());
                } else {
                    mEtPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPasswordAgain.setSelection(mEtPasswordAgain.getText().length());
                }
            }
        });
    }

    private void startCountDown() {
        //开启定时器
        cancelTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            // The counter belongs to each new task, so every countdown starts again from 60.
            int count = 60;

            @Override
            public void run() {
                // The timer runs on a background thread, so each tick is posted to the UI thread
                // before it touches the view.
                HandlerUtil.runOnUI(new Runnable() {

                    @Override
                    public void run() {
                        if (mTvGetCode != null) {
                            // Shows 60s, 59s and so on down to 0s, one label per second. The tick
                            // after 0s re-enables the button, restores its label and stops the
                            // timer, about 61 seconds after the start.
                            if (count >= 0) {
                                mTvGetCode.setText(String.valueOf(count--) + "s");
                            } else {
                                mTvGetCode.setEnabled(true);
                                mTvGetCode.setText(getString(R.string.get_verification_code));
                                cancelTimer();
                            }
                        }
                    }
                });
            }
        };
        // The first tick runs immediately, then one runs every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);

    }

    /**
     * Each part is cancelled and cleared only if it is present, so calling this with no countdown
     * running does nothing.
     */
    private void cancelTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRegisterPresenter = new RegisterPresenter(this);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    @OnClick({R.id.title_back, R.id.tv_get_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_confirm:
                // Checks run in this order and stop at the first failure with a toast: empty
                // phone, empty password, empty code, phone format, format of both passwords, then
                // whether the two passwords match.
                if (TextUtils.isEmpty(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.phone_num_can_not_null));
                } else if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_can_not_null));
                } else if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.code_can_not_null));
                } else if (!FormatUtil.isPhone(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
                } else if (!FormatUtil.isPwdValid(mEtPassword.getText().toString().trim()) || !FormatUtil
                        .isPwdValid(mEtPasswordAgain.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_can_not_right));
                } else if (!mEtPassword.getText().toString().equals(mEtPasswordAgain.getText().toString())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_not_agreement));
                } else {//正确
                    // The agreement checkbox is checked only after every field has passed.
                    if (!passCb.isChecked()) {
                        ToastUtil.getToast().toast("请阅读并同意《米熊服务协议》和《米熊隐私政策》");
                        return;
                    }
                    // TYPE_UNBIND sends the request tied to the open user, TYPE_BIND sends a plain
                    // registration, and any other type sends nothing.
                    switch (mType) {
                        case TYPE_UNBIND: //未绑定
                            registerBind();
                            break;
                        case TYPE_BIND: //已绑定
                            register();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Log.i(TAG, "getCode: ");
        // The button is disabled and the countdown starts before the SMS request goes out; only
        // the countdown re-enables the button, not the response.
        if (FormatUtil.isPhone(mEtUser.getText().toString().trim())) {
            mTvGetCode.setEnabled(false);
            startCountDown();
            mRegisterPresenter.onSendSms(mEtUser.getText().toString().trim());
        } else {
            ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
        }
    }

    /**
     * 注册
     */
    private void register() {
        Log.i(TAG, "register: MXApplication.INSTANCE().isHuaWeiChannel = " + MXApplication.INSTANCE().isHuaWeiChannel);
        // The trimmed password fills both password slots, and the confirmation field itself is not
        // sent. The channel, the saved device token and the fixed value 2 go with every
        // registration.
        mRegisterPresenter.onRegister(mEtUser.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtCode.getText().toString().trim(),inviteEt.getText().toString().trim(),
                MXApplication.getChannel(),
                SPUtil.getString("device_token"),
                2);
    }

    /**
     * 注册绑定
     */
    private void registerBind() {
        Log.i(TAG, "registerBind: MXApplication.INSTANCE().isHuaWeiChannel = " + MXApplication.INSTANCE().isHuaWeiChannel);
        // Sends the same fields as register, plus the fixed value 1 and the user and open-user ids
        // taken from the intent.
        mRegisterPresenter.onRegisterBind(mEtUser.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtCode.getText().toString().trim(),
                inviteEt.getText().toString().trim(),
                MXApplication.getChannel(),
                1,
                mUserId,
                mOpenUserId,
                SPUtil.getString("device_token"),
                2);
    }

    @Override
    public void onResponseRegister(Response<UserBean> response) {
        Log.i(TAG, "onResponseRegister: ");
        if (response != null) {
            Log.i(TAG, "onResponseRegister: response = " + response.toString());
            Log.i(TAG, "onResponseRegister: mType = " + mType);
            ToastUtil.getToast().toast(response.getChn_info());
            // The token is kept for onResponseGetBindedOpenUser, which will not open binding
            // without it. A failed registration carries no data.
            if (response.getData() != null) {
                mAccessToken = response.getData().getAccess_token();
            }
            // 10001 is treated as success; any other status only shows the server message.
            if (response.getStatus() == 10001) {
                // Both types return the same result: user, trimmed password and token in a
                // RESULT_OK intent, after which the screen closes.
                switch (mType) {
                    case TYPE_UNBIND: //未绑定
                        ToastUtil.getToast().toast(getString(R.string.register_success));
                        Intent bindIntent = new Intent(this, LoginActivity.class);
                        bindIntent.putExtra("user", mEtUser.getText().toString().trim());
                        bindIntent.putExtra("password", mEtPassword.getText().toString().trim());
                        bindIntent.putExtra("access_token", response.getData().getAccess_token());
                        setResult(Activity.RESULT_OK, bindIntent);
                        finish();
                        break;
                    case TYPE_BIND: //已绑定
                        ToastUtil.getToast().toast(getString(R.string.register_success));
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("user", mEtUser.getText().toString().trim());
                        intent.putExtra("password", mEtPassword.getText().toString().trim());
                        intent.putExtra("access_token", response.getData().getAccess_token());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtil.getToast().toast(response.getChn_info());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode);
        switch (requestCode) {
            // Any result from BindSocialActivity, whatever its resultCode, passes user and
            // password back as RESULT_OK and closes this screen; no token is included here.
            case RESULT_TYPE_BINDSOCIAL:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("user", mEtUser.getText().toString().trim());
                intent.putExtra("password", mEtPassword.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSendSms(Response response) {
        if (response != null) {
            Log.i(TAG, "onResponseSendSms: response = " + response.toString());
            ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    public void onResponseGetBindedOpenUser(Response<BindedOpenUserBean> response) {
        if (response != null) {
            Log.i(TAG, "onResponseGetBindedOpenUser: response = " + response.toString());
            ToastUtil.getToast().toast(response.getChn_info());
            // Binding opens only when the response reports is_binded as 0 and an earlier register
            // response stored a token; if the token is missing, that is shown in a toast instead.
            if (response.getData() != null && response.getData().getIs_binded() == 0) {//未绑定，前往绑定
                if (!TextUtils.isEmpty(mAccessToken)) {
                    Intent intent = new Intent(this, BindSocialActivity.class);
                    intent.putExtra("user", mEtUser.getText().toString().trim());
                    intent.putExtra("password", mEtPassword.getText().toString().trim());
                    intent.putExtra("access_token", mAccessToken);
                    startActivityForResult(intent, RESULT_TYPE_BINDSOCIAL);
                } else {
                    ToastUtil.getToast().toast("mAccessToken == null");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the timer does not keep posting ticks after the screen is gone.
        cancelTimer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void setAgreement(TextView tv) {
        // LinkMovementMethod is what makes the ClickableSpans below respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans use fixed character ranges, 5 up to 13 and 14 up to 22 of this string. The two
        // agreement titles must sit exactly there in every translation of hideinfo_jump2.
        String str = getString(R.string.hideinfo_jump2);
        ColorStateList clr = ColorStateList.valueOf(getResources().getColor(R.color.mb_e9464f));
        SpannableStringBuilder spb = new SpannableStringBuilder(str);
        // Each range gets a text size of 14dp converted to pixels and the mb_e9464f color.
        spb.setSpan(new TextAppearanceSpan(null, 0, DensityUtil.dip2px(this, 14), clr, null), 5, 13,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putString("url", serviceAgreementUrl);
                JumpActivity(WebViewActivity.class, false, bundle);
            }
        }), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spb.setSpan(new TextAppearanceSpan(null, 0, DensityUtil.dip2px(this, 14), clr, null), 14, 22,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spb.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", privacyPolicyUrl);
                JumpActivity(WebViewActivity.class, false, bundle);
            }
        }), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spb);
    }

    /**
     * Wraps a View.OnClickListener as a ClickableSpan so the two link actions can be written as
     * anonymous listeners. updateDrawState replaces the default link drawing: it only turns the
     * underline off, and the color comes from the TextAppearanceSpan instead.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

}
