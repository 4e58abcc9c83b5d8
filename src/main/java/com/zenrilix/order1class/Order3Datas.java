/*
 * Payment step result: pay_sn, api_pay_amount, goods_name and order_type as strings, plus an error
 * string that stays null unless the result carries one.
 */
package com.zenrilix.order1class;

public class Order3Datas {
    private String pay_sn;
    private String api_pay_amount;
    private String goods_name;
    private String order_type;
    private String error;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getApi_pay_amount() {
        return api_pay_amount;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getError() {
        return error;
    }
}
