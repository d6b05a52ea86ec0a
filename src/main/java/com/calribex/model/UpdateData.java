package com.calribex.model;

/**
 * A newer version the backend reports: its notes, download url and whether it is forced.
 */
public class UpdateData {
    /**
     * These defaults stand when a field is missing, so a missing isforce reads as 0.
     */
    private String content = "";
    private String url = "";
    private int isforce = 0;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }
}
