/*
 * Mutable holder for two hash strings and two typed lists, reached through getters and setters
 * named after the underscored fields. Setters store the passed reference as it is, and getters
 * hand back that same list, so edits made through a returned list change this object too.
 */
package com.zenrilix.order1class;

import java.util.List;

public class Order1Datas {
    private String freight_hash;
    private List<Order1AddressInfo> address_info;
    private String vat_hash;
    private List<Order1StoreCartList> store_cart_list;

    public String getFreight_hash() {
        return freight_hash;
    }

    public void setFreight_hash(String freight_hash) {
        this.freight_hash = freight_hash;
    }

    public List<Order1AddressInfo> getAddress_info() {
        return address_info;
    }

    public void setAddress_info(List<Order1AddressInfo> address_info) {
        this.address_info = address_info;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    public void setVat_hash(String vat_hash) {
        this.vat_hash = vat_hash;
    }

    public List<Order1StoreCartList> getStore_cart_list() {
        return store_cart_list;
    }

    public void setStore_cart_list(List<Order1StoreCartList> store_cart_list) {
        this.store_cart_list = store_cart_list;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the text null and prints each list through its own
        // toString, for example [a, b].
        return "Order1Datas{" +
                "freight_hash=" + freight_hash +
                ",address_info=" + address_info +
                ",vat_hash=" + vat_hash +
                ",store_cart_list=" + store_cart_list +
                "}";
    }
}
