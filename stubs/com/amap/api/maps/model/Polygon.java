// Stand-in for AMap's Polygon: a kept overlay; contains() is an even-odd ray cast over its points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<Object> map;
    private final List<LatLng> points;

    public Polygon(List<Object> map, PolygonOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
    }

    public boolean contains(LatLng p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public void remove() {
        map.remove(this);
    }
}
