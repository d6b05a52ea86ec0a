/*
 * Read-only bean for a list of entries with title, url and created_at strings. With no setters,
 * only reflection such as the Gson parse in New.parse fills it, and getData is null when the list
 * is missing.
 */
package com.calribex.model;

import java.util.List;

/** A page of announcements. */
public class GGBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String url;
        /**
         * Kept as the raw string; nothing here parses it as a date.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
