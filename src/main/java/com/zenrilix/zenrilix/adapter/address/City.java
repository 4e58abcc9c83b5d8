/*
 * Gson target for the area-list response: a code string and a datas object holding the nested area
 * map; AddressCityAdapter reads only datas.
 */
package com.zenrilix.zenrilix.adapter.address;

public class City {

    private String code;
    private CityAreaList datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CityAreaList getDatas() {
        return datas;
    }

    public void setDatas(CityAreaList datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "City{" +
                "code=" + code +
                ",datas=" + datas +
                '}';
    }
}
