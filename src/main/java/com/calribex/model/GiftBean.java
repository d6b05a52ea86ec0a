/*
 * Read-only bean for a list of gift-card entries. With no setters or constructor, only reflection
 * such as the Gson parse in New.parse fills it, and getData is null when the list is absent.
 */
package com.calribex.model;

import java.util.List;

/** A page of gift cards. */
public class GiftBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String title;
        private String titlepic;
        /**
         * Counts stay strings, so any arithmetic needs parsing first, which fails on null or empty
         * values.
         */
        private String totalnum;
        private String renum;
        private String howuse;
        private String cardtext;
        private String endtime;
        /**
         * Left as the raw string; nothing here maps it to a boolean.
         */
        private String is_draw;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public String getTotalnum() {
            return totalnum;
        }

        public String getRenum() {
            return renum;
        }

        public String getHowuse() {
            return howuse;
        }

        public String getCardtext() {
            return cardtext;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIs_draw() {
            return is_draw;
        }
    }
}
