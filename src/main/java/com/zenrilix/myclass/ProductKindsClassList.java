/*
 * A category entry with gc_id and gc_name; the adapters show gc_name and pass on gc_id.
 */
package com.zenrilix.myclass;

public class ProductKindsClassList {
    private String gc_id;
    private String gc_name;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
