/*
 * Carries the error string of a cart change result, which is null when nothing has set it.
 */
package com.zenrilix.cartclass;

public class CartChangeDatas {
    private String error;

    public String getError() {
        return error;
    }
}
