/*
 * Pairs a status code string with a WXPayDatas payload and prints both inside WXPay{...} through
 * toString.
 */
package com.zenrilix.zenrilix.bean.pay;

public class WXPay {
    private String code;
    private WXPayDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public WXPayDatas getDatas() {
        return datas;
    }

    public void setDatas(WXPayDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "WXPay{" +
                "code=" + code +
                ",datas=" + datas +
                "}";
    }
}
