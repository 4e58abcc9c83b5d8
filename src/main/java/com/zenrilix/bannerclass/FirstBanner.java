/*
 * Wraps FirstBannerDatas under datas, with only a getter and no way to set it here.
 */
package com.zenrilix.bannerclass;

public class FirstBanner {
    private FirstBannerDatas datas;

    public FirstBannerDatas getDatas() {
        return datas;
    }
}
