// Stand-in for AMap's Circle: a kept overlay whose contains() measures the real distance.
package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

import java.util.List;

public class Circle {
    private final List<Object> map;
    private LatLng center;
    private double radius;

    public Circle(List<Object> map, CircleOptions options) {
        this.map = map;
        center = options.center;
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean contains(LatLng point) {
        return AMapUtils.calculateLineDistance(center, point) <= radius;
    }

    public void remove() {
        map.remove(this);
    }
}
