/*
 * Read-only record of one refund: serial, time, goods, amount, two state strings, reason, buyer
 * message and up to three picture fields. datas holds instances of the same class for the wrapper.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class AfterSale {
    /**
     * Self-typed list; read the refund fields from its elements.
     */
    private List<AfterSale> datas;
    private String refund_id;
    private String refund_sn;
    private String add_time;
    private String goods_name;
    private String goods_image;
    private String refund_amount;
    /**
     * Both states are strings, so compare them by text.
     */
    private String refund_state;
    private String admin_state;
    private String reason_info;
    private String buyer_message;
    /**
     * Three fixed picture slots rather than a list; any slot may be null.
     */
    private String pic_1;
    private String pic_2;
    private String pic_3;

    public List<AfterSale> getDatas() {
        return datas;
    }

    public String getRefund_id() {
        return refund_id;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getAdmin_state() {
        return admin_state;
    }

    public String getReason_info() {
        return reason_info;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getPic_1() {
        return pic_1;
    }

    public String getPic_2() {
        return pic_2;
    }

    public String getPic_3() {
        return pic_3;
    }
}
