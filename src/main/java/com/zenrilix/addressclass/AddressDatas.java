/*
 * Holds the list of AddressList entries; the getter returns the list itself.
 */
package com.zenrilix.addressclass;

import java.util.List;

public class AddressDatas {
    private List<AddressList> address_list;

    public List<AddressList> getAddress_list() {
        return address_list;
    }
}
