/*
 * Plain holder for a title and two tag strings, each with its own getter and setter.
 */
package com.zenrilix.zenrilix.bean.TeaHouse;

public class SelectRankBean {
    private String title;
    private String tag;
    private String tag_two;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag_two() {
        return tag_two;
    }

    public void setTag_two(String tag_two) {
        this.tag_two = tag_two;
    }
}
