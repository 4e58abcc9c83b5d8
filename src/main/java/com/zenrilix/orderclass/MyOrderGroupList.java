/*
 * Groups MyOrderList orders with their shared pay_amount string; both stay null until filled from
 * outside.
 */
package com.zenrilix.orderclass;

import java.util.List;

public class MyOrderGroupList {
    private String pay_amount;
    private List<MyOrderList> order_list;

    public String getPay_amount() {
        return pay_amount;
    }

    public List<MyOrderList> getOrder_list() {
        return order_list;
    }
}
