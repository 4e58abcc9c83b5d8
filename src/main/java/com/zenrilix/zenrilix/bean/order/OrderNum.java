/*
 * Holds a read-only map of Integer keys to Integer values in datas.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.Map;

public class OrderNum {
    private Map<Integer, Integer> datas;

    public Map<Integer, Integer> getDatas() {
        return datas;
    }
}
