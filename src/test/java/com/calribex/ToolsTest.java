/*
 * Checks single helpers, each in isolation under Robolectric: order signing, amount rounding and
 * multiplication, language choice, URL and email checks, the registration image, permission checks
 * and the job service. Each test sets the input it needs, such as the XmwTimeData account, the
 * default locale, the granted permissions or an inflater factory. It then checks either the
 * returned value or what the Robolectric shadows recorded.
 */
package com.calribex;

import android.Manifest;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calribex.data.XmwTimeData;
import com.calribex.model.PayInfo;
import com.calribex.service.MyJobService;
import com.calribex.util.CheckPermissions;
import com.calribex.util.ScreenShotUtil;
import com.calribex.util.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ToolsTest extends SdkTestBase {
    @Test
    public void signorderIsTheMd5OfTheOrderFields() {
        // signorder takes the account from the XmwTimeData singleton, not from PayInfo, so it must
        // be set first.
        XmwTimeData.getInstance().account = "player1";
        PayInfo info = new PayInfo();
        info.setAmount("4.99");
        info.setPayment("google");
        info.setPurchase_serial("game-order-1");
        // md5("account=player1&amount=4.99&client_id=10001&payment=google&purchase_serial=game-order-1&timestamp=20240102030405")
        assertEquals("a54e001a1bf157d44872d99dce6bb06b", Tools.signorder(info, false, "20240102030405"));
    }

    @Test
    public void amountsRoundUpAndMultiplyExactly() {
        // Amounts are rounded up to a whole number: 4.01 gives 5, a whole 5 stays 5, and an empty
        // string comes back empty.
        assertEquals("5", Tools.getMyCardAmount("4.01"));
        assertEquals("5", Tools.getMyCardAmount("5"));
        assertEquals("", Tools.getMyCardAmount(""));
        // A delta of 0 demands exact results: plain double arithmetic gives 0.30000000000000004
        // for 0.1 * 3, and multiply must return 0.3.
        assertEquals(49.9, Tools.multiply(4.99, 10), 0);
        assertEquals(0.3, Tools.multiply(0.1, 3), 0);
    }

    @Test
    public void languageFollowsTheDefaultLocale() {
        // The default locale is global to the JVM, so it is restored in finally for the tests that
        // run after this one.
        Locale saved = Locale.getDefault();
        try {
            // Chinese for Taiwan and Hong Kong map to zh_tw, Chinese for China to zh, and other
            // languages, Japanese included, to en.
            String[][] cases = {{"zh", "TW", "zh_tw"}, {"zh", "HK", "zh_tw"}, {"zh", "CN", "zh"}, {"en", "US", "en"}, {"ja", "JP", "en"}};
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                // The assertion message names the locale of the failing case, such as "ja-JP".
                assertEquals(c[0] + "-" + c[1], c[2], Tools.getLanguage());
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void urlAndEmailChecks() {
        assertTrue(Tools.matchesUrl("http://www.sdkvendor.example/notice/latest.html"));
        // The literal text "null" is rejected just like an empty string.
        assertFalse(Tools.matchesUrl("null"));
        assertFalse(Tools.matchesUrl(""));
        assertTrue(Tools.isEmailNo("player_1@mail.com"));
        assertTrue(Tools.isEmailNo("first.last@mail.example.co.uk"));
        // An address with no dot in its domain fails, and so does one with no @.
        assertFalse(Tools.isEmailNo("player1@mail"));
        assertFalse(Tools.isEmailNo("player1.mail.com"));
    }

    @Test
    public void registViewSavesAnImageShowingAccountAndPassword() {
        List<String> drawn = new ArrayList<>();
        // The factory replaces each inflated TextView with a subclass that records its text when
        // drawn, so the test can see what the saved image shows. An inflater accepts only one
        // factory, so it must be set before createRegistView inflates its layout.
        LayoutInflater.from(game).setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // Both factory entry points give the same result; the parent is not used.
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Returning null for other tags lets the inflater build those views itself.
                return !name.equals("TextView") ? null : new TextView(context, attrs) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        drawn.add(getText().toString());
                        super.onDraw(canvas);
                    }
                };
            }
        });
        new ScreenShotUtil(game).createRegistView("player1", "pass1234");
        assertTrue(drawn.toString(), drawn.contains("player1") && drawn.contains("pass1234"));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(game.getContentResolver()).getInsertStatements();
        // Exactly one image is written into external media storage, as a JPEG whose name is
        // "xmw_regist_" followed by digits.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues image = inserts.get(0).getContentValues();
        assertEquals("image/jpeg", image.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(image.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("xmw_regist_\\d+\\.jpg"));
    }

    @Test
    public void checkPermissionsAnswersFromTheGrantedPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CheckPermissions check = new CheckPermissions(game);
        // lacksPermissions is true as soon as any one of the listed permissions is denied, and
        // turns false once all are granted.
        assertFalse(check.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(check.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(check.lacksPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
    }

    @Test
    public void jobServiceRunsItsJobAndStops() {
        // The service is created and sent a single start command with flags 0 and start id 1, its
        // intent carrying the tag "sync".
        Service service = Robolectric.buildService(MyJobService.class, new Intent().putExtra("tag", "sync"))
                .create().startCommand(0, 1).get();
        // Running the job must write exactly one log line under the MyJobService tag, and the
        // service must stop itself.
        assertEquals(1, ShadowLog.getLogsForTag("MyJobService").size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
