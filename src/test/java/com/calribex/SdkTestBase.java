package com.calribex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.util.IabHelper;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.example.ExampleGameActivity;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.util.XmwSPTool;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test: a fresh backend stand-in on 127.0.0.1 (reached through the http proxy setting), fresh
 * SDK singletons, and the example game started with the SDK's init finished.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected Backend backend;
    protected ExampleGameActivity game;
    /** Every callback the SDK made to the game, as "name:code:text". */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        // Clears each SDK singleton's static instance so that no state carries over between tests.
        for (Class<?> c : new Class<?>[]{XmwTimeData.class, XmwConfigData.class, XmwMatrix.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Billing starts unavailable; tests that need Google Play turn it on, and stopBackend
        // turns it off again.
        IabHelper.setBillingAvailable(false);
        backend = new Backend(Backend.defaultData()).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The SDK's http requests go through this proxy, which is the local backend on its own
        // port.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // The device grants the manifest's INTERNET permission at install; Adjust checks it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // The country list fills once init has finished.
        waitUntil(() -> !XmwTimeData.getInstance().countryList.isEmpty());
    }

    @After
    public void stopBackend() {
        IabHelper.setBillingAvailable(false);
        backend.stop();
    }

    /** A field of an account as the backend stand-in holds it now. */
    protected String account(String account, String field) {
        synchronized (backend.state()) {
            for (var e : backend.state().getAsJsonArray("accounts")) {
                if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                    return e.getAsJsonObject().get(field).getAsString();
                }
            }
        }
        // Returns null when no account has that name.
        return null;
    }

    /** The backend stand-in's config, which init and login read. */
    protected JsonObject config() {
        return backend.state().getAsJsonObject("config");
    }

    /** A local port that nothing listens on: a proxy there means a lost connection. */
    protected static int closedPort() throws IOException {
        // Closing the socket releases the port; a connection there is refused unless something
        // else takes it meanwhile.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    protected XmwIDispatcherCallback record(String name) {
        // For example, code 99 with empty text is recorded as login:99:.
        return (code, text) -> calls.add(name + ":" + code + ":" + text);
    }

    /** Runs the main thread until the condition holds, for 10 seconds at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles first so that posted work runs before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        // Fails after 10 seconds instead of hanging.
        fail("condition not reached");
    }

    /** Runs the main thread for the given time, for answers that should change nothing. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the activity the SDK asked for last, checking it is the expected screen. */
    protected static <T extends Activity> T next(Class<T> screen) {
        // Takes the next started intent, so each call consumes one; fails if there is none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs the account in as a saved login does, and waits until the login screen has closed. */
    protected Activity login(String account, String password) {
        XmwSPTool.putInt(game, "login_type", 1);
        XmwSPTool.putString(game, "userName", account);
        XmwSPTool.putString(game, "pwd", password);
        XmwMatrix.getInstance().invokeLogin(game, record("login"), false);
        Activity screen = next(com.calribex.calribex.XmwLoginActivity.class);
        waitUntil(screen::isFinishing);
        return screen;
    }
}
