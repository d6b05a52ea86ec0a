/*
 * A lazily created singleton whose public fields hold switchable settings; most flags are strings
 * such as "0" or "1" that keep these defaults until they are overwritten.
 */
package com.calribex.data;

/**
 * Settings the backend's config answer switches on and off.
 */
public class XmwConfigData {
    private static XmwConfigData instance;

    /**
     * Synchronized lazy creation, so every caller shares one set of fields.
     */
    public static synchronized XmwConfigData getInstance() {
        if (instance == null) {
            instance = new XmwConfigData();
        }
        return instance;
    }

    public String account = "";
    public String buoy = "0";
    public String changeUser = "1";
    public String coinname = "Coin";
    public String deny_xmbpay = "0";
    public String real_name_auth = "";
    public String force_real_name_auth = "";
    public boolean isOld = false;
    public boolean isXmwPay = false;
}
