package com.calribex.calribex.pay;

import com.calribex.app.lib.XmwR;

/**
 * The pay methods of the grid, in the order of PayActivity.PayGo's cases: 0 Google Play or wallet,
 * 1 PayPal, 2 MyCard, 3 MOLWallet, 4 MOLPoints, 5 Codapay, 6 platform coins.
 */
public class PayUtil {
    /**
     * Read by index together with Name, so both arrays must keep the same length and the order of
     * PayGo's cases.
     */
    public static int[] GridImg = {XmwR.drawable.xmw_hw_google, XmwR.drawable.xmw_hw_paypal,
            XmwR.drawable.xmw_hw_mycard, XmwR.drawable.xmw_hw_molwallet, XmwR.drawable.xmw_hw_molcard,
            XmwR.drawable.xmw_c_codapay, XmwR.drawable.xmw_c_xmb};
    public static String[] Name = {"Google Play", "PayPal", "MyCard", "MOLWallet", "MOLPoints",
            "Codapay", "Coins"};
}
