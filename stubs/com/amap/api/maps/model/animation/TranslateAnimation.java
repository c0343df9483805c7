// Stand-in for AMap's TranslateAnimation: moves a marker toward target by the interpolator's end value.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public LatLng endPosition(LatLng from) {
        float f = endFraction();
        return new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                from.longitude + (target.longitude - from.longitude) * f);
    }
}
