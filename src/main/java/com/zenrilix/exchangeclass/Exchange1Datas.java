/*
 * Carries an Exchange1OrderList under order_list together with an error string; both stay null
 * unless filled from outside.
 */
package com.zenrilix.exchangeclass;

public class Exchange1Datas {
    private Exchange1OrderList order_list;
    private String error;

    public Exchange1OrderList getOrder_list() {
        return order_list;
    }

    public String getError() {
        return error;
    }
}
