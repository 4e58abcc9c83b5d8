/*
 * Top level of a virtual-goods detail reply: a code string beside a VirtualDetailsDatas object,
 * printed together by toString, which also prints the nested object's own text.
 */
package com.zenrilix.orderclass;

public class VirtualDetails {

    private String code;
    private VirtualDetailsDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VirtualDetailsDatas getDatas() {
        return datas;
    }

    public void setDatas(VirtualDetailsDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "VirtualDetails{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
