/*
 * One address entry: recipient name, mobile number, area text and street address, plus address,
 * area, city and province ids, all kept as strings. No member assigns a field, so each getter
 * yields null until the fields are filled from outside.
 */
package com.zenrilix.addressclass;

public class AddressList {
    private String address_id;
    private String true_name;
    private String mob_phone;
    private String area_info;
    private String address;
    private String area_id;
    private String city_id;
    private String province_id;

    public String getAddress_id() {
        return address_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public String getMob_phone() {
        return mob_phone;
    }

    public String getArea_info() {
        return area_info;
    }

    public String getAddress() {
        return address;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getProvince_id() {
        return province_id;
    }
}
