/*
 * Refund reason entry with an id and a text, both settable. The datas list holds further
 * RefundReason objects, so one instance can wrap the full list of reasons.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class RefundReason {
    private List<RefundReason> datas;
    private String reason_id;
    private String reason_info;

    public List<RefundReason> getDatas() {
        return datas;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_info() {
        return reason_info;
    }

    public void setReason_info(String reason_info) {
        this.reason_info = reason_info;
    }
}
