/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and confirms. Input checks happen here in the activity, while both network
 * calls go through ForgetPwPresenter, which reports back through the ForgetPwContract.View
 * callbacks below. Requesting a code disables the get-code label and starts a one-second Timer.
 * Each tick is handed to HandlerUtil.runOnUI to update the countdown text. cancelTimer stops the
 * timer when the count runs out, before a new countdown starts and in onDestroy. A reply status of
 * 10001 counts as success and closes the screen with the phone number as its result.
 */
package com.cyverel.mixboom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.contracts.ForgetPwContract;
import com.cyverel.mixboom.presenter.ForgetPwPresenter;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.ui.BaseActivity;
import com.cyverel.mixboom.utils.FormatUtil;
import com.cyverel.mixboom.utils.HandlerUtil;
import com.cyverel.mixboom.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwActivity extends BaseActivity implements ForgetPwContract.View {
    private static final String TAG = "ForgetPwActivity";
    ImageView mTitleBack;
    TextView mTitleTv;
    TextView mTitleRight;
    RelativeLayout mTitle;
    EditText mEtUser;
    EditText mEtPassword;
    ToggleButton mTbLoginIconEye;
    EditText mEtPasswordAgain;
    ToggleButton mTbLoginIconEyeAgain;
    EditText mEtCode;
    TextView mTvGetCode;
    Button mBtnConfirm;
    private ForgetPwPresenter mForgetPwPresenter;

    /**
     * mTimer and mTimerTask are non-null only while a countdown runs. cancelTimer clears both, so
     * a later startCountDown begins from a fresh pair.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields through ForgetPwActivity_ViewBinding, so it has
        // to come before any field such as mTitleTv is used.
        ButterKnife.bind(this);
        mTitleTv.setText(getString(R.string.forget_password));
        initToggleBtn();
    }

    private void initToggleBtn() {
        // When the eye toggle is checked the password shows as plain text, otherwise it is masked.
        // The selection is moved to the end after each swap so the cursor stays after the last
        // character.
        mTbLoginIconEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
            }
        });

        // Same behaviour for the repeat-password field, driven by its own toggle.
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

    /**
     * 倒计时
     */
    private void startCountDown() {
        // Stops any countdown already running so that repeated taps never leave two timers writing
        // to the label.
        cancelTimer();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            // count belongs to this task and is only changed inside the runnable passed to
            // runOnUI.
            int count = 60;

            @Override
            public void run() {
                HandlerUtil.runOnUI(new Runnable() {
                    public void run() {
                        // The null check skips the update once the view fields have been cleared,
                        // as ForgetPwActivity_ViewBinding.unbind does.
                        if (mTvGetCode != null) {
                            // Starting at 60, the label reads 60s on the first tick, which runs
                            // with no delay, then 59s and so on down to 0s at 60 seconds. On the
                            // next tick count is -1, so the label is re-enabled, its text restored
                            // and the timer cancelled, about 61 seconds after the tap.
                            if (count >= 0) {
                                mTvGetCode.setText(count-- + "s");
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
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 关闭计时器
     */
    private void cancelTimer() {
        // Each object is cancelled and then nulled. A later call, such as the one in onDestroy
        // after the countdown has already ended, finds nothing left to cancel.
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
        mForgetPwPresenter = new ForgetPwPresenter(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Checks run in a fixed order and only the first failure is toasted: empty phone,
                // empty password, empty code, phone format, validity of both password fields, then
                // a match.
                if (TextUtils.isEmpty(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.phone_num_can_not_null));
                } else if (TextUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_can_not_null));
                } else if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.code_can_not_null));
                } else if (!FormatUtil.isPhone(mEtUser.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
                } else if (!FormatUtil.isPwdValid(mEtPassword.getText().toString().trim()) || !FormatUtil.isPwdValid(mEtPasswordAgain.getText().toString().trim())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_can_not_right));
                } else if (!mEtPassword.getText().toString().equals(mEtPasswordAgain.getText().toString())) {
                    ToastUtil.getToast().toast(getString(R.string.pw_not_agreement));
                } else {
                    findPassword();
                }
                break;
            case R.id.tv_get_code:
                getCode();
                break;
        }
    }

    private void getCode() {
        Log.i(TAG, "getCode: ");
        // A code is requested only for a phone number accepted by FormatUtil.isPhone. The label is
        // disabled and the countdown started before the request is sent, and only the countdown
        // re-enables it, whatever the SMS reply says.
        if (FormatUtil.isPhone(mEtUser.getText().toString().trim())) {
            mTvGetCode.setEnabled(false);
            startCountDown();
            mForgetPwPresenter.onSendSms(mEtUser.getText().toString().trim());
        } else {
            ToastUtil.getToast().toast(getString(R.string.please_input_phone_num));
        }
    }

    private void findPassword() {
        Log.i(TAG, "findPassword: ");
        // mEtPassword supplies both password arguments. The repeat field has already been checked
        // equal to it in onViewClicked.
        mForgetPwPresenter.onFindPassword(mEtUser.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtPassword.getText().toString().trim(),
                mEtCode.getText().toString().trim());

    }

    @Override
    public void onShowLoading() {
        Log.i(TAG, "onShowLoading: ");
        loading(true);
    }

    @Override
    public void onHideLoading() {
        Log.i(TAG, "onHideLoading: ");
        loading(false);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onResponseFindPassword(Response response) {
        Log.i(TAG, "onResponseFindPassword: ");
        // A null response is ignored and shows no toast.
        if (response != null) {
            Log.i(TAG, "onResponseFindPassword: response = " + response.getStatus() + ", response.getChn_info() = "
                    + response.getChn_info() + ", response.getInfo() = " + response.getInfo());
            // Any status other than 10001 is treated as failure and the server's chn_info text is
            // shown. The screen stays open so the user can correct the input.
            if (response.getStatus() != 10001) {
                ToastUtil.getToast().toast(response.getChn_info());
            } else {
                ToastUtil.getToast().toast(getString(R.string.pw_modify_success));
                // setResult hands this intent back to the activity that started this one for a
                // result, with the trimmed phone number under "user", before finish closes the
                // screen.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("user", mEtUser.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void onResponseSendSms(Response response) {
        // The SMS reply text is toasted whether or not the send succeeded, and the countdown keeps
        // running in both cases.
        if (response != null) {
            Log.i(TAG, "onResponseSendSms: response = "+response.toString());
          ToastUtil.getToast().toast(response.getChn_info());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its timer stops when the activity goes away.
        cancelTimer();
    }
}
