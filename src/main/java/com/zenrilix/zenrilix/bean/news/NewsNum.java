/*
 * Pairs a status code string with a NewsNumDatas payload through plain getters and setters.
 */
package com.zenrilix.zenrilix.bean.news;

public class NewsNum {
    private String code;
    private NewsNumDatas datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public NewsNumDatas getDatas() {
        return datas;
    }

    public void setDatas(NewsNumDatas datas) {
        this.datas = datas;
    }
}
