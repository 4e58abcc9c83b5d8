/*
 * Wraps a code string and a PresentMsgDatas payload with plain accessors. toString concatenates
 * both fields, so unset values print as "null" and the payload's format comes from
 * PresentMsgDatas.toString.
 */
package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

/**
 * Description(取得基本的信息)
 */
public class PresentMsg {

    private String code;
    private PresentMsgDatas datas;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public PresentMsgDatas getDatas () {
        return datas;
    }

    public void setDatas (PresentMsgDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString () {
        return "PresentMsg{"+
                "code="+code+
                ",datas="+datas+
                "}";
    }
}
