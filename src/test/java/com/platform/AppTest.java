/*
 * Runs the app's activities under Robolectric against an in-process PlatformServer. startServer
 * runs before each test and points AppConfig at the new server, and stopServer ends it afterwards.
 * The helpers open activities, follow the intents they start, type into and click views, and read
 * texts, field errors, snackbars and toasts. waitFor and settle pump the main looper so that
 * replies arriving on other threads reach the screens. login and enter chain these steps into a
 * user's path from LoginActivity through Gate into NeedMain or SupportMain, while table and stored
 * reach into the server's data by reflection to seed rows or check them.
 */
package com.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.platform.activity.Gate;
import com.platform.activity.LoginActivity;
import com.platform.base.AppConfig;
import com.platform.base.BaseApplication;
import com.platform.capacity.BaseMainActivity;
import com.platform.capacity.NeedMain;
import com.platform.capacity.SupportMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process with fresh data
 * for every test. Request classes keep the server address from their first use, so the port stays
 * the same for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Phone and password pairs that login types in; enter picks the pair by role.
     */
    static final String BUYER = "13800000001", BUYER_PWD = "buyer123";
    static final String SUPPLIER = "15900000002", SUPPLIER_PWD = "supply123";

    /**
     * Static, so it outlives each test instance. It is zero before the first start and afterwards
     * holds the port the first server got, so every later server binds that same port.
     */
    static int port = 0;
    PlatformServer server;

    @Before
    public void startServer() {
        // Loops until a server starts. Binding the same port can fail while the previous server's
        // socket is still closing, so each failure waits and retries, and the fiftieth failure is
        // rethrown.
        for (int tries = 0; server == null; tries++) {
            try {
                server = PlatformServer.start(port);
            } catch (java.io.UncheckedIOException e) {
                if (tries == 50) {
                    throw e;
                }
                // settle pumps the looper for about 400 ms, which gives the old socket time to
                // free the port.
                settle();
            }
        }
        // Records the port actually bound; on the first call port 0 let the server choose one.
        port = java.net.URI.create(server.baseUrl()).getPort();
        // Both base addresses point at the same server, so shop-admin requests land on it too.
        AppConfig.baseUrl = server.baseUrl();
        AppConfig.shopAdminRootUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // Ten-second ceiling; fail throws, so the loop never runs on past it.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles first and checks afterwards, so a condition changed by callbacks posted since
            // the last pass is seen on this pass.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the requests in flight answer. */
    static void settle() {
        // Pumps for a fixed 400 ms with no condition, for steps where no visible change marks the
        // end.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle so that work posted right at the deadline also runs.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A table of the stand-in's data, to see what a job stored or to add rows to it. */
    JSONArray table(String name) {
        // Reads the server's private field "api" and then its "db" field. The returned array is
        // the live table, so rows added to it change what the server answers.
        JSONObject db = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "api"), "db");
        return db.getJSONArray(name);
    }

    /** The first row of a stand-in table whose key has this value. */
    JSONObject stored(String table, String key, String value) {
        // Linear scan in table order. Because the comparison is value.equals, a row without the
        // key never matches, and null comes back when no row does.
        for (Object r : table(table)) {
            if (value.equals(((JSONObject) r).getString(key))) {
                return (JSONObject) r;
            }
        }
        return null;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so the next call sees
        // the following one.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // With an always-true condition, waitFor is a single looper idle that lets work posted by
        // the start run before the new screen opens.
        waitFor(() -> true);
        if (intent == null) {
            fail("nothing started from " + from.getClass().getSimpleName());
        }
        // Fails the test when the activity started is of another class than the caller expects.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Waits until the activity starts another one and returns its intent. */
    static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        // The one-cell array lets the lambda keep the intent it took. Each poll removes an intent,
        // so the first non-null one must be stored, not fetched again.
        waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // performClick runs the view's click listener at once on this thread.
        v.performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The error shown on a text field, or null. */
    static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The text of the snackbar shown over the activity, or null. */
    static String snackbar(Activity a) {
        // Looks up the design library's snackbar text id in the decor view; the result is null
        // while no snackbar is attached.
        View v = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in from LoginActivity as a user does and returns the Gate it opens. */
    Gate login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, com.platform.capacity.R.id.login_username_edit, phone);
        type(login, com.platform.capacity.R.id.login_pwd_edit, password);
        click(login, com.platform.capacity.R.id.login_btn);
        // Waits until the login reply makes the screen start something, then checks that it is
        // Gate.
        Intent gate = nextStarted(login);
        assertEquals(Gate.class.getName(), gate.getComponent().getClassName());
        Gate g = open(Gate.class, gate);
        // Waits for both the current user and the product qualities list, since later screens read
        // both.
        waitFor(() -> app().getCurrentUser() != null && BaseApplication.productQualities.size() > 0);
        return g;
    }

    /** Logs in and chooses the role at Gate: the buyer's NeedMain or the supplier's SupportMain. */
    BaseMainActivity enter(boolean supplier) {
        Gate gate = supplier ? login(SUPPLIER, SUPPLIER_PWD) : login(BUYER, BUYER_PWD);
        click(gate, supplier ? com.platform.capacity.R.id.gate_support : com.platform.capacity.R.id.gate_need);
        // follow asserts that the screen started matches the chosen role.
        BaseMainActivity main = supplier ? follow(gate, SupportMain.class) : follow(gate, NeedMain.class);
        // Lets the main screen's own startup requests answer before the test goes on.
        settle();
        return main;
    }
}
