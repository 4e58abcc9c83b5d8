/*
 * Carries a single string result in datas, with a getter and no setter.
 */
package com.zenrilix.zenrilix.bean.order;

public class ConutFreightResult {
    private String datas;

    public String getDatas() {
        return datas;
    }
}
