/*
 * Record of one delivery address with a datas list of the same type. Only is_default can be
 * changed through the class.
 */
package com.zenrilix.zenrilix.bean.address;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an address can be passed as an Intent or Bundle extra.
 */
public class Address implements Serializable {
    /**
     * Self-typed list, so one object can carry several addresses.
     */
    private List<Address> datas;
    private String address_id;
    private String true_name;
    private String mob_phone;
    private String area_id;
    private String city_id;
    private String area_info;
    private String address;
    private String is_default;

    public List<Address> getDatas() {
        return datas;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    /**
     * The only setter, so a caller can flip the default flag locally without rebuilding the
     * object.
     */
    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
