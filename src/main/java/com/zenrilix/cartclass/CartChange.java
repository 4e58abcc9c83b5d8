/*
 * Result of a cart change: a code string, plus a CartChangeDatas that holds any error.
 */
package com.zenrilix.cartclass;

public class CartChange {
    private String code;
    private CartChangeDatas datas;

    public String getCode() {
        return code;
    }

    public CartChangeDatas getDatas() {
        return datas;
    }
}
