package com.cyverel.mixboom;

import android.app.Dialog;

import com.cyverel.mixboom.ui.activity.MainActivity2;
import com.cyverel.mixboom.ui.activity.WelcomeActivity;
import com.cyverel.mixboom.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class SplashTest extends StandInTest {

    @Test
    public void agreeStoresConsentAndForwardsToTheLobby() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.agree_tv).performClick();
        assertTrue(SPUtil.getBoolean("hide_showed", false));
        assertTrue(waitUntil(() -> welcome.isFinishing()));
        next(welcome, MainActivity2.class);
    }
}
