/*
 * Drives the launcher's consent flow under Robolectric: each test builds WelcomeActivity and acts
 * on the dialog its setup showed, or checks that no dialog appeared. It then asserts the stored
 * hide_showed flag and the screen the splash started next. Agreeing stores the flag and forwards
 * to MainActivity2, and disagreeing finishes without storing it. A stored flag plus a token skips
 * the dialog and goes to LoginActivity, and the dialog's two link spans open WebViewActivity. The
 * splash forwards off the main thread, so those tests poll with waitUntil before calling next.
 */
package com.cyverel.mixboom;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.LoginActivity;
import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.WebViewActivity;
import com.cyverel.mixboom.ui.activity.WelcomeActivity;
import com.cyverel.mixboom.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends StandInTest {

    @Test
    public void agreeStoresConsentAndForwardsToTheLobby() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog is shown during setup(), so the latest dialog is the consent one; if none was
        // shown this is null and the click below throws.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.agree_tv).performClick();
        assertTrue(SPUtil.getBoolean("hide_showed", false));
        // The splash's timer forwards from its own thread: wait for the started screen itself.
        assertTrue(waitUntil(() -> welcome.isFinishing() && shadowOf(welcome).peekNextStartedActivity() != null));
        // next fails unless the last started intent targets MainActivity2, and builds that screen
        // so its own setup runs as well.
        next(welcome, MainActivity2.class);
    }

    @Test
    public void disagreeClosesWithoutConsent() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agree_tv).performClick();
        // No wait before this check, so declining must finish the splash within the click itself.
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtil.getBoolean("hide_showed", false));
    }

    @Test
    public void secondLaunchWithTokenSkipsTheDialogAndGoesToLogin() throws Exception {
        // Both keys preset make a returning user: the flag suppresses the dialog, as the null
        // check below requires, and the token leads to LoginActivity.
        SPUtil.setBoolean("hide_showed", true);
        SPUtil.setString("access_token", "stored-token");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(waitUntil(() -> welcome.isFinishing() && shadowOf(welcome).peekNextStartedActivity() != null));
        LoginActivity login = next(welcome, LoginActivity.class);
        // The default false means a missing extra fails the check.
        assertTrue(login.getIntent().getBooleanExtra("need_to_MainActivity2", false));
    }

    @Test
    public void consentLinksOpenTheTermsPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.hide_info_jump_tv);
        Spanned text = (Spanned) links.getText();
        // Titles and pages are paired by index with the two link spans.
        String[] titles = {"服务协议", "隐私政策"};
        String[] pages = {"%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html", "%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"};
        for (int i = 0; i < 2; i++) {
            // The link over "[Service" starts at 9, the one over "[Privacy" at 18.
            ClickableSpan link = text.getSpans(9 + 9 * i, 10 + 9 * i, ClickableSpan.class)[0];
            // Calls the span directly instead of dispatching a touch on the TextView; the started
            // page is taken from welcome below.
            link.onClick(links);
            WebViewActivity web = next(welcome, WebViewActivity.class);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
            // Only the suffix is compared, so the base of the url is not pinned.
            assertTrue(web.getIntent().getStringExtra("url").endsWith(pages[i]));
        }
        // Opening the terms pages must leave the splash open, since the dialog has not been
        // answered.
        assertFalse(welcome.isFinishing());
    }
}
