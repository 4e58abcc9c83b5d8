/*
 * Carries one count value, kept as a String and never parsed here.
 */
package com.zenrilix.zenrilix.bean.news;

public class NewsNumDatas {
    private String countnum;

    public String getCountnum() {
        return countnum;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }
}
