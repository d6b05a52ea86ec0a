/*
 * Robolectric tests that drive the XmwMatrix singleton the way a game would. They check what
 * reaches the game's callbacks, the shared session data, the dialogs shown and the test backend's
 * stored state. Callback results are read from calls as strings of the form name:code:message.
 * loggedIn and exitDialog put the SDK into a logged-in state or open the exit dialog before each
 * scenario. The event tests read Facebook app-event lines from ShadowLog, so they switch debug
 * logging on, and quietFacebook switches it off after every test.
 */
package com.calribex;

import android.app.Activity;

import com.calribex.app.lib.XmwR;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.calribex.example.ExampleGameActivity;
import com.calribex.view.ConAlertDialog;
import com.calribex.view.XmwProgressDialog;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class GameCallsTest extends SdkTestBase {
    @After
    public void quietFacebook() {
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.clearLoggingBehaviors();
    }

    @Test
    public void exitButtonReportsZeroAndClosesTheSdk() {
        loggedIn();
        ConAlertDialog exit = exitDialog();
        // Before any click, the dialog's left button shows the later-on label, which the next test
        // clicks to back out of exiting.
        assertEquals(game.getString(XmwR.string.xmw_later_on), exit.qiehuanView.getText().toString());
        exit.exitBtn.performClick();
        // The exit button reports code 0 with the message Exit to the game callback. The session
        // is dropped at the same time, so the token is emptied.
        assertEquals(Arrays.asList("exit:0:Exit"), calls);
        assertFalse(exit.isShowing());
        assertEquals("", XmwTimeData.getInstance().access_token);
        assertFalse(XmwTimeData.getInstance().isLoginShow);
        // The float dialog closes asynchronously, so the test waits for it instead of asserting at
        // once.
        waitUntil(() -> !sdk().floatDialog.isShowing());
    }

    @Test
    public void laterAndCloseKeepTheGameRunning() {
        loggedIn();
        ConAlertDialog exit = exitDialog();
        exit.qiehuanView.performClick();
        assertFalse(exit.isShowing());
        exit = exitDialog();
        exit.alert_close.performClick();
        assertFalse(exit.isShowing());
        // Both ways of backing out report code 2, each with its own message, and the token
        // survives.
        assertEquals(Arrays.asList("exit:2:Exit", "exit:2:取消退出"), calls);
        assertFalse(XmwTimeData.getInstance().access_token.isEmpty());
        // Lets pending work run for a while before checking that the float dialog was not closed.
        settle(100);
        assertTrue(sdk().floatDialog.isShowing());
    }

    @Test
    public void logoutReportsZeroAndClearsTheSession() {
        loggedIn();
        sdk().logoutXMW(game, record("logout"));
        assertEquals(Arrays.asList("logout:0:登出"), calls);
        assertEquals("", XmwTimeData.getInstance().access_token);
        waitUntil(() -> !sdk().floatDialog.isShowing());
    }

    @Test
    public void rolesAreStoredAndUpgradedByTheBackend() {
        // Logs in directly without clearing calls, because this test only checks backend state.
        login("player1", "pass1234");
        sdk().setGameRole(ExampleGameActivity.role("12"));
        // Role saving is asynchronous, so the test waits until the backend holds exactly one role
        // record.
        waitUntil(() -> roles().size() == 1);
        JsonObject stored = roles().get(0).getAsJsonObject();
        assertEquals("player1", stored.get("account").getAsString());
        assertEquals("Server 1", stored.get("servername").getAsString());
        assertEquals("Hero", stored.get("rolename").getAsString());
        assertEquals("12", stored.get("rolelv").getAsString());
        // Updating the same role changes the stored record in place: rolelv goes from 12 to 13 and
        // the count stays at 1.
        sdk().upDataRole(ExampleGameActivity.role("13"));
        waitUntil(() -> roles().get(0).getAsJsonObject().get("rolelv").getAsString().equals("13"));
        assertEquals(1, roles().size());
    }

    @Test
    public void checkByXmwServerReportsTheCodeToTheLoginCallback() throws Exception {
        sdk().invokeLogin(game, record("login"), false);
        // Both of these checks fail with code 99: the first because the uid is empty, the second
        // because channelB is not an accepted rsdk value.
        check("{\"uid\":\"\"}", "channelA");
        check("{\"uid\":\"u77\"}", "channelB");
        assertEquals(List.of("login:99:data has no uid", "login:99:unknown rsdk"), calls);
        calls.clear();
        check("{\"uid\":\"u77\"}", "channelA");
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("login:0:"));
        // substring(8) skips the eight-character prefix login:0:, leaving the JSON body.
        String code = new JSONObject(calls.get(0).substring(8)).getString("authorization_code");
        // The authorization code must be exactly 32 lowercase hexadecimal characters.
        assertTrue(code, code.matches("[0-9a-f]{32}"));

        // Points http.proxyPort at the port closedPort returns. The next check is then expected to
        // report the network-connection failure message with code 99.
        System.setProperty("http.proxyPort", String.valueOf(closedPort()));
        check("{\"uid\":\"u77\"}", "channelA");
        // The failure is at index 1 because the successful check above is still at index 0.
        assertEquals("login:99:" + game.getString(XmwR.string.xmw_network_connection_failed), calls.get(1));
    }

    @Test
    public void eventCallsLogFacebookAppEvents() throws Exception {
        logEvents();
        sdk().GuideFinish("5");
        sdk().CreateRoleFinish(ExampleGameActivity.role("1"));
        sdk().UnLockPetFinish("2");
        List<JSONObject> events = events();
        // Each call produces exactly one app event, and the events appear in call order.
        assertEquals(Arrays.asList("Complete_tutorial", "Create_role", "Double_pets"), names(events));
        assertEquals("5", events.get(0).getString("level"));
        assertEquals("Hero", events.get(1).getString("roleName"));
        assertEquals("s1", events.get(1).getString("serverId"));
        assertEquals("2", events.get(2).getString("Pets_Level"));
    }

    @Test
    public void vipLevelUpLogsOnlyTheMilestoneLevels() throws Exception {
        logEvents();
        // Sends every level from 0 to 20. Only six milestone levels produce events, so the other
        // fifteen calls log nothing.
        for (int level = 0; level <= 20; level++) {
            sdk().VipLevelUPFinish(String.valueOf(level));
        }
        List<JSONObject> events = events();
        assertEquals(Arrays.asList("Vip3", "Vip5", "Vip7", "Vip10", "Vip15", "Vip18"), names(events));
        // Index 4 is the Vip15 event, whose Vip parameter carries the level as a string.
        assertEquals("15", events.get(4).getString("Vip"));
    }

    @Test
    public void lifecycleCallsPassThroughWithoutABillingHelper() {
        sdk().onResume();
        sdk().onPause();
        // Passes request code 10001 with a null intent. Without a billing helper, no callback
        // should fire and the activity should not finish.
        sdk().onActivityResult(10001, Activity.RESULT_OK, null);
        settle(100);
        assertTrue(calls.isEmpty());
        assertFalse(game.isFinishing());
    }

    private static XmwMatrix sdk() {
        return XmwMatrix.getInstance();
    }

    private void loggedIn() {
        login("player1", "pass1234");
        assertFalse(XmwTimeData.getInstance().access_token.isEmpty());
        // Waits until the float dialog exists and is showing, then clears calls so each test sees
        // only its own callbacks.
        waitUntil(() -> sdk().floatDialog != null && sdk().floatDialog.isShowing());
        calls.clear();
    }

    private ConAlertDialog exitDialog() {
        sdk().exitXMW(game, record("exit"));
        // Takes the most recently shown dialog. The cast fails if exitXMW showed any other kind of
        // dialog.
        ConAlertDialog dialog = (ConAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Sends one check and runs until its answer has been handled (the progress dialog closed). */
    private void check(String data, String rsdk) {
        // Counts the progress dialogs shown so far, so the wait below can tell that this check's
        // own progress dialog has appeared.
        int shown = progressShows();
        sdk().checkByXMWServer(game, data, "10001", rsdk);
        waitUntil(() -> progressShows() > shown && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof XmwProgressDialog && d.isShowing()));
    }

    private static int progressShows() {
        // Counts every XmwProgressDialog ever shown, open or closed, so the value can only grow.
        return (int) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof XmwProgressDialog).count();
    }

    private JsonArray roles() {
        // Holds the backend lock while copying, so the test never reads the roles array
        // mid-update. The deep copy stays stable after the lock is released.
        synchronized (backend.state()) {
            return backend.state().getAsJsonArray("roles").deepCopy();
        }
    }

    private static void logEvents() {
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    private static List<JSONObject> events() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        String prefix = "Created app event '";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
            if (item.msg.startsWith(prefix)) {
                // Each log line has the form Created app event '<json>'. The prefix and the
                // trailing quote are cut off before the JSON is parsed.
                events.add(new JSONObject(item.msg.substring(prefix.length(), item.msg.length() - 1)));
            }
        }
        return events;
    }

    private static List<String> names(List<JSONObject> events) throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject event : events) {
            // _eventName is the key that holds each logged event's name.
            names.add(event.getString("_eventName"));
        }
        return names;
    }
}
