/*
 * Top level of a virtual order list reply, pairing a code string with VirtualOrderDatas; toString
 * prints both, including the nested list through its own toString.
 */
package com.zenrilix.parlorclass;

public class VirtualOrder {

    private String code;
    private VirtualOrderDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VirtualOrderDatas getDatas() {
        return datas;
    }

    public void setDatas(VirtualOrderDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "VirtualOrder{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
