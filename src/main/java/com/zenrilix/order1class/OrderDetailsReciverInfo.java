/*
 * Receiver contact of an order, holding a phone string and an address string.
 */
package com.zenrilix.order1class;

public class OrderDetailsReciverInfo {
    private String phone;
    private String address;

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
