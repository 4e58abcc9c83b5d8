/*
 * Record of a refund on a virtual order with its code list. getMyAdmin_sts turns admin_state into
 * words.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class AfterSaleVirtual {
    /**
     * A single nested object of the same type, not a list.
     */
    private AfterSaleVirtual datas;
    private String refund_sn;
    private String refund_amount;
    private String buyer_message;
    private List<String> code_sn;
    private String admin_state;
    private String admin_message;

    public AfterSaleVirtual getDatas() {
        return datas;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public List<String> getCode_sn() {
        return code_sn;
    }

    public String getAdmin_message() {
        return admin_message;
    }

    /**
     * The review result in words: "2" agreed, "3" refused, anything else still waiting.
     */
    public String getMyAdmin_sts() {
        // equals is called on the literal, so a null admin_state falls through to 待审核 instead of
        // throwing.
        if ("2".equals(admin_state)) {
            return "同意";
        } else if ("3".equals(admin_state)) {
            return "不同意";
        }
        return "待审核";
    }
}
