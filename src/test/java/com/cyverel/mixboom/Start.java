/*
 * Shows where a fresh launch lands: it starts the server, agrees on the consent dialog and polls
 * until the splash starts its next activity. It then builds that activity from the class named in
 * the intent and runs the looper for about three seconds. Finally it prints the visible texts and
 * renders the window to a PNG. Unlike StandInTest it starts its own server and asserts nothing.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in server on loopback, launches the launcher activity under
 * Robolectric, taps agree on the consent dialog, lets the splash forward, then prints the screen
 * it reached (activity and visible texts) and saves it as target/start.png.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.agree_tv).performClick();
        Intent next = null;
        // 1200 rounds of 50 ms give the splash up to a minute; if nothing starts, next stays null
        // and getComponent throws below.
        for (int i = 0; i < 1200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // 60 rounds of 50 ms, about three seconds, let the screen's requests come back before it
        // is captured.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // Measures and lays out the decor view at exactly 1080 by 1920, the same size as the
        // bitmap, so the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under target in the working directory.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each non-empty text indented two spaces; a view
     * that is not VISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
