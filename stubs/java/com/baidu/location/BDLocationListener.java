// Stand-in for the Baidu location SDK: plain listener interface; it locates nothing real.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
