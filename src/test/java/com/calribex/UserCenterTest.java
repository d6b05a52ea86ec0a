/*
 * Tests the user center and the CommentActivity tabs it opens for announcements, bills and gifts,
 * and provides helpers that SettingsTest reuses. center() logs in, waits for the floating dialog
 * and taps its first content view to open the user center, and open() then taps one tab. state()
 * replaces a value in the backend's JSON state before a screen loads it. The lists are
 * PullToRefreshListViews: they show 10 rows per page and load the next rows when the last row is
 * selected. until() keeps the main-looper clock moving while it waits, so their delayed refreshes
 * get to run.
 */
package com.calribex;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calribex.app.lib.XmwR;
import com.calribex.calribex.CommentActivity;
import com.calribex.calribex.GiftDetailActivity;
import com.calribex.calribex.XmwUserCenterActivity;
import com.calribex.calribex.XmwWebActivity;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.calribex.view.pullreflash.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterTest extends SdkTestBase {

    /** waitUntil that also moves the fake clock, for the lists' delayed first refresh. */
    static void until(BooleanSupplier c) {
        // idleFor runs each main-looper task that falls due within the 20 ms it advances, so a
        // task posted with a 100 ms delay runs on the fifth check.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return c.getAsBoolean();
        });
    }

    /**
     * The view under id must be a TextView, or the cast throws.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so views from any part of the activity layout are found.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Builds the row anew with no view to reuse, so it shows the adapter's current data even when
     * the row is off screen.
     */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Only peeks, so the started activity stays queued for next() or getNextStartedActivity.
     */
    static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    XmwUserCenterActivity center(String account, String password) {
        return center(this, account, password);
    }

    /**
     * Static so that SettingsTest can open the user center with its own test instance.
     */
    static XmwUserCenterActivity center(SdkTestBase t, String account, String password) {
        t.login(account, password);
        // The floating dialog must exist and be showing before the first child of its content view
        // is clicked.
        waitUntil(() -> XmwMatrix.getInstance().floatDialog != null && XmwMatrix.getInstance().floatDialog.isShowing());
        ((ViewGroup) XmwMatrix.getInstance().floatDialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        return next(XmwUserCenterActivity.class);
    }

    CommentActivity open(int tab) {
        center("player1", "pass1234").findViewById(tab).performClick();
        return next(CommentActivity.class);
    }

    /**
     * Walks every part of the dotted path but the last as a nested object, then sets the last part
     * to the parsed JSON. For example, "config.share" sets share inside config, and
     * "announcements" sets a top-level member. A missing middle object makes getAsJsonObject
     * return null and the next step throw.
     */
    void state(String path, String json) {
        synchronized (backend.state()) {
            String[] p = path.split("\\.");
            JsonObject o = backend.state();
            for (int i = 0; i < p.length - 1; i++) o = o.getAsJsonObject(p[i]);
            o.add(p[p.length - 1], JsonParser.parseString(json));
        }
    }

    Uri share(Activity c) {
        c.findViewById(XmwR.id.tv_share).performClick();
        // The started share intent is taken off the queue, so the next call to share() reads a
        // fresh one.
        waitUntil(UserCenterTest::started);
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        // The shared text is parsed as a URI so that its host and query parameters can be checked.
        return Uri.parse(i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void centerShowsProfileAndSharesDynamicLink() {
        XmwUserCenterActivity c = center("player1", "pass1234");
        assertEquals("Player One", text(c, XmwR.id.tv_user_name));
        // The bound phone is masked the same way as in settings: the first three and the last four
        // digits are kept.
        assertEquals("138****8000", text(c, XmwR.id.tv_phone));
        assertEquals("500", text(c, XmwR.id.tv_xmb));
        Uri link = share(c);
        assertEquals("links.sdkvendor.example", link.getHost());
        assertEquals("http://www.sdkvendor.example/game", link.getQueryParameter("link"));
        assertEquals("Come and play with me!", link.getQueryParameter("sd"));
    }

    @Test
    public void centerFallsBackToAccountUnboundAndShareDefaults() {
        synchronized (backend.state()) {
            // A nickname of the literal text "null" makes the center show the account name
            // instead.
            backend.state().getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("nickname", "null");
        }
        // Share settings given as a JSON string instead of an object bring back the default host,
        // link and text.
        state("config.share", "\"broken\"");
        XmwUserCenterActivity c = center("player2", "secret22");
        assertEquals("player2", text(c, XmwR.id.tv_user_name));
        assertEquals(c.getString(XmwR.string.xmw_unbound_phone_number), text(c, XmwR.id.tv_phone));
        assertEquals("20", text(c, XmwR.id.tv_xmb));
        Uri link = share(c);
        assertEquals("link.sdkvendor.example", link.getHost());
        assertEquals("http://www.sdkvendor.example/", link.getQueryParameter("link"));
        assertEquals("Join me in the game", link.getQueryParameter("sd"));
        // A URL with an empty domain replaces only the link; the host and text stay at their
        // defaults.
        state("config.share", "{\"url\":\"http://www.sdkvendor.example/x\",\"domain\":\"\"}");
        link = share(c);
        assertEquals("link.sdkvendor.example", link.getHost());
        assertEquals("http://www.sdkvendor.example/x", link.getQueryParameter("link"));
        assertEquals("Join me in the game", link.getQueryParameter("sd"));
    }

    @Test
    public void announcementsPageRefreshOpenAndCloseChain() {
        XmwUserCenterActivity c = center("player1", "pass1234");
        c.findViewById(XmwR.id.tv_gg).performClick();
        CommentActivity a = next(CommentActivity.class);
        ListView lv = ((PullToRefreshListView) a.findViewById(XmwR.id.prl)).getRefreshableView();
        // The first page holds 10 rows, and selecting the last row loads the remaining 2.
        until(() -> lv.getCount() == 10);
        assertEquals("Server maintenance on June 20", text(row(lv, 0), XmwR.id.tv_title));
        assertEquals("2024-06-18", text(row(lv, 0), XmwR.id.tv_time));
        lv.setSelection(9);
        until(() -> lv.getCount() == 12);
        assertEquals("Pre-registration opens", text(row(lv, 11), XmwR.id.tv_title));

        synchronized (backend.state()) {
            // Entry 0 is replaced in the backend, so the rows that the pull refresh shows can be
            // told apart from the old ones.
            backend.state().getAsJsonArray("announcements").set(0, JsonParser.parseString(
                    "{\"title\":\"Patch notes\",\"url\":\"http://www.sdkvendor.example/n.html\",\"created_at\":\"2024-07-01 10:00:00\"}"));
        }
        lv.setSelection(0);
        // The pull gesture is sent only once the list is back at the top.
        until(() -> lv.getFirstVisiblePosition() == 0);
        View prl = a.findViewById(XmwR.id.prl);
        long t = SystemClock.uptimeMillis();
        // A downward drag from y 5 to y 400, all events sharing one timestamp, triggers the pull
        // refresh.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] m : moves) {
            prl.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 20, m[1], 0));
        }
        // The refresh reloads page one and replaces the rows rather than adding to them, so the
        // count falls back to 10 with the new entry first.
        until(() -> lv.getCount() == 10);
        assertEquals("Patch notes", text(row(lv, 0), XmwR.id.tv_title));
        lv.setSelection(9);
        until(() -> lv.getCount() == 12);

        // Opens the web screen for row 1, with the details title and that row's URL loaded.
        lv.performItemClick(null, 1, 1);
        XmwWebActivity w = next(XmwWebActivity.class);
        assertEquals(c.getString(XmwR.string.xmw_details), text(w, XmwR.id.tv_title));
        assertEquals("http://www.sdkvendor.example/notice/11.html",
                shadowOf((WebView) w.findViewById(XmwR.id.wb_content)).getLastLoadedUrl());
        w.findViewById(XmwR.id.tv_back).performClick();
        assertTrue(w.isFinishing());
        // Robolectric does not hand results back by itself, so each result is passed on by hand. A
        // cancel from the back button leaves the list open, while result 100 from the close button
        // finishes the list and then the user center in turn.
        shadowOf(a).receiveResult(w.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());

        lv.performItemClick(null, 0, 0);
        w = next(XmwWebActivity.class);
        w.findViewById(XmwR.id.tv_close).performClick();
        assertEquals(100, shadowOf(w).getResultCode());
        shadowOf(a).receiveResult(w.getIntent(), 100, null);
        assertTrue(a.isFinishing());
        shadowOf(c).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), null);
        assertTrue(c.isFinishing());
    }

    @Test
    public void emptyOrFailedAnnouncementsShowEmptyLabel() {
        state("announcements", "[]");
        XmwUserCenterActivity c = center("player1", "pass1234");
        // The first pass uses the empty array already set, and the second pass a non-array value.
        // Both must show the empty label with no rows, and going back finishes only the list
        // screen.
        for (String broken : new String[]{null, "\"broken\""}) {
            if (broken != null) state("announcements", broken);
            c.findViewById(XmwR.id.tv_gg).performClick();
            CommentActivity a = next(CommentActivity.class);
            until(() -> a.findViewById(XmwR.id.tv_null).getVisibility() == View.VISIBLE);
            assertEquals(0, ((PullToRefreshListView) a.findViewById(XmwR.id.prl)).getRefreshableView().getCount());
            a.findViewById(XmwR.id.tv_back).performClick();
            assertTrue(a.isFinishing());
            assertFalse(c.isFinishing());
        }
    }

    @Test
    public void billsShowPurchasesThenOrders() {
        // Purchases and orders are stored apart, and each belongs to an account, so only player1's
        // rows may appear.
        state("purchases", "[{\"account\":\"player1\",\"serial\":\"XM1\",\"amount\":\"4.99\",\"status\":\"success\",\"cost\":\"49.9\"}]");
        state("orders", "[{\"account\":\"player1\",\"serial\":\"XM2\",\"amount\":\"9.99\",\"status\":\"pending\",\"total\":\"9.99\"},"
                + "{\"account\":\"player2\",\"serial\":\"XM3\",\"amount\":\"1\",\"status\":\"success\",\"total\":\"1\"}]");
        CommentActivity a = open(XmwR.id.tv_zd);
        ListView lv = ((PullToRefreshListView) a.findViewById(XmwR.id.prl_xf)).getRefreshableView();
        until(() -> lv.getCount() == 1);
        View r = row(lv, 0);
        assertEquals("XM1", text(r, XmwR.id.tv_order_id));
        assertEquals("player1", text(r, XmwR.id.tv_user));
        assertEquals("4.99" + a.getString(XmwR.string.xmw_pay_unit), text(r, XmwR.id.tv_amount));
        // A purchase with status "success" reads "Paid", and its cost appears in the tv_xmb field.
        assertEquals("Paid", text(r, XmwR.id.tv_status));
        assertEquals("49.9", text(r, XmwR.id.tv_xmb));

        // Switching to the orders tab replaces the rows. The player2 order is left out, the
        // pending order reads "Canceled", and the tab markers swap.
        a.findViewById(XmwR.id.ll_charge).performClick();
        until(() -> lv.getCount() == 1 && text(row(lv, 0), XmwR.id.tv_order_id).equals("XM2"));
        r = row(lv, 0);
        assertEquals("9.99", text(r, XmwR.id.tv_xmb));
        assertEquals("Canceled", text(r, XmwR.id.tv_status));
        assertEquals(View.VISIBLE, a.findViewById(XmwR.id.tv_charge).getVisibility());
        assertEquals(View.GONE, a.findViewById(XmwR.id.tv_pay).getVisibility());
    }

    @Test
    public void billTabsLoadFromPageOneAndShowOnlyTheirOwnRows() {
        StringBuilder orders = new StringBuilder("[");
        // Builds 12 orders for player1, one more page than the 10 shown at first.
        for (int i = 1; i <= 12; i++) {
            orders.append(i > 1 ? "," : "").append("{\"account\":\"player1\",\"serial\":\"XO" + i
                    + "\",\"amount\":\"1\",\"status\":\"success\",\"total\":\"1\"}");
        }
        state("purchases", "[{\"account\":\"player1\",\"serial\":\"XM1\",\"amount\":\"4.99\",\"status\":\"success\",\"cost\":\"49.9\"}]");
        state("orders", orders + "]");
        CommentActivity a = open(XmwR.id.tv_zd);
        ListView lv = ((PullToRefreshListView) a.findViewById(XmwR.id.prl_xf)).getRefreshableView();
        until(() -> lv.getCount() == 1);
        a.findViewById(XmwR.id.ll_charge).performClick();
        until(() -> lv.getCount() == 10);
        lv.setSelection(9);
        until(() -> lv.getCount() == 12);

        // With the orders now empty, leaving the tab and coming back must load page one again,
        // showing the empty label with no rows and no refresh spinner left on.
        state("orders", "[]");
        a.findViewById(XmwR.id.ll_pay).performClick();
        until(() -> lv.getCount() == 1);
        a.findViewById(XmwR.id.ll_charge).performClick();
        until(() -> a.findViewById(XmwR.id.tv_xf_null).getVisibility() == View.VISIBLE);
        assertEquals(0, lv.getCount());
        assertEquals(View.GONE, a.findViewById(XmwR.id.prl_xf)
                .findViewById(XmwR.id.pull_to_refresh_header_progressbar).getVisibility());
    }

    @Test
    public void giftsClaimInListCopyCodeAndNoneLeft() {
        CommentActivity a = open(XmwR.id.tv_lb);
        ListView lv = ((PullToRefreshListView) a.findViewById(XmwR.id.prl)).getRefreshableView();
        until(() -> lv.getCount() == 3);
        // tv_resume ends with the share of gifts still left, 3% for row 0 and 4% for row 1.
        assertTrue(text(row(lv, 0), XmwR.id.tv_resume).endsWith("3%"));
        assertTrue(text(row(lv, 1), XmwR.id.tv_resume).endsWith("4%"));
        assertEquals("Claim", text(row(lv, 0), XmwR.id.tv_get_code));

        // Claiming in the list opens the web screen with the gift code and marks the row
        // "Received". The copy button puts that code on the clipboard.
        row(lv, 0).findViewById(XmwR.id.tv_get_code).performClick();
        waitUntil(UserCenterTest::started);
        XmwWebActivity w = next(XmwWebActivity.class);
        assertEquals("Received", text(row(lv, 0), XmwR.id.tv_get_code));
        assertEquals("STAR-0001", text(w, XmwR.id.tv_code));
        assertEquals(a.getString(XmwR.string.xmw_pack), text(w, XmwR.id.tv_title));
        w.findViewById(XmwR.id.btn_copy).performClick();
        ClipboardManager cm = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("STAR-0001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // A failed claim keeps the button at "Claim", shows the pack-failure toast and starts no
        // screen.
        row(lv, 2).findViewById(XmwR.id.tv_get_code).performClick();
        waitUntil(() -> a.getString(XmwR.string.xmw_pack_fail).equals(toast()));
        assertEquals("Claim", text(row(lv, 2), XmwR.id.tv_get_code));
        assertFalse(started());

        // With an access token the backend rejects, a claim shows the data-failure toast and
        // closes the gift list.
        XmwTimeData.getInstance().access_token = "bad";
        row(lv, 1).findViewById(XmwR.id.tv_get_code).performClick();
        waitUntil(a::isFinishing);
        assertEquals(a.getString(XmwR.string.xmw_data_fail), toast());
    }

    @Test
    public void giftDetailClaimMarksListRow() {
        CommentActivity a = open(XmwR.id.tv_lb);
        ListView lv = ((PullToRefreshListView) a.findViewById(XmwR.id.prl)).getRefreshableView();
        until(() -> lv.getCount() == 3);
        lv.performItemClick(null, 1, 1);
        GiftDetailActivity d = next(GiftDetailActivity.class);
        assertEquals("VIP Gift", text(d, XmwR.id.tv_gift_title));
        assertEquals(d.getString(XmwR.string.xmw_left) + "4%", text(d, XmwR.id.tv_resume));
        assertEquals(d.getString(XmwR.string.xmw_claim), text(d, XmwR.id.tv_get_code));
        // Claiming from the detail screen passes the code to the web screen in the extra "code",
        // and marks both the detail and the list row as received.
        d.findViewById(XmwR.id.tv_get_code).performClick();
        waitUntil(UserCenterTest::started);
        assertEquals("VIP-0001", next(XmwWebActivity.class).getIntent().getStringExtra("code"));
        assertEquals(d.getString(XmwR.string.xmw_received), text(d, XmwR.id.tv_get_code));
        assertEquals("Received", text(row(lv, 1), XmwR.id.tv_get_code));
        d.findViewById(XmwR.id.tv_close).performClick();
        // Closing the detail screen finishes it with result code 100, the same code the close
        // buttons give elsewhere.
        assertEquals(100, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
    }
}
