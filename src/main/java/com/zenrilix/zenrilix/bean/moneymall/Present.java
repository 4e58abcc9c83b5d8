/*
 * Wraps a code string and a PresentDatas payload. toString concatenates both, printing "null" for
 * an unset field and otherwise using PresentDatas.toString for the payload.
 */
package com.zenrilix.zenrilix.bean.moneymall;

/**
 * Description(商品详情数据)
 */
public class Present {

    private String code;
    private PresentDatas datas;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public PresentDatas getDatas () {
        return datas;
    }

    public void setDatas (PresentDatas datas) {
        this.datas = datas;
    }

    @Override
    public String toString () {
        return "Present{"+
                "code="+code+
                ",datas="+datas+
                "}";
    }
}
