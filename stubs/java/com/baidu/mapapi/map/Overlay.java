// Stand-in for the Baidu map SDK: plain base of recorded overlays; it draws nothing.
package com.baidu.mapapi.map;

public class Overlay {
}
