/*
 * Read-only result of submitting an order: payment serial number, goods name, payable amount and
 * order type, all kept as strings.
 */
package com.zenrilix.zenrilix.bean.order;

public class SubGoodsOrderResult {
    private String pay_sn;
    private String goods_name;
    private String api_pay_amount;
    private String order_type;

    public String getPay_sn() {
        return pay_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getApi_pay_amount() {
        return api_pay_amount;
    }

    public String getOrder_type() {
        return order_type;
    }
}
