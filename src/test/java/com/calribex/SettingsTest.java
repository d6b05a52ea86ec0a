/*
 * Tests the settings screen reached from the user center: the phone-binding and pay-password
 * forms, the player-services help list and logout. Each test starts with settings(), which logs in
 * through UserCenterTest.center and taps tv_xmw to move on to XmwSettingActivity. The tests drive
 * views with clicks and setText. They then compare shown text and toasts with string resources,
 * and check the fields stored in the backend and in the XmwTimeData singleton. Where a test needs
 * other account data, it edits backend.state() under its lock before logging in, so the screens
 * load the edited values.
 */
package com.calribex;

import android.app.Dialog;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calribex.app.lib.XmwR;
import com.calribex.calribex.XmwProxyActivity;
import com.calribex.calribex.XmwSettingActivity;
import com.calribex.calribex.XmwUserCenterActivity;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.calribex.util.XmwSPTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.calribex.UserCenterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SdkTestBase {

    /**
     * The click on tv_xmw is made only once has_set_pay_password in XmwTimeData is non-empty, so
     * the settings screen opens after that value is set. The assertion checks that leaving for
     * settings finishes the user center.
     */
    XmwSettingActivity settings(String account, String password) {
        XmwUserCenterActivity c = UserCenterTest.center(this, account, password);
        waitUntil(() -> !XmwTimeData.getInstance().has_set_pay_password.isEmpty());
        c.findViewById(XmwR.id.tv_xmw).performClick();
        assertTrue(c.isFinishing());
        return next(XmwSettingActivity.class);
    }

    /**
     * Expected texts are read from the same resources through the game context, so the checks do
     * not depend on the language of the strings.
     */
    String s(int id) {
        return game.getString(id);
    }

    /**
     * The view under id must be an EditText, or the cast throws ClassCastException.
     */
    static void type(XmwProxyActivity p, int id, String text) {
        ((EditText) p.findViewById(id)).setText(text);
    }

    @Test
    public void settingsShowChangeLabelsWhenSet() {
        XmwSettingActivity st = settings("player1", "pass1234");
        assertEquals(s(XmwR.string.xmw_change_phone_number), text(st, XmwR.id.tv_bp_txt));
        assertEquals(s(XmwR.string.xmw_change_pay_pwd), text(st, XmwR.id.tv_spp_txt));
    }

    @Test
    public void payPasswordAsksToBindFirstThenBindPhone() {
        // Entry 1 of "accounts" is the account the test then logs in as. Giving it a pay password
        // makes the pay-password row read as a change, while the phone row still offers binding.
        synchronized (backend.state()) {
            backend.state().getAsJsonArray("accounts").get(1).getAsJsonObject().addProperty("pay_password", "111111");
        }
        XmwSettingActivity st = settings("player2", "secret22");
        assertEquals(s(XmwR.getResourseIdByName("string", "xmw_ui_bind_phone")), text(st, XmwR.id.tv_bp_txt));
        assertEquals(s(XmwR.string.xmw_change_pay_pwd), text(st, XmwR.id.tv_spp_txt));
        // With a pay password set but no phone bound, the tap asks in a dialog whether to bind
        // first. Its OK button opens the proxy screen with the phone-binding view shown.
        st.findViewById(XmwR.id.ll_set_pwd).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(s(XmwR.string.xmw_whether_bind), text(d.getWindow().getDecorView(), XmwR.id.dialog_title));
        d.findViewById(XmwR.id.dl_dialog_button_ok1).performClick();
        XmwProxyActivity p = next(XmwProxyActivity.class);
        assertEquals(View.VISIBLE, p.findViewById(XmwR.id.bindphone_view).getVisibility());

        p.findViewById(XmwR.id.tv_select_country).performClick();
        // The country picker is a fragment tagged COUNTRY_PICKER, so its view is read only after
        // the fragment manager can find it. Searching for "Taiwan" filters the list so that
        // position 0 is that country, and picking it writes "+886" on the country button.
        waitUntil(() -> p.getFragmentManager().findFragmentByTag("COUNTRY_PICKER") != null);
        View picker = p.getFragmentManager().findFragmentByTag("COUNTRY_PICKER").getView();
        ((EditText) picker.findViewById(XmwR.id.country_code_picker_search)).setText("Taiwan");
        ((ListView) picker.findViewById(XmwR.id.country_code_picker_listview)).performItemClick(null, 0, 0);
        assertEquals("+886", text(p, XmwR.id.tv_select_country));

        type(p, XmwR.id.rephone_number, "13912345678");
        p.findViewById(XmwR.id.tv_get_code).performClick();
        // The code sent for player2 is read back from the backend only after the send-success
        // toast, so the request has been handled.
        waitUntil(() -> s(XmwR.string.xmw_code_send_success).equals(toast()));
        String code = backend.smsCode("player2");
        assertNotNull(code);
        // Binding with the code field still empty is refused with the empty-code toast.
        p.findViewById(XmwR.id.xmw_bind_btn).performClick();
        assertEquals(s(XmwR.string.xmw_phone_code_no_empty), toast());
        // Picks a code that surely differs from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000. The failure toast is matched with startsWith, so text after
        // the resource string is allowed, and no mobile number may be stored.
        type(p, XmwR.id.rephone_code, code.equals("000000") ? "111111" : "000000");
        p.findViewById(XmwR.id.xmw_bind_btn).performClick();
        waitUntil(() -> String.valueOf(toast()).startsWith(s(XmwR.string.xmw_bound_phone_failed)));
        assertEquals("", XmwTimeData.getInstance().mobile);
        type(p, XmwR.id.rephone_code, code);
        p.findViewById(XmwR.id.xmw_bind_btn).performClick();
        waitUntil(p::isFinishing);
        // The correct code finishes the proxy screen with result code 99 and stores the number in
        // XmwTimeData and in the backend account.
        assertEquals(99, shadowOf(p).getResultCode());
        assertEquals(s(XmwR.string.xmw_bound_phone_success), toast());
        assertEquals("13912345678", XmwTimeData.getInstance().mobile);
        assertEquals("13912345678", account("player2", "mobile"));

        st.findViewById(XmwR.id.tv_back).performClick();
        // Back on the user center, the number is masked by keeping the first three and the last
        // four digits: 13912345678 becomes 139****5678.
        assertEquals("139****5678", text(next(XmwUserCenterActivity.class), XmwR.id.tv_phone));
    }

    @Test
    public void payPasswordNeedsSixMatchingDigits() {
        XmwSettingActivity st = settings("player1", "pass1234");
        st.findViewById(XmwR.id.ll_set_pwd).performClick();
        XmwProxyActivity p = next(XmwProxyActivity.class);
        assertEquals(s(XmwR.string.xmw_change_pay_pwd), text(p, XmwR.id.tv_title));
        // Each row holds the two entries and the resource name of the expected toast: "123" is too
        // short, and 123456 against 654321 do not match.
        String[][] bad = {{"123", "123", "xmw_sure_pay_pwd_six"}, {"123456", "654321", "xmw_two_pay_pwd_not"}};
        for (String[] b : bad) {
            type(p, XmwR.id.new_pay_password, b[0]);
            type(p, XmwR.id.xmw_new_psw_again, b[1]);
            p.findViewById(XmwR.id.change_success_btn).performClick();
            assertEquals(s(XmwR.getResourseIdByName("string", b[2])), toast());
        }
        // Neither rejected attempt may change the stored pay password.
        assertEquals("123456", account("player1", "pay_password"));
        type(p, XmwR.id.new_pay_password, "246810");
        type(p, XmwR.id.xmw_new_psw_again, "246810");
        p.findViewById(XmwR.id.change_success_btn).performClick();
        waitUntil(p::isFinishing);
        assertEquals(s(XmwR.string.xmw_set_success), toast());
        assertEquals("246810", account("player1", "pay_password"));
    }

    @Test
    public void playerServicesListQuestionsAndEmail() {
        XmwSettingActivity st = settings("player1", "pass1234");
        st.findViewById(XmwR.id.ll_setting_kf).performClick();
        XmwProxyActivity p = next(XmwProxyActivity.class);
        // The shown email is the label resource followed directly by the address, with no
        // separator.
        assertEquals(s(XmwR.string.xmw_kf_email) + "support@sdkvendor.example", text(p, XmwR.id.kf_email));
        ExpandableListView lv = (ExpandableListView) p.findViewById(XmwR.id.lv);
        // The adapter is counted only after it has been set on the list.
        waitUntil(() -> lv.getExpandableListAdapter() != null);
        assertEquals(3, lv.getExpandableListAdapter().getGroupCount());
        // Flat positions of ExpandableListView count visible rows. With every group collapsed,
        // position 1 is the second group; after expandGroup(1), position 2 is that group's first
        // child, the answer row.
        assertEquals("How do I bind my phone?", text(lv.getAdapter().getView(1, null, lv), XmwR.id.tv_2));
        lv.expandGroup(1);
        View answer = lv.getAdapter().getView(2, null, lv);
        assertEquals(s(XmwR.string.xmw_reply), text(answer, XmwR.id.tv_1));
        assertEquals("Open Settings in the user center and choose Bind phone.", text(answer, XmwR.id.tv_2));
    }

    @Test
    public void logoutClearsLoginAndTellsGame() {
        XmwSettingActivity st = settings("player1", "pass1234");
        // Changes of user reported to the game are recorded under "change", so the assertion
        // further down can pick them out of calls.
        XmwMatrix.getInstance().setChangeUserCallBack(record("change"));
        // A cookie is set so the test can see logout remove it.
        CookieManager.getInstance().setCookie("http://www.sdkvendor.example", "sid=1");
        st.findViewById(XmwR.id.tv_logout_btn).performClick();
        // In the first dialog, the ok1 button keeps the player signed in: the screen stays open
        // and the saved userName is kept.
        ShadowDialog.getLatestDialog().findViewById(XmwR.id.dl_dialog_button_ok1).performClick();
        assertFalse(st.isFinishing());
        assertEquals("player1", XmwSPTool.getString(game, "userName"));

        st.findViewById(XmwR.id.tv_logout_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(s(XmwR.string.xmw_quit_num), text(d.getWindow().getDecorView(), XmwR.id.dialog_title));
        // In the quit-account dialog, cancel1 is the button that logs out.
        d.findViewById(XmwR.id.dl_dialog_button_cancel1).performClick();
        assertTrue(st.isFinishing());
        // Exactly one user-change call with code 1 and that text must reach the game, along with
        // cleared userName, cookies and access token.
        assertEquals(List.of("change:1:切换账号"), calls.stream().filter(c -> c.startsWith("change")).toList());
        assertEquals("", XmwSPTool.getString(game, "userName"));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals("", XmwTimeData.getInstance().access_token);
        waitUntil(() -> !XmwMatrix.getInstance().floatDialog.isShowing());
    }
}
