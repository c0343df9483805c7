// Stand-in for AMap's ScaleAnimation: a marker's growth; nothing is drawn, so no scale is kept.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
