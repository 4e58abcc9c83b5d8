/*
 * Same code-plus-payload holder as Order1 and Order2, here carrying an Order3Datas. Fields change
 * only through setters, may stay null, and toString prints null literally.
 */
package com.zenrilix.order1class;

public class Order3 {
    private String code;
    private Order3Datas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Order3Datas getDatas() {
        return datas;
    }

    public void setDatas(Order3Datas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "Order3{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
