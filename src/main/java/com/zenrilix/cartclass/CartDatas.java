/*
 * Holds cart_list, the CartList items of a cart, which the getter returns by reference.
 */
package com.zenrilix.cartclass;

import java.util.List;

public class CartDatas {
    private List<CartList> cart_list;

    public List<CartList> getCart_list() {
        return cart_list;
    }
}
