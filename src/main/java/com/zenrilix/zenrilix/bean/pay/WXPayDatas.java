package com.zenrilix.zenrilix.bean.pay;

/**
 * Payment parameters the shop issues for an order; PayPresenter hands them to the payment provider as JSON.
 */
public class WXPayDatas {
    /**
     * There are no accessors, so these fields are reachable only inside the class or by
     * reflection.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
}
