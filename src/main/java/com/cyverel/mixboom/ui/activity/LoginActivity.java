/*
 * Runs the login screen: phone and password login, WeChat or QQ sign-in through Umeng, Huawei HMS
 * sign-in, and automatic login with a stored access token. Clicks and lifecycle events call
 * LoginPresenter, which reports back through the LoginContract.View callbacks below. A successful
 * login saves credentials and tokens with SPUtil on an io thread, then asks the presenter for
 * bound-account and security info. The bound-account reply decides whether to open MainActivity2
 * or finish with a result. The third-party profile fields are filled by the auth callbacks just
 * before onAppLogin, and isNeedToMainActivity2 is read from the launch intent.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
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
import com.cyverel.mixboom.contracts.LoginContract;
import com.cyverel.mixboom.presenter.LoginPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.DensityUtil;
import com.cyverel.mixboom.utils.FormatUtil;
import com.cyverel.mixboom.utils.HMSAgentManager;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.SPUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements LoginContract.View, so the presenter's results arrive as the on... callbacks here, on
 * whatever thread LoginPresenter delivers them.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Views injected by ButterKnife. They stay non-private because its generated binder assigns
     * them directly.
     */
    @BindView(R.id.title_back)
    ImageView mIvBack;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_weixin_login)
    ImageView mIvWeixinLogin;
    @BindView(R.id.iv_qq_login)
    ImageView mIvQQLogin;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tb_login_icon_eye)
    ToggleButton mTbLoginIconEye;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_extend_wechat)
    ImageView mBtnExtendWechat;
    @BindView(R.id.btn_extend_qq)
    ImageView mBtnExtendQQ;
    @BindView(R.id.btn_extend_iphone)
    TextView mBtnExtendIphone;
    /**
     * Agreement checkbox. The phone login button refuses to submit until it is checked.
     */
    @BindView(R.id.password_cb)
    CheckBox passCb;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    /**
     * Phone and password form. It starts hidden and is shown by btn_extend_iphone or when a stored
     * token exists. Only one of the two panels is visible at a time.
     */
    @BindView(R.id.login_base_view)
    RelativeLayout mLoginBaseView;
    /**
     * Social-login panel, shown first by initView.
     */
    @BindView(R.id.login_extend_view)
    RelativeLayout mLoginExtendView;
    @BindView(R.id.aggreen_ll)
    LinearLayout aggreenLl;
    @BindView(R.id.hideinfo_jump_tv)
    TextView hideInfoJumpTv;
    @BindView(R.id.update_tv)
    TextView updateText;

    @BindView(R.id.iv_huawei_login)
    ImageView mIvHuaWeiLogin;
    @BindView(R.id.btn_extend_huawei)
    ImageView mBtnExtendHuawei;

    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.test_btn)
    Button mTest;

    /**
     * Created in initData and set to null in onDestroy. Every use is null-checked because async
     * callbacks and the delayed runnable can fire after destroy.
     */
    private LoginPresenter mLoginPresenter;

    /**
     * Set from the "need_to_MainActivity2" extra in onAttachedToWindow. After login it selects
     * between opening MainActivity2 and returning a result to the caller.
     */
    private boolean isNeedToMainActivity2 = false;

    /**
     * Request codes for the activities started here. onActivityResult switches on them to decide
     * whether to fill the fields and log in again.
     */
    public static final int CODE_REGISTER = 1;
    public static final int CODE_REGISTER_AND_BIND = 2;
    public static final int CODE_FORGET = 3;
    private static final int RESULT_TYPE_BINDSOCIAL = 4;

    /**
     * Overwritten on every sign-in. authorization sets it from the platform, and the Huawei branch
     * copies huaweiId.type.
     */
    private int type = 1;    // 根据第三方登陆给的参数，1微信登录，3qq
    /**
     * Profile of the latest third-party sign-in, passed to onAppLogin. gender is only used to
     * derive genderTemp.
     */
    private String uid, iconurl, accessToken, name, gender;
    /**
     * Gender code sent to the server: 2 when the reported gender is "女", otherwise 1. It keeps its
     * previous value when the gender string is empty.
     */
    private int genderTemp = 1;

    /**
     * Opened in WebViewActivity by the clickable agreement spans that setAgreement builds.
     */
    private final String serviceAgreementUrl = "http://www.company.example/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html";
    private final String privacyPolicyUrl = "http://www.company.example/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html";

    /**
     * Automatic login. It re-enables the login button first, so the user can still submit
     * manually. It then calls onTokenLogin only when a token is stored, passing the stored
     * device_token.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mBtnLogin) {
                mBtnLogin.setEnabled(true);
            }
            if (!TextUtils.isEmpty(SPUtil.getString("access_token")) && null != mLoginPresenter) {
                mLoginPresenter.onTokenLogin(SPUtil.getString("access_token"), SPUtil.getString("device_token"));
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen before any bound view is used below.
        ButterKnife.bind(this);

        // The social panel shows first; onAttachedToWindow may switch to the form afterwards.
        mLoginExtendView.setVisibility(View.VISIBLE);
        mLoginBaseView.setVisibility(View.GONE);

        //下划线
        mBtnExtendIphone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 设置用户和密码
        mEtUser.setText(SPUtil.getString("user"));
        // Pre-fills the values that loginSuccess saved, so a returning user can submit without
        // typing.
        mEtPassword.setText(SPUtil.getString("password"));
        // Moves the cursor to the end of the pre-filled phone number.
        mEtUser.setSelection(mEtUser.getText().length());

        initHuaWeiChannel();

        // 设置协议
        setAgreement(hideInfoJumpTv);

        //添加密码显示或隐藏点击事件
        mTbLoginIconEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.i(TAG, "onCheckedChanged: isChecked = " + isChecked);
                // Changing the transformation method resets the cursor, so both branches put it
                // back at the end of the password.
                if (isChecked) {
                    // 显示为普通文本
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    // 显示为密码
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
            }
        });


    }

    private void initHuaWeiChannel() {
        boolean isHuaWeiChannel = MXApplication.INSTANCE().isHuaWeiChannel;
    }

    /**
     * The Umeng result is forwarded first because its auth flow finishes only when it receives the
     * callback. Exceptions there are logged and swallowed so the request-code switch below still
     * runs. Register results carrying both a user and a password trigger an immediate login. A
     * forgot-password result only fills the phone field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "onActivityResult: requestCode = " + requestCode);
        if (null != data) {
            try {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                LogUtil.i(TAG, "onActivityResult: e = " + e.toString());
            }
        }
        switch (requestCode) {
            // Both user and password must be non-empty. Otherwise the fields are left unchanged
            // and nothing is submitted.
            case CODE_REGISTER:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("user")) && !TextUtils.isEmpty(data.getStringExtra("password"))) {
                    mEtUser.setText(data.getStringExtra("user"));
                    mEtPassword.setText(data.getStringExtra("password"));
                    login();
                }
                break;
            case CODE_REGISTER_AND_BIND:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("user")) && !TextUtils.isEmpty(data.getStringExtra("password"))) {
                    mEtUser.setText(data.getStringExtra("user"));
                    mEtPassword.setText(data.getStringExtra("password"));
                    login();
                }
                break;
            case CODE_FORGET:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("user"))) {
                    mEtUser.setText(data.getStringExtra("user"));
                }
                break;
            // Uses the same navigation rule as onResponseGetBindedOpenUser.
            case RESULT_TYPE_BINDSOCIAL:
                if (isNeedToMainActivity2) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("need_show_elementadd", true);
                    JumpActivity(MainActivity2.class, true, bundle);
                } else {
                    // Hands REQUESTCODE_LOGIN back to the caller as the result code.
                    setResult(REQUESTCODE_LOGIN);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter receives this activity as its view and calls back into it.
        mLoginPresenter = new LoginPresenter(this);
        mTvTitle.setText("登录米熊");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Runs once the window is attached, so the bound views exist. With a stored token it shows the
     * form, disables the button and posts mRunnable. The runnable re-enables the button and starts
     * the token login.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Log.i(TAG, "onAttachedToWindow: in");

        // The extra defaults to false, so a plain launch finishes with a result instead of opening
        // MainActivity2.
        if (null != getIntent() && null != getIntent().getExtras()) {
            isNeedToMainActivity2 = getIntent().getExtras().getBoolean("need_to_MainActivity2", false);
        }

        Log.i(TAG, "onAttachedToWindow: isNeedToMainActivity2 = " + isNeedToMainActivity2);

        if (!TextUtils.isEmpty(SPUtil.getString("access_token"))) {
            mLoginExtendView.setVisibility(View.GONE);
            mLoginBaseView.setVisibility(View.VISIBLE);
            if (null != mBtnLogin) {
                mBtnLogin.setEnabled(false);
            }
            // Removing the runnable first keeps a repeated attach from queuing a second token
            // login. A delay of 0 posts it to the UI queue instead of running it inline.
            HandlerUtil.removeRunnable(mRunnable);
            HandlerUtil.runOnUIDelay(mRunnable, 0);
        }
    }

    @Override
    public void onShowLoading() {
        loading(true);
    }

    @Override
    public void onHideLoading() {
        loading(false);
    }

    /**
     * 登陆成功——公共处理
     */
    private void loginSuccess(final Response<UserBean> response) {
        if (!TextUtils.isEmpty(response.getData().getAccess_token())) {
            Observable.just("").map(new Func1<String, String>() {
                @Override
                public String call(String s) {
                    SPUtil.setString("user", mEtUser.getText().toString().trim());
                    SPUtil.setString("password", mEtPassword.getText().toString().trim());
                    SPUtil.setString("access_token", response.getData().getAccess_token());
                    SPUtil.setString("user_id", String.valueOf(response.getData().getUser_id()));
                    SPUtil.setString("nick_name", response.getData().getNick_name());
                    SPUtil.setString("avatar", response.getData().getAvatar());
                    return s;
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // The activity may have been destroyed while the preferences were being
                    // written.
                    if (null != mLoginPresenter) {
                        mLoginPresenter.onGetBindedOpenUser(response.getData().getAccess_token());
                        mLoginPresenter.baseSecurityInfo(response.getData().getAccess_token());
                    }
                }
            });
        }
    }

    /**
     * Result of phone login and token login. Only status 10001 with non-null data counts as
     * success; any other status shows the server's chn_info text. The button is re-enabled in
     * every case, including a null response.
     */
    @Override
    public void onResponse(Response<UserBean> responseBody) {
        LogUtil.i(TAG, "onResponse: ");
        if (null != responseBody) {
            LogUtil.i(TAG, "onResponse: response = " + responseBody.toString());
            if (responseBody.getStatus() == 10001) {
                if (null != responseBody.getData()) {
                    loginSuccess(responseBody);
                }
            } else {
                ToastUtil.getToast().toast(responseBody.getChn_info());
            }
        }
        mBtnLogin.setEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.i(TAG, "onError: e = " + e);
        loading(false);
        if (null != mBtnLogin) {
            mBtnLogin.setEnabled(true);
        }
    }

    /**
     * Result of a third-party login. 10001 with data follows the normal success path. 40015 with
     * data opens RegisterActivity in TYPE_UNBIND mode, passing the response's user_id and
     * open_user_id as ints. Integer.parseInt throws if either id is null or not numeric. Any other
     * status shows chn_info.
     */
    @Override
    public void onResponseAppLogin(Response<UserBean> responseBody) {
        LogUtil.i(TAG, "onResponseAppLogin: ");
        if (null != responseBody) {
            LogUtil.i(TAG, "onResponseAppLogin: response = " + responseBody.toString());
            switch (responseBody.getStatus()) {
                case 10001:
                    if (null != responseBody.getData()) {
                        loginSuccess(responseBody);
                    }
                    break;
                case 40015:
                    LogUtil.i(TAG, "onResponseAppLogin: 40015");
                    if (null != responseBody.getData()) {
                        LogUtil.i(TAG, "onResponseAppLogin: null != response.getData()");
                        Intent intent = new Intent(this, RegisterActivity.class);
                        intent.putExtra("type", RegisterActivity.TYPE_UNBIND);
                        intent.putExtra("user_id", Integer.parseInt(responseBody.getUser_id()));
                        intent.putExtra("open_user_id", Integer.parseInt(responseBody.getOpen_user_id()));
                        // When registration returns a user and password, onActivityResult's
                        // CODE_REGISTER_AND_BIND branch fills the fields and calls login().
                        startActivityForResult(intent, CODE_REGISTER_AND_BIND);
                        LogUtil.i(TAG, "onResponseAppLogin: ");
                    }
                    break;
                default:
                    ToastUtil.getToast().toast(responseBody.getChn_info());
                    break;
            }
        }
    }

    /**
     * A successful bind retries a normal login with the current field contents. Failures only show
     * chn_info.
     */
    @Override
    public void onResponseBindOpenUser(Response responseBody) {
        LogUtil.i(TAG, "onResponseBindOpenUser: ");
        if (null != responseBody) {
            LogUtil.i(TAG, "onResponseBindOpenUser: response = " + responseBody.toString());

            if (responseBody.getStatus() == 10001) {
                login();
            } else {
                ToastUtil.getToast().toast(responseBody.getChn_info());
            }
        }
    }

    /**
     * Final step after a successful login. Values 0 and 1 navigate the same way, depending only on
     * isNeedToMainActivity2. Any other value, or missing data, leaves this screen open.
     */
    @Override
    public void onResponseGetBindedOpenUser(Response<BindedOpenUserBean> responseBody) {
        if (null != responseBody && null != responseBody.getData()) {
            LogUtil.i(TAG, "onResponseGetBindedOpenUser: response = " + responseBody.toString());
            switch (responseBody.getData().getIs_binded()) { // 是否已绑定其他账号
                case 0: // 没绑定
                    if (isNeedToMainActivity2) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_show_elementadd", true);
                        JumpActivity(MainActivity2.class, true, bundle);
                    } else {
                        setResult(REQUESTCODE_LOGIN);
                        finish();
                    }
                    break;
                case 1: // 已绑
                    if (isNeedToMainActivity2) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("need_show_elementadd", true);
                        JumpActivity(MainActivity2.class, true, bundle);
                    } else {
                        setResult(REQUESTCODE_LOGIN);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the account type, channel sign and display_huawei_pay flag from the security info. A
     * null response or null data writes nothing.
     */
    @Override
    public void onResponseSecurityInfo(Response<UserInfoBean> responseBody) {
        LogUtil.i(TAG, "onResponseSecurityInfo: start");
        if (null != responseBody && null != responseBody.getData()) {
            LogUtil.i(TAG, "onResponseSecurityInfo: response = " + responseBody.toString());
            SPUtil.setInt("user_type", responseBody.getData().getType());
            SPUtil.setString("channel_sign", responseBody.getData().getChannel_sign());
            SPUtil.setInt("pay_channel", responseBody.getData().getDisplay_huawei_pay());
        }
        LogUtil.i(TAG, "onResponseSecurityInfo: end" +
                " SPUtil.getString(Parameter.TYPE) = " + SPUtil.getString("type") +
                ", SPUtil.getString(Parameter.CHANNEL_SIGN) = " + SPUtil.getString("channel_sign"));
    }

    /**
     * 登录
     */
    private void login() {
        if (null != mLoginPresenter) {
            mLoginPresenter.onLogin(mEtUser.getText().toString().trim(), mEtPassword.getText().toString().trim(), SPUtil.getString("device_token"));
        }
    }

    /**
     * One handler for every clickable view listed in the annotation. Ids not handled by a case are
     * ignored.
     */
    @OnClick({R.id.btn_extend_iphone, R.id.title_back, R.id.iv_weixin_login, R.id.iv_qq_login, R.id.tv_forget_password, R.id.btn_login, R.id.tv_register
            , R.id.btn_extend_wechat, R.id.btn_extend_qq, R.id.iv_huawei_login, R.id.btn_extend_huawei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_forget_password:
                startActivityForResult(new Intent(this, ForgetPwActivity.class), CODE_FORGET);
                break;
            case R.id.btn_login:
                // Checks run in order: empty phone, empty password, phone format, agreement box.
                // The first failure shows a toast and returns without sending a request.
                if (TextUtils.isEmpty(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.phone_num_can_not_null));
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_can_not_null));
                    return;
                }
                if (!FormatUtil.isPhone(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
                    return;
                }

                if (!passCb.isChecked()) {
                    ToastUtil.getToast().toast("请阅读并同意《米熊服务协议》和《米熊隐私政策》");
                    return;
                }
                // Disabled to block repeated submits until onResponse or onError re-enables it.
                mBtnLogin.setEnabled(false);
                login();
                break;

            case R.id.btn_extend_iphone:
                mLoginExtendView.setVisibility(View.GONE);
                mLoginBaseView.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_extend_qq:
            case R.id.iv_qq_login:
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_extend_wechat:
            case R.id.iv_weixin_login:
                authorization(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.btn_extend_huawei:
            case R.id.iv_huawei_login:
                // Success requires retCode 0 and a non-null id. Failures are only logged. On
                // success the id's fields are copied into the shared fields, then sent through the
                // same onAppLogin call as WeChat and QQ.
                HMSAgentManager.signIn(new HMSAgentManager.OnSignInHandler() {
                    @Override
                    public void onResult(int retCode, HMSAgentManager.OnSignInHuaweiId huaweiId) {
                        if (retCode != 0 || huaweiId == null) {
                            LogUtil.i(TAG, "登录---error: " + retCode);
                        } else {
                            LogUtil.i(TAG, "========= huawei 登录成功=========");
                            uid = huaweiId.uid;
                            iconurl = huaweiId.iconurl;
                            accessToken = huaweiId.accessToken;
                            genderTemp = huaweiId.genderTemp;
                            name = huaweiId.name;
                            type = huaweiId.type;
                            if (null != mLoginPresenter) {
                                // On the Huawei channel the overload with the extra "huawei"
                                // argument is used; otherwise the shorter one.
                                if (MXApplication.INSTANCE().isHuaWeiChannel) {
                                    mLoginPresenter.onAppLogin(uid, iconurl, accessToken, genderTemp
                                            , name, "huawei", type, SPUtil.getString("device_token"));
                                } else {
                                    mLoginPresenter.onAppLogin(uid, iconurl, accessToken, genderTemp, name, type, SPUtil.getString("device_token"));
                                }
                            }
                        }
                    }
                });
                break;

            case R.id.tv_register:
                // Started with CODE_REGISTER, so a returned user and password are logged in at
                // once.
                Intent regIntent = new Intent(this, RegisterActivity.class);
                regIntent.putExtra("type", RegisterActivity.TYPE_BIND);
                startActivityForResult(regIntent, CODE_REGISTER);
                break;

        }
    }

    /**
     * 调起友盟第三方授权（微信、QQ）并用授权信息登录
     */
    private void authorization(final SHARE_MEDIA share_media) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (!UMShareAPI.get(this).isInstall(this, share_media)) {
            if (share_media == SHARE_MEDIA.WEIXIN) {
                ToastUtil.getToast().toast("请先安装 微信");
            } else if (share_media == SHARE_MEDIA.QQ) {
                ToastUtil.getToast().toast("请先安装 QQ");
            }
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.d(TAG, "onStart 授权开始 " + share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                LogUtil.d(TAG, "onComplete 授权完成");
                // Logs only the key names, not the token values.
                for (String key : map.keySet()) {
                    //打印认证信息名称
                    LogUtil.i(TAG, "onComplete: key = " + key);
                }
                //获取第三方的认证信息
                accessToken = map.get("accessToken");
                name = map.get("name");
                gender = map.get("gender");
                iconurl = map.get("iconurl");
                // The account id sent to the server is the map's "unionid" entry, not a "uid"
                // entry.
                uid = map.get("unionid");

                // Example: gender "女" gives 2, any other non-empty value gives 1, and an empty
                // value keeps the earlier genderTemp.
                if (!TextUtils.isEmpty(gender)) {
                    if (gender.equals("女")) {
                        genderTemp = 2;
                    } else {
                        genderTemp = 1;
                    }
                }

                // Example: a QQ sign-in sends type 3 and a WeChat one sends 1, as the field
                // comment describes.
                if (share_media == SHARE_MEDIA.QQ) {
                    type = 3;
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    type = 1;
                }
                if (null != mLoginPresenter) {
                    // Chooses between the same two onAppLogin overloads as the Huawei branch.
                    if (MXApplication.INSTANCE().isHuaWeiChannel) {
                        mLoginPresenter.onAppLogin(uid, iconurl, accessToken, genderTemp
                                , name, "huawei", type, SPUtil.getString("device_token"));
                    } else {
                        mLoginPresenter.onAppLogin(uid, iconurl, accessToken, genderTemp, name, type, SPUtil.getString("device_token"));
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                LogUtil.d(TAG, "onError share_media.toString() = " + share_media.toString()
                        + ", i = " + action + ", throwable = " + throwable.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                LogUtil.d(TAG, "onCancel share_media.toString() = " + share_media.toString() + ", i = " + action);
            }
        });
    }

    /**
     * Calls the presenter's onDestory, then clears the field so later callbacks and mRunnable skip
     * it. Umeng's per-activity state is released afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLoginPresenter) {
            mLoginPresenter.onDestory();
            mLoginPresenter = null;
        }
        UMShareAPI.get(this).release();
    }

    /**
     * 设置服务协议、隐私政策的样式和点击事件
     */
    private void setAgreement(TextView protocolTV) {
        protocolTV.setMovementMethod(LinkMovementMethod.getInstance());
        String text = getString(R.string.hideinfo_jump2);
        // Both links share this single-color ColorStateList.
        ColorStateList csl = ColorStateList.valueOf(getResources().getColor(R.color.mb_e9464f));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // DensityUtil turns 14dp into pixels, because TextAppearanceSpan takes its size in pixels.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.dip2px(this, 14), csl, null), 5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Clickable serviceAgreementSpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putString("url", serviceAgreementUrl);
                // Opens the page in this app's WebViewActivity. The false argument is passed to
                // JumpActivity, so this screen is not finished the way the post-login jumps are.
                JumpActivity(WebViewActivity.class, false, bundle);
            }
        });
        spannableStringBuilder.setSpan(serviceAgreementSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DensityUtil.dip2px(this, 14), csl, null), 14, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Clickable privacyPolicySpan = new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", privacyPolicyUrl);
                JumpActivity(WebViewActivity.class, false, bundle);
            }
        });
        spannableStringBuilder.setSpan(privacyPolicySpan, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTV.setText(spannableStringBuilder);
    }

    /**
     * Adapts a View.OnClickListener into a span. updateDrawState only turns the underline off and
     * does not call super, so the default link color is never applied. The visible color comes
     * from the TextAppearanceSpan.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View widget) {
            // Forwards the tapped TextView to the wrapped listener.
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
