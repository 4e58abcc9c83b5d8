/*
 * Holds a province, city and district name; nothing here assigns them, so each getter returns null
 * until the fields are filled from outside.
 */
package com.baidu.cityclass;

public class CityAddressComponent {
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
