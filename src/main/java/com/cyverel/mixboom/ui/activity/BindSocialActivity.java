/*
 * Binds a third-party login to the account just created. onViewClicked routes each button: WeChat
 * and QQ go through authorization and Umeng's getPlatformInfo, and Huawei goes through
 * HMSAgentManager.signIn. Both paths end in bind, which passes the profile and the stored token to
 * LoginPresenter.onBindOpenUser. The answer comes back in onResponseBindOpenUser; the other
 * LoginContract callbacks are empty because this screen makes no other login call.
 * onActivityResult feeds Umeng its results, and onDestroy releases the presenter and Umeng.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.LoginContract;
import com.cyverel.mixboom.presenter.LoginPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.BindedOpenUserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.base.bean.usr.UserInfoBean;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.HMSAgentManager;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Offered right after registering: binds a Huawei, WeChat or QQ login to the new account (the
 * "access_token" extra). The third-party sign-in runs as on LoginActivity; its answer is bound
 * through LoginPresenter. "Not now" and back just close; RegisterActivity closes itself on any
 * return.
 */
public class BindSocialActivity extends BaseActivity implements LoginContract.View {

    private static final String TAG = "BindSocialActivity";

    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    TextView mTvBindTip;
    Button mBtnBindHuaWei;
    Button mBtnBindWx;
    Button mBtnBindQq;
    TextView mTvBindNotBind;

    private LoginPresenter mLoginPresenter;
    /**
     * The new account's token from the "access_token" extra, sent with every bind so the server
     * knows which account gets the login. It is null if the extra is missing.
     */
    private String mAccessToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_social;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mAccessToken = getIntent().getStringExtra("access_token");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mLoginPresenter = new LoginPresenter(this);
        mTitleTv.setText("绑定账号");
    }

    /**
     * Ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            // Skipping and going back both just finish; no result is set.
            case R.id.tv_bind_not_bind:
                finish();
                break;
            case R.id.btn_bind_wx:
                authorization(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_bind_qq:
                authorization(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_bind_huawei:
                HMSAgentManager.signIn(new HMSAgentManager.OnSignInHandler() {
                    @Override
                    public void onResult(int retCode, HMSAgentManager.OnSignInHuaweiId huaweiId) {
                        // A nonzero code or a missing id means a failed sign-in, and nothing is
                        // bound.
                        if (retCode != 0 || huaweiId == null) {
                            LogUtil.i(TAG, "huawei sign-in failed: " + retCode);
                            ToastUtil.getToast().toast("华为帐号授权失败");
                        } else {
                            // The Huawei id already carries its gender and platform type, so
                            // nothing is converted as it is for WeChat and QQ.
                            bind(huaweiId.uid, huaweiId.iconurl, huaweiId.accessToken, huaweiId.genderTemp,
                                    huaweiId.name, huaweiId.type);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Signs in with WeChat or QQ through Umeng and binds the answer.
     */
    private void authorization(SHARE_MEDIA shareMedia) {
        // Before each sign-in, sets Umeng to authorize again when it fetches user info, on the
        // shared UMShareAPI instance.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            // Only two media reach this method, so any media other than WeChat gets the QQ
            // message.
            ToastUtil.getToast().toast(shareMedia == SHARE_MEDIA.WEIXIN ? "请先安装 微信" : "请先安装 QQ");
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtil.d(TAG, "onStart " + platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // "女" maps to 2; anything else, including a missing gender, maps to 1.
                int gender = "女".equals(map.get("gender")) ? 2 : 1;
                // The unionid is bound as the uid, and the type is 3 for QQ and 1 for WeChat. A
                // key missing from the map is passed as null.
                bind(map.get("unionid"), map.get("iconurl"), map.get("accessToken"), gender, map.get("name"),
                        platform == SHARE_MEDIA.QQ ? 3 : 1);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtil.d(TAG, "onError " + platform + ": " + t);
                ToastUtil.getToast().toast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.getToast().toast("已取消授权");
            }
        });
    }

    private void bind(String uid, String iconurl, String openAccessToken, int gender, String name, int type) {
        // onDestroy sets the presenter to null, so a sign-in answer that arrives later binds
        // nothing.
        if (mLoginPresenter != null) {
            mLoginPresenter.onBindOpenUser(mAccessToken, uid, iconurl, openAccessToken, gender, name, type);
        }
    }

    @Override
    public void onResponseBindOpenUser(Response<Object> response) {
        // Success closes the screen. A failure keeps it open so another platform can be tried,
        // showing the server message or a default one.
        if (response.getStatus() == 10001) {
            ToastUtil.getToast().toast("绑定成功");
            finish();
        } else {
            ToastUtil.getToast().toast(TextUtils.isEmpty(response.getChn_info()) ? "绑定失败" : response.getChn_info());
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

    @Override
    public void onError(Throwable e) {
        // A failed bind request shows the same message as a bind the server refused.
        ToastUtil.getToast().toast("绑定失败");
    }

    /**
     * Unused LoginContract.View callbacks; this screen only binds.
     */
    @Override
    public void onResponse(Response<UserBean> response) {
    }

    @Override
    public void onResponseAppLogin(Response<UserBean> response) {
    }

    @Override
    public void onResponseGetBindedOpenUser(Response<BindedOpenUserBean> response) {
    }

    @Override
    public void onResponseSecurityInfo(Response<UserInfoBean> response) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to Umeng so the sign-in it started can report back to the
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginPresenter != null) {
            mLoginPresenter.onDestory();
            mLoginPresenter = null;
        }
        // Releases the Umeng instance used for sign-in, after the presenter is cleaned up.
        UMShareAPI.get(this).release();
    }
}
