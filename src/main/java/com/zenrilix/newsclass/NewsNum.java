/*
 * Gson model for a reply that has a code string and a datas object holding a count.
 */
package com.zenrilix.newsclass;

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
