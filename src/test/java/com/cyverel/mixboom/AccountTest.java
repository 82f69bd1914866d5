/*
 * Drives the account screens under Robolectric against the test server held in the inherited
 * server field. Each test builds an activity, types into its fields, and taps through the tap
 * helper, which idles the main looper after every click. It then checks toasts, the next started
 * activity, result codes and what SPUtil stored. Robolectric does not hand one built activity's
 * result to another, so flows that cross screens pass the result back by hand with receiveResult.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyverel.mixboom.sdk.api.GeneralApi;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.ui.activity.BindSocialActivity;
import com.cyverel.mixboom.ui.activity.ForgetPwActivity;
import com.cyverel.mixboom.ui.activity.LoginActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.RegisterActivity;
import com.cyverel.mixboom.ui.activity.WebViewActivity;
import com.cyverel.mixboom.ui.activity.WelcomeActivity;
import com.cyverel.mixboom.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, social binding, login and password reset. Users 1390000070x, registered here. */
public class AccountTest extends StandInTest {

    @Test
    public void registerWithSmsCodeReturnsToLoginAndOffersBinding() throws Exception {
        final String phone = "13900000701";
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link is expected to start the register screen, and next is given the login
        // screen and the class it must find there.
        tap(login, R.id.tv_register);
        final RegisterActivity register = next(login, RegisterActivity.class);
        assertEquals(register.getString(R.string.register), text(register, R.id.title_tv));

        TextView agreement = register.findViewById(R.id.hide_info_jump_tv);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[1].onClick(agreement);
        WebViewActivity policy = next(register, WebViewActivity.class);
        assertEquals("隐私政策", text(policy, R.id.title_tv));

        type(register, R.id.et_user, phone);
        tap(register, R.id.tv_get_code);
        // The code request goes over the network, so its toast is polled for instead of read
        // straight after the tap.
        assertTrue(waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        type(register, R.id.et_password, "abc12345");
        type(register, R.id.et_password_again, "abc12345");
        ((CheckBox) register.findViewById(R.id.pass_cb)).setChecked(true);
        tap(register, R.id.btn_confirm);
        // With the code field still empty, confirm is refused before any request, and the toast is
        // read at once without waiting.
        assertEquals(register.getString(R.string.code_can_not_null), ShadowToast.getTextOfLatestToast());
        // wrong() returns a six-digit code that always differs from the one the server sent, so
        // this confirm must fail.
        type(register, R.id.et_code, wrong(server.lastSmsCode(phone)));
        tap(register, R.id.btn_confirm);
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected code must not create the account on the server.
        assertNull(server.user(phone));

        type(register, R.id.et_code, server.lastSmsCode(phone));
        tap(register, R.id.btn_confirm);
        // Success finishes the register screen with a result, but only after the server replies,
        // hence the poll.
        assertTrue(waitUntil(() -> register.isFinishing()));
        Intent back = shadowOf(register).getResultIntent();
        assertEquals(phone, back.getStringExtra("user"));
        // a new account has no third-party login bound: binding is offered
        assertTrue(waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null));
        next(register, BindSocialActivity.class);

        // The register screen's own intent serves as the request intent here, because
        // receiveResult needs one to match the result to.
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), back);
        assertTrue(waitUntil(() -> login.isFinishing()));
        // Every successful login in this class finishes the login screen with result code 101.
        assertEquals(101, shadowOf(login).getResultCode());
        // SPUtil keeps strings, so the server's user id is compared through String.valueOf.
        assertEquals(String.valueOf(server.user(phone).get("user_id")), SPUtil.getString("user_id"));
        assertFalse(SPUtil.getString("access_token").isEmpty());
    }

    @Test
    public void bindSocialSignInsFailAndNotNowCloses() throws Exception {
        String phone = "13900000702";
        // The bind screen is opened directly with user, password and access_token extras, the
        // token coming from an account registered just before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindSocialActivity.class)
                .putExtra("user", phone).putExtra("password", "abc12345")
                .putExtra("access_token", registerUser(phone, "abc12345"));
        BindSocialActivity bind = Robolectric.buildActivity(BindSocialActivity.class, intent).setup().get();
        // The Huawei failure toast is shown synchronously, so it is read straight after the tap.
        tap(bind, R.id.btn_bind_huawei);
        assertEquals("华为帐号授权失败", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.btn_bind_wx);
        assertEquals("请先安装 微信", ShadowToast.getTextOfLatestToast());
        // With the QQ package in the shadow package manager, the installed check passes and the
        // tap reaches the sign-in, which fails later, hence the poll.
        install("com.tencent.mobileqq");
        tap(bind, R.id.btn_bind_qq);
        assertTrue(waitUntil(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed sign-in leaves the screen open, and only the not-now link closes it.
        assertFalse(bind.isFinishing());
        tap(bind, R.id.tv_bind_not_bind);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void loginChecksTheFormAndPasswordThenStoresTheUser() throws Exception {
        final String phone = "13900000703";
        registerUser(phone, "abc12345");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.iv_weixin_login);
        assertEquals("请先安装 微信", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        tap(login, R.id.iv_qq_login);
        tap(login, R.id.iv_huawei_login);
        // Both sign-ins have failed by now (Huawei's at once, QQ's on the main looper that tap ran):
        // they only log it, and nothing opens.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        // The phone form stays hidden until this button is tapped; the next line checks that it
        // shows.
        tap(login, R.id.btn_extend_iphone);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_base_view).getVisibility());
        tap(login, R.id.btn_login);
        // An empty form is refused before any request, with the phone-required toast read at once.
        assertEquals(login.getString(R.string.phone_num_can_not_null), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user, phone);
        type(login, R.id.et_password, "wrong123");
        ((CheckBox) login.findViewById(R.id.password_cb)).setChecked(true);
        tap(login, R.id.btn_login);
        assertTrue(waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A rejected password must leave no token stored.
        assertTrue(SPUtil.getString("access_token").isEmpty());
        // with no network the button comes back for another try
        server.offline(true);
        // offline is reset in finally, so a failing wait cannot leave the server unreachable for
        // the steps and tests that follow.
        try {
            tap(login, R.id.btn_login);
            assertTrue(waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled()));
        } finally {
            server.offline(false);
        }

        // Only the password changes; the phone and the ticked checkbox carry over from the
        // attempts above.
        type(login, R.id.et_password, "abc12345");
        tap(login, R.id.btn_login);
        assertTrue(waitUntil(() -> login.isFinishing()));
        assertEquals(101, shadowOf(login).getResultCode());
        assertFalse(SPUtil.getString("access_token").isEmpty());
        assertEquals(phone, SPUtil.getString("user"));
        assertEquals(String.valueOf(server.user(phone).get("user_id")), SPUtil.getString("user_id"));
        assertEquals(server.user(phone).get("nick_name"), SPUtil.getString("nick_name"));
    }

    @Test
    public void storedTokenLogsInFromTheSplashToTheLobby() throws Exception {
        String phone = "13900000704";
        registerUser(phone, "abc12345");
        // login returns the token it was issued, and the splash path must keep that same token
        // rather than replace it.
        String token = login(phone, "abc12345");
        // With hide_showed set, the splash goes on to the login screen, as the next lines expect.
        SPUtil.setBoolean("hide_showed", true);
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash forwards from its timer's thread: it starts the login screen, then finishes.
        assertTrue(waitUntil(() -> welcome.isFinishing() && shadowOf(welcome).peekNextStartedActivity() != null));
        final LoginActivity login = next(welcome, LoginActivity.class);
        // The login screen signs in with the stored token on its own and closes, having started
        // the lobby.
        assertTrue(waitUntil(() -> login.isFinishing()));
        next(login, MainActivity2.class);
        assertEquals(token, SPUtil.getString("access_token"));
        assertEquals(server.user(phone).get("nick_name"), SPUtil.getString("nick_name"));
    }

    @Test
    public void resetPasswordReturnsThePhoneAndTheNewPasswordLogsIn() throws Exception {
        final String phone = "13900000705";
        registerUser(phone, "abc12345");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget-password link sits in the phone form, which has to be opened first.
        tap(login, R.id.btn_extend_iphone);
        tap(login, R.id.tv_forget_password);
        final ForgetPwActivity forget = next(login, ForgetPwActivity.class);
        type(forget, R.id.et_user, phone);
        tap(forget, R.id.tv_get_code);
        assertTrue(waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        type(forget, R.id.et_code, server.lastSmsCode(phone));
        type(forget, R.id.et_password, "new12345");
        type(forget, R.id.et_password_again, "new54321");
        tap(forget, R.id.btn_confirm);
        // Mismatched passwords are refused before any request, so the toast is read at once.
        assertEquals(forget.getString(R.string.pw_not_agreement), ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_password_again, "new12345");
        tap(forget, R.id.btn_confirm);
        assertTrue(waitUntil(() -> forget.isFinishing()));
        // The server record now holds the new password, which the login below must accept.
        assertEquals("new12345", server.user(phone).get("password"));

        shadowOf(login).receiveResult(forget.getIntent(), shadowOf(forget).getResultCode(),
                shadowOf(forget).getResultIntent());
        // The reset screen's result carries the phone, and the login screen fills its user field
        // with it.
        assertEquals(phone, text(login, R.id.et_user));
        type(login, R.id.et_password, "new12345");
        ((CheckBox) login.findViewById(R.id.password_cb)).setChecked(true);
        tap(login, R.id.btn_login);
        assertTrue(waitUntil(() -> login.isFinishing()));
        assertEquals(101, shadowOf(login).getResultCode());
    }

    /** Registers an account through the app's API (SMS code from the server); returns its token. */
    private static String registerUser(String phone, String password) {
        // Sets up an account through the API without any screen, blocking on each call, and takes
        // the SMS code from the server's record.
        GeneralApi api = RetrofitFactory.getGeneralApi();
        api.sendSms(phone).toBlocking().first();
        return api.register(phone, password, password, server.lastSmsCode(phone), "", "", "", 2)
                .toBlocking().first().getData().getAccess_token();
    }

    private static String wrong(String code) {
        // Any other code yields all zeros and all zeros yields all ones, so the result never
        // equals code.
        return code.equals("000000") ? "111111" : "000000";
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only a package name is registered, which is enough for the installed checks these tests
        // make.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Work the click posted to the main looper runs here, so toasts and started activities are
        // in place for the next check.
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Reads the view's current text as a String, for the title and field checks above.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
