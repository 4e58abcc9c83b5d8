/*
 * Plain mutable holder pairing a code string with an Order1Datas payload. Nothing is validated and
 * either field may stay null. toString prints both, passing the nested part to
 * Order1Datas.toString.
 */
package com.zenrilix.order1class;

public class Order1 {
    private String code;
    private Order1Datas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Order1Datas getDatas() {
        return datas;
    }

    public void setDatas(Order1Datas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "Order1{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
