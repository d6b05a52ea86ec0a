/*
 * Read-only bean for a list of title and url entries, filled by reflection such as New.parse;
 * getData is null when absent.
 */
package com.calribex.model;

import java.util.List;

/** A page of news. */
public class ZXBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
