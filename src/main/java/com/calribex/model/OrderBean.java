/*
 * Read-only bean for a list of records that share one Data type: serial, amount and status, plus
 * cost and total, filled by reflection such as New.parse.
 */
package com.calribex.model;

import java.util.List;

/** A page of purchases (with cost) or orders (with total). */
public class OrderBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String serial;
        private String amount;
        private String status;
        /**
         * Either of cost and total may be null for a given record; each getter returns whatever
         * parsing filled.
         */
        private String cost;
        private String total;

        public String getSerial() {
            return serial;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCost() {
            return cost;
        }

        public String getTotal() {
            return total;
        }
    }
}
