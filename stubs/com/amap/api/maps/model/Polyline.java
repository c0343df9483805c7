// Stand-in for AMap's Polyline: a kept overlay.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Object> map;

    public Polyline(List<Object> map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
