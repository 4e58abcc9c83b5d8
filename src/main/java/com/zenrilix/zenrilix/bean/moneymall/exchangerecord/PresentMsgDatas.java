/*
 * Read-only pair of a msg string and an error string.
 */
package com.zenrilix.zenrilix.bean.moneymall.exchangerecord;

public class PresentMsgDatas {
    private String msg;
    private String error;

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }
}
