// Stand-in for AMap's Marker: kept in its map's overlay list until removed; draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Object> map;
    private LatLng position;
    private Object object;
    private boolean clickable = true;
    private Animation animation;
    private float rotateAngle;

    public Marker(List<Object> map, MarkerOptions options) {
        this.map = map;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation jumps to its end: the marker takes its final position. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        position = animation.endPosition(position);
        return true;
    }

    public void remove() {
        map.remove(this);
    }
}
