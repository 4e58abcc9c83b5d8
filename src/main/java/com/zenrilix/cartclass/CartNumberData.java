/*
 * Holds cart_num as a string, so callers must parse it before using it as a number.
 */
package com.zenrilix.cartclass;

public class CartNumberData {
    private String cart_num;

    public String getCart_num() {
        return cart_num;
    }
}
