/*
 * Runs a checkout screen for the order held in XmwMatrix. It fetches the user's coin balance and,
 * once that reply arrives, builds a grid of payment channels. Tapping pay asks the backend to
 * create an order for the chosen channel, then hands off to a billing, web-payment or wallet
 * activity, or shows this screen's own coin-payment panel. Network callbacks change the UI by
 * posting message codes to mHandler. killMe reports the outcome to XmwMatrix's registered
 * callback, mapped from IsOk, and closes the screen.
 */
package com.calribex.calribex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.vending.util.IabHelper;
import com.android.vending.util.IabResult;
import com.calribex.app.lib.XmwR;
import com.calribex.asynchttp.AsyncHttpConnection;
import com.calribex.asynchttp.StringResponseHandler;
import com.calribex.asynchttp.support.ParamsWrapper;
import com.calribex.util.Tools;
import com.calribex.control.XmwLog;
import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwConfigData;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.AnimaCall;
import com.calribex.model.PayInfo;
import com.calribex.util.XmwAnimationListener;
import com.calribex.view.XmwInstallTipDialog;
import com.calribex.view.XmwPayAdapter;
import com.calribex.view.XmwProgressDialog;
import com.calribex.view.XmwTipDialog;
import com.calribex.calribex.pay.PayUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two panels in one layout, the channel grid payView and the coin panel pandapay_view, are swapped
 * with slide animations instead of separate activities. CanTouch is switched by the animation
 * listener's callback.
 */
@SuppressLint("NewApi")
public class PayActivity extends Activity {
    /**
     * The activity itself, kept so anonymous listeners and callbacks can reach resources, dialogs
     * and startActivity.
     */
    private Context mContext;
    TextView tv_coin_name, tv_coin_prompt, tv_coin_sum, xmw_paymaintitle2;
    private TextView tv_sure,payorder_leftcoin, req_coin1, req_coin2, ShowPayCoin;
    private Animation LeftIn, LeftOut, RightIn, RightOut;// 动画
    XmwAnimationListener AnimListener;
    /**
     * Grid position of the channel chosen last time, read from and written to the "defaultPay"
     * preference. It falls back to 1 when nothing is stored.
     */
    private int deFaultPay = 1;
    private XmwPayAdapter mPayAdapter;
    private ArrayAdapter<String> couAdapter;
    private List<XmwPayAdapter.XmwPayType> mPayList;
    /**
     * Coin balance from the /users reply, truncated to int. It stays 0 until that reply arrives,
     * so refreshUI before then shows a balance of 0.
     */
    private int User_mount = 0;
    /**
     * While false, dispatchTouchEvent drops every touch. Case 101 of mHandler sets it back to
     * true.
     */
    private boolean CanTouch = true;
    /**
     * Stays -1 until initGrid preselects a channel; PayGo's default branch handles any position
     * with no matching case.
     */
    private int CheckIndex = -1;                // 当前选中索引
    public XmwProgressDialog progressDialog = null;
    /**
     * Static and assigned the very object XmwMatrix holds, so every setter called on it here also
     * changes XmwMatrix's payInfo.
     */
    private static PayInfo PayInfo;           // 订单信息
    private SharedPreferences yxq_xmw_info;
    /**
     * Outcome read by killMe: 0 means failure, 2 processing, 3 not paid, and any other value
     * success. A successful coin payment sets it to 1.
     */
    private int IsOk = 0;
    public IabHelper mHelper;
    private int viplv = 0;// 用户vip等级
    /**
     * Overwritten by the /users reply; org.json's optDouble yields NaN when the key is absent.
     */
    private double rebate = 0.05;
    /**
     * Numeric type code passed to PayPalActivity. PayPal sets it from the payment name, and it
     * stays "0" for names that match none of its branches.
     */
    private String pay_type = "0";

    /**
     * Drops the event while CanTouch is false. Otherwise the window's views get it first, and
     * onTouchEvent only sees what they did not consume.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!CanTouch) {
            return false;
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("PayActivity", "ShowPayUI");

        mContext = this;//当前页面
        // Registers this handler on the shared XmwTimeData instance so code outside this activity
        // can post the message codes handled below, until this activity is destroyed.
        XmwTimeData.getInstance().handler = mHandler;

        // Order matters: initUI finds the views that getPayInfo's refreshUI writes to. getHome
        // goes last because its reply posts code 19 to build the grid.
        initAnim();
        initUI();
        getPayInfo();
        getHome();//获取用户信息
    }

    public void initAnim() {
        // CanTouch is passed by value as the starting state; later changes reach the field only
        // through the callback.
        AnimListener = new XmwAnimationListener(CanTouch, new AnimaCall() {
            @Override
            public void onCall(boolean can) {
                CanTouch = can;
            }
        });
        LeftIn = AnimationUtils.loadAnimation(this, XmwR.anim.appear_to_left);
        LeftOut = AnimationUtils.loadAnimation(this, XmwR.anim.disappear_to_left);
        RightIn = AnimationUtils.loadAnimation(this, XmwR.anim.appear_to_right);
        RightOut = AnimationUtils.loadAnimation(this, XmwR.anim.disappear_to_right);
        LeftIn.setAnimationListener(AnimListener);
        LeftOut.setAnimationListener(AnimListener);
        RightIn.setAnimationListener(AnimListener);
        RightOut.setAnimationListener(AnimListener);
    }

    private void initUI() {
        // Locks the rotation to the orientation family chosen by the shared landscape flag, still
        // following the sensor within it.
        if (!XmwTimeData.getInstance().islandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(XmwR.layout.xmw_c_pay);

        yxq_xmw_info = getSharedPreferences("yxq_xmw_info", Context.MODE_PRIVATE);
        // Mode-private preference file; PayGo writes the same key back after each pay tap.
        deFaultPay = yxq_xmw_info.getInt("defaultPay", 1);

        xmw_paymaintitle2 = findViewById(XmwR.id.xmw_paymaintitle2);

        tv_sure = findViewById(XmwR.id.tv_sure);
        tv_coin_sum = findViewById(XmwR.id.tv_coin_sum);
        tv_coin_prompt = findViewById(XmwR.id.tv_coin_prompt);
        tv_coin_name = findViewById(XmwR.id.tv_coin_name);

        // All labels are built from the configured coin name, so renaming the coin needs no layout
        // change.
        tv_coin_name.setText(XmwConfigData.getInstance().coinname);
        tv_coin_prompt.setText(XmwConfigData.getInstance().coinname + "不足，需");
        tv_coin_sum.setText(XmwConfigData.getInstance().coinname + "余额:");
        tv_sure.setText(XmwConfigData.getInstance().coinname + "支付?");
        xmw_paymaintitle2.setText(XmwConfigData.getInstance().coinname + "支付");

        payorder_leftcoin = findViewById(XmwR.id.payorder_leftcoin);
        req_coin1 = findViewById(XmwR.id.req_coin1);
        req_coin2 = findViewById(XmwR.id.req_coin2);

        xmw_PayGo = findViewById(XmwR.id.xmw_paygo);
        xmw_PayGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that Tools.isFastClick(1000) rejects are ignored, so a double tap does not
                // create two backend orders.
                if (Tools.isFastClick(1000)) {
                    XmwLog.i("xmw_PayGo.OnClick---Please do not click the pay button repeatedly");
                    return;
                }
                PayGo();
            }
        });

        payView = findViewById(XmwR.id.pay_view2);
        xmw_ll_pandapay_enough = findViewById(XmwR.id.xmw_ll_pandapay_enough);//余额充足
        xmw_ll_pandapay_notenough = findViewById(XmwR.id.xmw_ll_pandapay_notenough);//余额不足
        pandapay_view = findViewById(XmwR.id.pandapay_view);
        pandapay_back = findViewById(XmwR.id.pandapay_back);
        xmw_panda_paygo = findViewById(XmwR.id.xmw_panda_paygo);
        xmw_panda_other = findViewById(XmwR.id.xmw_panda_other);
        // On the coin panel with too little balance, this button shows a notice and slides back to
        // the channel grid via code 4.
        xmw_panda_other.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMessage(mContext.getResources().getString(XmwR.string.xmw_platform_no));
                mHandler.sendEmptyMessage(4);
            }
        });
        xmw_panda_paygo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pays the order whose serial is stored in PayInfo; that serial comes from
                // getOrder's reply.
                pandapay("");
            }
        });
        pandapay_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 4 slides the coin panel out to the right and brings the grid back.
                mHandler.sendEmptyMessage(4);
            }
        });

        pay_back = findViewById(XmwR.id.pay_back);
        pay_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 7 ends in killMe, which reports failure unless IsOk was changed earlier.
                mHandler.sendEmptyMessage(7);
            }
        });
        // Rows come from the shared countryList, so a row index in showCountryDialog maps straight
        // back to the same list entry.
        couAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, XmwTimeData.getInstance().countryList);
    }

    /**
     * Created as a field with the no-argument constructor, so it is bound to the thread that
     * builds the activity (the main thread) and handleMessage always runs on the UI thread.
     * Callbacks from other threads therefore post here instead of touching views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Returns from the coin panel to the grid: the coin panel slides out to the right
                // and the grid slides in from the right.
                case 4:
                    pandapay_view.setVisibility(View.GONE);
                    pandapay_view.startAnimation(RightOut);
                    payView.setVisibility(View.VISIBLE);
                    payView.startAnimation(RightIn);
                    break;
                case 5:
                    Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 7:
                    killMe();
                    break;
                case 9:
                    // Opens the coin panel for the current order; dopandapay decides between the
                    // enough and not-enough layouts.
                    dopandapay(PayInfo.getAmount());
                    break;
                case 19:
                    // Posted once the balance is known: builds the grid, shows the balance, and
                    // slides the grid panel in.
                    initGrid();
                    refreshUI(PayInfo.amount);
                    payView.setVisibility(View.VISIBLE);
                    payView.startAnimation(LeftIn);
                    break;
                case 101:
                    if (!CanTouch) {
                        CanTouch = true;
                    }
                    break;
                case 102:
                    // Single selection: arg1 is the grid position to select. Every entry is
                    // unchecked, then only that one is marked, redrawn and recorded in CheckIndex.
                    int index = msg.arg1;
                    for (XmwPayAdapter.XmwPayType xt : mPayList) {
                        xt.ischecked = false;
                    }
                    mPayList.get(index).ischecked = true;
                    mPayAdapter.notifyDataSetChanged();
                    CheckIndex = index;
                    break;
                case 103:
                    // obj must be an Integer, or the unboxing cast throws. With 0, killMe(0)
                    // forces IsOk to 0 and failure is reported; any other value calls killMe() and
                    // keeps the current IsOk.
                    int code = (int) msg.obj;
                    if (code == 0) {
                        killMe(code);

                    } else {
                        killMe();
                    }
                    break;

                // Google pay
                case 20001: {
                    // Carries the billing setup error text. An empty or null text leaves the
                    // dialog with no message set.
                    String msg_err = (String) msg.obj;
                    Log.e("GooglePay", "Google err_msg :" + msg_err);
                    final XmwTipDialog ad = new XmwTipDialog(mContext);
                    if (msg_err != null && (!msg_err.equals(""))) {
                        // The billing library's unavailable-service text is replaced with a prompt
                        // to install Google Play services.
                        if (msg_err.contains("Billing service unavailable on device")) {
                            msg_err = "请先安装Google Play服务";
                            ad.setMessage(msg_err);
                        } else {
                            ad.setMessage(msg_err);
                        }
                    }
                    ad.setPositiveButton(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ad.dismiss();
                        }
                    });
                    break;
                }

                // 弹出钱包安装提示
                case 20002: {
                    // Install prompt for the external wallet app, filled from the wallet name,
                    // icon and description in XmwTimeData.
                    final XmwInstallTipDialog it = new XmwInstallTipDialog(mContext);
                    String wallet_name = XmwTimeData.getInstance().wallet_name;
                    if (wallet_name != null && (!wallet_name.equals(""))) {
                        it.setAppName(wallet_name);
                    }
                    it.setAppName(XmwTimeData.getInstance().wallet_name);
                    it.setAppIcon(XmwTimeData.getInstance().wallet_icon);
                    it.setMessage(XmwTimeData.getInstance().wallet_desc);
                    it.setPositiveButton(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
                            mHelper = new IabHelper(mContext, base64EncodedPublicKey);
                            Log.d("GooglePay", "Starting setup.");
                            // Billing setup must succeed before the store page opens; on failure
                            // the error is reposted as 20001.
                            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                                @Override
                                public void onIabSetupFinished(IabResult result) {
                                    Log.d("GooglePay", "Setup finished.");
                                    if (!result.isSuccess()) {
                                        Message msg = new Message();
                                        msg.what = 20001;
                                        msg.obj = result.getMessage();
                                        mHandler.sendMessage(msg);
                                        return;
                                    } else {
                                        // Opens the wallet app's Play Store page so the user can
                                        // install it.
                                        launchAppDetail(mContext, XmwTimeData.getInstance().wallet_packagename);
                                    }
                                }
                            });
                        }
                    });
                    break;
                }
            }
        }

    };

    private void getPayInfo() {
        PayInfo = new PayInfo();
        // Takes XmwMatrix's current order as is; the fresh PayInfo on the line above is replaced
        // at once.
        PayInfo = XmwMatrix.getInstance().payInfo;
        // Stamps the shared order object with the current time.
        PayInfo.setTimestamp(com.calribex.util.Tools.getTimeFormat());
        ShowPayCoin = findViewById(XmwR.id.payorderinfomsg);
        refreshUI(PayInfo.amount);
    }

    /**
     * Shows the price with a leading "$ " and the balance in coins. The required coins are ten
     * times the amount, so an amount of "5" needs 50. A non-numeric amount makes
     * Double.parseDouble throw.
     */
    public void refreshUI(String amount) {
        ShowPayCoin.setText("$ " + amount);
        payorder_leftcoin.setText("" + User_mount + "枚");//用户剩余slc
        req_coin1.setText(com.calribex.util.Tools.multiply(Double.parseDouble(amount), 10.0) + "枚");//需要SLC
        req_coin2.setText(com.calribex.util.Tools.multiply(Double.parseDouble(amount), 10.0) + "枚");//需要SLC
    }

    Button xmw_PayGo;
    private Button xmw_panda_paygo, xmw_panda_other;
    private LinearLayout payView, pandapay_view;
    LinearLayout pandapay_back, xmw_ll_pandapay_enough, xmw_ll_pandapay_notenough,
            pay_back;

    /**
     * Builds one grid entry per PayUtil.GridImg image, with the PayUtil.Name at the same index, so
     * the two arrays must be the same length. The entries are laid out as a single horizontal row.
     */
    private void initGrid() {
        GridView mGridView = findViewById(XmwR.id.xmwgridview);
        mPayList = new ArrayList<XmwPayAdapter.XmwPayType>();
        mPayAdapter = new XmwPayAdapter(this, mPayList, mHandler);
        for (int i = 0; i < PayUtil.GridImg.length; i++) {
            int resId = PayUtil.GridImg[i];
            String name = PayUtil.Name[i];
            XmwPayAdapter.XmwPayType it = mPayAdapter.new XmwPayType();
            it.imageid = resId;
            it.name = name;
            it.ischecked = false;
            mPayList.add(it);
        }
        int count = mPayList.size(); // 支付方式的个数
        // 获得分辨率
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5）
        // The row is 65dp per channel: 7 channels at density 2.0 give 7 × 65 × 2 = 910 px of
        // width, with 120 px columns and 3 px gaps.
        int width = (int) (count * 65 * density); // 算出图片宽度和水平距离

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        mGridView.setColumnWidth((int) (60 * density)); // 单元大小
        mGridView.setHorizontalSpacing(3); // 水平间距
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setNumColumns(count); // 设置列数
        // A stored position past the last channel, for example 9 with 7 channels, falls back to
        // position 1. Either way one entry starts checked and CheckIndex matches it.
        if (deFaultPay > PayUtil.GridImg.length-1) {
            deFaultPay = 1;
            mPayList.get(deFaultPay).ischecked = true;
            CheckIndex = deFaultPay;
        } else {

            mPayList.get(deFaultPay).ischecked = true;
            CheckIndex = deFaultPay;
        }

        mGridView.setAdapter(mPayAdapter);
    }

    /*************
     * 调用各个平台支付通道
     **************/

    private void PayGo() {
        // Grid positions map to payment codes: 0 google or walletpay, 1 paypal, 2 mycard, 3
        // molwallet, 4 molcard, 5 codapay, 6 xmb. Positions 2 and 5 open a dialog first, and the
        // order is created only after the user confirms.
        XmwLog.i("点支付按钮,CheckIndex----->" + CheckIndex);
        switch (CheckIndex) {
            case 0:
                // paysort 2 selects Google billing and 4 the wallet app. Any other value leaves
                // the payment code PayInfo already had.
                if(XmwTimeData.getInstance().paysort == 2) {
                    PayInfo.setPayment("google");
                }else if(XmwTimeData.getInstance().paysort == 4) {
                    PayInfo.setPayment("walletpay");
                }
                getOrder(PayInfo, "");
                showProgress();
                break;
            case 1:
                PayInfo.setPayment("paypal");
                getOrder(PayInfo, "");
                showProgress();
                break;
            case 2:
                PayInfo.setPayment("mycard");
                // Before ordering, the user confirms the converted price: the amount times
                // MyCard_Rate, formatted by getMyCardAmount, followed by "TWD".
                alert(mContext.getResources().getString(XmwR.string.xmw_google_pay_content)
                        + com.calribex.util.Tools.getMyCardAmount(com.calribex.util.Tools.ToMultiply(
                        Double.parseDouble(PayInfo.getAmount()), XmwTimeData.getInstance().MyCard_Rate)) + "TWD");
                break;
            case 3:
                PayInfo.setPayment("molwallet");
                getOrder(PayInfo, "");
                showProgress();
                break;
            case 4:
                PayInfo.setPayment("molcard");
                getOrder(PayInfo, "");
                showProgress();
                break;
            case 5:
                PayInfo.setPayment("codapay");
                // A country must be picked first; it is sent as the order's country field.
                showCountryDialog(PayInfo);
                break;
            case 6:
                // The platform-coin payment pays an order of the backend's, so one is made first.
                PayInfo.setPayment("xmb");
                getOrder(PayInfo, "");
                // getOrder only starts the request, so the coin panel opens at once. The serial
                // that pandapay sends is the one the order reply stores in PayInfo.
                mHandler.sendEmptyMessage(9);
                break;
            default:
                showMessage("Please Choose another payment method");
                break;
        }
        // The tapped position is saved after every pay tap, whichever branch ran, so the next
        // initGrid preselects it.
        deFaultPay = CheckIndex;
        yxq_xmw_info.edit().putInt("defaultPay", deFaultPay).commit();
    }

    /**
     * A list dialog of countries. Picking row `which` creates the order with that country's text,
     * and dismissing it creates no order.
     */
    private void showCountryDialog(final PayInfo payinfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(mContext.getResources().getString(XmwR.string.confirm_title));
        builder.setAdapter(couAdapter, new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getOrder(payinfo, XmwTimeData.getInstance().countryList.get(which).toString());
                showProgress();
            }

        });
        builder.show();

    }

    /**
     * Confirmation dialog for the converted price. Confirming creates the order and shows
     * progress, cancelling only closes it, and touches outside do not dismiss it.
     */
    @SuppressLint("NewApi")
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        bld.setTitle(mContext.getResources().getString(XmwR.string.xmw_google_pay_title));
        bld.setMessage(message);
        bld.setPositiveButton(mContext.getResources().getString(XmwR.string.ensure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getOrder(PayInfo, "");
                        showProgress();
                    }

                });
        bld.setNegativeButton(mContext.getResources().getString(XmwR.string.cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
        Log.d("MyCard", "Showing alert dialog: " + message);

        AlertDialog dialog = bld.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reuses one progress dialog per activity. It cannot be cancelled, so the user waits for the
     * network reply, and any exception from show is caught and printed instead of crashing.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new XmwProgressDialog(this);
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so every response path
     * can call it.
     */
    public void disProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * **********
     * 获取用户信息
     * **********
     */
    private void getHome() {
        // Fetches the user record with a GET to ahost + "/users" using account and client_id. A
        // 200 reply fills the balance, VIP level and rebate, then posts 19. Status 1001 (timeout),
        // 1002 (connection failure), any other status, or a JSON error closes the screen through
        // killMe. IsOk is still 0 at that point, so failure is reported.
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        params.put("account", XmwTimeData.getInstance().account);
        params.put("client_id", XmwTimeData.getInstance().OAppId);

        mAsyncHttpConnection.Bget(XmwTimeData.getInstance().ahost + "/users", params,
                new StringResponseHandler() {

                    @Override
                    public void onResponse(String result, URL url, int status) {

                        // Hides the progress indicator kept by XmwMatrix, which is separate from
                        // this activity's own progressDialog.
                        dismissProcess();
                        if (status == 200) {
                            try {
                                JSONObject object = new JSONObject(result);
                                System.out.println("json:::"+result);
                                // The wallet object is read twice, once parsed from its string
                                // form and once via optJSONObject. getInt throws JSONException
                                // when level_id is missing, which lands in the catch below.
                                JSONObject wallet = new JSONObject(object.optString("wallet"));
                                rebate = object.optDouble("rebate");
                                viplv = object.optJSONObject("wallet").getInt("level_id");
                                // The coin string is parsed and truncated, so "12.7" becomes 12; a
                                // missing coin counts as "0".
                                User_mount = (int) Double.parseDouble(wallet.optString("coin", "0"));

                                // The raw coin string is kept globally in XmwTimeData, not
                                // truncated.
                                XmwTimeData.getInstance().coin = wallet.optString("coin", "0");
                                XmwLog.e("用户剩余xmb="+User_mount);
                                mHandler.sendEmptyMessage(19);
                            } catch (JSONException e) {
                                showMessage(mContext.getResources().getString(
                                        XmwR.string.xmw_network_connection_failed));
                                killMe();
                            }
                        } else if (status == 1001) {
                            showMessage(mContext.getResources().getString(XmwR.string.xmw_request_timed_out));
                            killMe();
                        } else if (status == 1002) {
                            showMessage(mContext.getResources().getString(
                                    XmwR.string.xmw_network_connection_failed));
                            killMe();
                        } else {
                            showMessage(mContext.getResources().getString(XmwR.string.xmw_failed_get_user_data));
                            killMe();
                        }
                    }
                });
    }

    /**
     * ***********
     * 平台生成订单
     * ***********
     */
    public void getOrder(final PayInfo payinfo, String country) {
        // Creates the backend order. The toast is posted first, then the parameters are built and
        // signed, then the POST reply decides which payment screen to open.
        showMessage("Order Generated...");
        // The Android ID is stored globally so the analytics payload below can include it.
        XmwTimeData.getInstance().android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String time = com.calribex.util.Tools.GetTimeNew();
        // The same time string is signed and sent as the timestamp parameter, so the server can
        // check the signature against it.
        String sign = com.calribex.util.Tools.signorder(payinfo, false, time);
        payinfo.setSign(sign);
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();

        // agent_id is sent only when it is non-null and non-empty.
        if (XmwTimeData.getInstance().agent_id != null
                && (!XmwTimeData.getInstance().agent_id.equalsIgnoreCase(""))) {
            params.put("agent_id", XmwTimeData.getInstance().agent_id);
        }
        // The Adjust server-to-server payload is added only when gps_adid is known. It is sent as
        // one JSON string under "adjust", with the order amount as revenue.
        if (XmwTimeData.getInstance().gps_adid != null) {
            JSONObject app_token = new JSONObject();
            try {

                app_token.put("app_token", XmwTimeData.getInstance().new_app_token);
                app_token.put("event_token", XmwTimeData.getInstance().Pay_success);
                app_token.put("s2s", "1");
                app_token.put("gps_adid", XmwTimeData.getInstance().gps_adid);
                app_token.put("created_at", com.calribex.util.Tools.GetTimeNow());
                app_token.put("android_id", XmwTimeData.getInstance().android_id);
                app_token.put("revenue", payinfo.amount);
                app_token.put("currency", XmwTimeData.getInstance().currency);
                app_token.put("environment", XmwTimeData.getInstance().environment);
                params.put("adjust", app_token.toString());
                Log.e("adjust_object", app_token.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The country is empty for every channel except the one that goes through
        // showCountryDialog.
        params.put("country", country);
        params.put("account", XmwTimeData.getInstance().account);
        params.put("client_id", XmwTimeData.getInstance().OAppId);
        params.put("amount", payinfo.getAmount());
        params.put("payment", payinfo.payment);
        params.put("timestamp", time);
        params.put("purchase_serial", payinfo.getPurchase_serial());
        params.put("sign", payinfo.getSign());

        mAsyncHttpConnection.Bpost(XmwTimeData.getInstance().getOrder(), params,
                new StringResponseHandler() {

                    @Override
                    public void onResponse(String result, URL url, int status) {
                        disProgress();
                        Log.e("order_content :", result);
                        try {
                            // Status 1001 and 1002 show a timeout or connection message and stop;
                            // no hand-off happens and the screen stays open.
                            if (status == 1001) {
                                showMessage(mContext.getResources().getString(XmwR.string.xmw_request_timed_out));
                                return;
                            } else if (status == 1002) {
                                showMessage(mContext.getResources().getString(
                                        XmwR.string.xmw_network_connection_failed));
                                return;
                            }
                            JSONObject json = new JSONObject(result);
                            String data = json.optString("serial", "");
                            // The product id comes from the reply; "1001" is used when the key is
                            // absent. It becomes the sku for billing and the wallet app.
                            XmwTimeData.getInstance().productid = json.optString("productid","1001");
                            // An empty serial means the backend refused; its error_description is
                            // appended to the failure message.
                            if ("".equalsIgnoreCase(data)) {
                                String error = json.optString("error_description", "");
                                showMessage(mContext.getResources()
                                        .getString(XmwR.string.xmw_pay_except) + error);
                            }
                            // The returned serial replaces the stored one, even when it is empty.
                            payinfo.purchase_serial = data;
                            System.out.println("order id:" + data);

                            // Only a non-empty serial leads on. google goes to GooglePay,
                            // walletpay to WalletPay, and the other listed codes to PayPal. "xmb"
                            // matches no branch, because the coin panel handles that payment.
                            if (!"".equalsIgnoreCase(data)) {
                                if (payinfo.payment.equals("google")) {

                                    GooglePay(mContext, payinfo.amount, data, XmwTimeData.getInstance().productid);

                                } else if (payinfo.payment.equals("paypal")) {

                                    PayPal(mContext, payinfo);

                                } else if (payinfo.payment.equals("rmpay")) {

                                    PayPal(mContext, payinfo);

                                } else if (payinfo.payment.equals("walletpay")) {

                                    WalletPay(mContext, payinfo.amount, data, XmwTimeData.getInstance().productid);

                                } else if (payinfo.payment.equals("molwallet")) {

                                    PayPal(mContext, payinfo);

                                } else if (payinfo.payment.equals("molcard")) {

                                    PayPal(mContext, payinfo);

                                } else if (payinfo.payment.equals("mycard")) {

                                    PayPal(mContext, payinfo);

                                } else if (payinfo.payment.equals("codapay")) {

                                    PayPal(mContext, payinfo);

                                }

                            }

                        } catch (Exception e) {
                            // Any exception, including a reply that is not JSON, shows a
                            // server-failure message and uploads the error through XmwLog.sendLog.
                            showMessage(mContext.getResources().getString(XmwR.string.xmw_server_failed));
                            e.printStackTrace();
                            XmwLog.sendLog(mContext, "获取订单", e.toString());
                        }
                    }
                });
    }

    /**
     * *******
     * 谷歌支付
     * *******
     */
    public void GooglePay(final Context context, final String amount, final String payload,
                          final String sku) {

        // Sets up the billing helper. On success it starts GooglePayActivity with the amount, the
        // order serial as payload and the sku, then finishes without calling killMe, so no result
        // is reported from this screen.
        String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
        mHelper = new IabHelper(context, base64EncodedPublicKey);
        Log.d("GooglePay", "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("GooglePay", "Setup finished.");

                if (!result.isSuccess()) {
                    Message msg = new Message();
                    msg.what = 20001;
                    msg.obj = result.getMessage();
                    mHandler.sendMessage(msg);

                } else {

                    Intent tIntent = new Intent(context, GooglePayActivity.class);
                    Bundle data = new Bundle();
                    data.putString("amount", amount);
                    data.putString("payload", payload);
                    data.putString("sku", sku);
                    tIntent.putExtras(data);
                    context.startActivity(tIntent);
                    finish();
                }
            }
        });
    }

    /**
     * ******
     * paypal
     * *******
     */

    public void PayPal(Context context, PayInfo payinfo) {
        // Maps the payment code to a type: paypal 1, rmpay 2, molwallet 3, molcard 4, mycard 5,
        // codapay 6.
        if (payinfo.payment.equals("paypal")) {
            pay_type = "1";
        } else if (payinfo.payment.equals("rmpay")) {
            pay_type = "2";
        } else if (payinfo.payment.equals("molwallet")) {
            pay_type = "3";
        } else if (payinfo.payment.equals("molcard")) {
            pay_type = "4";
        } else if (payinfo.payment.equals("mycard")) {
            pay_type = "5";
        } else if (payinfo.payment.equals("codapay")) {
            pay_type = "6";
        }
        // PayPalActivity gets the payment URL, order serial, type and amount. This screen then
        // finishes without reporting a result.
        Intent intent = new Intent(context, PayPalActivity.class);
        intent.putExtra("paypal_url", XmwTimeData.getInstance().Paypal_url);
        intent.putExtra("order_serial", payinfo.purchase_serial);
        intent.putExtra("pay_type", pay_type);
        intent.putExtra("amount", payinfo.amount);
        context.startActivity(intent);
        this.finish();
    }

    /**
     * *********
     * 钱包支付
     * *********
     */
    public void WalletPay(final Context context, final String amount, final String payload,
                          final String sku) {

        // If the wallet app is not installed, the install prompt (code 20002) is shown. Otherwise
        // billing setup must succeed before the wallet app is launched.
        if (!com.calribex.util.Tools.hasApplication(context, XmwTimeData.getInstance().wallet_packagename)) {
            mHandler.sendEmptyMessage(20002);
        } else {
            String base64EncodedPublicKey = XmwTimeData.getInstance().base64EncodedPublicKey;
            mHelper = new IabHelper(context, base64EncodedPublicKey);
            Log.d("GooglePay", "Starting setup.");
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

                @Override
                public void onIabSetupFinished(IabResult result) {
                    Log.d("GooglePay", "Setup finished.");

                    if (!result.isSuccess()) {
                        Message msg = new Message();
                        msg.what = 20001;
                        msg.obj = result.getMessage();
                        mHandler.sendMessage(msg);
                    } else {
                    	  Intent intent = new Intent();
                          // Explicitly targets the wallet package's ".MainActivity" class, so that
                          // exact class name must exist in the installed app.
                          ComponentName cn = new ComponentName(XmwTimeData.getInstance().wallet_packagename,
                                  XmwTimeData.getInstance().wallet_packagename + ".MainActivity");
                          intent.putExtra("payload", payload);
                          intent.putExtra("amount", amount);
                          intent.putExtra("sku", sku);
                          // Extras carry the order serial as payload, the amount, the sku and the
                          // flag "isComeGame" set to "1".
                          intent.putExtra("isComeGame", "1");
                          intent.setComponent(cn);
                          startActivity(intent);
                          finish();
                    }
                }
            });
        }
    }

    /***
     * 谷歌跳转
     ***/
    public void launchAppDetail(Context context, String packageName) {
        // Opens the Play Store page for a package. An empty or null name does nothing, and any
        // exception, such as the store app being absent, shows "Jump Fail".
        try {
            if (TextUtils.isEmpty(packageName))
                return;

            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // NEW_TASK allows starting from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            showMessage("Jump Fail");
        }
    }

    /**
     * Slides the grid out to the left and the coin panel in. It then shows either the pay button
     * or the "other payment" button.
     */
    private void dopandapay(String amount) {
        payView.setVisibility(View.GONE);
        payView.startAnimation(LeftOut);
        pandapay_view.setVisibility(View.VISIBLE);
        pandapay_view.startAnimation(LeftIn);
        // The balance is compared with getxmwAmount(). For example, a balance of 40 against 50
        // needed shows the not-enough layout, while an equal balance counts as enough.
        if (User_mount < PayInfo.getxmwAmount()) {
            xmw_ll_pandapay_notenough.setVisibility(View.VISIBLE);
            xmw_ll_pandapay_enough.setVisibility(View.GONE);
            xmw_panda_paygo.setVisibility(View.GONE);
            xmw_panda_other.setVisibility(View.VISIBLE);
        } else {
            xmw_ll_pandapay_notenough.setVisibility(View.GONE);
            xmw_ll_pandapay_enough.setVisibility(View.VISIBLE);
            xmw_panda_paygo.setVisibility(View.VISIBLE);
            xmw_panda_other.setVisibility(View.GONE);
        }
    }

    /**
     * **********
     * 平台支付
     * **********
     */
    public void pandapay(String Password) {
        // Pays the created order from the coin balance with a POST to ahost + "/purchases/pay"
        // using the stored serial. A "success" status sets IsOk to 1, and code 7 then makes killMe
        // report success. A password error closes the screen and reports failure. Any other
        // refusal shows the reply and leaves the screen open.
        showProgress();
        AsyncHttpConnection mAsyncHttpConnection = AsyncHttpConnection.getInstance();
        ParamsWrapper params = new ParamsWrapper();
        params.put("account", XmwTimeData.getInstance().account);
        params.put("serial", PayInfo.getPurchase_serial());
        params.put("client_id", XmwTimeData.getInstance().OAppId);
        params.put("version", "300");
        mAsyncHttpConnection.Bpost(XmwTimeData.getInstance().ahost + "/purchases/pay", params,
                new StringResponseHandler() {

                    @Override
                    public void onResponse(String result, URL url, int status) {
                        dismissProcess();
                        try {
                            if (status == 1001) {
                                showMessage("请求超时");
                                return;
                            } else if (status == 1002) {
                                showMessage("网络连接失败");
                                return;
                            }
                            JSONObject jobj = new JSONObject(result);
                            // The status is compared without regard to case; a missing status
                            // counts as failure.
                            if ("success".equalsIgnoreCase(jobj.optString("status", ""))) {
                                showMessage("支付成功！");
                                IsOk = 1;
                                mHandler.sendEmptyMessage(7);
                            } else {
                                if (jobj.optString("error", "").equals("password")) {
                                    showMessage("支付失败,支付密码错误！");
                                    killMe();
                                } else {
                                    showMessage("支付失败！" + result);
                                }
                            }
                        } catch (JSONException e) {
                            showMessage("服务器异常，请稍后登录！");
                            e.printStackTrace();
                            XmwLog.sendLog(mContext, XmwConfigData.getInstance().coinname + "支付", e.toString());
                        }
                    }
                });
    }

    /**
     * Toasts go through code 5 on mHandler, so this can be called from network callbacks on any
     * thread.
     */
    public void showMessage(String msg) {
        Message msgs = new Message();
        msgs.what = 5;
        msgs.obj = msg;
        mHandler.sendMessage(msgs);
    }

    /**
     * Sets the outcome explicitly before closing; 0 forces a failure report.
     */
    public void killMe(int code) {
        IsOk = code;
        killMe();
    }

    /**
     * Hides progress, reports the outcome to the registered callback when one exists, then closes.
     * With no callback, nothing is reported.
     */
    public void killMe() {
        disProgress();
        // The callback codes are 99 for failure, 1 for processing or not paid, and 0 for success.
        // Any IsOk other than 0, 2 or 3 counts as success.
        if (XmwMatrix.getInstance().curcallback != null) {
            if (IsOk == 0) {
                XmwMatrix.getInstance().curcallback.onFinished(99, "支付失败");
            } else if (IsOk == 2) {
                XmwMatrix.getInstance().curcallback.onFinished(1, "正在处理");
            } else if (IsOk == 3) {
                XmwMatrix.getInstance().curcallback.onFinished(1, "未支付");
            } else {
                XmwMatrix.getInstance().curcallback.onFinished(0, "支付成功");
            }
        }
        finishPage();
    }

    /**
     * Queues code 4 to restore the grid panel, then finishes the activity.
     */
    public void finishPage() {
        mHandler.sendEmptyMessage(4);
        finish();
    }

    /**
     * Hides the progress indicator owned by XmwMatrix.
     */
    public void dismissProcess() {
        XmwMatrix.getInstance().disprogress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always forces IsOk to 0 and closes, so the callback receives a failure report.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            IsOk = 0;
            killMe();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Progress is hidden in both branches. Only results that carry data are offered to the
        // billing helper, and only when one was created.
        if (data == null) {
            this.disProgress();
            System.out.println("bundle is null");
        } else {
            System.out.println("resultCode:" + resultCode + " data:" + data + " PayInfo.getPayment()"
                    + PayInfo.getPayment());
            this.disProgress();
            // Without a billing helper, the method returns before super.onActivityResult is
            // called.
            if (mHelper == null)
                return;

            if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
                Log.d("GooglePay", "onActivityResult handled by IABUtil.");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the Adjust session along with this activity's lifecycle.
        Adjust.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disProgress();
        dismissProcess();
        // The shared handler is cleared only while it is still this activity's. A newer instance
        // that registered its own handler keeps it.
        if (XmwTimeData.getInstance().handler == mHandler) XmwTimeData.getInstance().handler = null;
    }
}
