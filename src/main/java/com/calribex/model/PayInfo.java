package com.calribex.model;

import com.calribex.util.Tools;

/**
 * An order the game asks the SDK to pay: amount in USD and the game's own order serial.
 */
public class PayInfo {
    /**
     * Public fields that also have setters; all start empty, so getxmwAmount throws until amount
     * is set.
     */
    public String amount = "";
    public String payment = "";
    public String purchase_serial = "";
    private String sign = "";
    private String timestamp = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getPurchase_serial() {
        return purchase_serial;
    }

    public void setPurchase_serial(String purchase_serial) {
        this.purchase_serial = purchase_serial;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** The amount in platform coins, 10 coins a unit. */
    public double getxmwAmount() {
        // An empty or non-numeric amount throws NumberFormatException, and a null one throws
        // NullPointerException. For example, "4.99" gives 49.9 coins.
        return Tools.multiply(Double.parseDouble(amount), 10.0);
    }
}
