/*
 * Describes one coupon code of an order and can be serialized with its five String fields. A
 * static helper picks out the codes that may be refunded, and getMyCouponCode formats the raw code
 * for display in groups of four.
 */
package com.zenrilix.zenrilix.bean.order;

import com.zenrilix.zenrilix.util.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponCode implements Serializable {

    private String rec_id;
    private String vr_code;
    private String refund_lock;
    private String vr_state;
    /**
     * Selection flag that starts as "0" for every new instance until a setter changes it.
     */
    private String isSelect = "0";

    /**
     * Returns a new list holding only entries whose refund_lock equals "0" and whose vr_state is
     * anything but "1". The constant-first equals calls let null fields simply fail or pass the
     * test without throwing. A null or empty input gives null, not an empty list; a non-empty
     * input with no match gives an empty list.
     */
    public static List<CouponCode> getCanRefunList(List<CouponCode> list) {
        if (list != null && list.size() != 0) {
            List<CouponCode> refunList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CouponCode coupon = list.get(i);
                if ("0".equals(coupon.getRefund_lock()) && !"1".equals(coupon.getVr_state())) {
                    refunList.add(coupon);
                }
            }
            return refunList;
        }
        return null;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getVr_code() {
        return vr_code;
    }

    public void setVr_code(String vr_code) {
        this.vr_code = vr_code;
    }

    public String getRefund_lock() {
        return refund_lock;
    }

    public void setRefund_lock(String refund_lock) {
        this.refund_lock = refund_lock;
    }

    public String getVr_state() {
        return vr_state;
    }

    public void setVr_state(String vr_state) {
        this.vr_state = vr_state;
    }

    /**
     * An empty vr_code, as judged by Tools.isEmpty, returns "". Otherwise, two spaces follow every
     * fourth character: "ABCDEFGHIJ" becomes "ABCD  EFGH  IJ". A length that is a multiple of four
     * ends with the spacer, so "ABCDEFGH" becomes "ABCD  EFGH  ".
     */
    public String getMyCouponCode() {
        String couponCode = "";
        if (Tools.isEmpty(vr_code)) {
            return couponCode;
        }
        int count = 0;
        int length = vr_code.length();
        count = length / 4;
        StringBuffer sb = new StringBuffer("");
        // split the code into groups of four characters
        for (int i = 0; i < length; i++) {
            sb.append(vr_code.charAt(i));
            if ((i + 1) % 4 == 0) {
                sb.append("  ");
            }
        }
        couponCode = sb.toString();
        return couponCode;
    }
}
