/*
 * Holds one order reply: a code string, an isvr_order string and a nested MyOrderDatas with the
 * order groups; setters fill it, getters read it back, and toString prints all three fields.
 */
package com.zenrilix.orderclass;

public class MyOrder {

    private String code;
    private MyOrderDatas datas;
    private String isvr_order;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public MyOrderDatas getDatas() {
        return datas;
    }

    public void setDatas(MyOrderDatas datas) {
        this.datas = datas;
    }

    public String getIsvr_order() {
        return isvr_order;
    }

    public void setIsvr_order(String isvr_order) {
        this.isvr_order = isvr_order;
    }

    @Override
    public String toString() {
        return "MyOrder{" +
                "code=" + code +
                ",isvr_order=" + isvr_order +
                ",datas=" + datas +
                "}";
    }
}
