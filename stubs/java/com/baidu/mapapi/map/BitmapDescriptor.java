// Stand-in for the Baidu map SDK: plain image handle; it draws nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    public void recycle() {
    }
}
