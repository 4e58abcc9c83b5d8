/*
 * One store entry: id, name, address, phone, longitude, latitude and image URL. Every field is a
 * string, so the coordinates must be parsed before they can be used as numbers, and a null or
 * malformed value fails that parse.
 */
package com.zenrilix.myclass;

public class FirstDatas {
    private String store_id;
    private String store_name;
    private String store_address;
    private String store_phone;
    private String store_longitude;
    private String store_latitude;
    private String imgUrl;

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_longitude() {
        return store_longitude;
    }

    public String getStore_latitude() {
        return store_latitude;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order on one line for logging; a null field appears as
        // the text null, for example store_id=null.
        return "FirstDatas{" +
                "store_id=" + store_id +
                ",store_name=" + store_name +
                ",store_address=" + store_address +
                ",store_phone=" + store_phone +
                ",store_longitude=" + store_longitude +
                ",store_latitude=" + store_latitude +
                ",imgUrl=" + imgUrl +
                "}";
    }
}
