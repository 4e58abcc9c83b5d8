// Stand-in for the Baidu map SDK: plain status update holding a zoom or a target; it draws nothing.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    private final Float zoom;
    private final LatLng target;

    MapStatusUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }

    public Float getZoom() {
        return zoom;
    }

    public LatLng getTarget() {
        return target;
    }
}
