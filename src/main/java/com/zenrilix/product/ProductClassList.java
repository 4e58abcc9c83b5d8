/*
 * Top category entry with gc_id, gc_name and an image string; KindsAdapter shows gc_name in each
 * row.
 */
package com.zenrilix.product;

public class ProductClassList {
    private String gc_id;
    private String gc_name;
    private String image;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }

    public String getImage() {
        return image;
    }
}
