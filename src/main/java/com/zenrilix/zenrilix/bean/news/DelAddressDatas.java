/*
 * Holds one msg string, read through its getter.
 */
package com.zenrilix.zenrilix.bean.news;

public class DelAddressDatas {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
