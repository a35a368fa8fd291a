package com.ng.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.ng.erp.dao.LoginInfo;
import com.ng.erp.home.HomeActivity;
import com.ng.erp.http.HttpInterface;
import com.ng.erp.login_register.LoginActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Starts the server stand-in with its seed for each test, and waits on the main looper while the
 * app's HTTP calls run on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.reset();
        // HttpInterface keeps the application of the first test in a static field; on a device
        // there is one application per process, so each test hands it the current one.
        Field application = HttpInterface.class.getDeclaredField("application");
        application.setAccessible(true);
        application.set(null, RuntimeEnvironment.getApplication());
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the clock of the main looper run on, for the app's postDelayed work. */
    protected static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected static void waitForToast(final String text) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The activity that `from` started, created from the intent it started it with. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs seed user n in through its saved token and returns the home screen that opens. */
    protected static HomeActivity login(int n) {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        if (!("u" + n).equals(saved.getString("userId", ""))) {
            saved.edit().putString("userId", "u" + n).putString("token", "seed-token-" + n)
                    .putString("userAccount", "1380000000" + n).commit();
        }
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.isFinishing());
        return next(login, HomeActivity.class);
    }

    /** The LoginInfo that a login of seed user n leaves, for screens started by intent. */
    protected static void loggedIn(int n) {
        NgApplication.getInstance().LoginInfo = new Gson().fromJson(
                "{userId:'u" + n + "',token:'seed-token-" + n + "',userAccount:'1380000000" + n + "',accountType:" + n + "}", LoginInfo.class);
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }
}
