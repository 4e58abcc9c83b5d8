// Stand-in for the Baidu map SDK: plain empty status update; it draws nothing.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
