/*
 * Mutable record of a url, the json text kept for it, two long time values and a needRequest flag.
 * Every field except id has a getter and setter.
 */
package com.zenrilix.zenrilix.bean.base;

/**
 * A saved answer of RequestModel, kept in the database by its url.
 */
public class CacheBean {
    private int id;
    private String url;
    private String json;
    /**
     * timestamp and savetime are independent longs; this class neither relates nor compares them.
     */
    private long timestamp;
    private long savetime;
    /**
     * false until setNeedRequest is called.
     */
    private boolean needRequest;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getSavetime() {
        return savetime;
    }

    public void setSavetime(long savetime) {
        this.savetime = savetime;
    }

    public boolean isNeedRequest() {
        return needRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }
}
