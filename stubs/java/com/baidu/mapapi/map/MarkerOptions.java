// Stand-in for the Baidu Map SDK marker options.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private Bundle extraInfo;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Markers stay where they are put: the stand-in map does not drag them. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Marker newMarker() {
        // Unchecked: a marker lacking position or icon is made anyway, where the SDK throws on
        // adding it.
        return new Marker(position, icon, zIndex, extraInfo, title);
    }
}
