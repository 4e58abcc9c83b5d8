// Stand-in for the Baidu map SDK: plain holder of the location display mode; it draws nothing.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
