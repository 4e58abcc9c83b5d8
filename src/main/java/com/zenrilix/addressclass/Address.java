/*
 * Wraps an AddressDatas under datas, as a read-only holder with no setters.
 */
package com.zenrilix.addressclass;

public class Address {
    private AddressDatas datas;

    public AddressDatas getDatas() {
        return datas;
    }
}
