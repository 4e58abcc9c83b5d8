/*
 * Wraps a code and an ExchangeListDatas payload for the exchange record list. toString
 * concatenates both, so an unset code or payload appears as "null" instead of throwing.
 */
package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

/**
 * Description(兑换列表的对应数据)
 */
public class ExchangeList {

    private String code;
    private ExchangeListDatas datas;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public ExchangeListDatas getDatas () {
        return datas;
    }

    public void setDatas (ExchangeListDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString () {
        return "ExchangeList{"+
                "code="+code+
                ",datas="+datas+
                "}";
    }
}
