/*
 * Read-only record of a code string and a list of NewsDatas entries.
 */
package com.zenrilix.zenrilix.bean.news;

import java.util.List;

public class News {
    private String code;
    private List<NewsDatas> datas;

    public String getCode() {
        return code;
    }

    public List<NewsDatas> getDatas() {
        return datas;
    }
}
