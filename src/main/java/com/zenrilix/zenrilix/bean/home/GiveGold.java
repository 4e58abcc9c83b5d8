/*
 * Holds one points value as a string, read through its getter.
 */
package com.zenrilix.zenrilix.bean.home;

public class GiveGold {
    private String points;

    public String getPoints() {
        return points;
    }
}
