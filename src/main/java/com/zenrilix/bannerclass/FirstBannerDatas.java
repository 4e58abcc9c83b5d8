/*
 * Holds the banner list of FirstBannerList items, which the getter returns by reference.
 */
package com.zenrilix.bannerclass;

import java.util.List;

public class FirstBannerDatas {
    private List<FirstBannerList> banner;

    public List<FirstBannerList> getBanner() {
        return banner;
    }
}
