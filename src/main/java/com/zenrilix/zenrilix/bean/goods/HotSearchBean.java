/*
 * Holds a list of strings under datas.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

public class HotSearchBean {
    private List<String> datas;

    public List<String> getDatas() {
        return datas;
    }
}
