/*
 * Holds the three-level area map parsed from JSON: an outer key maps to keys of attribute maps,
 * from which AddressCityAdapter reads area_id and area_name.
 */
package com.zenrilix.zenrilix.adapter.address;

import java.util.Map;

public class CityAreaList {
    private Map<String, Map<String, Map<String, String>>> area_list;

    public Map<String, Map<String, Map<String, String>>> getArea_list() {
        return area_list;
    }

    public void setArea_list(Map<String, Map<String, Map<String, String>>> area_list) {
        this.area_list = area_list;
    }

    @Override
    public String toString() {
        return "CityAreaList{" +
                "area_list=" + area_list +
                '}';
    }
}
