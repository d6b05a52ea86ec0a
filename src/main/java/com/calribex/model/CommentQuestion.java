/*
 * Holds a list of Content entries with two string fields. It has no setters or constructor, so
 * only reflection such as the Gson parse in New.parse can fill it, and getContent returns null
 * when the list is absent.
 */
package com.calribex.model;

import java.util.List;

/** The player-service questions with their answers. */
public class CommentQuestion {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private String q;
        private String a;

        public String getQ() {
            return q;
        }

        public String getA() {
            return a;
        }
    }
}
