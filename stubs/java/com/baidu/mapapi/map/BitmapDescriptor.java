// Stand-in for the Baidu map SDK: plain image handle that only records its recycling; it draws nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private boolean recycled;

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
