/*
 * Pairs an int id with a value string, both read-only through getters; the id defaults to 0 when
 * never set.
 */
package com.zenrilix.myclass;

public class DetailsAttrValue {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
