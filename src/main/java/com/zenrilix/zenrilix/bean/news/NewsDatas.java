/*
 * Record of one message: id, sender name, body, time and a read flag. Only the read flag can be
 * changed.
 */
package com.zenrilix.zenrilix.bean.news;

import java.io.Serializable;

/**
 * Serializable, so an entry can be passed as an Intent or Bundle extra.
 */
public class NewsDatas implements Serializable {
    private String message_id;
    private String from_member_name;
    private String message_body;
    private String message_time;
    private String if_read;

    public String getMessage_id() {
        return message_id;
    }

    public String getFrom_member_name() {
        return from_member_name;
    }

    public String getMessage_body() {
        return message_body;
    }

    public String getMessage_time() {
        return message_time;
    }

    public String getIf_read() {
        return if_read;
    }

    /**
     * The only setter, so the read flag can be updated locally after the entry is shown.
     */
    public void setIf_read(String if_read) {
        this.if_read = if_read;
    }
}
