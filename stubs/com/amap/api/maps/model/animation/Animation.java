// Stand-in for AMap's marker Animation (maps.model.animation): duration and interpolator kept.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

public class Animation {
    protected Interpolator interpolator;
    protected long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Where a marker at from ends when the animation has run; moves nothing unless overridden. */
    public LatLng endPosition(LatLng from) {
        return from;
    }

    protected float endFraction() {
        return interpolator == null ? 1f : interpolator.getInterpolation(1f);
    }
}
