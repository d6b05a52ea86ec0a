/*
 * Drives the SDK payment flow. Each test logs in with a saved account and calls invokePay with a
 * PayInfo, then follows whichever screen the SDK starts: the PayActivity grid of methods, a
 * PayPalActivity web page, GooglePayActivity or a wallet app. It checks the "pay:" callbacks,
 * toasts, dialogs and the newest order in the backend. The backend config "paysort", written
 * through set before paying, picks the route: in these tests 1 and 3 go straight to Google or the
 * wallet, while 2, 4 and unset show the grid. IabHelper.setBillingAvailable and whether the wallet
 * package is installed decide which tip or screen follows.
 */
package com.calribex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.vending.util.IabHelper;
import com.calribex.app.lib.XmwR;
import com.calribex.calribex.GooglePayActivity;
import com.calribex.calribex.PayActivity;
import com.calribex.calribex.PayPalActivity;
import com.calribex.control.XmwMatrix;
import com.calribex.model.PayInfo;
import com.calribex.util.Tools;
import com.calribex.view.X5WebView;
import com.calribex.view.XmwInstallTipDialog;
import com.calribex.view.XmwTipDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends SdkTestBase {
    /**
     * The package installed in the wallet test. The SDK is expected to launch its WALLET +
     * ".MainActivity" component.
     */
    private static final String WALLET = "com.sdkvendor.wallet";
    /**
     * The PayInfo of the latest pay call. Tests poll its purchase_serial, which changes from
     * "game-7" to one starting with "XM" once a coin order has been made.
     */
    private PayInfo info;

    private void set(String key, Object value) {
        // toJsonTree keeps the JSON type of the value, so set("paysort", 1) stores a number and
        // set("small_amount", "1") stores a string.
        synchronized (backend.state()) {
            config().add(key, new Gson().toJsonTree(value));
        }
    }

    private String order(String field) {
        synchronized (backend.state()) {
            JsonArray all = backend.state().getAsJsonArray("orders");
            // Returns "" while the backend has no orders, which lets the MyCard test prove nothing
            // was ordered before confirming. Otherwise it reads a field of the newest order, the
            // last one in the array.
            return all.size() == 0 ? "" : all.get(all.size() - 1).getAsJsonObject().get(field).getAsString();
        }
    }

    private double coins(String account) {
        synchronized (backend.state()) {
            for (JsonElement e : backend.state().getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("account").getAsString().equals(account)) return a.get("coin").getAsDouble();
            }
        }
        // Reached only when no account has that name, so the failure names the missing account.
        throw new AssertionError(account);
    }

    private String paid() {
        // Keeps only the pay callbacks and prints them as a list, for example "[pay:0:支付成功]".
        return calls.stream().filter(c -> c.startsWith("pay:")).collect(Collectors.toList()).toString();
    }

    private void pay(String amount) {
        info = new PayInfo();
        info.setAmount(amount);
        info.setPurchase_serial("game-7");
        XmwMatrix.getInstance().invokePay(game, record("pay"), info);
    }

    private static Intent started() {
        // Peeking leaves the intent in place, so opened can wait on it and next can still take it
        // afterwards.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static <T extends Activity> T opened(Class<T> screen) {
        waitUntil(() -> started() != null);
        return next(screen);
    }

    private PayActivity grid(String amount) {
        pay(amount);
        PayActivity a = opened(PayActivity.class);
        GridView g = a.findViewById(XmwR.id.xmwgridview);
        // The grid is ready once pay_view2 shows and all 7 methods are laid out. Their indexes in
        // these tests are 0 Google or wallet, 1 PayPal, 2 MyCard, 3 MOLWallet, 4 MOLCard, 5
        // Codapay and 6 coins.
        waitUntil(() -> shown(a, XmwR.id.pay_view2) && g.getChildCount() == 7);
        return a;
    }

    private static void choose(PayActivity a, int method) throws Exception {
        ((GridView) a.findViewById(XmwR.id.xmwgridview)).getChildAt(method).performClick();
        // Idling after the grid tap lets the selection settle before the pay button is pressed.
        // lastClickTime is static on Tools, so setLong takes null as its target.
        shadowOf(Looper.getMainLooper()).idle();
        Field last = Tools.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // the pay button ignores a tap within a second of the last one
        a.findViewById(XmwR.id.xmw_paygo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog d, int button) {
        // Idling afterwards runs the work the button's listener posted, such as starting the next
        // screen.
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String checked(PayActivity a) {
        GridView g = a.findViewById(XmwR.id.xmwgridview);
        for (int i = 0; i < g.getChildCount(); i++) {
            TextView name = g.getChildAt(i).findViewById(XmwR.id.xmwpayt_name);
            // The selected method is the one whose name is drawn in opaque white. If no name has
            // that colour the method returns null.
            if (name.getCurrentTextColor() == 0xFFFFFFFF) return name.getText().toString();
        }
        return null;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Object screen, int id) {
        // Works for a Dialog or an Activity; any other object fails the cast.
        View v = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static <T extends Dialog> T dialog(Class<T> type) {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static void alert(PayPalActivity page, String message) {
        X5WebView web = page.findViewById(XmwR.id.web_user_guide);
        // The pay page reacts to JavaScript alerts, so this calls the page's chrome client
        // directly with an empty URL and no result handler.
        web.getWebChromeClient().onJsAlert(web, "", message, null);
    }

    private static KeyEvent back() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    /**
     * The order is for $ 4.99 and the balance is 500 coins. The coin price is 49.9, so paying with
     * coins leaves 500 − 49.9 = 450.1 and records the order under payment "xmb".
     */
    @Test
    public void gridShowsBalanceAndCoinPriceAndPaysWithCoins() throws Exception {
        login("player1", "pass1234");
        PayActivity a = grid("4.99");
        assertEquals("$ 4.99", text(a, XmwR.id.payorderinfomsg));
        assertEquals("500枚", text(a, XmwR.id.payorder_leftcoin));
        assertEquals("49.9枚", text(a, XmwR.id.req_coin1));
        choose(a, 6);
        assertTrue(shown(a, XmwR.id.xmw_ll_pandapay_enough));
        assertFalse(shown(a, XmwR.id.xmw_ll_pandapay_notenough));
        waitUntil(() -> info.purchase_serial.startsWith("XM")); // the coins pay the order made for them
        a.findViewById(XmwR.id.xmw_panda_paygo).performClick();
        waitUntil(a::isFinishing);
        assertEquals("[pay:0:支付成功]", paid());
        assertEquals("xmb", order("payment"));
        assertEquals("success", order("status"));
        assertEquals(450.1, coins("player1"), 1e-9);
    }

    @Test
    public void coinPanelOffersOtherMethodsWhenBalanceIsShort() throws Exception {
        login("player2", "secret22");
        PayActivity a = grid("4.99");
        assertEquals("20枚", text(a, XmwR.id.payorder_leftcoin));
        choose(a, 6);
        assertTrue(shown(a, XmwR.id.xmw_ll_pandapay_notenough));
        assertFalse(shown(a, XmwR.id.xmw_ll_pandapay_enough));
        assertFalse(shown(a, XmwR.id.xmw_panda_paygo));
        a.findViewById(XmwR.id.xmw_panda_other).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not enough coins. Please choose another payment method.", toast());
        assertTrue(shown(a, XmwR.id.pay_view2));
        assertFalse(shown(a, XmwR.id.pandapay_view));
    }

    @Test
    public void coinPaymentRefusedForPayPasswordClosesWithFailure() throws Exception {
        set("small_amount", "1");
        // small_amount is set in the backend config before this login. Coin payment is then
        // refused with a pay-password message: the game gets code 99, the order stays pending and
        // the balance stays 500.
        login("player1", "pass1234");
        PayActivity a = grid("4.99");
        choose(a, 6);
        waitUntil(() -> info.purchase_serial.startsWith("XM"));
        a.findViewById(XmwR.id.xmw_panda_paygo).performClick();
        waitUntil(a::isFinishing);
        assertEquals("支付失败,支付密码错误！", toast());
        assertEquals("[pay:99:支付失败]", paid());
        assertEquals("pending", order("status"));
        assertEquals(500, coins("player1"), 1e-9);
    }

    @Test
    public void webMethodsMakeOrderAndOpenPayPage() throws Exception {
        login("player1", "pass1234");
        // Each row holds the grid index, the payment name the backend records and the pay_type
        // extra the page receives. A fresh grid is opened per row because the old one closes when
        // the page starts.
        String[][] methods = {{"1", "paypal", "1"}, {"3", "molwallet", "3"}, {"4", "molcard", "4"}};
        for (String[] m : methods) {
            PayActivity a = grid("4.99");
            choose(a, Integer.parseInt(m[0]));
            Intent page = opened(PayPalActivity.class).getIntent();
            assertTrue(a.isFinishing());
            assertEquals(m[1], order("payment"));
            assertEquals(m[2], page.getStringExtra("pay_type"));
            assertEquals(order("serial"), page.getStringExtra("order_serial"));
        }
    }

    @Test
    public void myCardAsksPriceInTwdBeforeOrdering() throws Exception {
        login("player1", "pass1234");
        // MyCard first asks to confirm the price in TWD, 150 for 4.99. The order serial stays ""
        // through a 300 ms settle and is only created after the positive button, with pay_type 5.
        choose(grid("4.99"), 2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm payment of 150TWD", shadowOf(ask).getMessage().toString());
        settle(300);
        assertEquals("", order("serial"));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        Intent page = opened(PayPalActivity.class).getIntent();
        assertEquals("5", page.getStringExtra("pay_type"));
        assertEquals("mycard", order("payment"));
        assertEquals(order("serial"), page.getStringExtra("order_serial"));
    }

    @Test
    public void codapayListsConfigCountriesAndSendsTheChosenOne() throws Exception {
        login("player1", "pass1234");
        // Codapay lists the 5 countries from the config. Picking index 1, Malaysia, sends it as
        // the order's country, and the page opens with pay_type 6.
        choose(grid("4.99"), 5);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        Adapter countries = list.getListView().getAdapter();
        assertEquals(5, countries.getCount());
        assertEquals("Malaysia", countries.getItem(1));
        shadowOf(list).clickOnItem(1);
        Intent page = opened(PayPalActivity.class).getIntent();
        assertEquals("6", page.getStringExtra("pay_type"));
        assertEquals("codapay", order("payment"));
        assertEquals("Malaysia", order("country"));
    }

    @Test
    public void payPageClosesOnOutcomeAlertsAndBackAsksBeforeCancelling() throws Exception {
        login("player1", "pass1234");
        choose(grid("4.99"), 1);
        Intent intent = opened(PayPalActivity.class).getIntent();
        String[][] outcomes = {{"支付完成", "Payment successful"}, {"Pay success:XM1", "Pay success:XM1"},
                {"支付失败", "Payment failed"}, {"支付取消", "Payment canceled"}, {"Pay error:declined", "Pay error:declined"}};
        // Each outcome row pairs the alert text with the toast expected. Every alert in the list
        // closes the page, so a new page is built from the same intent for each row.
        for (String[] o : outcomes) {
            PayPalActivity page = Robolectric.buildActivity(PayPalActivity.class, intent).setup().get();
            alert(page, o[0]);
            assertEquals(o[1], toast());
            assertTrue(o[0], page.isFinishing());
        }
        PayPalActivity page = Robolectric.buildActivity(PayPalActivity.class, intent).setup().get();
        // A "loading" alert must not close the page. Back then asks before cancelling, and the
        // page finishes only after the positive button.
        alert(page, "loading");
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel this payment?", shadowOf(ask).getMessage().toString());
        assertFalse(page.isFinishing());
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Payment canceled", toast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void gridRemembersLastMethodAndBackReportsFailure() throws Exception {
        login("player1", "pass1234");
        PayActivity a = grid("4.99");
        // PayPal is preselected on a first grid. After MOLWallet is used, the next grid preselects
        // MOLWallet, and back on the grid reports failure with code 99.
        assertEquals("PayPal", checked(a));
        choose(a, 3);
        opened(PayPalActivity.class);
        PayActivity again = grid("4.99");
        assertEquals("MOLWallet", checked(again));
        again.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertTrue(again.isFinishing());
        assertEquals("[pay:99:支付失败]", paid());
    }

    @Test
    public void refusedOrderShowsErrorAndOpensNoPage() throws Exception {
        login("player1", "pass1234");
        // The backend refuses an amount of "0" with a toast and no screen is started. The first
        // grid is finished here so it does not linger while the same order is retried through the
        // paysort 1 route.
        PayActivity a = grid("0");
        choose(a, 1);
        waitUntil(() -> "Order failed: invalid amount".equals(toast()));
        assertNull(started());
        assertFalse(a.isFinishing());
        a.finish();
        set("paysort", 1);
        IabHelper.setBillingAvailable(true);
        // The old toast is cleared so the wait below can only match the toast from the second
        // refusal.
        ShadowToast.reset();
        pay("0");
        waitUntil(() -> "Order failed: invalid amount".equals(toast()));
        settle(300);
        assertNull(started());
    }

    @Test
    public void sortOneOrdersAndGooglePurchaseReachesGame() throws Exception {
        set("paysort", 1);
        IabHelper.setBillingAvailable(true);
        // With paysort 1 and billing available, paying skips the grid and opens GooglePayActivity
        // directly. The new order's serial is passed as its payload.
        login("player1", "pass1234");
        pay("4.99");
        GooglePayActivity gp = opened(GooglePayActivity.class);
        String serial = order("serial");
        assertEquals("google", order("payment"));
        assertEquals(serial, gp.getIntent().getStringExtra("payload"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm payment of 4.99 USD?", shadowOf(ask).getMessage().toString());
        press(ask, AlertDialog.BUTTON_POSITIVE);
        Intent buy = shadowOf(gp).getNextStartedActivityForResult().intent;
        assertEquals(IabHelper.PURCHASE_ACTION, buy.getAction());
        // The purchase data's developerPayload is the order serial, so the result can be matched
        // to this order. It is sent with a signature extra.
        Intent result = new Intent().putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk").putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"gem_499\",\"developerPayload\":\"" + serial + "\",\"purchaseToken\":\"t1\",\"orderId\":\"GPA.1\"}");
        shadowOf(gp).receiveResult(buy, Activity.RESULT_OK, result);
        waitUntil(gp::isFinishing);
        assertEquals("[pay:0:支付成功]", paid());
        assertEquals("success", order("status"));
    }

    @Test
    public void gridGooglePurchaseAndBillingUnavailableTips() throws Exception {
        // Without billing, grid index 0 still creates a "google" order before showing the install
        // tip, and no screen starts. The paysort 1 route then shows a second tip, which is why the
        // shown tips are counted to 2.
        login("player1", "pass1234");
        choose(grid("4.99"), 0);
        assertEquals("请先安装Google Play服务", text(dialog(XmwTipDialog.class), XmwR.id.tip_message));
        assertEquals("google", order("payment"));
        assertNull(started());
        set("paysort", 1);
        pay("4.99");
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof XmwTipDialog).count() == 2);
        assertEquals("请先安装Google Play服务", text(ShadowDialog.getLatestDialog(), XmwR.id.tip_message));
        assertNull(started());
        IabHelper.setBillingAvailable(true);
        set("paysort", 2);
        // Once billing is available, the same grid button opens GooglePayActivity with the order
        // serial and the sku "gem_499". Back on that screen reports code 99.
        PayActivity a = grid("4.99");
        choose(a, 0);
        GooglePayActivity gp = opened(GooglePayActivity.class);
        assertTrue(a.isFinishing());
        assertEquals(order("serial"), gp.getIntent().getStringExtra("payload"));
        assertEquals("gem_499", gp.getIntent().getStringExtra("sku"));
        gp.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        waitUntil(gp::isFinishing);
        assertEquals("[pay:99:支付失败]", paid());
    }

    @Test
    public void walletSortsOpenWalletAppOrAskToInstallIt() throws Exception {
        set("paysort", 3);
        // While the wallet package is absent, paysort 3 and grid index 0 under paysort 4 both
        // create a walletpay order and show the install tip titled "Vendor Wallet".
        login("player1", "pass1234");
        pay("4.99");
        assertEquals("Vendor Wallet", text(dialog(XmwInstallTipDialog.class), XmwR.id.tip_title));
        assertEquals("walletpay", order("payment"));
        // The dialog history is cleared so the next dialog() wait cannot match the first install
        // tip.
        ShadowDialog.reset();
        set("paysort", 4);
        choose(grid("4.99"), 0);
        assertEquals("Vendor Wallet", text(dialog(XmwInstallTipDialog.class), XmwR.id.tip_title));
        assertEquals("walletpay", order("payment"));
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = WALLET;
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = WALLET;
        // After the package is installed, paysort 3 launches the wallet app's main activity with
        // the order serial as payload and the sku.
        shadowOf(game.getPackageManager()).installPackage(wallet);
        IabHelper.setBillingAvailable(true);
        set("paysort", 3);
        pay("4.99");
        waitUntil(() -> started() != null);
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(WALLET, WALLET + ".MainActivity"), app.getComponent());
        assertEquals(order("serial"), app.getStringExtra("payload"));
        assertEquals("gem_499", app.getStringExtra("sku"));
    }

    @Test
    public void unreachablePaySortFallsBackToGoogle() throws Exception {
        IabHelper.setBillingAvailable(true);
        login("player1", "pass1234");
        ProxySelector normal = ProxySelector.getDefault();
        int closed = closedPort();
        // Only hosts beginning "seapi." are sent to a closed port; every other host goes through
        // the normal selector. The default selector is global to the JVM, so it is restored in
        // finally. The pay call is then expected to fall back to Google.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return uri.getHost().startsWith("seapi.")
                        ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)))
                        : normal.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            pay("4.99");
            GooglePayActivity gp = opened(GooglePayActivity.class);
            assertEquals("google", order("payment"));
            assertEquals(order("serial"), gp.getIntent().getStringExtra("payload"));
        } finally {
            ProxySelector.setDefault(normal);
        }
    }
}
