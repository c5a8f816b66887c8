// Stand-in for the Baidu Map SDK overlay options: what is added to a map (markers only here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Marker newMarker();
}
