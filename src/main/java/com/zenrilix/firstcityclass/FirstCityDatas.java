/*
 * Holds a single area_id string, exposed through getArea_id, with no setter.
 */
package com.zenrilix.firstcityclass;

public class FirstCityDatas {
    private String area_id;

    public String getArea_id() {
        return area_id;
    }
}
