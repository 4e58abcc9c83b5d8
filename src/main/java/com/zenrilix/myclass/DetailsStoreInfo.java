/*
 * Store details made of store_name, area_info and avatar strings, each exposed through a getter
 * and none assigned here.
 */
package com.zenrilix.myclass;

public class DetailsStoreInfo {
    private String store_name;
    private String area_info;
    private String avatar;

    public String getStore_name() {
        return store_name;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAvatar() {
        return avatar;
    }
}
