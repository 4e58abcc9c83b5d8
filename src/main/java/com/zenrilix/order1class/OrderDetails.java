/*
 * Mutable holder pairing a code string with an OrderDetailsDatas payload. No checks are made, and
 * toString wraps both values, printing null for any field left unset.
 */
package com.zenrilix.order1class;

public class OrderDetails {
    private String code;
    private OrderDetailsDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderDetailsDatas getDatas() {
        return datas;
    }

    public void setDatas(OrderDetailsDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "OrderDetails{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
