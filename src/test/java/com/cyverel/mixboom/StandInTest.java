/*
 * Serves as the shared base for the app's Robolectric tests. Before each test it starts the
 * StandInServer once per JVM and re-enables Butterknife's debounced click listener. Subclasses
 * then use login to store a token through the app's own API. They drive the main looper with idle
 * or waitUntil while responses arrive on other threads, and follow screen changes with next. The
 * two empty shadows registered in @Config let the real TabHost code run.
 */
package com.cyverel.mixboom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;

import butterknife.internal.DebouncingOnClickListener;

import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.usr.UserBean;
import com.cyverel.mixboom.sdk.retrofit.RetrofitFactory;
import com.cyverel.mixboom.utils.SPUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one stand-in server on loopback for the whole run (RetrofitFactory
 * keeps the APIs it built on it), and waits that run the main looper while the app's requests
 * come back on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInTest.RealTabHost.class, StandInTest.RealTabSpec.class})
public abstract class StandInTest {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "test1234";
    // Static, so every test class in the run reuses the one server; nothing here stops it.
    protected static StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Null only before the first test of the JVM, so the start happens once.
        if (server == null) {
            server = StandInServer.start();
        }
        // Butterknife takes one tap a frame: a tap left it waiting on a runnable that Robolectric
        // dropped with the last test's looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static: this reopens taps for every
        // DebouncingOnClickListener at once.
        enabled.setBoolean(null, true);
    }

    /** Runs what the main looper has due now (a tap's debounce reset, posted results). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; false after 60 s (a busy shared machine is slow). */
    protected static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        // With the 20 ms sleep between rounds, this gives up after at most about 3000 checks.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Idling before each check lets results posted from background threads reach the views
            // the condition reads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            sleep(20);
        }
        return false;
    }

    /** Logs in through the app's API and keeps the token where the screens read it. */
    protected static String login(String phone, String password) {
        // toBlocking().first() waits on the calling thread for the first response, so no looper
        // idling is needed here.
        Response<UserBean> response = RetrofitFactory.getGeneralApi().login(phone, password, 0, "", 2)
                .toBlocking().first();
        // Screens read the token and user id from SPUtil, so these must be stored before any
        // activity under test is built.
        SPUtil.setString("access_token", response.getData().getAccess_token());
        SPUtil.setString("user_id", String.valueOf(response.getData().getUser_id()));
        return response.getData().getAccess_token();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The || stops before getComponent when nothing was started, so a missing start fails with
        // this message rather than a NullPointerException.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        // The started intent is passed on, so the new activity sees its extras.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Robolectric's TabHost shadow never puts the tab indicators into the TabWidget: these let the real one run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Rethrows an interruption unchecked, which ends the surrounding wait with an exception.
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
