/*
 * Reads the showUI and title extras, sizes the panel to the screen, and wires one section. Each
 * section checks its input locally, then sends account and OAppId from the XmwTimeData singleton
 * to a path under ahost through AsyncHttpConnection. Answers arrive on the main thread. netError
 * handles the time-out and no-connection codes first, and parse turns non-JSON bodies into an
 * empty object, so the optString reads fall back to their defaults. A success writes back to the
 * shared XmwTimeData fields, so later screens see a bound phone or a set pay password.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calribex.adapter.MyKFAdapter;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.data.XmwTimeData;
import com.calribex.model.CommentQuestion;
import com.calribex.util.New;
import com.calribex.view.picker.CountryPicker;
import com.calribex.view.picker.CountryPickerListener;

import org.json.JSONObject;

import java.net.URL;

/**
 * One settings screen picked by the "showUI" extra: 1 binds a phone number, 2 sets the six-digit
 * pay password, 3 shows player services (questions and the service e-mail). The "title" extra is
 * shown in the title bar. A bound phone is reported to the caller with result 99.
 */
public class XmwProxyActivity extends Activity {

    Window window;
    LinearLayout ll_root;
    LinearLayout ll_root1;
    TextView tv_title;
    private String title;
    /**
     * Defaults to 0 when the extra is missing; 0 or any value outside 1 to 3 shows only the title
     * bar and no section.
     */
    private int showUI = 0;// 1绑定手机 2支付密码 3玩家服务

    /**
     * The section fields below are assigned only by their own init method, so those of sections
     * not shown stay null.
     */
    private TextView tv_select_country;
    private CountryPicker mCountryPicker;
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private Button btn_bind;

    private EditText et_pwd;
    private EditText et_pwd_again;
    private Button btn_pwd;

    private ExpandableListView lv;
    private TextView tv_kf_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since everything there is found by
        // findViewById.
        setContentView(XmwR.layout.xmw_user_proxy);
        title = getIntent().getStringExtra("title");
        showUI = getIntent().getIntExtra("showUI", 0);
        initViews();
    }

    private void initViews() {
        window = getWindow();
        ll_root = findViewById(XmwR.id.ll_root);
        ll_root1 = findViewById(XmwR.id.ll_root1);
        // The casts require the layout to place ll_root inside a LinearLayout and ll_root1 inside
        // a FrameLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ll_root.getLayoutParams();
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) ll_root1
                .getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        // frame.top is where the visible area begins, and it is taken off the height so the panel
        // share is measured below the status bar.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Same panel size as CommentActivity.
        if (XmwTimeData.getInstance().islandscape) {
            // Multiplying before dividing keeps the integer math accurate: with 1080 px height and
            // top 0, 1080*81/100 = 874; with 1920 px width, 1920*80/100 = 1536.
            params1.height = (dm.heightPixels - frame.top) * 81 / 100;
            params1.width = dm.widthPixels * 80 / 100;
        } else {
            // Portrait example: height 1920 and top 60 give 1860*69/100 = 1283; width 1080 gives
            // 1080*85/100 = 918.
            params1.height = (dm.heightPixels - frame.top) * 69 / 100;
            params1.width = dm.widthPixels * 85 / 100;
        }
        params.gravity = Gravity.CENTER;
        params1.gravity = Gravity.CENTER;
        ll_root.setLayoutParams(params1);
        ll_root1.setLayoutParams(params);

        tv_title = findViewById(XmwR.id.tv_title);
        tv_title.setText(title);
        // Back goes through onBackPressed and close calls finish directly; neither sets a result,
        // so the caller gets the default canceled result.
        findViewById(XmwR.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(XmwR.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the chosen section is made visible and wired; the others keep their layout
        // visibility.
        switch (showUI) {
            case 1:
                findViewById(XmwR.id.bindphone_view).setVisibility(View.VISIBLE);
                initBindPhone();
                break;
            case 2:
                findViewById(XmwR.id.ll_change_pay_password).setVisibility(View.VISIBLE);
                initPayPwd();
                break;
            case 3:
                findViewById(XmwR.id.ll_kf).setVisibility(View.VISIBLE);
                initKF();
                break;
            default:
                break;
        }
    }

    private void initBindPhone() {
        tv_select_country = findViewById(XmwR.id.tv_select_country);
        et_phone = findViewById(XmwR.id.rephone_number);
        et_code = findViewById(XmwR.id.rephone_code);
        tv_get_code = findViewById(XmwR.id.tv_get_code);
        btn_bind = findViewById(XmwR.id.xmw_bind_btn);
        tv_select_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSelectCountry();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, then checked for emptiness before length: "1234567" is rejected
                // and "12345678" passes; only the length is checked, not whether the text is
                // digits.
                String mobile = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    toast(getString(XmwR.string.xmw_phone_no_empty));
                } else if (mobile.length() < 8) {
                    toast(getString(XmwR.string.xmw_input_phone_error));
                } else {
                    getCode(mobile);
                }
            }
        });
        btn_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same phone checks as for the code request, and then the code must be
                // non-empty; the code's length or form is not checked.
                String mobile = et_phone.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    toast(getString(XmwR.string.xmw_phone_no_empty));
                } else if (mobile.length() < 8) {
                    toast(getString(XmwR.string.xmw_input_phone_error));
                } else if (TextUtils.isEmpty(code)) {
                    toast(getString(XmwR.string.xmw_phone_code_no_empty));
                } else {
                    bindPhone(mobile, code);
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void ShowSelectCountry() {
        // A new picker each time; the chosen dial code becomes the text of tv_select_country,
        // which getCode and bindPhone send as area_code, so before any pick they send whatever
        // text the view holds.
        mCountryPicker = CountryPicker.newInstance("Select Country");
        mCountryPicker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                tv_select_country.setText(dialCode);
                mCountryPicker.dismiss();
            }
        });
        mCountryPicker.show(XmwProxyActivity.this.getFragmentManager(), "COUNTRY_PICKER");
    }

    private void getCode(String mobile) {
        ParamsWrapper params = new ParamsWrapper()
                .put("account", XmwTimeData.getInstance().account)
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("area_code", tv_select_country.getText().toString())
                .put("mobile", mobile);
        AsyncHttpConnection.getInstance().post(XmwTimeData.getInstance().ahost + "/users/mobile/code",
                params, new StringResponseHandler() {
                    @Override
                    protected void onResponse(String content, URL url, int code) {
                        // Checked first because the body is empty on 1001 and 1002.
                        if (netError(code)) {
                            return;
                        }
                        JSONObject obj = parse(content);
                        // Success needs both HTTP 200 and status "success"; otherwise the server's
                        // error_description is shown, and the generic fail text only when that key
                        // is absent.
                        if (code == 200 && "success".equals(obj.optString("status"))) {
                            toast(getString(XmwR.string.xmw_code_send_success));
                        } else {
                            toast(obj.optString("error_description", getString(XmwR.string.xmw_data_fail)));
                        }
                    }
                });
    }

    /**
     * mobile is final so the response handler can use it as a fallback.
     */
    private void bindPhone(final String mobile, String phoneCode) {
        ParamsWrapper params = new ParamsWrapper()
                .put("account", XmwTimeData.getInstance().account)
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("area_code", tv_select_country.getText().toString())
                .put("mobile", mobile)
                .put("code", phoneCode);
        AsyncHttpConnection.getInstance().post(XmwTimeData.getInstance().ahost + "/users/mobile",
                params, new StringResponseHandler() {
                    @Override
                    protected void onResponse(String content, URL url, int code) {
                        if (netError(code)) {
                            return;
                        }
                        JSONObject obj = parse(content);
                        if (code == 200 && "success".equals(obj.optString("status"))) {
                            // The server's number is kept if it sends one, otherwise the number
                            // typed; the flag is the string "1", not a boolean.
                            XmwTimeData.getInstance().mobile = obj.optString("mobile", mobile);
                            XmwTimeData.getInstance().is_valid_mobile = "1";
                            toast(getString(XmwR.string.xmw_bound_phone_success));
                            // The result is set before finish so the caller receives 99.
                            setResult(99);
                            finish();
                        } else {
                            String desc = obj.optString("error_description");
                            // With no description the code-error text is shown; otherwise the
                            // bind-failed text is followed by the server's description.
                            toast(TextUtils.isEmpty(desc) ? getString(XmwR.string.xmw_code_error)
                                    : getString(XmwR.string.xmw_bound_phone_failed) + ": " + desc);
                        }
                    }
                });
    }

    private void initPayPwd() {
        et_pwd = findViewById(XmwR.id.new_pay_password);
        et_pwd_again = findViewById(XmwR.id.xmw_new_psw_again);
        btn_pwd = findViewById(XmwR.id.change_success_btn);
        btn_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_pwd.getText().toString();
                String again = et_pwd_again.getText().toString();
                // matches needs the whole string to be six digits, so "12345", "12a456" and "
                // 123456" (not trimmed) all fail; the format is checked before the two entries are
                // compared.
                if (!pwd.matches("\\d{6}") || !again.matches("\\d{6}")) {
                    toast(getString(XmwR.string.xmw_sure_pay_pwd_six));
                } else if (!pwd.equals(again)) {
                    toast(getString(XmwR.string.xmw_two_pay_pwd_not));
                } else {
                    setPayPwd(pwd);
                }
            }
        });
    }

    private void setPayPwd(String pwd) {
        ParamsWrapper params = new ParamsWrapper()
                .put("account", XmwTimeData.getInstance().account)
                .put("client_id", XmwTimeData.getInstance().OAppId)
                .put("pay_password", pwd);
        AsyncHttpConnection.getInstance().post(XmwTimeData.getInstance().ahost + "/users/pay_password",
                params, new StringResponseHandler() {
                    @Override
                    protected void onResponse(String content, URL url, int code) {
                        if (netError(code)) {
                            return;
                        }
                        JSONObject obj = parse(content);
                        if (code == 200 && "success".equals(obj.optString("status"))) {
                            // Marks the password as set in the shared session data; the screen
                            // then finishes without setting a result.
                            XmwTimeData.getInstance().has_set_pay_password = "1";
                            toast(getString(XmwR.string.xmw_set_success));
                            finish();
                        } else {
                            String desc = obj.optString("error_description");
                            // Both branches start with the same set-error text; the second adds
                            // the server's description after ": ".
                            toast(TextUtils.isEmpty(desc) ? getString(XmwR.string.xmw_set_error)
                                    : getString(XmwR.string.xmw_set_error) + ": " + desc);
                        }
                    }
                });
    }

    private void initKF() {
        lv = findViewById(XmwR.id.lv);
        tv_kf_email = findViewById(XmwR.id.kf_email);
        // The label is followed directly by the stored e-mail, so an empty kf_email shows the
        // label alone.
        tv_kf_email.setText(getString(XmwR.string.xmw_kf_email) + XmwTimeData.getInstance().kf_email);
        // Sent with get, so client_id goes into the query string rather than a body.
        ParamsWrapper params = new ParamsWrapper().put("client_id", XmwTimeData.getInstance().OAppId);
        AsyncHttpConnection.getInstance().get(XmwTimeData.getInstance().ahost + "/questions",
                params, new StringResponseHandler() {
                    @Override
                    protected void onResponse(String content, URL url, int code) {
                        if (netError(code)) {
                            return;
                        }
                        // Any status other than 200 gives a null bean, which joins the no-content
                        // case in the fail toast below.
                        CommentQuestion bean = code == 200 ? New.parse(content, CommentQuestion.class) : null;
                        if (bean == null || bean.getContent() == null) {
                            toast(getString(XmwR.string.xmw_data_fail));
                            return;
                        }
                        lv.setAdapter(new MyKFAdapter(XmwProxyActivity.this, bean));
                    }
                });
    }

    /** Toasts the network failures (1001 time-out, 1002 no connection) and reports them. */
    private boolean netError(int code) {
        // Returns true after toasting, so every response handler returns at once on these two
        // codes.
        if (code == 1001) {
            toast(getString(XmwR.string.xmw_request_timed_out));
            return true;
        } else if (code == 1002) {
            toast(getString(XmwR.string.xmw_network_connection_failed));
            return true;
        }
        return false;
    }

    /** The answer as JSON; an empty object when it is not JSON. */
    private JSONObject parse(String content) {
        // A parse failure gives an empty object, so status reads as "" and the success branch is
        // skipped.
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private void toast(String msg) {
        Toast.makeText(XmwProxyActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
