/*
 * A single banner entry that carries only its title string, read through getTitle.
 */
package com.zenrilix.bannerclass;

public class FirstBannerList {
    private String title;

    public String getTitle() {
        return title;
    }
}
