/*
 * Mutable holder for reciver_name and a nested OrderDetailsReciverInfo, with plain getters and
 * setters. toString prints the name and passes the nested part to
 * OrderDetailsReciverInfo.toString.
 */
package com.zenrilix.order1class;

//收货信息中
public class OrderDetailsExtendOrderCommon {
    /**
     * Both fields stay null until their setter runs.
     */
    private String reciver_name;
    private OrderDetailsReciverInfo reciver_info;

    public String getReciver_name() {
        return reciver_name;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public OrderDetailsReciverInfo getReciver_info() {
        return reciver_info;
    }

    public void setReciver_info(OrderDetailsReciverInfo reciver_info) {
        this.reciver_info = reciver_info;
    }

    @Override
    public String toString() {
        return "OrderDetailsExtendOrderCommon{" +
                "reciver_name=" + reciver_name +
                ",reciver_info=" + reciver_info +
                "}";
    }
}
