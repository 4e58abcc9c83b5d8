/*
 * Holds the countnum string carried inside a NewsNum reply's datas.
 */
package com.zenrilix.newsclass;

public class NewsNumDatas {
	private String countnum;

    public String getCountnum() {
        return countnum;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }
}
