/*
 * Wraps CartNumberData, which carries cart_num, under the datas key.
 */
package com.zenrilix.cartclass;

public class CartNumber {
    private CartNumberData datas;

    public CartNumberData getDatas() {
        return datas;
    }
}
