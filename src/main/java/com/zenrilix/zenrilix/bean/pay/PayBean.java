/*
 * Gathers the values a payment step needs: order type, details id, and the price, name, details
 * and order of the payment. All six are Strings held behind getters and setters. The class is
 * Serializable, so an instance can be written and read back with standard Java serialization.
 */
package com.zenrilix.zenrilix.bean.pay;

import java.io.Serializable;

public class PayBean implements Serializable {

    private String order_type;
    private String details_id;
    /**
     * Price kept as text; callers must parse it themselves if they need a number.
     */
    private String zhifu_price;
    private String zhifu_name;
    private String zhifu_details;
    private String zhifu_order;

    public String getZhifu_order() {
        return zhifu_order;
    }

    public void setZhifu_order(String zhifu_order) {
        this.zhifu_order = zhifu_order;
    }

    public String getZhifu_price() {
        return zhifu_price;
    }

    public void setZhifu_price(String zhifu_price) {
        this.zhifu_price = zhifu_price;
    }

    public String getZhifu_name() {
        return zhifu_name;
    }

    public void setZhifu_name(String zhifu_name) {
        this.zhifu_name = zhifu_name;
    }

    public String getZhifu_details() {
        return zhifu_details;
    }

    public void setZhifu_details(String zhifu_details) {
        this.zhifu_details = zhifu_details;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getDetails_id() {
        return details_id;
    }

    public void setDetails_id(String details_id) {
        this.details_id = details_id;
    }
}
