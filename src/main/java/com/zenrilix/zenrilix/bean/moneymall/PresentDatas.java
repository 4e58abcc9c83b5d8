/*
 * Holds an inner code and a PresentDatasPinfo item, sitting between Present and that item.
 * toString builds "PresentDatas{code=...,pinfo=...}", so its output nests inside the string that
 * Present builds.
 */
package com.zenrilix.zenrilix.bean.moneymall;

/**
 * Description(商品详情的data数据)
 */
public class PresentDatas {

    private String code;
    private PresentDatasPinfo pinfo;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public PresentDatasPinfo getPinfo () {
        return pinfo;
    }

    public void setPinfo (PresentDatasPinfo pinfo) {
        this.pinfo = pinfo;
    }

    @Override
    public String toString () {
        return "PresentDatas{"+
                "code="+code+
                ",pinfo="+pinfo+
                "}";
    }
}
