/*
 * Read-only record of one item's name, price, points, large image and wap_info, all strings.
 */
package com.zenrilix.zenrilix.bean.moneymall;

public class PresentDatasPinfo {
    private String pgoods_name;
    private String pgoods_price;
    private String pgoods_points;
    private String pgoods_image_max;
    private String wap_info;

    public String getPgoods_name() {
        return pgoods_name;
    }

    public String getPgoods_price() {
        return pgoods_price;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }

    public String getPgoods_image_max() {
        return pgoods_image_max;
    }

    public String getWap_info() {
        return wap_info;
    }
}
