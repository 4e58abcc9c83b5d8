/*
 * Mutable holder pairing a code string with an Order2Datas payload, shaped like Order1. toString
 * nests the payload's own text inside the Order2{...} wrapper.
 */
package com.zenrilix.order1class;

public class Order2 {
    private String code;
    private Order2Datas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Order2Datas getDatas() {
        return datas;
    }

    public void setDatas(Order2Datas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "Order2{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
