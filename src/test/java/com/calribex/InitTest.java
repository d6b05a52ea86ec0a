/*
 * Robolectric tests of XmwMatrix initialisation against the test backend. They cover config values
 * copied into XmwTimeData and XmwConfigData, activation records stored by the backend, the
 * announcement dialog, and the update prompt and download. Tests change the backend config while
 * holding its lock, call InitXmw again, and then wait for dialogs or values to appear, because the
 * work completes asynchronously. Helpers read the newest dialog through the Robolectric shadows,
 * shift version numbers by one and count stored activations by parameter.
 */
package com.calribex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.calribex.app.lib.XmwR;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.util.WKSPUtil;
import com.calribex.view.NoticeDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends SdkTestBase {
    @Test
    public void initReadsMetadataConfigAndRecordsActivation() {
        // There is no init call in this test: the values are checked as they stand when the test
        // starts.
        assertEquals("10001", t().OAppId);
        assertEquals("1001", t().agent_id);
        assertEquals("1", XmwConfigData.getInstance().buoy);
        assertEquals("support@sdkvendor.example", t().kf_email);
        assertEquals(Arrays.asList("Indonesia", "Malaysia", "Philippines", "Thailand", "Vietnam"), t().countryList);
        assertEquals("pys001", t().Pay_success);
        // Exactly one activation must carry both the app id and the agent id, and exactly one must
        // carry a mac key.
        waitUntil(() -> activations("client_id", "10001", "agent_id", "1001") == 1
                && activations("mac", null) == 1);
        waitUntil(() -> !t().exitImg.isEmpty());
        assertFalse(t().isSimpleSDK);
        assertTrue(t().isonekey);
        assertTrue(t().isxmbpay);
    }

    @Test
    public void packageChannelAndBackendSdkTypeAreUsedOnReInit() throws Exception {
        // Writes a zip in the cache directory with one empty entry whose name holds channel 2002.
        // The app's sourceDir then points at it, so the next init can read the channel from the
        // package file.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/channel#2002"));
            zip.closeEntry();
        }
        game.getApplicationInfo().sourceDir = apk.getPath();
        // Waits until the stored tftj flag turns false before changing the config.
        waitUntil(() -> !WKSPUtil.getBoolean(game, "tftj", true));
        synchronized (backend.state()) {
            JsonObject sdk = config().getAsJsonObject("sdk");
            // Sets three sdk switches to 1. The asserts below then expect simple mode on, and
            // one-key login and xmb pay both off.
            sdk.addProperty("simple", 1);
            sdk.addProperty("one_key", 1);
            sdk.addProperty("deny_xmbpay", 1);
        }
        XmwMatrix.getInstance().InitXmw(game, false);
        assertEquals("2002", t().agent_id);
        waitUntil(() -> t().isSimpleSDK && activations("agent_id", "2002") == 1);
        assertEquals("a second init lists the countries once", 5, t().countryList.size());
        assertFalse(t().isonekey);
        assertFalse(t().isxmbpay);
        settle(200);
        // Still only one record with a mac key after a pause, so the re-init did not send that
        // record again.
        assertEquals("the delivery statistics are sent once", 1, activations("mac", null));
    }

    @Test
    public void configWithoutWeixinOrCodapayCountriesLoadsTheRest() {
        synchronized (backend.state()) {
            // Removes two config sections and changes two values. Init must still apply the rest,
            // which the new pay-success token and the buoy value of 0 show.
            config().remove("weixin");
            config().remove("codapay_country");
            config().addProperty("buoy", "0");
            config().getAsJsonObject("adjust").addProperty("adjust_Pay_success_token", "pys002");
        }
        XmwMatrix.getInstance().InitXmw(game, false);
        waitUntil(() -> "pys002".equals(t().Pay_success));
        assertEquals("0", XmwConfigData.getInstance().buoy);
    }

    @Test
    public void upToDateVersionShowsTheAnnouncement() {
        Dialog notice = notice();
        assertTrue(notice.isShowing());
        WebView page = notice.findViewById(XmwR.id.webview);
        // The notice dialog's WebView must have loaded the configured announcement URL.
        assertEquals("http://www.sdkvendor.example/notice/latest.html", shadowOf(page).getLastLoadedUrl());
        notice.findViewById(XmwR.id.rl_close).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void noAnnouncementWithoutAValidUrl() {
        Dialog first = notice();
        // Tries an empty URL and then a malformed one. After each re-init the latest dialog must
        // still be the first notice, meaning no new notice was shown.
        for (String url : new String[]{"", "not a url"}) {
            synchronized (backend.state()) {
                config().addProperty("announcement_url", url);
            }
            XmwMatrix.getInstance().InitXmw(game, false);
            settle(500);
            // The url is the assertion message, so a failure names the value that broke it.
            assertSame(url, first, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void newerGameOrSdkVersionPromptsUpdateInstead() {
        notice();
        for (String field : new String[]{"gameversion", "sdkversion"}) {
            // Raises each field by one in turn and restores it at the end of the loop, so the next
            // field is tested against the original versions.
            bump(field, 1);
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            XmwMatrix.getInstance().InitXmw(game, false);
            // Waits for a different alert dialog object than before, because a prompt from the
            // previous iteration may still be the latest one.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("A new version is available.", shadowOf(prompt).getMessage().toString());
            assertEquals("更新提示", shadowOf(prompt).getTitle().toString());
            settle(300);
            // After 300 ms the prompt must still be the latest dialog, so no notice appeared on
            // top of it.
            assertSame(field, prompt, ShadowDialog.getLatestDialog());
            // The negative button dismisses the prompt. idle then runs the queued main-looper
            // work, so isShowing reflects the dismissal.
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        assertFalse(prompt.isShowing());
            bump(field, -1);
        }
    }

    @Test
    public void upgradeDownloadsThePackageAndInstallsNoUnsignedOne() {
        // Marks external storage as mounted so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        bump("gameversion", 1);
        XmwMatrix.getInstance().InitXmw(game, false);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the download, which appears as a progress dialog.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof ProgressDialog);
        assertEquals("正在下载", shadowOf(download).getTitle().toString());
        waitUntil(() -> !download.isShowing());
        idle();
        // The download must leave a non-empty download/game.apk under external storage.
        assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "download/game.apk").length() > 0);
        // No activity is started to install the file, and the game keeps running.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(game.isFinishing());
    }

    private static XmwTimeData t() {
        return XmwTimeData.getInstance();
    }

    private Dialog notice() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject versions() {
        synchronized (backend.state()) {
            // Returns the live object, not a copy. Callers that modify it hold the lock
            // themselves, as bump does, and Java monitors let the same thread take the lock again.
            return config().getAsJsonObject("versions");
        }
    }

    private void bump(String field, int delta) {
        synchronized (backend.state()) {
            // The read and the write happen under one lock, so the increment cannot interleave
            // with the backend reading the versions.
            versions().addProperty(field, versions().get(field).getAsInt() + delta);
        }
    }

    /** Recorded activations whose params have these key/value pairs (null value: key present). */
    private int activations(String... pairs) {
        synchronized (backend.state()) {
            int n = 0;
            // Checks each activation's parameters against every key/value pair. pairs must have an
            // even length.
            for (JsonElement e : backend.state().getAsJsonArray("activations")) {
                boolean match = true;
                for (int i = 0; i < pairs.length; i += 2) {
                    JsonElement v = e.getAsJsonObject().get(pairs[i]);
                    // &= keeps match false once any pair fails. A null expected value accepts any
                    // record where the key is present, so activations("mac", null) counts records
                    // that have a mac field.
                    match &= v != null && (pairs[i + 1] == null || pairs[i + 1].equals(v.getAsString()));
                }
                n += match ? 1 : 0;
            }
            return n;
        }
    }
}
