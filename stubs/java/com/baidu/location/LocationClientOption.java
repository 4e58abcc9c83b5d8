// Stand-in for the Baidu location SDK: plain option holder that ignores its values; it locates nothing real.
package com.baidu.location;

public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setPriority(int priority) {
    }

    public void setProdName(String prodName) {
    }
}
