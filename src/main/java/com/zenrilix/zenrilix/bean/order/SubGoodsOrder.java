/*
 * Read-only data for an order being prepared: per-store cart entries, a list of Address records,
 * and freight and VAT hash strings, each exposed only through a getter.
 */
package com.zenrilix.zenrilix.bean.order;

import com.zenrilix.zenrilix.bean.address.Address;

import java.util.List;

public class SubGoodsOrder {
    private List<SubGoodsOrderDetail> store_cart_list;
    private List<Address> address_info;
    private String freight_hash;
    private String vat_hash;

    public List<SubGoodsOrderDetail> getStore_cart_list() {
        return store_cart_list;
    }

    public List<Address> getAddress_info() {
        return address_info;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public String getVat_hash() {
        return vat_hash;
    }
}
