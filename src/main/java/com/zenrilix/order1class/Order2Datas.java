/*
 * Carries the offpay_hash and offpay_hash_batch strings, read-only through their getters.
 */
package com.zenrilix.order1class;

public class Order2Datas {
    private String offpay_hash;
    private String offpay_hash_batch;

    public String getOffpay_hash() {
        return offpay_hash;
    }

    public String getOffpay_hash_batch() {
        return offpay_hash_batch;
    }
}
