/*
 * Holds a single favos string with a getter and setter; it stays null until set.
 */
package com.zenrilix.zenrilix.bean.collect;

/**
 * @Title: 收藏的bean
 */
public class CollectBeanNum {

    private String favos;

    public String getFavos() {
        return favos;
    }

    public void setFavos(String favos) {
        this.favos = favos;
    }
}
