/*
 * Holds a response made of a status code string and a DelAddressDatas payload, with accessors for
 * each and a toString that prints both inside DelAddress{...}.
 */
package com.zenrilix.zenrilix.bean.news;

public class DelAddress {
    private String code;
    /**
     * Null until set; toString then prints it as "null".
     */
    private DelAddressDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DelAddressDatas getDatas() {
        return datas;
    }

    public void setDatas(DelAddressDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "DelAddress{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
