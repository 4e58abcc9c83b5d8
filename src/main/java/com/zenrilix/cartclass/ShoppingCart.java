/*
 * Top-level cart wrapper: its datas field leads to CartDatas and from there to the CartList items.
 */
package com.zenrilix.cartclass;

public class ShoppingCart {
    private CartDatas datas;

    public CartDatas getDatas() {
        return datas;
    }
}
