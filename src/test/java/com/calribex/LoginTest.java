/*
 * Drives the SDK's login flow end to end under Robolectric. Each test calls invokeLogin on the
 * example game, builds the login screen the SDK asked for and taps its buttons or feeds it
 * web-page and sign-in results. It then checks the callbacks recorded in calls, the preferences
 * saved through XmwSPTool and the local backend's accounts. Web logins pass from the choice screen
 * to a LoginActivity whose WebView is driven by page, which hands back the script bridge. A
 * completed login, or one written by saved, makes the next open() log in without showing the
 * choice, which autoLogin checks.
 */
package com.calribex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.calribex.LoginActivity;
import com.calribex.calribex.XmwLoginActivity;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.util.XmwSPTool;
import com.calribex.view.XmwTipDialog;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestBase {

    private XmwLoginActivity open() {
        // Callbacks are recorded under the name "login", so each one lands in calls as
        // "login:code:text". Robolectric only records the started intent, so next has to build the
        // login screen from it.
        XmwMatrix.getInstance().invokeLogin(game, record("login"), false);
        return next(XmwLoginActivity.class);
    }

    private XmwLoginActivity choice() {
        XmwLoginActivity s = open();
        // With nothing saved the screen shows the platform choice. Waiting for login_view to be
        // visible makes sure the buttons are live before a test clicks them.
        waitUntil(() -> visible(s, XmwR.id.login_view));
        return s;
    }

    private void saved(int type, String account, String pwd) {
        // These are the same three preferences a finished login stores, as the first test asserts.
        // Writing them makes the next open() try an automatic login with them.
        XmwSPTool.putInt(game, "login_type", type);
        XmwSPTool.putString(game, "userName", account);
        XmwSPTool.putString(game, "pwd", pwd);
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String tip() {
        // The method returns null unless the latest dialog is a showing XmwTipDialog. A check like
        // fail.equals(tip()) inside waitUntil then just keeps polling instead of throwing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof XmwTipDialog && d.isShowing()
                ? ((TextView) d.findViewById(XmwR.id.tip_message)).getText().toString() : null;
    }

    /** Picks Twitter or Facebook on the choice and lets the page report the account. */
    private LoginActivity webLogin(XmwLoginActivity s, int button, String type, String title) {
        s.findViewById(button).performClick();
        LoginActivity web = next(LoginActivity.class);
        // Starting the web screen closes the choice screen, so a later login has to open a fresh
        // one.
        assertTrue(s.isFinishing());
        assertEquals(title, text(web, XmwR.id.hw_login_title));
        WebView view = web.findViewById(XmwR.id.webview);
        // The callback URL is the last loaded URL plus "/callback", so it stays on the login host
        // whose pages the bridge accepts. The code argument becomes the game's authorization_code;
        // type "1" gives {"authorization_code":"web-1"}.
        page(view, shadowOf(view).getLastLoadedUrl() + "/callback")
                .loginCallback(type, "web-" + type, "tok", 0, "player1", "pass1234");
        waitUntil(web::isFinishing);
        return web;
    }

    /** Goes to this URL in the login window as a link does; the bridge that its script may call. */
    private static LoginActivity.jsObject page(WebView view, String url) {
        // The page-load callbacks run before the URL override so the client sees a finished load.
        // Idling the main looper afterwards runs whatever the override posted before the bridge is
        // looked up.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginActivity.jsObject) shadowOf(view).getJavascriptInterface("jsObject");
    }

    /** The next run: the saved login goes through by itself, showing the welcome banner. */
    private void autoLogin(String platform) {
        // The callbacks from the first login are dropped, so the size check counts only this
        // automatic run.
        calls.clear();
        XmwLoginActivity s = open();
        waitUntil(s::isFinishing);
        assertEquals(1, calls.size());
        // The code in an automatic login is generated rather than taken from a page, so only the
        // callback prefix can be compared.
        assertTrue(calls.get(0), calls.get(0).startsWith("login:0:{\"authorization_code\":\""));
        assertTrue(visible(s, XmwR.id.rl_welcome));
        assertEquals(platform, text(s, XmwR.id.auto_user));
    }

    /**
     * The config edits are made under the backend state's lock because the backend's serving
     * threads read that object at the same time. deny_xmbpay "1" is expected to reach
     * XmwConfigData after login.
     */
    @Test
    public void firstRunTwitterLoginThenSavedAutoLogin() {
        synchronized (backend.state()) {
            config().remove("weixin");
            config().addProperty("deny_xmbpay", "1");
        }
        webLogin(choice(), XmwR.id.rl_tw_login, "1", "Twitter");
        assertEquals(List.of("login:0:{\"authorization_code\":\"web-1\"}"), calls);
        assertEquals("player1", XmwSPTool.getString(game, "userName"));
        assertEquals("pass1234", XmwSPTool.getString(game, "pwd"));
        assertEquals(1, XmwSPTool.getInt(game, "login_type"));
        XmwTimeData t = XmwTimeData.getInstance();
        assertEquals("Player One", t.nickname);
        assertEquals("500", t.coin);
        // The pay-password flag and the config value arrive after the login callback, so they are
        // polled rather than asserted at once.
        waitUntil(() -> "1".equals(t.has_set_pay_password));
        waitUntil(() -> "1".equals(XmwConfigData.getInstance().deny_xmbpay));
        assertTrue(XmwMatrix.getInstance().floatDialog.isShowing());

        autoLogin("Twitter");
    }

    @Test
    public void pageOffTheLoginHostCannotLogInButACallbackLinkCan() {
        choice().findViewById(XmwR.id.rl_tw_login).performClick();
        LoginActivity web = next(LoginActivity.class);
        WebView view = web.findViewById(XmwR.id.webview);
        // A page loaded from another host still gets the bridge object, but its loginCallback is
        // ignored. Settling for 300 ms with no callback and an unfinished screen shows that
        // nothing was queued.
        page(view, "http://elsewhere.example/page").loginCallback("1", "web-x", "tok", 0, "intruder", "x");
        settle(300);
        assertTrue(calls.isEmpty());
        assertFalse(web.isFinishing());
        // A twlogin: link logs in directly, with the text after the colon used as the
        // authorization code, here "web-tw".
        page(view, "twlogin:web-tw");
        waitUntil(web::isFinishing);
        assertEquals(List.of("login:0:{\"authorization_code\":\"web-tw\"}"), calls);
    }

    @Test
    public void wrongSavedPasswordShowsTipAndChoiceThenFacebook() {
        // Login type 2 with a bad password makes the automatic login fail. The tip joins the
        // xmw_login_fail string, a newline and the server's message, and the choice screen stays
        // open so another platform can be picked.
        saved(2, "player1", "wrong");
        XmwLoginActivity s = open();
        String fail = game.getString(XmwR.string.xmw_login_fail) + "\nwrong account or password";
        waitUntil(() -> fail.equals(tip()));
        assertTrue(visible(s, XmwR.id.login_view));
        assertTrue(calls.isEmpty());

        webLogin(s, XmwR.id.rl_fb_login, "2", "FaceBook");
        assertEquals(2, XmwSPTool.getInt(game, "login_type"));
        autoLogin("FaceBook");
    }

    /**
     * Counts the backend accounts whose google_id equals id. The test checks it is 1 both after
     * the first sign-in and after the automatic one, which shows the second login reuses the
     * account rather than adding a duplicate.
     */
    private int googleAccounts(String id) {
        synchronized (backend.state()) {
            int n = 0;
            for (JsonElement e : backend.state().getAsJsonArray("accounts")) {
                JsonElement g = e.getAsJsonObject().get("google_id");
                n += g != null && g.getAsString().equals(id) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void googleSignIn() {
        XmwLoginActivity s = choice();
        s.findViewById(XmwR.id.rl_gg_login).performClick();
        // The Google button starts an activity for result. A canceled result must leave the choice
        // screen open with no callback.
        Intent signIn = shadowOf(s).getNextStartedActivityForResult().intent;
        shadowOf(s).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        settle(300);
        assertTrue(calls.isEmpty());
        assertTrue(visible(s, XmwR.id.login_view));
        assertFalse(s.isFinishing());

        s.findViewById(XmwR.id.rl_gg_login).performClick();
        signIn = shadowOf(s).getNextStartedActivityForResult().intent;
        // A successful result carries the id, displayName, email and idToken extras, and the login
        // is saved with login_type 3.
        shadowOf(s).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "g-new-7")
                .putExtra("displayName", "Gina").putExtra("email", "gina@example.com")
                .putExtra("idToken", "idt-7"));
        waitUntil(s::isFinishing);
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("login:0:{\"authorization_code\":\""));
        assertEquals(3, XmwSPTool.getInt(game, "login_type"));
        assertEquals(1, googleAccounts("g-new-7"));
        // A slice of the callback text after its prefix, and the password the backend stored for
        // account "g_g-new-7", must appear in no log message.
        String code = calls.get(0).substring(33, 65);
        String pwd = account("g_g-new-7", "password");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(code) || l.msg.contains(pwd)));

        autoLogin("Google");
        assertEquals(1, googleAccounts("g-new-7"));
    }

    @Test
    public void closeButtonAndBackKeyCancelWith99() {
        XmwLoginActivity s = choice();
        s.findViewById(XmwR.id.login_close).performClick();
        waitUntil(s::isFinishing);
        XmwLoginActivity b = choice();
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitUntil(b::isFinishing);
        assertEquals(List.of("login:99:", "login:99:"), calls);
    }

    @Test
    public void timeOutAndLostConnectionShowTheirTips() throws Exception {
        AsyncHttpConnection http = AsyncHttpConnection.getInstance();
        // AsyncHttpConnection is a singleton that the base class does not reset, so the timeout is
        // restored in finally to keep later tests on the normal value.
        int timeout = http.timeout;
        InetAddress local = InetAddress.getByName("127.0.0.1");
        saved(1, "player1", "pass1234");
        // the kernel accepts the connection into the backlog; nothing ever answers
        try (ServerSocket silent = new ServerSocket(0, 50, local)) {
            // Pointing the proxy at this socket makes the request connect and then wait. With the
            // timeout cut to 300 ms, the login shows the timed-out tip.
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            http.timeout = 300;
            XmwLoginActivity s = open();
            waitUntil(() -> game.getString(XmwR.string.xmw_login_timed_out).equals(tip()));
            assertTrue(visible(s, XmwR.id.login_view));
        } finally {
            http.timeout = timeout;
        }
        // A closed port refuses the connection outright, which gives the connection-failed tip
        // instead. Neither failure reaches the game as a callback.
        System.setProperty("http.proxyPort", String.valueOf(closedPort()));
        XmwLoginActivity s = open();
        waitUntil(() -> game.getString(XmwR.string.xmw_network_connection_failed).equals(tip()));
        assertTrue(visible(s, XmwR.id.login_view));
        assertTrue(calls.isEmpty());
    }
}
