/*
 * Pairs a code string with a PresentListDatas payload. toString joins both into one line, and
 * string concatenation prints any unset field as "null".
 */
package com.zenrilix.zenrilix.bean.moneymall;

/**
 * Description(兑换商品数据)
 */
public class PresentList {

    private String code;
    private PresentListDatas datas;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public PresentListDatas getDatas () {
        return datas;
    }

    public void setDatas (PresentListDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString () {
        return "PresentList{"+
                "code="+code+
                ",datas="+datas+
                "}";
    }
}
