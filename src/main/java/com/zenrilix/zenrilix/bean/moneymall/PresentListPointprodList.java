/*
 * Read-only record of one item's id, name, points and image, all strings.
 */
package com.zenrilix.zenrilix.bean.moneymall;

public class PresentListPointprodList {
    private String pgoods_id;
    private String pgoods_name;
    private String pgoods_points;
    private String pgoods_image;

    public String getPgoods_id() {
        return pgoods_id;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }

    public String getPgoods_image() {
        return pgoods_image;
    }
}
